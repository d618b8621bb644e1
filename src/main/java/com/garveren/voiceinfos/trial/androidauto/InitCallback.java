/*
 * Single-method callback run when a media-list build finishes.
 */
package com.garveren.voiceinfos.trial.androidauto;

/**
 * Told when ChannelAutoProvider.initializeAsync has finished building the media list.
 */
public interface InitCallback {
    void onMediaLoaded(boolean success);
}
