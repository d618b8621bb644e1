package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.garveren.voiceinfos.trial.settings.AppSettings;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GreetingBuilderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void reset() {
		AppSettings.readHello = true;
		AppSettings.userName = "";
	}

	@Test
	public void greetingNamesTheUserAndEndsWithTheIntro() {
		AppSettings.userName = "Anna";
		String greeting = GreetingBuilder.buildGreeting(context);
		assertTrue(greeting, greeting.contains("Anna. "));
		assertTrue(greeting, greeting.contains(context.getString(R.string.now)));
		assertTrue(greeting, greeting.endsWith(context.getString(R.string.read_infos)));
	}

	@Test
	public void noGreetingWhenSwitchedOff() {
		AppSettings.readHello = false;
		assertEquals("", GreetingBuilder.buildGreeting(context));
	}

	@Test
	public void dateLabelsGiveTheWeekday() {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.DECEMBER, 14, 9, 30);
		long monday = c.getTimeInMillis();
		assertEquals(context.getString(R.string.monday_short), DateLabels.formatDateTime(monday, true, false, context));
		String full = DateLabels.formatDateTime(monday, false, false, context);
		assertTrue(full, full.startsWith(context.getString(R.string.monday) + ", "));
	}
}
