package com.garveren.voiceinfos.trial;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * Dialog key listener that maps the back key to web-history navigation while the WebView has pages
 * to go back to.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
	

    private final WebView webView;
    
    
   BackKeyListener(WebView webView) {
        this.webView = webView;
    }
   
	
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false once history is empty lets the dialog apply its default back handling.
        // One press sends a down and an up event; only the down goes back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
    
}
