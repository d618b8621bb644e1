/*
 * Hands the widget host a WidgetViewsFactory built on the application context with the intent that
 * WidgetProvider set as the list's remote adapter.
 */
package com.garveren.voiceinfos.trial.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

      @Override
      public RemoteViewsFactory onGetViewFactory(Intent intent) {
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            return new WidgetViewsFactory(this.getApplicationContext(), intent);
        }

      }
