/*
 * Callback that MessageStore.addMessage calls with each newly added message, once a listener has
 * been set.
 */
package com.garveren.voiceinfos.trial.whatsapp;

public interface MessageListener
{
    void onMessage(WhatsAppMessage message);
}
