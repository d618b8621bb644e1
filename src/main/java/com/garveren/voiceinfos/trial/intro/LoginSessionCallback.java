/*
 * Facebook session status callback handed to the UI lifecycle helper; it ignores every state
 * change, so Facebook login is detected through UserInfoCallback and onActivityResult.
 */
package com.garveren.voiceinfos.trial.intro;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginSessionCallback implements Session.StatusCallback {

    final LoginClass loginActivity;

    LoginSessionCallback(LoginClass loginActivityParam) {
        this.loginActivity = loginActivityParam;
    }


    @Override
    public void call(Session session, SessionState state, Exception exception) {

    }
}
