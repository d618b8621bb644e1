/*
 * Shows the SMS settings screen with two checkboxes, one for reading sender names and one for
 * reading message text. It takes the SMS module from AppGlobals.dataStore when present, otherwise
 * creates a new SmsChannel. It then calls load on that instance and copies its readMessage and
 * readNames flags into the boxes. The change listeners are attached only after the boxes are set,
 * so restoring the saved state does not trigger them.
 */
package com.garveren.voiceinfos.trial.sms;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;

public class SMS_Main_Settings extends Activity {


    CheckBox readNamesBox;
    CheckBox readMessageBox;
    ImageView backButton;
    SmsChannel smsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sms_main);

        // The Sigs.ttf asset font is applied only to the title view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
        TextView actionBarTitle = (TextView)findViewById(R.id.title);
        actionBarTitle.setTypeface(typeface);

        // Initialisation
        readMessageBox = (CheckBox) findViewById(R.id.SMS_read_message);
        readNamesBox = (CheckBox) findViewById(R.id.SMS_read_names);
        backButton =     (ImageView) findViewById(R.id.settings_back);

        // reuse the stored SMS helper if available
        if (AppGlobals.dataStore != null)
            smsHelper = (SmsChannel) AppGlobals.dataStore.getModuleById(AppConstants.smsId);

        // not found?
        if (smsHelper == null)
            smsHelper = new SmsChannel(this);

        // load is called on whichever instance was found or created, before its flags are read.
        smsHelper.load(this);

        //Restore previous state
        readMessageBox.setChecked(smsHelper.readMessage);
        readNamesBox.setChecked(smsHelper.readNames);

        readNamesBox.setOnCheckedChangeListener(new ReadNamesListener(this));
        readMessageBox.setOnCheckedChangeListener(new ReadMessageListener(this));
        backButton.setOnClickListener(new BackToMainListener(this));
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            super.attachBaseContext(FontContextWrapper.wrap(newBase));
        }
        catch (IllegalStateException ex) {
            // ignored
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
