/*
 * On click, starts VoiceInfosActivity from the settings screen and then finishes that screen.
 * Because it is finished, pressing back does not return to the settings.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class OpenMainActivityListener implements View.OnClickListener
{
	final Linkedin_Main_Settings settings; 
	
	OpenMainActivityListener(Linkedin_Main_Settings settings) 
	{
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		settings.startActivity(new Intent(settings, VoiceInfosActivity.class));
		settings.finish();
	}
}
