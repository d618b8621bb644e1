/* Stand-in for linkedin-j's schema Update: one entry of "values". */
package com.google.code.linkedinapi.schema;

import org.json.JSONObject;

public class Update {

	private final JSONObject json;

	Update(JSONObject json) {
		this.json = json;
	}

	/** The update itself holds the content's keys. */
	public UpdateContent getUpdateContent() {
		return new UpdateContent(json);
	}
}
