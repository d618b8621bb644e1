/*
 * Applies the read-message checkbox. It copies the box state into settings.settings.readMessage,
 * then calls setEnabled(true) before init, because WhatsAppSource.init writes its fields to the
 * app prefs only while editing is set.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.widget.CompoundButton;

class MessageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WhatsApp_Main_Settings settings;

    MessageCheckedListener(WhatsApp_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        settings.settings.readMessage = settings.readMessageBox.isChecked();

        settings.settings.setEnabled(true);
        settings.settings.init(settings);
    }
}
