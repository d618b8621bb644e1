/*
 * Runs the app's speech engine as a started Android service: action intents arrive in
 * onStartCommand and are routed to methods that drive a TextToSpeech engine through a
 * PlaylistCollection queue, or a MediaPlayer when a single item is an mp3 stream. Queue playback
 * runs on Timer tasks that receive the service. A single text or stream also gets a
 * once-per-second progress task. State is reported to the UI as local broadcasts that all share
 * one action and differ only by a string extra, and the same state is mirrored into AppConstants
 * globals and an ongoing notification. The notification's buttons are PendingIntents back into
 * this service, so they re-enter onStartCommand. Playback only starts after the engine's init
 * callback has set ttsReady.
 */
package com.garveren.voiceinfos.trial.tts;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.GreetingBuilder;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.speech.SpeechService;

import java.io.IOException;
import java.util.Timer;

/**
 * This class represents the speech engine service, which controls the queue object of type PlaylistCollection
 * and some other engine parameters.
 *
 * UI can post requests to the service via intents. Some of these requests will complete
 * immediately, and some will be passed to the text-to-speech engine, or
 * to the MediaPlayer player, if reading a url.
 *
 * When asked for its state, the service broadcasts messages which force the UI to redraw itself
 * according to the state of the engine.
 */

public class TTSService extends Service implements OnInitListener {
    /**
     * Actions accepted by the service.
     */

    public static final String PLAY_ACTION = "com.garveren.voiceinfos.action.PLAY";
    public static final String STOP_ACTION = "com.garveren.voiceinfos.action.STOP";
    public static final String PLAY_STOP_ACTION = "com.garveren.voiceinfos.action.PLAY_STOP";
    public static final String NEXT_ACTION = "com.garveren.voiceinfos.action.NEXT";
    public static final String PREV_ACTION = "com.garveren.voiceinfos.action.PREV";
    public static final String NEXT_SECTION_ACTION = "com.garveren.voiceinfos.action.NEXTSECTION";
    public static final String PREV_SECTION_ACTION = "com.garveren.voiceinfos.action.PREVSECTION";
    public static final String TOL_ACTION = "com.garveren.voiceinfos.action.TOL";
    public static final String CLEAR_TOL_ACTION = "com.garveren.voiceinfos.action.CLEAR_TOL";
    public static final String CONTEXT_ITEM_ACTION = "com.garveren.voiceinfos.action.CONTEXTITEM";
    public static final String SET_PITCH_ACTION = "com.garveren.voiceinfos.action.SETPITCH";
    public static final String SET_SPEECH_RATE_ACTION = "com.garveren.voiceinfos.action.SETSPEECHRATE";
    public static final String PHONE_ACTION = "com.garveren.voiceinfos.action.PHONE";

    /**
     * Query actions: they broadcast the current state to the UI and do not change playback.
     */
    public static final String IS_SPEAKING_ACTION = "com.garveren.voiceinfos.action.IS_SPEAKING";
    public static final String SEND_STATE_TO_UI_ACTION = "com.garveren.voiceinfos.action.SEND_STATE_TO_UI";

    /**
     * Service-level controls: kill tears everything down, and the notification pair switches the
     * foreground notification on or off.
     */
    public static final String KILL_SERVICE_ACTION = "com.garveren.voiceinfos.action.KILL_SERVICE";
    public static final String NOTIF_ON_ACTION = "com.garveren.voiceinfos.action.NOTIF_ON";
    public static final String NOTIF_OFF_ACTION = "com.garveren.voiceinfos.action.NOTIF_OFF";

    /**
     * JUMP_ACTION carries a "Tag" extra that is matched against playlist titles in
     * handleSpeechTag. WIDGET_SPEECH_ACTION starts the speech recognition flow.
     */
    public static final String JUMP_ACTION = "com.garveren.voiceinfos.action.JUMP";
    public static final String WIDGET_SPEECH_ACTION = "com.garveren.voiceinfos.action.WIDGET_SPEECH";

    /**
     * Engine-level playback flag. It picks the play or stop button in the notification and the UI.
     * stopPlayback does not change it, so callers set it themselves, before or after stopping.
     */
    boolean playing = false;
    /**
     * Set to true when the greeting is inserted and whenever playback is stopped. This file only
     * ever sets it to true.
     */
    boolean refreshPending = false;
    /**
     * Gates the teardown block in stopPlayback and stopForPhoneCall. It is set by the TTS branch
     * of startSpeech and by startPlayback, and this file never sets it back to false.
     */
    private boolean speakingViaTts = false;
    /**
     * The main text-to-speech engine instance.
     */
    TextToSpeech tts;

    /**
     * The speech queue, which controls enqueuing, dequeuing, advancing through items and in general
     * all navigation in the speech queue.
     *
     */
    PlaylistCollection speechQueue;

    /**
     * A Timer that runs the playback task of the queue every half second.
     */
    private Timer speechTimer;

    /**
     * A Timer that runs a task every second while a single text or stream is played.
     */
    private Timer progressTimer;

    /**
     * A Boolean flag that keeps track of the ready state of the text-to-speech engine.
     */
    boolean ttsReady = false;

