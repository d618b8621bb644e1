/*
 * Settings screen for missed-call announcements, with two checkboxes that choose whether caller
 * names and numbers are read aloud. On creation it takes the calls module from the shared data
 * store, or builds a new one if there is none. It then loads the module's stored flags and shows
 * them in the checkboxes. The checkbox listeners write changes back through that module, and the
 * back image returns to the main activity.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

public class Call_Main_Settings extends Activity
{

	ImageView backButton;
	MissedCallsModule missedCalls;
	CheckBox readNumberCheckBox;
	CheckBox readNameCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.call_main);
		Typeface sig = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(sig);
		readNumberCheckBox = (CheckBox) findViewById(R.id.call_read_number);
		readNameCheckBox = (CheckBox) findViewById(R.id.call_read_names);
		backButton = (ImageView) findViewById(R.id.settings_back);

		// get info module from dataStore
		if (AppGlobals.dataStore != null)
			missedCalls = (MissedCallsModule) AppGlobals.dataStore.getModuleById(AppConstants.CALLS_ID);
		if (missedCalls == null)
			missedCalls = new MissedCallsModule();
		// Loading before the checkboxes are set makes them show the stored preferences rather than
		// the field defaults.
		missedCalls.load(this);
		
		// update user interface
		readNumberCheckBox.setChecked(missedCalls.readNumbers);
		readNameCheckBox.setChecked(missedCalls.readNames);
		// Listeners are attached only after setChecked, so setting the initial state does not
		// trigger a preference write.
		readNameCheckBox.setOnCheckedChangeListener(new ReadNamesListener(this));
		readNumberCheckBox.setOnCheckedChangeListener(new ReadNumbersListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	
	
	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException e) {

		}

	}
	
	
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
