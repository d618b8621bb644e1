/*
 * Routes a click to enableSyncIfOnline on the Twitter_Main_Settings instance passed in at
 * construction.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.view.View;

class LogoutClickListener implements View.OnClickListener{

    final Twitter_Main_Settings settings;

    LogoutClickListener(Twitter_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.enableSyncIfOnline();
    }
}