    /**
     * A counter that stays zero until the greeting has been inserted at the start of the queue.
     */
    private int spokenCount = 0;

    /**
     * Cleared while a single text or stream plays, because it has no previous or next item. It is
     * restored by stopPlayback and stopForPhoneCall. While it is false, the playing notification
     * shows only the play/stop action.
     */
    boolean navigationEnabled = true;
    /**
     * Set once startSpeech has run. sendStateToUi then stops rebuilding the title from the current
     * queue item.
     */
    boolean hasStartedPlayback = false;

    /**
     * Used only for "mp3_stream" mode. prepareAsync in startSpeech hands the prepared callback to
     * the listener attached in onCreate.
     */
    MediaPlayer mediaPlayer;
    /**
     * True from the moment a stream's data source is set until the next stopPlayback.
     */
    boolean streaming = false;
    /**
     * Static, so the value is shared by every instance of the service. updateNotification posts
     * nothing while this is false.
     */
    private static boolean foregroundActive=false;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private String currentTitle;
    /**
     * The same id is passed to notify and startForeground, so the foreground notification and the
     * posted one are a single notification. The wear copy uses its own id.
     */
    private static final int NOTIF_ID = 548853;
    private static final int NOTIF_ID_WEAR = 548854;

    /**
     * All UI messages go through sendUiBroadcast on this manager, so they stay inside the app
     * process.
     */
    public LocalBroadcastManager broadcastManager;

