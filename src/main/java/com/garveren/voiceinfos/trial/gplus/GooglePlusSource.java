/*
 * Fetches recent Google+ posts for the voice feed and keeps them in six parallel lists: authors,
 * messages, post pictures, links, avatar URLs and speech texts. setActive reloads settings, clears
 * the lists, connects a GoogleApiClient and spins until a callback sets finished. onConnected asks
 * for the visible people, and onResult picks up to maxItems distinct people at random, fetches
 * each one's activities JSON over HTTP and parses its first activity. Each parsed person and each
 * failure callback appends one entry to every list, so index i means the same post in all six.
 * bind writes the lists to the "GPlusFile" preferences, unbind reads them back, and createAdapter
 * hands them to GooglePlusAdapter.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.network.ProfileStore;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the older GooglePlayServicesClient callbacks and the GoogleApiClient callbacks,
 * plus the result callback for the people load; the client built in setActive registers this
 * object for connection and failure events.
 */
public class GooglePlusSource implements Module, GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
		com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, ResultCallback<People.LoadPeopleResult> {

	/**
	 * Author names for the left title; failure paths put the connection error description here,
	 * and a person with no activity gets the summary text.
	 */
	private ArrayList<String> users;
	private ArrayList<String> messages;
	/**
	 * Post picture URLs, "" when pictures are not loaded or the post has no image attachment.
	 */
	private ArrayList<String> messageImages;
	private ArrayList<String> links;
	/**
	 * Avatar URLs; createAdapter passes this list as the adapter's avatars.
	 */
	private ArrayList<String> images;
	/**
	 * Speech text per item; "" marks an item that is not read aloud.
	 */
	private ArrayList<String> ttsItems;
	
	/**
	 * Static, so each new instance replaces the context that the callbacks and bind calls of every
	 * instance use.
	 */
	private static Context appContext;
	/**
	 * Kept from the last failed connection for callers to inspect.
	 */
	public ConnectionResult connectionResult;
	
	/* When set, init() writes the Google+ settings */
	public static boolean dirty = false;
	private GoogleApiClient apiClient;
	/**
	 * True once any item produced speech text; isLoaded returns it.
	 */
	private boolean readTTS;
	/**
	 * Set when a picked person has no activity; isAvailable returns it.
	 */
	private boolean channelEmpty;
	
	/* A flag to indicate a connection result has been received. Volatile, as the callbacks may
	 * set it on another thread than the one waiting in setActive. */
	private volatile boolean finished = false;
	
	/**
	 * Cleared by every failure path and returned by setActive.
	 */
	private boolean success = true;
	/**
	 * When true, the failure paths skip bind, so the stored feed keeps its previous content.
	 */
	private boolean silent = false;

	/**
	 * Distinct person indices chosen for the current people result.
	 */
	private ArrayList<Integer> pickedIndices = new ArrayList<Integer>();
	
	/**
	 * Held as text because it is read with getString; onResult parses it with Integer.parseInt, so
	 * a non-numeric value throws there.
	 */
	public String maxItems = String.valueOf(5);
	public boolean loadPictures = false;
	public boolean activated = false;
	
	/**
	 * Preferences file written by bind and read by unbind.
	 */
	public final String prefsFileName = "GPlusFile";
	/**
	 * Compared with the status code of the people load result.
	 */
	public final int statusOk = 0; // Status code 0 means success
	public final int resolveRequestCode = 9000;

	/** Constructor */
	public GooglePlusSource(Context c) {
		users = new ArrayList<String>();
		messages = new ArrayList<String>();
		messageImages = new ArrayList<String>();
		links = new ArrayList<String>();
		ttsItems = new ArrayList<String>();
		// Starts true at construction; setActive sets it to false for each new load.
		readTTS = true;
		channelEmpty = false;
		images = new ArrayList<String>();
		// Replaces the shared static context for all instances.
		GooglePlusSource.appContext = c;
	}
	
	/**
	 * Connect to Google+ to load the most recent feed item */
	@Override
	public boolean setActive(Context context, boolean silent) {
		
		// Settings are reloaded first so maxItems and loadPictures are current before any callback
		// reads them. The lists are then emptied so a refresh does not append to the previous
		// run's items; readTTS stays false until a readable item is parsed.
		load(context);
		// Reset so a failure from a previous run does not leak into this one.
		success = true;
		this.silent = silent;
		users.clear();
		messages.clear();
		messageImages.clear();
		links.clear();
		ttsItems.clear();
		images.clear();
		readTTS = false;
		channelEmpty = false;
		
		// A new connection to the Google+ servers should be performed
		setFinished(false);
		// Requests the Plus API with the login scope; this object receives both the connected and
		// the failed callbacks.
		apiClient = new GoogleApiClient.Builder(context)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
		// connect returns at once; results arrive later through the callbacks.
		apiClient.connect();
		  /* Wait until finished == true. */
			while (!isFinished()) {
				/* Do nothing; wait... */
			}
		
		// Reached only after onResult, onConnectionFailed, onConnectionSuspended or onDisconnected
		// sets finished; onConnected alone does not.
		return success;
	}
	
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    	// The Google Play services may not be available; handle this error
     	connectionResult = result;
     	/* Load a dummy item in case an error occurred in connecting.
		 * Otherwise, the post item would be left blank */
     	users.add(getDescription(appContext));
    	// Empty entries keep all six lists the same length, with only author and speech text
    	// filled.
    	messages.add("");
    	messageImages.add("");
    	links.add("");
    	images.add("");
    	ttsItems.add(getDescription(appContext));
    	readTTS = false;
    	success = false;
    	// In silent mode the placeholder stays in memory only.
    	if(!silent) {
			// Exceptions from bind are swallowed so finished is still set below.
			try {bind(appContext);} catch(Exception ex) {}
    	}
		setFinished(true); // Finished
    }

    /**
     * Starts the people load; the null page token asks for the first page, and onResult finishes
     * the run.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
    	// We are connected to the Plus API
    	Plus.PeopleApi.loadVisible(apiClient,
		  null).setResultCallback(this); // Load people information
    }

    /**
     * Adds the same placeholder row as a failed connection, but leaves connectionResult unchanged.
     */
    @Override
    public void onConnectionSuspended(int cause) {
     	users.add(getDescription(appContext));
    	messages.add("");
    	messageImages.add("");
    	links.add("");
    	images.add("");
    	ttsItems.add(getDescription(appContext));
    	readTTS = false;
    	success = false;
    	if(!silent) {
			try {bind(appContext);} catch(Exception ex) {}
    	}
		setFinished(true); // Finished
    }
    
    /** Load the Google+ activities */
    @Override
    public void onResult(People.LoadPeopleResult result) {
    	PersonBuffer personBuffer = result.getPersonBuffer();
	  	// A non-zero status yields a single placeholder row instead of posts.
	  	if (result.getStatus().getStatusCode() != statusOk) {
	  		/* An error occurred. */
	  		/* Load a dummy item in case an error occurred in connecting.
	  		 * Otherwise, the post item would be left blank */
	  		users.add(getDescription(appContext));
	    	messages.add("");
	    	messageImages.add("");
	    	links.add("");
	    	images.add("");
	    	ttsItems.add(getDescription(appContext));
	    	readTTS = false;
	    	success = false;
	    	if(!silent) {
				try {bind(appContext);} catch(Exception ex) {}
	    	}
	    	setFinished(true);
	    } else {
		    try {
		        int personCount = personBuffer.getCount();
	    		// Cleared so indices from an earlier result do not block new picks.
	    		pickedIndices.clear();
		    	/* Save the local user account information */
		    	saveUserInfo(personBuffer, apiClient, appContext);
		 
		    	// Pick a set of random indices
		    	for(int i = 0; ((i < personCount) && (i < Integer.parseInt(maxItems))); i++) {
		    		// The loop runs min(personCount, maxItems) times and each call adds one unused
		    		// index; for example 3 people and maxItems "5" give 3 indices, a shuffled
		    		// subset of 0..2.
		    		pickRandomIndex(personCount);
		    	}
		    	
		        // Position i is zero-based; parseFeedItem speaks it as i + 1.
		        for (int i = 0; ((i < pickedIndices.size()) &&
		        				(i < Integer.parseInt(maxItems))); i ++) {
		        	// Load a feed item from each Google+ circle person
		        	try {
		        		// Each picked person's id drives a separate HTTP fetch; a JSONException
		        		// skips the rest of that person's parse.
		        		parseFeedItem(personBuffer.get(pickedIndices.get(i)).getId(),
		        				i, appContext);
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        }
		    } finally {
		        // The finally block closes the buffer, sets finished and stores the lists even
		        // when a runtime exception, such as a NumberFormatException from maxItems, leaves
		        // the try.
		        personBuffer.close();
		        setFinished(true);
		        // Unlike the failure paths, this bind ignores silent.
		        bind(appContext);
		    }
	    }
    }

    @Override
    public void onDisconnected() {
        // Only releases the wait in setActive; no row is added.
        setFinished(true);
    }

    /**
     * Parse a Google+ feed item and add it to the respective list */
    private void parseFeedItem(String id, int position, Context context) throws JSONException {
  	    // Stays "" unless pictures are enabled and the first attachment has an image URL.
  	    String postImageLink = "";
    	// Fetch the JSON content to parse and use for loading the activity
    	String activitiesContentJson = fetchActivitiesJson(id, context);
    	// When the fetch returns "" after an IOException, this throws JSONException, caught by
    	// onResult, so that person adds no row.
    	JSONObject json = new JSONObject(activitiesContentJson);
    	// getJSONArray throws when the response has no "items" key.
    	JSONArray activitiesArray = json.getJSONArray("items");
    	// isNull(0) is true for an empty array or a null first element.
    	if(activitiesArray.isNull(0)) {
    		// The user does not have any activity in his Google+ channel
    		this.users.add(getSummary(context));
	    	messages.add("");
	    	messageImages.add("");
	    	links.add("");
	    	images.add("");
	    	ttsItems.add("");
    		// Once set, it stays true for the rest of this run.
    		channelEmpty = true;
    	} else {
	    	// Get the news item body
	    	String feedItemBody = activitiesArray.getJSONObject(0)
					.getJSONObject("object").getString("content");
	    	// HTML is stripped and the text cleaned before the empty check, so a post holding only
	    	// markup counts as empty.
	    	feedItemBody = AppUtils.cleanText(AppUtils.stripHtml(feedItemBody), true);
			if(feedItemBody.equals("") || feedItemBody.length() < 1) {
				feedItemBody = context.getString(R.string.social_no_message);
			}
			// Add the item to its respective list
			messages.add(feedItemBody);
	    	// Add the news item link
	    	links.add(AppUtils.extractUrl(activitiesArray.getJSONObject(0).getString("url")));
	    	// Get the news item author
	    	String feedItemAuthor = activitiesArray.getJSONObject(0)
	    			.getJSONObject("actor").getString("displayName");
	    	// Add the item to its respective list
	    	users.add(feedItemAuthor);
	    	// Add the Google+ user avatar picture
	    	String avatarPicture = activitiesArray.getJSONObject(0).getJSONObject("actor")
	    			.getJSONObject("image").getString("url");
	    	// For example an avatar URL ending "?sz=50" becomes "?sz=150"; URLs without "sz=50"
	    	// are unchanged.
	    	avatarPicture = avatarPicture.replaceAll("sz=50", "sz=150"); // Make the picture larger
	    	images.add(avatarPicture);
	    	
	    	// optJSONArray returns null when the post has no attachments, which the check below
	    	// handles.
	    	if(loadPictures) {
	    		JSONArray attachments = activitiesArray.getJSONObject(0)
		    		.getJSONObject("object").optJSONArray("attachments");
		    	if(attachments != null && !attachments.isNull(0)) {
		    		if(attachments.getJSONObject(0).has("image")) {
		    			if(attachments.getJSONObject(0).getJSONObject("image").has("url")) {
		    				postImageLink = attachments.getJSONObject(0)
		    					.getJSONObject("image").getString("url");
		    			}
		    		}
		    	}
	    	}
	    	// Added in every branch, keeping this list aligned with the others.
	    	messageImages.add(postImageLink);
    	
	    	// Read the items only if the post text is not empty
	    	if(!feedItemBody.equals("") && !feedItemAuthor.equals("")) {
	    		// For position 0 with author X this yields a pause, a start phrase, "1: ", a
	    		// pause, the "from" phrase, X, a pause, the "message" phrase and the cleaned body.
	    		String text_to_speech = context.getString(R.string.big_empty_room) +
		    			getPreview(false, context) + (position + 1) + ": " +
		    			context.getString(R.string.big_empty_room) +
		    			context.getString(R.string.from) +
		    			feedItemAuthor + context.getString(R.string.big_empty_room) +
		    			context.getString(R.string.message) +
		    			AppUtils.cleanText(feedItemBody, true);
	    		// Save the resulting text for reading to the user
		    	ttsItems.add(text_to_speech);
		    	// Any readable item makes the section readable.
		    	readTTS = true;
	    	} else {
		    	ttsItems.add(""); // Read nothing
	    	}
    	}
    }
    
    /**
     * Builds the request URL by joining resource segments around the person id and the decrypted
     * key, and returns the response body, or "" on IOException.
     */
    private String fetchActivitiesJson(String id, Context context) {
	  	String resultString = "";
	  	String people_link = context.getResources().getString(R.string.gplus_api_link_people);
	  	String people_activities = context.getResources().getString(R.string.gplus_api_link_people_activities);
	  	String people_param = context.getResources().getString(R.string.gplus_api_link_people_param);
	  	String google_public_key = AppUtils.decrypt(context,
	  			context.getResources().getString(R.string.google_plus_public_key));
	  	String link = people_link + id + people_activities + google_public_key + people_param;
		try {
			// permitAll lets this network call run on the current thread on newer SDK levels.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
			HttpGet httpGet = new HttpGet(link);
	        InputStream inputStream = new DefaultHttpClient()
	        	.execute(httpGet).getEntity().getContent();
	        BufferedReader bufferedReader = new BufferedReader(
	                new InputStreamReader(inputStream));
	        StringBuilder stringBuilder = new StringBuilder();
	        String bufferedStrChunk = null;
	        // readLine drops line breaks, so the body is joined without them; JSON still parses.
	        while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
	          stringBuilder.append(bufferedStrChunk);
	        }
	        resultString = stringBuilder.toString();
		} catch (final IOException e) {
			// Error
		}
	    return resultString;
    }
    
    /** Save the Google+ account information */
    private void saveUserInfo(PersonBuffer personBuffer, GoogleApiClient client, Context context) {
    	String interests = "";
    	String birthday = "";
    	String gender = "";
    	String country = "";
    	if(personBuffer != null) {
	        int personCount = personBuffer.getCount(); 
	    	for(int i = 0; i < personCount; i++) {
	    		// People with object type 1 are collected by name, joined with ";" as in "A;B;".
	    		if(personBuffer.get(i).getObjectType() == 1) {
	    			interests += personBuffer.get(i).getDisplayName() + ";";
	    		}
	        }
    	}
        if(client != null) {
            if(Plus.PeopleApi.getCurrentPerson(client) != null) {
        		// Stored as "birthday|ageRange".
        		birthday = Plus.PeopleApi.getCurrentPerson(client).getBirthday() + "|" +
						Plus.PeopleApi.getCurrentPerson(client).getAgeRange();
        	   	country = Plus.PeopleApi.getCurrentPerson(client).getCurrentLocation();
        	   	// Gender code 1 maps to "female", 0 to "male", and any other code leaves it "".
        	   	if(Plus.PeopleApi.getCurrentPerson(client).getGender() == 1) {
        	   		gender = "female";
        	   	} else if(Plus.PeopleApi.getCurrentPerson(client).getGender() == 0) {
        	   		gender = "male";
        	   	}
            }
        }
        ProfileStore prof = new ProfileStore();
        // Save the Google Plus interests
	   	prof.setGplusInterests(interests);
	   	prof.setGplusBirthday(birthday);
	   	prof.setGplusGender(gender);
	   	prof.setGplusLocale(country);
	   	// Each value is saved even when empty, so missing data overwrites earlier values.
	   	prof.encryptAndSave(context, "GPlus");
    }
    
    @Override
    public void bind(Context context) {
    	// Store the Google+ feed in the sharedPreferences
		// Life cycle PRIVATE -> only accessible inside this application
    	SharedPreferences prefs = context.getSharedPreferences(prefsFileName,
    			Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor ed = prefs.edit();
		// Sizes are written first so unbind knows how many indexed keys, such as "user 0" and
		// "user 1", to read back.
		ed.putInt("users_size", users.size());
		ed.putInt("messages_size", messages.size());
		ed.putInt("messages_images_size", messageImages.size());
		ed.putInt("links_size", links.size());
		ed.putInt("images_size", images.size());
		ed.putInt("tts_size", ttsItems.size());
		ed.putBoolean("readTTS", readTTS);
		ed.putBoolean("channel_empty", channelEmpty);
		for(int i = 0; i < users.size(); i ++) {
			ed.putString("user " + i, users.get(i));
		}
		for(int i = 0; i < messages.size(); i ++) {
			ed.putString("message " + i, messages.get(i));
		}
		for(int i = 0; i < links.size(); i ++) {
			ed.putString("link " + i, links.get(i));
		}
		for(int i = 0; i < images.size(); i ++) {
			ed.putString("image " + i, images.get(i));
		}
		for(int i = 0; i < ttsItems.size(); i ++) {
			ed.putString("tts " + i, ttsItems.get(i));
		}
		for(int i = 0; i < messageImages.size(); i ++) {
			ed.putString("message_image " + i, messageImages.get(i));
		}
		// commit writes synchronously before bind returns.
		ed.commit();
    }
    
    @Override
    public void unbind(Context context) {
		// Read the user-defined Google+ feed
		SharedPreferences settings = context.getSharedPreferences(prefsFileName,
    			Context.MODE_MULTI_PROCESS);
		// Each size defaults to 0, so an unwritten file gives empty lists.
		int usersSize = settings.getInt("users_size", 0);
		users.clear();
		int messagesSize = settings.getInt("messages_size", 0);
		messages.clear();
		int messageImagesSize = settings.getInt("messages_images_size", 0);
		messageImages.clear();
		int linksSize = settings.getInt("links_size", 0);
		links.clear();
		int imagesSize = settings.getInt("images_size", 0);
		images.clear();
		int ttsSize = settings.getInt("tts_size", 0);
		ttsItems.clear();
		// Defaults to true when no feed was ever stored.
		readTTS = settings.getBoolean("readTTS", true);
		channelEmpty = settings.getBoolean("channel_empty", false);
		
		for(int i = 0; i < usersSize; i ++) {
			users.add(settings.getString("user " + i, ""));
		}
		for(int i = 0; i < messagesSize; i ++) {
			messages.add(settings.getString("message " + i, ""));
		}
		for(int i = 0; i < messageImagesSize; i ++) {
			messageImages.add(settings.getString("message_image " + i, ""));
		}
		for(int i = 0; i < linksSize; i ++) {
			links.add(settings.getString("link " + i, ""));
		}
		for(int i = 0; i < imagesSize; i ++) {
			images.add(settings.getString("image " + i, ""));
		}
		for(int i = 0; i < ttsSize; i ++) {
			ttsItems.add(settings.getString("tts " + i, ""));
		}
		// With no stored users a single refresh-required row is shown and nothing is read aloud.
		if (users.isEmpty()) {
			users.add(context.getResources().getString(R.string.refresh_required));
			readTTS = false;
		}
    }
    
    /**
     * Build the text to read for a Google+ post */
    public String buildPostText(String user, String message,
    		Context context) {
  		String text_to_speech = "";
  		// Starts with the Google+ post phrase and a pause; author and message parts follow only
  		// when non-empty.
  		text_to_speech += context.getResources().getString(R.string.gplus_post) +
  				context.getString(R.string.big_empty_room);
  		// Refreshes the settings fields from preferences before the text is built.
  		load(context);
	  	if(!"".equals(user))
			text_to_speech += context.getString(R.string.big_empty_room)
			+ context.getString(R.string.from) + user;
		if(!"".equals(message))
				text_to_speech += context.getString(R.string.big_empty_room) +
						context.getString(R.string.message) +
		    			AppUtils.cleanText(message, true);
	  	// With both inputs empty the header is discarded and "" is returned.
	  	if("".equals(user) && "".equals(message))
	  		text_to_speech = "";
	  	return text_to_speech;
    }
    
    /** Return the ttsItems */
	public ArrayList<String> getTtsItems() {
		// Getters return the live lists; the setters below replace the references, so an adapter
		// built earlier keeps the old lists.
		return ttsItems;
	}

	/** Return the readTTS */
	public boolean isReadTTS() {
		return readTTS;
	}

	/** Returns the feed */
	public ArrayList<String> getUsers() {
		return this.users;
	}

	/** Set the users */
	public void setUsers(ArrayList<String> someUsers) {
		this.users = someUsers;
		
	}

	/** Returns the messages */
	public ArrayList<String> getMessages() {
		return this.messages;
	}

	/** Set the messages */
	public void setMessages(ArrayList<String> someMessages) {
		this.messages = someMessages;
		
	}

	/** Returns the images */
	public ArrayList<String> getMessageImages() {
		return this.messageImages;
	}
	
	/** Set the messageImages */
	public void setMessageImages(ArrayList<String> someImages) {
		this.messageImages = someImages;
		
	}

	/** Returns the links */
	public ArrayList<String> getLinks() {
		return this.links;
	}

	/** Set the links */
	public void setLinks(ArrayList<String> someLinks) {
		this.links = someLinks;
		
	}

	/** Returns the images */
	public ArrayList<String> getImages() {
		return this.images;
	}
	
	/** Set the images */
	public void setImages(ArrayList<String> someImages) {
		this.images = someImages;
		
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	private void pickRandomIndex(int n) {
		// Math.random is in [0, 1), so the index is 0..n-1; a repeat recurses until an unused
		// index turns up, which ends because the caller picks at most n.
		int index = (int)(0 + Math.random() * (n - 0)); // Pick a random array index
		if(pickedIndices.contains(index))
			pickRandomIndex(n);
		else
			pickedIndices.add(index);
	}

	@Override
	public String getName(Context context) {
		return context.getResources().getString(R.string.gplus);
	}
	
	@Override
	public String getKey() {
		return "googleplus";
	}
	
	@Override
	public Playlist getSpeechEngine(Context context) {
		// The playlist gets the between phrase, the speech items, the display name and readTTS as
		// its loaded flag.
		return new Playlist(getPreview(true, context), getTtsItems(), getName(context), isLoaded());
	}

	@Override
	public boolean isLoaded() {
		return readTTS;
	}

	@Override
	public String getPreview(boolean between, Context context) {
		// Each branch picks at random between two string resources: between-items phrases when
		// between is true, start phrases otherwise.
		if(between)
			return AppUtils.randomChoice(context, context.getResources().getString(R.string.between_gplus_1), context.getResources().getString(R.string.between_gplus_2));
		else
			return AppUtils.randomChoice(context, context.getResources().getString(R.string.gplus_start_1), context.getResources().getString(R.string.gplus_start_2));
	}

	@Override
	public int getOrder() {
		return 30;
	}

	@Override
	public Class<?> getSettingsClass() {
		return GPlus_Main_Settings.class;
	}
	
	@Override
	public void load(Context context) {
		SharedPreferences gSettings = AppSettings.getPrefs(context);
		// Defaults are 5 items, not activated and no pictures.
		maxItems = gSettings.getString("gplus_max", String.valueOf(5));
		activated = gSettings.getBoolean("gplus_activated", false);
		loadPictures = gSettings.getBoolean("pictures_load", false);
	}

	@Override
	public void init(Context context) {
		/* Store the Google+ settings if they were changed */
		SharedPreferences liveInfosSettings = AppSettings.getPrefs(context);
		SharedPreferences.Editor ed = liveInfosSettings.edit();
		// The values are written only when dirty, but commit runs either way.
		if(dirty) {
			ed.putString("gplus_max", maxItems);
			ed.putBoolean("gplus_activated", activated);
			ed.putBoolean("pictures_load", loadPictures);
		}
		ed.commit();
	}

	@Override
	public String getDescription(Context context) {
		return context.getResources().getString(R.string.gplus_connection_error);
	}

	@Override
	public String getSummary(Context context) {
		return context.getString(R.string.no_gplus);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Writes the static flag shared by all instances, read by init and isSupported.
		dirty = isEnabled;
	}

	@Override
	public boolean isSupported() {
		return dirty;
	}

	@Override
	public ListAdapter createAdapter(Context context, Activity activity) {
		// These list objects are passed directly, and GooglePlusAdapter inserts a "#" header entry
		// at index 0 of each.
		return new GooglePlusAdapter(context, R.id.list_2items_pic_line1, this.getUsers(), this.getMessages(), this.getMessageImages(), this.getImages(), this.getLinks(), activity.getLayoutInflater());
	}

	@Override
	public int getId() {
		return AppConstants.option8;
	}
	
	@Override
	public boolean isVisible() {
		return true;
	}
	
	@Override
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> keywords = new ArrayList<String>();
		// Lowercased display name plus "google" serve as keywords.
		keywords.add(context.getResources().getString(R.string.gplus).toLowerCase());
		keywords.add("google");
		return keywords;
	}
	
	@Override
	public int getTitleResId() {
		return R.drawable.gplus_icon;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewgplus;
	}
	
	@Override
	public int getRequestCode() {
		return R.color.color_gplus;
	}
	
	@Override
	public boolean isAvailable() {
		// True after any picked person had no activity.
		return channelEmpty;
	}
	
	@Override
	public ArrayList<String> getPermissions() {
		return getUsers();
	}
	
	@Override
	public ArrayList<String> getLabels() {
		ArrayList<String> labels = new ArrayList<String>();
		// Messages longer than 100 characters are cut; a 150-character message becomes its first
		// 100 characters plus "...".
		for(int i = 0; i < this.getMessages().size(); i ++)
			if(this.getMessages().get(i).length() > 100)
				labels.add(this.getMessages().get(i).substring(0, 100) + "...");
			else
				labels.add(this.getMessages().get(i));
		return labels;
	}
	
	@Override
	public ArrayList<Integer> getIcons() {
		return null;
	}
}
