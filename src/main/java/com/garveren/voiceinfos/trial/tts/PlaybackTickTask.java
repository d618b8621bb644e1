/*
 * Timer task run repeatedly that drives playback through the service's speechQueue. On each tick
 * where the engine and media player are both idle while playing is set, it chooses one of three
 * outcomes: stop at the end, replay the current item after a refresh, or move on and start the
 * next item. Text goes to the speech engine and stream addresses to the media player through an
 * asynchronous prepare. Each state change is copied into AppConstants and announced with a UI
 * broadcast.
 */
package com.garveren.voiceinfos.trial.tts;

import android.speech.tts.TextToSpeech;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;
import java.util.TimerTask;

class PlaybackTickTask extends TimerTask {
	
	final TTSService service;
	
	PlaybackTickTask(TTSService service){
		this.service = service;
	}

	@Override
	public void run(){
      try {
        // PLAYBACK DID FINISH
        if (
          ( service.tts != null )
            && service.ttsReady
            && ( ! service.tts.isSpeaking() )
            && service.playing
            && ( service.mediaPlayer != null)
            && ( ! service.mediaPlayer.isPlaying() )
            && ( ! service.streaming )
            ){
          // At the end of the queue a pending refresh replays the current item; otherwise playback
          // stops and the collection rewinds to the first item of the first playlist.
          if (service.speechQueue.isAtEnd()){
            if ( ! service.refreshPending  ){
              service.sendUiBroadcast("PlayButton");
              service.stopPlayback();
              service.speechQueue.moveToFirst();
              AppConstants.titleDisplay = "";
              service.sendUiBroadcast("TitleDisplay");
              service.playing = false;
              service.updateNotification();
              AppConstants.isReady = true;
              service.sendUiBroadcast("LockJumpButtons");
            }
            else {
              // The flag is cleared here so the replay happens only once.
              service.refreshPending = false;
              if (service.speechQueue.getCurrent().getSourceType().equals(Playlist.STREAM_TYPE)){
                if (( ! service.speechQueue.getCurrent().getCurrent().equals("") ) && AppUtils.isNetworkConnected(service)){
                  if (service.mediaPlayer != null){
                    try {
                      service.mediaPlayer.stop();
                      service.mediaPlayer.reset();
                      service.streaming = true;
                      service.mediaPlayer.setDataSource(service.speechQueue.getCurrent().getCurrent());
                      service.mediaPlayer.prepareAsync();
                    }
                    catch (Exception e){
                      e.printStackTrace();
                    }
                  }
                }
              }
              else {
                service.tts.speak(service.speechQueue.getCurrent().getCurrent(), TextToSpeech.QUEUE_FLUSH, null);
              }
              AppConstants.titleDisplay = service.getResources().getString(R.string.title_text) + " " + service.speechQueue.getCurrent().getTitle();
              service.sendUiBroadcast("TitleDisplay");
              service.playing = true;
              service.updateNotification();
              AppConstants.isSpeaking = true;
              service.sendUiBroadcast("isSpeaking");
              AppConstants.isReady = false;
              service.sendUiBroadcast("LockJumpButtons");
            }
          }
          else {
            // advance() can stop on a last playlist that is disabled, so this case ends playback
            // instead of reading from it.
            if (service.speechQueue.isLast() && ( ! service.speechQueue.getCurrent().isEnabled() )){
              service.sendUiBroadcast("PlayButton");
              service.playing = false;
              service.updateNotification();
              service.stopPlayback();
              service.speechQueue.moveToFirst();
              AppConstants.titleDisplay = "";
              service.sendUiBroadcast("TitleDisplay");
              AppConstants.isReady = true;
              service.sendUiBroadcast("LockJumpButtons");
            }
            else {
              // The outer condition already requires playing and ttsReady, so refreshPending alone
              // decides: when it is set the cursor stays put, the current item starts again and
              // the flag is cleared.
              if (! service.refreshPending && service.playing && service.ttsReady){
                service.speechQueue.moveNext();
              }
              else {
                service.refreshPending = false;
              }
              // A disabled current playlist starts nothing while playing stays true, so later
              // ticks keep stepping forward; a stream item with an empty address or no network is
              // passed over the same way.
              if (service.speechQueue.getCurrent().isEnabled()){
                if (service.speechQueue.getCurrent().getSourceType().equals(Playlist.STREAM_TYPE)){
                  if ((! service.speechQueue.getCurrent().getCurrent().equals("")) && AppUtils.isNetworkConnected(service)){
                    if (service.mediaPlayer != null){
                      try {
                        service.mediaPlayer.stop();
                        service.mediaPlayer.reset();
                        service.mediaPlayer.setDataSource(service.speechQueue.getCurrent().getCurrent());
                        // streaming stays true until PlayerPreparedListener clears it, so neither
                        // timer task mistakes the preparing, idle player for a finished one.
                        service.streaming = true;
                        service.mediaPlayer.prepareAsync();
                      }
                      catch (Exception e){
                        e.printStackTrace();
                      }
                    }
                  }
                }
                else {
                  // split texts of 3900 characters or more into parts ending at spaces
                  if (service.speechQueue.getCurrent().getCurrent().length() >= 3900){
                    // Example for 8000 characters: totalParts = 2 + 1 = 3. Each cut is the first
                    // space at least 3900 characters after the previous cut, say 3905 and then
                    // 7810. Once a cut plus 3900 reaches the length, the part runs to the end,
                    // giving [0,3905), [3905,7810) and [7810,8000). If no space is found, the part
                    // runs to the end and any later iterations add empty strings.
                    int partLength = 3900;
                    int totalLength = service.speechQueue.getCurrent().getCurrent().length();
                    int totalParts = totalLength/partLength + ((totalLength%partLength==0) ? 0:1);
                    ArrayList<String> parts = new ArrayList<String>();
                    int start = 0;
                    int stop = service.speechQueue.getCurrent().getCurrent().indexOf(" ",partLength);
                    if (stop < 0){
                      stop = totalLength;
                    }
                    for (int i=1; i<=totalParts; i++){
                      parts.add(service.speechQueue.getCurrent().getCurrent().substring(start, stop));
                      start = stop;
                      stop =  (stop+partLength<totalLength) ? service.speechQueue.getCurrent().getCurrent().indexOf(" ",stop + partLength) : totalLength;
                      if (stop < 0){
                        stop = totalLength;
                      }
                     }
                     for (int x=0; x<parts.size(); x++){
                       // Parts use QUEUE_ADD so they play one after another; texts shorter than
                       // 3900 use QUEUE_FLUSH and replace whatever is queued.
                       service.tts.speak(parts.get(x), TextToSpeech.QUEUE_ADD, null);
                     }
                  }
                  else {
                    service.tts.speak(service.speechQueue.getCurrent().getCurrent(), TextToSpeech.QUEUE_FLUSH, null);
                  }
                }
                service.playing = true;
                AppConstants.isSpeaking = true;
                service.sendUiBroadcast("isSpeaking");
                AppConstants.titleDisplay = service.getResources().getString(R.string.title_text) + " " + service.speechQueue.getCurrent().getTitle();
                service.sendUiBroadcast("TitleDisplay");
                service.updateNotification();
                AppConstants.counter = service.computeProgress();
                service.sendUiBroadcast("ListScroll");
                AppConstants.isReady = false;
                service.sendUiBroadcast("LockJumpButtons");
              }
            }
          }
        }
      }
      catch (Exception e){
    }
  }
    
}
