/*
 * Module that fetches recent shared-item updates from LinkedIn and keeps them as lists of authors,
 * messages, profile picture URLs, shared image URLs and speech text, index-aligned after a fetch.
 * setActive loads the settings, clears the lists and fetches. bind then writes the lists and two
 * flags to their own preferences file, and unbind reads them back, so the lists can be rebuilt
 * without fetching. A failed fetch replaces everything with a single error entry. Settings such as
 * the item maximum and the token come from the app preferences through load, and init writes them
 * back only after setEnabled(true).
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.enumeration.NetworkUpdateType;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.Update;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LinkedinSource implements Module {
		
	public static String appUrl = "http://callback.example";
							
	/**
	 * Scope given to the settings screen's OAuth service; the plus sign joins the two scope names.
	 */
	public static String permissionScope = "w_share+r_basicprofile";
					
	/**
	 * Kept as text because it is stored and edited as text. fetchUpdates parses it with
	 * Integer.parseInt on each call, so a non-numeric value throws there and setActive takes its
	 * error path.
	 */
	public String maxItems;
	
	/**
	 * Index-aligned with userNames, imageUrls and messageImageUrls after fetchUpdates;
	 * createAdapter hands all four to the list adapter.
	 */
	private ArrayList<String> messages;
	private ArrayList<String> userNames;
	private ArrayList<String> imageUrls;
	private ArrayList<String> messageImageUrls;
	/**
	 * Holds one entry per stored update, empty when the update was incomplete, so indices still
	 * match the other lists.
	 */
	private ArrayList<String> ttsTexts;
	
	public boolean activated;
	public boolean loadPictures;
	
	/**
	 * Access token pair loaded from the app preferences; the settings screen treats empty strings
	 * as no saved session.
	 */
	public String token;
	public String secret;

	public LinkedinSource(Context context) {
		maxItems = String.valueOf(5);
		activated = false;
		loadPictures = false;
		token = "";
		secret = "";
		messages = new ArrayList<String>();
		userNames = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		messageImageUrls = new ArrayList<String>();
		ttsTexts = new ArrayList<String>();

		readTts = true;
		channelEmpty = false;
	}

	/**
	 * Returned by isLoaded. fetchUpdates sets it false once updates arrive and true again for each
	 * complete one, so it ends true only if at least one update was readable. It also stays true
	 * when no updates arrive at all.
	 */
	private boolean readTts;
	/**
	 * Returned by isAvailable; set true when no client could be built or whenever getDescription
	 * is called.
	 */
	private boolean channelEmpty;

	
	/**
	 * Resets the flags along with the lists, so every fetch starts from the same state.
	 */
	private void resetLists() {
		messages.clear();
		userNames.clear();
		imageUrls.clear();
		messageImageUrls.clear();
		ttsTexts.clear();
		readTts = true;
		channelEmpty = false;
	}
	
	/**
	 * Separate file used only by bind and unbind; the settings and tokens live in the AppSettings
	 * preferences instead.
	 */
	public final String prefsName = "LinkedinFile";
	
	/**
	 * Static, so it is shared by every instance; init writes the settings only while it is true,
	 * and isSupported reports it.
	 */
	public static boolean persistEnabled = false; 
	
	/**
	 * Clears the stored credentials in shared preferences
	 * 
	 * @param context
	 *            Context used to get the preferences
	 */
	public void clearCredentials(Context context) {
		// Removes only the stored token pair; this instance's token and secret fields keep their
		// values until the next load.
		SharedPreferences prefs = AppSettings.getPrefs(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("li_token");
		editor.remove("li_secret");
		editor.commit();
	}
	
	/**
	 * Returns the field itself, so callers hold the same list that later fetches clear and refill.
	 */
	public ArrayList<String> getUsers() {
		return userNames;
	}

	public ArrayList<String> getMessages() {
		return messages;
	}

	public ArrayList<String> getMessageImages() {
		return messageImageUrls;
	}

	@Override
	public boolean setActive(Context context, boolean test) {
		// Order matters: load first so the token and maxItems are current, then reset, then fetch
		// and store.
		boolean worked = true;
		this.load(context);
		resetLists();
		try {
			fetchUpdates(context);
			try {
				// An IOException from bind after a good fetch is only printed, and the method
				// still returns true.
				bind(context);
			} catch (IOException io) {io.printStackTrace();}
		} catch (Exception e) {
			
			// if it receives an error show the default replacement text
			resetLists();
			// getDescription also sets channelEmpty, so it must run before bind for the flag to
			// be stored.
			userNames.add(this.getDescription(context));
			ttsTexts.add(this.getDescription(context));
			readTts = false;
			e.printStackTrace();
			// Both paths return false. Outside test mode the error entry is bound first, and the
			// fall-through to worked = false happens only if that bind throws.
			if (!test) {
				try {
					bind(context);
					return false;
				} catch (IOException ie) {ie.printStackTrace();}
			}
			worked = false;
		}
		return worked;
	}

	/**
	 * Fetches the latest shared items of the network into the lists
	 * 
	 * @param context
	 *            Context to use for creating the
	 *            {@link LinkedInApiClientFactory}
	 */
	public void fetchUpdates(Context context) {
		
		LinkedInAccessToken accessToken = new LinkedInAccessToken(token, secret);
	    // Each fetch builds its own factory from the decrypted key and secret, apart from the
	    // static one in the login dialog.
	    LinkedInApiClientFactory factory = LinkedInApiClientFactory.newInstance(AppUtils.decrypt(context, context.getResources().getString(R.string.linkedin_key)), AppUtils.decrypt(context, context.getResources().getString(R.string.linkedin_secret)));
	    LinkedInApiClient client = factory.createLinkedInApiClient(accessToken);

		// cancels if there is no client or token
		if (client == null || accessToken == null) {
			// show that there are no messages
			this.userNames.add(this.getSummary(context));
			this.ttsTexts.add(this.getSummary(context));

			this.messages.add("");
			this.imageUrls.add("");
			this.messageImageUrls.add("");
			channelEmpty = true;
			
		} else {
			Set<NetworkUpdateType> updateTypes = new HashSet<NetworkUpdateType>();
			updateTypes.add(NetworkUpdateType.SHARED_ITEM);
			// Asks for maxItems + 1 updates because the loop below drops the first element. With
			// maxItems 5 it asks for 6; if 6 come back the loop keeps indices 1 to 5, and if only
			// 3 come back it keeps indices 1 and 2.
			List<Update> updateList = client.getNetworkUpdates(updateTypes, 1, Integer.parseInt(maxItems) + 1).getUpdates().getUpdateList();

			String user = "";

			String message = "";
			String imageUrl = "";

			String messageImageUrl = "";

			// check if any update was received
			if (updateList.size() > 0) {
				// the section is read when any update is complete
				readTts = false;
				// the first update is skipped
				for (int i = 1; ((i < updateList.size()) && (i <= Integer.parseInt(maxItems))); i++) {
					// skip missing updates
					if (updateList.get(i) != null) {
						
						Update update = updateList.get(i);

						// Reset for each update so values from the previous update never carry
						// over into an entry with missing content.
						user = "";
						message = "";
						imageUrl = "";
						messageImageUrl = "";

						if (update.getUpdateContent() != null) {

							if (update.getUpdateContent().getPerson() != null) {

								Person person = update.getUpdateContent().getPerson();

								// check the user names are there
								if ((person.getFirstName() != null) && (person.getLastName() != null)) {
									// A name is kept only when both parts exist; otherwise user
									// stays empty and the update is not spoken.
									user = person.getFirstName() + " " + person.getLastName();
								}
								
								// check they have a status update
								if (person.getCurrentShare() != null) {
									// check they have description or status
									if ((person.getCurrentShare().getContent() != null) && (person.getCurrentShare().getContent().getDescription() != null)) {
										message = person.getCurrentShare().getContent().getDescription();
									}

									if (loadPictures && (person.getCurrentShare().getContent() != null) && (person.getCurrentShare().getContent().getSubmittedImageUrl() != null)) {
										// Appends to an empty string, so the result is just the
										// submitted image URL, set only when pictures are enabled.
										messageImageUrl += person.getCurrentShare().getContent().getSubmittedImageUrl();
									}
										
								}
								
								// no message replacement
								if (message == null || message == "" || message.equals("") || message.length() < 1) message = (context.getString(R.string.social_no_message));

								
								// The profile picture URL is collected whatever loadPictures says.
								if ((update.getUpdateContent().getPerson().getPictureUrl() != null)) {
									imageUrl = (update.getUpdateContent().getPerson().getPictureUrl());
								}

							}
						}


						// Every non-null update adds exactly one entry to each of the five lists,
						// even when its fields are empty, which keeps the lists index-aligned.
						this.userNames.add(user);
						this.messages.add(message);
						this.imageUrls.add(imageUrl);
						this.messageImageUrls.add(messageImageUrl);

						
						// don't read incomplete updates
						if (user != "" && message != "" && imageUrl != "") {
							// Joins a random start phrase, the update number, the author and the
							// cleaned message. i is the position in the fetched list, so the first
							// spoken update is numbered 1.
							this.ttsTexts.add((context.getString(R.string.big_empty_room) + getPreview(false, context))
									+ i + ": " + context.getString(R.string.big_empty_room) + context.getString(R.string.from) + user + context.getString(R.string.big_empty_room) + context.getString(R.string.message) + AppUtils.cleanText(message, true));
							readTts = true;
						} else {
							// The empty placeholder keeps ttsTexts aligned with the other lists.
							this.ttsTexts.add("");
						}
					}
				}
			}
		}
	}

	private void clearHook(Context context) {
		
	}
	

	/**
	 * @return the images
	 */
	public ArrayList<String> getImages() {
		return imageUrls;
	}

	/**
	 * @return the ttsTexts
	 */
	public ArrayList<String> getTtsTexts() {
		return ttsTexts;
	}

	/**
	 * @return the readTTS
	 */
	public boolean isReadTts() {
		return readTts;
	}

	/**
	 * Builds the text to read for a post from its author and message
	 */
	public String buildPost(String user, String message, Context context) {

		String post = "";
		
		post += context.getResources().getString(R.string.linkedin_post);
		post += context.getString(R.string.big_empty_room);
		
		this.load(context);

		
		// user is spoken after the "from" label and message after the "message" label. Both are
		// compared by reference against "".
		if (user != "") post += context.getString(R.string.big_empty_room) + context.getString(R.string.from) + user;
		
		if (message != "")  post += context.getString(R.string.big_empty_room) + context.getString(R.string.message) + AppUtils.cleanText(message, true);
		
		// Returns the empty string when both parts are empty, so callers never get a post holding
		// only the linkedin_post header.
		if (user != "" || message != "") return post;
		
		else return "";
		
	}

	@Override
	public void bind(Context context) throws IOException {
		
	     // Store the lists to the preferences
	     SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_MULTI_PROCESS);
	      // We need an Editor object to make preference changes.
	      SharedPreferences.Editor editor = prefs.edit();
	      
	      // Each list's size is stored next to its entries so unbind knows how many indexed keys
	      // to read. Entries left from an earlier, longer bind stay in the file but are never
	      // read.
	      editor.putInt("users_size", userNames.size());
	      editor.putInt("message_size", messages.size());
	      editor.putInt("images_size", imageUrls.size());
	      editor.putInt("message_img_size", messageImageUrls.size());
	      editor.putInt("tts_size", ttsTexts.size());
	      
	      editor.putBoolean("readTTS", readTts);
	      editor.putBoolean("channel_empty", channelEmpty);

	      // Keys are the list name, a space and the index, for example user 0, user 1.
	      for (int i = 0; i < userNames.size(); i++) editor.putString("user " + i, userNames.get(i));
	      for (int i = 0; i < messages.size(); i++) editor.putString("message " + i, messages.get(i));
	      for (int i = 0; i < imageUrls.size(); i++) editor.putString("image " + i, imageUrls.get(i));
	      for (int i = 0; i < ttsTexts.size(); i++) editor.putString("tts " + i, ttsTexts.get(i));
	      for (int i = 0; i < messageImageUrls.size(); i++) editor.putString("message_image " + i, messageImageUrls.get(i));

	      // Commit to storage
	      editor.commit();
	    
	}
	
	@Override
	public void unbind(Context context) {

		// Sizes default to 0, so a file that bind never wrote yields empty lists plus the
		// refresh_required entry below.
		SharedPreferences prefs = context.getSharedPreferences(this.prefsName, Context.MODE_MULTI_PROCESS);

		int usersSize = prefs.getInt("users_size", 0);
		this.userNames.clear();
		int messagesSize = prefs.getInt("message_size", 0);
		this.messages.clear();
		int imageSize = prefs.getInt("images_size", 0);
		this.imageUrls.clear();
		int messageImageSize = prefs.getInt("message_img_size", 0);
		this.messageImageUrls.clear();
		int ttsSize = prefs.getInt("tts_size", 0);
		this.ttsTexts.clear();
		
		this.readTts = prefs.getBoolean("readTTS", true);
		
		this.channelEmpty = prefs.getBoolean("channel_empty", false);

		for (int i = 0; i < usersSize; i++) this.userNames.add(prefs.getString("user " + i, ""));
		for (int i = 0; i < messagesSize; i++) this.messages.add(prefs.getString("message " + i, ""));
		for (int i = 0; i < imageSize; i++) this.imageUrls.add(prefs.getString("image " + i, ""));
		for (int i = 0; i < messageImageSize; i++) this.messageImageUrls.add(prefs.getString("message_image " + i, ""));
		for (int i = 0; i < ttsSize; i++) this.ttsTexts.add(prefs.getString("tts " + i, ""));
		
		// Only userNames receives the refresh_required placeholder; the other lists stay empty.
		if (userNames.isEmpty())
			this.userNames.add(context.getResources().getString(R.string.refresh_required));
		
	}
	
	@Override
	public String getName(Context context) {
		return context.getResources().getString(
				R.string.linkedin);
	}

	@Override
	public String getKey() {
		return "linkedin";
	}

	/**
	 * The playlist gets a random between phrase as its preview and isLoaded as its loaded flag.
	 */
	@Override
	public Playlist getSpeechEngine(Context context) {
		return new Playlist(getPreview(true, context),
				getTtsTexts(), getName(context), isLoaded());
	}

	@Override
	public boolean isLoaded() {
		// Reports readTts, so a fetch in which no update was complete counts as not loaded.
		return this.readTts;
	}

	@Override
	public String getPreview(boolean between, Context context) {
		// between true picks one of two between phrases and false one of two start phrases;
		// fetchUpdates uses false to prefix each spoken update.
		return (between == true) ?
				AppUtils.randomChoice(
				context,
				context.getResources().getString(
						R.string.between_linkedin_1),
				context.getResources().getString(
						R.string.between_linkedin_2)) :
				AppUtils.randomChoice(
				context,
				context.getResources().getString(
						R.string.linkedin_start_1),
				context.getResources().getString(
						R.string.linkedin_start_2));
	}
	
	/**
	 * Order in which it will read the source.
	 */

	@Override
	public int getOrder() {
		return 30;
	}

	@Override
	public Class<?> getSettingsClass() {
		return Linkedin_Main_Settings.class;
	}

	@Override
	public void load(Context context) {
		SharedPreferences prefs = AppSettings.getPrefs(context);
		maxItems = prefs.getString("li_max", String.valueOf(5));
		activated = prefs.getBoolean("li_activated", false);
		loadPictures = prefs.getBoolean("pictures_load", false);
		token = prefs.getString("li_token", "");
		secret = prefs.getString("li_secret", "");
	}

	@Override
	public void init(Context context) {
		SharedPreferences prefs = AppSettings.getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// With persistEnabled false the editor is committed with no changes, so values set on this
		// object are not saved.
		if (persistEnabled) {
			editor.putString("li_max", maxItems);
			editor.putBoolean("li_activated", activated);
			editor.putBoolean("pictures_load", loadPictures);
			editor.putString("li_token", token);
			editor.putString("li_secret", secret);
		}
		editor.commit();
	}

	@Override
	public String getDescription(Context context) {
		// an error leaves the channel empty
		this.channelEmpty = true;
		return context.getString(R.string.linkedin_error);
	}

	@Override
	public String getSummary(Context context) {
		return context.getString(R.string.no_linkedin_messages);
	}

	@Override
	public void setEnabled(boolean state) {
		persistEnabled = state;
	}

	@Override
	public boolean isSupported() {
		return persistEnabled;
	}

	@Override
	public ListAdapter createAdapter(Context context, Activity activity) {
		return new LinkedinListAdapter(context, R.id.list_2items_pic_line1, this.getUsers(),
				this.getMessages(), this.getMessageImages(), this.getImages(), activity.getLayoutInflater());
	}

	@Override
	public int getId() {
		return AppConstants.option11;
	}

	@Override
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> items = new ArrayList<String>();
		items.add(context.getResources().getString(R.string.linkedin).toLowerCase());
		items.add(context.getResources().getString(R.string.linkedin_post).toLowerCase());
		return items;
	}

	@Override
	public int getTitleResId() {
		return R.drawable.linkedin_icon;
	}

	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewlinkedin;
	}

	/**
	 * Retrieves the color from resources.
	 *
	 * The color is used for header drawing and is usually brand color of given source
	 * @return Color used for header drawing
	 */
	@Override
	public int getRequestCode() {
		return R.color.color_linkedin;
	}

	@Override
	public boolean isAvailable() {
		// True after an error, after a fetch with no client, or after unbind restores a stored
		// true; a successful fetch leaves it false.
		return this.channelEmpty;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public ArrayList<String> getPermissions() {
		return this.getUsers();
	}

	@Override
	public ArrayList<String> getLabels() {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < this.getMessages().size(); i++) {
			// Messages over 100 characters are cut to their first 100 and given an ellipsis, so a
			// 150-character message becomes 103 characters.
			if (this.getMessages().get(i).length() > 100) {
				result.add(this.getMessages().get(i).substring(0,100) + "...");
		} else
			result.add(this.getMessages().get(i));
		}
		return result;
	}

	@Override
	public ArrayList<Integer> getIcons() {
		return null;
	}
}
