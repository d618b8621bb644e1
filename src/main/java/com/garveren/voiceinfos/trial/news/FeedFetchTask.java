/*
 * Background loader for the list of available feeds, started from News_Main_Settings.fetchFeeds.
 * onPreExecute shows a cancelable progress dialog, resets NewsFeeds and sets the shared running
 * flag. The worker thread fills NewsFeeds. onPostExecute then shows a dialog listing the fetched
 * titles and pictures and clears running. Cancelling the progress dialog cancels the task through
 * FetchCancelListener.
 */
package com.garveren.voiceinfos.trial.news;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

@SuppressWarnings("rawtypes")
class FeedFetchTask extends AsyncTask {

	final News_Main_Settings settings;
    private final boolean firstPage;
	
	FeedFetchTask(News_Main_Settings settings, boolean firstPage) {
		this.settings = settings;
        this.firstPage = firstPage;
	}
	
    @Override
    protected Object doInBackground(Object... params) {
        return loadFeeds((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showFeedDialog((Void) result);
    }

    @Override
    protected void onPreExecute() {
        // The progress dialog is kept on the activity so that onCancelled and
        // News_Main_Settings.onDestroy can dismiss it.
        settings.progress = new ProgressDialog(settings);
        settings.progress.setMessage(settings.getResources().getString(R.string.Load) + "...");
        settings.progress.show();
        settings.progress.setCancelable(true);
        settings.progress.setOnCancelListener(new FetchCancelListener(this));
        NewsFeeds.reset(settings);
        settings.running = true;
    }

    @SuppressWarnings("unchecked")
    protected void showFeedDialog(Void result) {
        super.onPostExecute(result);
        settings.progress.dismiss();
        Dialog dialog = new Dialog(settings);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.newsdialogbox);
        // A section is added to the activity's shared dialogAdapter and the list is bound to it.
        // Taps go to DialogFeedClickListener, which receives this task so it can reach the
        // settings screen.
        ListView list = (ListView)dialog.findViewById(R.id.news_dialogbox_listview);
        settings.dialogAdapter.addSection(settings.getResources().getString(R.string.news_add_feed), new NewsListAdapter(settings, R.id.news_settings_list_item_title, NewsFeeds.getFeedTitles(), NewsFeeds.getFeedPicUrls(), settings.getLayoutInflater()));
        settings.dialogAdapter.notifyDataSetChanged();
        list.setAdapter(settings.dialogAdapter);
        list.setOnItemClickListener(new DialogFeedClickListener(this, dialog));
        dialog.show();
        settings.running = false;
    }

    @Override
    protected void onCancelled() {
        cancel(true);
        settings.running = false;
        if(settings.progress != null) settings.progress.dismiss();
    }

    protected Void loadFeeds(Void ... params) {
        // The loop makes at most one pass, because running is set to false at its end. Network
        // errors are printed and swallowed, so onPostExecute still shows whatever NewsFeeds holds.
        while(settings.running) {
            try {
                NewsFeeds.loadFeeds(settings, firstPage);
                if(isCancelled()) {
                    settings.running = false;
                    return null;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            settings.running = false;
        }
        return null;
    }

}
