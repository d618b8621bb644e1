/*
 * Item click listener on the news settings feed list: it deletes the tapped feed and flags the
 * news settings as changed.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.widget.AdapterView;

import com.garveren.voiceinfos.trial.R;

class FeedRemoveListener implements AdapterView.OnItemClickListener {

	final News_Main_Settings settings;

	FeedRemoveListener(News_Main_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a tap on the delete icon removes a feed. The four lists lose the same index so
		// they stay parallel.
		if (view.getId() == R.id.news_settings_list_item_w_delete_delete_icon && position < settings.titles.size()) {
			settings.titles.remove(position);
			settings.links.remove(position);
			settings.images.remove(position);
			settings.tags.remove(position);
			// Redraws the list from the shortened lists, after all four removals are done.
			settings.refreshFeedList();
			NewsSection.settingsChanged = true;
		}
	}

}
