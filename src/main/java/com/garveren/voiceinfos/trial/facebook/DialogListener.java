/*
 * Receives Facebook dialog results that the settings screen passes on from its activity results.
 * Both handlers are empty, so completion and errors have no effect.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class DialogListener implements FacebookDialog.Callback {
    final Facebook_Main_Settings settings;

    DialogListener(Facebook_Main_Settings settings) {
        this.settings = settings;
    }

	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	}

}
