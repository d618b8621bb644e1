/*
 * Used as a launcher rather than a check. It builds VoiceInfosActivity, reports the next activity
 * the app starts and opens the bottom drawer. It then walks the view tree to print visible texts
 * and draws the decor view into a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.garveren.voiceinfos.trial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the manifest's Application and VoiceInfosActivity, brought to resumed
 * as Android would. Prints the texts the screen shows and the activity the app asks for next, and
 * writes target/main-screen.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// setup() brings the activity through create, start, resume and visible, so the decor view
		// is laid out and has a size for the bitmap.
		Activity activity = Robolectric.buildActivity(VoiceInfosActivity.class).setup().get();
		// Null when nothing was started during setup.
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		System.out.println("Activity the app asks for: " + (next == null ? "none" : next.getComponent().getClassName()));
		// The player buttons sit in the bottom drawer: open it, as a tap on its handle does.
		((SlidingDrawer) activity.findViewById(R.id.ButtonSlider)).open();
		View root = activity.getWindow().getDecorView();
		System.out.println("Application: " + activity.getApplication().getClass().getName());
		System.out.println("Screen texts:");
		printTexts(root);
		// The bitmap matches the decor view's size, and draw() renders the whole view tree into
		// it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		// The file goes under the working directory's target folder, which must already exist;
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Unlike MainScreenTest.shown(), this prints every visible non-empty text depth first,
		// including texts that other views cover.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
