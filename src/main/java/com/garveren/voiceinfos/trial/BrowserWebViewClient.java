/*
 * Ties the page loads of a WebView to one ProgressDialog: the dialog is shown with a loading
 * message when a page starts and dismissed when it finishes.
 */
package com.garveren.voiceinfos.trial;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the shared progress dialog while a page loads in the pop-up browser. Links stay in the
 * pop-up.
 */
class BrowserWebViewClient extends WebViewClient {
    private final ProgressDialog dialog;
    private final Context context;

    BrowserWebViewClient(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cancelable, so cancelling stops the load through WebViewCancelListener.
        dialog.setCancelable(true);
        dialog.setMessage(context.getResources().getString(R.string.Load) + "...");
        // A new load can start while the dialog is still up; the check keeps it from being shown
        // twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The finish can arrive after the dialog was cancelled, so it is dismissed only if still
        // showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
