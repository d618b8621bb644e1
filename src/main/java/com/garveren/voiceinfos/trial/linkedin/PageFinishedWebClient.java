/*
 * Web client that, when a page finishes loading, dismisses the login dialog's progress dialog if
 * it is still showing, then defers to the parent OAuth client.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.webkit.WebView;

class PageFinishedWebClient extends LinkedinOAuthWebViewClient {
	
	final LinkedinLoginDialog dialog;

	PageFinishedWebClient(LinkedinLoginDialog dialog, LinkedinLoginDialog loginDialog) {
		super(dialog);
		this.dialog = loginDialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (dialog.progressDialog != null) {
			if (dialog.progressDialog.isShowing()) {
				dialog.progressDialog.dismiss();
			}
		}
		super.onPageFinished(view, url);
	}
}
