/*
 * Dialog callback that LoginClass passes to the Facebook UI lifecycle helper on each activity
 * result; both handlers do nothing, so dialog outcomes do not change the login flow.
 */
package com.garveren.voiceinfos.trial.intro;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class FacebookDialogCallback implements FacebookDialog.Callback {
    final LoginClass loginActivity;

    FacebookDialogCallback(LoginClass loginActivityParam) {
        this.loginActivity = loginActivityParam;
    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {

    }

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
    }

}
