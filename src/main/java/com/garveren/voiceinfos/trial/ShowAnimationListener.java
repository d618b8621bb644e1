/*
 * Animation callback that acts as soon as its animation starts. It swaps the title for the mic
 * icon, brings the icon in front of other views and sets micRaised. The end and repeat callbacks
 * do nothing.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final VoiceInfosActivity activity;

    ShowAnimationListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // This is done at start rather than at end, so the icon is already visible while it
        // animates.
        activity.titleView.setVisibility(View.INVISIBLE);
        activity.micIcon.setVisibility(View.VISIBLE);
        activity.micIcon.bringToFront();
        activity.micRaised = true;
    }
}
