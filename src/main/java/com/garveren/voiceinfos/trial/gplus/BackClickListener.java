/*
 * Back button of the Google+ settings screen: it starts VoiceInfosActivity, then finishes the
 * settings activity so that it leaves the back stack.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackClickListener implements View.OnClickListener {
    final GPlus_Main_Settings settings;

    BackClickListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(final View btn) {
        settings.startActivity(new Intent(settings, VoiceInfosActivity.class));
        settings.finish();
    }
}
