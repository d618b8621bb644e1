/* Stand-in for linkedin-j's schema Person: the "person" object of an update; missing keys are null. */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Person {

	private final JSONObject json;

	Person(JSONObject json) {
		this.json = json;
	}

	static String text(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	public String getFirstName() {
		return text(json, "firstName");
	}

	public String getLastName() {
		return text(json, "lastName");
	}

	public String getPictureUrl() {
		return text(json, "pictureUrl");
	}

	public CurrentShare getCurrentShare() {
		return json.optJSONObject("currentShare") == null ? null : new CurrentShare(json.optJSONObject("currentShare"));
	}
}
