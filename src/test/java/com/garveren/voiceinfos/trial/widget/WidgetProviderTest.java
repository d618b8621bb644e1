/*
 * Robolectric tests of the home-screen widget: a missed call from PhoneProvider is loaded through
 * MissedCallsModule, and the rows that WidgetService's factory builds are checked for their
 * content, their clicks and the widget's buttons. The first test also follows a widget update
 * through the provider and the factory's reload. The second checks that a weather channel with no
 * data at the front of the cart still leaves the calls row after it.
 */
package com.garveren.voiceinfos.trial.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.speech.SpeechService;
import com.garveren.voiceinfos.trial.tts.TTSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void showsTheCartsChannelsAndItsButtonsDoWhatTheyShow() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann");
		new MissedCallsModule().setActive(app, false);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider.class, R.layout.widget));
		ListView list = widget.findViewById(R.id.WidgetList);
		RemoteViewsFactory rows = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
		// One row for Ann's single missed call; after Bob's call below, the same factory gives 2.
		assertEquals(1, rows.getCount());
		// The launcher's list adapter marks each row as a collection item and shows it in the list.
		RemoteViews rowViews = rows.getViewAt(0);
		rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
		final View row = rowViews.apply(app, list);
		// The adapter makes the list host the applied row, and measure and layout then attach it
		// as a child, so the row's clicks run from inside the list as they would on a launcher.
		list.setAdapter(new ArrayAdapter<String>(app, 0, new String[] {""}) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return row;
			}
		});
		list.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		list.layout(0, 0, 400, 400);
		assertEquals(app.getString(R.string.calls), text(row, R.id.listheader_title));
		assertEquals("Ann", text(row, R.id.content));

		widget.findViewById(R.id.WidgetTitle).performClick();
		assertEquals(VoiceInfosActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		row.findViewById(R.id.content).performClick();
		assertEquals(VoiceInfosActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Earlier started services are cleared so that the next one read is the mic's.
		shadowOf(app).clearStartedServices();
		widget.findViewById(R.id.widget_mic).performClick();
		Intent mic = shadowOf(app).getNextStartedService();
		assertEquals(TTSService.WIDGET_SPEECH_ACTION, mic.getAction());
		// Running TTSService with the mic's intent is what starts SpeechService; the widget click
		// alone starts only TTSService.
		Robolectric.buildService(TTSService.class, mic).create().startCommand(0, 1);
		assertEquals(SpeechService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// A load's widget update reaches the provider, and the list reloads the channel's rows.
		PhoneProvider.missedCalls(app, "Bob");
		new MissedCallsModule().setActive(app, false);
		AppUtils.sendWidgetUpdate(app);
		// The widget update is delivered on the main looper; idling it lets the provider run and
		// start TTSService with IS_SPEAKING_ACTION.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TTSService.IS_SPEAKING_ACTION, shadowOf(app).getNextStartedService().getAction());
		// onDataSetChanged reloads the rows and picks up Bob's call.
		rows.onDataSetChanged();
		assertEquals(2, rows.getCount());
	}

	@Test
	public void aWeatherChannelWithoutDataKeepsTheChannelsAfterIt() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann");
		new MissedCallsModule().setActive(app, false);
		// Weather goes to the front of the static cart and is saved, so the factory created next
		// starts with it.
		AppSettings.indexCart.add(0, app.getString(R.string.weather));
		AppSettings.dirty = true;
		AppSettings.savePreferences(app);
		RemoteViewsFactory rows = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
		// Weather still takes row 0 without data, and the calls row follows at index 1.
		assertEquals(2, rows.getCount());
		assertEquals("Ann", text(rows.getViewAt(1).apply(app, null), R.id.content));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
