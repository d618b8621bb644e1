/*
 * Negative button of the change-account dialog shown without Play Services; it only cancels the
 * dialog, leaving the account unchanged.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.content.DialogInterface;

class ChangeAccountCancelListener implements DialogInterface.OnClickListener {
    final GPlus_Main_Settings settings;

    ChangeAccountCancelListener(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
