/*
 * Called by the Facebook login button when user info arrives; sets the flag that onActivityResult
 * needs, along with facebookClicked, before enabling Facebook.
 */
package com.garveren.voiceinfos.trial.intro;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

class UserInfoCallback implements LoginButton.UserInfoChangedCallback {
    final LoginClass loginActivity;

    UserInfoCallback(LoginClass loginActivityParam) {
        this.loginActivity = loginActivityParam;
    }

    @Override
    public void onUserInfoFetched(GraphUser user) {
        loginActivity.facebookInfoFetched = true;
    }

}
