/*
 * Activity that shows a bundled HTML page in a WebView, with a title in the asset font and a back
 * button.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

/**
 * Shows the licenses of the libraries the app uses, from a page bundled in the assets.
 */
public class LicensesTab extends Activity {
	ImageView backImage;
	TextView titleView;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_licenses_tab);

		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		webView = (WebView) findViewById(R.id.LicensesWebView);
		backImage = (ImageView) findViewById(R.id.settings_back);

		webView.loadUrl("file:///android_asset/licenses.html");

		backImage.setOnClickListener(new LicensesCloseClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

}
