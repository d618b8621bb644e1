/*
 * Clears the source's stored credentials, reloads the source, and then refreshes the settings view
 * so it reflects the cleared state.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.view.View;

class SettingsButtonClickListener implements View.OnClickListener
{
	final Linkedin_Main_Settings settings; 

	SettingsButtonClickListener(Linkedin_Main_Settings settings) 
	{
		this.settings = settings;
	}
	
    @Override
	public void onClick(View view)
	{
		settings.source.clearCredentials(settings);
		settings.source.load(settings);
		settings.refreshView();
	}
}
