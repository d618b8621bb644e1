/*
 * Builds and refreshes the home-screen widget. For each widget id it builds a RemoteViews whose
 * list is filled by WidgetService, whose title and list rows open VoiceInfosActivity, and whose
 * mic button starts TTSService with the WIDGET_SPEECH action. onReceive turns the APPWIDGET_UPDATE
 * broadcast into a call to onUpdate for every placed instance of this provider, and it handles no
 * other action. onUpdate sends an IS_SPEAKING request for each id. Unless AppConstants.flagL is
 * set, it also pushes the views and asks the list to reload.
 */
package com.garveren.voiceinfos.trial.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.tts.TTSService;

public class WidgetProvider extends AppWidgetProvider {

      public static final String ACTION_APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int count = appWidgetIds.length;
        for (int i = 0; i < count; i++) {
           RemoteViews remoteViews = buildRemoteViews(context, appWidgetIds[i]);

            Intent isSpeakingIntent = new Intent("com.garveren.voiceinfos.action.IS_SPEAKING");
            // The request goes out once per id, so two placed widgets send it twice. The intent
            // passes through AppUtils.createExplicitIntent before startService.
            context.getApplicationContext().startService(AppUtils.createExplicitIntent(context, isSpeakingIntent));

            // With flagL set, the views are built but never handed to the manager, so the widgets
            // keep showing their current views.
            if (!AppConstants.flagL){
                  appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
                  // This makes the host call onDataSetChanged on the list's factory, which
                  // rebuilds its rows.
                  appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i],R.id.WidgetList);
              }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent!= null && ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());

            ComponentName thisAppWidget = new ComponentName(context.getApplicationContext(), WidgetProvider.class);

            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);

            // An empty array means no widget of this provider is placed, so nothing is built.
            if (appWidgetIds != null && appWidgetIds.length > 0) {

                  this.onUpdate(context, appWidgetManager, appWidgetIds);
              }
            }
        }

      private RemoteViews buildRemoteViews(Context context, int appWidgetId) {
            RemoteViews remoteViews;

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            Intent svcIntent = new Intent(context, WidgetService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so the intent's own URI form goes into its data to
            // make intents for different ids unequal. Without it, the host could reuse one factory
            // for every id.
            svcIntent.setData(Uri.parse(svcIntent.toUri( Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(appWidgetId, R.id.WidgetList, svcIntent);
            remoteViews.setEmptyView(R.id.WidgetList, R.id.empty_view);
            Intent clickIntent = new Intent(context, VoiceInfosActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    clickIntent, 0);

            Intent speechIntent = new Intent(context.getApplicationContext(), TTSService.class);
            speechIntent.setAction("com.garveren.voiceinfos.action.WIDGET_SPEECH");

            PendingIntent speechPendingIntent=PendingIntent.getService(context, 0, speechIntent, 0);

            remoteViews.setOnClickPendingIntent(R.id.WidgetTitle, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.widget_mic, speechPendingIntent);
            // Rows set only fill-in intents, which merge into this template, so a list tap opens
            // the same activity as the title.
            remoteViews.setPendingIntentTemplate(R.id.WidgetList, pendingIntent);
            return remoteViews;
            }

      }
