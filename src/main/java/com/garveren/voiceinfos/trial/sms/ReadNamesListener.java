package com.garveren.voiceinfos.trial.sms;

import android.widget.CompoundButton;

/**
 * Stores the checkbox state, then persists both read flags through the channel.
 */
class ReadNamesListener implements CompoundButton.OnCheckedChangeListener {
    final SMS_Main_Settings settings;

    ReadNamesListener(SMS_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.smsHelper.readNames = settings.readNamesBox.isChecked();
        // setEnabled(true) must come before init, because init writes only while it is set.
        settings.smsHelper.setEnabled(true);
        settings.smsHelper.init(settings);
    }
}
