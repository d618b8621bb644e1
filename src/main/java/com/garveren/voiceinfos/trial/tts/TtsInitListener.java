/*
 * Sets the owning service's ttsReady flag when the speech engine finishes initializing, whatever
 * status it reports.
 */
package com.garveren.voiceinfos.trial.tts;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {
	
	final TTSService service;
	
	TtsInitListener(TTSService service){
		this.service = service;
	}

	@Override
	public void onInit(int status){
		service.ttsReady = true;
    }

}
