/*
 * Broadcast receiver that walks the saved cart on a worker thread. For every module whose name
 * matches a cart entry, it calls setActive(ctx, false) and then setEnabled(false). Afterwards it
 * tells every WidgetProvider widget that its list data changed. A new ModuleRegistry is made on
 * each broadcast, so its module objects are not shared with any other part of the app.
 */
package com.garveren.voiceinfos.trial.background;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.widget.WidgetProvider;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.mail.MessagingException;

import org.json.JSONException;

/**
 * Refreshes the cart's channels in the background, on the alarms BackgroundAlarmListener sets
 * and after each WhatsApp message, then has the home-screen widget reload its list. Each channel
 * is fetched as RefreshTask fetches it, on a worker thread, into module objects of its own (the
 * main screen's adapters hold those of AppGlobals.dataStore). Nothing runs while intelligent sync
 * is off in the saved settings.
 */
public class BackgroundRefresh10Minutes extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this broadcast, which matters because the worker thread
        // keeps running after onReceive returns.
        final Context ctx = context.getApplicationContext();
        AppSettings.loadPreferences(ctx);
        if (!AppSettings.intelligentSync) {
            return;
        }
        // The cart is copied, so the thread iterates a fixed list even if the settings change
        // while it runs.
        final ArrayList<String> cart = new ArrayList<String>(AppSettings.indexCart);
        final ModuleRegistry registry = new ModuleRegistry(ctx);
        new Thread() {
            @Override
            public void run() {
                for (String name : cart) {
                    for (Module m : registry.getModules()) {
                        // A cart name that matches no module is skipped; a name listed twice is
                        // handled twice.
                        if (name.equals(m.getName(ctx))) {
                            try {
                                m.setActive(ctx, false);
                            } catch (IOException | JSONException | ParseException | MessagingException
                                    | NullPointerException | IllegalStateException e) {
                                // Failures are logged per module, so one failing channel doesn't
                                // stop the rest, and setEnabled(false) still runs for it.
                                e.printStackTrace();
                            }
                            m.setEnabled(false);
                        }
                    }
                }
                AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
                // This runs once after all modules, so the widgets reload a single time per
                // broadcast.
                manager.notifyAppWidgetViewDataChanged(
                        manager.getAppWidgetIds(new ComponentName(ctx, WidgetProvider.class)), R.id.WidgetList);
            }
        }.start();
    }
}
