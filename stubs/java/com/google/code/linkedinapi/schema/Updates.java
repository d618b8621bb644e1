/* Stand-in for linkedin-j's schema Updates: the list of updates; an entry that is no object is null. */
package com.google.code.linkedinapi.schema;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class Updates {

	private final JSONArray values;

	Updates(JSONArray values) {
		this.values = values;
	}

	public List<Update> getUpdateList() {
		List<Update> list = new ArrayList<Update>();
		for (int i = 0; values != null && i < values.length(); i++)
			list.add(values.optJSONObject(i) == null ? null : new Update(values.optJSONObject(i)));
		return list;
	}
}
