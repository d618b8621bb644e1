/*
 * Support form screen: onCreate wires the send and back buttons, and sendMail checks the fields
 * and the network before handing them to a background MailSendTask.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;

/**
 * Support form: name, mail address and message, sent by MailSendTask.
 */
public class ProblemMailTab extends Activity {
	ImageView backImage;
	TextView titleView;
	EditText nameField;
	EditText mailField;
	EditText messageField;
	Button sendButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before setContentView, since window features must be requested before any content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_problem_mail);

		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		nameField = (EditText) findViewById(R.id.edit_problem_mail_name);
		mailField = (EditText) findViewById(R.id.edit_problem_mail_mail);
		messageField = (EditText) findViewById(R.id.edit_problem_mail_message);
		sendButton = (Button) findViewById(R.id.button_problem_mail);
		backImage = (ImageView) findViewById(R.id.settings_back);

		sendButton.setOnClickListener(new ProblemMailSendClickListener(this));
		backImage.setOnClickListener(new ProblemMailCloseClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			// The wrapped context is attached before onCreate, so the form's layout is inflated
			// against it.
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

	/**
	 * Sends the form when every field is filled and a network is up; otherwise a toast says
	 * what is missing.
	 */
	void sendMail() {
		String name = nameField.getText().toString();
		String email = mailField.getText().toString();
		String message = messageField.getText().toString();
		// Only empty strings are refused; a field that holds just spaces passes.
		if (name.equals("") || email.equals("") || message.equals("")) {
			Toast.makeText(this, getResources().getString(R.string.feedback_all_fields),
					Toast.LENGTH_SHORT).show();
		} else if (AppUtils.isNetworkConnected(this)) {
			// A new task for each send, because an AsyncTask instance runs only once; every tap
			// that passes the checks starts another mail.
			new MailSendTask(this, name, email, message).execute();
		} else {
			// The no-network message stays up longer than the missing-fields message.
			Toast.makeText(this, getResources().getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
		}
	}

}
