/*
 * Copies the load-pictures checkbox state into the Google+ source's loadPictures flag, then
 * enables the source and calls init with the settings activity.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.widget.CompoundButton;

class PicturesCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GPlus_Main_Settings settings;

    PicturesCheckListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settings.source.loadPictures = settings.loadPicturesCheckBox.isChecked();
        settings.source.setEnabled(true);
        settings.source.init(settings);
    }
}
