/*
 * Lets the user set the Twitter module's maximum tweet count and picture loading, and is the
 * screen AccessTokenTask opens after login. onCreate takes the shared TwitterSource from
 * AppGlobals.dataStore, or a new one, loads its settings into the views, and starts login when
 * online if the module isn't activated yet. onPause checks the maximum and re-initialises the
 * source only when the value changed.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;

public class Twitter_Main_Settings extends Activity {
	TwitterSource	source;
	Button			changeAccountButton;
	EditText		maximumInput;
	ImageView		backButton;
	CheckBox		loadPicturesCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.twitter_main);

		// get the typeface and assign it
		Typeface fillerType = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView settingsTitle = (TextView) findViewById(R.id.title);
		settingsTitle.setTypeface(fillerType);

		// Taking the data store's instance means changes here act on the module the rest of the
		// app holds, and a new source is made only when none is found.
		if (AppGlobals.dataStore != null) {
			source = (TwitterSource) AppGlobals.dataStore.getModuleById(AppConstants.option9);
		}

		if (source == null) {
			source = new TwitterSource(this);
		}
		source.load(this);
		changeAccountButton = (Button) findViewById(R.id.tw_change_account);
		maximumInput = (EditText) findViewById(R.id.edittwitterMaximum);
		backButton = (ImageView) findViewById(R.id.settings_back);
		loadPicturesCheckBox = (CheckBox) findViewById(R.id.loadPictures);

		// maxTweets is kept as a string, so it is shown and compared as typed.
		maximumInput.setText(source.maxTweets);

		loadPicturesCheckBox.setChecked(source.loadPictures);

		if (!source.activated) {
			enableSyncIfOnline();
		}
		changeAccountButton.setOnClickListener(new LogoutClickListener(this));
		loadPicturesCheckBox.setOnCheckedChangeListener(new TwitterToggleListener(this));
		backButton.setOnClickListener(new OpenMainListener(this));

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		}
		catch (java.lang.IllegalStateException e) {

		}
	}

	/**
	 * Logs out any earlier account before marking the source activated and enabled and calling
	 * init. When offline, only a toast is shown and activated stays false.
	 */
	final void enableSyncIfOnline() {
		if (AppUtils.isNetworkConnected(this)) {
			TwitterSource.logout(Twitter_Main_Settings.this, getApplicationContext());
			source.activated = true;
			source.setEnabled(true);

			source.init(Twitter_Main_Settings.this);
		}
		else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// save the setting to file
		if (maximumInput.getText().toString().equals("") || maximumInput.getText().equals(null) || maximumInput.getText().toString().trim().equals("0")
			|| maximumInput.getText().toString().trim().length() > 4) {
			maximumInput.setText(String.valueOf(1));
		}
		// check if it's needed to reload
		if (!source.maxTweets.equals(maximumInput.getText().toString())) {
			source.maxTweets = maximumInput.getText().toString();
			source.setEnabled(true);
			source.init(Twitter_Main_Settings.this);
		}
		super.onPause();
	}
}
