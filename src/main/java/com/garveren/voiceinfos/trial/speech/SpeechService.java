/*
 * Runs one speech-recognition session for each start request. onCreate builds a SpeechRecognizer
 * with RecognitionCallback as its listener, plus a free-form recognition intent, but only if
 * recognition is available. onStartCommand reads the Dictate extra, checks the network, stops
 * playback by starting the STOP action, vibrates and starts listening. Results and status come
 * back through RecognitionCallback, which broadcasts them locally and stops the service. onDestroy
 * cancels the timer, frees the recognizer and reports MicOff.
 */
package com.garveren.voiceinfos.trial.speech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

public class SpeechService extends Service {

    // Messages handled by RecognizerHandler
    static final int MSG_START_LISTENING = 1;
    /**
     * Value 2 makes RecognizerHandler cancel the recognizer and clear listening.
     */
    static final int MSG_STOP_LISTENING = 2;

    /**
     * Set to true when listening starts, here or in RecognizerHandler; in the code shown, only the
     * handler's stop message sets it back to false.
     */
    protected boolean listening;
    protected volatile boolean micActive; // True while the timeout timer is running
    /**
     * Stays null when recognition is unavailable; onStartCommand checks for that and shows an
     * error toast instead of listening.
     */
    protected SpeechRecognizer recognizer;
    protected AudioManager audioManager;
    protected Intent recognizerIntent;

    /**
     * Assigned first in onCreate, so broadcastStatus works even when recognition is unavailable.
     */
    public LocalBroadcastManager broadcaster;

    /**
     * Handle incoming messages for controlling the recognizer
     */
    protected final Messenger messenger = new Messenger(new RecognizerHandler(this));

    /**
     * Set on each start from the Dictate extra; RecognitionCallback reads it to choose dictation
     * or command handling. A start whose extras lack the key keeps the previous value, while a
     * start with no extras resets it to false.
     */
    boolean dictate = false;

    //Timeout timer
    protected CountDownTimer timeoutTimer = new TimeoutTimer(this, 2000, 3000);

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the availability check, because onDestroy broadcasts MicOff even when no
        // recognizer exists.
        broadcaster = LocalBroadcastManager.getInstance(this);

        //Let's make sure speech recognizer is available.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {

            // The audio manager is only fetched when a recognizer will exist, since only
            // recognizer callbacks use it.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // Create a recognizer instance
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);

            // The callback gets this service so it can share micActive, the timer and the
            // recognizer.
            recognizer.setRecognitionListener(new RecognitionCallback(this));

            // Prepare speech recognition intent
            recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            // Free-form language model
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The calling package extra identifies this app to the recognizer.
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

        } else {

            // Without recognition support, recognizer, audioManager and recognizerIntent all stay
            // null.
            Toast.makeText(this, getResources().getString(R.string.speech_recog_error), Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    public void broadcastStatus(String status) {

        // Receivers find the status under the "TTSService" extra; a null status sends the action
        // with no extra.
        Intent intent = new Intent("com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED");

        if (status != null)
            intent.putExtra("TTSService", status);

        broadcaster.sendBroadcast(intent);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Bundle extras = intent.getExtras();

        // Extras without the Dictate key leave dictate unchanged; only an intent with no extras at
        // all resets it.
        if (extras != null) {
            if (extras.containsKey("Dictate")) {
                dictate = extras.getBoolean("Dictate");
            }
        } else {
            dictate = false;
        }

        // A missing network produces only a short toast; the service is not stopped here.
        if (AppUtils.isNetworkConnected(this)) {

            if (recognizer != null) {

                // Playback is stopped before listening, so the app's own audio does not compete
                // with the microphone.
                this.startService(AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.STOP")));
                Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                // A 30 ms vibration signals that listening is starting.
                v.vibrate(30);
                // Stopping first ends any session that is still open before a new one starts with
                // the same intent.
                recognizer.stopListening();
                recognizer.startListening(recognizerIntent);
                listening = true;

                // The START message goes through the handler, which calls startListening only
                // while the listening flag is false, so this session is not started twice.
                try {
                    Message msg = new Message();
                    msg.what = MSG_START_LISTENING;
                    messenger.send(msg);
                } catch (RemoteException re) {
                }

            } else {

                Toast.makeText(this, getResources().getString(R.string.speech_recog_error), Toast.LENGTH_LONG).show();

            }

        } else {

            Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();

        }

        //Don't restart the speech service if it gets killed
        return START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // micActive is true only while the timeout timer runs, so cancel is skipped once the timer
        // has finished or speech has begun.
        if (micActive) {
            timeoutTimer.cancel();
        }

        if (recognizer != null) {
            // cancel runs before destroy so any pending recognition ends before the recognizer is
            // freed.
            recognizer.cancel();
            recognizer.destroy();
        }

        // Receivers always get a final MicOff, even when no recognizer was created.
        broadcastStatus("MicOff");

    }
}
