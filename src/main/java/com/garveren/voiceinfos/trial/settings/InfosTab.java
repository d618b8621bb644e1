/*
 * Activity that shows the page named by the eula_link string in a WebView whose client handles
 * auth and links, with buttons for the licenses and for closing.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

/**
 * Legal infos and privacy policy page, with a button to the licenses.
 */
public class InfosTab extends Activity {
	ImageView backImage;
	TextView titleView;
	WebView webView;
	Button licensesButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before setContentView, since window features must be requested before any content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_infos_tab);

		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		webView = (WebView) findViewById(R.id.InfosWebView);
		licensesButton = (Button) findViewById(R.id.open_licenses);
		backImage = (ImageView) findViewById(R.id.settings_back);

		// The client answers the page's auth challenge and sends links to an outside browser.
		webView.setWebViewClient(new InfosWebViewClient(this));
		// Loaded after the client is set, so even this first load goes through it.
		webView.loadUrl(getResources().getString(R.string.eula_link));

		licensesButton.setOnClickListener(new InfosLicensesClickListener(this));
		backImage.setOnClickListener(new InfosCloseClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			// The wrapped context is attached before onCreate, so the layout is inflated against
			// it.
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

}
