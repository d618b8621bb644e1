/*
 * Applies the read-names checkbox. It copies the box state into settings.settings.readNames, then
 * calls setEnabled(true) before init, because WhatsAppSource.init writes its fields to the app
 * prefs only while editing is set.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.widget.CompoundButton;

class NameCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WhatsApp_Main_Settings settings;

    NameCheckedListener(WhatsApp_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        settings.settings.readNames = settings.readNamesBox.isChecked();

        settings.settings.setEnabled(true);
        settings.settings.init(settings);
    }
}
