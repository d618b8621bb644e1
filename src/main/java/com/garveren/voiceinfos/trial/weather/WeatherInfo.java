/*
 * Fetches a forecast for the saved weather location, parses it into per-day lists and turns the
 * first entry into a spoken sentence for the playlist. setActive reads settings through load,
 * empties every list, downloads the response and SAX-parses it with WeatherParser, then swaps in
 * the parsed lists and calls bind to copy them into the WeatherFile preferences. unbind reads the
 * same keys back, so a later caller can restore the data without fetching again. The lists are
 * read by position: setActive, getLabels and the preference keys pair entries at the same index.
 * Static helpers convert temperatures and pull the digits out of wind text for speech.
 */
package com.garveren.voiceinfos.trial.weather;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WeatherInfo implements Module {
	/**
	 * Static, so one flag is shared by every instance: setEnabled sets it, isSupported reports it,
	 * and init writes the unit, speed and location settings only while it is true.
	 */
	public static boolean settingsDirty = false;
	public final String prefsFileName = "WeatherFile";
	public int unit = 0;
	/**
	 * Filled by load, defaulting to 0; formatWind converts the wind speed to kmh only when this is
	 * 0.
	 */
	public int useKmh = 0;
	/**
	 * Raw location from settings; setActive treats an empty value as not configured and takes the
	 * not-found path.
	 */
	public String location = "";
	
	/**
	 * clearAll empties these lists in place, but setActive and the setters then replace the fields
	 * with other list objects, so a reference taken from a getter before a refresh may keep
	 * showing the old lists.
	 */
	public  ArrayList<String> highs = new ArrayList<String>();
	public  ArrayList<String> lows = new ArrayList<String>();
	public  ArrayList<String> days = new ArrayList<String>();
	public  ArrayList<String> dates = new ArrayList<String>();
	public  ArrayList<String> conditionsShort = new ArrayList<String>();
	public  ArrayList<String> conditionsLong = new ArrayList<String>();
	public  ArrayList<String> links = new ArrayList<String>();
	public  ArrayList<String> humidities = new ArrayList<String>();
	public  ArrayList<String> winds = new ArrayList<String>();
	public  ArrayList<Integer> icons = new ArrayList<Integer>();
	/**
	 * Trimmed location of the last fetch; bind stores it under "location", unbind restores it, and
	 * getTitle rewrites it.
	 */
	private String city = "";
	public  ArrayList<String> ttsLines = new ArrayList<String>();
	/**
	 * False when the last attempt gave no usable forecast; isLoaded returns it and getSpeechEngine
	 * passes it to the Playlist.
	 */
	private boolean readTts = true;
	/**
	 * Here it is only reset, saved and restored; isAvailable returns it.
	 */
	private boolean channelEmpty = false;
	
	
	public WeatherInfo(Context context) {
	}
	
	/**
	 * Integer arithmetic runs before the rounding, so 20 gives 20*9=180, 180/5=36, plus 32 is 68;
	 * the result is formatted with the default locale's NumberFormat.
	 */
	public static String celsiusToFahrenheit(int celsius) {
		int fahrenheit = Math.round(32+((celsius*9)/5));
		NumberFormat f = NumberFormat.getInstance();
		return f.format(fahrenheit);
	}
	
	public static String fahrenheitToCelsius(int fahrenheit) {
		// Scales by 0.55 and rounds: 68 gives (68-32)*0.55=19.8, which rounds to 20.
		long celsius = Math.round((fahrenheit-32)*0.55);
		NumberFormat f = NumberFormat.getInstance();
		return f.format(celsius);
	}
	
	public static String addPercent(String value) {
		return value+" %";
		
	}
	/**
	 * Collects the digit characters of the input in order, ignores everything else and scales by
	 * 1.6 with rounding: "15 mph" yields "15", then 24.0, then "24". A null input, or input with
	 * no digits, returns "0", while a digit run too long for an int makes parseInt throw
	 * NumberFormatException.
	 */
	public static String mphToKmh(String mph) {
		String kmh = "";
		String digits = "";
		
		if (mph != null && mph != "") {
			for (int i=0;i<mph.length()-1;i++) {
				if (String.valueOf(mph.charAt(i)).equals("1")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("2")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("3")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("4")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("5")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("6")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("7")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("8")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("9")) {
					digits = digits+String.valueOf(mph.charAt(i));
				} else if (String.valueOf(mph.charAt(i)).equals("0")) {
					digits = digits+String.valueOf(mph.charAt(i));
				}
			}
			// The reference comparison works here because digits still holds the "" literal when
			// nothing was appended to it.
			if (digits == null || digits == "") {
				digits = "0";
			} 
			long intKmh = Math.round(Integer.parseInt(digits)*1.6);
			kmh = String.valueOf(intKmh).trim();
		}
		if (kmh == null || kmh == "") {
			kmh = "0";
		}
		return kmh;
	}
	/**
	 * Uses the same digit scan as mphToKmh but does not convert; null input, or text without
	 * digits, returns "". For example, "w 12 mph" gives "12".
	 */
	public static String digitsOf(String text) {
		String digits = "";
		
		if (text != null && text != "") {
			for (int i=0;i<text.length()-1;i++) {
				if (String.valueOf(text.charAt(i)).equals("1")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("2")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("3")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("4")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("5")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("6")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("7")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("8")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("9")) {
					digits = digits+String.valueOf(text.charAt(i));
				} else if (String.valueOf(text.charAt(i)).equals("0")) {
					digits = digits+String.valueOf(text.charAt(i));
				}
			}
		}
		
		return digits.trim();
	}
	public  ArrayList<String> getDates() {
		return dates;
	}

	/**
	 * Builds the spoken wind phrase: direction words become localized strings and the speed moves
	 * to the end with its unit.
	 */
	public String formatWind(String wind, Context c) {
      String text = "";
      String speed = "";
      if (useKmh == 0) {//convert the mph value to kmh
	        // The localized "with" is appended before "mph" is removed, so the unit from the feed
	        // never reaches the output.
	        text = wind.toLowerCase().replace("north", c.getString(R.string.north))
	        		.replace("south", c.getString(R.string.south))
	        		.replace("east", c.getString(R.string.east))
	        		.replace("west", c.getString(R.string.west))
	        		.concat(" "+c.getString(R.string.with)+" ")
	        		.replace("mph", "");
	        speed = mphToKmh(text);
	        // Digits are removed from the text and the converted speed is added after it: "north
	        // 10 mph" becomes the localized north, two spaces, the localized "with", then "16
	        // kmh".
	        return text.replace("0", "").replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "")
	        		.replace("6", "").replace("7", "").replace("8", "").replace("9", "")+speed+" kmh";
      } else {//keep the mph value
    	  		text = wind.toLowerCase().replace("north", c.getString(R.string.north))
        			.replace("south", c.getString(R.string.south))
        			.replace("east", c.getString(R.string.east))
        			.replace("west", c.getString(R.string.west))
        			.concat(" "+c.getString(R.string.with)+" ")
        			.replace("mph", "");
    	  		// The speed is kept as given, so "west 8 mph" ends in "8 mph" after the localized
    	  		// words.
    	  		speed = digitsOf(text);
    	  		return text.replace("0", "").replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "")
    	  				.replace("6", "").replace("7", "").replace("8", "").replace("9", "")+speed+" mph";
      }
	}
	public  ArrayList<String> getDays() {
		return days;
	}
	public  ArrayList<String> getLinks() {
		return links;
	}
	public  ArrayList<String> getHighs() {
		return highs;
	}
	public  ArrayList<String> getHumidities() {
		return humidities;
	}
	public  ArrayList<Integer> getIconIds() {
		return icons;
	}
	/**
	 * An empty city gives the plain weather title; otherwise the weather_for prefix is placed
	 * before the city, and the result is stored back into city before it is returned.
	 */
	public  String getTitle(Context c) {
		if (city == "") {
			city = c.getString(R.string.weather);
		} else {
			city = c.getString(R.string.weather_for)+city;
		}
		return city;
	}
	public  ArrayList<String> getLows() {
		return lows;
	}
	public  ArrayList<String> getTtsLines() {
		return ttsLines;
	}
	public  boolean isReadTts() {
		return readTts;
	}
	
	/**
	 * setActive uses this to choose between the spoken forecast and the not-found message; each of
	 * these eight lists must hold at least one entry.
	 */
	private  boolean hasAllData() {
		return	(!lows.isEmpty()&&!highs.isEmpty()&&!days.isEmpty()&&
			!dates.isEmpty()&&!humidities.isEmpty()&&!winds.isEmpty()&&
			!icons.isEmpty()&&!links.isEmpty());
	}
	public  ArrayList<String> getWinds() {
		return winds;
	}
	
	public void setDates(ArrayList<String> dates) {
		this.dates = dates;
	}
	public void setDays(ArrayList<String> days) {
		this.days = days;
	}
	
	public  void setHighs(ArrayList<String> highs) {
		this.highs = highs;
	}
	
	public void setHumidities(ArrayList<String> humidities) {
		this.humidities = humidities;
	}
	
	
	public void setLows(ArrayList<String> lows) {
		this.lows = lows;
		}
	
	public void setWinds(ArrayList<String> winds) {
		this.winds = winds;
	}
	public ArrayList<String> getConditionsShort() {
		return conditionsShort;
	}
	
	public ArrayList<String> getConditionsLong() {
		return conditionsLong;
	}
	
	/**
	 * Empties every list in place and resets city and both flags, so data from an earlier run or
	 * from unbind does not carry into the next fetch.
	 */
	private void clearAll() {
		highs.clear();
		days.clear();
		lows.clear();
		dates.clear();
		this.conditionsShort.clear();
		this.conditionsLong.clear();
		this.links.clear();
		this.humidities.clear();
		this.winds.clear();
		this.icons.clear();
		this.ttsLines.clear();
		this.city = "";
		this.readTts = true;
		this.channelEmpty = false;
	}
		/**
		 * Loads the configured location, downloads its forecast and builds the text to speak.
		 */
			@Override
			public boolean setActive(Context context, boolean fromTask) {
				//load city from saved preferences
				load(context);
				// Clearing comes after load and before the empty-location check, so on that path
				// bind saves only the single message line.
				clearAll(); //now reload them again
				if (location.equals("") || location == null) {
					// The leading space separates the message from earlier speech. readTts false
					// marks the module as not loaded, and bind is skipped when fromTask is true.
					ttsLines.add(" " + this.getDescription(context));
					readTts = false;
					if (!fromTask) {
						bind(context);
					}
					return false;
				}
		    	String cityName = location;
		    	cityName = cityName.trim();
		    	this.city = cityName;
		    	boolean toAdd = true;
		    	// Only one city is added, so the loop runs once with cityIndex 0.
		    	ArrayList<String> cities = new ArrayList<String>();
		    	    	    cities.add(cityName);
		    	    	    
		    	    	    for(int cityIndex=0;cityIndex< cities.size();cityIndex++)
		    	    	    {
		    	    	    	int size = highs.size(); //so we add to an increasing list but handle the current city only
		    	    	        String toSpeak = "";
		    	    	        toSpeak += context.getResources().getString(R.string.big_empty_room);
		    	    	        toSpeak += context.getResources().getString(R.string.weather_for);
		    	    	        toSpeak += cities.get(cityIndex).toString();
		    	    	        String cityQuery = cities.get(cityIndex).toString();
		    	    	        // Spaces become + for the query, so "Santa Cruz" is sent as
		    	    	        // "Santa+Cruz".
		    	    	        cityQuery = cityQuery.trim().replace(" ", "+");
		    	    	        
		    	    	        //decrypt link
		    	    	        String url = AppUtils.decrypt(context, context.getResources().getString(R.string.weather_api_link));
		    	    	        					
		    	    	        // Any space still left in the assembled request is encoded as %20
		    	    	        // before the string is parsed as a URL.
		    	    	        String requestString = url+cityQuery+"&weadegreetype=F&hl=en";
		    	    	        requestString = requestString.replace(" ", "%20");
		    	    	        StringBuilder response = new StringBuilder();
		    	    	        URI uri = null;
		    	    	        try {
		    	    	          URL requestUrl = new URL(requestString);
		    	    	          // The multi-argument URI constructor quotes characters that are
		    	    	          // illegal in the path and query; if this fails, uri stays null
		    	    	          // and toAdd turns false.
		    	    	          uri = new URI(requestUrl.getProtocol(), null, requestUrl.getHost(), requestUrl.getPort(), requestUrl.getPath(), requestUrl.getQuery(), null);
		    	    	        } catch (MalformedURLException e1) {
		    	    	          toAdd = false;
		    	    	          e1.printStackTrace();
		    	    	        } catch (URISyntaxException e1) {
		    	    	          toAdd = false;
		    	    	          e1.printStackTrace();
		    	    	        }
								// The body is read line by line into response, and the line breaks
								// are dropped; an IOException leaves response partly filled or
								// empty and sets toAdd false.
								try {
									HttpGet get = new HttpGet(uri);
								    DefaultHttpClient httpClient = new DefaultHttpClient();
								    HttpResponse httpResponse = httpClient.execute(get);
								    HttpEntity httpEntity = httpResponse.getEntity();
								    InputStream content = httpEntity.getContent();
								    
								    BufferedReader reader = new BufferedReader(new InputStreamReader(content));
								    String line = "";
								    while ((line = reader.readLine()) != null) {
			    	    	                response.append(line);
								    }
				    	    	        reader.close();	
								} catch (IOException e1) {
									toAdd = false;
								}
								
			    	    	        InputStream stream = null;
			    	    	        try {
			    	    	          // The text is encoded to UTF-8 bytes so the SAX parser can
			    	    	          // read it from memory.
			    	    	          stream = new ByteArrayInputStream(response.toString().getBytes("UTF-8"));    	    	        
			    	    	        	
			    	    	        } catch (UnsupportedEncodingException e) {
			    	    	          toAdd = false;
			    	    	          e.printStackTrace();
			    	    	        }
			    	    	        try {
			    	    	          SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			    	    	          XMLReader xmlReader = parser.getXMLReader();
			    	    	          // the forecast comes from the network: do not resolve external entities
			    	    	          xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    	    	          xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    	    	          // WeatherParser collects values while parse runs, so its
			    	    	          // lists are read only after parse returns.
			    	    	          WeatherParser weatherParser = new WeatherParser(context);
						    	      // Set the ContentHandler
						    	      xmlReader.setContentHandler(weatherParser);
				    	    	      xmlReader.parse(new InputSource(stream));
				    	    	        
									// The fields now refer to the parser's own lists. dates takes
									// getSkyTexts, conditionsLong takes getSummaries and
									// conditionsShort takes getDetails, so the names on the two
									// sides differ.
									this.days = weatherParser.getDays(); 
						    	    this.lows = weatherParser.getLows(); 
						    	    this.highs = weatherParser.getHighs();
						    	    this.dates = weatherParser.getSkyTexts();
						    	    this.conditionsLong = weatherParser.getSummaries();
						    	    this.conditionsShort = weatherParser.getDetails();
						    	    this.icons = weatherParser.getIconIds();
						    	    this.links = weatherParser.getForecastUrls();
						    	    this.winds = weatherParser.getWindDisplays();
						    	    this.humidities = weatherParser.getHumidities();
			    	    	        
			    	    	        int count = 0;
			    	    	        if (cityIndex == 0) //if one
			    	    	        {
						    	    	count = 0;
							}
			    	    	        else{
			    	    	        // This reduces to size, the number of highs before this city
			    	    	        // was parsed. With cities holding one city the loop runs once, so
			    	    	        // count is always 0.
			    	    	        count = highs.size()-(highs.size()-size);
			    	    	        }
			    	    	        
			    	    	        // With every checked list non-empty, the first high is spoken,
			    	    	        // and its signs become localized words: "+5" turns into the
			    	    	        // plus string, a space and 5.
			    	    	        if ( hasAllData() ) {
			    	    	        	String temp = highs.get(count).replace("+", 
		    	    	        			context.getString(R.string.plus)+" ").replace("-", context.getString(R.string.minus)+" ");
			    	    	        	toSpeak += context.getString(R.string.big_empty_room)
			    	    	        	.concat(context.getString(R.string.today_it_becomes))//temp
			    	    	        	.concat(temp)
			    	    	        	.concat(context.getString(R.string.weather_and))//and conditions
			    	    	        	.concat(conditionsLong.get(count));    	    	        	
			    	    	        	// Wind is skipped only when the text is exactly "0 mph".
			    	    	        	// winds and humidities are indexed by cityIndex, while highs and
			    	    	        	// conditionsLong use count.
			    	    	        	if (!winds.get(cityIndex).toString().equals("0 mph")) {//check winds
			    	    	        	toSpeak += context.getString(R.string.wind_comes_from)
			    	    	        	.concat(formatWind(winds.get(cityIndex).toString(), context)).concat(".");
			    	    	        	}
			    	    	        	// Humidity gets a percent sign through addPercent, so "60"
			    	    	        	// is spoken as "60 %".
			    	    	        	toSpeak += context.getString(R.string.humidity_is)//humidity
			    	    	        	.concat(addPercent(humidities.get(cityIndex).toString())).concat(".");    	    	        		
	    	    	        	
			    	    	        	// On success bind runs whatever fromTask is, unlike the
			    	    	        	// two failure paths.
			    	    	        	ttsLines.add(toSpeak);
			    	    	        	readTts = true;
			    	    	        	bind(context);
			    	    	        	}       	        
			    	    	        	else { //no data returned!
			    	    	        	// The not-found message is both spoken and placed in days,
			    	    	        	// so list views show it; toAdd false reports that nothing
			    	    	        	// was added.
			    	    	        	toSpeak += " "
			    	    	        	.concat(getDescription(context)); //not found
			    	    	        	ttsLines.add(toSpeak);
			    	    	        	days.add(getDescription(context));
			    	    	        	readTts = false;
			    	    	        	toAdd = false;
			    	    	        	if (!fromTask) {
			    	    	        		bind(context);
			    	    	        	}
			    	    	        	}
							} catch (Exception e1) {
			    	    	        	toSpeak += " "
			    	    	        	.concat(context.getString(R.string.refresh_required));
			    	    	        	ttsLines.add(toSpeak);
			    	    	        	days.add(context.getString(R.string.refresh_required));
			    	    	        	readTts = false;
			    	    	        	if (!fromTask) {
			    	    	        		bind(context);
			    	    	        	}
							}
		    	    	    }
		    	                
			// toAdd was set false by the URL, download, encoding and no-data paths.
			return toAdd;
		}

		/**
		 * Joins each non-empty part after its localized label, separated by the big_empty_room
		 * string, and spells out plus and minus signs in the temperature. When all four parts are
		 * empty, the result is "" rather than the lone weather heading.
		 */
		public String buildSummary(String chosenDay, String cityTemp, String conditions, String locationTitle, Context context) {
			String summary = "";
			summary += context.getResources().getString(R.string.weather)
	    			.concat(context.getString(R.string.big_empty_room));
			
			load(context);
			if (locationTitle != "") {
				summary += context.getString(R.string.big_empty_room)
	    			.concat(locationTitle);	
			}
			if (chosenDay != "") {
				summary += context.getString(R.string.big_empty_room)
	    			.concat(context.getString(R.string.day))
	    			.concat(chosenDay);	
			}
			if (cityTemp != "") {
				cityTemp = cityTemp.replace("+", context.getString(R.string.plus)+" ").
					replace("-", context.getString(R.string.minus)+" ");
				summary += context.getString(R.string.big_empty_room)
				.concat(context.getString(R.string.temperature))
    			.concat(cityTemp);	
			}
			if (conditions != "") {
				summary += context.getString(R.string.big_empty_room)
	    			.concat(context.getString(R.string.condition))
	    			.concat(conditions);	
			}
			
			if (conditions == "" && cityTemp == "" && chosenDay == "" && locationTitle == "") {
				summary = "";
			}
			return summary;
			
		}

		/**
		 * Writes each list as a count key plus indexed keys such as "high 0" and "high 1" into the
		 * WeatherFile preferences; unbind reads the same key names, so both methods must change
		 * together. dates, humidities and winds are not written.
		 */
		@Override
		public void bind(Context context) {
			// We need an Editor object to make preference changes.
			SharedPreferences settings = context.getSharedPreferences(prefsFileName, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("location", city);
			editor.putInt("days_size", days.size());
			editor.putInt("highs_size", highs.size());
			editor.putInt("lows_size", lows.size());
			editor.putInt("icons_size", icons.size());
			editor.putInt("conditions_short_size", conditionsShort.size());
			editor.putInt("conditions_long_size", conditionsLong.size());
			editor.putInt("links_size", links.size());
			editor.putInt("tts_size", ttsLines.size());
			editor.putBoolean("readTTS", readTts);
			editor.putBoolean("channel_empty", channelEmpty);
			
			for (int i=0;i<days.size();i++) {
				editor.putString("day "+i, days.get(i));
			}
			for (int i=0;i<highs.size();i++) {
				editor.putString("high "+i, highs.get(i));
			}
			for (int i=0;i<lows.size();i++) {
				editor.putString("low "+i, lows.get(i));
			}
			for (int i=0;i<icons.size();i++) {
				editor.putInt("icon "+i, icons.get(i));
			}
			for (int i=0;i<conditionsShort.size();i++) {
				editor.putString("condition "+i, conditionsShort.get(i));
			}
			for (int i=0;i<links.size();i++) {
				editor.putString("link "+i, links.get(i));
			}
			for (int i=0;i<conditionsLong.size();i++) {
				editor.putString("condition_long "+i, conditionsLong.get(i));
			}
			for (int i=0;i<ttsLines.size();i++) {
				editor.putString("tts "+i, ttsLines.get(i));
			}
			
			// Commit the edits!
			editor.commit();
		}
		
		/**
		 * Each list is cleared and refilled up to its stored count, with "" or 0 standing in for a
		 * missing indexed key. dates, humidities and winds are left as they are. When no days were
		 * stored, the refresh-required line is shown and readTts turns false.
		 */
		@Override
		public void unbind(Context context) {
			SharedPreferences settings = context.getSharedPreferences(prefsFileName, Context.MODE_MULTI_PROCESS);
			int days_size = settings.getInt("days_size", 0);
			days.clear();
			int highs_size = settings.getInt("highs_size", 0);
			highs.clear();
			int lows_size = settings.getInt("lows_size", 0);
			lows.clear();
			int icons_size = settings.getInt("icons_size", 0);
			icons.clear();
			int conditions_short_size = settings.getInt("conditions_short_size", 0);
			conditionsShort.clear();
			int conditions_long_size = settings.getInt("conditions_long_size", 0);
			conditionsLong.clear();
			int links_size = settings.getInt("links_size", 0);
			links.clear();
			int tts_size = settings.getInt("tts_size", 0);
			ttsLines.clear();
			readTts = settings.getBoolean("readTTS", true);
			channelEmpty = settings.getBoolean("channel_empty", false);
			
			for (int i=0;i<days_size;i++) {
				days.add(settings.getString("day "+i, ""));
			}
			for (int i=0;i<highs_size;i++) {
				highs.add(settings.getString("high "+i, ""));
			}
			for (int i=0;i<lows_size;i++) {
				lows.add(settings.getString("low "+i, ""));
			}
			for (int i=0;i<icons_size;i++) {
				icons.add(settings.getInt("icon "+i, 0));
			}
			for (int i=0;i<conditions_short_size;i++) {
				conditionsShort.add(settings.getString("condition "+i, ""));
			}
			for (int i=0;i<links_size;i++) {
				links.add(settings.getString("link "+i, ""));
			}
			for (int i=0;i<conditions_long_size;i++) {
				conditionsLong.add(settings.getString("condition_long "+i, ""));
			}
			for (int i=0;i<tts_size;i++) {
				ttsLines.add(settings.getString("tts "+i, ""));
			}
			city = "";
			city = settings.getString("location", "");
			if (days.isEmpty()) {
				days.add(context.getResources().getString(R.string.refresh_required));
				readTts = false;
			}
			
		}
		@Override
		public String getName(Context context) {
			return context.getResources().getString(R.string.weather);
		}
		@Override
		public String getKey() {
			return "weather";
		}
		@Override
		public Playlist getSpeechEngine(Context context) {
			// The playlist gets a random preview line, the live ttsLines list, the module name and
			// the readTts flag through isLoaded.
			return new Playlist(getPreview(true, context), getTtsLines(), getName(context), isLoaded());
		}
		@Override
		public boolean isLoaded() {
			return readTts;
		}
		
		@Override
		public String getPreview(boolean single, Context context) {
			return AppUtils.randomChoice(context, 
					context.getResources().getString(R.string.between_weather_1),
					context.getResources().getString(R.string.between_weather_2));
		}
		@Override
		public int getOrder() {
			return 120;
		}

		@Override
		public Class<?> getSettingsClass() {
			return Weather_Main_Settings.class;
		}

		@Override
		public void load(Context context) {
			// Reads the shared app preferences, not WeatherFile; an unset location gives "" and so
			// leads to the not-found path in setActive.
			SharedPreferences prefs = AppSettings.getPrefs(context);
			location = prefs.getString("weather_location", "");
	        unit = prefs.getInt("weather_unit", 0);
	        useKmh = prefs.getInt("weather_kmh", 0);
		}

		@Override
		public void init(Context context) {
			// Values are put only while settingsDirty is set; otherwise the commit has nothing to
			// write.
			SharedPreferences.Editor edit = AppSettings.getPrefs(context).edit();
			if (settingsDirty) {
				edit.putInt("weather_unit", this.unit);
				edit.putInt("weather_kmh", this.useKmh);
				edit.putString("weather_location", location);
			}
			edit.commit();
		}

		@Override
		public String getDescription(Context context) {
			return context.getString(R.string.weather_not_found);
		}

		@Override
		public String getSummary(Context context) {
			return "";
		}

		@Override
		public void setEnabled(boolean isDirty) {
			settingsDirty = isDirty;
		}

		@Override
		public boolean isSupported() {
			return settingsDirty;
		}

		@Override
		public ListAdapter createAdapter(final Context context, final Activity parent) {
			// Passes the current list references and the title; because getTitle stores its result
			// in city, each call here builds on the value left by the previous call.
			return new WeatherListAdapter(context, R.id.list_2items_pic_line1, getHighs(), getLows(), getIconIds(), //weather panel
			        getDays(), getConditionsShort(), getLinks(), getTitle(context),
			        parent.getLayoutInflater());
		}

		@Override
		public int getId() {
			return AppConstants.option5;
		}

		@Override
		public ArrayList<String> getItems(Context context) {
			ArrayList<String> items = new ArrayList<String>();
			items.add(context.getResources().getString(R.string.weather).toLowerCase());		
			return items;
		}

		@Override
		public int getTitleResId() {
			return R.drawable.weather_icon;
		}

		@Override
		public int getIconResId() {
			return R.drawable.roundimageviewweather;
		}

		@Override
		public int getRequestCode() {
			return R.color.color_weather;
		}

		@Override
		public boolean isAvailable() {
			// Returns the channel_empty value restored by unbind or reset by clearAll.
			return channelEmpty;
		}

		@Override
		public ArrayList<String> getPermissions() {
			// Returns the days list itself, so changes made by a caller reach this module's data.
			return getDays();
		}

		@Override
		public ArrayList<String> getLabels() {
			ArrayList<String> toLabels = new ArrayList<String>();
			// Pairs each short condition with the high at the same index, for example "Sunny, 24";
			// highs must be at least as long as conditionsShort, or get throws
			// IndexOutOfBoundsException.
			if (!getConditionsShort().isEmpty() && !getHighs().isEmpty()) {
			for (int i=0;i< getConditionsShort().size();i++) {
				String text = getConditionsShort().get(i);
				toLabels.add(text+", "+getHighs().get(i));
			}
			}
			return toLabels;
		}

		@Override
		public ArrayList<Integer> getIcons() {
			return null; //none
		}

		@Override
		public boolean isVisible() {
			return true;
		}

}
