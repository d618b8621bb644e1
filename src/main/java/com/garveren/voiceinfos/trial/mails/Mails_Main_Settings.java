/*
 * Edits one mail channel's account settings. onCreate takes the MailChannel stored in
 * AppGlobals.dataStore, or a new one, loads it, copies its values into checkboxes, a spinner and
 * text inputs, and attaches a listener object to each box, the spinner and the back image.
 * fillFields overwrites servers, ports, SSL and IMAP with a given set of values. onPause compares
 * each input and the SSL flags with the channel and, for each value that differs, writes it,
 * enables the channel and calls init. The SSL and IMAP listeners write to the same channel and
 * flags while the screen is open.
 */
package com.garveren.voiceinfos.trial.mails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

/**
 * Settings for a mail account.
 *
 */

public class Mails_Main_Settings extends Activity {

	/**
	 * The four read toggles mirror the channel's readFrom, readSubject, readTime and readMessage
	 * flags, set in onCreate.
	 */
	CheckBox readFromBox, readSubjectBox, readTimeBox, readMessageBox;
	/**
	 * Server, port and account inputs; onPause compares each with the channel and writes back only
	 * those that changed.
	 */
	EditText popServerInput, popPortInput, smtpServerInput, smtpPortInput,
			userInput, passwordInput;
	CheckBox sslBox;
	CheckBox imapBox;

	Spinner serverSpinner;
	ImageView backImage;
	LinearLayout settingsLayout;

	/**
	 * fillFields and the SSL box set these values, and onPause copies them to popSsl and smtpSsl.
	 * They stay false until one of them runs.
	 */
	boolean popSslEnabled = false;
	boolean smtpSslEnabled = false;
	boolean imapEnabled = false;

