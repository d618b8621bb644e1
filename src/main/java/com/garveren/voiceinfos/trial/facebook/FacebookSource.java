/*
 * Supplies Facebook content to a speech-reading app. setActive opens or restores a Facebook
 * session, reads the user's liked pages and profile, takes one recent post from each of up to
 * maxItems randomly chosen liked pages, and stores the profile data. Posts build up in six
 * parallel lists (poster names, texts, post pictures, page links, poster pictures and spoken
 * texts) that share one index per entry. bind copies the lists into the private "FacebookFile"
 * preferences after each change, and unbind rebuilds them from there, so the last result survives
 * across instances. LikesCallback and FeedCallback write back into this object while its
 * synchronous requests run.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.network.ProfileStore;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSource implements Module {
	
	/**
	 * Resets every counter, flag and list to its empty start. Preferences are not read here, so
	 * load must run before maxItems and the toggles reflect stored settings.
	 */
	public FacebookSource(Context context) {
		feedCount = 0;
		maxItems = String.valueOf(5);
		activated = false;
		picturesEnabled = false;	
		
		users = new ArrayList<String>();
		messages = new ArrayList<String>();
		messagePictures = new ArrayList<String>();
		links = new ArrayList<String>();
		userPictures = new ArrayList<String>();
		ttsTexts = new ArrayList<String>();
		ttsReadable = true;
		channelEmpty = false;
		
	}
	
	/**
	 * Running post number across one refresh. It appears in each spoken text (for example "3: ")
	 * and clearState sets it back to 0.
	 */
	private int feedCount = 0;
	/**
	 * Value that setActive returns. Each path that replaces the content with the error notice sets
	 * it false.
	 */
	private boolean succeeded = true;
	
	// maximum number of pages to fetch a post from
	public String maxItems = String.valueOf(5);
	/**
	 * Stored as "fb_activated". The settings screen opens a session only while this is false.
	 */
	public boolean activated = false;
	/**
	 * When false, parseFeedPosts stores "" instead of the post's full_picture.
	 */
	public boolean picturesEnabled = false;
	 
	private ArrayList<String> users = new ArrayList<String>();  			// user names of the posters
	private ArrayList<String> messages = new ArrayList<String>();  		// in general means the content of the post
	private ArrayList<String> messagePictures = new ArrayList<String>();  	// pictures binded to a text
	private ArrayList<String> links = new ArrayList<String>();  			// It's the link to the poster's Facebook page
	private ArrayList<String> userPictures = new ArrayList<String>();  		// These are the user pictures
	private ArrayList<String> ttsTexts = new ArrayList<String>();  			// These are the texts for the tts at startup, 
																			// also additional info containing:
																			// - The Facebook user name who had posted the text
																			// - The number of the post
																			// If there are no info, an empty string will 
																			// be inserted instead
	private boolean ttsReadable = true;
	/**
	 * True after a response listed no liked pages. bind stores it as "channel_empty" and
	 * isAvailable reports it.
	 */
	private boolean channelEmpty = false;

	/**
	 * Preferences file that holds the snapshot of the lists written by bind and read by unbind.
	 */
	public final String prefsName = "FacebookFile";
	/**
	 * Static, so it is shared by all instances. setEnabled sets it, isSupported reports it, and
	 * init writes settings only while it is true.
	 */
	public static boolean settingsChanged = false;

	public ArrayList<String> getTtsTexts() {
		return ttsTexts;
	}
	
	public boolean getTtsReadable() {
		return ttsReadable;
	}
	
	public ArrayList<String> getUsers() {
		return users;
	}

	public ArrayList<String> getMessages() {
		return messages;
	}
	
	public ArrayList<String> getMessagePictures() {
		return messagePictures;
	}
	
	public ArrayList<String> getLinks() {
		return links;
	}
	
	public ArrayList<String> getUserPictures() {
		return userPictures;
	}
	

	@Override
	public String getName(Context context) {
		return context.getResources().getString(R.string.facebook);
	}
	
	@Override
	public String getKey() {
		return "facebook";
	}

	@Override
	public Playlist getSpeechEngine(Context context) {
		return new Playlist(this.getPreview(true, context), this.getTtsTexts(), this.getName(context), this.isLoaded()); 
	}

	@Override
	public boolean isLoaded() {
		return this.ttsReadable;
	}

	@Override
	public String getPreview(boolean explicit, Context context) {
		// With explicit, picks at random between the two between_facebook strings; otherwise
		// between the two fb_start strings, which parseFeedPosts puts before each post number.
		return explicit ? AppUtils.randomChoice(context, context.getResources().getString(R.string.between_facebook_1), context.getResources().getString(R.string.between_facebook_2)) : AppUtils.randomChoice(context, context.getResources().getString(R.string.fb_start_1), context.getResources().getString(R.string.fb_start_2));
	}
	
	@Override
	public int getOrder() {
		return 30;
	}

	// returns the per-source settings options.
	@Override
	public Class<?> getSettingsClass() {
		return Facebook_Main_Settings.class;
	}
	
	//for FacebookSource Settings
	@Override
	public void load(Context context) {
		// Falls back to 5 posts, not activated and no pictures when a key is missing. maxItems is
		// kept as a string because fetchRandomFeeds parses it with Integer.parseInt, so a
		// non-numeric value throws there and setActive's catch takes over.
		SharedPreferences prefs = AppSettings.getPrefs(context);
		
		this.maxItems  = prefs.getString("fb_max", String.valueOf(5)); //Stringified integer according to our needs
		this.activated = prefs.getBoolean("fb_activated", false);
		this.picturesEnabled = prefs.getBoolean("pictures_load", false);
	}

	@Override
	public void init(Context context) {
		SharedPreferences.Editor prefs = AppSettings.getPrefs(context).edit();
 
		// The editor is committed even when nothing was put, so without settingsChanged this call
		// leaves stored settings as they are.
		if (settingsChanged) {
			prefs.putString("fb_max", 		this.maxItems);
			prefs.putBoolean("fb_activated", this.activated);
			prefs.putBoolean("pictures_load", this.picturesEnabled);
		}
		prefs.commit();
	}
	
	@Override
	public String getDescription(Context context) {
		return context.getResources().getString(R.string.facebook_error); 
	}
	
	@Override
	public String getSummary(Context context) {
		return context.getResources().getString(R.string.fb_no_wall);
	}

	/**
	 * If no liked pages were returned, store the "no wall" notice, otherwise
	 * pick liked pages at random and fetch one post from each of them, up to
	 * the configured maximum.
	 * 
	 * @param response
	 * @throws JSONException
	 */
	private void fetchRandomFeeds(JSONObject response, Context context) throws JSONException {
		
		// getJSONArray throws JSONException when "data" is missing. The exception reaches
		// setActive's catch, which replaces the content with the error notice.
		JSONArray items = response.getJSONArray("data");
		
		//ArrayList for User IDs to parse from our favourites profiles
		ArrayList<String> ids = new ArrayList<String>();
		//ArrayList for choosing X ids randomly and putting them into this array
		ArrayList<String> choose = new ArrayList<String>();
		
		// isNull(0) is also true for an empty array. With no likes, every list gets exactly one
		// entry: the "no wall" notice in users and ttsTexts, "" in the others. channelEmpty
		// marks the channel empty.
		if (items.isNull(0)) {
			users.add(getSummary(context));
			ttsTexts.add(getSummary(context));
			ttsReadable = false;
			messages.add("");
			messagePictures.add("");
			links.add("");
			userPictures.add("");
			channelEmpty = true;
			succeeded  = true;
			// Binds here because no feed fetch follows on this path to do it.
			bind(context);
			return;
		}
				
		if (!items.isNull(0)) {
			// Entries without an id are skipped, so ids can be shorter than items.
			for (int i = 0; i < items.length(); i++) {
				if(items.getJSONObject(i).has("id") == true) {
					ids.add(items.getJSONObject(i).getString("id"));
				}
			}
		}
		
		// up to 50 pages, taken in random order; duplicates are skipped
		Collections.shuffle(ids);
		for (int n = 0; n < ids.size() && n < 50; n++) {
			if (!choose.contains(ids.get(n))) {
				//if choose doesn't contain the identifier from on ids's index.
				choose.add(ids.get(n));
			}
		}
		
		// Example: with maxItems "5" and 12 distinct ids, the first five shuffled ids are fetched
		// one after another. With only 3 ids, all 3 are fetched.
		for (int h = 0; h < choose.size() && h < Integer.parseInt(maxItems); h++) {
			fetchFeed(choose.get(h), context);
		}
		
	}
	
	/**
	 * Get the upcoming posts and pictures(if there are any).
	 * 
	 * @param response
	 * @param ctx 
	 * @throws JSONException
	 */
	final void parseFeedPosts(JSONObject response, Context ctx) throws JSONException {

		// Only the first post of the response is used, because readFeeds stops the loop after one.
		// This matches the limit of 1 that fetchFeed requests.
		JSONArray items = response.getJSONArray("data");
		
		int readFeeds = 0;
		
		for (int i = 0; i < items.length() && readFeeds < 1; i++) {
			
			String content = "";
			String picture = "";
			String username = "";
			String userpicture = "";
			
			// from.id is read before the has("from") check below. A post without "from" therefore
			// throws JSONException here; FeedCallback catches and prints it, and the lists stay
			// unchanged for that page.
			String id = items.getJSONObject(i).getJSONObject("from").getString("id");

			readFeeds++;
			// feedCount is raised before filtering. The FB_In_Feed branch below lowers it again,
			// so skipped posts leave no gap in the numbering.
			feedCount++;

			if (items.getJSONObject(i).has("message")) {
				content = items.getJSONObject(i).getString("message");
			} else if (items.getJSONObject(i).has("story")) {
				content = items.getJSONObject(i).getString("story");
			}

			// A message takes priority over a story. With neither, the social_no_message text is
			// used.
			if (content.equals("") || content.length() < 1) {
				content = ctx.getString(R.string.social_no_message);
			}
			
			if(picturesEnabled) {
				if (items.getJSONObject(i).has("full_picture")) {
					picture = items.getJSONObject(i).getString("full_picture");	
				}
			}
			if (items.getJSONObject(i).has("from")) {
				username  = items.getJSONObject(i).getJSONObject("from").getString("name");
				String picId   = items.getJSONObject(i).getJSONObject("from").getString("id");
				// The poster picture URL is built from the graph API link string, then the poster
				// id, then the picture parameter string.
				userpicture = ctx.getResources().getString(R.string.facebook_graph_api_link) + picId + ctx.getResources().getString(R.string.facebook_graph_api_picture_param);
			}
			
			// Posts whose poster name is FB_In_Feed are dropped. Any other post adds exactly one
			// entry to each of the six lists, which keeps their indices aligned.
			if (!username.equals("FB_In_Feed")) {
				messages.add(content); 
				messagePictures.add(picture); 
				users.add(username); 
				userPictures.add(userpicture);
				links.add("https://www.facebook.com/" + id);
				if (content != "" && username != "") {
					// Example: for the third kept post, the spoken text is a pause, an fb_start
					// phrase, "3: ", a pause, the from label, the poster name, two pauses, the
					// message label, then the cleaned message.
					ttsTexts.add(ctx.getString(R.string.big_empty_room) + getPreview(false, ctx) + String.valueOf(feedCount) + ": " + ctx.getString(R.string.big_empty_room) + ctx.getString(R.string.from) + username + ctx.getString(R.string.big_empty_room) + ctx.getString(R.string.big_empty_room) + ctx.getString(R.string.message) + AppUtils.cleanText(content,true));
					ttsReadable = true;
				} else {
					// An empty entry is still added so that ttsTexts stays aligned with the other
					// lists.
					ttsTexts.add("");
					ttsReadable = false;
				}
			} else {
				feedCount--;
			}
			
		}
		// Persists after every page, so the stored snapshot grows with each post fetched.
		bind(ctx);

	}
	
	/**
	 * Requests one post with only the fields parseFeedPosts reads. executeAndWait runs the request
	 * on this thread and invokes FeedCallback before returning, so posts arrive in the order their
	 * pages are fetched.
	 */
	private void fetchFeed(String page, Context context) {
		
		Bundle parameters = new Bundle();
		parameters.putString("limit", "1");
		//full_picture     = feed.full_picture
		//from             = feed.from
		//message          = feed.message
		//Story            = feed.story
		//ID               = feed.id
		parameters.putString("fields", "full_picture,from,message,story,id");
		
		Session session = getOrCreateSession(context);
		if (session != null) {

			if (session.isOpened()) {
	
				try {   
		            new Request(session, page + "/feed", parameters, 
		                    HttpMethod.GET, new FeedCallback(this, context)).executeAndWait();   
		        } catch (Exception e) {
		            // A failed request skips this page without a notice, and the lists keep what
		            // earlier pages added.
		            return;   
		        }
			} else {
				// if this is the case, the connection hasn't been established
				// and the error notice is stored instead
				clearState();
				// clearState discards posts from earlier pages, so the error notice becomes the
				// only entry.
				users.add(getDescription(context));
				ttsTexts.add(getDescription(context));
				ttsReadable = false;
				succeeded   = false;
				try {
					bind(context);
				} catch (Exception e) {
					return;   
				}
				return;
			}
		} else {
			// if this is the case, the connection hasn't been established
			// and the error notice is stored instead
			clearState();
			users.add(getDescription(context));
			ttsTexts.add(getDescription(context));
			ttsReadable = false;
			succeeded   = false;
			try {
				bind(context);
			} catch (Exception e) {
				return;   
			}
			return;
		}

	}
	
	/**
	 * Raw response bodies that LikesCallback fills during setActive. clearState resets them to "",
	 * and an unfilled field makes new JSONObject throw in setActive.
	 */
	String feedJson = "";
	String likesJson = "";
	String profileJson = "";
	
	private void saveProfile(JSONObject likesObj, JSONObject profileObj, Context context) throws JSONException {
		
		// Builds "names|categories". Each entry ends with ';', and the entries come out in reverse
		// order of the likes because each one is prepended. Example: likes A (Music) then B
		// (Sports) give "B;A;|Sports;Music;".
		JSONArray likes = likesObj.getJSONArray("data");

		String interests = "";
		String fullNames = "";
		if (!likes.isNull(0)) {
			for (int i = 0; i < likes.length(); i++) {
				if (likes.getJSONObject(i).has("name")) {
					String name = transliterate(likes.getJSONObject(i).getString("name"));
					fullNames = name + ";" + fullNames;
				}
				if (likes.getJSONObject(i).has("category")) {
					String category = transliterate(likes.getJSONObject(i).getString("category"));
					interests = category + ";" + interests;
				}
			}
		}

		String birthday = "";
		if (profileObj.has("birthday")) {
			birthday = profileObj.getString("birthday");
		}
		
		String locale = "";
		if (profileObj.has("locale")) {
			locale  = profileObj.getString("locale");
		}
		
		String gender = "";		
		if (profileObj.has("gender")) {
			gender = profileObj.getString("gender");
		}
				
		// Slashes in the birthday become dots, so MM/DD/YYYY becomes MM.DD.YYYY.
		if (!birthday.equals("")) {
			birthday = birthday.replace("/", ".");
			birthday = birthday.replace("\\/", ".");
		}
		
		ProfileStore profileStore = new ProfileStore();
		
		// With no names and no categories, the interests are stored empty rather than as a lone
		// "|".
		if (fullNames == "" && interests == "") {
			profileStore.setFbInterests("");
		} else {
			String savedBoth = fullNames + "|" + interests;
			profileStore.setFbInterests(savedBoth);
		}
		profileStore.setFbBirthday(birthday);
		profileStore.setFbLocale(locale);
		profileStore.setFbGender(gender);
		
		profileStore.encryptAndSave(context, "Facebook");
		
	}
	
	/**
	 * Applies the replacements in the order written. It also rewrites & as "and" and removes ? and
	 * !, before like names and categories are joined into the ';'-separated lists.
	 */
	private String transliterate(String input) {
		return input.replace("\ufffd", "ae").replace("\ufffd", "Ae").replace("\ufffd", "ue").replace("\ufffd", "Ue").replace("\ufffd", "oe").replace("\ufffd", "Oe").replace("\ufffd", "ss").replace("&", "and").replace("?", "").replace("!", "");
	}
	
	/**
	 * Build the text to read out for a single Facebook post.
	 * 
	 * @param username
	 * @param message
	 * @param ctx
	 * @return String final item to read out.
	 */
	public String describePost(String username, String message, Context ctx) {
		
		// Returns "" when both username and message are empty. Otherwise it returns the
		// facebook_post label followed by whichever of poster and message are present. Each call
		// also reloads settings from preferences.
		String describedString = "";
    	
		describedString += ctx.getResources().getString(R.string.facebook_post) + ctx.getString(R.string.big_empty_room);

    	load (ctx);
    	
    	if (!"".equals(username)) {
    		describedString += ctx.getString(R.string.big_empty_room) + ctx.getString(R.string.from) + username;
    	}
    	
    	if(!"".equals(message)) {
    		describedString += ctx.getString(R.string.big_empty_room) + ctx.getString(R.string.message) + AppUtils.cleanText(message, true);
    	}
    	
    	if("".equals(username) && "".equals(message)) {
    		return "";
    	}
    	
		return describedString;
	}
	
	
	@Override
    public void bind(Context ctx) {

		// Writes each list's size and then its entries under "<name> <index>" keys, all in one
		// commit. unbind reads only up to each stored size, so keys left over from a longer
		// earlier list are ignored.
		SharedPreferences.Editor mapEditor = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
		mapEditor.putInt("user_size", getUsers().size());
		mapEditor.putInt("messages_size", getMessages().size());
		mapEditor.putInt("messages_pics_size", getMessagePictures().size());
		mapEditor.putInt("links_size", getLinks().size());
		mapEditor.putInt("tts_size", getTtsTexts().size());
		mapEditor.putInt("user_pictures_size", getUserPictures().size());
		mapEditor.putBoolean("readTTS", getTtsReadable());
		mapEditor.putBoolean("channel_empty", channelEmpty);
		
		for (int i = 0; i < getUsers().size(); i++) {
			mapEditor.putString("user " + i, getUsers().get(i));
		}
		
		for (int j = 0; j < getMessages().size(); j++) {
			mapEditor.putString("message " + j, getMessages().get(j));
		}
		
		for (int k = 0; k < getLinks().size(); k++) {
			mapEditor.putString("link " + k, getLinks().get(k));
		}
		
		for (int l = 0; l < getTtsTexts().size(); l++) {
			mapEditor.putString("tts " + l, getTtsTexts().get(l));
		}
		
		for (int m = 0; m < getUserPictures().size(); m++) {
			mapEditor.putString("user_picture " + m, getUserPictures().get(m));
		}
		
		for (int n = 0; n < getMessagePictures().size(); n++) {
			mapEditor.putString("message_picture " + n, getMessagePictures().get(n));
		}
		
	    mapEditor.commit();
		
	}
	
	@Override
    public void unbind(Context ctx) {

		SharedPreferences myPrefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		
		// Sizes default to 0, so a missing file yields empty lists. readTTS defaults to true.
		int getNumberUser = myPrefs.getInt("user_size", 0);
		getUsers().clear();
		
		int getNumberMessages = myPrefs.getInt("messages_size", 0);
		getMessages().clear();
		
		int getNumberMessagePictures = myPrefs.getInt("messages_pics_size", 0);
		getMessagePictures().clear();
		
		int getNumberLinks = myPrefs.getInt("links_size", 0);
		getLinks().clear();
		
		int getNumberTtsTexts = myPrefs.getInt("tts_size", 0);
		getTtsTexts().clear();
		
		int getNumberUserPictures = myPrefs.getInt("user_pictures_size", 0);
		getUserPictures().clear();
		
		ttsReadable = myPrefs.getBoolean("readTTS", true);
		channelEmpty = myPrefs.getBoolean("channel_empty", false);
 
		for (int i = 0; i < getNumberUser; i++) {
			getUsers().add(myPrefs.getString("user " + i, ""));
		}

		for (int i = 0; i < getNumberMessages; i++) {
			getMessages().add(myPrefs.getString("message " + i, ""));
		}
		
		for (int i = 0; i < getNumberMessagePictures; i++) {
			getMessagePictures().add(myPrefs.getString("message_picture " + i, ""));
		}

		for (int i = 0; i < getNumberLinks; i++) {
			getLinks().add(myPrefs.getString("link " + i, ""));
		}  
		
		for (int i = 0; i < getNumberTtsTexts; i++) {
			getTtsTexts().add(myPrefs.getString("tts " + i, ""));
		}
		
		for (int i = 0; i < getNumberUserPictures; i++) {
			getUserPictures().add(myPrefs.getString("user_picture " + i, ""));
		}
		
		// With no stored users, a refresh_required notice becomes the only user entry and speech
		// is disabled.
		if (getUsers().isEmpty()) {
			getUsers().add(ctx.getResources().getString(R.string.refresh_required));
			ttsReadable = false;
		}
 
	}
	
	/**
	 * Empties the six lists and the raw JSON fields and resets the counters. succeeded and the
	 * settings fields are left unchanged.
	 */
	private void clearState() {
		getUsers().clear();
		getMessages().clear();
		getMessagePictures().clear();
		getLinks().clear();
		getUserPictures().clear();
		getTtsTexts().clear();
		ttsReadable = true;
		channelEmpty = false;
		feedCount = 0;
		feedJson = "";
		likesJson = "";
		profileJson = "";
	}
	
	@Override
	public boolean setActive(Context context, boolean isUnitTest) {
		
		// Returns succeeded, which every error path sets false. isUnitTest only skips the bind
		// calls on those error paths.
		succeeded = true;
		clearState();
		load(context);
		
		Bundle parameters = new Bundle();
		// The limit of 50 caps the likes list, which also bounds the pages fetchRandomFeeds can
		// choose from.
		parameters.putString("limit", "50");
		
		Session session = getOrCreateSession(context);
		if (session != null) {

			if (session.isOpened()) {
				
				clearState();

				LikesCallback likesCallback = new LikesCallback(this);

				try {
					// Both requests share one LikesCallback, which tells their responses apart by
					// graph path. Each request finishes before the next line runs, so feedJson and
					// profileJson are set before parsing.
					new Request(session, "/me/likes", parameters, HttpMethod.GET, likesCallback).executeAndWait();

					new Request(session, "/me/",  null,       HttpMethod.GET, likesCallback).executeAndWait();

					// If either response carried an error, its field is still empty from
					// clearState. new JSONObject then throws, and the catch below stores the error
					// notice.
					fetchRandomFeeds(new JSONObject(feedJson), context);
					
					saveProfile(new JSONObject(likesJson), new JSONObject(profileJson), context);
					
				} catch (Exception e) {
					clearState();
					users.add(getDescription(context));
					ttsTexts.add(getDescription(context));
					ttsReadable = false;
					succeeded   = false;
					if (!isUnitTest) try {
						bind(context);
					} catch (Exception e1) {
					}
					return succeeded;   
				}
				
			} else {
				// if this is the case, the connection hasn't been established
				// and the error notice is stored instead
				clearState();
				users.add(getDescription(context));
				ttsTexts.add(getDescription(context));
				ttsReadable = false;
				succeeded   = false;
				if (!isUnitTest) try {
					bind(context);
				} catch (Exception e) {
				}
				return succeeded;
			}
		} else {
			// if this is the case, the connection hasn't been established
			// and the error notice is stored instead
			clearState();
			users.add(getDescription(context));
			ttsTexts.add(getDescription(context));
			ttsReadable = false;
			succeeded   = false;
			if (!isUnitTest) try {
				bind(context);
			} catch (Exception e) {
			}
			return succeeded;
		}

		return succeeded;
	}
	
	/**
	 * An existing active session is returned as is, open or not. Only when none exists is one
	 * restored from the cache or created, made active, and opened for reading; an
	 * IllegalArgumentException from that attempt is ignored. Callers check isOpened themselves.
	 */
	private Session getOrCreateSession(Context ctx) {
		Session session = Session.getActiveSession();
	    if (session == null) {
	        session = Session.restoreSession(ctx, null, null, null);
	        if (session == null) {
	            session = new Session(ctx);
	        }
	        Session.setActiveSession(session);
	        if (session != null) {
	        	try {
		            if (!session.isOpened()) {
		                session.openForRead(null);
		            }
	        	} catch (IllegalArgumentException e) {
	            }
	        }
	    }

	    return session;
	}

	@Override
	public boolean isSupported() {
		// Reports the shared static flag, so it turns true once any instance calls
		// setEnabled(true).
		return settingsChanged;
	}

	@Override
	public void setEnabled(boolean enable) {
		settingsChanged = enable;
	}
	
	@Override
	public ListAdapter createAdapter(Context ctx, Activity a) { 
		// Passes the lists themselves, in the same index order that bind stores.
		return new FacebookFeedAdapter(ctx, R.id.list_2items_pic_line1, getUsers(), getMessages(), getMessagePictures(), getUserPictures(), getLinks(), a.getLayoutInflater()); 
	}

	@Override
	public int getId() {
		return AppConstants.option10;
	}
	

	@Override
	public ArrayList<String> getLabels() {
		// Makes one label per message. Texts over 100 characters are cut to the first 100 plus
		// "...", so a 150-character post becomes 103 characters.
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < getMessages().size(); i++) {
			if (getMessages().get(i).length() > 100) {
				items.add(getMessages().get(i).substring(0, 100) + "...");
			} else {
				items.add(getMessages().get(i));
			}
		}
		return items;
	}

	@Override
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> items = new ArrayList<String>();
		items.add(context.getResources().getString(R.string.facebook).toLowerCase());
		return items;
	}

	@Override
	public int getTitleResId() {
		return R.drawable.facebook_icon; 
	}

	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewfacebook;
	}
	
	@Override
	public int getRequestCode() {
		return R.color.color_facebook;
	}

	@Override
	public boolean isAvailable() {
		// True only when the last load found no liked pages.
		return channelEmpty;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
	
	@Override
	public ArrayList<String> getPermissions() {
		return getUsers();
	}
	
	@Override
	public ArrayList<Integer> getIcons() {
		return null;
	}
	
}
