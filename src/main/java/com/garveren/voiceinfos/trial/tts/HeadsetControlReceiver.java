/*
 * Turns media button broadcasts from a headset or remote into service starts. The hook button
 * starts SpeechService, asking for dictation when AppConstants.dictateRequested is set. The seek,
 * skip and play keys start explicit intents with section, track or play/stop actions. Every
 * broadcast carrying a key event is aborted, so lower-priority receivers of the ordered broadcast
 * never see it.
 */
package com.garveren.voiceinfos.trial.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.speech.SpeechService;

public class HeadsetControlReceiver extends BroadcastReceiver {
	static int requestCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			if (keyEvent != null) {

				int keyAction = keyEvent.getAction();

				// Only the press acts; the release skips the switch but still reaches the abort at
				// the end, so one tap starts one service.
				if (keyAction == KeyEvent.ACTION_DOWN) {

					switch (keyEvent.getKeyCode()) {
					case KeyEvent.KEYCODE_HEADSETHOOK:
						if (keyAction == KeyEvent.ACTION_DOWN) {
							Intent i = new Intent(context, SpeechService.class);

							if (AppConstants.dictateRequested) {

								i.putExtra("Dictate", true);
							}

							context.startService(i);

						}
						this.abortBroadcast();
						break;

					// Fast-forward and rewind move by section, while previous and next below use
					// the PREV and NEXT actions.
					case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.NEXTSECTION")));

						break;

					case KeyEvent.KEYCODE_MEDIA_REWIND:
						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.PREVSECTION")));

						break;

					case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.PREV")));

						break;

					case KeyEvent.KEYCODE_MEDIA_NEXT:

						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.NEXT")));

						break;

					// Play, play/pause and stop all send the same PLAY_STOP action.
					case KeyEvent.KEYCODE_MEDIA_PLAY:

						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.PLAY_STOP")));

						break;

					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.PLAY_STOP")));

						break;

					case KeyEvent.KEYCODE_MEDIA_STOP:
						context.startService(AppUtils.createExplicitIntent(context, new Intent(
								"com.garveren.voiceinfos.action.PLAY_STOP")));

						break;
					// Unlisted keys start nothing but are still aborted.
					default:

						break;
					}

				}

				this.abortBroadcast();

			}

		}
	}

}
