/*
 * Sends a tap on the change-account button to changeAccount, which makes the network and Play
 * Services checks.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.view.View;

class ChangeAccountClickListener implements View.OnClickListener {
    final GPlus_Main_Settings settings;

    ChangeAccountClickListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.changeAccount();
    }
}
