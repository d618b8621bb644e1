/*
 * Collects location names during a SAX parse: each weather element that carries a
 * weatherlocationname attribute appends it to the shared WeatherClient.locations list.
 */
package com.garveren.voiceinfos.trial.weather;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class LocationParser extends DefaultHandler {
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.compareTo("weather") == 0) {
			String locationName = attributes.getValue("weatherlocationname");

			// (only elements that carry a location name are collected)
			if (locationName != null)
				WeatherClient.locations.add(locationName);

		}
	}
}
