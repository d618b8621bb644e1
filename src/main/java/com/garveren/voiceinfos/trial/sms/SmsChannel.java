package com.garveren.voiceinfos.trial.sms;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.ContactLookup;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.util.ArrayList;

/**
 * Reads unread SMS from the inbox into parallel lists (sender names, bodies, numbers, spoken texts)
 * and persists them to the "SmsFile" preferences.
 */
public class SmsChannel implements Module {

    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> captions = new ArrayList<String>();
    private ArrayList<String> numbers = new ArrayList<String>();
    private ArrayList<String> ttsTexts = new ArrayList<String>();
    private boolean readTts = true;
    private boolean channelEmpty = false;
    /**
     * Static, so it is shared by all instances. init writes the read flags only while this is true.
     */
    public static boolean settingsChanged = false;
    public final String prefsName = "SmsFile";

    public boolean readMessage = true;
    public boolean readNames = true;

    public SmsChannel(Context context) {

    }

    public void reset() {
        titles.clear();
        captions.clear();
        numbers.clear();
        ttsTexts.clear();
        readTts = true;
        channelEmpty = false;
    }

    /**
     * Sends one text to the number. SmsManager throws on an empty number or text, which the caller
     * reports as a failure.
     */
    public void sendSms(String number, String text, Context context) {
        SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
    }

    @Override
    public boolean setActive(Context context, boolean active) {
        // Flags are loaded first because they decide what goes into each spoken text.
        load(context);
        reset();

        // unread messages only, newest first
        Cursor cur = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[] { "address", "body", "date" }, "read=?", new String[] { "0" }, "date DESC");

        if (cur != null) {
            while (cur.moveToNext()) {
                String number = cur.getString(0);
                String body = cur.getString(1);

                if (number == null) {
                    number = "";
                }
                // lookupDisplayName gives the number back when no contact has it
                String name = ContactLookup.lookupDisplayName(context, number);
                if (name.equals(number)) {
                    name = context.getString(R.string.sms_unknown);
                }
                if (body == null || body.equals("")) {
                    body = context.getString(R.string.sms_no_content);
                }

                titles.add(name);
                captions.add(body);
                numbers.add(number);

                // intro phrase and the 1-based message index, then name and body as chosen
                String tts = context.getString(R.string.big_empty_room) + getPreview(false, context) + titles.size();
                if (readNames) {
                    tts += context.getString(R.string.big_empty_room) + context.getString(R.string.from) + name;
                }
                if (readMessage) {
                    tts += context.getString(R.string.big_empty_room) + context.getString(R.string.message) + body;
                }
                // With both options off nothing is read.
                if (!readNames && !readMessage) {
                    ttsTexts.add("");
                    readTts = false;
                } else {
                    ttsTexts.add(tts);
                }
            }
            cur.close();
        }

        if (titles.isEmpty()) {
            // One summary row with no caption and number, and the channel is marked empty.
            reset();
            titles.add(getSummary(context));
            captions.add("");
            numbers.add("");
            ttsTexts.add(context.getString(R.string.big_empty_room) + getSummary(context));
            readTts = false;
            channelEmpty = true;
        }

