/*
 * Supplies the Twitter module: setActive reads its settings, checks the stored OAuth token, and
 * fills parallel lists with the newest home-timeline tweets. bind then saves those lists to the
 * "TwitterFile" preferences as a size key plus indexed entries, and unbind rebuilds them from
 * there. load and init copy the module settings (tweet limit, activation, picture loading) between
 * the fields and the AppSettings preferences. The spoken lines in ttsTexts and the readTts flag
 * feed getSpeechEngine's Playlist. Users, tweets and the two picture lists feed createAdapter.
 * load must run before fetchTimeline, because the fetch reads maxTweets and loadPictures.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.network.ProfileStore;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import twitter4j.Category;
import twitter4j.MediaEntity;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TwitterSource implements Module {

	/**
	 * The lists run parallel by index: entry i of users, tweets, tweetPictures and images
	 * describes the same tweet, and ttsTexts holds its spoken line.
	 */
	private ArrayList<String> users;
    private ArrayList<String> tweets;
    private ArrayList<String> tweetPictures;
    private ArrayList<String> images;
    private ArrayList<String> ttsTexts;

    /**
     * Kept as a string and parsed on every loop pass in fetchTimeline, so a value that is not a
     * number throws NumberFormatException there.
     */
    public String maxTweets = String.valueOf(5);
    public boolean activated = false;
    public boolean loadPictures = false;

    /**
     * Reported by isTtsReady and isLoaded. It is false on the error paths, and after a fetch it
     * reflects only the last tweet processed.
     */
    private boolean readTts;
    /**
     * Set true by an empty timeline or by any call to getDescription. isAvailable returns it.
     */
    private boolean channelEmpty;

    /**
     * Default preferences that hold "oauth_token" and "oauth_token_secret", the same store logout
     * clears.
     */
    private SharedPreferences preferences;

    // Constants
    // Preference file name
    public final String PREFS_NAME = "TwitterFile";
    // Specific URLs to interact with Twitter API
    public final static String AUTHORIZE_URL = "http://api.twitter.com/oauth/authorize";
    public final static String REQUEST_TOKEN_URL = "http://api.twitter.com/oauth/request_token";
    public final static String ACCESS_TOKEN_URL = "http://api.twitter.com/oauth/access_token";
    public final static String CALLBACK_URL = "x-oauthflow-twitter://callback";
    public final static String CALLBACK_KEY = "callback";
    public final static String OAUTH_SCHEME = "x-oauthflow-twitter";

    /**
     * Static, so every instance shares it. setEnabled writes it, isSupported reads it, and init
     * saves settings only while it is true.
     */
    public static boolean settingsChanged = false;

	public TwitterSource(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
		users = new ArrayList<>();
    	tweets = new ArrayList<>();
    	tweetPictures = new ArrayList<>();
    	images = new ArrayList<>();
		ttsTexts = new ArrayList<>();
		readTts = true;
		channelEmpty = false;
	}

	// Logout method: removes the stored tokens and starts the authorization again
	public static void logout(Activity activity, Context context){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Remove tokens from SharedPrefs
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove("oauth_token");
        editor.remove("oauth_token_secret");
        editor.commit();

        activity.startActivity(new Intent(context, RequestToken.class));
	}

    /**
     * Resets both flags with the lists, so state from an earlier run never carries into a new one.
     */
    private void clearLists(){
        tweets.clear();
        tweetPictures.clear();
        users.clear();
        images.clear();
        ttsTexts.clear();
        readTts = true;
        channelEmpty = false;
    }

	public ArrayList<String> getUsers() {
		return users;
	}

	public ArrayList<String> getTweets() {
		return tweets;
	}

    public ArrayList<String> getTweetPictures() {
        return tweetPictures;
    }

	public ArrayList<String> getImages() {
		return images;
	}
	
	public ArrayList<String> getTtsTexts(){
		return ttsTexts;
	}
	
	public boolean isTtsReady(){
		return readTts;
	}
	
	@Override
	public ArrayList<Integer> getIcons(){
		return null;
	}

    /**
     * Success path: the timeline is fetched and bind always runs, even when isBatch is true, and
     * the method returns true. Error paths (no valid token, or a TwitterException from the fetch):
     * users and ttsTexts each hold the single error text, the other lists are empty, readTts is
     * false and the method returns false. bind runs on these paths only when isBatch is false.
     */
    @Override
    public boolean setActive(Context context, boolean isBatch){

        boolean isAvailable = true;

        load(context);

        // Initial clearing
        clearLists();

        // Check if user has valid twitter token in SharedPrefs
        if(hasValidToken(preferences, context)){

            try {
                // Try to fetch data
                fetchTimeline(preferences, context);

                // bind settings
                bind(context);

                return isAvailable;
            }
            catch(TwitterException e){
                // show the error text instead of the timeline
                clearLists();
                // getDescription also sets channelEmpty to true as a side effect, so both error
                // paths mark the channel empty.
                users.add(this.getDescription(context));
                ttsTexts.add(this.getDescription(context));
                readTts = false;

                isAvailable = false;

                e.printStackTrace();
            }
        }
        else{
            // show the error text instead of the timeline
            clearLists();
            users.add(this.getDescription(context));
            ttsTexts.add(this.getDescription(context));
            readTts = false;
            isAvailable = false;
        }

        // bind settings
        if(!isBatch){
            bind(context);
        }

        return isAvailable;
    }

    // Returns true if Twitter account has valid oAuth token stored in SharedPrefs
    public boolean hasValidToken(SharedPreferences preferences, Context c){

        String oauth_token = preferences.getString("oauth_token", "");
        String oauth_token_secret = preferences.getString("oauth_token_secret", "");

        Twitter twitter = new TwitterFactory().getInstance();
        // The consumer key and secret come from resource strings passed through AppUtils.decrypt.
        // The user's access token comes from preferences.
        twitter.setOAuthConsumer(AppUtils.decrypt(c, c.getResources().getString(R.string.twitter_key)), AppUtils.decrypt(c, c.getResources().getString(R.string.twitter_secret)));
        twitter.setOAuthAccessToken(new AccessToken(oauth_token, oauth_token_secret));

        boolean tokenCorrect = false;

        try {
            // Fetching the account settings serves only as a probe that the credentials are
            // accepted; the result is discarded.
            twitter.getAccountSettings();
            tokenCorrect = true;
        }
        catch (TwitterException e){
            tokenCorrect = false;
        }

        return tokenCorrect;
    }

    // Fetch Twitter timeline
    // Add tweet to arraylist
    public void fetchTimeline(SharedPreferences preferences, Context context) throws TwitterException {

        String oauth_token = preferences.getString("oauth_token", "");
        String oauth_token_secret = preferences.getString("oauth_token_secret", "");

        // A fresh Twitter instance is configured here rather than reusing the one from
        // hasValidToken, so each call sends its own requests.
        Twitter twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(AppUtils.decrypt(context, context.getResources().getString(R.string.twitter_key)), AppUtils.decrypt(context, context.getResources().getString(R.string.twitter_secret)));
        twitter.setOAuthAccessToken(new AccessToken(oauth_token, oauth_token_secret));

        // save suggested user categories to the profile
        postSuggestedCategories(context, twitter);

        // A failure here propagates to setActive, which replaces the lists with the error text.
        ResponseList<Status> statuses = twitter.getHomeTimeline();
        Iterator<Status> iteFirst = statuses.iterator();

            if(iteFirst.hasNext()) {

                int count = 1;
                String userScreenName;
                String tweetMessage;

                String profileImageUrl;

                // Reset only inside the loadPictures branch. With pictures off it stays "" for
                // every tweet.
                String pictureUrl = "";
                MediaEntity[] media;

                // count runs from 1 to maxTweets inclusive. With maxTweets "5" and 20 statuses,
                // five tweets are stored, numbered 1 to 5 in the spoken lines. With 3 statuses,
                // all 3 are stored.
                while (iteFirst.hasNext() && count <= Integer.parseInt(maxTweets)) {
                    // display users tweet
                    Status s = iteFirst.next();
                    userScreenName = s.getUser().getScreenName();
                    tweetMessage = s.getText();
                    profileImageUrl = s.getUser().getBiggerProfileImageURL();

                    // load pictures if box is checked
                    if(loadPictures){
                        media = s.getMediaEntities();

                        pictureUrl = "";
                        for(MediaEntity singleMedia : media){
                            // The empty-string test makes the first photo entity win; later photos
                            // in the same tweet are ignored.
                            if(singleMedia.getType().equals("photo") && (pictureUrl.equals(""))){
                                pictureUrl = singleMedia.getMediaURL();
                            }
                        }
                    }

                    // Tweets with empty text get a localized placeholder, so the list never holds
                    // an empty message.
                    if(tweetMessage.equals("") || tweetMessage.length() < 1){
                        tweetMessage = context.getString(R.string.social_no_message);
                    }

                    users.add(userScreenName);
                    tweets.add(tweetMessage);
                    // tweetPictures holds the photo URL, or "" when there is none or pictures are
                    // off, not the tweet text.
                    tweetPictures.add(pictureUrl);
                    images.add(profileImageUrl);

                    // On the else branch an empty string is still appended, which keeps ttsTexts
                    // the same length as the other lists.
                    if(userScreenName != "" && tweetMessage != "" && profileImageUrl != ""){
                        // The line is built as: spacer, a preview phrase picked at random from two
                        // tweet_start strings, the tweet number and ": ", then the "from" label
                        // with the screen name, then the "message" label with the text cleaned by
                        // AppUtils.cleanText. For the second tweet this reads roughly as preview,
                        // "2: ", from, user, message, text.
                        ttsTexts.add(context.getString(R.string.big_empty_room) + getPreview(false, context) + count + ": " + context.getString(R.string.big_empty_room) + context.getString(R.string.from) + userScreenName + context.getString(R.string.big_empty_room) + context.getString(R.string.message) + AppUtils.cleanText(tweetMessage, true));
                        readTts = true;
                    }
                    else{
                        ttsTexts.add("");
                        readTts = false;
                    }
                    count++;
                }
            }
            else {
                // An empty timeline still yields one entry in each list: the no_tweets summary in
                // users and ttsTexts, and empty strings elsewhere. channelEmpty is set to true.
                ttsTexts.add(this.getSummary(context));
                users.add(this.getSummary(context));
                tweets.add("");
                tweetPictures.add("");
                images.add("");
                channelEmpty = true;
            }
    }

    /**
     *  save suggested user categories to the profile
     **/
    private void postSuggestedCategories(Context context, Twitter twitter){

        ResponseList<Category> categories;

        try {
            categories = twitter.getSuggestedUserCategories();

            if(categories != null && categories.size() > 0){
                String allCategories = "";

                for(int i = 0; i < categories.size(); i++){
                    allCategories = categories.get(i).getName() + ";" + allCategories;
                }

                allCategories = allCategories.replace("\ufffd", "ae");
                allCategories = allCategories.replace("\ufffd", "Ae");
                allCategories = allCategories.replace("\ufffd", "ue");
                allCategories = allCategories.replace("\ufffd", "Ue");
                allCategories = allCategories.replace("\ufffd", "oe");
                allCategories = allCategories.replace("\ufffd", "Oe");
                allCategories = allCategories.replace("\ufffd", "ss");

                // "&" becomes "and", and "?" and "!" are dropped before the string is saved.
                allCategories = allCategories.replace("&", "and");
                allCategories = allCategories.replace("?", "");
                allCategories = allCategories.replace("!", "");

                // A new ProfileStore receives only the interests string and is saved under the
                // "Twitter" label through encryptAndSave.
                ProfileStore profile = new ProfileStore();
                profile.setTwInterests(allCategories);
                profile.encryptAndSave(context, "Twitter");
            }
        }
        catch (TwitterException e) {
            e.printStackTrace();
        }
    }

    /** Creates a post text for Twitter post view
     *
     *	@param 	user 	Holds the user's name as String.
     *	@param	message Contains message text as String.
     *
     *	@return returns post text according to user name and message text
     **/
    public String buildPostText(String user, String message, Context context){
        String postMessage = "";

        postMessage += context.getResources().getString(R.string.twitter_post) + context.getString(R.string.big_empty_room);

        load(context);

        if(user != ""){
            postMessage += context.getString(R.string.big_empty_room) + context.getString(R.string.from) + user;
        }

        if(message != ""){
            postMessage += context.getString(R.string.big_empty_room) + context.getString(R.string.message) + AppUtils.cleanText(message, true);
        }

        if(user == "" && message == ""){
            postMessage = "";
        }

        return postMessage;
    }

	@Override
	public int getId() {
		return AppConstants.option9;
	}
	
	@Override
	public int getTitleResId(){
		return R.drawable.twitter_icon; 
	}
	
	@Override
	public boolean isVisible(){
		return true;
	}
	
	@Override
	public String getKey(){
		return "twitter";
	}

    @Override
    public void load(Context context) {
        SharedPreferences prefs = AppSettings.getPrefs(context);
        maxTweets = prefs.getString("tw_max", String.valueOf(5));
        activated = prefs.getBoolean("tw_activated", false);
        loadPictures = prefs.getBoolean("pictures_load", false);
    }

    @Override
    public void init(Context context) {
        SharedPreferences.Editor editor = AppSettings.getPrefs(context).edit();

        if(settingsChanged) {
            editor.putString("tw_max", maxTweets);
            editor.putBoolean("tw_activated", activated);
            editor.putBoolean("pictures_load", loadPictures);
        }

        editor.commit();
    }

	@Override
    public void bind(Context context) {

        // MODE_MULTI_PROCESS makes Android reload this file when other processes change it, which
        // is how unbind, possibly in another process, reads what bind wrote.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit();

        int i;

		// write current size of user list into settings
		editor.putInt("users_size", users.size());

		// write current size of tweets list into settings
        int j;
		editor.putInt("tweets_size", tweets.size());

        editor.putInt("tweets_message_size", tweetPictures.size());

		// write current size of images list into settings
        int k;
		editor.putInt("images_size", images.size());
		
		// write current size of tts list into settings
        int l;
		editor.putInt("tts_size", ttsTexts.size());
		
		// write current status boolean
		editor.putBoolean("readTTS", readTts);
		
		// write boolean whether channel is accessible
		editor.putBoolean("channel_empty", channelEmpty);

		// write all users into settings
		for(i = 0; i < users.size(); i++){
			editor.putString("user " + i, users.get(i));	
		}
		
		// write all tweets into settings
		for(i = 0; i < tweets.size(); i++){
			editor.putString("tweet " + i, tweets.get(i));	
		}
		
		// write tweet images into settings
		for(k = 0; k < images.size(); k++){
			editor.putString("tweet_image " + k, images.get(k));	
		}
		
		// write all texts to speak into settings
		for(l = 0; l < ttsTexts.size(); l++){
			editor.putString("tts " + l, ttsTexts.get(l));	
		}

        // write all already fetched tweet images to settings
        for(j = 0; j < tweetPictures.size(); j++){
            editor.putString("tweet_message_img " + j, tweetPictures.get(j));
        }

		editor.commit();
	}

	@Override
    public void unbind(Context context) {
        int i;
		int j;

        // create a shared preferences object that points to the same location as the one in bind() method
		SharedPreferences Twitter_settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		
		// read the users and tweets list sizes from settings
		int users_s = Twitter_settings.getInt("users_size", 0);
		users.clear();

        int tweets_s = Twitter_settings.getInt("tweets_size", 0);
		tweets.clear();

        int tweets_msg_size = Twitter_settings.getInt("tweets_message_size", 0);
        tweetPictures.clear();

        int images_s = Twitter_settings.getInt("images_size", 0);
		images.clear();

        int tts_s = Twitter_settings.getInt("tts_size", 0);
		ttsTexts.clear();
		
		// read the current status boolean
		readTts = Twitter_settings.getBoolean("readTTS", true);
		
		// read boolean whether channel is accessible
		channelEmpty = Twitter_settings.getBoolean("channel_empty", false);

        //get the users from the settings
		for(i = 0; i < users_s; i++){
			users.add(Twitter_settings.getString("user " + i, ""));	
		}
		
		//get the tweets from the settings
		for(i = 0; i < tweets_s; i++){
			tweets.add(Twitter_settings.getString("tweet " + i, ""));	
		}

        //get the messages from the settings
        for(j = 0; j < tweets_msg_size; j++){
            tweetPictures.add(Twitter_settings.getString("tweet_message_img " + j, ""));
        }

		//get the images from the settings
		for(i = 0; i < images_s; i++){
			images.add(Twitter_settings.getString("tweet_image " + i, ""));	
		}
		
		//get the texts to speak from the settings
		for(i = 0; i < tts_s; i++){
			ttsTexts.add(Twitter_settings.getString("tts " + i, ""));	
		}

		// When nothing has been saved yet, users gets a single refresh_required entry. The other
		// lists stay empty.
		if(users.isEmpty()){
			users.add(context.getResources().getString(R.string.refresh_required));
		}
	}
	
	@Override
	public String getName(Context context){
		return context.getResources().getString(R.string.twitter);
	}
	
	@Override
	public Playlist getSpeechEngine(Context c){
		return new Playlist(this.getPreview(true, c), this.getTtsTexts(), this.getName(c), this.isLoaded());
	}
	
	@Override
	public boolean isLoaded(){
		return isTtsReady();
	}
	
	@Override
	public String getPreview(boolean isFirst, Context c){	
		if(isFirst){
			return AppUtils.randomChoice(c, c.getResources().getString(R.string.between_twitter_1), c.getResources().getString(R.string.between_twitter_2));
		}
		else{
			return AppUtils.randomChoice(c, c.getResources().getString(R.string.tweet_start_1), c.getResources().getString(R.string.tweet_start_2));
		}
	}

	@Override
	public Class<?> getSettingsClass() {
		return Twitter_Main_Settings.class;
	}

	@Override
	public int getOrder() {
		return 30;
	}

    @Override
    public String getDescription(Context context){
        this.channelEmpty = true;
        return context.getString(R.string.twitter_error);
    }

    @Override
    public String getSummary(Context c){
        return c.getString(R.string.no_tweets);
    }

    @Override
    public void setEnabled(boolean changed){
        settingsChanged = changed;
    }

    @Override
    public boolean isSupported(){
        return settingsChanged;
    }

    @Override
    public ListAdapter createAdapter(Context context, Activity activity){
        return new TwitterListAdapter(context, R.id.list_2items_pic_line1, this.getPermissions(), this.getLabels(), this.getTweetPictures(), this.getImages(), activity.getLayoutInflater());
    }

    @Override
    public ArrayList<String> getItems(Context c){
        ArrayList<String> values = new ArrayList<>();

        values.add(c.getResources().getString(R.string.twitter).toLowerCase());
        values.add(c.getResources().getString(R.string.twitter_post).toLowerCase());

        return values;
    }

    @Override
    public int getRequestCode() {
        return R.color.color_twitter;
    }

    @Override
    public int getIconResId() {
        return R.drawable.roundimageviewtwitter;
    }

    @Override
    public boolean isAvailable() {
        return channelEmpty;
    }

    @Override
    public ArrayList<String> getPermissions() {
        return this.getUsers();
    }

    @Override
    public ArrayList<String> getLabels() {
        return this.getTweets();
    }

}
