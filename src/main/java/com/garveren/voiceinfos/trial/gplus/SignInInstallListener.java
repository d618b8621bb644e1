/*
 * Positive button of the sign-in dialog shown when Play Services is missing; it opens the
 * services' store page through openPlayStore.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.content.DialogInterface;

class SignInInstallListener implements DialogInterface.OnClickListener {
    final GPlus_Main_Settings settings;

    SignInInstallListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.openPlayStore(settings);
    }
}