    public void onCreate(){
        // This must be created first, because any later broadcast from this service uses it.
        broadcastManager = LocalBroadcastManager.getInstance(this);

        speechQueue = new PlaylistCollection();
        // Engine start-up is asynchronous. Until onInit reports SUCCESS, ttsReady stays false:
        // startSpeech then does nothing, and startPlayback creates a new engine instead of
        // playing.
        tts = new TextToSpeech(this, this);
        notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        currentTitle = "";

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));

        // Registers the headset/media button receiver. The two listed exceptions are swallowed so
        // that service creation still completes if registration fails.
        try {
            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.registerMediaButtonEventReceiver(new ComponentName(getPackageName(),
                    HeadsetControlReceiver.class.getName()));
        } catch (IllegalStateException | IllegalArgumentException ignored){}

        super.onCreate();
    }

    /**
     * Left empty; every start request is handled in onStartCommand.
     */
    @SuppressWarnings("deprecation")
	public void onStart(Intent intent, int startId) {}

    /**
     * Dispatches on the intent's action string; a null intent or a missing action does nothing.
     * START_STICKY asks the system to recreate the service after it is killed, and such a restart
     * can deliver a null intent, which falls through here.
     */
    public int onStartCommand(Intent intent, int flags, int startId){

        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            if (action.equals(PLAY_ACTION)) {
                // Starts the tick timer without changing the playing flag, unlike togglePlayStop.
                startPlayback();
            } else if (action.equals(STOP_ACTION)) {
                // The flag is cleared before the teardown, so the notification that stopPlayback
                // redraws shows the play button.
                setPlaying(false);
                stopPlayback();
            } else if (action.equals(PLAY_STOP_ACTION)) {
                togglePlayStop();
            } else if (action.equals(NEXT_ACTION)) {
                playNext();
            } else if (action.equals(PREV_ACTION)) {
                playPrevious();
            } else if (action.equals(NEXT_SECTION_ACTION)) {
                playNextSection();
            } else if (action.equals(PREV_SECTION_ACTION)) {
                playPrevSection();
            } else if (action.equals(TOL_ACTION)) {
                // Swaps in the queue held in AppGlobals.ttsEngine, then stops playback.
                resetQueue();
            } else if (action.equals(CLEAR_TOL_ACTION)) {
                clearTol();
            } else if (action.equals(CONTEXT_ITEM_ACTION)) {
                // An empty inline string makes startSpeech read the text, mode and title from the
                // intent extras.
                startSpeech(intent, "");
            } else if (action.equals(SET_PITCH_ACTION)) {
                setPitchFromIntent(intent);
            } else if (action.equals(SET_SPEECH_RATE_ACTION)) {
                setSpeechRateFromIntent(intent);
            } else if (action.equals(PHONE_ACTION)) {
                stopForPhoneCall();
            } else if (action.equals(IS_SPEAKING_ACTION)) {
                sendSpeakingState();
            } else if (action.equals(SEND_STATE_TO_UI_ACTION)) {
                sendStateToUi();
            } else if (action.equals(KILL_SERVICE_ACTION)) {
                shutdown();
            } else if (action.equals(NOTIF_ON_ACTION)) {
                enableNotification();
            } else if (action.equals(NOTIF_OFF_ACTION)) {
                disableNotification();
            } else if (action.equals(JUMP_ACTION)) {
                handleSpeechTag(intent);
            } else if (action.equals(WIDGET_SPEECH_ACTION)) {
                startSpeechRecognition();
            }
        }
        
        return Service.START_STICKY;
    }

    /**
     * Swiping the app out of recents runs the full teardown: the notifications are removed and the
     * service stops itself.
     */
    public void onTaskRemoved (Intent rootIntent){
        disableNotification();
        cancelNotifications();
        shutdown();
        super.onTaskRemoved(rootIntent);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Performs the same teardown as onTaskRemoved.
     */
    public void onDestroy(){
        disableNotification();
        cancelNotifications();
        shutdown();
    }

    private void disableNotification() {
        // Clearing the flag first makes later updateNotification calls no-ops until
        // enableNotification runs again.
        foregroundActive=false;
        cancelNotifications();
    }

    private void enableNotification() {
        // Takes effect only while playing, so a stopped engine is never moved to the foreground by
        // this action.
        if(playing) {
            foregroundActive = true;
            updateNotification();
        }
    }

    /**
     * Removes both the phone notification and the wear notification. stopForeground(true) also
     * drops the foreground status and its notification.
     */
    private void cancelNotifications() {
        //cancel notification
        notificationManager.cancel(NOTIF_ID);
        // This local variable shadows the field. The compat manager is used for the wear id, which
        // is posted through the same class.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(NOTIF_ID_WEAR);

        //stop foreground
        stopForeground(true);
    }

    @SuppressLint("NewApi")
    final void updateNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if(foregroundActive){
                //initialize notification with some variables
                int playPauseButtonID;
                String playPauseText;
                Intent it;

                //play/stop, next, previous and close actions
                it = new Intent(getApplicationContext(), TTSService.class);
                it.setAction(PLAY_STOP_ACTION);
                PendingIntent playStopPendingIntent = PendingIntent.getService(
                        getApplicationContext(),
                        0, it, 0);

                it = new Intent(getApplicationContext(), TTSService.class);
                it.setAction(NEXT_ACTION);
                PendingIntent nextPendingIntent = PendingIntent.getService(getApplicationContext(), 0, it, 0);

                it = new Intent(getApplicationContext(), TTSService.class);
                it.setAction(PREV_ACTION);
                PendingIntent prevPendingIntent = PendingIntent.getService(getApplicationContext(), 0, it, 0);

                it = new Intent(getApplicationContext(), TTSService.class);
                it.setAction(KILL_SERVICE_ACTION);
                PendingIntent killPendingIntent = PendingIntent.getService(getApplicationContext(), 0, it, 0);

                // The button reflects the current flag: a stopped engine offers play, a playing
                // one offers stop.
                if(!playing){
                    playPauseButtonID=R.drawable.play_button;
                    playPauseText = getApplicationContext().getResources().getString(R.string.notif_play_1);
                }else{
                    playPauseButtonID=R.drawable.stop_button;
                    playPauseText = getApplicationContext().getResources().getString(R.string.notif_stop);
                }

                // The title is kept from the previous call unless AppConstants.titleDisplay holds
                // something other than the literal "TitleDisplay". For example, after stopPlayback
                // sets titleDisplay to "", the notification title becomes empty.
                if(!AppConstants.titleDisplay.equals("TitleDisplay")){
                    currentTitle = AppConstants.titleDisplay;
                }

                // Opens the main activity with Reload_TOL false. The same PendingIntent also
                // serves as the delete intent.
                Intent intent = new Intent(getApplicationContext(), VoiceInfosActivity.class);
                intent.putExtra("Reload_TOL", false);
                PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

                if(!playing){
                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                            .setContentText(getApplicationContext().getResources().getString(R.string.app_name))
                            .setContentTitle(currentTitle)
                            .setContentIntent(pIntent)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext()
                                    .getResources(), R.drawable.ic_launcher))
                            .setStyle(new NotificationCompat.InboxStyle()
                                    .setBigContentTitle(currentTitle))
                            .setOngoing(true)
                            .setDeleteIntent(pIntent)
                            .setTicker(getApplicationContext().getResources()
                                    .getString(R.string.app_name))
                            .addAction(playPauseButtonID, playPauseText, playStopPendingIntent)
                            .addAction(R.drawable.notif_delete, getApplicationContext().getResources()
                                    .getString(R.string.close), killPendingIntent)
                            .setPriority(Notification.PRIORITY_MAX);

                    // Posts the notification, then promotes the service to the foreground with a
                    // freshly built copy under the same id.
                    notificationManager.notify(NOTIF_ID, notificationBuilder.build());
                    // The wear copy gets play, close and an app-name action that opens the
                    // activity.
                    postWearNotification(
                            playPauseButtonID, playPauseText, playStopPendingIntent,
                            R.drawable.notif_delete, getApplicationContext().getResources()
                                    .getString(R.string.close), killPendingIntent,
                            R.drawable.ic_launcher, getApplicationContext().getResources()
                                    .getString(R.string.app_name), pIntent);
                    startForeground(NOTIF_ID, notificationBuilder.build());

                }else{
                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                            .setContentText(getApplicationContext().getResources().getString(R.string.app_name))
                            .setContentTitle(currentTitle)
                            .setContentIntent(pIntent)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext()
                                    .getResources(), R.drawable.ic_launcher))
                            .setStyle(new NotificationCompat.InboxStyle()
                                    .setBigContentTitle(currentTitle))
                            .setOngoing(true)
                            .setDeleteIntent(pIntent)
                            .setTicker(getApplicationContext().getResources()
                                    .getString(R.string.app_name))
                            .setPriority(Notification.PRIORITY_MAX);

                    // Previous and next are added around play/stop only while navigation is
                    // enabled; this hides them while startSpeech plays a single text.
                    if(navigationEnabled){
                        notificationBuilder.addAction(R.drawable.back_button, getApplicationContext().getResources()
                                .getString(R.string.notif_prev), prevPendingIntent);
                    }
                    notificationBuilder.addAction(playPauseButtonID, playPauseText, playStopPendingIntent);
                    if(navigationEnabled){
                        notificationBuilder.addAction(R.drawable.next_button, getApplicationContext().getResources().getString(R.string.notif_next), nextPendingIntent);
                    }

                    notificationManager.notify(NOTIF_ID, notificationBuilder.build());
                    // Unlike the phone notification, the wear copy always carries previous and
                    // next here, whatever navigationEnabled says.
                    postWearNotification(
                            R.drawable.back_button, getApplicationContext().
                            getResources().getString(R.string.notif_prev), prevPendingIntent,
                            playPauseButtonID, playPauseText, playStopPendingIntent,
                            R.drawable.next_button, getApplicationContext().getResources()
                                    .getString(R.string.notif_next), nextPendingIntent);
                    startForeground(NOTIF_ID, notificationBuilder.build());
                }

            }
        }
    }

    private void postWearNotification(
            int iconInt1, CharSequence text1, PendingIntent intent1,
            int iconInt2, CharSequence text2, PendingIntent intent2,
            int iconInt3, CharSequence text3, PendingIntent intent3) {

        // A separate, non-ongoing notification in group "GROUP" with exactly three actions, kept
        // in the order given. Posting under NOTIF_ID_WEAR replaces any earlier wear copy.
        NotificationCompat.Builder wearNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.wear_bg_1))
                .setContentTitle(currentTitle)
                .setContentText(getApplicationContext().getResources().getString(R.string.app_name))
                .setOngoing(false)
                .setGroup("GROUP")
                .setGroupSummary(false)
                .addAction(iconInt1, text1, intent1)
                .addAction(iconInt2, text2, intent2)
                .addAction(iconInt3, text3, intent3);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(NOTIF_ID_WEAR, wearNotificationBuilder.build());
    }

    /**
     * Stops the playback and shuts the service down.
     */
    public void shutdown(){
        // stopPlayback can redraw the notification while foregroundActive is still true, so
        // disabling and cancelling it afterwards removes what it may have just posted.
        stopPlayback();
        disableNotification();
        cancelNotifications();
        // Unregistering mirrors the registration in onCreate. Failures are swallowed so that the
        // service still stops.
        try {
            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(
                    getPackageName(), HeadsetControlReceiver.class.getName()));
        } catch (IllegalStateException | IllegalArgumentException ignored){}
        stopForeground(true);
        // Ends the started service; it stays stopped until a new start request arrives.
        stopSelf();
    }

    public void onInit(int status){
        // Only a successful init marks the engine ready. A failure leaves ttsReady false, so the
        // next startPlayback builds another engine. Engines created there report to
        // TtsInitListener instead of this method.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
        }
    }

    /**
     * Sends a message to the UI to redraw the user interface according to the engine state.
     */
    public void sendStateToUi(){
        // When playing: the stop button, the title, the list scroll position from computeProgress,
        // and the speaking flag are broadcast in that order. Each value is written to AppConstants
        // before its broadcast, so receivers read it from there.
        if (playing) {
            sendUiBroadcast("StopButton");
            updateNotification();

            if (hasStartedPlayback) {
                sendUiBroadcast("TitleDisplay");
            } else {
                // Before any single text has been played, the title is rebuilt as the title_text
                // resource plus the current queue item's title.
                AppConstants.titleDisplay = getResources().getString(R.string.title_text) + " "
                        + speechQueue.getCurrent().getTitle();
                sendUiBroadcast("TitleDisplay");
            }

            AppConstants.counter = computeProgress();
            sendUiBroadcast("ListScroll");

            AppConstants.isSpeaking = true;
            sendUiBroadcast("isSpeaking");

        } else {
            // When stopped: play button, an empty title and a false speaking flag, with the
            // notification redrawn in between.
            sendUiBroadcast("PlayButton");
            updateNotification();

            AppConstants.titleDisplay = "";
            sendUiBroadcast("TitleDisplay");
            AppConstants.isSpeaking = false;
            sendUiBroadcast("isSpeaking");
        }
    }

    public void sendUiBroadcast(String message){
        // Every message shares this one action. Receivers tell messages apart by the string extra
        // whose key is the simple class name, "TTSService". A null message sends the intent with
        // no extra.
        Intent intent = new Intent("com.garveren.voiceinfos.tts.TTSService.REQUEST_PROCESSED");
        if (message != null) {
            intent.putExtra(TTSService.class.getSimpleName(), message);
        }
        broadcastManager.sendBroadcast(intent);

    }

    /**
     * Send the current speaking state back to the UI. This method only sends the global flag, and is much lighter
     * than the 'sendStateToUi()' method.
     */
    public void sendSpeakingState(){
        AppConstants.isSpeaking = playing;//here playing is the general engine value and not a local variable
        sendUiBroadcast("isSpeaking");
    }

    /**
     * Speaks a text taken from an intent or from a string directly, or streams a url
     * given by the intent, and starts playing immediately.
     * @param intent the intent that calls the method
     * @param inline a string containing the text to read
     */
    public void startSpeech(Intent intent, String inline){

        // Any running queue playback or stream is torn down first. Navigation is then disabled
        // because a single text has no previous or next item.
        stopPlayback();

        navigationEnabled = false;

        // The previous progress timer is cancelled so that only one finish task runs. Errors from
        // cancelling are ignored.
        if(progressTimer!=null) {
            try {
                progressTimer.cancel();
            }catch (Exception ignored){}
        }

        // Nothing happens at all unless the engine is ready; the request is not queued for later.
        if((tts!=null) && ttsReady){
            playing = true;
            AppConstants.isSpeaking = playing;
            hasStartedPlayback = true;
            sendUiBroadcast("StopButton");
            // The queue is rewound so that normal playback restarts from the first item once this
            // text ends or is stopped.
            speechQueue.moveToFirst();

            String text;
            String title;
            String mode;

            mode="";
            text = "";

            // With an empty inline string, text and mode come from the "Text" and "Mode" extras.
            // If the intent is null, both stay "" and an empty utterance is spoken.
            if(inline.equals("")) {
                //text and mode come from the intent
                if (intent != null) {
                    if (intent.getExtras() != null) {
                        text = intent.getExtras().getString("Text");
                        mode = intent.getExtras().getString("Mode");
                    }

                    // Texts are capped at 3900 characters; for example, a 5000-character text
                    // keeps its first 3900.
                    if(text.length()>3900){
                        text = text.substring(0, 3900);
                    }
                    updateNotification();
                }
            }else{
                //text is given directly
                text = inline;
            }


            // In "mp3_stream" mode the text is used as the MediaPlayer data source, and only while
            // a network connection is reported. stop and reset return the player to the idle
            // state, where setDataSource is allowed. Any failure is printed and nothing plays.
            if(mode.equals("mp3_stream")){
                if(AppUtils.isNetworkConnected(this)) {
                    if(mediaPlayer!=null){
                        try {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(text);

                            streaming = true;
                            mediaPlayer.prepareAsync();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else {

                // QUEUE_FLUSH drops anything the engine still had queued before this text is
                // spoken.
                speakingViaTts = true;

                //noinspection deprecation
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }

            // Marks the UI as ready and asks it to update its jump buttons.
            AppConstants.isReady = true;
            sendUiBroadcast("LockJumpButtons");

            // Inline texts clear the title. Intent texts show the title_text resource followed by
            // the "Title" extra, and an intent without extras clears it.
            if(!inline.equals("")){
                AppConstants.titleDisplay = "";
                sendUiBroadcast("TitleDisplay");
            }else{
                if (intent != null) {
                    if (intent.getExtras() != null) {

                        title = intent.getExtras().getString("Title");

                        AppConstants.titleDisplay = getResources().getString(R.string.title_text) + " "
                                + title;
                        sendUiBroadcast("TitleDisplay");

                    }else{
                        AppConstants.titleDisplay = "";
                        sendUiBroadcast("TitleDisplay");

                    }
                }
            }

            // The first run comes after one second, then one run every second. The task receives
            // this service.
            progressTimer = new Timer();
            progressTimer.schedule(new PlaybackFinishTask(this), 1000, 1000);

        }
    }

    public void togglePlayStop(){
        // Does nothing on an empty queue. The broadcast and notification update run before the
        // flag flips. In the stop branch, stopPlayback redraws the notification again after the
        // flag has changed.
        if (!speechQueue.isEmpty()) {
            if (isPlaying()) {
                sendUiBroadcast("PlayButton");
                updateNotification();
                setPlaying(false);
                stopPlayback();
            } else {
                sendUiBroadcast("StopButton");
                updateNotification();
                setPlaying(true);
                startPlayback();
            }
        }
    }

    /**
     * Resolves a spoken or tapped tag to a queue position. On an empty queue it stops and rewinds.
     * Otherwise the "Tag" extra is first compared with the no-result string, and then passed to
     * selectByTitle. Its answer "yes" starts playback, "empty" speaks the tag_empty message, and
     * any other answer speaks tag_not_available.
     */
    public void handleSpeechTag(Intent intent){
        if (!speechQueue.isEmpty()) {
            stopPlayback();

            sendUiBroadcast("StopButton");
            updateNotification();

            String recRes;

            if(intent.getExtras() != null) {
                recRes = intent.getStringExtra("Tag");
                if ((recRes).equals(getApplicationContext().getString(R.string.speech_recog_no_result))) {
                    sendUiBroadcast("SpeechRecogNoResult");
                    // The no-result case speaks a short message through startSpeech; it does not
                    // start the queue.
                    startSpeech(null, getResources().getString(R.string.speech_recog_no_result));
                } else {
                    String result = speechQueue.selectByTitle(intent.getStringExtra("Tag"));
                    if (result.equals("yes")) {
                        // When the greeting has not been inserted yet, the index is bumped by one
                        // before startPlayback, which on the same condition inserts the greeting
                        // playlist first. For example, index 2 with size 5 passes both bounds and
                        // becomes 3.
                        if (getSpokenCount() == 0 && speechQueue.size() >= (speechQueue.getIndex() + 1) && (speechQueue.getIndex() + 1) >= 0) {
                            speechQueue.setIndex(speechQueue.getIndex() + 1);
                        }
                        setPlaying(true);
                        startPlayback();
                    }else if(result.equals("empty")){
                        sendUiBroadcast("TagEmpty");
                        startSpeech(null, getResources().getString(R.string.tag_empty));
                    }else{
                        sendUiBroadcast("TagNotAvailable");
                        startSpeech(null, getResources().getString(R.string.tag_not_available));
                    }
                }
            }else {
                // Without extras the lookup gets whatever getStringExtra returns, and playback
                // starts from the position the queue then holds.
                speechQueue.selectByTitle(intent.getStringExtra(""));
                setPlaying(true);
                startPlayback();
            }
        }else {
            stopPlayback();
            speechQueue.moveToFirst();
            sendUiBroadcast("PlayButton");
            updateNotification();
            setPlaying(false);
            AppConstants.titleDisplay = "";
            sendUiBroadcast("TitleDisplay");
        }
    }

    /**
     * Advances one item during playback. stopPlayback leaves the playing flag alone, so isPlaying
     * here still reports the state from before the call. When stopped, a next request rewinds
     * instead.
     */
    public void playNext(){
        if (!speechQueue.isEmpty()) {
            stopPlayback();

            if (isPlaying()) {
                sendUiBroadcast("StopButton");
                updateNotification();
                setPlaying(true);

                if (speechQueue.getIndex() <= (speechQueue.size() - 1)) {
                    // At the last item of the last playlist, playback stops and rewinds instead of
                    // wrapping around.
                    if (speechQueue.getCurrent().isLast() && speechQueue.isLast()) {
                        sendUiBroadcast("PlayButton");
                        updateNotification();
                        setPlaying(false);
                        stopPlayback();
                        speechQueue.moveToFirst();
                    } else {
                        // The queue moves before playback restarts, so the first tick reads the
                        // new item.
                        speechQueue.moveNext();
                        startPlayback();
                    }

                }

            } else {
                sendUiBroadcast("PlayButton"); //if not playing, stop and rewind
                updateNotification();
                setPlaying(false);
                stopPlayback();
                speechQueue.moveToFirst();
            }
        }
    }

    public void playPrevious(){
        if (!speechQueue.isEmpty()) {
            // Unlike playNext, this starts playback from any item but the first, whether or not
            // the engine was playing. At the first item it stops and rewinds.
            if (!speechQueue.isFirst()) {
                stopPlayback();
                sendUiBroadcast("StopButton");
                updateNotification();
                setPlaying(true);
                speechQueue.movePrevious();
                startPlayback();
            } else {
                sendUiBroadcast("PlayButton"); //if at first item, stop and rewind
                updateNotification();
                setPlaying(false);
                stopPlayback();

                speechQueue.moveToFirst();
            }
        }
    }

    /**
     * Move forward one section and restart playback, if playback was active before the call;
     * otherwise, or at the last section, stop and rewind the queue.
     */
    public void playNextSection(){
        if (!speechQueue.isEmpty()) {

            if (!speechQueue.isLast()) {
                stopPlayback();

                if (isPlaying()) {

                    sendUiBroadcast("StopButton");
                    updateNotification();
                    setPlaying(true);
                    // Moves to the next playlist and resets its item index to 0, so that the
                    // section plays from its start.
                    speechQueue.advance();
                    speechQueue.getCurrent().setIndex(0);
                    startPlayback();

                } else {
                    sendUiBroadcast("PlayButton"); //if not playing, stop and rewind
                    updateNotification();
                    setPlaying(false);
                    stopPlayback();

                    speechQueue.moveToFirst();
                }
            } else {
                stopPlayback();
                speechQueue.moveToFirst();
                sendUiBroadcast("PlayButton"); //if at last section, then stop
                updateNotification();
                setPlaying(false);

                // At the last section the title shown by the UI is also cleared.
                AppConstants.titleDisplay = "";
                sendUiBroadcast("TitleDisplay");

            }
        }
    }

    /**
     * Move back one section and restart playback, if playback was active before the call;
     * otherwise, or at the first section, stop and rewind the queue.
     */
    public void playPrevSection(){
        if (!speechQueue.isEmpty()) {
            // This tests isAtFirst, while playPrevious tests isFirst.
            if (!speechQueue.isAtFirst()) {
                stopPlayback();

                if (isPlaying()) {
                    sendUiBroadcast("StopButton");
                    updateNotification();
                    setPlaying(true);
                    // Moves to the previous playlist and restarts it at item 0.
                    speechQueue.retreat();
                    speechQueue.getCurrent().setIndex(0);
                    startPlayback();

                } else {
                    sendUiBroadcast("PlayButton"); //if not playing, stop and rewind

                    updateNotification();

                    setPlaying(false);

                    stopPlayback();

                    sendUiBroadcast("PlayButton"); //if not playing, stop and rewind

                    updateNotification();

                    setPlaying(false);

                    stopPlayback();

                    speechQueue.moveToFirst();

                }
            } else {
                sendUiBroadcast("PlayButton"); //if at first section, stop and rewind

                    updateNotification();

                setPlaying(false);
                stopPlayback();
                speechQueue.moveToFirst();

            }
        }
    }

    /**
     * Starts the playback of the text-to-speech engine.
     */
    public void startPlayback(){
        // When the engine is not ready, a new engine is created that reports to TtsInitListener,
        // and this call plays nothing. When it is ready and the queue is not empty, the greeting
        // may be inserted, any speech in progress is stopped, and a new tick timer starts.
        if(ttsReady){
            if (!speechQueue.isEmpty()){

               // Inserted only while spokenCount is 0. It then becomes 1, so within this file the
               // greeting is added once per service instance. Its title is the hello string
               // resource.
               if(getSpokenCount() == 0){

                    Playlist greeting_playlist = new Playlist(GreetingBuilder
                            .buildGreeting(this), getResources().getString(R.string.hello), true);

                    speechQueue.insertPlaylistFirst(greeting_playlist);

                   setSpokenCount((getSpokenCount() + 1));
                   refreshPending = true;
                }

                if (tts!=null) {
                    try {
                        tts.stop();
                    } catch (NullPointerException ignored) {
                    } catch(Exception ignored){}
                }

                speakingViaTts = true;
                // The first tick runs immediately, then one runs every 500 ms. The tick task
                // receives this service.
                speechTimer = new Timer();
                speechTimer.schedule(new PlaybackTickTask(this), 0, 500);
            }

        } else{
            tts = new TextToSpeech(this, new TtsInitListener(this));

        }
    }

    /**
     * Stops the playback of the text-to-speech engine.
     */
    public void stopPlayback(){
        // The media player is always stopped and reset. The TTS part only runs once speakingViaTts
        // has been set. This method never changes the playing flag.
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            streaming = false;
        }

        navigationEnabled = true;
        if(tts!=null){
            if(speakingViaTts) {
                try {
                    // Everything in this block shares one catch. An exception from any step skips
                    // the remaining steps.
                    tts.stop();

                    if (speechTimer != null) {
                        speechTimer.cancel();

                    }
                    // The title is cleared only when a progress timer exists, that is, after
                    // startSpeech has run at least once.
                    if (progressTimer != null) {

                        AppConstants.titleDisplay = "";
                        sendUiBroadcast("TitleDisplay");

                        progressTimer.cancel();

                    }

                    AppConstants.isReady = true;
                    sendUiBroadcast("LockJumpButtons");

                    sendUiBroadcast("PlayButton");
                    updateNotification();

                    refreshPending = true;

                    AppConstants.isSpeaking = false;
                    sendUiBroadcast("isSpeaking");

                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Stops the playback of the text-to-speech engine (typically) because of an incoming phone call.
     */
    public void stopForPhoneCall() {
        // Differs from stopPlayback in three ways: the media player is left untouched, the playing
        // flag is cleared here, and isReady is set to false instead of true.
        navigationEnabled = true;

        if(tts!=null){
            if(speakingViaTts) {
                try {
                    tts.stop();

                    if (speechTimer != null) {
                        speechTimer.cancel();

                    }
                    if (progressTimer != null) {

                        AppConstants.titleDisplay = "";
                        sendUiBroadcast("TitleDisplay");

                        progressTimer.cancel();
                    }

                    playing = false;
                    AppConstants.isReady = false;
                    sendUiBroadcast("LockJumpButtons");

                    sendUiBroadcast("PlayButton");
                    updateNotification();

                    refreshPending = true;

                    AppConstants.isSpeaking = false;
                    sendUiBroadcast("isSpeaking");
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void startSpeechRecognition() {
        // Only while not playing: a missing or empty queue is rebuilt from the settings and
        // published to AppGlobals.ttsEngine.
        if(!playing) {
            if (speechQueue == null) {
                speechQueue = loadSpeechQueue(this);
                AppGlobals.ttsEngine = speechQueue;

            } else if (speechQueue.isEmpty()) {
                speechQueue = loadSpeechQueue(this);
                AppGlobals.ttsEngine = speechQueue;
            }
        }

        AppSettings.loadPreferences(this);
        // resetQueue reads AppGlobals.ttsEngine back into speechQueue. While playing, the queue
        // therefore becomes whatever the global holds.
        resetQueue();
        // Set directly, without enableNotification's playing check, before the speech service is
        // started.
        foregroundActive=true;
        Toast.makeText(this, (getResources().getString(R.string.speech_recog_speak)), Toast.LENGTH_LONG).show();
        Intent slIntent = new Intent(this, SpeechService.class);
        startService(slIntent);
    }

    /**
     * Returns the UI list position. For each playlist before the current one, it adds that
     * playlist's non-empty item count, plus 5 when the playlist is an enabled weather playlist. It
     * then adds the queue index and the current playlist's item index, and subtracts 2. Example:
     * index 2, an enabled weather playlist with 3 items, then a playlist with 4 items, current
     * item 1. The loop gives 5+3+4=12, and the result is 2+12+1-2=13. An empty or null queue
     * returns 0, and index 0 at item 0 returns -2.
     */
    public int computeProgress() {
        int counter = 0;

        if (speechQueue != null && !speechQueue.isEmpty()) {
            for (int j = 0; j < speechQueue.getIndex(); j++) {

                if ((speechQueue.getPlaylist(j).getTitle())
                        .equals(getResources().getString(R.string.weather))
                        && speechQueue.getPlaylist(j).isEnabled()) {

                    counter = counter + 5;
                }

                counter = counter + speechQueue.getPlaylist(j).countNonEmpty();
            }

            counter = (speechQueue.getIndex() + counter
                    + speechQueue.getCurrent().getIndex() - 2);
        }
        return counter;
    }

    /**
     * Builds the queue in the order of AppSettings.indexCart, matching each entry against module
     * names from getName. A module is added unless it is available while showEmptyChannels is
     * false. The weather module is then appended separately when it is not available. An empty
     * cart returns an empty queue with no weather entry, and any exception returns whatever was
     * added so far.
     */
    public static PlaylistCollection loadSpeechQueue(Context context) {

        ModuleRegistry registry = new ModuleRegistry(context);
        AppSettings.loadPreferences(context);
        Module module;
        PlaylistCollection speechQueue = new PlaylistCollection();
        // Each call builds a new queue, so the returned queue is not shared with any earlier one.
        speechQueue.clear();

        Module weather;
        try {
            if (!AppSettings.indexCart.isEmpty()) {
                // Each cart entry is compared with every module name, so the queue follows the
                // cart's order. A name listed twice in the cart adds the module twice.
                for (int i = 0; i < AppSettings.indexCart.size(); i++) {
                    if (registry != null) {
                        for (int j = 0; j < registry.getModules().size(); j++) {

                            if (AppSettings.indexCart.get(i).equals(
                                    registry.getModules().get(j).getName(context))) {
                                module = registry.getModules().get(j);

                                try {
                                    // unbind is called on each matched module before its
                                    // availability is read. An IOException is printed and the
                                    // module is still considered.
                                    module.unbind(context);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // This equals !isAvailable() || showEmptyChannels. For example, an
                                // available module is skipped when showEmptyChannels is false, and
                                // added when it is true.
                                if(!module.isAvailable() ||
                                        (module.isAvailable() && AppSettings.showEmptyChannels)) {
                                    speechQueue.addPlaylist(module.getSpeechEngine(context));
                                }
                            }
                        }
                    }
                }

                // The weather module is looked up by id after the loop. Nothing here skips it when
                // a cart entry has already matched the same module.
                weather = registry.getModuleById(AppConstants.weatherModuleId);
                if (weather != null) {

                    try {
                        weather.unbind(context);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (!weather.isAvailable()) {
                        speechQueue.addPlaylist(weather.getSpeechEngine(context));
                    }
                }
                return speechQueue;
            }else{
                return speechQueue;
            }
        }catch (Exception e){
            return speechQueue;
        }
    }

    public void clearTol(){
        // Empties the current queue object and rewinds its position.
        speechQueue.clear();
        speechQueue.moveToFirst();
    }

    public void setPitchFromIntent(final Intent intent) {
        if (intent.getExtras() != null) {
            // The pitch comes from the "Pitch" extra, and 1.0 is used when that extra is missing
            // or there are no extras at all.
            tts.setPitch(intent.getFloatExtra("Pitch", 1.0f));
        }else{
            tts.setPitch(1.0f);
        }
    }

    public void setSpeechRateFromIntent(final Intent intent) {
        if (intent.getExtras() != null) {
            // The rate comes from the "SpeechRate" extra, with the same 1.0 default as the pitch.
            tts.setSpeechRate(intent.getFloatExtra("SpeechRate", 1.0f));
        }else{
            tts.setSpeechRate(1.0f);
        }
    }

    /**
     * Gets the playback state of the engine.
     * @return "true" if is playing, "false" if paused or stopped.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Sets the playback state of the engine.
     * @param playing "true" if is playing, "false" if paused or stopped.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public PlaylistCollection getSpeechQueue() {
        return speechQueue;
    }

    public void resetQueue(){
        // The local queue is replaced by the global one before stopping, then the flag is cleared.
        speechQueue = AppGlobals.ttsEngine;
        stopPlayback();
        playing = false;

    }

    public int getSpokenCount() {
        return spokenCount;
    }

    /**
     * Setting this back to 0 makes the next startPlayback insert another greeting.
     */
    public void setSpokenCount(int counter) {
        this.spokenCount = counter;
    }
}
