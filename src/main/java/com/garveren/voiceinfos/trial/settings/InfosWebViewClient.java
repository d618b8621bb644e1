/*
 * Handles the info screen's web view. It answers every HTTP authentication request with a user and
 * password decrypted from two string resources, whatever the host or realm, and it sends web links
 * to outside apps.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

final class InfosWebViewClient extends WebViewClient {

	final InfosTab tab;

	InfosWebViewClient(InfosTab tab) {
		super();
		this.tab = tab;
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			final HttpAuthHandler handler, String host, String realm) {

		handler.proceed(AppUtils.decrypt(tab, tab.getResources().getString(R.string.htaccess_user)),
				AppUtils.decrypt(tab, tab.getResources().getString(R.string.htaccess_pw)));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// http and https links go to an ACTION_VIEW intent, and returning true keeps the web view
		// from loading them; a null URL or any other scheme returns false, so the web view loads
		// it itself.
		if (url != null
				&& (url.startsWith("http://") || url.startsWith("https://"))) {
			view.getContext().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		} else {
			return false;
		}
	}
}
