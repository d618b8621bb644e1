/*
 * Refresh-button handler for the in-dialog browser. It makes the shared progress dialog
 * cancellable with the localized loading text, shows it unless it is already showing, and reloads
 * the WebView.
 */
package com.garveren.voiceinfos.trial;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {
    private final ProgressDialog dialog;
    private final Context context;
    private final WebView webView;

    ReloadClickListener(ProgressDialog dialog, Context context, WebView webView) {
        this.dialog = dialog;
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        // A null dialog only skips the progress display; the reload still happens.
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setMessage((context.getResources().getString(R.string.Load) + "..."));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        webView.reload();
    }
}
