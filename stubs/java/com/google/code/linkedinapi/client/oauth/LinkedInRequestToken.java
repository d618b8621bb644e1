/* Stand-in for linkedin-j's LinkedInRequestToken: the address of the page that authorizes it. */
package com.google.code.linkedinapi.client.oauth;

public class LinkedInRequestToken {

	private final String authorizationUrl;

	LinkedInRequestToken(String authorizationUrl) {
		this.authorizationUrl = authorizationUrl;
	}

	public String getAuthorizationUrl() {
		return authorizationUrl;
	}
}
