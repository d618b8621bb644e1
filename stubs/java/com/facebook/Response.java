/* Stand-in for the Facebook SDK 3.x Response: the raw body of a Graph GET, or the error that ended it. */
package com.facebook;

public class Response {

	private final Request request;
	private final String rawResponse;
	private final Exception error;

	Response(Request request, String rawResponse, Exception error) {
		this.request = request;
		this.rawResponse = rawResponse;
		this.error = error;
	}

	/** Null when the server answered 200. */
	public Exception getError() {
		// The SDK's getError returns a FacebookRequestError, not an Exception.
		return error;
	}

	public Request getRequest() {
		return request;
	}

	public String getRawResponse() {
		return rawResponse;
	}
}
