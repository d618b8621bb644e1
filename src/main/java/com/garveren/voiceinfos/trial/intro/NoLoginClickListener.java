/*
 * Skip-login handler: opens the intro slider, which also finishes the login screen, without
 * enabling any source.
 */
package com.garveren.voiceinfos.trial.intro;

import android.view.View;

class NoLoginClickListener implements View.OnClickListener {

        final LoginClass loginActivity;

        NoLoginClickListener(LoginClass loginActivityParam) {
            this.loginActivity = loginActivityParam;
        }

        @Override
        public void onClick(View v) {

            loginActivity.goToSlider();
        }
}
