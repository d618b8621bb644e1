/*
 * Media browser service for Android Auto, serving a two-level tree from ChannelAutoProvider and
 * playing items through one MediaPlayer driven by a MediaSessionCompat. The tree is filled by
 * provider.initializeAsync in two ways: from rebuild, which then tells the car to reload, or
 * lazily from onLoadChildren for the root when a refresh is pending. Playback keeps its own state
 * field in step with the player, and every transition goes through setState, which publishes it on
 * the session. onDestroy releases the player and the session, so no callback may use them
 * afterwards.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
 * "all"), a genre lists its items, and a chosen item's audio file plays, pauses and stops. The tree
 * is built again, and the car told, once the speech engine is ready and after each refresh.
 */
public class AutoMediaService extends MediaBrowserServiceCompat {

    /** Local broadcast sent once a refresh has stored the new speech queue. */
    public static final String REFRESHED = "com.garveren.voiceinfos.androidauto.REFRESHED";
    /**
     * Media id of the root; any other parent id is treated as a genre name.
     */
    private static final String ROOT = "root";
    private ChannelAutoProvider provider;
    MediaSessionCompat session;
    /**
     * One player for the whole service, reused across items and released only in onDestroy.
     */
    final MediaPlayer player = new MediaPlayer();
    /**
     * Mirrors the player's state, which MediaPlayer doesn't expose. The callbacks check it, so
     * pause, start and stop are only called in states where the player accepts them.
     */
    private int state = PlaybackStateCompat.STATE_NONE;

    /**
     * Registered in onCreate and unregistered in onDestroy; each REFRESHED broadcast rebuilds the
     * tree.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rebuild();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        provider = new ChannelAutoProvider(this);
        provider.readyListener = new Runnable() {
            @Override
            public void run() {
                // Set first, so a root load that arrives before rebuild finishes builds the tree
                // again on its own.
                AppConstants.refreshRequested = true;
                rebuild();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(REFRESHED));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping after completion puts the player where onPlay's prepare branch can
                // replay the same file from the start.
                player.stop();
                setState(PlaybackStateCompat.STATE_STOPPED);
            }
        });
        session = new MediaSessionCompat(this, "AutoMediaService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // An id the provider doesn't know is ignored, and playback stays as it was.
                MediaMetadata metadata = provider.getMetadata(mediaId);
                if (metadata == null) {
                    return;
                }
                try {
                    // reset returns the player to idle from any state, which setDataSource
                    // requires.
                    player.reset();
                    player.setDataSource(metadata.getString(ChannelAutoProvider.SOURCE_KEY));
                    // prepare is synchronous, so the file is readied on the calling thread before
                    // start.
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    // On failure the session is neither activated nor given new metadata or state.
                    e.printStackTrace();
                    return;
                }
                // The session is activated only once something actually plays.
                session.setActive(true);
                session.setMetadata(MediaMetadataCompat.fromMediaMetadata(metadata));
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onPause() {
                // Pausing is valid only while playing; any other state ignores the request.
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    player.pause();
                    setState(PlaybackStateCompat.STATE_PAUSED);
                }
            }

            @Override
            public void onPlay() {
                try {
                    // After a stop the player must be prepared again before start, while a paused
                    // player resumes directly. Any other state, including nothing chosen yet,
                    // returns without playing.
                    if (state == PlaybackStateCompat.STATE_STOPPED) {
                        player.prepare();
                    } else if (state != PlaybackStateCompat.STATE_PAUSED) {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                player.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onStop() {
                if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                    player.stop();
                    setState(PlaybackStateCompat.STATE_STOPPED);
                }
            }
        });
        // The token lets browsing clients reach this session and is set once in onCreate.
        setSessionToken(session.getSessionToken());
    }

    /** Publishes the state with the actions it allows: pause or stop while playing, else play. */
    private void setState(int newState) {
        state = newState;
        // Example: PLAYING allows PLAY_FROM_MEDIA_ID, PAUSE and STOP. PAUSED allows
        // PLAY_FROM_MEDIA_ID, PLAY and STOP. STOPPED or NONE allows PLAY_FROM_MEDIA_ID and PLAY.
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | (newState == PlaybackStateCompat.STATE_PLAYING
                ? PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                : newState == PlaybackStateCompat.STATE_PAUSED
                ? PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP : PlaybackStateCompat.ACTION_PLAY);
        // The position is read from the player at publish time; speed 1 is normal playback.
        session.setPlaybackState(new PlaybackStateCompat.Builder().setActions(actions)
                .setState(newState, player.getCurrentPosition(), 1).build());
    }

    /** Builds the tree from the stored channel data, then has the car reload the root and genres. */
    private void rebuild() {
        provider.initializeAsync(new InitCallback() {
            @Override
            public void onMediaLoaded(boolean success) {
                // The success flag is ignored. The car is told to reload either way, the root
                // first and then each genre.
                notifyChildrenChanged(ROOT);
                for (String genre : provider.getGenres()) {
                    notifyChildrenChanged(genre);
                }
            }
        }, this, TTSService.loadSpeechQueue(this));
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root; package, uid and hints are not checked.
        return new BrowserRoot(ROOT, null);
    }

    /**
     * The root (re)builds the tree from the channels' stored data first when it is empty (built
     * before the speech engine was ready) or a refresh was requested; else it answers at once.
     */
    @Override
    public void onLoadChildren(final String parentId, final Result<List<MediaItem>> result) {
        if (ROOT.equals(parentId)) {
            // An empty genre list forces a build. The |= never clears a request that is already
            // pending.
            AppConstants.refreshRequested |= !provider.getGenres().iterator().hasNext();
        }
        if (!ROOT.equals(parentId) || !AppConstants.refreshRequested) {
            // Genre lists, and a root with no pending refresh, are answered at once from the
            // current tree.
            result.sendResult(children(parentId));
            return;
        }
        // The result must be detached before it can be sent later from the callback.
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
            // Root children are browsable genres whose id and title are both the genre name.
            for (String genre : provider.getGenres()) {
                items.add(new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(genre)
                        .setTitle(genre).build(), MediaItem.FLAG_BROWSABLE));
            }
        } else {
            // Genre children are playable; their description's media id is what onPlayFromMediaId
            // later receives.
            for (MediaMetadata metadata : provider.getItemsByGenre(parentId)) {
                items.add(new MediaItem(MediaMetadataCompat.fromMediaMetadata(metadata).getDescription(),
                        MediaItem.FLAG_PLAYABLE));
            }
        }
        return items;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first, so no broadcast can start a rebuild once the player and
        // session are released.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        player.release();
        session.release();
        super.onDestroy();
    }
}
