/*
 * Reads sender and text from a notification's collapsed RemoteViews by reflection. It fetches the
 * private mActions list (declared on the superclass from API 21), writes each action to a Parcel
 * and reads back the fields of setText actions. Text set on the title view becomes the sender, and
 * text set on the caption view becomes the message. The caption id depends on the API level and is
 * fixed once in the static block. Null is returned unless both fields were found, or if reflection
 * fails.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Notification;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ContentViewParser implements NotificationParser {
    private static final int titleId = android.R.id.title;
    private static int captionId;

    static {
        if (Build.VERSION.SDK_INT < 14) {
            captionId = android.R.id.switch_widget;
        } else {
            captionId = android.R.id.accessibilityActionPageUp;
        }
    }

    @Override
    public WhatsAppMessage parse(Notification n) {
        WhatsAppMessage message = new WhatsAppMessage();
        try {
            RemoteViews views = n.contentView;
            Class secretClass = views.getClass();

            Field outerFields;
            if (Build.VERSION.SDK_INT >= 21) {
                outerFields = secretClass.getSuperclass().getDeclaredField(
                        "mActions");
            } else {
                outerFields = secretClass.getDeclaredField("mActions");
            }
            outerFields.setAccessible(true);

            ArrayList<Parcelable> actions = (ArrayList<Parcelable>) outerFields
                    .get(views);
            for (Parcelable p : actions) {
                try {
                    Parcel parcel = Parcel.obtain();
                    p.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);

                    // Only actions whose leading int is 2 are read. The view id and method name
                    // follow, then one int that is skipped before the CharSequence. An action that
                    // fails to read is skipped by the inner catch, and when several setText
                    // actions target the same view, the last one wins.
                    int type = parcel.readInt();
                    if (type == 2) {
                        int viewId = parcel.readInt();
                        String methodName = parcel.readString();
                        if (methodName == null || !methodName.equals("setText")) {
                            continue;
                        }
                        parcel.readInt();
                        String text = TextUtils.CHAR_SEQUENCE_CREATOR
                                .createFromParcel(parcel).toString();
                        if (viewId == titleId) {
                            message.sender = text;
                        } else if (viewId == captionId) {
                            message.message = text;
                        }

                        parcel.recycle();
                    }
                } catch (Exception e) {
                }
            }
            if (message.sender == null || message.message == null) {
                return null;
            }

            return message;
        } catch (Exception e) {
            return null;
        }
    }
}
