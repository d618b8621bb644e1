/*
 * Turns a messaging notification into a WhatsAppMessage by reading its title, text and expanded
 * lines from the notification's extras; below API 16 it falls back to ContentViewParser. A title
 * other than "WhatsApp" is taken as the sender, and the later texts as the message. A title of
 * exactly "WhatsApp" switches to summary mode, where each "sender: text" line is split at its
 * first colon. Both fields must end up set, or null is returned.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Notification;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads sender and text from the expanded notification's texts.
 */
public class BigContentParser implements NotificationParser {
    private static final int titleId = android.R.id.title,
            accessibilityActionPageUpId = android.R.id.accessibilityActionPageUp;

    @Override
    public WhatsAppMessage parse(Notification n) {
        if (Build.VERSION.SDK_INT < 16) {
            return new ContentViewParser().parse(n);
        }
        WhatsAppMessage message = new WhatsAppMessage();
        boolean summaryMode = false;
        try {
            // The host keeps the texts in the extras (its view actions are not parcelable): the
            // title first, then the text and the expanded lines, as the big view shows them.
            ArrayList<CharSequence> texts = new ArrayList<>();
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TITLE));
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (lines != null) {
                texts.addAll(Arrays.asList(lines));
            }
            // Only index 0 gets titleId; every later text gets 0 and is treated as body text. Each
            // qualifying text overwrites message (and in summary mode the sender), so the last one
            // wins. In summary mode, "Group: hello" gives sender "Group" and message "hello", and
            // a line with no colon is ignored.
            for (int i = 0; i < texts.size(); i++) {
                try {
                            int viewId = i == 0 ? titleId : 0;
                            // A null entry, such as an absent EXTRA_TEXT, throws here; the inner
                            // catch skips it and the loop moves on.
                            String text = texts.get(i).toString();
                            if (viewId == titleId && !text.equals("WhatsApp")) {
                                message.sender = text;
                                summaryMode = false;
                            } else if (viewId == titleId
                                    && text.equals("WhatsApp")) {
                                summaryMode = true;
                            }

                            if (summaryMode
                                    && viewId != accessibilityActionPageUpId
                                    && viewId != titleId) {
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
                            } else if (summaryMode == false
                                    && viewId != accessibilityActionPageUpId
                                    && viewId != titleId) {
                                // Every occurrence of the substring "null" is removed from the
                                // text before it is stored as the message.
                                text = text.replace("null", "");
                                message.message = text;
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
