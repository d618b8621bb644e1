/*
 * Parses one RSS or Atom feed as a SAX content handler, taking the item limit from a NewsSection
 * that the constructor loads. characters gathers text, endElement assigns it to the title,
 * description or summary, or link of the current NewsItem, and the next item or entry start
 * flushes that item into all four lists at once, so the lists stay index-aligned. inItem stays
 * false until the first item opens, so channel-level title, description and link are dropped. The
 * caller reads the results through the getters, which return the live lists.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.garveren.voiceinfos.trial.device.AppUtils;

/**
 * SAX handler that collects up to the configured number of items into parallel title, picture,
 * description and link lists. An item is stored only when the next item or entry opens, or the
 * document ends.
 */
public class NewsFeedParser extends DefaultHandler{
	/**
	 * itemCount starts at 1 and goes up by one per item title; both callbacks stop once it exceeds
	 * maxItems+1. With maxItems "5", the fifth title makes it 6 and the next item start still
	 * flushes item five. The sixth title makes it 7, after which nothing is stored, so at most
	 * five items are kept.
	 */
	int startIndex = 0, itemCount = 1;
	boolean inItem = false;
	private ArrayList<String> pics = new ArrayList<>(), titles = new ArrayList<>(), descriptions = new ArrayList<>(), links = new ArrayList<>();
	private NewsItem currentItem = new NewsItem();
	/**
	 * textElementValue holds text gathered since the last end tag or item start; currentPic holds
	 * the url attribute of the latest thumbnail or enclosure, or null if that element had none.
	 */
	private String currentPic = "", textElementValue = "";
	NewsSection newsSource;
	
	public NewsFeedParser(Context applicationContext) {
		pics = new ArrayList<>();
		titles = new ArrayList<>();
		descriptions = new ArrayList<>();
		links = new ArrayList<>();
		currentItem = new NewsItem();
		currentPic = "";
		startIndex = 0;
		itemCount = 1;
		inItem = false;
		textElementValue = "";
		newsSource = new NewsSection(applicationContext);
		newsSource.load(applicationContext);
	}

	@Override
	public void characters(char [] ch, int start, int length) {
		// SAX may deliver one element's text in several chunks, so they are appended rather than
		// assigned.
		textElementValue = textElementValue + new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {

		// Integer.parseInt throws NumberFormatException if maxItems is not a number, which ends
		// the parse.
		if(itemCount <= Integer.parseInt(newsSource.maxItems)+1) {
			// A qName containing a colon marks a prefixed element, which is skipped even when its
			// local name matches.
			if (localName.equalsIgnoreCase("title") && inItem && !qName.contains(":")) {
				currentItem.title = AppUtils.stripHtml(textElementValue.trim());
				// Only titles inside an item count toward the limit.
				itemCount++;
				textElementValue="";
			} else
				if (((localName.equalsIgnoreCase("description")) || (localName.equalsIgnoreCase("summary"))) && inItem && !qName.contains(":")) {
					currentItem.description = textElementValue.trim();
					textElementValue="";
				} else
					if (localName.equalsIgnoreCase("link")  && inItem && !qName.contains(":")) {
						currentItem.link = AppUtils.extractUrl(textElementValue.trim());
						textElementValue="";
					} else
						textElementValue="";
		}
	}
	
	
	@Override
	public void startDocument() {

	}

	// The last item has no next item to store it; the end of the document does, within the limit.
	@Override
	public void endDocument() {
		// attributes is null here; it is only read for thumbnail or enclosure, never for item.
		startElement("", "item", "item", null);
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, 
			Attributes attributes) {
		if(itemCount <= Integer.parseInt(newsSource.maxItems)+1) {
			// A thumbnail or enclosure is taken wherever it appears, and the last one seen before
			// the next flush wins.
			if((localName.equals("thumbnail") || (localName.equals("enclosure"))) && !qName.contains(":"))
				currentPic = attributes.getValue("url");

			if (localName.equalsIgnoreCase("item") || localName.equalsIgnoreCase("entry")) {
				// An item with nothing set, as at the very first item start, is not stored; it
				// only resets state and marks that parsing is now inside an item.
				if (!currentItem.isEmpty()) {
					titles.add(currentItem.title);
					// Without an attribute url, the picture comes from the raw description HTML,
					// while the stored description is stripped of HTML and cleaned.
					if(currentPic != "" && currentPic != null)
						pics.add(currentPic);
					else
						pics.add(AppUtils.extractImageSource(currentItem.description));
					descriptions.add(AppUtils.cleanText(AppUtils.stripHtml(currentItem.description), true));
					links.add(currentItem.link);

					currentPic = "";
					currentItem = new NewsItem();
					inItem = true;
					textElementValue="";
				} else {
					textElementValue="";
					currentItem = new NewsItem();
					inItem = true;
				}
			}
		}
	}

	public ArrayList<String> getTitles(){
		return this.titles;
	}
	
	public void setTitles(ArrayList<String> titles){
		this.titles = titles;
	}
	
	public ArrayList<String> getPics(){
		return this.pics;
	}
	
	public void setPics(ArrayList<String> pics){
		this.pics = pics;
	}
	
	public ArrayList<String> getDescriptions(){
		return this.descriptions;
	}
	
	public void setDescriptions(ArrayList<String> descriptions){
		this.descriptions = descriptions;
	}
	
	public ArrayList<String> getLinks(){
		return this.links;
	}
	
	public void setLinks(ArrayList<String> links){
		this.links = links;
	}	
}
