/*
 * Acts as a SAX handler that turns a weather feed into parallel per-day lists for display. Each
 * forecast element under the first weather element adds a translated day, low and high
 * temperatures in the saved unit, the sky text, its icon and the enclosing weather element's url.
 * Each current element under the first weather element adds humidity and wind text. The icon
 * lookup also feeds the condition table's matched titles and subtitles, which endDocument exposes
 * as summaries and details.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.Context;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherParser extends DefaultHandler {

    /**
     * Counts weather start tags. endElement does not decrement it, so once a second weather
     * element opens, every later forecast and current element is skipped.
     */
    private int weatherDepth;
    /**
     * Holds the url of the most recent weather element, or "" before one has opened.
     */
    private String url;

    private Context context;

    /**
     * Loaded once here, so a unit change saved later does not reach this instance.
     */
    private WeatherInfo units;

    /**
     * The forecast lists gain one entry per collected forecast element and stay index-aligned;
     * humidities and windDisplays gain one per collected current element.
     */
    private ArrayList<String> days, lows, highs, skyTexts, forecastUrls, windDisplays, humidities;
    private ArrayList<String> summaries, details;
    private ArrayList<Integer> iconIds;

    /**
     * The table belongs to this parser, so its matched lists build up across every document this
     * instance parses.
     */
    private SkyConditionTable skyConditions;

    public WeatherParser(Context context) {
        this.context = context;
        weatherDepth = 0;
        url = "";

        days = new ArrayList<String>();
        lows = new ArrayList<String>();
        highs = new ArrayList<String>();
        skyTexts = new ArrayList<String>();
        details = new ArrayList<String>();
        summaries = new ArrayList<String>();
        iconIds = new ArrayList<Integer>();
        forecastUrls = new ArrayList<String>();
        windDisplays = new ArrayList<String>();
        humidities = new ArrayList<String>();

        skyConditions = new SkyConditionTable(this.context);
        units = new WeatherInfo(context);
        units.load(context);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        // Track how deeply nested we are
        if (qName.compareTo("weather") == 0)
            weatherDepth++;

        // (only data belonging to the first weather element is collected)
        if (qName.compareTo("forecast") == 0 && weatherDepth <= 1) {

            // Extract all of the information from this element

            String day = attributes.getValue("day");
            // Translation happens before the add, so days holds display text rather than the
            // feed's own value.
            day = translateDay(day);
            days.add(day);

            String low = "";
            // Unit 0 converts from Fahrenheit with parseInt, which throws NumberFormatException on
            // a missing or non-numeric low. For example, with unit 1 a low of "50" is stored as
            // "50" followed by the fahrenheit string, without any parsing.
            if (units.unit == 0)
                low = WeatherInfo.fahrenheitToCelsius(Integer.parseInt(attributes
                        .getValue("low")))
                        + context.getResources().getString(R.string.celsius);
            else
                low = attributes.getValue("low") + context.getResources().getString(R.string.fahrenheit);
            lows.add(low);

            String high = "";
            if (units.unit == 0)
                high = WeatherInfo.fahrenheitToCelsius(Integer.parseInt(attributes
                        .getValue("high")))
                        + context.getResources().getString(R.string.celsius);
            else
                high = attributes.getValue("high") + context.getResources().getString(R.string.fahrenheit);
            highs.add(high);

            String skyText = attributes.getValue("skytextday");
            skyTexts.add(skyText);
            // A null skytextday throws inside findIconId. An unknown one adds the empty drawable
            // but no summary or detail, so those lists can end up shorter than iconIds.
            iconIds.add(skyConditions.findIconId(skyText));

            forecastUrls.add(url);
        }

        // A weather element without a url attribute sets url to null, and later forecasts store
        // that null.
        if (qName.compareTo("weather") == 0)
            url = attributes.getValue("url");

        // Get the "current conditions" of the first weather element.
        if (qName.compareTo("current") == 0 && weatherDepth <= 1) {
            // Either attribute may be absent, in which case null is stored and the two lists stay
            // aligned.
            String humidity = attributes.getValue("humidity");
            humidities.add(humidity);

            String windDisplay = attributes.getValue("winddisplay");
            windDisplays.add(windDisplay);
        }
    }

    public void endElement(String uri, String localName, String qName) {
    }

    /**
     * Resetting the counter lets the same instance parse another document; url and the collected
     * lists are kept.
     */
    public void endDocument() {
        // Reset the nesting counter for the next document
        weatherDepth = 0;
        // Summaries and details become references to the table's live lists, so they reflect every
        // sky text matched by this parser, not just this document's.
        summaries = skyConditions.getMatchedTitles();
        details = skyConditions.getMatchedSubtitles();
    }

    public String translateDay(String day) {
        // Only exact English day names are replaced; any other value, such as "Mon", comes back
        // unchanged, and a null day throws NullPointerException.
        if (day.equals("Monday"))
            day = context.getResources().getString(R.string.monday);
        else if (day.equals("Tuesday"))
            day = context.getResources().getString(R.string.tuesday);
        else if (day.equals("Wednesday"))
            day = context.getResources().getString(R.string.wednesday);
        else if (day.equals("Thursday"))
            day = context.getResources().getString(R.string.thursday);
        else if (day.equals("Friday"))
            day = context.getResources().getString(R.string.friday);
        else if (day.equals("Saturday"))
            day = context.getResources().getString(R.string.saturday);
        else if (day.equals("Sunday"))
            day = context.getResources().getString(R.string.sunday);
        return day;
    }

    // Getters
    public ArrayList<String> getDays() {
        return days;
    }

    public ArrayList<String> getLows() {
        return lows;
    }

    public ArrayList<String> getHighs() {
        return highs;
    }

    public ArrayList<String> getSkyTexts() {
        return skyTexts;
    }

    public ArrayList<Integer> getIconIds() {
        return iconIds;
    }

    public ArrayList<String> getForecastUrls() {
        return forecastUrls;
    }

    public ArrayList<String> getWindDisplays() {
        return windDisplays;
    }

    public ArrayList<String> getHumidities() {
        return humidities;
    }

    public ArrayList<String> getSummaries() {
        return summaries;
    }

    public ArrayList<String> getDetails() {
        return details;
    }
}
