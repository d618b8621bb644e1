/*
 * Opens the InfosTab screen when the privacy policy text is tapped; the login screen is not
 * finished, so Back returns to it.
 */
package com.garveren.voiceinfos.trial.intro;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.settings.InfosTab;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final LoginClass loginActivity;

    PrivacyPolicyClickListener(LoginClass loginActivityParam) {
        this.loginActivity = loginActivityParam;
    }


    @Override
    public void onClick(View v) {
        loginActivity.startActivity(new Intent(loginActivity,
                InfosTab.class));
    }
}
