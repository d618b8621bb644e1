/*
 * Seek bar listener that writes the bar's position into the music stream volume; only progress
 * changes act.
 */
package com.garveren.voiceinfos.trial;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music stream volume to the bar's position.
 */
class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VoiceInfosActivity activity;

    VolumeChangeListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unchanged as the volume index, also for changes the user didn't make.
        // Flags 0 shows no volume panel and plays no sound.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
