/*
 * Copies the load-pictures checkbox state into the Facebook source's picturesEnabled flag, then
 * enables the source and calls init with the settings activity.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.widget.CompoundButton;

class FacebookToggleListener implements CompoundButton.OnCheckedChangeListener {
    final Facebook_Main_Settings settings;

    FacebookToggleListener(Facebook_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settings.source.picturesEnabled = settings.loadPicturesBox.isChecked();
        settings.source.setEnabled(true);
        settings.source.init(settings);
    }
}
