/*
 * Click listener for a news card, with the adapter supplying the context for the browser dialog.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;

import com.garveren.voiceinfos.trial.BrowserDialog;

/**
 * Opens the card's article link (the list_news_link text) in the browser dialog.
 */
class ReadOnlineClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	private final NewsCardHolder holder;

	ReadOnlineClickListener(NewsFeedAdapter adapter, NewsCardHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The link is read from the holder's text view at click time, so a reused holder opens the
		// link it shows now.
		BrowserDialog.showBrowser(holder.linkText.getText().toString(), adapter.context);
	}

}
