/*
 * Shows the calendar reading options. It takes the CalendarReader held by the global data store,
 * or creates a new one when there is none, loads its saved values, and copies them into three
 * checkboxes and a spinner. A listener built with this activity is then attached to each widget
 * and to the back button, so later changes are handled there. The title uses a custom font, and
 * the base context is wrapped for fonts.
 */
package com.garveren.voiceinfos.trial.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;

/**
 * Class for the calendar settings activity
 *
 * This class is a subclass of {@link Activity} and manages the layout of the settings activity
 *
 * @see Activity
 */
public class Calendar_Main_Settings extends Activity
{

    /**
     * The fields are package-private, and each listener is constructed with this activity.
     */
    CalendarReader settings;
    CheckBox readDescriptionBox;
    CheckBox readTimeBox;
    CheckBox readLocationBox;
    ImageView backButton;
    Spinner spinner;
    int spinnerPosition;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_main);

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "Sigs.ttf");
        TextView tw = (TextView) findViewById(R.id.title);
        tw.setTypeface(tf);

        // Use the calendar settings held by the data store, if there are any
        if (AppGlobals.dataStore != null)
        {
            settings = (CalendarReader) AppGlobals.dataStore.getModuleById(AppConstants.option3);
        }
        // Covers both a missing data store and a store that returned no calendar module.
        if (settings == null)
        {
            settings = new CalendarReader();
        }
        // Called on both paths before any widget is set, because the checkboxes and spinner are
        // filled from the reader's fields.
        settings.load(this);

        readDescriptionBox = (CheckBox) findViewById(R.id.calendar_read_description);
        readLocationBox = (CheckBox) findViewById(R.id.calendar_read_location);
        readTimeBox = (CheckBox) findViewById(R.id.calendar_read_time);
        spinner = (Spinner) findViewById(R.id.calendar_spinner);
        spinnerPosition = settings.maxSelection;
        backButton = (ImageView) findViewById(R.id.settings_back);

        readDescriptionBox.setChecked(settings.readDescription);
        readLocationBox.setChecked(settings.readLocation);
        readTimeBox.setChecked(settings.readTime);
        // Only positions 0 to 4 are used as given; a larger maxSelection falls back to the first
        // entry, e.g. 7 selects 0 while 3 selects 3.
        if (spinnerPosition > 4)
        {
            spinner.setSelection(0);
        } else
        {
            spinner.setSelection(spinnerPosition);
        }

        // Listeners are attached after the initial setChecked calls, so filling the checkboxes
        // does not fire them.
        readDescriptionBox.setOnCheckedChangeListener(new DescriptionToggleListener(this));
        readLocationBox.setOnCheckedChangeListener(new LocationToggleListener(this));
        readTimeBox.setOnCheckedChangeListener(new TimeToggleListener(this));
        spinner.setOnItemSelectedListener(new MaxSelectionListener(this));
        backButton.setOnClickListener(new SettingsBackListener(this));
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        try
        {
            // If wrapping or attaching throws IllegalStateException, it is swallowed and the
            // method returns normally.
            super.attachBaseContext(com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper.wrap(newBase));
        } catch (IllegalStateException e)
        {
            //empty catch
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
