/*
 * Stand-in for Google Play services' Person, read from one JSON person (see Plus). d_(), f() and D()
 * keep the one-letter names the app calls; they give "birthday", "ageRange" and "currentLocation".
 */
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

	public String d_() {
		return json.optString("birthday");
	}

	public String f() {
		return json.optString("ageRange");
	}

	public String D() {
		return json.optString("currentLocation");
	}
}
