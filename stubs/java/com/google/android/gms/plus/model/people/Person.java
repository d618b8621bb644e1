/* Stand-in for Google Play services' Person, read from one JSON person (see Plus). */
package com.google.android.gms.plus.model.people;

import org.json.JSONObject;

public class Person {

	private final JSONObject json;

	public Person(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getDisplayName() {
		return json.optString("displayName");
	}

	/** 0 person, 1 page. */
	public int getObjectType() {
		return "page".equals(json.optString("objectType")) ? 1 : 0;
	}

	/** 0 male, 1 female, 2 other. */
	public int getGender() {
		String gender = json.optString("gender");
		return "male".equals(gender) ? 0 : "female".equals(gender) ? 1 : 2;
	}

	public String getBirthday() {
		return json.optString("birthday");
	}

	public String getAgeRange() {
		return json.optString("ageRange");
	}

	public String getCurrentLocation() {
		return json.optString("currentLocation");
	}
}
