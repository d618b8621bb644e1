/*
 * Updates the activity's play button, title, list position and toasts from broadcasts whose
 * "TTSService" extra names an event. Each value is tested by a separate if, so an unknown value
 * does nothing. The data shown comes from AppConstants and AppSettings, not from the intent.
 */
package com.garveren.voiceinfos.trial;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.settings.AppSettings;

class TtsMessageReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;

    TtsMessageReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    /**
     * The NewApi suppression covers smoothScrollToPositionFromTop, which is guarded by the SDK
     * check below.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "";
        if (intent != null) {
            message = intent.getStringExtra("TTSService");
            if (message.equals("StopButton")) {
                activity.playButton.setImageResource(R.drawable.stop_button);
            }

            if (message.equals("PlayButton")) {
                activity.playButton.setImageResource(R.drawable.play_button);
            }

            if (message.equals("TitleDisplay")) {
                // When the stored title equals the localized not-available text, the display is
                // blanked instead of showing that text.
                if (AppConstants.titleDisplay.equals(activity.getResources().getString(R.string.tag_not_available)))
                    activity.titleDisplay.setText("");
                else
                    activity.titleDisplay.setText(AppConstants.titleDisplay);
            }

            if (message.equals("LockJumpButtons")) {
                // initialized takes the value AppConstants.isReady has at the time of the
                // broadcast.
                activity.initialized = AppConstants.isReady;
            }

            if (message.equals("ListScroll")) {
                // Settings are loaded before the list scrolls to counter. Scrolling happens only
                // when listScroll is on.
                activity.loadSettings();
                if (AppSettings.listScroll) {
                    // Below Honeycomb, smoothScrollToPositionFromTop is not available, so the list
                    // jumps to counter with setSelection instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        activity.voiceInfosList.smoothScrollToPositionFromTop(AppConstants.counter, 0);
                    } else {
                        activity.voiceInfosList.setSelection(AppConstants.counter);
                    }
                }
            }

            // Each of these three events shows a fixed localized string for a short duration.
            if (message.equals("TagNotAvailable")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.tag_not_available), Toast.LENGTH_SHORT).show();
            }
            if (message.equals("TagEmpty")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.tag_empty), Toast.LENGTH_SHORT).show();
            }
            if (message.equals("SpeechRecogNoResult")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.speech_recog_no_result), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
