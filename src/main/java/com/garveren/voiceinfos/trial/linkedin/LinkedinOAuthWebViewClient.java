/*
 * Intercepts page loads inside the login dialog's WebView. A URL containing the source's callback
 * URL closes the dialog and passes its oauth_verifier query value to every registered listener.
 * Any other URL is loaded in the same WebView, with the dialog's progress indicator shown.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkedinOAuthWebViewClient extends WebViewClient
{
	final LinkedinLoginDialog loginDialog; 

	LinkedinOAuthWebViewClient(LinkedinLoginDialog loginDialog) 
	{
		this.loginDialog = loginDialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The OAuth callback URL carries the verifier; hand it to the listeners instead of loading it
		if (url.contains(LinkedinSource.appUrl))
		{
			Uri uri = Uri.parse(url);
			// Uri.getQueryParameter returns null when the parameter is absent, and listeners then
			// receive null.
			String verifier = uri.getQueryParameter("oauth_verifier");
			// The dialog is cancelled before the listeners run.
			loginDialog.cancel();

			for (OAuthVerifierListener l : loginDialog.listeners)
			{
				l.onVerifierReceived(verifier);
			}
			return true;
		}

		// Both branches return true, so the WebView never follows a URL on its own.
		view.loadUrl(url);
		loginDialog.progressDialog.show();

		return true;
	}
}