        bind(context);
        return true;
    }

    @Override
    public void bind(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();

        editor.putInt("titles_size", titles.size());
        editor.putInt("captions_size", captions.size());
        editor.putInt("numbers_size", numbers.size());
        editor.putInt("tts_size", ttsTexts.size());
        editor.putBoolean("readTTS", readTts);
        editor.putBoolean("channel_empty", channelEmpty);

        for (int i = 0; i < titles.size(); i++)
            editor.putString("title " + i, titles.get(i));
        for (int i = 0; i < captions.size(); i++)
            editor.putString("caption " + i, captions.get(i));
        for (int i = 0; i < numbers.size(); i++)
            editor.putString("number " + i, numbers.get(i));
        for (int i = 0; i < ttsTexts.size(); i++)
            editor.putString("tts " + i, ttsTexts.get(i));

        editor.commit();
    }

    @Override
    public void unbind(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);

        int titlesSize = preferences.getInt("titles_size", 0);
        int captionsSize = preferences.getInt("captions_size", 0);
        int numbersSize = preferences.getInt("numbers_size", 0);
        int ttsSize = preferences.getInt("tts_size", 0);
        reset();
        readTts = preferences.getBoolean("readTTS", true);
        channelEmpty = preferences.getBoolean("channel_empty", false);

        for (int i = 0; i < titlesSize; i++)
            titles.add(preferences.getString("title " + i, ""));
        for (int i = 0; i < captionsSize; i++)
            captions.add(preferences.getString("caption " + i, ""));
        for (int i = 0; i < numbersSize; i++)
            numbers.add(preferences.getString("number " + i, ""));
        for (int i = 0; i < ttsSize; i++)
            ttsTexts.add(preferences.getString("tts " + i, ""));

        // nothing has been saved yet
        if (titles.isEmpty()) {
            titles.add(context.getResources().getString(R.string.refresh_required));
            readTts = false;
        }
    }

    /**
     * Builds the text for one message from the stored flags. With both options off the result is "".
     */
    public String buildAnnouncement(String name, String body, Context con) {
        String val = con.getResources().getString(R.string.sms);
        load(con);
        if (readNames && !name.equals("")) {
            val += con.getString(R.string.big_empty_room) + con.getString(R.string.from) + name;
        }
        if (readMessage && !body.equals("")) {
            val += con.getString(R.string.big_empty_room) + con.getString(R.string.message) + body;
        }
        if (!readNames && !readMessage) {
            val = "";
        }
        return val;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<String> getCaptions() {
        return captions;
    }

    public ArrayList<String> getNumbers() {
        return numbers;
    }

    public ArrayList<String> getTtsTexts() {
        return ttsTexts;
    }

    @Override
    public int getId() {
        return AppConstants.option2;
    }

    @Override
    public int getRequestCode() {
        return R.color.color_sms;
    }

    @Override
    public ListAdapter createAdapter(Context con, Activity activ) {
        // The adapter gets the module's own lists and inserts its "#" row into them.
        return new SmsAdapter(con, R.id.list_sms_title, getTitles(), getCaptions(), getNumbers(), activ.getLayoutInflater());
    }

    @Override
    public ArrayList<String> getItems(Context con) {
        ArrayList<String> items = new ArrayList<String>();
        items.add(con.getResources().getString(R.string.sms).toLowerCase());
        return items;
    }

    @Override
    public String getDescription(Context con) {
        return "";
    }

    @Override
    public String getName(Context con) {
        return con.getResources().getString(R.string.sms);
    }

    @Override
    public String getKey() {
        return "sms";
    }

    @Override
    public int getOrder() {
        return 10;
    }

    @Override
    public Class<?> getSettingsClass() {
        return SMS_Main_Settings.class;
    }

    @Override
    public Playlist getSpeechEngine(Context con) {
        return new Playlist(getPreview(true, con), getTtsTexts(), getName(con), isLoaded());
    }

    @Override
    public int getTitleResId() {
        return R.drawable.sms_icon;
    }

    @Override
    public int getIconResId() {
        return R.drawable.roundimageviewsms;
    }

    @Override
    public boolean isAvailable() {
        return channelEmpty;
    }

    @Override
    public boolean isLoaded() {
        return readTts;
    }

    @Override
    public boolean isSupported() {
        return settingsChanged;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void init(Context con) {
        SharedPreferences.Editor edit = AppSettings.getPrefs(con).edit();
        // Without settingsChanged this commits an empty edit.
        if (settingsChanged) {
            edit.putBoolean("sms_read_message", readMessage);
            edit.putBoolean("sms_read_names", readNames);
        }
        edit.commit();
    }

    @Override
    public void load(Context con) {
        SharedPreferences prefs = AppSettings.getPrefs(con);
        readNames = prefs.getBoolean("sms_read_names", true);
        readMessage = prefs.getBoolean("sms_read_message", true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        settingsChanged = enabled;
    }

    @Override
    public ArrayList<String> getLabels() {
        return getCaptions();
    }

    @Override
    public ArrayList<String> getPermissions() {
        return getTitles();
    }

    @Override
    public ArrayList<Integer> getIcons() {
        return null;
    }

    @Override
    public String getPreview(boolean after, Context context) {
        if (after)
            return AppUtils.randomChoice(context, context.getResources().getString(R.string.between_sms_1), context.getResources().getString(R.string.between_sms_2));
        else
            return AppUtils.randomChoice(context, context.getResources().getString(R.string.sms_start_1), context.getResources().getString(R.string.sms_start_2));
    }

    @Override
    public String getSummary(Context con) {
        return con.getResources().getString(R.string.sms_no_unread);
    }
}
