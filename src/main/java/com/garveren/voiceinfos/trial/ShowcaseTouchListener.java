/*
 * Touch handler that hides the showcase, enables the add-to-cart button and frees screen
 * orientation on any touch event.
 */
package com.garveren.voiceinfos.trial;

import android.view.MotionEvent;
import android.view.View;

class ShowcaseTouchListener implements View.OnTouchListener {
    final VoiceInfosActivity activity;

    ShowcaseTouchListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showcaseView.hide();
        activity.addCartButton.setEnabled(true);
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
