package com.garveren.voiceinfos.trial.twitter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * First OAuth step: fetch a request token and open the authorization page. It runs off the UI
 * thread because it does network I/O.
 */
public class RequestTokenTask extends AsyncTask {
	final String tag = getClass().getName();
	private Context context; // Previous activity context
	private OAuthProvider provider; // Provider of the authorization
	private OAuthConsumer consumer; // consumer signing the requests

	public RequestTokenTask(Context context, OAuthConsumer consumer, OAuthProvider provider) {
		this.context = context;
		this.consumer = consumer;
		this.provider = provider;
	}

	/**
	 * Retrieve the OAuth Request Token and present a browser to the user to
	 * authorize the token.
	 */
	protected Void fetchRequestToken(Void... params) {

		try {
			String authUrl;
			// This callback URI's scheme must match the one RequestToken.onNewIntent checks, or
			// the verifier never comes back.
			authUrl = provider.retrieveRequestToken(consumer, "x-oauthflow-twitter://callback");
			// NO_HISTORY keeps the authorization page out of the back stack once the callback
			// returns.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authUrl)).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_FROM_BACKGROUND));
		}
		catch (Exception e) {
			e.getStackTrace();
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchRequestToken((Void[]) params);
	}

}
