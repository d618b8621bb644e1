package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Notification;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Reads sender and text from the expanded notification view by walking its RemoteViews actions
 * through reflection.
 */
public class BigContentParser implements NotificationParser {
    private static final int titleId = android.R.id.title,
            accessibilityActionPageUpId = android.R.id.accessibilityActionPageUp;

    @Override
    public WhatsAppMessage parse(Notification n) {
        // bigContentView does not exist before API 16, so the collapsed view is parsed there
        // instead.
        if (Build.VERSION.SDK_INT < 16) {
            return new ContentViewParser().parse(n);
        }
        WhatsAppMessage message = new WhatsAppMessage();
        boolean ArrayInfo = false;
        try {
            RemoteViews views = n.bigContentView;
            Class secretClass = views.getClass();
            Field outerFields;
            // From API 21 the mActions field is looked up on the superclass of the runtime class.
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
                    // Each action is written to a parcel and read back. Only tag 2 is read, as
                    // view id, method name, a skipped int, then the CharSequence passed to
                    // setText.
                    Parcel parcel = Parcel.obtain();
                    p.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    int type = parcel.readInt();
                    if (type == 2) {
                        int viewId = parcel.readInt();
                        String methodName = parcel.readString();
                        if (methodName != null && methodName.equals("setText")) {
                            parcel.readInt();
                            String text = ((CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR
                                    .createFromParcel(parcel)).toString();
                            // A title other than "WhatsApp" is taken as the sender. A "WhatsApp"
                            // title switches to summary mode, where body lines are read as
                            // "Sender: text".
                            if (viewId == titleId && !text.equals("WhatsApp")) {
                                message.sender = text;
                                ArrayInfo = false;
                            } else if (viewId == titleId
                                    && text.equals("WhatsApp")) {
                                ArrayInfo = true;
                            }

                            if (ArrayInfo
                                    && viewId != accessibilityActionPageUpId
                                    && viewId != titleId) {
                                // Splits only at the first colon: "Sender: at 10:30" gives sender
                                // "Sender" and message "at 10:30". Lines without a colon are
                                // ignored, and later lines overwrite earlier ones.
                                if (text.contains(":")) {
                                    int index = text.indexOf(":");
                                    String sender = text.substring(0, index);
                                    message.sender = sender;
                                    index++;
                                    String txt = text.substring(index);
                                    if (txt.startsWith(" ")) {
                                        txt = txt.substring(1);
                                    }
                                    message.message = txt;
                                }
                            } else if (ArrayInfo == false
                                    && viewId != accessibilityActionPageUpId
                                    && viewId != titleId) {
                                // Every occurrence of the substring "null" is removed, e.g.
                                // "nullHi" becomes "Hi".
                                text = text.replace("null", "");
                                message.message = text;
                            }
                            parcel.recycle();
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Both fields are required. Otherwise null is returned and nothing is broadcast.
            if (message.sender == null || message.message == null) {
                return null;
            }
            return message;
        } catch (Exception e) {
            return null;
        }
    }
}
