/*
 * Maps a notification's package name to the parser for that messenger; WHATSAPP is its single
 * constant. parseNotification compares names in lower case and runs the first matching parser.
 * When that yields a message, it stamps it with the package name as given, the current time in
 * milliseconds as a string and the notification's large icon encoded by AppUtils. An unknown
 * package or a failed parse gives null.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.annotation.SuppressLint;
import android.app.Notification;

import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.Locale;

public enum Messenger {
    WHATSAPP("com.whatsapp", new BigContentParser());

    private String packageName;
    private NotificationParser parser;

    Messenger(String packageName, NotificationParser parser) {
        this.packageName = packageName.toLowerCase(Locale.ENGLISH);
        this.parser = parser;
    }

    @SuppressLint("NewApi")
    public static WhatsAppMessage parseNotification(String appName, Notification n) {
        String name = appName.toLowerCase(Locale.ENGLISH);
        WhatsAppMessage message = null;
        for (Messenger messenger : Messenger.values()) {
            if (messenger.packageName.equals(name)) {
                message = messenger.parser.parse(n);
                if (message != null) {
                    message.app = appName;
                    message.time = String.valueOf(System.currentTimeMillis());
                    message.icon = AppUtils.encodeBitmap(n.largeIcon);
                }
                break;
            }
        }
        return message;
    }
}
