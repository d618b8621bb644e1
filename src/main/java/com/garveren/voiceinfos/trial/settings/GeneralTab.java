/*
 * Activity that mirrors the static AppSettings fields: onCreate copies them into the widgets, the
 * check listeners write changes back, and onPause takes the name and marks the settings dirty.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

/**
 * General settings screen: greeting, the user's name, list scrolling, intelligent sync and empty
 * channels.
 */
public class GeneralTab extends Activity {
	ImageView backImage;
	TextView titleView;
	EditText editName;
	CheckBox helloCheck;
	CheckBox listScrollCheck;
	CheckBox updatesCheck;
	CheckBox emptyChannelsCheck;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_general);

		// The asset font is applied to the title alone; the other widgets keep what the layout
		// gives them.
		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		helloCheck = (CheckBox) findViewById(R.id.check_hello_yes_no);
		editName = (EditText) findViewById(R.id.editName);
		listScrollCheck = (CheckBox) findViewById(R.id.check_listscroll);
		updatesCheck = (CheckBox) findViewById(R.id.check_intelligent_updates);
		emptyChannelsCheck = (CheckBox) findViewById(R.id.check_empty_channels);
		backImage = (ImageView) findViewById(R.id.settings_back);

		// Boxes are restored before their listeners are attached, so restoring fires no listener.
		helloCheck.setChecked(AppSettings.readHello);
		editName.setText(AppSettings.userName);
		listScrollCheck.setChecked(AppSettings.listScroll);
		updatesCheck.setChecked(AppSettings.intelligentSync);
		emptyChannelsCheck.setChecked(AppSettings.showEmptyChannels);

		helloCheck.setOnCheckedChangeListener(new HelloCheckListener(this));
		listScrollCheck.setOnCheckedChangeListener(new ListScrollCheckListener(this));
		updatesCheck.setOnCheckedChangeListener(new IntelliSyncCheckListener(this));
		emptyChannelsCheck.setOnCheckedChangeListener(new EmptyChannelsCheckListener(this));

		backImage.setOnClickListener(new GeneralHomeClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			// The wrapped context is attached before onCreate runs, so it is the context that
			// setContentView inflates the layout against.
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

	@Override
	public void onPause() {
		// The name has no listener; it is taken when the screen is left. The main screen saves
		// the settings when it comes back.
		AppSettings.userName = editName.getText().toString();
		// Set on every pause, even when nothing was changed.
		AppSettings.dirty = true;
		super.onPause();
	}

}
