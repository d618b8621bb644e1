/* Stand-in for linkedin-j's schema Network: the network updates document (see LinkedInApiClient). */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Network {

	private final JSONObject json;

	public Network(JSONObject json) {
		this.json = json;
	}

	public Updates getUpdates() {
		return new Updates(json.optJSONArray("values"));
	}
}
