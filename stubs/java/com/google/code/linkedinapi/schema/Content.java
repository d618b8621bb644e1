/* Stand-in for linkedin-j's schema Content: the text and image of a share; missing keys are null. */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Content {

	private final JSONObject json;

	Content(JSONObject json) {
		this.json = json;
	}

	public String getDescription() {
		return Person.text(json, "description");
	}

	public String getSubmittedImageUrl() {
		return Person.text(json, "submittedImageUrl");
	}
}
