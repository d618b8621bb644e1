/*
 * Stores the read-numbers checkbox state in the screen's calls module, raises the shared
 * settingsChanged flag, then calls init so the value is written to the app preferences.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.widget.CompoundButton;

class ReadNumbersListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final Call_Main_Settings settings;

	ReadNumbersListener(Call_Main_Settings call_main_settings)
	{
		settings = call_main_settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.missedCalls.readNumbers = settings.readNumberCheckBox.isChecked();
		settings.missedCalls.setEnabled(true);
		settings.missedCalls.init(settings);

	}
}
