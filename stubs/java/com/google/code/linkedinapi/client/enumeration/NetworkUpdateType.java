/* Stand-in for linkedin-j's NetworkUpdateType: the update types asked for, by their API code. */
package com.google.code.linkedinapi.client.enumeration;

public enum NetworkUpdateType {

	SHARED_ITEM("SHAR");

	private final String fieldName;

	NetworkUpdateType(String fieldName) {
		this.fieldName = fieldName;
	}

	public String fieldName() {
		return fieldName;
	}
}
