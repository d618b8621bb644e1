/*
 * Google+ button handler: sets the click flag first, so it is already true when results reach
 * onActivityResult, then starts the connection attempt.
 */
package com.garveren.voiceinfos.trial.intro;

import android.view.View;

class GplusLoginClickListener implements View.OnClickListener {
    final LoginClass loginActivity;

    GplusLoginClickListener(LoginClass loginActivityParam) {
        this.loginActivity = loginActivityParam;
    }

    @Override
    public void onClick(View v) {
        loginActivity.gplusClicked = true;
        loginActivity.startGplusLogin();
    }
}
