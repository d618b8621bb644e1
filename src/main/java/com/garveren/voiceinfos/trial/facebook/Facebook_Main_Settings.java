/*
 * Shows the Facebook settings screen. It loads the source's settings into a text field and a
 * checkbox, opens a Facebook session while the source is not yet activated, and sets read
 * permissions on the login button. UiLifecycleHelper is told of each lifecycle step and activity
 * result so the session can follow the login flow. Whenever a session is seen open (at creation,
 * on a state change or on resume), markConnected activates and enables the source and writes its
 * settings through init; onPause checks the post limit and saves it if it changed.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;

import java.util.Arrays;

/**
 * 
 * Displays the Facebook account settings to the user and deals with the setup
 * of a connection through a login button.
 *
 */
public class Facebook_Main_Settings extends Activity {
	
	UiLifecycleHelper lifecycleHelper;
	/**
	 * The module registered under option10 in the data store when one exists, otherwise a new
	 * instance. Changes made on this screen go to that object.
	 */
	FacebookSource source;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		lifecycleHelper.onCreate(savedInstanceState);
		
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.facebook_main);
	
		// apply the new font for the headline
		Typeface fontTypeFace = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView headlineFont = (TextView) findViewById(R.id.title);
		headlineFont.setTypeface(fontTypeFace);
		
		if (AppGlobals.dataStore != null) {
			source = (FacebookSource) AppGlobals.dataStore.getModuleById(AppConstants.option10);
		}
		if (source == null) {
			source = new FacebookSource(this);
		}
		// get saved settings
		source.load(this);
		
		changeAccountButton     = (Button) findViewById(R.id.fb_change_account);
		maxEntriesField 		= (EditText) findViewById(R.id.editfacebookMaximum);						
		backButton  			= (ImageView) findViewById(R.id.settings_back);
		loadPicturesBox  		= (CheckBox) findViewById(R.id.loadPictures);
		
		maxEntriesField.setText(source.maxItems);
		loadPicturesBox.setChecked(source.picturesEnabled);
		
		// Only a source that is not yet activated opens a session. It is marked connected here only
		// when the session is already open; otherwise the session callback does it once it opens.
		if(source.activated == false) {
			if(AppUtils.isNetworkConnected(this)) {
				Session session = Session.getActiveSession();
				// A session that is neither open nor closed is opened for reading with the session
				// callback. Otherwise openActiveSession is called with true, which allows the
				// login UI.
				if (!session.isOpened() && !session.isClosed()) {
					session.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
				} else {
					Session.openActiveSession(this, true, sessionCallback);
				}
				if (Session.getActiveSession().isOpened()) markConnected();
				
			}
			else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
			}
		} 
		
		loginButton = (LoginButton) findViewById(R.id.fb_change_account);
		
		// permissions_string is one comma-separated string, split into one entry per permission.
		String[] permissions = permissions_string.split(",\\s*");

		// With the default string, this sets user_likes, user_about_me and user_birthday.
		loginButton.setReadPermissions(Arrays.asList(permissions));
		loginButton.setUserInfoChangedCallback(new UserInfoChangedListener(this));		
		
		// toggle pictures listener
		loadPicturesBox.setOnCheckedChangeListener(new FacebookToggleListener(this));
		
		// set listener for the back arrow
		backButton.setOnClickListener(new FacebookBackListener(this));		
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
	   try {
	      super.attachBaseContext(FontContextWrapper.wrap(newBase));
	   } catch (IllegalStateException e) {
	   }
	}
	
	/**
	 * Handed to the helper in onActivityResult. Its handlers do nothing.
	 */
	private FacebookDialog.Callback dialogCallback = new DialogListener(this);
	
	
	/**
	 * Field initializers run before onCreate, so this callback already exists when the helper and
	 * the open requests use it.
	 */
	private Session.StatusCallback sessionCallback = new SessionListener(this);

 	/**
 	 * A state change marks the source connected only while the session is open.
 	 */
 	final void onSessionStateChanged(Session session, SessionState state, Exception exception) {
 		if (session.isOpened()) markConnected();
 	}
 	
 	/**
 	 * init writes the settings only because setEnabled(true) has just set the shared
 	 * settingsChanged flag. Calling init alone could skip the write.
 	 */
 	final void markConnected() {
 		source.activated   = true;
 		if (AppGlobals.dataStore != null) {
			AppGlobals.dataStore.getModuleById(AppConstants.option10).setEnabled(true);
 		}
		source.setEnabled(true);
		source.init(this);
 	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        this.lifecycleHelper.onResume();
        // A resume with an open session marks the source connected again and rewrites its
        // preferences.
        if (Session.getActiveSession().isOpened()) markConnected();
    }
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.lifecycleHelper.onSaveInstanceState(outState);
        // Also saves the active session into the bundle, alongside the helper's own state.
        Session.saveSession(Session.getActiveSession(), outState);
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the helper complete a login or dialog started from this screen.
        this.lifecycleHelper.onActivityResult(requestCode, resultCode, data, this.dialogCallback);
    }
	
	@Override
	public void onPause() {
		// An empty field, "0", or more than four characters is reset to "1". For example, "12345"
		// becomes "1", while "25" is kept.
		if (maxEntriesField.getText().toString().equals("") || maxEntriesField.getText().equals(null) || maxEntriesField.getText().toString().trim().equals("0") || maxEntriesField.getText().toString().trim().length() > 4 ) maxEntriesField.setText(String.valueOf(1));
		// Only a changed value is written: setEnabled(true) sets the shared flag, so init then
		// persists it.
		if(source.maxItems.equals(maxEntriesField.getText().toString()) == false) {
			source.maxItems = maxEntriesField.getText().toString();
			if (AppGlobals.dataStore != null) {
				AppGlobals.dataStore.getModuleById(AppConstants.option10).setEnabled(true);
	 		}
			source.setEnabled(true);
			source.init(this);
		}
		this.lifecycleHelper.onPause();
		super.onPause();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleHelper.onDestroy();
    }
	 
	Button changeAccountButton;
	EditText maxEntriesField;
	CheckBox loadPicturesBox;
	ImageView backButton;
	LoginButton loginButton;
	 
	String permissions_string = "user_likes, user_about_me, user_birthday";
	
}
