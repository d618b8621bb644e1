/*
 * Applies start and stop messages to SpeechService's recognizer on the looper it was created on.
 * It holds the service only by weak reference. A start message is skipped while the service's
 * listening flag is set. A stop message cancels the recognizer and clears that flag.
 */
package com.garveren.voiceinfos.trial.speech;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class RecognizerHandler extends Handler {

    private WeakReference<SpeechService> serviceRef;

    RecognizerHandler(SpeechService speechService) {

        // The no-argument constructor binds this handler to the looper of the thread that creates
        // it.
        super();

        serviceRef = new WeakReference<>(speechService);

    }

    @Override
    public void handleMessage(Message msg) {

        SpeechService service = serviceRef.get();

        switch (msg.what) {

            case SpeechService.MSG_START_LISTENING:
                if (!service.listening) {
                    service.recognizer.startListening(service.recognizerIntent);
                    service.listening = true;
                }

                break;

            case SpeechService.MSG_STOP_LISTENING:
                service.recognizer.cancel();
                service.listening = false;

        }

    }
}