	/**
	 * The channel being edited, read and written by the SSL and IMAP listeners; set in onCreate
	 * and expected non-null afterwards.
	 */
	MailChannel settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mails_main);

		Typeface tf = Typeface.createFromAsset(getAssets(), "Sigs.ttf");

		final TextView t = (TextView) findViewById(R.id.title);
		t.setTypeface(tf);

		// The stored mail module is reused when the data store exists; otherwise a new channel is
		// made, and either one is loaded.
		if (AppGlobals.dataStore != null) {
			settings = (MailChannel) AppGlobals.dataStore
					.getModuleById(AppConstants.option4);
		}

		if (settings == null) { // we are first time here
			settings = new MailChannel();
		}

		settings.load(this);

		readFromBox = ((CheckBox) findViewById(R.id.mail_read_from));
		readSubjectBox = ((CheckBox) findViewById(R.id.mail_read_subject));
		readTimeBox = ((CheckBox) findViewById(R.id.mail_read_time));
		readMessageBox = ((CheckBox) findViewById(R.id.mail_read_message));

		settingsLayout = (LinearLayout) findViewById(R.id.popSMTPSettings);

		popServerInput = (EditText) findViewById(R.id.editserverPop);
		// Host inputs take plain text without suggestions; the user field also uses the e-mail
		// address variation.
		popServerInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		popPortInput = (EditText) findViewById(R.id.editPortIn);

		smtpServerInput = (EditText) findViewById(R.id.editserverSMTP);
		smtpServerInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		smtpPortInput = (EditText) findViewById(R.id.editPortOut);

		userInput = (EditText) findViewById(R.id.editserverUser);
		userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		passwordInput = (EditText) findViewById(R.id.editserverPW);

		serverSpinner = (Spinner) findViewById(R.id.server_spinner);
		sslBox = (CheckBox) findViewById(R.id.mail_ssl);
		imapBox = (CheckBox) findViewById(R.id.mail_isIMAP);

		serverSpinner.setSelection(settings.serverSpinnerPos);

		readFromBox.setChecked(settings.readFrom);
		readSubjectBox.setChecked(settings.readSubject);
		readTimeBox.setChecked(settings.readTime);
		readMessageBox.setChecked(settings.readMessage);

		backImage = (ImageView) findViewById(R.id.settings_back);

		readFromBox.setOnCheckedChangeListener(new ReadFromToggleListener(this));

		readSubjectBox
				.setOnCheckedChangeListener(new ReadSubjectToggleListener(this));

		readMessageBox.setOnCheckedChangeListener(new ReadMessageToggleListener(this));

		readTimeBox.setOnCheckedChangeListener(new ReadTimeToggleListener(this));

		serverSpinner
				.setOnItemSelectedListener(new ProviderSelectedListener(this));

		sslBox.setOnCheckedChangeListener(new SslCheckedListener(this));

		imapBox.setOnCheckedChangeListener(new ImapCheckedListener(this));

		popServerInput.setText(settings.popHost);
		popPortInput.setText(settings.popPort);
		smtpServerInput.setText(settings.smtpHost);
		smtpPortInput.setText(settings.smtpPort);
		userInput.setText(settings.user);
		passwordInput.setText(settings.password);
		// The box listeners are already attached, so these calls can reach them, but each compares
		// the box with the channel field just copied in and so changes nothing.
		sslBox.setChecked(settings.popSsl);
		imapBox.setChecked(settings.isImap);

		backImage.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Every base context is passed through FontContextWrapper.wrap. An
		// IllegalStateException from it is swallowed.
		try {
			super.attachBaseContext(FontContextWrapper
					.wrap(newBase));
		} catch (IllegalStateException exc) {
		}
	}

	/**
	 * Shows a fixed alert with title, message and warning icon; OK goes to DialogOkListener.
	 */
	final void showGmailWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Google Mail Client");
		builder.setMessage("At the moment, some problems can occur with Google Mail.\n\nGoogle is still working on a solution!\n\nIf you have problems with Google Mail, try these steps:\n\n-Disable Two-Factor-Authentication in your Google Mail Account\n\n-Sign in to your account from the web version of Gmail at https://mail.google.com.Once you're signed in, try signing in to the mail app again.\n\nPlease find more information here: https://support.google.com/mail/answer/14257?hl=en");
		builder.setIcon(android.R.drawable.ic_dialog_alert);

		builder.setPositiveButton(android.R.string.ok,
				new DialogOkListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Arguments must be non-null, since each string is compared with equals; an empty host or port
	 * keeps the field's current text, e.g. an empty popPort leaves popPortInput as it is.
	 */
	final void fillFields(String popHost, String smtpHost,
			boolean popSecure, boolean smtpSecure, String popPort,
			String smtpPort, boolean useIMAP) {
		if (!popHost.equals("")) {
			popServerInput.setText(popHost);
		}

		if (!popPort.equals("")) {
			popPortInput.setText(popPort);
		}

		if (!smtpHost.equals("")) {
			smtpServerInput.setText(smtpHost);
		}

		if (!smtpPort.equals("")) {
			smtpPortInput.setText(smtpPort);
		}

		// Checking the boxes can fire SslCheckedListener and ImapCheckedListener, which write into
		// the channel at once.
		imapEnabled = useIMAP;

		sslBox.setChecked(popSecure);
		imapBox.setChecked(imapEnabled);

		// Assigned after sslBox.setChecked because the SSL listener sets both flags to the box
		// state; this order lets POP and SMTP keep different values.
		popSslEnabled = popSecure;
		smtpSslEnabled = smtpSecure;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// Each block writes one changed value, enables the channel and calls init, so init runs
		// once per change: editing only the port and user runs it twice, and when no value differs
		// it is never called.
		if (!settings.popHost.equals(popServerInput.getText().toString())) {
			settings.popHost = popServerInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		// The SSL flags are compared, not the box, so only fillFields or the SSL listener can
		// change what is saved here.
		if (settings.popSsl != popSslEnabled) {
			settings.popSsl = popSslEnabled;
			settings.setEnabled(true);
			settings.init(this);
		}

		if (!settings.popPort.equals(popPortInput.getText().toString())) {
			settings.popPort = popPortInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		if (!settings.smtpHost.equals(smtpServerInput.getText().toString())) {
			settings.smtpHost = smtpServerInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		if (settings.smtpSsl != smtpSslEnabled) {
			settings.smtpSsl = smtpSslEnabled;
			settings.setEnabled(true);
			settings.init(this);
		}

		if (!settings.smtpPort.equals(smtpPortInput.getText().toString())) {
			settings.smtpPort = smtpPortInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		if (!settings.user.equals(userInput.getText().toString())) {
			settings.user = userInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		if (!settings.password.equals(passwordInput.getText().toString())) {
			settings.password = passwordInput.getText().toString();
			settings.setEnabled(true);
			settings.init(this);
		}

		// Saving the spinner position lets onCreate restore the same spinner selection next time.
		if (settings.serverSpinnerPos != serverSpinner
				.getSelectedItemPosition()) {
			settings.serverSpinnerPos = serverSpinner.getSelectedItemPosition();
			settings.setEnabled(true);
			settings.init(this);
		}

		super.onPause();
	}
}
