package com.garveren.voiceinfos.trial.androidauto;

import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.tts.TTSService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Android Auto host: the root lists the genres of ChannelAutoProvider's tree (the channels and
 * "all"), a genre lists its items, and a chosen item's audio file plays.
 */
public class AutoMediaService extends MediaBrowserServiceCompat {

    private static final String ROOT = "root";
    private ChannelAutoProvider provider;
    MediaSessionCompat session;
    final MediaPlayer player = new MediaPlayer();

    @Override
    public void onCreate() {
        super.onCreate();
        provider = new ChannelAutoProvider(this);
        session = new MediaSessionCompat(this, "AutoMediaService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                MediaMetadata metadata = provider.getMetadata(mediaId);
                if (metadata == null) {
                    return;
                }
                try {
                    player.reset();
                    player.setDataSource(metadata.getString(ChannelAutoProvider.SOURCE_KEY));
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                session.setActive(true);
                session.setMetadata(MediaMetadataCompat.fromMediaMetadata(metadata));
                session.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).build());
            }
        });
        setSessionToken(session.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(ROOT, null);
    }

    /**
     * The root (re)builds the tree from the channels' stored data first; a tree built before the
     * speech engine was ready is empty, so it is built again.
     */
    @Override
    public void onLoadChildren(final String parentId, final Result<List<MediaItem>> result) {
        if (!ROOT.equals(parentId)) {
            result.sendResult(children(parentId));
            return;
        }
        AppConstants.refreshRequested |= !provider.getGenres().iterator().hasNext();
        result.detach();
        provider.initializeAsync(new InitCallback() {
            @Override
            public void onMediaLoaded(boolean success) {
                result.sendResult(children(parentId));
            }
        }, this, TTSService.loadSpeechQueue(this));
    }

    private List<MediaItem> children(String parentId) {
        List<MediaItem> items = new ArrayList<>();
        if (ROOT.equals(parentId)) {
            for (String genre : provider.getGenres()) {
                items.add(new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(genre)
                        .setTitle(genre).build(), MediaItem.FLAG_BROWSABLE));
            }
        } else {
            for (MediaMetadata metadata : provider.getItemsByGenre(parentId)) {
                items.add(new MediaItem(MediaMetadataCompat.fromMediaMetadata(metadata).getDescription(),
                        MediaItem.FLAG_PLAYABLE));
            }
        }
        return items;
    }

    @Override
    public void onDestroy() {
        player.release();
        session.release();
        super.onDestroy();
    }
}
