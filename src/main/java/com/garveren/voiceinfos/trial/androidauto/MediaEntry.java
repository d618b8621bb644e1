/*
 * Pairs a media id with its metadata; the id is fixed, while the metadata field can be swapped.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.media.MediaMetadata;

/**
 * One media item of the Android Auto list; updateMetadata replaces its metadata.
 */
class MediaEntry {
    final String mediaId;
    MediaMetadata metadata;

    MediaEntry(String mediaId, MediaMetadata metadata) {
        this.mediaId = mediaId;
        this.metadata = metadata;
    }
}
