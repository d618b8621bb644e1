/*
 * AsyncTask that runs provider.initialize on a background thread and hands the outcome to an
 * InitCallback on the main thread.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.content.Context;
import android.os.AsyncTask;

import com.garveren.voiceinfos.trial.tts.PlaylistCollection;

/**
 * Builds the provider's media list off the UI thread, then reports whether it is ready.
 */
class InitTask extends AsyncTask<Void, Void, Void> {
    private final ChannelAutoProvider provider;
    private final Context context;
    private final PlaylistCollection playlists;
    private final InitCallback callback;

    InitTask(ChannelAutoProvider provider, Context context, PlaylistCollection playlists, InitCallback callback) {
        this.provider = provider;
        this.context = context;
        this.playlists = playlists;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The provider is filled in place, so the task carries no result of its own.
        provider.initialize(context, playlists);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // This runs on the main thread, so the callback may touch the session. The flag is read
        // from the provider after the build.
        callback.onMediaLoaded(provider.isInitialized());
    }
}
