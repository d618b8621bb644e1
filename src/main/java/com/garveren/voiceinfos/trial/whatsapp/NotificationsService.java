/*
 * Notification listener, API 18 and up, that passes each posted notification and its package name
 * to Messenger.parseNotification. Any parsed message is added to MessageStore along with the local
 * broadcast manager created in onCreate; removed notifications are ignored.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.annotation.TargetApi;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

@TargetApi(18)
public class NotificationsService extends NotificationListenerService {
    public LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        WhatsAppMessage message = Messenger.parseNotification(
                sbn.getPackageName(),
                sbn.getNotification()
        );

        if (message != null) {
            MessageStore.getInstance(this)
                    .addMessage(this, broadcastManager, message);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
