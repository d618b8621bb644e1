/*
 * One captured notification message with five string fields, converted to and from a JSONObject
 * for MessageStore. Both directions strip parenthesised parts and trailing whitespace from the
 * sender, and remove the first double space from the text.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import org.json.JSONException;
import org.json.JSONObject;

public class WhatsAppMessage
{
    public String app = null;
    public String time = null;
    public String sender = null;
    public String message = null;
    public String icon = null;

    public JSONObject toJson() throws JSONException
    {
        JSONObject dict = new JSONObject();
        dict.put("app", this.app);
        dict.put("time", this.time);
        // Example: the sender "Team (3 messages) " first loses "(3 messages) ", because the lazy
        // group and one following space are removed, and then loses the trailing space, leaving
        // "Team".
        dict.put("sender", this.sender.replaceAll("\\(.*?\\) ?","").replaceAll("\\s+$",""));
        dict.put("message", this.message.replaceFirst("  ", ""));
        dict.put("icon", this.icon);
        return dict;
    }

    public static WhatsAppMessage fromJson(JSONObject dict) throws JSONException
    {
        WhatsAppMessage message = new WhatsAppMessage();
        // getString throws JSONException when a key is missing, which ends MessageStore's loading
        // loop.
        message.app = dict.getString("app");
        message.time = dict.getString("time");
        message.sender = dict.getString("sender").replaceAll("\\(.*?\\) ?","").replaceAll("\\s+$","");
        message.message = dict.getString("message").replaceFirst("  ", "");
        message.icon = dict.getString("icon");
        return message;
    }
}
