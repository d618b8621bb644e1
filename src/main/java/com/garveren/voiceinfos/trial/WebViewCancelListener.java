/*
 * Dialog cancel handler that stops the given WebView's current page load, so cancelling the
 * progress dialog also halts loading.
 */
package com.garveren.voiceinfos.trial;

import android.content.DialogInterface;
import android.webkit.WebView;

class WebViewCancelListener implements DialogInterface.OnCancelListener {
    private final WebView webView;

    WebViewCancelListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        webView.stopLoading();
    }
}
