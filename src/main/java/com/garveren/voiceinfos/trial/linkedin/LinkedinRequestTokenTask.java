/*
 * AsyncTask for one OAuth step: the background half fetches the request token, and the UI-thread
 * half either shows the authorization page or closes the dialogs.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

/**
 * Asks for the OAuth request token off the UI thread, then loads the LinkedIn authorization page
 * in the login dialog's WebView. If the request fails, the login and progress dialogs are closed.
 */
class LinkedinRequestTokenTask extends AsyncTask<Void, Void, LinkedInRequestToken> {

	final LinkedinLoginDialog dialog;
	private final WebView webView;

	LinkedinRequestTokenTask(LinkedinLoginDialog dialog, WebView webView) {
		this.dialog = dialog;
		this.webView = webView;
	}

	@Override
	protected LinkedInRequestToken doInBackground(Void... params) {
		try {
			return LinkedinLoginDialog.oauthService.getOAuthRequestToken(LinkedinSource.appUrl);
		} catch (Exception e) {
			// Any exception becomes null, which is the one failure signal onPostExecute checks.
			return null;
		}
	}

	@Override
	protected void onPostExecute(LinkedInRequestToken token) {
		if (token == null) {
			// progressDialog may be null, so it is checked before it is dismissed.
			if (dialog.progressDialog != null) dialog.progressDialog.dismiss();
			dialog.dismiss();
			return;
		}
		// Kept in a static field of LinkedinLoginDialog, so the token outlives this task.
		LinkedinLoginDialog.requestToken = token;
		webView.loadUrl(token.getAuthorizationUrl());
	}
}
