/*
 * Stand-in for linkedin-j's LinkedInApiClient (LinkedIn REST API v1). Nothing is signed; the
 * network updates are fetched as JSON over HTTP from the base address in the system property
 * linkedin.api.base (default http://127.0.0.1:8642/linkedin):
 *   GET <base>/v1/people/~/network/updates?type=SHAR&start=1&count=6
 *     {"values":[{"updateKey":"..","timestamp":..,
 *                 "person":{"firstName":"..","lastName":"..","pictureUrl":"..",
 *                           "currentShare":{"description":"..","submittedImageUrl":".."}}}, ...]}
 * Only the keys under "person" are read; a missing key reads as null, a missing "values" as no
 * updates. type, start and count are passed on as the API took them (a server may ignore them).
 * No answer, anything but HTTP 200 with such a document, or a token with an empty token or secret
 * (nobody signed in) throws LinkedInApiClientException.
 */
package com.google.code.linkedinapi.client;

import com.google.code.linkedinapi.client.enumeration.NetworkUpdateType;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Network;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.Set;

public class LinkedInApiClient {

	private final LinkedInAccessToken accessToken;

	LinkedInApiClient(LinkedInAccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public Network getNetworkUpdates(Set<NetworkUpdateType> updateTypes, int start, int count) {
		if (accessToken.getToken() == null || accessToken.getToken().length() == 0
				|| accessToken.getTokenSecret() == null || accessToken.getTokenSecret().length() == 0)
			throw new LinkedInApiClientException("Not signed in", null);
		String url = System.getProperty("linkedin.api.base", "http://127.0.0.1:8642/linkedin") + "/v1/people/~/network/updates?";
		for (NetworkUpdateType type : updateTypes)
			url += "type=" + type.fieldName() + "&";
		url += "start=" + start + "&count=" + count;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			if (con.getResponseCode() != 200)
				throw new IOException("HTTP " + con.getResponseCode());
			return new Network(new JSONObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
		} catch (Exception e) {
			throw new LinkedInApiClientException(e.toString(), e);
		}
	}
}
