/*
 * Keeps the captured messages, newest first, both in memory and as a JSON array under the
 * "messages" key of the MessageStore shared preferences. The constructor loads that array, and
 * getInstance returns one shared store. addMessage empties everything once a day has passed since
 * update_timestamp. It then prepends the new message, caps the list at 99, notifies the listener,
 * rewrites the JSON, and signals both BackgroundRefresh10Minutes and local receivers.
 * WhatsAppSource.setActive reads and deduplicates this list to build its rows.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.garveren.voiceinfos.trial.background.BackgroundRefresh10Minutes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStore
{
    /**
     * Created on the first getInstance call; the Context passed at that point is the one whose
     * prefs file is kept.
     */
    private static MessageStore instance = null;

    private SharedPreferences prefs = null;
    private List<WhatsAppMessage> messages = null;
    private MessageListener listener = null;

    public MessageStore(Context context)
    {
        this.prefs = context.getSharedPreferences("MessageStore", Context.MODE_MULTI_PROCESS);
        this.messages = new ArrayList<>();

        try
        {
            // A missing key yields "[]", so a fresh install starts empty. If one entry fails to
            // parse, the JSONException ends the loop, and the messages read before it are kept.
            JSONArray array = new JSONArray(prefs.getString("messages", "[]"));
            for (int i = 0; i < array.length(); i++)
            {
                WhatsAppMessage message = WhatsAppMessage.fromJson(array.getJSONObject(i));
                this.messages.add(message);
            }
        }
        catch (JSONException e)
        {

        }
    }

    /**
     * synchronized so that two threads calling at the same time cannot each build a store.
     */
    public static synchronized MessageStore getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new MessageStore(context);
        }

        return instance;
    }

	/* INTERACTIONS */

    public void addMessage(Context context, LocalBroadcastManager localBroadcastManager, WhatsAppMessage message)
    {
        SharedPreferences.Editor editor = prefs.edit();

        SharedPreferences prefs = context.getSharedPreferences("MessageStore", Context.MODE_MULTI_PROCESS);
        long timeInMillis = System.currentTimeMillis();
        // If update_timestamp is absent, the default is the current time, which gives 0 days.
        // Integer division truncates: 36 hours is 129600000 ms, then 129600 s, 2160 min, 36 h, and
        // finally 1 day.
        long storedUpdateTimeStamp = prefs.getLong("update_timestamp", timeInMillis);
        long millisSinceUpdate = (timeInMillis - storedUpdateTimeStamp);
        long daysSinceUpdate = ((((millisSinceUpdate / 1000) / 60) / 60) / 24);

        if (daysSinceUpdate >= 1) {
            clearMessages();

            // This editor was opened before clearMessages ran its own clear and commit, so
            // committing it here writes the new timestamp after that clear.
            editor.putLong("update_timestamp", System.currentTimeMillis());
            editor.commit();
        }

        // Index 0 holds the newest message; WhatsAppSource walks the list from index 0, so recent
        // senders come first.
        this.messages.add(0, message);

        // Adding the 100th message drops the last, oldest entry, so the list stays at 99.
        if (this.messages.size() > 99)
        {
        	 this.messages.remove(this.messages.size() - 1);
        }

        // The listener hears the message before it is saved, and still hears it if saving fails.
        if (this.listener != null)
        {
            this.listener.onMessage(message);
        }

        // Each add rewrites the whole array. A JSONException from toJson skips the save and both
        // broadcasts.
        try
        {
            JSONArray array = new JSONArray();
            for (WhatsAppMessage item : this.messages) {
                JSONObject json = item.toJson();
                array.put(json);
            }

            editor.putString("messages", array.toString());
            editor.commit();

            // An explicit broadcast addressed to the BackgroundRefresh10Minutes receiver class in
            // this app.
            context.sendBroadcast(new Intent(context, BackgroundRefresh10Minutes.class));

            // Tells receivers in this process to reload.
            broadcastUpdate(localBroadcastManager, "Reload");
        }
        catch (JSONException e)
        {

        }
    }

    public void broadcastUpdate(LocalBroadcastManager localBroadcastManager, String action) {
        // Receivers must register for this exact action string. The optional
        // "AccessibilityService" extra carries the request, for example "Reload".
        Intent intent = new Intent("com.garveren.voiceinfos.whatsapp.NotificationsAccessService.REQUEST_PROCESSED");

        if (action != null) {
            intent.putExtra("AccessibilityService", action);
        }

        localBroadcastManager.sendBroadcast(intent);
    }

    public void clearMessages()
    {
        this.messages.clear();

        SharedPreferences.Editor editor = this.prefs.edit();
        // editor.clear removes every key in the MessageStore file, including "messages" and
        // "update_timestamp".
        editor.clear();
        editor.commit();
    }

	/* GETTERS & SETTERS */

    public List<WhatsAppMessage> getMessages()
    {
        return this.messages;
    }

    /**
     * Replaces the in-memory list only; nothing is written to prefs until the next addMessage.
     */
    public void setMessages(List<WhatsAppMessage> messageList) { this.messages = messageList; }

    public void setListener(MessageListener listener)
    {
        // Only one listener is held, so a new call replaces the previous one.
        this.listener = listener;
    }
}
