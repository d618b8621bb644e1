/*
 * Holds the title, description and link gathered for one feed entry; isEmpty is true when none of
 * them has been set.
 */
package com.garveren.voiceinfos.trial.news;

public class NewsItem {
	public String title;
	public String description;
	public String link;

	public boolean isEmpty() {
		return (title == "" || title == null) && (description == "" || description == null) && (link == "" || link == null);
	}
}
