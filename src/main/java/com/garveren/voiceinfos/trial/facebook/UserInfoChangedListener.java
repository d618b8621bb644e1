package com.garveren.voiceinfos.trial.facebook;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

/**
 * Facebook LoginButton callback. A fetch that brings a user marks the settings screen as
 * connected; a fetch with no user (logged out) does not.
 */
class UserInfoChangedListener implements LoginButton.UserInfoChangedCallback {
    final Facebook_Main_Settings settings;

    UserInfoChangedListener(Facebook_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onUserInfoFetched(GraphUser graphUser) {
        if (graphUser != null) settings.markConnected();
    }
}
