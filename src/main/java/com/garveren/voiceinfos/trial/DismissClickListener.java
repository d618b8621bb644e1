/*
 * Dialog button handler that does nothing; the dialog closes through its own button handling.
 */
package com.garveren.voiceinfos.trial;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
