/*
 * Receives the status of the revokeAccessAndDisconnect call made in onConnected; onResult ignores
 * it, so the screen carries on the same whatever the outcome.
 */
package com.garveren.voiceinfos.trial.gplus;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class RevokeAccessCallback implements ResultCallback<Status> {
    final GPlus_Main_Settings settings;

    RevokeAccessCallback(GPlus_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onResult(Status status) {
    }
}
