/*
 * Collects adverts from a SAX event stream into three parallel lists of banner, text and link.
 * Character data builds up in currentText and is trimmed into the current AdvertItem when a
 * banner, text or link element closes; any other closing element discards it. At every advert
 * start or end, a non-empty item is appended to all three lists and a fresh item begins, so each
 * filled advert is added once and an advert with no fields is dropped. Read the getters only after
 * parsing has finished.
 */
package com.garveren.voiceinfos.trial.advert;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class AdvertHandler extends DefaultHandler {

	boolean inAdvert;
	final int count;

	private ArrayList<String> banners;
	private ArrayList<String> texts;
	private ArrayList<String> links;
	/**
	 * A field with no matching element stays null, and that null is appended at the advert's
	 * index. AdvertSection turns a null banner into "".
	 */
	private AdvertItem currentItem;

	private String currentText;

	AdvertSection section;

	public AdvertHandler(Context context) {
		count = 0;
		inAdvert = false;
		banners = new ArrayList<String>();
		texts = new ArrayList<String>();
		links = new ArrayList<String>();
		currentItem = new AdvertItem();
		currentText = "";
	}

	@Override
	public void startDocument() {

	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		// inAdvert becomes true at the first advert element and is never reset, so after that
		// point every banner, text or link element fills the current item.
		if (localName.equalsIgnoreCase("banner") && inAdvert) {
			currentItem.banner = currentText.trim();
			currentText = "";
		} else if (localName.equalsIgnoreCase("text") && inAdvert) {
			currentItem.text = currentText.trim();
			currentText = "";
		} else if (localName.equalsIgnoreCase("link") && inAdvert) {
			currentItem.link = currentText.trim();
			currentText = "";
		} else if (localName.equalsIgnoreCase("advert")) {
			if (currentItem.isEmpty()) {
				currentText = "";
				currentItem = new AdvertItem();
				inAdvert = true;
			} else {
				banners.add(currentItem.banner);
				texts.add(currentItem.text);
				links.add(currentItem.link);
				currentItem = new AdvertItem();
				inAdvert = true;
				currentText = "";
			}
		} else {
			// Resetting here keeps text from other elements out of the next field. The trim calls
			// above remove whitespace gathered between elements.
			currentText = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several chunks, so chunks are appended
		// rather than replacing the text.
		currentText += new String(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("advert")) {
			if (currentItem.isEmpty()) {
				currentText = "";
				currentItem = new AdvertItem();
				inAdvert = true;
			} else {
				banners.add(currentItem.banner);
				texts.add(currentItem.text);
				links.add(currentItem.link);
				currentItem = new AdvertItem();
				inAdvert = true;
				currentText = "";
			}
		}
	}

	public ArrayList<String> getBanners() {
		return banners;
	}

	public ArrayList<String> getTexts() {
		return texts;
	}

	public ArrayList<String> getLinks() {
		return links;
	}

}
