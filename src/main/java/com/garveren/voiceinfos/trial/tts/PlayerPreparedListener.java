/*
 * Starts the service's media player when an asynchronous prepare completes, first clearing
 * streaming so the timer tasks watch isPlaying() again.
 */
package com.garveren.voiceinfos.trial.tts;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
	  final TTSService service;
	
	  PlayerPreparedListener(TTSService service){
	    this.service = service;
	  }

	  @Override
	  public void onPrepared(MediaPlayer player){
          service.streaming = false;
	      service.mediaPlayer.start();
	  }

}
