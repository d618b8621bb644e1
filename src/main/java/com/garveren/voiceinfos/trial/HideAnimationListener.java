/*
 * Animation callback that acts only when its animation ends. It hides the mic icon, shows the
 * title again, clears micRaised and stops SpeechService. The start and repeat callbacks do
 * nothing.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.garveren.voiceinfos.trial.speech.SpeechService;

class HideAnimationListener implements Animation.AnimationListener {
    final VoiceInfosActivity activity;

    HideAnimationListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.micIcon.setVisibility(View.INVISIBLE);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.micRaised = false;

        // SpeechService keeps running until the animation has finished, because the stop is issued
        // only here.
        Intent intent = new Intent(activity, SpeechService.class);
        activity.stopService(intent);
    }
}
