/*
 * Negative button of the custom-feed dialog: it only cancels the dialog, so nothing typed into the
 * title or link fields is stored.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.DialogInterface;

class CustomFeedCancelListener implements
		DialogInterface.OnClickListener {
    final DialogFeedClickListener parent;

    CustomFeedCancelListener(DialogFeedClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
