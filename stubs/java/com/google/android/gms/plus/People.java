/* Stand-in for Google Play services' People API (Plus.PeopleApi); see Plus for the JSON it reads. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import org.json.JSONArray;

import java.util.ArrayList;

public class People {

	private GoogleApiClient lastClient;
	private Person lastPerson;

	public static class LoadPeopleResult {
		private final Status status;
		private final PersonBuffer personBuffer;

		LoadPeopleResult(Status status, PersonBuffer personBuffer) {
			this.status = status;
			this.personBuffer = personBuffer;
		}

		public Status getStatus() {
			return status;
		}

		public PersonBuffer getPersonBuffer() {
			return personBuffer;
		}
	}

	public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken) {
		ArrayList<Person> people = new ArrayList<Person>();
		int code = 0;
		try {
			JSONArray items = Plus.get(client, "me/people/visible").getJSONArray("items");
			for (int i = 0; i < items.length(); i++)
				people.add(new Person(items.getJSONObject(i)));
		} catch (Exception e) {
			people.clear();
			code = 7;
		}
		return new PendingResult<LoadPeopleResult>(new LoadPeopleResult(new Status(code), new PersonBuffer(people)));
	}

	/** Fetched once per client; null when the fetch fails. */
	public synchronized Person getCurrentPerson(GoogleApiClient client) {
		if (client != lastClient) {
			lastClient = client;
			try {
				lastPerson = new Person(Plus.get(client, "me"));
			} catch (Exception e) {
				lastPerson = null;
			}
		}
		return lastPerson;
	}
}
