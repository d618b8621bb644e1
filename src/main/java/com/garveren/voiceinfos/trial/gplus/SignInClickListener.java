/*
 * Sends a tap on the sign-in button to signIn, which checks for a network before doing anything.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final GPlus_Main_Settings settings;

    SignInClickListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.signIn();
    }
}
