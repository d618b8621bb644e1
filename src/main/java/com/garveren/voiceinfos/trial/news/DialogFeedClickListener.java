/*
 * Handles taps in the feed-picker dialog that FeedFetchTask builds. Row 0 swaps the picker for a
 * small form where the user types a custom feed; CustomFeedOkListener and CustomFeedCancelListener
 * handle its buttons. Any other row either loads the next page of feeds, or copies the chosen
 * feed's title, URL, picture URL and tag from NewsFeeds into the settings screen's lists. In that
 * second case it also marks the settings changed and closes the picker.
 */
package com.garveren.voiceinfos.trial.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.garveren.voiceinfos.trial.R;

class DialogFeedClickListener implements AdapterView.OnItemClickListener {

	final FeedFetchTask fetchTask;
	private final Dialog dialog;
	
	DialogFeedClickListener(FeedFetchTask fetchTask, Dialog dialog) {
		this.fetchTask = fetchTask;
		this.dialog = dialog;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onItemClick(AdapterView<?> parent, View childView, int position, long id) {
		if(position == 0) {
			// The picker is dismissed first, so only the entry form stays on screen.
			dialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(fetchTask.settings);
			LayoutInflater inflater = (LayoutInflater) fetchTask.settings.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.customfeeddialogbox, null);
			EditText titleText = (EditText)v.findViewById(R.id.editFeedName);
			titleText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			EditText linkText = (EditText)v.findViewById(R.id.editFeedLink);
			linkText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			titleText.setHint(fetchTask.settings.getResources().getString(R.string.feed_name));
			linkText.setHint(fetchTask.settings.getResources().getString(R.string.feed_url));
			builder.setView(v);
			builder.setPositiveButton(fetchTask.settings.getResources().getString(R.string.ok), new CustomFeedOkListener(this, titleText, linkText));
			builder.setNegativeButton(fetchTask.settings.getResources().getString(R.string.cancel), new CustomFeedCancelListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			// The index from getPositionForView goes straight into NewsFeeds' lists. A row whose
			// title equals the more_feeds string fetches the following page, passing false as
			// firstPage.
			if(NewsFeeds.getFeedTitles().get(parent.getPositionForView(childView)).equals(fetchTask.settings.getResources().getString(R.string.more_feeds))) {
				dialog.dismiss();
				fetchTask.settings.fetchFeeds(false);
			} else {
				// All four lists get an entry at the same index. This keeps them aligned for the
				// position-based removal on the settings screen.
				fetchTask.settings.titles.add(NewsFeeds.getFeedTitles().get(parent.getPositionForView(childView)).toString());
				fetchTask.settings.links.add(NewsFeeds.getFeedUrls().get(parent.getPositionForView(childView)).toString());
				fetchTask.settings.images.add(NewsFeeds.getFeedPicUrls().get(parent.getPositionForView(childView)).toString());
				fetchTask.settings.tags.add(NewsFeeds.getFeedTags().get(parent.getPositionForView(childView)).toString());
				fetchTask.settings.refreshFeedList();
				NewsSection.settingsChanged = true;
				dialog.dismiss();
			}
		}
	}

}
