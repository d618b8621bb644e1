/*
 * Activity screen for the weather settings, with a location field, two spinners, a locate icon, a
 * select-location button and a back icon. onCreate takes the WeatherInfo held in
 * AppGlobals.dataStore, or a new one, and loads its stored values into the controls. It starts a
 * location lookup when no location is stored and installs listener objects built with this
 * activity. onPause cancels a running lookup and writes a changed location back, enabling and
 * reinitialising the settings.
 */
package com.garveren.voiceinfos.trial.weather;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.widgets.HelpSectionAdapter;

public class Weather_Main_Settings extends Activity {
    WeatherInfo settings;
    EditText locationEdit;
    ImageView locateIcon;
    Spinner weatherSpinner;
    Spinner unitSpinner;
    ImageView backIcon;
    Button selectLocationButton;

    AsyncTask<Void, Void, Void> loadTask;
    ProgressDialog progressDialog;

    HelpSectionAdapter locationHelper;

    boolean running = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, as Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weather_main);


        Typeface font = Typeface.createFromAsset(getAssets(),
                "Sigs.ttf");
        TextView titleView;
        titleView = (TextView) findViewById(R.id.title);
        titleView.setTypeface(font);

        // When the data store holds the module, this screen edits the instance it returns;
        // otherwise a new WeatherInfo is created.
        if (AppGlobals.dataStore != null)
            settings = (WeatherInfo) AppGlobals.dataStore
                    .getModuleById(AppConstants.option5);

        if (settings == null) {
            settings = new WeatherInfo(this);
        }

        settings.load(this);

        locationEdit = (EditText) findViewById(R.id.weather_edit_loaction);
        locateIcon = (ImageView) findViewById(R.id.locate);
        weatherSpinner = (Spinner) findViewById(R.id.weather_spinner);
        unitSpinner = (Spinner) findViewById(R.id.weather_unit_spinner);
        selectLocationButton = (Button) findViewById(R.id.selectLocation);

        backIcon = (ImageView) findViewById(R.id.settings_back);

        locationEdit.setText(settings.location);

        // The stored unit and speed choices are used directly as spinner positions, before the
        // selection listeners are attached.
        weatherSpinner.setSelection(settings.unit);
        unitSpinner.setSelection(settings.useKmh);

        locationEdit.setText(settings.location);

        locationHelper = new HelpSectionAdapter(this);

        // A lookup starts only when the stored location is blank after trimming.
        if (locationEdit.getText().toString().trim().equals("") || locationEdit.getText().toString().trim().equals(null) || locationEdit.getText().toString().trim().length() < 1)
      {
            loadWeather();
        }


        weatherSpinner
                .setOnItemSelectedListener(new UnitSpinnerListener(this));
        unitSpinner
                .setOnItemSelectedListener(new KmhSpinnerListener(this));

        locateIcon.setOnClickListener(new SettingsClickListener(this));
        selectLocationButton.setOnClickListener(new SearchClickListener(this));

        backIcon.setOnClickListener(new BackToMainClickListener(this));

    }

    @Override
    protected void attachBaseContext(Context context) {
        try {
            super.attachBaseContext(FontContextWrapper.wrap(context));
        } catch (IllegalStateException e) {
        }
    }

    public void loadWeather() {
        // Without a network only a long toast is shown. The execute call returns the task itself,
        // which is kept so onPause can cancel it.
        if (AppUtils.isNetworkConnected(this)) {
            loadTask = new LocationLookupTask(this).execute();
        } else {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_network),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        // Calling cancel(true) also interrupts the running lookup's thread.
        if (loadTask != null)
            if (loadTask.getStatus().equals(android.os.AsyncTask.Status.RUNNING)) {
                loadTask.cancel(true);
            }

        String location = locationEdit.getText().toString();
        location = location.replace("\ufffd", "ae");
        location = location.replace("\ufffd", "Ae");
        location = location.replace("\ufffd", "ue");
        location = location.replace("\ufffd", "Ue");
        location = location.replace("\ufffd", "oe");
        location = location.replace("\ufffd", "Oe");
        location = location.replace("\ufffd", "ss");
        // The field text is normalised before comparison; for example, "Rock & Roll?" is saved as
        // "Rock and Roll".
        location = location.replace("&", "and");
        location = location.replace("?", "");

        // Only a changed location updates the settings, which are then enabled and reinitialised,
        // so leaving with the same text does no new work.
        if (!location.equals(settings.location)) {
            settings.location = location;
            settings.setEnabled(true);
            settings.init(this);
        }

        super.onPause();
    }

}
