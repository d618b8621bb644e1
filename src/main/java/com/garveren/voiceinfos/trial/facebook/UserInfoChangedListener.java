package com.garveren.voiceinfos.trial.facebook;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

/**
 * Facebook LoginButton callback. The fetched user is never read; every fetch marks the settings
 * screen as connected.
 */
class UserInfoChangedListener implements LoginButton.UserInfoChangedCallback {
    final Facebook_Main_Settings settings;

    UserInfoChangedListener(Facebook_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onUserInfoFetched(GraphUser graphUser) {
        settings.markConnected();
    }
}
