/*
 * Positive button of the missing Google Play Services prompt, which opens the services' store
 * listing through LoginClass.openPlayStoreListing.
 */
package com.garveren.voiceinfos.trial.intro;

import android.content.DialogInterface;

class GooglePlayInstallListener implements DialogInterface.OnClickListener {
        final LoginClass loginActivity;

    GooglePlayInstallListener(LoginClass loginActivityParam) {
            this.loginActivity = loginActivityParam;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            loginActivity.openPlayStoreListing(loginActivity);
        }
}
