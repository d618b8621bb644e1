/*
 * Shows a web page inside an alert dialog built from the browserwindow layout. A single WebView is
 * shared by every handler: the open-in-browser button, the refresh button, the back-key listener
 * and the progress dialog's cancel handler all act on it. BrowserWebViewClient receives the same
 * ProgressDialog that the refresh button shows.
 */
package com.garveren.voiceinfos.trial;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.appsflyer.AppsFlyerLib;

public class BrowserDialog {
    public static void showBrowser(String url, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View internetBrowser = inflater.inflate(R.layout.browserwindow, null);
        builder.setView(internetBrowser);
        WebView articleContainer = (WebView) internetBrowser.findViewById(R.id.popupBrowser);
        Button openInBrowser = (Button) internetBrowser.findViewById(R.id.open_in_browser);
        Button refreshBrowser = (Button) internetBrowser.findViewById(R.id.refresh_browser);
        // The refresh button shows this progress dialog, and cancelling it stops the WebView's
        // current load through WebViewCancelListener.
        ProgressDialog pd = new ProgressDialog(context);
        AppsFlyerLib.a(context, "BrowserPopup", "");

        pd.setOnCancelListener(new WebViewCancelListener(articleContainer));
        openInBrowser.setOnClickListener(new OpenInBrowserListener(articleContainer, context));
        refreshBrowser.setOnClickListener(new ReloadClickListener(pd, context, articleContainer));
        // DismissClickListener does nothing itself; the alert dialog closes on its own when its
        // positive button is tapped.
        builder.setPositiveButton(context.getResources().getString(R.string.close), new DismissClickListener());
        builder.setOnKeyListener(new BackKeyListener(articleContainer));
        articleContainer.setWebViewClient(new BrowserWebViewClient(pd, context));
        // Zoom controls, JavaScript and wide-viewport overview mode are all set before loadUrl, so
        // the first page load already uses them.
        articleContainer.getSettings().setBuiltInZoomControls(true);
        articleContainer.getSettings().setJavaScriptEnabled(true);
        articleContainer.getSettings().setUseWideViewPort(true);
        articleContainer.getSettings().setLoadWithOverviewMode(true);
        articleContainer.loadUrl(url);
        builder.show();
    }
}
