/*
 * Negative button of the Google Play Services prompt in LoginClass; it only cancels the dialog,
 * leaving the login screen as it was.
 */
package com.garveren.voiceinfos.trial.intro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
        final LoginClass loginActivity;

        DialogCancelListener(LoginClass loginActivityParam) {
            this.loginActivity = loginActivityParam;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
}
