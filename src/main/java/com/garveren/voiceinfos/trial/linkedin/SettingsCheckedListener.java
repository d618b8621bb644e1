/*
 * On any checkbox change, copies the load-pictures checkbox state into the source, then enables
 * the source and re-initializes it with the settings screen. It reads loadPicturesCheck rather
 * than the buttonView argument.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.widget.CompoundButton;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final Linkedin_Main_Settings settings; 

	SettingsCheckedListener(Linkedin_Main_Settings settings) 
	{
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.source.loadPictures = settings.loadPicturesCheck.isChecked();
		settings.source.setEnabled(true);
		settings.source.init(settings);
	}
}
