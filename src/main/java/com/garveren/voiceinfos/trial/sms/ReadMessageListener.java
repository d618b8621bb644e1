package com.garveren.voiceinfos.trial.sms;

import android.widget.CompoundButton;

class ReadMessageListener implements CompoundButton.OnCheckedChangeListener {
    final SMS_Main_Settings settings;

    ReadMessageListener(SMS_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.smsHelper.readMessage = settings.readMessageBox.isChecked();
        // setEnabled(true) must come before init, because init writes only while it is set.
        settings.smsHelper.setEnabled(true);
        settings.smsHelper.init(settings);
    }
}
