/*
 * Turns stored WhatsApp messages into the rows and spoken texts of the app's WhatsApp channel.
 * setActive loads the user's settings and deduplicates the MessageStore list. It then groups up to
 * "maximum" messages for each of up to "maximum" senders, building parallel lists of senders,
 * bodies, icons and TTS lines. bind saves those lists to the multi-process WhatsAppFile prefs, and
 * unbind restores them. When no message exists, a single summary row is stored and channelEmpty is
 * set.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListAdapter;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WhatsAppSource implements Module {

    private String sender = "";
    private String body = "";
    private String icon = "";
    /**
     * addresses, bodies, icons and ttsTexts are parallel lists: index i in each belongs to the
     * same row, and bind stores them as "address i", "body i", "icon i" and "tts i".
     */
    private ArrayList<String> addresses = new ArrayList<String>();
    private ArrayList<String> bodies = new ArrayList<String>();
    private ArrayList<String> icons = new ArrayList<>();

    private ArrayList<String> ttsTexts = new ArrayList<String>();
    /**
     * False when the rows have nothing to speak, either because both read options are off or
     * because there are no messages; isReadable and isLoaded both return it.
     */
    private boolean readTTS = true;

    public boolean readMessage = true;
    public boolean readNames = true;
    /**
     * Kept as a string because load and init store it with getString and putString; setActive
     * parses it with Integer.parseInt, which throws NumberFormatException on a non-numeric value.
     */
    public String maximum = String.valueOf(5);

    /**
     * Set when setActive found no messages and wrote the summary row; unbind restores it from
     * prefs and isAvailable reports it.
     */
    private boolean channelEmpty = false;

    /**
     * Counts the rows built since the last clearLists and supplies each spoken line's 1-based
     * number.
     */
    private int rowCount;
    /**
     * Static, so one flag is shared by every instance; init writes settings only while it is true.
     */
    public static boolean editing = false;

    /* WHATSAPP SETTINGS */
    public static final String PREFS_NAME = "WhatsAppFile";

    public WhatsAppSource(Context context) {

    }

    @Override
    public boolean setActive(Context context, boolean active) {

        // load runs first so that readNames, readMessage and maximum hold the saved settings
        // before any rows are built.
        load(context);

        MessageStore instance = MessageStore.getInstance(context);

        ArrayList<String> messagesList = new ArrayList<>();
        ArrayList<String> sendersList = new ArrayList<>();
        ArrayList<String> sendersIcon = new ArrayList<>();
        String message = "";
        String senderIcon = "";
        String sender = "";

        if (instance.getMessages() != null && instance.getMessages().size() > 0) {
            // removeDuplicates edits the store's own list in place. Duplicates therefore disappear
            // from memory at once, but stay in the saved JSON until the next addMessage rewrites
            // it.
            instance.setMessages(WhatsAppSource.removeDuplicates(instance.getMessages()));

            ArrayList<String> addedNames = new ArrayList<>();

            // senderCount counts distinct senders added. With maximum "5" there are at most 5 rows,
            // each joining at most 5 messages.
            int senderCount = 0;

            // one entry per sender, joining up to "maximum" of that sender's messages
            for (int a = 0; a < instance.getMessages().size() && senderCount < Integer.parseInt(maximum); a++) {

                message = "";

                // Normalised the same way as in WhatsAppMessage, so "X (2 messages)" and "X" are
                // grouped as one sender.
                sender = instance.getMessages().get(a).sender.replaceAll("\\(.*?\\) ?", "").replaceAll("\\s+$", "");
                senderIcon = instance.getMessages().get(a).icon;

                // A sender already grouped is skipped. The first occurrence, which is the newest
                // message of that sender, fixes the row's icon and its place in the order.
                if (addedNames.contains(sender)) {

                } else {
                    int joinedCount = 0;

                    // Scans from the newest message and prepends each match, so the joined text
                    // reads oldest first. Example: with [A3, B1, A2, A1], sender A gives
                    // "A1\n\nA2\n\nA3\n\n" and B gives "B1\n\n". Only the newest "maximum"
                    // messages of a sender are joined.
                    for (int d = 0; d < instance.getMessages().size() && joinedCount < Integer.parseInt(maximum); d++) {
                        if (sender.equals(instance.getMessages().get(d).sender.replaceAll("\\(.*?\\) ?", "").replaceAll("\\s+$", ""))) {
                            message = instance.getMessages().get(d).message.replaceFirst("  ", "") + "\n\n" + message;
                            joinedCount++;
                        }
                    }

                    addedNames.add(sender);
                    messagesList.add(message);
                    sendersList.add(sender);
                    sendersIcon.add(senderIcon);
                    senderCount++;
                }
            }
        }

        // The rows are rebuilt from scratch. This also resets rowCount, so spoken numbering starts
        // at 1.
        clearLists();

        // Each grouped sender becomes one row; the bound on maximum repeats the sender cap applied
        // above.
        for (int g = 0; g < Integer.parseInt(maximum) && g < messagesList.size(); g++) {

            // A blank sender, body or icon is replaced by whatsapp_unknown, whatsapp_no_content,
            // or an empty icon.
            if (!sendersList.get(g).equals("") && !sendersList.get(g).equals(null)) {
                this.sender = sendersList.get(g);
            } else {
                this.sender = context.getString(R.string.whatsapp_unknown);
            }

            if (!messagesList.get(g).equals("") && !messagesList.get(g).equals(null)) {
                this.body = messagesList.get(g);
            } else {
                this.body = context.getString(R.string.whatsapp_no_content);
            }

            if (!sendersIcon.get(g).equals("") && !sendersIcon.get(g).equals(null)) {
                this.icon = sendersIcon.get(g);
            } else {
                this.icon = "";
            }

            addresses.add(this.sender);
            bodies.add(body);
            icons.add(icon);

            String ttsBuilder = "";

            // Each line starts with the big_empty_room string, a start phrase from
            // getPreview(false) and the row number; with rowCount 0, the first row is numbered 1.
            ttsBuilder = ttsBuilder + context.getString(R.string.big_empty_room) + getPreview(false, context) + (rowCount + 1);

            // The name and message parts are added only when their settings are on, and emoji are
            // removed from the body before it is spoken.
            if (readNames) {
                ttsBuilder = ttsBuilder + context.getString(R.string.big_empty_room)
                        + context.getString(R.string.from)
                        + this.sender;
            }
            if (readMessage) {
                ttsBuilder = ttsBuilder + context.getString(R.string.big_empty_room)
                        + context.getString(R.string.message)
                        + AppUtils.removeEmoji(body);
            }

            // With both options off, the row still gets an empty TTS entry so that the four lists
            // keep the same length, and readTTS becomes false.
            if (!readNames && !readMessage) {
                ttsTexts.add("");
                readTTS = false;
            } else {
                ttsTexts.add(ttsBuilder);
                readTTS = true;
            }

            rowCount++;
        }

        // When no rows were built, the lists are replaced by one row named with the no-unread
        // summary, which the row listeners treat as a placeholder.
        if (addresses.isEmpty()) {
            clearLists();
            addresses.add(getSummary(context));
            bodies.add("");
            icons.add("");
            ttsTexts.add(context.getString(R.string.big_empty_room) + getSummary(context));
            readTTS = false;
            channelEmpty = true;
        }

        // Persists the rows before returning, so a later unbind sees this result.
        bind(context);

        AppConstants.flagT = true;

        return true;
    }

    /**
     * Removes each later message whose trimmed text equals an earlier one's. The first copy, the
     * newest in store order, is kept, and list order is preserved. Only the text is compared, so
     * equal texts from different senders also count as duplicates. The same list is changed and
     * returned.
     */
    public static List<WhatsAppMessage> removeDuplicates(List<WhatsAppMessage> messagesList) {

        for (int a = 0; a < messagesList.size(); a++) {
            String text = messagesList.get(a).message.replaceAll("\\W^:", "").trim();

            // Only later copies are removed, one index back after each, so the first copy stays.
            for (int b = a + 1; b < messagesList.size(); b++) {
                String laterText = messagesList.get(b).message.replaceAll("\\W^:", "").trim();

                if (text.equals(laterText)) {
                    if (a != b) {
                        messagesList.remove(b--);
                    }
                }
            }
        }

        return messagesList;
    }

    /**
     * Sends a "WhatsAppAnswered" tracking event, then launches WhatsApp by its package name. If
     * the app is not installed, getLaunchIntentForPackage returns null and nothing opens.
     */
    public static void openWhatsApp(Context context) {

        AppsFlyerLib.sendTrackingWithEvent(context.getApplicationContext(), "WhatsAppAnswered", "");

        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage("com.whatsapp");

        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
        }
    }

    /**
     * Returns the source to an empty, speakable state: all four lists emptied, readTTS true and
     * channelEmpty false.
     */
    public void clearLists() {
        addresses.clear();
        bodies.clear();
        icons.clear();
        ttsTexts.clear();
        readTTS = true;
        channelEmpty = false;
        rowCount = 0;
    }

    @Override
    public void bind(Context context) {
        // Layout in WhatsAppFile: one size key per list, then one string per element, such as
        // "body 0" and "body 1". Keys beyond the new sizes, left by an earlier and longer bind,
        // stay in the file, but unbind does not read them.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit();
        editor.putInt("address_size", addresses.size());
        editor.putInt("bodys_size", bodies.size());
        editor.putInt("icons_size", icons.size());
        editor.putInt("tts_size", ttsTexts.size());
        editor.putBoolean("readTTS", readTTS);
        editor.putBoolean("channel_empty", channelEmpty);

        int index;
        for (index = 0; index < addresses.size(); ++index) {
            editor.putString("address " + index, addresses.get(index));
        }

        for (index = 0; index < bodies.size(); ++index) {
            editor.putString("body " + index, bodies.get(index));
        }

        for (index = 0; index < ttsTexts.size(); ++index) {
            editor.putString("tts " + index, ttsTexts.get(index));
        }

        for (index = 0; index < icons.size(); ++index) {
            editor.putString("icon " + index, icons.get(index));
        }

        // commit writes synchronously, so the values are stored by the time bind returns.
        editor.commit();
    }

    @Override
    public void unbind(Context context) {
        // Reads the layout written by bind. Missing keys give empty lists, readTTS true and
        // channelEmpty false.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        int addressSize = prefs.getInt("address_size", 0);
        addresses.clear();
        int bodySize = prefs.getInt("bodys_size", 0);
        bodies.clear();
        int iconSize = prefs.getInt("icons_size", 0);
        icons.clear();
        int ttsSize = prefs.getInt("tts_size", 0);
        ttsTexts.clear();
        this.readTTS = prefs.getBoolean("readTTS", true);
        this.channelEmpty = prefs.getBoolean("channel_empty", false);

        int index;
        for (index = 0; index < addressSize; ++index) {
            addresses.add(prefs.getString("address " + index, ""));
        }

        for (index = 0; index < bodySize; ++index) {
            bodies.add(prefs.getString("body " + index, ""));
        }

        for (index = 0; index < iconSize; ++index) {
            icons.add(prefs.getString("icon " + index, ""));
        }

        for (index = 0; index < ttsSize; ++index) {
            ttsTexts.add(prefs.getString("tts " + index, ""));
        }

        // When nothing was bound, a single refresh_required row is shown, and the row listeners
        // treat that name as a placeholder.
        if (addresses.isEmpty()) {
            addresses.add(context.getResources().getString(R.string.refresh_required));
        }
    }

    /**
     * Builds the spoken text for one selected row: the WhatsApp label, then the from and message
     * parts as enabled. load runs first so the current settings apply, and the result is empty
     * when both options are off.
     */
    public String describeMessage(String name, String text, Context context) {
        String description = "";
        description = description + context.getResources().getString(R.string.whatsapp);
        load(context);
        if (readNames && name != "") {
            description = description + context.getString(R.string.big_empty_room)
                    + context.getString(R.string.from)
                    + name;
        }

        if (readMessage && text != "") {
            description = description + context.getString(R.string.big_empty_room)
                    + context.getString(R.string.message)
                    + AppUtils.removeEmoji(text);
        }

        if (!readNames && !readMessage) {
            return "";
        }

        return description;
    }

    public ArrayList<String> getTtsTexts() {
        return this.ttsTexts;
    }

    public String getSender() {
        return this.sender;
    }

    public String getBody() {
        return this.body;
    }

    public String getIcon() {
        return this.icon;
    }

    public ArrayList<String> getAddresses() {
        return this.addresses;
    }

    public ArrayList<String> getBodies() {
        return this.bodies;
    }

    public ArrayList<String> getSenderIcons() {
        return this.icons;
    }

    public boolean isReadable() {
        return this.readTTS;
    }

    @Override
    public String getName(Context context) {
        return context.getResources().getString(R.string.whatsapp);
    }

    @Override
    public String getKey() {
        return "whatsapp";
    }

    @Override
    public Playlist getSpeechEngine(Context context) {
        // The playlist receives a between phrase, the per-row TTS lines, the channel name, and
        // readTTS as its loaded flag.
        return new Playlist(getPreview(true, context), getTtsTexts(), getName(context), isLoaded());
    }

    @Override
    public boolean isLoaded() {
        return this.readTTS;
    }

    @Override
    public String getDescription(Context context) {
        return "";
    }

    @Override
    public String getSummary(Context context) {
        // This text also names the placeholder row, which the row listeners compare against before
        // acting.
        return context.getString(R.string.whatsapp_no_unread);
    }

    @Override
    public String getPreview(boolean between, Context context) {
        // Passes the two between_whatsapp strings to AppUtils.randomChoice for the playlist;
        // otherwise it passes the two whatsapp_start strings used at the start of each row line.
        return between ?
                AppUtils.randomChoice(context, context.getResources().getString(R.string.between_whatsapp_1), context.getResources().getString(R.string.between_whatsapp_2)) :
                AppUtils.randomChoice(context, context.getResources().getString(R.string.whatsapp_start_1), context.getResources().getString(R.string.whatsapp_start_2));
    }

    @Override
    public int getOrder() {
        return 10;
    }

    @Override
    public Class<?> getSettingsClass() {
        return WhatsApp_Main_Settings.class;
    }

    @Override
    public void load(Context context) {
        // The defaults match the field initialisers: both read options on and maximum "5".
        SharedPreferences prefs = AppSettings.getPrefs(context);
        this.readNames = prefs.getBoolean("what_read_names", true);
        this.readMessage = prefs.getBoolean("what_read_message", true);
        this.maximum = prefs.getString("what_maximum", String.valueOf(5));
    }

    @Override
    public void init(Context context) {
        SharedPreferences.Editor editor = AppSettings.getPrefs(context).edit();
        // The fields are written only while editing is set; otherwise this commits an empty edit.
        if (editing) {
            editor.putBoolean("what_read_message", this.readMessage);
            editor.putBoolean("what_read_names", this.readNames);
            editor.putString("what_maximum", this.maximum);
        }

        editor.commit();
    }

    @Override
    public void setEnabled(boolean enabled) {
        editing = enabled;
    }

    @Override
    public boolean isSupported() {
        return editing;
    }

    @Override
    public ListAdapter createAdapter(Context context, Activity activity) {
        return new ContactAdapter(context, R.id.list_2items_title, this.getAddresses(), this.getBodies(), this.getSenderIcons(), activity.getLayoutInflater());
    }

    @Override
    public int getId() {
        return AppConstants.option12;
    }

    @Override
    public ArrayList<String> getItems(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.whatsapp).toLowerCase());
        return list;
    }

    @Override
    public int getTitleResId() {
        return R.drawable.whatsapp_icon;
    }

    @Override
    public int getIconResId() {
        return R.drawable.roundimageviewwhatsapp;
    }

    @Override
    public int getRequestCode() {
        return R.color.color_whatsapp;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        // True when the current rows are the no-message placeholder, whether set by setActive or
        // restored by unbind.
        return this.channelEmpty;
    }

    @Override
    public ArrayList<String> getPermissions() {
        return this.getAddresses();
    }

    @Override
    public ArrayList<String> getLabels() {
        ArrayList<String> tempList = new ArrayList<>();

        // Bodies over 100 characters are cut to their first 100 and get "..." appended, so a
        // 150-character body becomes 103 characters.
        for (int i = 0; i < this.getBodies().size(); ++i) {
            if (this.getBodies().get(i).length() > 100) {
                tempList.add(this.getBodies().get(i).substring(0, 100) + "...");
            } else {
                tempList.add(this.getBodies().get(i));
            }
        }

        return tempList;
    }

    @Override
    public ArrayList<Integer> getIcons() {
        return null;
    }
}
