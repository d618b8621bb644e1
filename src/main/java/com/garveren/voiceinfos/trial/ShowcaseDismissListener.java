/*
 * Click handler that ends the showcase only while showcaseIndex is 0: it hides the view, enables
 * the add-to-cart button and frees screen orientation. Every click advances the index, so later
 * clicks change nothing else.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

class ShowcaseDismissListener implements View.OnClickListener {
    final VoiceInfosActivity activity;

    ShowcaseDismissListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showcaseIndex == 0) {
            activity.showcaseView.hide();
            activity.addCartButton.setEnabled(true);
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        activity.showcaseIndex++;
    }
}
