/*
 * Runs the Google+ settings screen: it loads a GooglePlusSource, shows its maximum-entries and
 * load-pictures settings, and handles sign-in and account change through a GoogleApiClient built
 * for the Plus API and login scope. The source is taken from AppGlobals.dataStore when that holds
 * one; otherwise a new one is made. Each settings change ends in setEnabled(true) followed by
 * init. Sign-in runs from onStart while the source is not yet activated, and from the sign-in
 * button. Both sign-in and changeAccount need a network and Google Play Services, and offer a Play
 * Store dialog when the services are missing. The accountChangePending flag decides whether the
 * next connection clears and revokes the account.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;

/**
 * onCreate registers only the GoogleApiClient with these callbacks; onDisconnected, onResult and
 * onConnectionSuspended have empty bodies.
 */
public class GPlus_Main_Settings extends FragmentActivity
        implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<People.LoadPeopleResult> {

    /**
     * This class and its listeners read and write the source's maxItems, loadPictures and
     * activated fields directly.
     */
    GooglePlusSource source;
    EditText maxEntries;
    Button changeAccountButton;
    Button signInButton;
    CheckBox loadPicturesCheckBox;
    ImageView backButton;

    /**
     * Request code passed when starting the resolution of a connection error.
     */
    public static final int resolveRequestCode = 0;

    /**
     * The entry point to Google Play Services.
     */
    private GoogleApiClient apiClient;

    /**
     * Only changeAccount sets this flag, so the connection it starts clears the default account
     * and revokes access; onConnected resets it after every connection.
     */
    private boolean accountChangePending = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gplus_main);

        // Only the heading gets the Sigs.ttf font from the assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
        TextView heading = (TextView) findViewById(R.id.title);
        heading.setTypeface(font);

        // A source already registered under AppConstants.option8 is reused, so this screen edits
        // that same object; the cast expects that module to be a GooglePlusSource.
        if (AppGlobals.dataStore != null) {
            source = (GooglePlusSource) AppGlobals.dataStore.getModuleById(AppConstants.option8);
        }

        // Covers both an absent dataStore and a dataStore with no module under that id.
        if (source == null) {
            source = new GooglePlusSource(this);
        }

        // load runs before the views are filled, because maxItems and loadPictures are read from
        // the source just below.
        source.load(this);

        changeAccountButton = (Button) findViewById(R.id.gplus_change_account);
        signInButton = (Button) findViewById(R.id.gplus_sign_in);
        loadPicturesCheckBox = (CheckBox) findViewById(R.id.loadPictures);
        backButton = (ImageView) findViewById(R.id.settings_back);
        maxEntries = (EditText) findViewById(R.id.editGPlusMax);
        // maxItems is kept as a String: it is set straight into the field here and compared as
        // text in onPause.
        maxEntries.setText(source.maxItems);
        loadPicturesCheckBox.setChecked(source.loadPictures);

        // The client is built here but not connected; only signIn, changeAccount, onActivityResult
        // and the resolution fallback call connect.
        apiClient =
                new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Plus.API)
                        .addScope(Plus.SCOPE_PLUS_LOGIN)
                        .build();

        changeAccountButton.setOnClickListener(new ChangeAccountClickListener(this));
        signInButton.setOnClickListener(new SignInClickListener(this));
        loadPicturesCheckBox.setOnCheckedChangeListener(new PicturesCheckListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // An IllegalStateException thrown while wrapping or attaching the context is caught and
        // ignored.
        try {
            super.attachBaseContext(FontContextWrapper.wrap(newBase));
        }
        catch (IllegalStateException e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sign-in starts automatically only while activated is false. signIn sets it true only
        // when a network is present, so after one attempt with a network, later starts skip
        // sign-in.
        if (!source.activated) {
            if (apiClient != null) {
                signIn();
            }
        }
    }

    /* A helper method to resolve the current ConnectionResult error. */
    private void resolveError(ConnectionResult result) {
        // When result.hasResolution() is false the error is left as is and nothing is retried.
        if (result.hasResolution()) {
            try {
                // The user's answer to the resolution returns through onActivityResult with
                // resolveRequestCode.
                result.startResolutionForResult(this, resolveRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // Try connecting again if the original PendingIntent is no longer valid.
                apiClient.connect();
            }
        }
    }

    /**
     * SignIn handler
     */
    final void signIn() {
        // Without a network only a toast appears, so activated stays false and the next onStart
        // tries again.
        if (AppUtils.isNetworkConnected(this)) {
            // The source is activated and initialised before Play Services is checked, so this
            // happens even when the install dialog appears instead of a connection.
            source.activated = true;
            source.setEnabled(true);
            source.init(this);
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {
                apiClient.connect();
            } else {
                AlertDialog.Builder not_installed_dialog = new AlertDialog.Builder(this);
                not_installed_dialog.setTitle(getResources().getString(R.string.app_name));
                not_installed_dialog.setMessage(getResources().getString(R.string.googleplay_not_installed));
                not_installed_dialog.setPositiveButton(getResources().getString(R.string.yes), new SignInInstallListener(this));
                not_installed_dialog.setNegativeButton(getResources().getString(R.string.no), new SignInCancelListener(this));
                not_installed_dialog.show();
            }
        }
        else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
    }

    /**
     * ChangeAccount handler
     */
    final void changeAccount() {
        if (AppUtils.isNetworkConnected(this)) {
            // Unlike signIn, changeAccount leaves activated untouched and changes the source only
            // once Play Services is present.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {
                source.setEnabled(true);
                source.init(this);

                // The flag is set before connect so that onConnected sees the request when the
                // connection completes.
                accountChangePending = true;
                apiClient.connect();

                // The toast appears as soon as the connection is requested, before onConnected
                // clears the account.
                Toast.makeText(this, getResources().getString(R.string.gplus_account_changed), Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder not_installed_dialog = new AlertDialog.Builder(this);
                not_installed_dialog.setTitle(getResources().getString(R.string.app_name));
                not_installed_dialog.setMessage(getResources().getString(R.string.googleplay_not_installed));
                not_installed_dialog.setPositiveButton(getResources().getString(R.string.yes), new ChangeAccountInstallListener(this));
                not_installed_dialog.setNegativeButton(getResources().getString(R.string.no), new ChangeAccountCancelListener(this));
                not_installed_dialog.show();
            }
        }
        else
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
    }

    void openPlayStore(Context ctx) {
        try {
            // The market: URI opens the Play Store app; when no activity handles it, the web page
            // for the same package opens instead.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
        }
    }

    /**
     * A connection error resolved by the user (for example by picking an account) connects again,
     * so the sign-in finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resolution that ends with any result other than RESULT_OK leaves the client
        // disconnected.
        if (requestCode == resolveRequestCode && resultCode == RESULT_OK) {
            apiClient.connect();
        }
    }

    @Override
    public void onPause() {
        // An empty value, "0", or a value longer than four characters after trimming resets the
        // field to 1. For example, "12345" has five characters and becomes 1, while "250" is kept.
        if (maxEntries.getText().toString().equals("") || maxEntries.getText().equals(null) ||
            maxEntries.getText().toString().trim().equals("0") || maxEntries.getText().toString().trim().length() > 4) {
            maxEntries.setText(String.valueOf(1));
        }
        // The source is initialised again only when the value changed, so leaving the field
        // untouched causes no extra init.
        if (!source.maxItems.equals(maxEntries.getText().toString())) {
            source.maxItems = maxEntries.getText().toString();
            source.setEnabled(true);
            source.init(this);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        resolveError(result);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The flag is cleared after every connection, so the Plus.AccountApi calls run once per
        // changeAccount. RevokeAccessCallback ignores their result.
        if (accountChangePending) {
            // The default account is cleared before access is revoked and the client disconnected,
            // so a later connection has to choose an account again.
            Plus.AccountApi.clearDefaultAccount(apiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(apiClient).setResultCallback(new RevokeAccessCallback(this));
        }

        accountChangePending = false;
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * No people load is requested anywhere in this class, so this callback is given nothing to
     * handle here.
     */
    @Override
    public void onResult(People.LoadPeopleResult peopleData) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

}
