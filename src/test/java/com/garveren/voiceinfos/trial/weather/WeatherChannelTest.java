/*
 * Checks the weather channel against SampleServer, a class rule serving weather and location
 * replies for every test, and a geocoder shadow that maps any coordinates to one place. refresh()
 * saves a location if one is given, fetches with setActive, then unbinds so that the spoken items
 * and icon list come from that fetch. The tests cover metric and imperial readings, an unknown
 * place, tapping a day row, searching places in the settings dialog with and without the server,
 * and filling the location from the device's last known position.
 */
package com.garveren.voiceinfos.trial.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.DialogList;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SampleServer;
import com.garveren.voiceinfos.trial.settings.AppSettings;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherChannelTest.DenverGeocoder.class)
public class WeatherChannelTest {

	// The host's geocoder, knowing one place
	@Implements(Geocoder.class)
	public static class DenverGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.US);
			address.setLocality("Denver");
			address.setCountryName("United States");
			return Collections.singletonList(address);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	@ClassRule
	public static final SampleServer SERVER = new SampleServer();

	private WeatherInfo refresh(String location) {
		// A null location keeps the saved one, so a test can refresh after the settings screen
		// changed it.
		if (location != null) AppSettings.getPrefs(context).edit().putString("weather_location", location).commit();
		WeatherInfo weather = new WeatherInfo(context);
		weather.setActive(context, false);
		weather.unbind(context);
		return weather;
	}

	private static String spoken(WeatherInfo weather) {
		// Joins every playlist item with "|" so that one contains or endsWith check can span
		// several items.
		return String.join("|", weather.getSpeechEngine(RuntimeEnvironment.getApplication()).getItems());
	}

	@Test
	public void refreshReadsTodayInTheChosenUnits() {
		WeatherInfo weather = refresh("Portland, OR");
		String spoken = spoken(weather);
		// spoken is passed as the message so a failure prints the whole text. The spacing and
		// double period are matched exactly as the channel produces them.
		assertTrue(spoken, spoken.contains("Weather for Portland, OR. Today it gets up to 16°C and rain. The wind comes from the   north west with 13 kmh.. The humidity is 72 %."));
		ListAdapter days = weather.createAdapter(context, Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(5, days.getCount());
		// The icon list starts with 0, so the first of the five rows has no condition icon.
		assertEquals("[0, " + R.drawable.rain + ", " + R.drawable.chance_of_rain + ", " + R.drawable.partly_sunny + ", " + R.drawable.mostly_sunny + "]", weather.getIconIds().toString());

		ActivityController<Weather_Main_Settings> screen = Robolectric.buildActivity(Weather_Main_Settings.class).setup();
		// Selection 1 in both spinners is what the next refresh reads as °F and mph. Idling
		// delivers the selection callbacks, and pause() saves them.
		screen.get().weatherSpinner.setSelection(1);
		screen.get().unitSpinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		screen.pause();
		spoken = spoken(refresh(null));
		assertTrue(spoken, spoken.contains("up to 61°F and rain. The wind comes from the   north west with 8 mph."));
		// An unknown place still yields items, ending with the name followed by the not-found
		// text.
		assertTrue(spoken(refresh("Atlantis")).endsWith("Weather for Atlantis " + context.getString(R.string.weather_not_found)));
		assertTrue(spoken(refresh("Zürich, CH")).contains("up to 54°F and windy."));
	}

	@Test
	public void aDayRowReadsThatDay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		// the refresh-required row shown before the first refresh, then recycled for a day
		WeatherInfo before = new WeatherInfo(context);
		before.unbind(context);
		View old = before.createAdapter(activity, activity).getView(1, null, list);
		WeatherInfo weather = refresh("Portland, ME");
		list.setAdapter(weather.createAdapter(activity, activity));
		final int[] tapped = {-1};
		// Records the clicked position, which shows that the recycled row still passes clicks to
		// the list.
		list.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
		View row = list.getAdapter().getView(3, old, list);
		assertEquals(0, row.findViewById(R.id.list_weather_day).getLayoutParams().width);
		row.performClick();
		assertEquals(3, tapped[0]);
		// The tap also stores that day's temperature and conditions in PendingValues.primary.
		assertTrue(PendingValues.primary, PendingValues.primary.contains("Temperature: 11°C. Conditions: Rain"));
	}

	// Types a place, clicks search and waits for the location list
	private static ListView search(Weather_Main_Settings screen, String place) throws InterruptedException {
		screen.locationEdit.setText(place);
		// DialogList.open performs the click and returns the dialog's list once it shows.
		return DialogList.open(screen.selectLocationButton::performClick, R.id.weather_dialogbox_listview);
	}

	@Test
	public void searchListsTheMatchesAndAPickIsSaved() throws Exception {
		AppSettings.getPrefs(context).edit().putString("weather_location", "Denver, CO").commit();
		ActivityController<Weather_Main_Settings> controller = Robolectric.buildActivity(Weather_Main_Settings.class).setup();
		Weather_Main_Settings screen = controller.get();
		ListView found = search(screen, "Portland");
		assertEquals(2, found.getCount());
		// Row 1 is the second match, and picking it fills the field with that place.
		found.getChildAt(1).performClick();
		assertEquals("Portland, ME", screen.locationEdit.getText().toString());
		controller.pause();
		// The pick reaches preferences only when the screen pauses.
		assertEquals("Portland, ME", AppSettings.getPrefs(context).getString("weather_location", ""));
		// A query typed in quotes must still find the single place.
		search(screen, "\"Zürich\"").getChildAt(0).performClick();
		assertEquals("Zürich, CH", screen.locationEdit.getText().toString());

		found = search(screen, "Atlantis");
		assertEquals(1, found.getCount());
		found.getChildAt(0).performClick();
		// With no match the list holds one row with the not-found text. Clicking it leaves the
		// typed text in the field.
		assertEquals(context.getString(R.string.location_not_found), WeatherClient.getLocations().get(0));
		assertEquals("Atlantis", screen.locationEdit.getText().toString());

		// without the server the list says so, and its row is no place
		SERVER.after();
		try {
			search(screen, "Portland").getChildAt(0).performClick();
		} finally {
			SERVER.before();
		}
		assertEquals(context.getString(R.string.no_network), WeatherClient.getLocations().get(0));
		assertEquals("Portland", screen.locationEdit.getText().toString());
	}

	// Waits for the locate task's progress dialog to close
	private static void located(Weather_Main_Settings screen) throws InterruptedException {
		// Polls up to 200 times at 25 ms (five seconds), idling the looper so the task's result
		// reaches the screen and closes the dialog.
		for (int i = 0; i < 200 && screen.progressDialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theLocateIconFillsInTheDevicesPlace() throws Exception {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.74);
		here.setLongitude(-104.99);
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// The enabled network provider gets a last known position; the geocoder shadow turns any
		// position into the one place.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// a blank location looks itself up at once
		Weather_Main_Settings screen = Robolectric.buildActivity(Weather_Main_Settings.class).setup().get();
		located(screen);
		assertEquals("Denver, United States", screen.locationEdit.getText().toString());
		// Clearing the field and tapping the icon must repeat the lookup and fill in the same
		// place.
		screen.locationEdit.setText("");
		screen.locateIcon.performClick();
		located(screen);
		assertEquals("Denver, United States", screen.locationEdit.getText().toString());
	}
}
