/*
 * Activates each cart module on a background thread while the activity shows a progress bar and a
 * loading message for each module, then restores the screen. onPreExecute locks both slide menus
 * and sets running. loadPagesInBackground activates and then disables each matching cart module
 * and finally the primary module. finishLoad or onCancelled restores the controls, commits
 * refresh=true to the RefreshFile preferences and calls startSync.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;

import java.io.IOException;
import java.text.ParseException;

import javax.mail.MessagingException;

import org.json.JSONException;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final VoiceInfosActivity activity;
    /**
     * When true, modules that report not supported are loaded as well.
     */
    private final boolean force;
    /**
     * Set in onPreExecute and used as the loop condition in loadPagesInBackground. The loop body
     * clears it at its end, so the body runs once per task.
     */
    boolean running = false;
    /**
     * Set by onCancelled. finishLoad skips the UI restore while it is set, and clears it instead.
     */
    boolean cancelled = false;

    RefreshTask(VoiceInfosActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPagesInBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishLoad(aVoid);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        activity.voiceInfosList.setAdapter(activity.elementsAdapter);
        activity.voiceInfosList.setVisibility(View.GONE);
        activity.elementsAdapter.notifyDataSetChanged();
        activity.voiceInfosList.requestLayout();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBarText.setVisibility(View.VISIBLE);
        activity.buttonSlider.setVisibility(View.INVISIBLE);
        activity.openSettingsIcon.setVisibility(View.INVISIBLE);
        activity.openElementsIcon.setVisibility(View.INVISIBLE);
        // The left menu is closed before both menus get touch mode 2 for the duration of the load.
        if (activity.leftMenu.isMenuShowing()) {
            activity.toggleLeftMenu();
        }
        // Both menus get touch mode 2 here and 0 again when loading ends or is cancelled.
        activity.leftMenu.setTouchModeAbove(2);
        activity.rightMenu.setTouchModeAbove(2);
        running = true;
        // activity.cancelled is false only while a load runs; finishLoad and onCancelled both set
        // it back to true.
        activity.cancelled = false;
    }

    /**
     * Runs on the UI thread from onPostExecute. clearSections runs before notifyDataSetChanged, so
     * the list is shown again with no sections.
     */
    protected void finishLoad(Void aVoid) {
        activity.cancelled = true;
        activity.elementsAdapter.clearSections();
        running = false;
        activity.cancelled = true;
        if (!cancelled) {
            activity.elementsAdapter.notifyDataSetChanged();
            activity.voiceInfosList.requestLayout();
            activity.voiceInfosList.setAdapter(activity.elementsAdapter);
            activity.voiceInfosList.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.progressBarText.setVisibility(View.INVISIBLE);
            activity.buttonSlider.setVisibility(View.VISIBLE);
            activity.leftMenu.setTouchModeAbove(0);
            activity.rightMenu.setTouchModeAbove(0);
            activity.openSettingsIcon.setVisibility(View.VISIBLE);
            activity.openElementsIcon.setVisibility(View.VISIBLE);
        } else {
            cancelled = false;
        }

        // After the UI is restored, all channels are disabled, refresh=true is committed
        // synchronously and sync starts. preloadData follows only when intelligentSync is off.
        activity.disableAllChannels();
        SharedPreferences.Editor refreshSettings = activity.getSharedPreferences("RefreshFile", Context.MODE_PRIVATE).edit();
        refreshSettings.putBoolean("refresh", true);
        refreshSettings.commit();

        activity.startSync();

        if (!AppSettings.intelligentSync) {
            activity.preloadData();
        }
    }

    /**
     * Runs instead of onPostExecute after cancellation. finishLoad's disableAllChannels and
     * preloadData therefore do not run on this path; only startSync and the refresh flag are
     * shared with it.
     */
    @Override
    protected void onCancelled() {

        running = false;
        cancelled = true;
        cancel(true);
        activity.cancelled = true;
        activity.startSync();
        activity.voiceInfosList.setAdapter(activity.elementsAdapter);
        activity.voiceInfosList.setVisibility(View.VISIBLE);
        activity.elementsAdapter.notifyDataSetChanged();
        activity.voiceInfosList.requestLayout();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.progressBarText.setVisibility(View.INVISIBLE);
        activity.buttonSlider.setVisibility(View.VISIBLE);
        activity.leftMenu.setTouchModeAbove(0);
        activity.rightMenu.setTouchModeAbove(0);
        activity.openSettingsIcon.setVisibility(View.VISIBLE);
        activity.openElementsIcon.setVisibility(View.VISIBLE);
        SharedPreferences.Editor refreshSettings = activity.getSharedPreferences("RefreshFile", Context.MODE_PRIVATE).edit();
        refreshSettings.putBoolean("refresh", true);
        refreshSettings.commit();
    }

    /**
     * Runs on the background thread, and cart order sets the load order. For each cart name, every
     * module with that name is activated with setActive(activity, false) and then disabled.
     */
    protected Void loadPagesInBackground(Void... args) {
        while (running) {
            for (int i = 0; i < AppSettings.indexCart.size(); i++) {
                if (activity.channelManager != null) {
                    for (int j = 0; j < activity.channelManager.getModules().size(); j++) {
                        if (AppSettings.indexCart.get(i).equals(activity.channelManager.getModules().get(j).getName(activity))) {
                            Module m = activity.channelManager.getModules().get(j);
                            // An unsupported module is skipped unless force is set, but its match
                            // still reaches the cancellation check below.
                            if (m.isSupported() || force) {
                                // The text is stored on the activity, and uiRunnable is posted to
                                // the UI thread to display it.
                                activity.message = (activity.getResources().getString(R.string.Load) + m.getName(activity) + "...");
                                activity.runOnUiThread(activity.uiRunnable);
                                try {
                                    // An error from one module is printed and does not stop the
                                    // others; the module is disabled either way.
                                    m.setActive(activity, false);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (MessagingException e) {
                                    e.printStackTrace();
                                }
                                m.setEnabled(false);
                            }
                            if (isCancelled()) {
                                running = false;
                                break;
                            }
                        }
                        // This break leaves only the module loop. Because isCancelled stays true,
                        // each later cart name still checks module 0 before breaking again, and
                        // the primary step below still runs.
                        if (isCancelled()) {
                            running = false;
                            break;
                        }
                    }
                }
            }

            // The primary module is activated after the cart modules, whether it is in the cart or
            // not.
            Module pm = activity.channelManager.getModuleById(AppConstants.primaryId);
            if (pm != null) {
                boolean available = false;
                // Makes up to three attempts. A false return tries again, a true return ends the
                // loop through its condition, and a caught exception breaks out at once. For
                // example, false, false, true takes three calls, while false followed by an
                // IOException takes two.
                for (int j = 0; !available && j < 3; j++) {
                    try {
                        available = pm.setActive(activity, false);
                        // continue skips the break below, so only a normal return leads to another
                        // attempt.
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                    // no further attempts after an error
                    break;
                }
                // The primary module is disabled whatever the attempts returned.
                pm.setEnabled(false);
            }
            // Clearing running ends the while loop after this single pass.
            running = false;
        }
        return null;
    }
}
