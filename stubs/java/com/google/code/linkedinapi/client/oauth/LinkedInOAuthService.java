/*
 * Stand-in for linkedin-j's LinkedInOAuthService. It signs nobody in and asks no server: a request
 * token gets a new random token and the authorization address
 *   <base>/uas/oauth/authorize?oauth_token=<token>&oauth_callback=<callback URL, encoded>
 * where <base> is the system property linkedin.api.base (default http://127.0.0.1:8642/linkedin);
 * a page there may send the browser on to <callback>?oauth_verifier=... The access token is
 * handed out at once, a new random token and secret, whatever the verifier.
 */
package com.google.code.linkedinapi.client.oauth;

import android.net.Uri;

import java.util.UUID;

public class LinkedInOAuthService {

	LinkedInOAuthService() {
	}

	public LinkedInRequestToken getOAuthRequestToken(String callbackUrl) {
		return new LinkedInRequestToken(System.getProperty("linkedin.api.base", "http://127.0.0.1:8642/linkedin")
				+ "/uas/oauth/authorize?oauth_token=" + UUID.randomUUID() + "&oauth_callback=" + Uri.encode(callbackUrl));
	}

	public LinkedInAccessToken getOAuthAccessToken(LinkedInRequestToken requestToken, String oauthVerifier) {
		return new LinkedInAccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
	}
}
