/*
 * Turns SpeechService's recognizer callbacks into actions and status broadcasts. onReadyForSpeech
 * sets the service's micActive flag and starts its timeout timer. The beginning of speech, an
 * error or a result clears both again, and broadcastStatus reports "MicOn" or "MicOff". onResults
 * removes duplicate hypotheses, then acts on them. In command mode it starts JUMP or playback
 * actions for the first matching phrase; in dictation mode it broadcasts the first hypothesis. It
 * then destroys the recognizer and stops the service, so each start of the service serves one
 * recognition.
 */
package com.garveren.voiceinfos.trial.speech;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class RecognitionCallback implements RecognitionListener {

    /**
     * The owning service, whose micActive flag, timer, recognizer, dictate mode and broadcaster
     * these callbacks read and change.
     */
    final SpeechService service;


    //Callback
    protected RecognitionCallback(SpeechService speechService) {

        service = speechService;

    }

    @Override
    public void onBeginningOfSpeech() {

        // Speech has started, so the silence timeout is no longer needed; clearing micActive also
        // keeps onResults from cancelling the timer a second time.
        if (service.micActive) {
            service.micActive = false;
            service.timeoutTimer.cancel();
        }

    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int errorCode) {

        // An error resets the timeout state and reports MicOff; unlike onResults, it neither
        // destroys the recognizer nor stops the service.
        if (service.micActive) {
            service.micActive = false;
            service.timeoutTimer.cancel();
        }

        service.broadcastStatus("MicOff");

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {

        // On API 16 and later the ready state starts the timeout and unmutes the system stream;
        // older versions only get the MicOn broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            service.micActive = true;
            service.timeoutTimer.start();
            service.audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);

        }

        service.broadcastStatus("MicOn");

    }

    @Override
    public void onResults(Bundle results) {

        boolean handled = false;

        // Both the bundle and its recognition list may be null; in that case no action is started,
        // but the cleanup after this block still runs.
        if (results != null && results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) != null) {

            ArrayList<String> dataSet = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            // Drop duplicate recognition results, keeping the recognizer's order
            LinkedHashSet<String> filter = new LinkedHashSet<String>();
            filter.addAll(dataSet);
            dataSet.clear();
            dataSet.addAll(filter);

            // The module registry is created here if no other component has made it yet, because
            // command matching needs its modules.
            if (AppGlobals.dataStore == null) {

                AppGlobals.dataStore = new ModuleRegistry(service);

            }

            Module module;
            int count;


            // Command mode tries the hypotheses in order, and the first match of any kind wins.
            // Once handled is set, no further loop acts.
            if (!service.dictate) {

                // The outer loop stops as soon as handled is set. The inner loops keep running,
                // but the check below makes them do nothing.
                for (count = 0; count < dataSet.size() && handled == false; count++) {

                    for (int c = 0; c < AppGlobals.dataStore.getModules().size(); c++) {

                        module = AppGlobals.dataStore.getModules().get(c);

                        for (int i = 0; i < module.getItems(service).size(); i++) {

                            if (handled == false) {

                                // The hypothesis is lowercased but the item is not, so only
                                // lowercase items can match. For example, "Weather today" becomes
                                // "weather today", which contains an item "weather", so JUMP
                                // starts with that module's name as Tag.
                                if (dataSet.get(count).toLowerCase().contains(module.getItems(service).get(i))) {

                                    Intent answer = AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.JUMP"));

                                    answer.putExtra("Tag", module.getName(service));
                                    service.startService(answer);
                                    handled = true;

                                } else if (dataSet.get(count).toLowerCase().contains(service.getApplicationContext().getResources().getString(R.string.notif_next).toLowerCase())) {

                                    // Playback is toggled with PLAY_STOP before NEXT is started;
                                    // the previous-command branch below uses the same order.
                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.PLAY_STOP")));
                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.NEXT")));
                                    handled = true;

                                } else if (dataSet.get(count).toLowerCase().contains(service.getApplicationContext().getResources().getString(R.string.notif_prev).toLowerCase())) {

                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.PLAY_STOP")));
                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.PREV")));
                                    handled = true;

                                } else if (dataSet.get(count).toLowerCase().contains(service.getApplicationContext().getResources().getString(R.string.notif_play_3).toLowerCase())) {

                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.PLAY_STOP")));
                                    handled = true;

                                } else if (dataSet.get(count).toLowerCase().contains(service.getApplicationContext().getResources().getString(R.string.notif_stop).toLowerCase())) {

                                    service.startService(AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.STOP")));
                                    handled = true;

                                } else if (dataSet.get(count).toLowerCase().contains(service.getApplicationContext().getResources().getString(R.string.cancel).toLowerCase())) {

                                    // The cancel word counts as handled with no action, so the "no
                                    // result" jump below is not sent.
                                    handled = true;
                                }

                            }
                        }

                    }
                }

            } else {

                // Dictation broadcasts the first hypothesis with spoken smiley words replaced,
                // e.g. "see you smiley" becomes "see you :-)". The result ends the dictation, so
                // the next headset press gives a command again.
                AppConstants.dictateRequested = false;
                if (dataSet.size() > 0) {

                    service.broadcastStatus(dataSet.get(0).replace("smily", ":-)").replace("smiley", ":-)").replace("Smily", ":-)").replace("Smiley", ":-)").replace("Smilie", ":-)").replace("smilie", ":-)"));
                    handled = true;

                }

            }


            // Reached when no phrase matched in command mode, or when dictation got an empty list.
            // Dictation also broadcasts DictateFail, and both modes then jump with the no-result
            // text as Tag.
            if (!handled) {

                if (service.dictate) {

                    service.broadcastStatus("DictateFail");

                }

                Intent answer = AppUtils.createExplicitIntent(service, new Intent("com.garveren.voiceinfos.action.JUMP"));

                answer.putExtra("Tag", service.getApplicationContext().getString(R.string.speech_recog_no_result));
                service.startService(answer);

            }

        }

        // The timer may still be running if no speech was detected before the results arrived.
        if (service.micActive) {
            service.timeoutTimer.cancel();
        }

        if (service.recognizer != null) {

            // The recognizer is destroyed before stopSelf, which ends this session; a new start of
            // the service is needed to listen again.
            service.recognizer.destroy();
        }

        service.broadcastStatus("MicOff");
        service.stopSelf();

    }


    @Override
    public void onRmsChanged(float rmsdB) {
    }

}
