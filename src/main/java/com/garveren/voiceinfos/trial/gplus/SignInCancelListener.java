/*
 * Negative button of the sign-in dialog shown when Google Play Services is unavailable; it only
 * cancels the dialog.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.content.DialogInterface;

class SignInCancelListener implements DialogInterface.OnClickListener {
    final GPlus_Main_Settings settings;

    SignInCancelListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
