package com.garveren.voiceinfos.trial.whatsapp;

import android.annotation.SuppressLint;
import android.app.Notification;

import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.Locale;

/**
 * Maps a notification's package name to the parser that extracts a message. Only WhatsApp is
 * listed.
 */
public enum Messenger {
    WHATSAPP("com.whatsapp", new BigContentParser());

    private String packageName;
    private NotificationParser parser;

    Messenger(String i, NotificationParser p) {
        // Both sides are lowercased with an English locale, so matching ignores case and does not
        // depend on the device locale.
        this.packageName = i.toLowerCase(Locale.ENGLISH);
        this.parser = p;
    }

    @SuppressLint("NewApi")
    public static WhatsAppMessage parseNotification(String appName, Notification n) {
        String name = appName.toLowerCase(Locale.ENGLISH);
        // Returns null for unknown packages or when the parser finds no sender and text. The first
        // matching entry wins.
        WhatsAppMessage m = null;
        for (Messenger messenger : Messenger.values()) {
            if (messenger.packageName.equals(name)) {
                m = messenger.parser.parse(n);
                if (m != null) {
                    m.app = appName;
                    // The time of parsing in epoch milliseconds, stored as a string, not the
                    // notification's own timestamp.
                    m.time = String.valueOf(System.currentTimeMillis());
                    m.icon = AppUtils.encodeBitmap(n.largeIcon);
                }
                break;
            }
        }
        return m;
    }
}
