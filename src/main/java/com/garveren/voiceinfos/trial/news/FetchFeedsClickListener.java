/*
 * The add-feed button starts loading the first page of available feeds, provided a network is
 * connected.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;

class FetchFeedsClickListener implements View.OnClickListener {

	final News_Main_Settings settings;
	
	FetchFeedsClickListener(News_Main_Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		settings.fetchFeeds(true);
	}

}
