/*
 * Copies the picture checkbox into the shared TwitterSource and marks its settings as changed;
 * init then saves them.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.widget.CompoundButton;

class TwitterToggleListener implements CompoundButton.OnCheckedChangeListener{

    final Twitter_Main_Settings settings;

    TwitterToggleListener(Twitter_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.source.loadPictures = settings.loadPicturesCheckBox.isChecked();
        // init writes preferences only while settingsChanged is true, so this call must come
        // first.
        settings.source.setEnabled(true);
        settings.source.init(settings);
    }

}
