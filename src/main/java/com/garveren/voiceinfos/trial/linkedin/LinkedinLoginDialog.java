/*
 * Shows the LinkedIn OAuth login in a titleless dialog with a transparent window background and a
 * web view. onCreate inflates the layout, wires the close button, then builds the OAuth service
 * and the API client factory from the decrypted key and secret. These are stored in public static
 * fields, where other classes can read them. The request token task loads the authorization page
 * into the web view. PageFinishedWebClient, the client set last, dismisses the caller's progress
 * dialog once a page finishes. Listeners passed to addListener collect in a package-visible list
 * that this class never reads itself.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

import java.util.ArrayList;
import java.util.List;

public class LinkedinLoginDialog extends Dialog {

	/**
	 * Static, so each dialog's setupWebView replaces the values left by any earlier dialog for the
	 * whole process.
	 */
	public static LinkedInApiClientFactory apiClientFactory;
	public static LinkedInOAuthService oauthService;
	public static LinkedInRequestToken requestToken;
	
	private ImageView closeButton;
	/**
	 * Owned by the caller; PageFinishedWebClient reads this field to dismiss it after a page has
	 * loaded.
	 */
	ProgressDialog progressDialog = null;
	private Context context = null;
	
	List<OAuthVerifierListener> listeners = new ArrayList<OAuthVerifierListener>();

	public LinkedinLoginDialog(Context context, ProgressDialog progressDialog) {
		super(context);
		this.progressDialog = progressDialog;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.linkedin_login_webview);

		closeButton = (ImageView) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new LinkedinDialogCloseListener(this));

		// Runs after setContentView because setupWebView looks up the web view by id in the
		// inflated layout.
		setupWebView(context);

	}

	/**
	 * Requests an OAuth request token in the background, which then loads the LinkedIn
	 * authorization page
	 * 
	 * @param context
	 *            Context to use for creating the API client factory
	 */
	private void setupWebView(Context context) {
		// Permits network calls on the current thread, where the access-token exchange runs once
		// the page hands back the verifier.
		if ((android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		String key = AppUtils.decrypt(context, context.getResources().getString(R.string.linkedin_key));
		String secret = AppUtils.decrypt(context, context.getResources().getString(R.string.linkedin_secret));

		oauthService = LinkedInOAuthServiceFactory.getInstance().createLinkedInOAuthService(key, secret);
		apiClientFactory = LinkedInApiClientFactory.newInstance(key, secret);

		WebView webView = (WebView) findViewById(R.id.linkedinWebview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false);
		
		new LinkedinRequestTokenTask(this, webView).execute();
		webView.setWebViewClient(new LinkedinOAuthWebViewClient(this));
		webView.setWebViewClient(new PageFinishedWebClient(this, this));
	}

	

	public void addListener(OAuthVerifierListener oAuthVerifierListener) {
		listeners.add(oAuthVerifierListener);
	}
}
