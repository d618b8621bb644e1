/*
 * Shows a headset usage hint as a toast when a headset is plugged in. Each shown hint is counted
 * in the saved headsetManual setting, and hints stop once that count passes 4.
 */
package com.garveren.voiceinfos.trial.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.settings.AppSettings;

public class HeadsetPlugReceiver extends BroadcastReceiver {

	static int plugCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {

			int state = intent.getIntExtra("state", -1);
			switch (state) {
			case 1:

				// every second plug event is skipped
				plugCount++;
				// plugCount goes 1, then 2 and back to 0, so plug-ins one, three, five and so on
				// show the hint; the static count restarts with the process.
				if (plugCount > 1) {

					plugCount = 0;
					break;

				} else {

					AppSettings.loadPreferences(context);
					if (AppSettings.headsetManual <= 4) {

						Toast.makeText(context, context.getResources().getString(R.string.headset_manual_short),
								Toast.LENGTH_LONG).show();

						AppSettings.headsetManual++;
						AppSettings.dirty = true;
						AppSettings.savePreferences(context);

					}

				}

				break;
			// Unplugging (0) and a missing state (-1) do nothing.
			default:

			}

		}

	}
}
