/*
 * Click listener that hands the pop-up WebView's current address to whatever app handles
 * ACTION_VIEW.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

/**
 * Opens the page the pop-up browser shows in an outside browser.
 */
class OpenInBrowserListener implements View.OnClickListener {
    private final WebView webView;
    private final Context context;

    OpenInBrowserListener(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The URL is read at click time, so a link followed inside the pop-up is what opens, not
        // the first page loaded.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl())));
    }
}
