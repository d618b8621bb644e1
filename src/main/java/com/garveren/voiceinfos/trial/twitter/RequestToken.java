/*
 * Runs the Twitter OAuth login from an activity: onCreate builds the signing consumer from
 * decrypted app credentials and starts RequestTokenTask, which opens the browser for
 * authorization. The browser returns here through onNewIntent with the callback URI, and the same
 * consumer and provider go to AccessTokenTask. Both tasks must share these objects, because
 * retrieveRequestToken stores the request token on the consumer, and the access-token exchange
 * completes that token.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

public class RequestToken extends Activity {
	private OAuthProvider          provider;                                                                                // to
																											// get
																											// authorization
	private OAuthConsumer          consumer;                                                                                // to
																											// sign
																											// the
																											// Twitter
																											// requests

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			consumer = new CommonsHttpOAuthConsumer(AppUtils.decrypt(this, getResources().getString(R.string.twitter_key)), AppUtils.decrypt(
				this,
				getResources().getString(R.string.twitter_secret)));

			provider = new CommonsHttpOAuthProvider("http://api.twitter.com/oauth/request_token", "http://api.twitter.com/oauth/access_token",
				"http://api.twitter.com/oauth/authorize");

			consumer.setTokenWithSecret(AppUtils.decrypt(this, getResources().getString(R.string.twitter_key)), AppUtils.decrypt(this,
				getResources().getString(R.string.twitter_secret)));

			// This second assignment replaces the provider built above, so the HTTPS endpoints are
			// the ones used.
			provider = new CommonsHttpOAuthProvider("https://api.twitter.com/oauth/request_token", "https://api.twitter.com/oauth/access_token",
				"https://api.twitter.com/oauth/authorize");

			// Turns on OAuth 1.0a, under which the access-token request sends the verifier taken
			// from the callback.
			provider.setOAuth10a(true);
		}

		catch (Exception e) {
		}
		// start the async task so we don't block the UI thread
		new RequestTokenTask(this, consumer, provider).execute(new Void[0]);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Uri uri = intent.getData();
		// Only the callback scheme that RequestTokenTask passed to the provider starts the
		// exchange, and any other intent is ignored.
		if (uri != null && uri.getScheme().equals("x-oauthflow-twitter")) {
			new AccessTokenTask(RequestToken.this, this, consumer, provider, prefs).execute(new Uri[] { uri });
			finish();
		}
	}
}
