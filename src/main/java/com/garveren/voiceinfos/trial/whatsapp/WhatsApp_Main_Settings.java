/*
 * Settings screen for the WhatsApp reader. onCreate loads the WhatsAppSource module, from
 * AppGlobals.dataStore when present or a fresh one otherwise, and fills the read-message and
 * read-names boxes and the maximum field from it. It warns when neither the accessibility service
 * nor the notification listener is enabled, and attaches listeners defined in separate classes.
 * onPause validates the maximum, writes it back, marks the module enabled and re-initialises it.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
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

public class WhatsApp_Main_Settings extends Activity {

	ImageView backButton;
	CheckBox readMessageBox;
	CheckBox readNamesBox;
	EditText maxEdit;
	Button accServiceButton;
	WhatsAppSource settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.whatsapp_main);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView title = ((TextView) findViewById(R.id.title));
		title.setTypeface(myTypeFace);

		readMessageBox = (CheckBox) findViewById(R.id.whatsapp_read_message);
		readNamesBox = (CheckBox) findViewById(R.id.whatsapp_read_names);
		maxEdit = (EditText) findViewById(R.id.editWhatsAppMaximum);
		accServiceButton = (Button) findViewById(R.id.whatsapp_acc_service);
		backButton = (ImageView) findViewById(R.id.settings_back);

		// Load settings
		if (AppGlobals.dataStore != null) {
			settings = (WhatsAppSource) AppGlobals.dataStore.getModuleById(AppConstants.whatsappId);
		}
		// A new WhatsAppSource is used when there is no data store or it holds no module for
		// whatsappId; load then fills its fields for the checkboxes and field below.
		if (settings == null) {
			settings = new WhatsAppSource(this);
		}
		settings.load(this);
		readMessageBox.setChecked(settings.readMessage);
		readNamesBox.setChecked(settings.readNames);
		maxEdit.setText(settings.maximum);

		// Only warns here, while neither service is enabled. The button below lets the user enable
		// the notification listener.
		if (!isAccessibilityEnabled(this)
				&& !NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
			Toast.makeText(
					this,
					getResources().getString(R.string.acc_service_desc_activate),
					Toast.LENGTH_LONG).show();
		}

		readNamesBox.setOnCheckedChangeListener(new NameCheckedListener(this));
		readMessageBox
				.setOnCheckedChangeListener(new MessageCheckedListener(this));
		backButton.setOnClickListener(new BackToMainListener(this));
		accServiceButton
				.setOnClickListener(new OpenNotificationSettingsListener(this));
	}

	/**
	 * Returns true only when accessibility is switched on globally and this app's
	 * NotificationsAccessService appears, compared ignoring case, in the colon-separated list of
	 * enabled services as "package/canonical class name". A missing ACCESSIBILITY_ENABLED setting
	 * counts as off.
	 */
	private boolean isAccessibilityEnabled(Context context) {
		boolean enabled = false;
		String service = getPackageName() + "/"
				+ NotificationsAccessService.class.getCanonicalName();
		int accessibilitySetting = 0;
		try {
			accessibilitySetting = Settings.Secure.getInt(
					context.getApplicationContext().getContentResolver(),
					Settings.Secure.ACCESSIBILITY_ENABLED);
		} catch (Settings.SettingNotFoundException e) {
		}

		TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(
				':');
		if (accessibilitySetting == 1) {
			String settingValue = Settings.Secure.getString(context
					.getApplicationContext().getContentResolver(),
					Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
			if (settingValue != null) {
				splitter.setString(settingValue);
				while (splitter.hasNext()) {
					String componentName = splitter.next();
					if (componentName.equalsIgnoreCase(service))
						return true;
				}
			}

		}

		return enabled;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException exception) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// An empty value, "0", or anything longer than two characters after trimming is replaced
		// by "1"; for example "150" becomes "1", while "12" is kept.
		if (maxEdit.getText().toString().equals("")
				|| maxEdit.getText().equals(null)
				|| maxEdit.getText().toString().trim().equals("0")
				|| maxEdit.getText().toString().trim().length() > 2) {
			maxEdit.setText(String.valueOf(1));
		}
		settings.maximum = maxEdit.getText().toString();
		// Enabled both on the data store's module and on this instance, which are the same object
		// when the settings came from the store.
		if (AppGlobals.dataStore != null && AppGlobals.dataStore.getModuleById(AppConstants.whatsappId) != null) {
			AppGlobals.dataStore.getModuleById(AppConstants.whatsappId).setEnabled(true);
		}
		settings.setEnabled(true);
		settings.init(this);
		super.onPause();
	}
}
