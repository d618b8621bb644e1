/*
 * Receives each single-page feed response from fetchFeed and passes its raw JSON and the context
 * to parseFeedPosts. Responses carrying an error are dropped, and JSON errors are only printed,
 * leaving the lists unchanged.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.content.Context;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FeedCallback implements Request.Callback {
	
	private final Context appContext;
	final FacebookSource source;

	FeedCallback(FacebookSource source, Context ctx) {
		this.source = source;
		this.appContext = ctx;
	}
	
	@Override
	public void onCompleted(Response response) {
		if (response.getError() == null) {
			try {
				source.parseFeedPosts(new JSONObject(response.getRawResponse()), appContext);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
