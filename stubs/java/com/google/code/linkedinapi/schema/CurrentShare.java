/* Stand-in for linkedin-j's schema CurrentShare: the "currentShare" object of a person. */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class CurrentShare {

	private final JSONObject json;

	CurrentShare(JSONObject json) {
		this.json = json;
	}

	/** The share itself holds the content's keys. */
	public Content getContent() {
		return new Content(json);
	}
}
