/*
 * Stand-in for linkedin-j's LinkedInOAuthServiceFactory: makes stand-in OAuth services (see
 * LinkedInOAuthService). Consumer key, secret and scope are not used, as nobody is signed in.
 */
package com.google.code.linkedinapi.client.oauth;

public class LinkedInOAuthServiceFactory {

	public static LinkedInOAuthServiceFactory getInstance() {
		return new LinkedInOAuthServiceFactory();
	}

	public LinkedInOAuthService createLinkedInOAuthService(String consumerKey, String consumerSecret) {
		return new LinkedInOAuthService();
	}

	public LinkedInOAuthService createLinkedInOAuthService(String consumerKey, String consumerSecret, String scope) {
		return new LinkedInOAuthService();
	}
}
