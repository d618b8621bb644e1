/*
 * Implements the news module: load reads feed settings from the app preferences, setActive
 * downloads every configured feed and parses each with NewsFeedParser into four parallel result
 * lists, and bind caches those lists in a separate preferences file that unbind restores. Where
 * there is no news, fixed message strings (feeds unreachable, no feeds, refresh required) are
 * placed in titles instead, and buildSpeechList recognises them by equality to choose what is
 * spoken. readTts is shared state: it is false whenever only such a message is present, it is
 * persisted with the cache, and isLoaded reports it to the playlist.
 */
package com.garveren.voiceinfos.trial.news;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.network.SslHttpClient;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NewsSection implements Module {

    /**
     * Cache file for bind and unbind, separate from the AppSettings preferences used by load and
     * init.
     */
    public final String prefFileName = "NewsFile";
    /**
     * Static, so one value is shared by every instance; setEnabled sets it, isSupported returns
     * it, and init writes settings only while it is true.
     */
    public static boolean settingsChanged = false;
    public boolean readHeadings = true;
    public boolean readDescriptions = true;
    public boolean fullFeed = false;
    /**
     * Kept as a string because it is stored with getString; setActive and NewsFeedParser parse it
     * with Integer.parseInt.
     */
    public String maxItems = String.valueOf(5);

    /**
     * The four feed lists mirror settings keys, each stored with its own size, so they are not
     * forced to the same length; only feedLinks drives fetching here.
     */
    public ArrayList<String> feedNames = new ArrayList<>();

    public ArrayList<String> feedLinks = new ArrayList<>();

    public ArrayList<String> feedPics = new ArrayList<>();

    public ArrayList<String> feedTags = new ArrayList<>();

    /**
     * Result lists, aligned by index after a successful parse; an error row adds one entry to
     * each, while the no-feeds case adds only to titles and descriptions.
     */
    public ArrayList<String> titles = new ArrayList<>();

    public ArrayList<String> descriptions = new ArrayList<>();
    public ArrayList<String> icons = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();
    private boolean readTts = true;
    /**
     * True only when setActive found no feed links; persisted by bind and returned by isAvailable.
     */
    private boolean channelEmpty = false;

    public NewsSection(Context context) {
    }

    public ArrayList<String> getDescriptions() {
        return descriptions;
    }

    public ArrayList<String> getIconUrls() {
        return icons;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public boolean isReadTts() {
        return readTts;
    }

    /**
     * Builds one spoken string per entry, starting with the checks on the first title. Titles
     * ["A", "#", "B"] give the entry for A numbered 1, then an empty string, then the entry for B
     * numbered 2, because "#" does not advance the number. Any exception is swallowed and returns
     * the entries built so far.
     */
    public ArrayList<String> buildSpeechList(Context context) {
        ArrayList<String> newsSL = new ArrayList<>();
        newsSL.clear();
        int itemNumber = 1;
        // Only the first title decides this case: if the first feed failed, the unreachable
        // message alone is returned even when later feeds added items.
        if ((!titles.isEmpty() && !titles.get(0).equals(getDescription(context)))) {
            if (titles.get(0).equals(getSummary(context))) {
                newsSL.add(getSummary(context));
                readTts = false;
            } else
                // Refresh and no news
                if (titles.get(0).equals(context.getString(R.string.refresh_required))) {
                    newsSL.add(context.getString(R.string.refresh_required));
                    readTts = false;
                } else try {
                    {
                        // A message in second place, such as when the first feed gave one item and
                        // the next one failed, yields a single empty string.
                        if (titles.size() > 1 && (titles.get(1).equals(getDescription(context)) || titles.get(1).equals(getSummary(context)) || (titles.get(1).equals(context.getString(R.string.refresh_required))))) {
                            newsSL.add("");
                            readTts = false;
                        } else for (int i = 0; i < titles.size(); i++) {
                            if (!(titles.get(i).equals("#"))) {
                                // Each entry is a pause, an intro phrase chosen by getPreview, the
                                // item number and a colon, followed by the parts enabled in
                                // settings.
                                String news = "" + context.getString(R.string.big_empty_room) + getPreview(false, context) + String.valueOf(itemNumber) + ": ";
                                String pause = context.getString(R.string.big_empty_room);
                                if (readHeadings && (i < titles.size() && !titles.get(i).equals(null) && titles.get(i) != null && !titles.isEmpty()))
                                    news += pause + titles.get(i).toString();
                                if (readDescriptions && (i < descriptions.size() && !descriptions.get(i).equals(null) && descriptions.get(i) != null && !descriptions.isEmpty()))
                                    news += pause + AppUtils.cleanText(descriptions.get(i).toString(), true);
                                // readTts ends as set by the last numbered item: false only when
                                // neither headings nor descriptions are read.
                                if (!readDescriptions && !readHeadings) {
                                    newsSL.add(news);
                                    readTts = false;
                                } else {
                                    newsSL.add(news);
                                    readTts = true;
                                }
                                itemNumber++;
                            } else newsSL.add("");
                        }
                    }
                } catch (Exception ig) {
                }
        } else {
            newsSL.add(getDescription(context));
            readTts = false;
        }
        return newsSL;
    }

    /**
     * Opens a connection only to read the Content-Type header, separate from the later openStream;
     * returns null on any error or when no charset is given, and the caller then uses UTF-8.
     */
    private String charsetFromUrl(URL url) {
        String charset = null;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
            charset = con.getContentType() != null ? parseCharset(con.getContentType()) : null;
        } catch (Exception ignore) {
        }

        return charset;
    }

    /**
     * The first parameter containing "charset" wins; for example "text/xml; charset=ISO-8859-1"
     * becomes " charset=iso-8859-1", then "iso-8859-1" once the prefix and spaces are removed.
     */
    private String parseCharset(String contentType) {
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (String param : params) {
                param = param.toLowerCase();
                if (param.contains("charset")) {
                    return param.toLowerCase().replace("charset=", "").replace(";", "").replace(" ", "");
                }
            }
        }
        return null;
    }

    /**
     * Reloads settings first, because readHeadings and readDescriptions come from preferences;
     * returns an empty string when both are off.
     */
    public String buildNewsText(String title, String description, Context context) {
        String speech = "" + context.getResources().getString(R.string.news) + context.getString(R.string.big_empty_room);

        //load settings
        load(context);

        if (readHeadings && title != "")
            speech += context.getString(R.string.big_empty_room) + title;

        if (readDescriptions && description != "")
            speech += context.getString(R.string.big_empty_room) + AppUtils.cleanText(description, true);

        if (!readHeadings && !readDescriptions)
            speech = "";

        return speech;
    }

    @Override
    public boolean setActive(Context context, boolean countOnly) {
        boolean success = true;
        load(context);
        descriptions.clear();
        icons.clear();
        titles.clear();
        links.clear();
        channelEmpty = false;
        if (!feedLinks.isEmpty()) for (int i = 0; i < feedLinks.size(); i++) {
            String link = feedLinks.get(i).toString();

            try {
                InputStream in = null;
                URL url = null;
                XMLReader xr = null;
                // A new parser per feed, so item counting starts over for each feed; its
                // constructor loads settings on its own.
                NewsFeedParser feedParser = new NewsFeedParser(context);

                String charSet = "UTF-8";
                // Permits network access on the calling thread by replacing that thread's
                // StrictMode policy.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                if (fullFeed) {
                    // With maxItems "5" the service is asked for max=6.
                    int itemsPlus1 = Integer.parseInt(maxItems) + 1;
                    try {
                        // If encoding fails, the unencoded link is kept.
                        link = URLEncoder.encode(link, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }

                    DefaultHttpClient httpclient = new SslHttpClient(context);
                    // The request goes to a service address built from resource strings, with the
                    // encoded feed link and the item count appended, and a Basic authorization
                    // header built the same way; the body is then decoded as UTF-8.
                    HttpGet httpget = new HttpGet(AppUtils.decrypt(context, context.getResources().getString(R.string.news_full_feed_service)) + link + "&max=" + itemsPlus1);
                    httpget.setHeader("Authorization", "Basic " + Base64.encodeToString(new StringBuilder().append(AppUtils.decrypt(context, context.getResources().getString(R.string.htaccess_user))).append(":").append(AppUtils.decrypt(context, context.getResources().getString(R.string.htaccess_pw))).toString().getBytes(), Base64.NO_WRAP));
                    HttpResponse response = httpclient.execute(httpget);

                    in = response.getEntity().getContent();
                } else {
                    url = new URL(link);
                    charSet = charsetFromUrl(url);
                    // A missing header or charset falls back to UTF-8.
                    if (charSet == null) charSet = "UTF-8";
                    in = url.openStream();
                }

                SAXParserFactory spf = SAXParserFactory.newInstance();
                // The handler matches local names, which only a namespace-aware parser reports.
                spf.setNamespaceAware(true);
                SAXParser sp = spf.newSAXParser();
                xr = sp.getXMLReader();
                // Do not resolve external entities from remote feeds
                try {
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception ignored) {
                }
                xr.setContentHandler(feedParser);
                // The reader decodes with the chosen charset, so SAX reads characters and does not
                // apply the encoding declared inside the XML.
                InputStreamReader is = new InputStreamReader(in, charSet);
                InputSource inS = new InputSource(is);

                xr.parse(inS);

                if (titles != null && feedParser.getTitles() != null)
                    titles.addAll(feedParser.getTitles());
                if (icons != null && feedParser.getPics() != null)
                    icons.addAll(feedParser.getPics());
                if (links != null && feedParser.getLinks() != null)
                    links.addAll(feedParser.getLinks());
                if (descriptions != null && feedParser.getDescriptions() != null)
                    descriptions.addAll(feedParser.getDescriptions());

            } catch (Exception e) {
                // Error row: the unreachable message as title, with empty description, link and
                // icon.
                titles.add(getDescription(context));
                descriptions.add("");
                links.add("");
                icons.add("");
                readTts = false;
                success = false;
                // With countOnly, the bind for a failed feed is skipped.
                if (countOnly) continue;

            } try {
                bind(context);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else {
            // No feed links configured: the no-feeds message becomes the only title, without link
            // or icon entries.
            titles.add(getSummary(context));
            descriptions.add("");
            readTts = false;
            channelEmpty = true;
            try {
                bind(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    @Override
    public void bind(Context context) throws IOException {
        // Each list size is stored under its own key because the lists can differ in length;
        // entries from a larger earlier cache stay in the file, but unbind reads only up to the
        // stored sizes. commit writes synchronously.
        SharedPreferences prefs = context.getSharedPreferences(prefFileName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("titles_size", titles.size());
        editor.putInt("icons_size", icons.size());
        editor.putInt("links_size", links.size());
        editor.putInt("descs_size", descriptions.size());
        editor.putBoolean("readTTS", readTts);
        editor.putBoolean("channel_empty", channelEmpty);
        for (int i = 0; i < titles.size(); i++)
            editor.putString("title " + i, titles.get(i));

        for (int i = 0; i < icons.size(); i++)
            editor.putString("icon " + i, icons.get(i));

        for (int i = 0; i < descriptions.size(); i++)
            editor.putString("desc " + i, descriptions.get(i));

        for (int i = 0; i < links.size(); i++)
            editor.putString("link " + i, links.get(i));
        editor.commit();
    }

    @Override
    public void unbind(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName, Context.MODE_MULTI_PROCESS);
        int titles_size = prefs.getInt("titles_size", 0);
        titles.clear();
        int icons_size = prefs.getInt("icons_size", 0);
        icons.clear();
        int descs_size = prefs.getInt("descs_size", 0);
        descriptions.clear();
        int links_size = prefs.getInt("links_size", 0);
        links.clear();
        readTts = prefs.getBoolean("readTTS", true);
        channelEmpty = prefs.getBoolean("channel_empty", false);
        for (int i = 0; i < titles_size; i++)
            titles.add(prefs.getString("title " + i, ""));

        for (int i = 0; i < icons_size; i++)
            icons.add(prefs.getString("icon " + i, ""));

        for (int i = 0; i < descs_size; i++)
            descriptions.add(prefs.getString("desc " + i, ""));

        for (int i = 0; i < links_size; i++)
            links.add(prefs.getString("link " + i, ""));

        if (titles.isEmpty()) {
            titles.add(context.getResources().getString(R.string.refresh_required));
            readTts = false;
        }
    }

    @Override
    public String getName(Context context) {
        return context.getResources().getString(R.string.news);
    }

    @Override
    public String getKey() {
        return "news";
    }

    @Override
    public Playlist getSpeechEngine(Context context) {
        // Arguments are evaluated left to right, so isLoaded sees the readTts value that
        // buildSpeechList has just set.
        return new Playlist(getPreview(true, context), buildSpeechList(context), getName(context), isLoaded());
    }

    @Override
    public boolean isLoaded() {
        return readTts;
    }

    @Override
    public String getPreview(boolean breakNews, Context context) {
        // Passing true picks from the between-news phrases for the playlist; buildSpeechList
        // passes false for the intro to each item.
        return breakNews ? AppUtils.randomChoice(context, context.getResources().getString(R.string.between_news_1), context.getResources().getString(R.string.between_news_2)) : AppUtils.randomChoice(context, context.getResources().getString(R.string.news_start_1), context.getResources().getString(R.string.news_start_1));
    }

    @Override
    public int getOrder() {
        return 120;
    }

    @Override
    public Class<?> getSettingsClass() {
        return News_Main_Settings.class;
    }

    @Override
    public void load(Context context) {
        SharedPreferences prefs = AppSettings.getPrefs(context);
        readDescriptions = prefs.getBoolean("news_read_desc", true);
        fullFeed = prefs.getBoolean("news_full_feed", false);
        readHeadings = prefs.getBoolean("news_read_headings", true);
        maxItems = prefs.getString("news_maximum", String.valueOf(5));

        int feedArray_size = prefs.getInt("feedArray_size", 0);
        feedNames.clear();
        for (int i = 0; i < feedArray_size; i++)
            feedNames.add(prefs.getString("feed " + i, ""));

        int feedArrayLinks_size = prefs.getInt("feedArrayLinks_size", 0);
        feedLinks.clear();
        for (int i = 0; i < feedArrayLinks_size; i++)
            feedLinks.add(prefs.getString("feed_link " + i, ""));

        int feedArrayPics_size = prefs.getInt("feedArrayPics_size", 0);
        feedPics.clear();
        for (int i = 0; i < feedArrayPics_size; i++)
            feedPics.add(prefs.getString("feed_pic " + i, ""));

        int feedArrayTags_size = prefs.getInt("feedArrayTags_size", 0);
        feedTags.clear();
        for (int i = 0; i < feedArrayTags_size; i++)
            feedTags.add(prefs.getString("feed_tag " + i, ""));
    }

    @Override
    public void init(Context context) {
        // commit is called even when settingsChanged is false and nothing was written.
        SharedPreferences.Editor editor = AppSettings.getPrefs(context).edit();
        if (settingsChanged) {
            editor.putBoolean("news_read_headings", readHeadings);
            editor.putBoolean("news_read_desc", readDescriptions);
            editor.putBoolean("news_full_feed", fullFeed);
            editor.putString("news_maximum", maxItems);

            editor.putInt("feedArray_size", feedNames.size());
            for (int i = 0; i < feedNames.size(); i++)
                editor.putString("feed " + i, feedNames.get(i));

            editor.putInt("feedArrayLinks_size", feedLinks.size());
            for (int i = 0; i < feedLinks.size(); i++)
                editor.putString("feed_link " + i, feedLinks.get(i));

            editor.putInt("feedArrayPics_size", feedPics.size());
            for (int i = 0; i < feedPics.size(); i++)
                editor.putString("feed_pic " + i, feedPics.get(i));

            editor.putInt("feedArrayTags_size", feedTags.size());
            for (int i = 0; i < feedTags.size(); i++)
                editor.putString("feed_tag " + i, feedTags.get(i));
        }
        editor.commit();
    }

    @Override
    public String getDescription(Context context) {
        // Also used as the title marker for a failed feed, compared with equals in
        // buildSpeechList.
        return context.getString(R.string.rss_not_reachable);
    }

    @Override
    public String getSummary(Context context) {
        // Also used as the title marker for an empty feed list.
        return context.getString(R.string.no_feeds);
    }

    @Override
    public void setEnabled(boolean enabled) {
        settingsChanged = enabled;
    }

    @Override
    public boolean isSupported() {
        return settingsChanged;
    }

    @Override
    public ArrayList<Integer> getIcons() {
        return null;
    }

    @Override
    public ListAdapter createAdapter(Context context, Activity activity) {
        // The adapter gets the live result lists, so a later setActive or unbind changes the data
        // it shows.
        return new NewsFeedAdapter(context, R.id.list_2items_pic_line1, getTitles(), getDescriptions(), getIconUrls(), getLinks(), activity.getLayoutInflater());
    }

    @Override
    public int getId() {
        return AppConstants.option6;
    }

    @Override
    public ArrayList<String> getItems(Context context) {
        ArrayList<String> items = new ArrayList<>();
        // The spoken keyword is the lowercase module name.
        items.add(context.getResources().getString(R.string.news).toLowerCase());
        return items;
    }

    @Override
    public int getTitleResId() {
        return R.drawable.news_icon;
    }

    @Override
    public int getIconResId() {
        return R.drawable.roundimageviewnews;
    }

    @Override
    public int getRequestCode() {
        return R.color.color_news;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return channelEmpty;
    }

    @Override
    public ArrayList<String> getLabels() {
        return null;
    }

    @Override
    public ArrayList<String> getPermissions() {
        return getTitles();
    }
}
