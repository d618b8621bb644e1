/*
 * Walks the first-run flow. The main screen sends the user to LoginClass, which leads to
 * SliderClass; back on the main screen, a ShowcaseView's steps end with a default cart and the
 * list shown. Each screen is built from the intent the previous one started, taken from
 * Robolectric's started-activity queue. AsyncTasks run inline, so loading happens during the
 * clicks. The other tests check that a Facebook or Google+ login adds that channel to the active
 * names.
 */
package com.garveren.voiceinfos.trial.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.settings.InfosTab;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	private static String next(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// Returns null when nothing was started, so a missing start can be asserted.
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The button of the showcase that the main screen lays over its content. */
	private static Button showcaseButton(Activity a) {
		// The showcase is a direct child of the content frame, and the first Button inside it is
		// returned as the step button.
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof ShowcaseView)
				for (int j = 0; j < ((ViewGroup) content.getChildAt(i)).getChildCount(); j++) {
					View v = ((ViewGroup) content.getChildAt(i)).getChildAt(j);
					if (v instanceof Button) return (Button) v;
				}
		return null;
	}

	@Test
	public void aFirstStartLeadsFromTheLoginScreenThroughThePagerAndTheShowcaseToALoadedCart() {
		// AsyncTask work runs on the calling thread, so loads finish before the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<VoiceInfosActivity> main = Robolectric.buildActivity(VoiceInfosActivity.class).setup();
		Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(LoginClass.class.getName(), toLogin.getComponent().getClassName());
		// Paused and stopped as if covered by the login screen, so it can be restarted later.
		main.pause().stop();
		LoginClass login = Robolectric.buildActivity(LoginClass.class, toLogin).setup().get();
		login.findViewById(R.id.privacy_policy).performClick();
		// The privacy policy link opens InfosTab.
		assertEquals(InfosTab.class.getName(), next(login));
		login.findViewById(R.id.no_login).performClick();
		// Skipping login starts the slider and finishes the login screen.
		Intent toSlider = shadowOf(login).getNextStartedActivity();
		assertTrue(login.isFinishing());

		SliderClass slider = Robolectric.buildActivity(SliderClass.class, toSlider).setup().get();
		ViewPager pager = (ViewPager) slider.findViewById(R.id.view_pager);
		assertEquals(4, pager.getAdapter().getCount());
		// Page 2 shows indicator3 filled and indicator1 empty, so the indicators are numbered from
		// 1 and the pages from 0.
		pager.setCurrentItem(2, false);
		assertEquals(R.drawable.intro_page_indicator, shadowOf(slider.indicator3.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.intro_page_indicator_empty, shadowOf(slider.indicator1.getDrawable()).getCreatedFromResId());
		slider.findViewById(R.id.skip).performClick();
		assertTrue(slider.isFinishing());

		main.restart().resume();
		Button step = showcaseButton(main.get());
		// Three clicks step through the showcase, after which the cart holds calls, SMS and
		// calendar in that order.
		for (int i = 0; i < 3; i++) step.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(ctx.getString(R.string.calls), ctx.getString(R.string.sms), ctx.getString(R.string.calendar)), AppSettings.indexCart);
		assertTrue(ctx.getSharedPreferences("RefreshFile", 0).getBoolean("refresh", false));
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.VoiceInfosList).getVisibility());

		VoiceInfosActivity again = Robolectric.buildActivity(VoiceInfosActivity.class).setup().get();
		// A second start no longer leads to the login screen.
		assertNotEquals(LoginClass.class.getName(), next(again));
	}

	@Test
	public void aFacebookLoginOnTheLoginScreenAddsFacebookToTheCart() {
		LoginClass login = Robolectric.buildActivity(LoginClass.class).setup().get();
		login.findViewById(R.id.fb_login).performClick();
		ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
		// Returning RESULT_OK from the started Facebook activity completes the login and moves on
		// to the slider.
		shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, null);
		assertEquals(SliderClass.class.getName(), next(login));
		assertTrue(new ModuleRegistry(ctx).getActiveNames(ctx).contains(ctx.getString(R.string.facebook)));
	}

	@Test
	public void aGooglePlusSignInOnTheLoginScreenAddsGooglePlusToTheCart() {
		LoginClass login = Robolectric.buildActivity(LoginClass.class).setup().get();
		// The Google+ sign-in needs no result round trip; the click alone moves on to the slider.
		login.findViewById(R.id.gplus_login).performClick();
		assertEquals(SliderClass.class.getName(), next(login));
		assertTrue(new ModuleRegistry(ctx).getActiveNames(ctx).contains(ctx.getString(R.string.gplus)));
	}
}
