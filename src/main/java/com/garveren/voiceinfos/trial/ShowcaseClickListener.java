/*
 * Advances the intro showcase by one step per click, using the activity's showcaseIndex as the
 * step counter. Step 0 points at the refresh button, and step 1 points at the play slider and
 * relabels the button to close. Step 2 hides the showcase, loads the cart and re-enables the
 * controls. Every click increments the index, so clicks after the third do nothing else.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

class ShowcaseClickListener implements View.OnClickListener {
    final VoiceInfosActivity activity;

    ShowcaseClickListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showcaseIndex == 0) {
            activity.showcaseView.setShowcase(new ViewTarget(activity.findViewById(R.id.refreshButton)), true);
            activity.showcaseView.setContentTitle(activity.getString(R.string.intro_sv_refresh_heading));
            activity.showcaseView.setContentText(activity.getString(R.string.intro_sv_refresh));
        } else if (activity.showcaseIndex == 1) {
            activity.showcaseView.setShowcase(new ViewTarget(activity.findViewById(R.id.ButtonSlider)), true);
            activity.showcaseView.setContentTitle(activity.getString(R.string.intro_sv_play_heading));
            activity.showcaseView.setContentText(activity.getString(R.string.intro_sv_play));
            activity.showcaseView.setButtonText(activity.getString(R.string.intro_sv_close));
        } else if (activity.showcaseIndex == 2) {
            activity.showcaseView.hide();
            activity.loadCart();
            // The progress bar shows while the icons and slider are enabled and unlocked but stay
            // invisible.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBarText.setVisibility(View.VISIBLE);
            activity.openSettingsIcon.setVisibility(View.INVISIBLE);
            activity.openElementsIcon.setVisibility(View.INVISIBLE);
            activity.buttonSlider.setVisibility(View.INVISIBLE);
            activity.openSettingsIcon.setEnabled(true);
            activity.openElementsIcon.setEnabled(true);
            activity.buttonSlider.unlock();
            // Screen orientation is freed only when the tour ends.
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        activity.showcaseIndex++;
    }
}
