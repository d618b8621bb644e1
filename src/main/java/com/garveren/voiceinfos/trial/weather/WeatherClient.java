package com.garveren.voiceinfos.trial.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Fetches the weather feed and collects the location names it contains.
 */
public class WeatherClient {

    /**
     * This is static state shared by every caller. LocationParser appends to it directly, init
     * clears it, and setLocations replaces the reference that LocationParser adds to.
     */
    public static ArrayList<String> locations = new ArrayList<String>();
    static Context context = null;
    public static StringBuilder buffer = null;

    /**
     * This must run before fetchForecast, which reads the resources through this context;
     * otherwise that call throws NullPointerException.
     */
    public static void init(Context context) {
        locations.clear();

        WeatherClient.context = context;
    }

    // Getters and Setters
    public static ArrayList<String> getLocations() {
        return locations;
    }

    public static void setLocations(ArrayList<String> locations) {
        WeatherClient.locations = locations;
    }

    /**
     * Parses the given XML and adds the location names found in it to
     * {@link #locations}.
     * 
     * @param xml
     *            XML text of the weather feed.
     */
    public static void parseXml(String xml) {

        // Parse the response file
        try {
            // Parse errors are printed and swallowed, so locations keeps whatever names were added
            // before the failure.
            InputSource instream = new InputSource(new StringReader(xml));
            XMLReader xmlreader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // External entities are not needed for this feed
            xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlreader.setContentHandler(new LocationParser());
            xmlreader.parse(instream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the weather feed for the given location and parses the
     * response.
     * 
     * @param location
     *            Location appended to the request.
     */
    @SuppressLint("NewApi")
    public static void fetchForecast(String location) throws IOException {
        // Network and parse work happen on the calling thread. Above API level 9 the thread policy
        // is replaced with permitAll, so StrictMode does not reject the network request on that
        // thread. Network errors propagate as IOException, but XML errors do not.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Construct the request string
        String requestString = AppUtils.decrypt(context, context.getResources().getString(R.string.weather_api_link))
                + Uri.encode(location) + "&hl=en";
        // The location is escaped as a query value; for example, "New York" becomes "New%20York"
        // and "Zürich" "Z%C3%BCrich". A space left in the base becomes %20 as well.
        requestString = requestString.replace(" ", "%20");

        HttpGet request = new HttpGet(requestString);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(request);

        // readLine drops line breaks, so the whole response is joined into one line before it is
        // parsed.
        BufferedReader in = new BufferedReader(new InputStreamReader(response
                .getEntity().getContent(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        parseXml(sb.toString());

    }
}
