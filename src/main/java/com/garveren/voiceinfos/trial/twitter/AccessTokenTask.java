package com.garveren.voiceinfos.trial.twitter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Second OAuth step: exchange the verifier for an access token and store it in the default shared
 * preferences. A failed exchange is shown to the user when the task ends.
 */
public class AccessTokenTask extends AsyncTask {
	final RequestToken owner;
	private Context context;
	private OAuthProvider provider;
	private OAuthConsumer consumer;
	private SharedPreferences prefs;
	private boolean failed = false;

	public AccessTokenTask(RequestToken requestToken, Context context, OAuthConsumer consumer, OAuthProvider provider, SharedPreferences prefs) {
		this.owner = requestToken;
		this.context = context;
		this.consumer = consumer;
		this.provider = provider;
		this.prefs = prefs;
	}

	/**
	 * Retrieve the oauth_verifier, and store the oauth and oauth_token_secret
	 * for future API calls.
	 */
	protected Void fetchAccessToken(Uri... params) {
		final Uri uri = params[0];
		// The verifier arrives as a query parameter of the callback URI. It is null when absent.
		final String oauth_verifier = uri.getQueryParameter(OAuth.OAUTH_VERIFIER);

		try {
			provider.retrieveAccessToken(consumer, oauth_verifier);
			// The keys are signpost's OAuth.OAUTH_TOKEN and OAUTH_TOKEN_SECRET, so readers must
			// use the same keys. commit writes synchronously, which runs off the UI thread here.
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(OAuth.OAUTH_TOKEN, consumer.getToken());
			edit.putString(OAuth.OAUTH_TOKEN_SECRET, consumer.getTokenSecret());
			edit.commit();
			String token = prefs.getString(OAuth.OAUTH_TOKEN, "");
			String secret = prefs.getString(OAuth.OAUTH_TOKEN_SECRET, "");
			consumer.setTokenWithSecret(token, secret);
			// Any exception above skips both storing and this launch.
			context.startActivity(new Intent(context, Twitter_Main_Settings.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		catch (Exception e) {
			failed = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (failed) {
			Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.twitter_error), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchAccessToken((Uri[]) params);
	}

}
