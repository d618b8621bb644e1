/*
 * Sends the problem form to a support endpoint as an authenticated HTTP form post on a worker
 * thread. onPreExecute shows a progress dialog. doInBackground posts the form and records in sent
 * whether the server answered 200. onPostExecute closes the dialog and, only on success, clears
 * the three form fields and shows a toast. Failure toasts are posted to the UI thread from
 * doInBackground itself, and the toast runnables reach the screen through this task's tab field.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.device.DeviceInfo;
import com.garveren.voiceinfos.trial.network.SslHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class MailSendTask extends AsyncTask<Void, Void, Void> {

	private final String name;
	private final String email;
	private final String message;
	final ProblemMailTab tab;

	ProgressDialog progressDialog;
	/**
	 * Written on the worker thread and read in onPostExecute; AsyncTask runs the two in that
	 * order.
	 */
	private boolean sent = false;

	MailSendTask(ProblemMailTab tab, String name, String email, String message) {
		super();
		this.tab = tab;
		this.name = name;
		this.email = email;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(tab);
		progressDialog.setMessage(tab.getResources()
				.getString(R.string.feedback_send)
				+ "...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The listener is attached after show; cancelling the dialog cancels the task with
		// interruption allowed.
		progressDialog.setOnCancelListener(new MailProgressCancelListener(this));
	}

	/**
	 * AsyncTask skips this after a cancel and calls onCancelled instead. After a failed post the
	 * form keeps its text; the failure toast came from doInBackground.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (!sent) return;
		tab.nameField.setText("");
		tab.mailField.setText("");
		tab.messageField.setText("");
		Toast.makeText(tab.getBaseContext(),
				tab.getResources().getString(R.string.mail_sent),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCancelled() {
		// Closes the dialog after a cancel; progressDialog is null only if onPreExecute never ran.
		cancel(true);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// From API 10 on, StrictMode is set to permit everything on this worker thread, so its
		// network and disk calls raise no policy error.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		DefaultHttpClient client = new SslHttpClient(tab);
		String url = AppUtils.decrypt(tab, tab.getResources().getString(R.string.support_mail));
		HttpPost method = new HttpPost(url);
		// Basic authentication header: the user and password are decrypted from resources, joined
		// with a colon and Base64 encoded; NO_WRAP keeps line breaks out of the header value.
		method.setHeader(
				"Authorization",
				"Basic "
						+ Base64.encodeToString(
								(AppUtils.decrypt(tab,
										tab.getResources().getString(R.string.htaccess_user)) + ":"
										+ AppUtils.decrypt(tab,
												tab.getResources().getString(R.string.htaccess_pw)))
										.getBytes(), Base64.NO_WRAP));

		// ClientProtocolException extends IOException, so it must be caught first; it gets the
		// failure toast, while other I/O errors get MailIoErrorToastRunnable. Any exception leaves
		// sent false.
		try {
			DeviceInfo deviceInfo = new DeviceInfo(tab);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("marker", deviceInfo.getSourceTag()));
			nameValuePairs.add(new BasicNameValuePair("message", message));
			method.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Any status but 200 counts as failure; for example, a 500 leaves sent false, posts
			// the failure toast, and the form keeps its text.
			sent = client.execute(method).getStatusLine().getStatusCode() == 200;
			if (!sent) tab.runOnUiThread(new MailFailedToastRunnable(this));
		} catch (ClientProtocolException e) {
			tab.runOnUiThread(new MailFailedToastRunnable(this));
			e.printStackTrace();
		} catch (IOException e) {
			tab.runOnUiThread(new MailIoErrorToastRunnable(this));
			e.printStackTrace();
		}
		return null;
	}
}
