/* Stand-in for linkedin-j's LinkedInApiClientException: an unchecked error of an API call. */
package com.google.code.linkedinapi.client;

public class LinkedInApiClientException extends RuntimeException {

	public LinkedInApiClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
