/*
 * Accessibility service that feeds notification events into the message store along the same path
 * NotificationsService takes. On connection it narrows its events to notification state changes.
 * Each such event's parcelable data is read as a Notification and parsed by Messenger with the
 * event's package name. Any resulting message is added to MessageStore together with the local
 * broadcast manager created in onCreate.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.support.v4.content.LocalBroadcastManager;
import android.view.accessibility.AccessibilityEvent;

public class NotificationsAccessService extends AccessibilityService {
    public LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            handleEvent(event);
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Default flags with generic feedback; once set, only TYPE_NOTIFICATION_STATE_CHANGED
        // events are requested for this service.
        info.flags = AccessibilityServiceInfo.DEFAULT;
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        setServiceInfo(info);
    }

    private void handleEvent(AccessibilityEvent event) {
        Notification n = (Notification) event.getParcelableData();
        WhatsAppMessage msg = Messenger.parseNotification(event.getPackageName().toString(), n);

        if (msg != null) {
            MessageStore.getInstance(this)
                    .addMessage(this, broadcastManager, msg);
        }
    }
}
