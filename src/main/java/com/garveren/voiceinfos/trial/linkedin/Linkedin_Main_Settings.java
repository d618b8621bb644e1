/*
 * Settings screen for the LinkedIn source. It takes the registered source or makes a new one,
 * loads its settings into the picture checkbox and the maximum field, and builds an OAuth service
 * with the permission scope. If the source is not yet activated, connect runs at once. The
 * change-account button, the checkbox and the back button are handled by separate listener classes
 * given this activity. onPause checks the maximum field and saves it through the source when it
 * changed.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientException;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

public class Linkedin_Main_Settings extends Activity {
	
	LinkedInApiClientFactory apiClientFactory;
	LinkedInApiClient apiClient;
	/**
	 * Null means no restored session; showLoginDialog opens the login only in that case or when
	 * apiClient is null.
	 */
	LinkedInAccessToken accessToken = null;
	LinkedInOAuthService oauthService;

	Button changeAccountButton;
	EditText maxItemsInput;
	ImageView backButton;
	CheckBox loadPicturesCheck;
	
	LinkedInRequestToken requestToken;
	
	LinkedinSource source;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.linkedin_main);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(font);
		
		// A fresh source is made when dataStore is null or the lookup finds nothing; load then
		// refreshes its fields from the preferences.
		if (AppGlobals.dataStore!=null) source = (LinkedinSource) AppGlobals.dataStore.getModuleById(AppConstants.option11);
		if (source == null) source = new LinkedinSource(this);
		source.load(this);
		
		changeAccountButton = (Button) findViewById(R.id.li_change_account);
		maxItemsInput = (EditText) findViewById(R.id.editlinkedinMaximum);
		backButton = (ImageView) findViewById(R.id.settings_back);
		loadPicturesCheck = (CheckBox) findViewById(R.id.loadPictures);
		
		loadPicturesCheck.setChecked(source.loadPictures);
		maxItemsInput.setText(source.maxItems);
		
		String key = AppUtils.decrypt(this, this.getResources().getString(R.string.linkedin_key));
		String secret = AppUtils.decrypt(this, this.getResources().getString(R.string.linkedin_secret));

		oauthService = LinkedInOAuthServiceFactory.getInstance().createLinkedInOAuthService(key, secret, LinkedinSource.permissionScope);
		apiClientFactory = LinkedInApiClientFactory.newInstance(key, secret);
		
		// Only a source not yet activated triggers connect, and with it the login dialog, when the
		// screen opens.
		if (!source.activated) this.connect();
		
		changeAccountButton.setOnClickListener(new SettingsButtonClickListener(this));
		loadPicturesCheck.setOnCheckedChangeListener(new SettingsCheckedListener(this));
		backButton.setOnClickListener(new OpenMainActivityListener(this));
		
		
		
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
           try { super.attachBaseContext(FontContextWrapper.wrap(newBase)); }
           catch(IllegalStateException e){
               
           }
    }
	
	/**
	 * Restores the saved session if possible, shows the LinkedIn login dialog
	 * and activates the source
	 */
	final void connect() {
		
        // Without a network only a toast is shown; the source stays inactive and nothing is saved.
        if (AppUtils.isNetworkConnected(this)) {
        	// also try and open a session with the saved key and secret
   		 	String tokenString = source.token;
	        String tokenSecret = source.secret;
	        if (tokenString != null && !tokenString.equals("") && tokenSecret != null && !tokenSecret.equals("")) {	        	
	    		try {
	        	// if the given keys are not valid, this will throw an exception
	        	accessToken = new LinkedInAccessToken(tokenString, tokenSecret);
	            
	        	// If this throws, the catch resets accessToken, so showLoginDialog opens the
	        	// login.
	        	apiClient = apiClientFactory.createLinkedInApiClient(accessToken);	    
	        	
	    		} catch (LinkedInApiClientException er) { accessToken = null; }
	        }
	        
	        showLoginDialog();
			
        	// setEnabled(true) must come before init, or init would commit without writing the
        	// settings. This runs whether or not the login later completes.
        	source.activated = true;
        	source.setEnabled(true);
    		source.init(this);
    				
        } else Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
		
    }
	
	/**
	 * After the account was cleared: drops the session of the old account and offers the login
	 * again
	 */
	final void refreshView() {
		// Clearing both fields first means showLoginDialog sees no session unless connect restores
		// one from the source's token fields.
		accessToken = null;
		apiClient = null;
		connect();
	}
	
	/**
	 * Creates and shows the webview dialog with the LinkedIn OAuth Screen
	 */
	private void showLoginDialog() {

		// Created even when it is not shown; the login dialog receives it so its web client can
		// dismiss it after a page loads.
		ProgressDialog pd = new ProgressDialog(this);

		// only if no session could be restored
		if (accessToken == null || apiClient == null) {

			LinkedinLoginDialog loginDialog = new LinkedinLoginDialog(this, pd);
			loginDialog.show();
			loginDialog.addListener(new AccessTokenCallback(this));

			// Shown after the login dialog and cancelable with back; PageFinishedWebClient
			// dismisses it when a page finishes.
			pd.setMessage(this.getResources().getString(R.string.Load) + "...");
			pd.setCancelable(true);
			pd.show();

		}
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		
		// check entered maximum is correct
		if (maxItemsInput.getText().toString().equals("") || maxItemsInput.getText().equals(null) || maxItemsInput.getText().toString().trim().equals("0") || maxItemsInput.getText().toString().trim().length() > 4) {
			// Empty, "0" (ignoring surrounding spaces) or longer than four trimmed characters
			// resets the field to 1, so 12345 becomes 1 while 9999 is kept.
			maxItemsInput.setText(String.valueOf(1));
		}
		
		// if maximum has been changed, save it
		if (!source.maxItems.equals(maxItemsInput.getText().toString())) {
			source.maxItems = maxItemsInput.getText().toString();
			source.setEnabled(true);
			source.init(this);
		}
		
		super.onPause();
		
	}
	
}
