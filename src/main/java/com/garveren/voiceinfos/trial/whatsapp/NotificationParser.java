/*
 * Turns a posted Notification into a WhatsAppMessage that can be handed to MessageStore.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Notification;

public interface NotificationParser
{
    WhatsAppMessage parse(Notification note);
}
