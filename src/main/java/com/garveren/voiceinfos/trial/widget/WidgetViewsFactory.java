/*
 * Supplies the widget list's rows. The constructor and onDataSetChanged both build a fresh
 * ModuleRegistry, publish it as AppGlobals.dataStore and call loadRows. loadRows walks the saved
 * tab names in AppSettings.indexCart, matches each to a module by name and turns every entry of
 * that module's getPermissions into a WidgetRow. getCount and getViewAt then read that list, with
 * getViewAt mapping one WidgetRow onto a widget_list_row view. A placeholder row is added when
 * nothing matched, so the list is never empty.
 */
package com.garveren.voiceinfos.trial.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.weather.WeatherInfo;

import java.io.IOException;
import java.util.ArrayList;

public class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private ArrayList<WidgetRow> rows = new ArrayList<>();
    private Context context = null;
    private ModuleRegistry tabCache;

    public WidgetViewsFactory(Context context, Intent intent) {
        this.context = context;

        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        rows.clear();

        tabCache = new ModuleRegistry(context);
        AppGlobals.dataStore = tabCache;

        loadRows();
    }


    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions and hasStableIds returns true, so an id names the same row only while
        // the row order taken from indexCart stays the same.
        return pos;
    }

    @Override
    public RemoteViews getViewAt(int pos) {

        RemoteViews row;
        row = new RemoteViews(context.getPackageName(), R.layout.widget_list_row);
        // An empty fill-in intent adds nothing, so a tap on any of these four views fires the
        // template set by WidgetProvider unchanged.
        final Intent fillInIntent = new Intent();

        row.setOnClickFillInIntent(R.id.listheader, fillInIntent);
        row.setOnClickFillInIntent(R.id.title, fillInIntent);
        row.setOnClickFillInIntent(R.id.content, fillInIntent);
        row.setOnClickFillInIntent(R.id.icon, fillInIntent);

        WidgetRow widRow = rows.get(pos);

        row.setTextViewText(R.id.title, widRow.title);
        // loadRows sets content on every path, so equals never sees null. An empty string hides
        // the content line.
        if (!widRow.content.equals("")&& widRow.content.length() >= 1){
            row.setViewVisibility(R.id.content, View.VISIBLE);
            row.setTextViewText(R.id.content, widRow.content);

        }
        else row.setViewVisibility(R.id.content, View.GONE);

        row.setTextViewText(R.id.listheader_title, widRow.headerTitle);
        row.setImageViewResource(R.id.listheader_icon, widRow.headerIcon);
        // The resource id is applied by calling the named setter on the view by reflection.
        row.setInt(R.id.listheader, "setBackgroundResource", widRow.headerBackground);

        if(!widRow.headerVisible)
            row.setViewVisibility(R.id.listheader, View.GONE);
        else
            row.setViewVisibility(R.id.listheader, View.VISIBLE);

        if(widRow.iconVisible) {
            // The side icon reuses headerIcon, drawn over iconBackground. It is shown only for
            // rows of modules that are not available.
            row.setImageViewResource(R.id.icon, widRow.headerIcon);
            row.setInt(R.id.icon, "setBackgroundResource", widRow.iconBackground);
            row.setViewVisibility(R.id.icon, View.VISIBLE);
        }
        else
            row.setViewVisibility(R.id.icon, View.GONE);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // defaults is fine
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Clearing first stops rows from the previous load from piling up each time the host asks
        // for a reload.
        rows.clear();
        tabCache = new ModuleRegistry(context);
        AppGlobals.dataStore = tabCache;

        loadRows();

    }

    @Override
    public void onDestroy() {
    }

    public void loadRows() {

        // Preferences are read again on every load, so indexCart and showEmptyChannels come from
        // the saved values.
        AppSettings.loadPreferences(context);

        try {
            if (!AppSettings.indexCart.isEmpty()){
                // Rows follow the order of indexCart. A name listed twice yields its module's rows
                // twice, and a name that matches no module adds nothing.
                for (int i=0; i < AppSettings.indexCart.size(); i++) {
                    if (tabCache != null){
                        for (int j = 0; j < tabCache.getModules().size(); j++) {
                            if(AppSettings.indexCart.get(i).equals(tabCache.getModules().get(j).getName(context))) {
                                Module module = tabCache.getModules().get(j);

                                try {
                                    // Each matched module is unbound before its data is read. An
                                    // IOException is only printed, and row building goes on.
                                    module.unbind(context);

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                // This reduces to skipping a module only when it is available and
                                // showEmptyChannels is off.
                                if ((!module.isAvailable())
                                        || ((module.isAvailable() && (AppSettings.showEmptyChannels)))) {

                                    // There is one row per permission entry, and only the first (k
                                    // == 0) shows the module header. For example, 3 entries with
                                    // labels of size 1 give three rows, and only the first has
                                    // content.
                                    for (int k = 0; k < module.getPermissions().size(); k++)
                                    {
                                        WidgetRow row = new WidgetRow();

                                        if (k == 0)row.headerVisible = true;
                                        else row.headerVisible = false;

                                        // title
                                        row.title = module.getPermissions().get(k);

                                        if(module.getLabels() != null){

                                            if(((module.getLabels().isEmpty()) || (k >= module.getLabels().size() )))
                                                row.content = "";
                                            else
                                                row.content = module.getLabels().get(k);

                                        }
                                        else
                                            row.content = "";

                                        if(module.isAvailable()) row.iconVisible = false;
                                        else row.iconVisible = true;

                                        // The value from getRequestCode is later passed to
                                        // setBackgroundResource on the header.
                                        row.headerBackground = module.getRequestCode();

                                        // The weather tab takes one icon per row from getIconIds()
                                        // by the same index k; its message row without data takes
                                        // the tab's icon.
                                        if(module.getId() == AppConstants.option5
                                                && k < ((WeatherInfo)module).getIconIds().size()) { // weather tab
                                            // The cast relies on the option5 check above, and the
                                            // bound on getIconIds keeps get(k) in range.
                                            row.headerIcon =
                                                    ((WeatherInfo)tabCache.getModules().get(j)).getIconIds().get(k);
                                        }
                                        else{
                                            row.headerIcon = module.getTitleResId();
                                        }
                                        row.headerTitle = module.getName(context);
                                        row.iconBackground = module.getIconResId();
                                        rows.add(row);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole walk. Rows already added stay, and the block below adds
            // the placeholder only if there are none.
            e.getMessage();
        }

        // The placeholder shows the no_tabs text with no header, content or icon, so getCount is
        // at least 1.
        if(rows.isEmpty()) {
            WidgetRow row = new WidgetRow();
            row.headerVisible = false;
            row.title = context.getResources().getString(R.string.no_tabs);
            row.content = "";
            row.iconVisible = false;
            row.headerBackground = R.color.black;
            row.headerIcon = R.drawable.empty;
            row.headerTitle = "";
            row.iconBackground = R.drawable.roundimageviewstocks_zero;
            rows.add(row);
        }
    }

}
