/*
 * Stores raw Graph responses in the source according to request path. The likes list goes to both
 * likesJson and feedJson, since it serves profile saving and page choice; the profile goes to
 * profileJson.
 */
package com.garveren.voiceinfos.trial.facebook;

import com.facebook.Request;
import com.facebook.Response;

class LikesCallback implements Request.Callback {
		
		final FacebookSource source;

		LikesCallback(FacebookSource source) {
			this.source = source;
		}
		
		@Override
		public void onCompleted(Response response) {
			if (response.getError() == null) {
				if (response.getRequest().getGraphPath().equals("/me/likes")) {
					source.likesJson = response.getRawResponse();
					source.feedJson  = response.getRawResponse();
				} else if (response.getRequest().getGraphPath().equals("/me/")) {
					source.profileJson = response.getRawResponse();
				}
			}
		}

	}
