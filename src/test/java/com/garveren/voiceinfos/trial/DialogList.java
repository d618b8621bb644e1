package com.garveren.voiceinfos.trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/** Runs a click that opens a dialog in the background and waits for that dialog's list. */
public final class DialogList {

	public static ListView open(Runnable click, int listId) throws InterruptedException {
		Dialog before = ShadowDialog.getLatestDialog();
		click.run();
		View list = null;
		for (int i = 0; i < 200 && list == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowDialog.getLatestDialog() != before) list = ShadowDialog.getLatestDialog().findViewById(listId);
		}
		return (ListView) list;
	}
}
