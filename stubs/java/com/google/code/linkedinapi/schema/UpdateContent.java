/* Stand-in for linkedin-j's schema UpdateContent: the person of an update, or null. */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class UpdateContent {

	private final JSONObject json;

	UpdateContent(JSONObject json) {
		this.json = json;
	}

	public Person getPerson() {
		return json.optJSONObject("person") == null ? null : new Person(json.optJSONObject("person"));
	}
}
