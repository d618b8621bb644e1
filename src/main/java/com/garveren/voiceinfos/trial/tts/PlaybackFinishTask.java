/*
 * Timer task that waits for the owning service's speech engine and media player to both go idle,
 * with no stream still preparing, then resets the shared playback state and UI flags and cancels
 * itself. It does not check the playing flag, so it also fires when playback had already stopped.
 * The catch path applies the same reset, so a failing check still leaves the UI unlocked.
 */
package com.garveren.voiceinfos.trial.tts;

import com.garveren.voiceinfos.trial.AppConstants;

import java.util.TimerTask;

class PlaybackFinishTask extends TimerTask {
	
	final TTSService service;
	
	PlaybackFinishTask(TTSService service){
		this.service = service;
	}

	@Override
	public void run(){
      try {
        if (
             ( service.tts != null )
             && service.ttsReady
             && ( service.mediaPlayer != null )
             && ( ! service.mediaPlayer.isPlaying() )
             && ( ! service.streaming )
             && ( ! service.tts.isSpeaking() )
        ){
          service.playing = false;
          AppConstants.isSpeaking = service.playing;
          service.hasStartedPlayback = false;
          service.sendUiBroadcast("PlayButton");
          service.updateNotification();
          AppConstants.isReady = true;
          service.sendUiBroadcast("LockJumpButtons");
          AppConstants.titleDisplay = "";
          service.sendUiBroadcast("TitleDisplay");
          service.navigationEnabled = true;
          // cancel() keeps the timer from running this task again, so the reset happens once per
          // scheduling.
          cancel();
        }
      }
      catch(Exception e){
        service.playing = false;
        AppConstants.isSpeaking = service.playing;
        service.hasStartedPlayback = false;
        service.sendUiBroadcast("PlayButton");
        service.updateNotification();
        AppConstants.isReady = true;
        service.sendUiBroadcast("LockJumpButtons");
        AppConstants.titleDisplay = "";
        service.sendUiBroadcast("TitleDisplay");
        service.navigationEnabled = true;
        cancel();
      }
    }

}
