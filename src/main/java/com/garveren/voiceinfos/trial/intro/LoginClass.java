/*
 * Login screen where the user enables Facebook or Google+ as a source, or skips straight to the
 * intro slider. onCreate takes both sources from the global data store when present, creates them
 * otherwise, loads them, and wires the buttons to small listener classes that set flags on this
 * activity. Facebook is accepted in onActivityResult only when its click flag and
 * fetched-user-info flag are both true; Google+ is accepted in onConnected, or in onActivityResult
 * when its click and connect flags are both true. Each accepted login marks the source activated
 * and enabled, initialises it and calls goToSlider, which finishes this activity.
 */
package com.garveren.voiceinfos.trial.intro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.facebook.FacebookSource;
import com.garveren.voiceinfos.trial.gplus.GooglePlusSource;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;

import java.util.Arrays;

public class LoginClass extends FragmentActivity implements
    GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<People.LoadPeopleResult> {

    Typeface typeface;
    TextView titleView;
    LoginButton facebookLoginButton;
    Button gplusLoginButton;
    TextView noLoginView;
    TextView privacyPolicyView;

    String permissions = "read_stream, user_likes, user_about_me, user_birthday";

    /**
     * Taken from AppGlobals.dataStore when it has them, otherwise created in onCreate; never null
     * once onCreate has run.
     */
    FacebookSource facebookSource;
    GooglePlusSource gplusSource;

    UiLifecycleHelper uiHelper;

    /**
     * Set by the two login click listeners and never reset in this class, so once true they stay
     * true for this activity instance.
     */
    boolean facebookClicked = false;
    boolean gplusClicked = false;

    /**
     * Set by UserInfoCallback; gplusConnected is set by startGplusLogin right after connect() is
     * called.
     */
    boolean facebookInfoFetched = false;
    boolean gplusConnected = false;

    /**
     * Built in onCreate; connect() is called only from startGplusLogin and when launching a
     * resolution fails.
     */
    com.google.android.gms.common.api.GoogleApiClient apiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // callback is a field initialiser, which runs at construction, so it is already set here
        // although it is declared further down; the helper is then fed each later lifecycle event.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);

        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.intro_login);

        typeface = Typeface.createFromAsset(getAssets(), "Sigs.ttf");

        titleView = (TextView) findViewById(R.id.Title);
        titleView.setTypeface(typeface);

        // Restore the sources from the global data store
        if(AppGlobals.dataStore != null) {
            // The casts assume the modules stored under these ids have these types; any other type
            // throws ClassCastException here.
            facebookSource = (FacebookSource)AppGlobals.dataStore.getModuleById(AppConstants.option10);
            gplusSource = (GooglePlusSource)AppGlobals.dataStore.getModuleById(AppConstants.option8);
        }

        // If it is not initialised... This is for the first run.
        if(gplusSource == null)
            gplusSource = new GooglePlusSource(this);

        if(facebookSource == null)
            facebookSource = new FacebookSource(this);

        // Activate engine
        facebookSource.load(this);
        gplusSource.load(this);

        facebookLoginButton = (LoginButton) findViewById(R.id.fb_login);
        facebookLoginButton.setReadPermissions(Arrays.asList(permissions));
        facebookLoginButton.setUserInfoChangedCallback(new UserInfoCallback(this));
        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));

        // Create the Google Api Client with access to Google+
        apiClient = new GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Plus.API)
            .addScope(Plus.SCOPE_PLUS_LOGIN)
            .build();

        gplusLoginButton = (Button)findViewById(R.id.gplus_login);
        gplusLoginButton.setOnClickListener(new GplusLoginClickListener(this));

        noLoginView = (TextView)findViewById(R.id.no_login);
        noLoginView.setOnClickListener(new NoLoginClickListener(this));

        privacyPolicyView = (TextView)findViewById(R.id.privacy_policy);
        privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        try {
            super.attachBaseContext(FontContextWrapper.wrap(newBase));
        } catch(IllegalStateException ise) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * gplusConnected is set as soon as apiClient.connect() returns, before any connection callback
     * arrives. Without network, only a toast is shown.
     */
    final void startGplusLogin() {

        if(AppUtils.isNetworkConnected(LoginClass.this)) {

            // Checking if GooglePlayServices are available on this Android device.
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

            // Any result other than SUCCESS leads to the install prompt, whatever the reason Play
            // Services is not usable.
            if(resultCode == ConnectionResult.SUCCESS) {
                apiClient.connect();
                gplusConnected = true;
            }
            else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoginClass.this);
                alertDialog.setTitle(getResources().getString(R.string.app_name));
                alertDialog.setMessage(getResources().getString(R.string.googleplay_not_installed));
                // Yes opens the store listing for Google Play Services; No only dismisses the
                // prompt.
                alertDialog.setPositiveButton(getResources().getString(R.string.yes), new GooglePlayInstallListener(this));
                alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogCancelListener(this));
                alertDialog.show();

            }
        }
        else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();

    }

    // Go to the Google Play Store to download the Google Play Services
    void openPlayStoreListing(Context context) {
        // The market: link needs an installed store app; without one ActivityNotFoundException is
        // raised and the web listing is opened instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.gms")));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
        }
    }

    private void resolveConnectionError(ConnectionResult connRes) {

        // A failure without a resolution does nothing more, so the user stays on the login screen
        // with no message.
        if (connRes.hasResolution()) {
            // The resolution uses request code 0; its result comes back through onActivityResult,
            // where the Google+ flags decide whether the source is enabled.
            try {

                // Launch the PendingIntent
                connRes.startResolutionForResult(this, 0);

            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent
                //Try again to connect
                apiClient.connect();
            }
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // when we have an error code, we try to resolve it
        resolveConnectionError(connectionResult);

    }

    @Override
    public void onConnected(Bundle bundle) {
        // The people result goes to onResult, which ignores it; the source is enabled and the
        // slider opened without waiting for it.
        Plus.PeopleApi.loadVisible(apiClient, null).setResultCallback(this);
        // Connected without a resolution screen, so no activity result follows: signed in.
        gplusSource.activated = true;
        gplusSource.setEnabled(true);
        gplusSource.init(this);
        goToSlider();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onResult(People.LoadPeopleResult loadPeopleResult) {

    }

    @Override
    public void onDisconnected() {

    }


    // Go to slider
    final void goToSlider() {

        // The Intro extra makes SliderClass turn off the startup intro check; finish() then
        // removes this screen from the back stack.
        Intent slider = new Intent(LoginClass.this,
                SliderClass.class);
        slider.putExtra("Intro", true);
        LoginClass.this.startActivity(slider);
        finish();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Login callbacks
    private Session.StatusCallback callback = new LoginSessionCallback(this);

    @Override
    protected void onResume() {
        super.onResume();

        uiHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);

        // The active Facebook session is written into the same bundle after the helper's own
        // state.
        Session session = Session.getActiveSession();
        Session.saveSession(session, outState);
    }

    /**
     * Field initialiser, so it is set before onActivityResult can first run.
     */
    private FacebookDialog.Callback dialogCallback = new FacebookDialogCallback(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result, including the Google+ resolution result with request code
        // 0.
        uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);


        // Without network only the toast is shown and no source is enabled, even after a login
        // that succeeded.
        if(AppUtils.isNetworkConnected(this)) {
            // Facebook is checked first; Google+ is considered only when the Facebook pair is
            // incomplete. Example: facebookClicked true and facebookInfoFetched false, with both
            // Google+ flags true, enables Google+ and opens the slider.
            if (facebookClicked && facebookInfoFetched) {

                facebookSource.activated = true;
                // Both the stored module and the local field are enabled; they are the same object
                // only when onCreate found the module in the store.
                if(AppGlobals.dataStore != null)
                    AppGlobals.dataStore.getModuleById(AppConstants.option10).setEnabled(true);

                facebookSource.setEnabled(true);
                facebookSource.init(this);

                goToSlider();

            } else {
                if (gplusClicked && gplusConnected) {
                    gplusSource.activated = true;
                    if(AppGlobals.dataStore != null)
                        AppGlobals.dataStore.getModuleById(AppConstants.option8).setEnabled(true);

                    gplusSource.setEnabled(true);
                    gplusSource.init(this);
                    goToSlider();
                }
            }
        }
        else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // Both sources are enabled and initialised on every pause, whether or not their login
        // succeeded, including when leaving for the slider.
        facebookSource.setEnabled(true);
        facebookSource.init(this);

        uiHelper.onPause();

        gplusSource.setEnabled(true);
        gplusSource.init(this);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onBackPressed() {

        try {
            // Back goes to the home screen rather than to a previous activity.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();

            // The intro check is switched back on and saved before System.exit, since no code
            // after that call runs.
            AppSettings.startupCheckIntro = true;
            AppSettings.dirty= true;
            AppSettings.savePreferences(this);

            System.exit(0);

        } catch(Exception e) {

        }

    }


}
