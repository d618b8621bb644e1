/*
 * Keeps the add-feed catalogue in static fields shared by every caller; reset builds it, and
 * loadFeeds grows it page by page.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.Context;

import com.garveren.voiceinfos.trial.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The feed catalogue of the "add news feed" dialog, kept in four parallel lists: title, feed url,
 * picture url and tag. Row 0 is always the custom-feed row.
 *
 * The catalogue is read a page at a time: GET getString(R.string.newsfeeds) + "?page=" + n, with
 * n counted from 0. The reply is UTF-8 text with one feed per line:
 *
 *     name|feed url|picture url|tag
 *
 * The picture url and the tag may be empty, e.g. "Tech|http://127.0.0.1:8642/tech.xml||tech".
 * A last line "more" says that page n+1 exists; it becomes the more_feeds row, which loads that
 * page. Lines with fewer than two fields are skipped.
 */
class NewsFeeds {

	private static ArrayList<String> feedTitles = new ArrayList<String>();
	private static ArrayList<String> feedUrls = new ArrayList<String>();
	private static ArrayList<String> feedPicUrls = new ArrayList<String>();
	private static ArrayList<String> feedTags = new ArrayList<String>();
	/**
	 * Index of the page read last. reset leaves it unchanged, so only firstPage starts over.
	 */
	private static int page = 0;

	// Empties the lists, leaving only the custom-feed row
	static void reset(Context context) {
		// All four lists are cleared and refilled together so they stay the same length.
		feedTitles.clear();
		feedUrls.clear();
		feedPicUrls.clear();
		feedTags.clear();
		addFeed(context.getString(R.string.custom_feed), "", "", "");
	}

	// firstPage starts again at page 0; otherwise the page after the last one is read
	static void loadFeeds(Context context, boolean firstPage) throws IOException {
		// Advanced before the request is made, so a request that fails still moves it on. Example:
		// after pages 0 and 1, a call with firstPage false asks for page 2.
		page = firstPage ? 0 : page + 1;
		HttpGet httpget = new HttpGet(context.getString(R.string.newsfeeds) + "?page=" + page);
		// A blocking network call; Android refuses network access on the main thread.
		HttpResponse response = new DefaultHttpClient().execute(httpget);
		BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			// The limit -1 keeps trailing empty fields, so "A|u||" gives four fields rather than
			// two.
			String[] fields = line.split("\\|", -1);
			// Checked before the field count, because "more" has a single field and would
			// otherwise be skipped; trimming also accepts " more ".
			if (line.trim().equals("more")) {
				addFeed(context.getString(R.string.more_feeds), "", "", "");
			} else if (fields.length >= 2) {
				// Rows are appended after the existing ones, so reset must come first to get a
				// fresh list.
				addFeed(fields[0].trim(), fields[1].trim(), fields.length > 2 ? fields[2].trim() : "", fields.length > 3 ? fields[3].trim() : "");
			}
		}
		reader.close();
	}

	private static void addFeed(String title, String url, String picUrl, String tag) {
		feedTitles.add(title);
		feedUrls.add(url);
		feedPicUrls.add(picUrl);
		feedTags.add(tag);
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes change the catalogue; the other
	 * getters behave the same way.
	 */
	static ArrayList<String> getFeedTitles() {
		return feedTitles;
	}

	static ArrayList<String> getFeedUrls() {
		return feedUrls;
	}

	static ArrayList<String> getFeedPicUrls() {
		return feedPicUrls;
	}

	static ArrayList<String> getFeedTags() {
		return feedTags;
	}

}
