/*
 * Stand-in for Google Play services' Plus. People data are fetched as JSON over HTTP from the
 * address in the app's string resource gplus_api_link_people (looked up by name through the
 * client's Context):
 *   GET <gplus_api_link_people>me/people/visible
 *     {"items":[{"id":"..","displayName":"..","objectType":"person"|"page"}, ...]}
 *   GET <gplus_api_link_people>me
 *     {"id":"..","displayName":"..","objectType":"person","gender":"male"|"female",
 *      "birthday":"..","ageRange":"..","currentLocation":".."}
 * Anything but HTTP 200 with such a document gives status code 7 (network error) for the list and
 * no current person.
 */
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public final class Plus {

	public static final Object API = new Object();
	public static final Object SCOPE_PLUS_LOGIN = new Object();
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	static JSONObject get(GoogleApiClient client, String path) throws Exception {
		Context c = client.getContext();
		HttpURLConnection con = (HttpURLConnection) new URL(c.getString(c.getResources()
				.getIdentifier("gplus_api_link_people", "string", c.getPackageName())) + path).openConnection();
		if (con.getResponseCode() != 200)
			throw new IOException("HTTP " + con.getResponseCode());
		return new JSONObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}
}
