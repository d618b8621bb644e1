/*
 * Records that the Facebook login button was pressed; LoginClass.onActivityResult enables Facebook
 * only when this flag and the fetched-user-info flag are both set.
 */
package com.garveren.voiceinfos.trial.intro;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
        final LoginClass loginActivity;

        FacebookLoginClickListener(LoginClass loginActivityParam) {
            this.loginActivity = loginActivityParam;
        }

        @Override
        public void onClick(View v) {
            loginActivity.facebookClicked = true;
        }
}
