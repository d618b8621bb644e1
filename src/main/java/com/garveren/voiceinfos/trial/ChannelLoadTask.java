/*
 * Rebuilds the activity's channel list on a background thread. onPreExecute hides the list and
 * controls behind a progress bar. loadChannels walks the cart and adds one adapter section and one
 * speech playlist for each matching module, then saves the joined channel keys. finishUpdate shows
 * everything again and notifies services and the widget. The PlaylistCollection built in the
 * background replaces the global speech engine only when a reload is requested.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.androidauto.AutoMediaService;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.network.ProfileStore;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.PlaylistCollection;

import java.io.IOException;
import java.util.ArrayList;

class ChannelLoadTask extends AsyncTask<Void, Void, Void> {
    final VoiceInfosActivity activity;
    /**
     * Holds the playlists collected by loadChannels; it reaches AppGlobals.ttsEngine only in
     * finishUpdate, and only under the reload condition there.
     */
    PlaylistCollection tts = null;

    ChannelLoadTask(VoiceInfosActivity activity) {
        this.activity = activity;
        tts = new PlaylistCollection();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadChannels(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishUpdate(aVoid);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // The list stays hidden while sections are added in the background; finishUpdate reverses
        // each of these visibility changes.
        activity.voiceInfosList.setAdapter(activity.elementsAdapter);
        activity.voiceInfosList.setVisibility(View.GONE);
        activity.elementsAdapter.notifyDataSetChanged();
        activity.voiceInfosList.requestLayout();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.buttonSlider.setVisibility(View.INVISIBLE);
        activity.openSettingsIcon.setVisibility(View.INVISIBLE);
        activity.openElementsIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Called only from onPostExecute, which AsyncTask skips after cancellation, so a cancelled
     * load never reaches this method.
     */
    protected void finishUpdate(Void aVoid) {
        activity.voiceInfosList.setAdapter(activity.elementsAdapter);
        activity.voiceInfosList.setVisibility(View.VISIBLE);
        activity.elementsAdapter.notifyDataSetChanged();
        activity.voiceInfosList.requestLayout();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.buttonSlider.setVisibility(View.VISIBLE);
        activity.openSettingsIcon.setVisibility(View.VISIBLE);
        activity.openElementsIcon.setVisibility(View.VISIBLE);
        activity.returningFromSettings = false;
        activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, (new Intent("com.garveren.voiceinfos.action.IS_SPEAKING"))));
        // && binds tighter than ||, so pendingFlag on its own is enough; without it, flagL must be
        // off and reloadOnStart must be set.
        if (!AppConstants.flagL && activity.reloadOnStart || activity.pendingFlag) {
            AppGlobals.ttsEngine = tts;
            // The Android Auto tree is rebuilt from the new channel data.
            AppConstants.refreshRequested = true;
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(AutoMediaService.REFRESHED));
            activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, (new Intent("com.garveren.voiceinfos.action.TOL"))));
            // Clearing pendingFlag means the next load publishes a new engine only if the flag is
            // set again or the reload condition holds.
            activity.pendingFlag = false;
        }
        activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, (new Intent("com.garveren.voiceinfos.action.SEND_STATE_TO_UI"))));
        AppUtils.sendWidgetUpdate(activity);
    }

    /**
     * Runs on the background thread. The primary module is inserted in the middle of a copy of the
     * cart when it reports not available. Then each cart name is compared with every module name,
     * so a name shared by two modules matches both.
     */
    protected Void loadChannels(Void... unused) {
        try {
            if (!AppSettings.indexCart.isEmpty()) {
                ArrayList<String> orderedCart = new ArrayList<>();
                for (int e = 0; e < AppSettings.indexCart.size(); e++) {
                    // Copy of the cart; the primary channel is inserted in its middle below
                    orderedCart.add(AppSettings.indexCart.get(e));
                }

                if (!orderedCart.isEmpty()) {
                    // With one cart entry the primary goes after it, at index 1. With five entries
                    // it goes at 5 / 2 = 2, the third slot.
                    int primaryPosition = 1;
                    if (orderedCart.size() > 1) {
                        primaryPosition = orderedCart.size() / 2;
                    }

                    if (activity.channelManager != null) {
                        Module primaryMod = activity.channelManager.getModuleById(AppConstants.primaryId);
                        // This unbind is not wrapped in its own try, so an IOException here, or a
                        // null module, lands in the outer catch and nothing is saved.
                        primaryMod.unbind(activity);
                        if (!primaryMod.isAvailable()) {
                            orderedCart.add(primaryPosition, primaryMod.getName(activity));
                        }
                    }

                    String channels = "";
                    for (int i = 0; i < orderedCart.size(); i++) {
                        if (activity.channelManager != null) {
                            for (int j = 0; j < activity.channelManager.getModules().size(); j++) {
                                if (orderedCart.get(i).equals(activity.channelManager.getModules().get(j).getName(activity))) {
                                    Module m = activity.channelManager.getModules().get(j);

                                    // The primary module gets a section but its key stays out of
                                    // the saved string; for example, cart A and B plus the primary
                                    // gives "keyA;keyB;".
                                    if (m.getId() != AppConstants.primaryId) {
                                        channels = channels + m.getKey() + ";";
                                    }

                                    try {
                                        m.unbind(activity);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // The condition reduces to: not available, or
                                    // showEmptyChannels set. An available module therefore gets a
                                    // section only when showEmptyChannels is on.
                                    if (!m.isAvailable() || m.isAvailable() && AppSettings.showEmptyChannels) {
                                        activity.elementsAdapter.addSection(m.getName(activity), m.createAdapter(activity, activity));
                                        tts.addPlaylist(m.getSpeechEngine(activity));
                                    }
                                    // Cancellation is checked only after a name match, and
                                    // returning here skips saving the channel string.
                                    if (isCancelled()) {
                                        return null;
                                    }
                                }
                            }
                        }
                    }

                    // The key string, which may be empty, is stored under "Channels" through
                    // ProfileStore.encryptAndSave.
                    ProfileStore store = new ProfileStore();
                    store.setChannels(channels);
                    store.encryptAndSave(activity, "Channels");
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
