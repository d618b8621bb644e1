/*
 * Declares what every information source in the catalog provides: lifecycle calls (init, bind and
 * unbind, load), status flags, display text and resource ids, a Playlist for speech, a settings
 * class, a request code, permissions and a list adapter. ModuleRegistry keeps implementations in a
 * list and reads them only through getId, getName, getTitleResId, getIconResId, setEnabled and
 * load.
 */
package com.garveren.voiceinfos.trial.SourceCatalog;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.mail.MessagingException;

import org.json.JSONException;

public interface Module {

    void init(Context context);

    void bind(Context context) throws IOException;

    void unbind(Context context) throws IOException;

    void load(Context context);

    boolean isLoaded();

    void setEnabled(boolean activated);

    boolean isVisible();

    boolean isAvailable();

    boolean isSupported();

    /**
     * Activation can fail with I/O, JSON, parse or mail errors, and these are passed to the caller
     * rather than handled.
     */
    boolean setActive(Context context, boolean state) throws IOException, JSONException, ParseException, MessagingException;

    int getId();

    int getOrder();

    String getName(Context context);

    String getDescription(Context context);

    String getKey();

    String getPreview(boolean activated, Context context);

    String getSummary(Context context);

    ArrayList<String> getItems(Context context);

    int getTitleResId();

    int getIconResId();

    ArrayList<String> getLabels();

    ArrayList<Integer> getIcons();

    Playlist getSpeechEngine(Context context);

    int getRequestCode();

    Class<?> getSettingsClass();

    ArrayList<String> getPermissions();

    ListAdapter createAdapter(Context context, Activity activity);
}
