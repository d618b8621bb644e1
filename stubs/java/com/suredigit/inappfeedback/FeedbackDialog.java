/* Stand-in for the in-app feedback dialog: shows a plain dialog with the configured title, text
 * and buttons; nothing is sent anywhere. */
package com.suredigit.inappfeedback;

import android.app.Activity;
import android.app.AlertDialog;

public class FeedbackDialog {

	private final Activity activity;
	private final FeedbackSettings settings;
	private AlertDialog dialog;

	public FeedbackDialog(Activity activity, String key, FeedbackSettings settings) {
		this.activity = activity;
		this.settings = settings;
	}

	/** Shows the dialog; either button closes it. */
	public void show() {
		dialog = new AlertDialog.Builder(activity).setTitle(settings.title)
				.setMessage(settings.text).setPositiveButton(settings.yes, null)
				.setNegativeButton(settings.no, null).show();
	}

	/** Dismisses the dialog if it is showing. */
	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}
}
