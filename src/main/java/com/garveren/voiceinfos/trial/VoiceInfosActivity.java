/*
 * Runs the app's main screen, which shows channel sections, an index cart of channel names,
 * playback controls, a volume bar and two sliding side menus. onCreate builds the views and
 * listeners, then either launches the intro check or starts a channel load. onStart and onResume
 * start the background sync and register the message receivers; onPause and onStop undo that, save
 * the cart and tell the speech service to show its notification or shut down. Channel loading is a
 * RefreshTask held in loadTask, and it is gated against the ChannelLoadTask held in syncTask.
 * cartItems is the same list object as AppSettings.indexCart, so cart edits reach the stored
 * settings directly.
 */
package com.garveren.voiceinfos.trial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.background.BackgroundAlarmListener;
import com.garveren.voiceinfos.trial.background.BackgroundReceiver;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.intro.LoginClass;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.settings.EditableListAdapter;
import com.garveren.voiceinfos.trial.settings.GeneralTab;
import com.garveren.voiceinfos.trial.settings.IndexCartDragDropListView;
import com.garveren.voiceinfos.trial.settings.ItemMover;
import com.garveren.voiceinfos.trial.settings.ItemRemover;
import com.garveren.voiceinfos.trial.settings.ListItemCallback;
import com.garveren.voiceinfos.trial.settings.ProblemTab;
import com.garveren.voiceinfos.trial.settings.TTSTab;
import com.garveren.voiceinfos.trial.sidebar.lib.SlidingMenu;
import com.garveren.voiceinfos.trial.tts.HeadsetPlugReceiver;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.suredigit.inappfeedback.FeedbackDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Most behaviour lives in separate listener, receiver and task classes built with this activity,
 * which reach back into its package-private fields and final methods.
 */
public class VoiceInfosActivity extends Activity {

	/* Class members */

	ModuleRegistry channelManager; // global data store
	/**
	 * Null until a load starts, and set back to null by cancelLoadTask; loadChannels will not
	 * start a second load while this one is RUNNING, and the back key checks it to decide whether
	 * to abort a load.
	 */
	AsyncTask<Void, Void, Void> loadTask; // channel load task
	/**
	 * Set only by startSync; loadChannels starts a load only while this is null, FINISHED or
	 * PENDING, so a running sync blocks loading.
	 */
	private AsyncTask<Void, Void, Void> syncTask;
	/**
	 * Static, so the flag outlives this instance; when true, onStart skips the sync and onResume
	 * shows the start showcase, then clears the flag so it takes effect once.
	 */
	public static boolean showIntro = false;
	String message = "";
	// CONSTANTS
	public final String prefsName = "RefreshFile";
	// UI Stuff
	ImageView playButton;
	ImageView openSettingsIcon;
	ImageView openElementsIcon;
	ImageView arrowIcon;
	ListView cartList;
	TextView titleView;
	Button addCartButton;
	com.garveren.voiceinfos.trial.widgets.EmptySectionAdapter elementsAdapter;
	ShowcaseView showcaseView;
	ImageView micIcon;

	ProgressBar progressBar;
	TextView progressBarText;
	TextView titleDisplay;
	SeekBar volumeBar;
	private Typeface titleTypeface;

	SlidingDrawer buttonSlider;
	ListView voiceInfosList;

	SlidingMenu rightMenu;
	SlidingMenu leftMenu;

	private ImageView generalSettingsButton;
	private ImageView ttsButton;
	private ImageView infoButton;
	private ImageView micButton;
	private ImageView nextButton;
	private ImageView backButton;
	private ImageView sectionNextButton;
	private ImageView sectionBackButton;
	private ImageView refreshButton;
	/**
	 * Replaced in onCreate and onResume by a reference to AppSettings.indexCart, so adding or
	 * removing names here changes that shared list; refreshCartList assigns it back before saving.
	 */
	ArrayList<String> cartItems = new ArrayList<String>();
	/**
	 * Zero is also the request code used for LoginClass and the settings screens, so
	 * awaitingTtsCheck, not the code, tells a TTS check result apart.
	 */
	private int ttsCheckRequest = 0;
	boolean initialized = false;

	AudioManager audioManager;

	/** Re-config Flag */
	private boolean configChanged = false;
	/**
	 * Set to true before a settings screen opens, after every cart rebuild and on a kill in
	 * onPause; loadCart resets it to false.
	 */
	public boolean returningFromSettings = false;
	/**
	 * Set by cancelLoadTask; once true, loadCart starts a fresh load even if loadTask is not null,
	 * and the back key closes menus instead of aborting a load.
	 */
	boolean cancelled = false;
	boolean pendingFlag = false;
	/**
	 * When true, the next onPause sends KILL_SERVICE instead of NOTIF_ON and then clears the flag.
	 */
	boolean killOnPause = false;
	/**
	 * True only between checkTtsData launching the check and the next onActivityResult, which
	 * consumes it.
	 */
	private boolean awaitingTtsCheck = false;
	private String showcaseName = "";
	
	
	int showcaseIndex = 0;
	/**
	 * Taken from the launching intent's "Reload_TOL" extra; a missing extra counts as true.
	 */
	boolean reloadOnStart = true;
	int counter;
	boolean micRaised = false;

	private BroadcastReceiver ttsMessageReceiver;
	private BroadcastReceiver speechReceiver;
	private BroadcastReceiver whatsAppReceiver;
	private BroadcastReceiver smsReceiver;
	private BroadcastReceiver phoneStateReceiver;
	private HeadsetPlugReceiver headsetReceiver;

	/**
	 * Registered with smsReceiver in onResume and unregistered in onPause.
	 */
	private IntentFilter smsFilter = new IntentFilter(
			"android.provider.Telephony.SMS_RECEIVED");
	private IntentFilter phoneStateFilter = new IntentFilter(
			"android.intent.action.PHONE_STATE");
	
	// feedback
	private FeedbackDialog feedbackDialog; 

	// Handle Sorting Events
	private ItemMover cartMoveListener = new ListMoveListener(this);
	/**
	 * These three listener instances are kept for the lifetime of the activity and attached again
	 * to the cart view each time its adapter is replaced.
	 */
	private ItemRemover cartRemoveListener = new ListItemRemovedListener(this);
	@SuppressLint("ResourceAsColor")
	private ListItemCallback cartDragListener = new ItemDragListener(this);
	Runnable uiRunnable = new UpdateStatusRunnable(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	Log.d("Test", "VI");
		  super.onCreate(savedInstanceState);
		 // Crash reporting is set up before any view work, so failures during the rest of onCreate
		 // are reported as well.
		 io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
		 // The window feature has to be requested before setContentView; the platform throws if it
		 // comes afterwards.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		setContentView(R.layout.main);    // main activity layout
		// Analytics
		AppsFlyerLib.setAppsFlyerKey(AppUtils.decrypt(this, getResources().getString(R.string.appsflyer)));
		AppsFlyerLib.sendTracking(getApplicationContext());
        AppsFlyerLib.a(true);
		AppsFlyerLib.a(getApplicationContext(), "VIOpened", "");  
    
		// The registry is published through AppGlobals so that other components work with this
		// same instance.
		channelManager = new ModuleRegistry(VoiceInfosActivity.this);
		AppGlobals.dataStore = channelManager;

        // Menus
		leftMenu = new SlidingMenu(this);
		leftMenu.setTouchModeAbove(0);
		leftMenu.setMode(0);
		leftMenu.attachToActivity(this, 1);
		leftMenu.setMenu(R.layout.slider_left);
		leftMenu.setFadeEnabled(false);
		leftMenu.setBehindWidthRes(R.dimen.slider_width_left);

		rightMenu = new SlidingMenu(this);
		rightMenu.setTouchModeAbove(0);
		rightMenu.setMode(1);
		rightMenu.attachToActivity(this, 1);
		rightMenu.setMenu(R.layout.slider_right);
		rightMenu.setFadeEnabled(false);
		rightMenu.setBehindWidthRes(R.dimen.slider_width_right);

		// Receivers for TTS and Speech Service
		ttsMessageReceiver = new TtsMessageReceiver(this);
		speechReceiver = new MicStateReceiver(this);
		whatsAppReceiver = new AccessibilityReloadReceiver(this);
		smsReceiver = new SmsReceiver(this);
		phoneStateReceiver = new PhoneStateReceiver(this);
		
		// Clears two notifications by id when the main screen opens.
		NotificationManager notifManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notifManager.cancel(1);
		notifManager.cancel(999432);

        titleTypeface = Typeface.createFromAsset(this.getAssets(),
        		"Sigs.ttf");

		
		// References to UI elements
		titleView =  (TextView)findViewById(R.id.Title);
		titleView.setTypeface(titleTypeface);
		micIcon = (ImageView) findViewById(R.id.micIcon);
		playButton = (ImageView) findViewById(R.id.play);
		nextButton = (ImageView) findViewById(R.id.next);
		backButton = (ImageView) findViewById(R.id.back);
		sectionNextButton = (ImageView) findViewById(R.id.section_next);
		sectionBackButton = (ImageView) findViewById(R.id.section_back);
		micButton = (ImageView) findViewById(R.id.mic_button);
		buttonSlider = (SlidingDrawer) findViewById(R.id.ButtonSlider);
		arrowIcon = (ImageView) findViewById(R.id.Arrow);
		openElementsIcon = (ImageView) findViewById(R.id.openElementsIcon);
		openSettingsIcon = (ImageView) findViewById(R.id.openSettingsIcon);
		voiceInfosList = (ListView) findViewById(R.id.VoiceInfosList);
		elementsAdapter = new com.garveren.voiceinfos.trial.widgets.EmptySectionAdapter
				(VoiceInfosActivity.this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		progressBarText = (TextView) findViewById(R.id.progressBarText);
		progressBarText.setVisibility(View.INVISIBLE);
		// Aliases the stored cart rather than copying it, see cartItems.
		cartItems = com.garveren.voiceinfos.trial.settings.AppSettings.indexCart;
		addCartButton = (Button) findViewById(R.id.add_cart);
        cartList=(IndexCartDragDropListView)findViewById(R.id.slider_right_list);
        // Long presses on cart rows open the context menu built in onCreateContextMenu.
        registerForContextMenu(cartList);

		refreshButton = (ImageView) findViewById(R.id.refreshButton);
		generalSettingsButton = (ImageView) findViewById(R.id.generalSettingsButton);
		ttsButton = (ImageView) findViewById(R.id.TTSButton);
		infoButton = (ImageView) findViewById(R.id.infoButton);

		volumeBar = (SeekBar) findViewById(R.id.volumeBar);
		titleDisplay = (TextView) findViewById(R.id.titleDisplay);
		

		// Hardware volume keys on this screen adjust the music stream, which is the stream the
		// volume bar shows.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initVolumeBar();
		 
		SharedPreferences pref = getSharedPreferences(
				prefsName, MODE_PRIVATE);
		// Defaults to false, so with no saved flag a full channel load runs on a normal start.
		boolean refreshDone = pref.getBoolean("refresh", false);

		// Fetch user preferences
		loadSettings();
        
		// Feedback
		feedbackDialog = new FeedbackDialog(this, AppUtils.decrypt(this, getResources().getString(R.string.feedback_key)),
		 buildFeedbackConfig()); 
		// Counts every onCreate; showFeedbackIfDue reads this count in onStart.
		incrementLaunchCount();
		
		headsetReceiver = new HeadsetPlugReceiver();
		// Don't refresh channels on configuration changes
		if (!configChanged) {
			AppSettings.loadStartupCheckIntro(this);
			// Situation 1: Intro must be shown
			if (AppSettings.startupCheckIntro) {
				Intent intent = new Intent(this, LoginClass.class);
				// Its result arrives in onActivityResult, which ignores it unless a TTS check is
				// pending.
				startActivityForResult(intent, 0); // launch startup check
			// Situation 2: Normal Startup
			} else {
				if (!refreshDone)
					loadChannels(true); // (re)load all channels
			}
		}

		if (getIntent() != null) {
			if (!getIntent().getBooleanExtra("Reload_TOL", true))
				reloadOnStart = false;
			else
				reloadOnStart = true;
		}

		// Set On Click Listeners
		micIcon.setOnClickListener(new MicIconClickListener(this));
		rightMenu.setOnClosedListener(new SidebarClosedListener(this));
		leftMenu.setOnClosedListener(new SidebarCommitListener(this));
		buttonSlider.setOnDrawerOpenListener(new DrawerOpenedListener(this));
		buttonSlider.setOnDrawerCloseListener(new DrawerClosedListener(this));
		openSettingsIcon.setOnClickListener(new LeftMenuToggleListener(this));
		openElementsIcon.setOnClickListener(new RightMenuToggleListener(this));
		playButton.setOnClickListener(new PlayStopClickListener(this));
		sectionNextButton.setOnClickListener(new NextSectionClickListener(this));
		sectionBackButton.setOnClickListener(new PrevSectionClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		backButton.setOnClickListener(new PrevClickListener(this));
		micButton.setOnClickListener(new VoiceControlClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		generalSettingsButton.setOnClickListener(new OpenGeneralSettingsListener(this));
		ttsButton.setOnClickListener(new OpenTtsSettingsListener(this));
		infoButton.setOnClickListener(new OpenProblemSettingsListener(this));
		addCartButton.setOnClickListener(new IndexCartClickListener(this));
		
		voiceInfosList.setOnItemLongClickListener(
				new VoiceControlLongClickListener(this));
		voiceInfosList.setOnItemClickListener(
				new ContextItemClickListener(this));		
		
		cartList.setOnItemClickListener(
				new ListItemClickListener(this));
		
		// Set Cart Adapter
		ArrayList<String> adapterList = new ArrayList<String>(cartItems.size());
		for (int i=0; i<cartItems.size();i++) {
			adapterList.add(cartItems.get(i).toString());
		}

		cartList.setAdapter(new EditableListAdapter(
				VoiceInfosActivity.this, new int[]{R.layout.indexcart_item}, new int[]{R.id.list_move_text},adapterList));
		// The drop, remove and drag callbacks are what let rows be reordered and removed; they
		// call back into this activity.
		if(cartList instanceof IndexCartDragDropListView){
			((IndexCartDragDropListView) cartList).setDropListener(cartMoveListener);
			((IndexCartDragDropListView) cartList).setRemoveListener(cartRemoveListener);
			((IndexCartDragDropListView) cartList).setDragRenderListener(cartDragListener);
		}
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		try{
	      super.attachBaseContext(FontContextWrapper.wrap(newBase));
		}catch (IllegalStateException iae)
		{
			return;
		}
	   }

	
	// CALLBACK Intents CHECK
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from LoginClass or the settings screens pass through here and are ignored unless
		// a TTS check is pending.
		if (awaitingTtsCheck) handleTtsResult(requestCode, resultCode, data);
	}

	@SuppressLint("InlinedApi")
	private void handleTtsResult(int requestCode, int resultCode, Intent data) {
			// The flag is cleared first, so each check consumes exactly one result.
			awaitingTtsCheck = false;
			
			// Any result other than CHECK_VOICE_DATA_PASS for the check's request code means voice
			// data is missing, so the system installer is opened; if no activity handles that
			// intent, the download dialog is shown instead.
			if (requestCode == ttsCheckRequest && resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS ) {
                
			// no TTS engine installed
			try {
				Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				// Lets the installer start as its own task, separate from this screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) { showTtsInstallDialog(); }
            
			// Closes the control drawer after a failed check, on both the installer and the dialog
			// path.
			buttonSlider.close();
		}
	}

	/**
	 * Launches the platform's voice data check; any failure to launch is swallowed, which leaves
	 * awaitingTtsCheck true until the next activity result.
	 */
	final void checkTtsData() {
		// The flag is set before the launch so the result that comes back through onActivityResult
		// is treated as the TTS check result; a skipped check awaits no result.
		awaitingTtsCheck = !AppConstants.skipTtsCheck;
		if (!AppConstants.skipTtsCheck) {
		try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent,ttsCheckRequest);
		} catch (Exception e) { }
		}
	}

    /**
     * One TtsInstallDialogListener instance handles both the download and the cancel button.
     */
    public void showTtsInstallDialog() {
        
    	TtsInstallDialogListener listener = new TtsInstallDialogListener(this);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
        .setMessage(getResources().getString(R.string.install_tts))
               .setPositiveButton(getResources().getString(R.string.download), listener)
               .setNegativeButton(getResources().getString(R.string.cancel), listener)
               .show();
    }

	@Override
	protected void onStart() {
		super.onStart();
		
		if (!showIntro ) {
		startSync();
		AppSettings.dirty = true;
		AppSettings.savePreferences(this);
		}

		 // The action strings are turned into explicit intents through
		 // AppUtils.createExplicitIntent before the service is started.
		 Intent pitchIntent= AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.SETPITCH"));
		 pitchIntent.putExtra("Pitch", AppSettings.pitch);
		 getApplicationContext().startService(pitchIntent);
		 
		 Intent speechRateIntent= AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.SETSPEECHRATE"));
		 speechRateIntent.putExtra("SpeechRate", AppSettings.speechRate);
		 getApplicationContext().startService(speechRateIntent);
		
			// Runs after onCreate's launch increment, so the first launch is counted as 1 when it
			// is checked.
			showFeedbackIfDue();

			 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	        initVolumeBar();
	    }
	    else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	        initVolumeBar();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Disables every module in the registry in place; it does nothing before the registry exists.
	 */
	final void disableAllChannels() {
		if (channelManager != null) {
			for (int i = 0; i < channelManager.getModules().size(); i++) {
				channelManager.getModules().get(i).setEnabled(false);
			}
		}
	}

	/**
	 * Inits the Volume seek bar
	 */
	private void initVolumeBar() {
		try{
			 audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
          volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
          volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));	
          volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
		}catch(Exception e) {e.printStackTrace();}
	}

	/**
	 * The icon is switched to show the state the menu will be in after the toggle.
	 */
	final void toggleLeftMenu() {
		if ( leftMenu.isMenuShowing()) { 
			openSettingsIcon.setImageResource(R.drawable.menu);
			leftMenu.toggle();
		} else {
			openSettingsIcon.setImageResource(R.drawable.arrow_menu_left);
			leftMenu.toggle();
		}
	}

	/**
	 * The first time the right menu opens, the cart showcase is shown; the intro is marked as seen
	 * before the showcase opens, so it appears only once.
	 */
	final void toggleRightMenu() {
		// close
		if ( rightMenu.isMenuShowing()) {
			openElementsIcon.setImageResource(R.drawable.open_elements_right);
			rightMenu.toggle();
		// open
		} else {
			openElementsIcon.setImageResource(R.drawable.arrow_menu_right);
			rightMenu.toggle();
			// if IntroMode, open showcase
			com.garveren.voiceinfos.trial.settings.AppSettings.loadRightSidebarIntro(this);
			if (!com.garveren.voiceinfos.trial.settings.AppSettings.rightSidebarIntro) {
				com.garveren.voiceinfos.trial.settings.AppSettings.markRightSidebarIntroSeen(this);
				showChannelsShowcase();					
			}
		}
	}

	/**
	 * Mic icon animation handling
	 */
	final void animateMicDown() {
		// micRaised guards the animations so that down runs only when the mic is not raised and up
		// runs only when it is.
		if (!micRaised) {
			Animation downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mic_animation_down);
			downAnimation.setAnimationListener(new ShowAnimationListener(VoiceInfosActivity.this));
			micIcon.startAnimation(downAnimation);
		}
	}

	final void animateMicUp() {
		if (micRaised) {
			Animation upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mic_animation_up);
			upAnimation.setAnimationListener(new HideAnimationListener(VoiceInfosActivity.this));
			micIcon.startAnimation(upAnimation);
		}
	}


	/**
	 * Button handling section
	 */

	public void openGeneralSettings(Context ctxt) {
		this.getApplicationContext().startService(
				AppUtils.createExplicitIntent(this, new Intent(
						"com.garveren.voiceinfos.action.KILL_SERVICE")));
		titleDisplay.setText("");
		returningFromSettings = true;
		Intent settingsIntent = new Intent(ctxt, GeneralTab.class);
		startActivityForResult(settingsIntent, 0);
	}

	public void openTtsSettings(Context ctxt) {
		this.getApplicationContext().startService(
				AppUtils.createExplicitIntent(this, new Intent(
						"com.garveren.voiceinfos.action.KILL_SERVICE")));
		titleDisplay.setText("");
		returningFromSettings = true;
		Intent settingsIntent = new Intent(ctxt, TTSTab.class);
		startActivityForResult(settingsIntent, 0);
	}

	public void openProblemSettings(Context ctxt) {
		this.getApplicationContext().startService(
				AppUtils.createExplicitIntent(this, new Intent(
						"com.garveren.voiceinfos.action.KILL_SERVICE")));
		titleDisplay.setText("");
		returningFromSettings = true;
		Intent settingsIntent = new Intent(ctxt, ProblemTab.class);
		startActivityForResult(settingsIntent, 0);
	}

	/**
	 * Linear scan that compares each cart entry's string with the name; for example, with a cart
	 * of [News, Sport], "Sport" gives true and "Weather" gives false, and an empty cart gives
	 * false.
	 */
	static boolean isInCart (VoiceInfosActivity activity, String channelName) {
		boolean isInList = false;
		if (!activity.cartItems.isEmpty()) {
		for (int i = 0; i< activity.cartItems.size(); i++) {
			 if (activity.cartItems.get(i).toString().equals(channelName)) isInList = true;
		}
		return isInList;
		}
		else
			return false;
	} 

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // Open the context menu for the list items
            if (v == cartList) {
                    menu.setHeaderTitle(getResources().getString(R.string.item_delete));
                     String[] menuItems = {getResources().getString(R.string.delete)};
                     for (int i = 0; i<menuItems.length; i++) {
                             menu.add(Menu.NONE, i, i, menuItems[i]);
                     }
            }
    }
  
    /** Takes the cart items from the cart list's rows, in their order, then rebuilds and saves it */
    final void takeCartFromList() {
         ListAdapter listAdapter = cartList.getAdapter();
         cartItems.clear();
         for (int i = 0; i < listAdapter.getCount(); i++) {
             cartItems.add(listAdapter.getItem(i).toString());
         }
         refreshCartList();
    }

    /** Rebuilds the cart list from the cart items and saves the cart */
    final void refreshCartList() {
         ArrayList<String> adapterList = new ArrayList<String>(cartItems.size());
         for (int i=0; i<cartItems.size();i++) {
        	 if (cartItems.get(i).toString() != null && !cartItems.get(i).toString().equals(""))
				if (channelManager.containsName(cartItems.get(i).toString(),this))
        			adapterList.add(cartItems.get(i).toString()); 
         }
         
         // A new adapter is built on every rebuild, and the drag, drop and remove listeners are
         // set again on the view.
         cartList.setAdapter(new EditableListAdapter(
				VoiceInfosActivity.this, new int[]{R.layout.indexcart_item}, new int[]{R.id.list_move_text},adapterList));
		if(cartList instanceof IndexCartDragDropListView){
			((IndexCartDragDropListView) cartList).setDropListener(cartMoveListener);
			((IndexCartDragDropListView) cartList).setRemoveListener(cartRemoveListener);
			((IndexCartDragDropListView) cartList).setDragRenderListener(cartDragListener);
		}
		
		// Because cartItems and indexCart are normally the same list, this assignment matters
		// mainly after cartItems has been replaced; dirty forces the save to write.
		AppSettings.indexCart = cartItems;
		AppSettings.dirty = true;
		AppSettings.savePreferences(this);
		returningFromSettings = true;

    }
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Handle Showcase Behaviour
			if (showcaseView != null && showcaseView.isShowing())
				 dismissShowcase();
			else {	
			// When a task is present: after any earlier cancel, the key closes a menu or falls
			// through to the default; otherwise a running load is aborted and the normal UI is
			// restored.
			if (loadTask != null) {
				if (cancelled) {
					if (leftMenu.isMenuShowing())
						toggleLeftMenu();
					else if (rightMenu.isMenuShowing())
						toggleRightMenu();
					else
						super.onKeyUp(keyCode, event);
				}
				else if (loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
					// This restores what a running load hides: it shows the sections list and
					// controls, hides the progress views and sets both menus back to touch mode 0.
					cancelLoadTask();
					voiceInfosList.setAdapter(elementsAdapter);
					voiceInfosList.setVisibility(View.VISIBLE);
					elementsAdapter.notifyDataSetChanged();
					voiceInfosList.requestLayout();
					progressBar.setVisibility(View.INVISIBLE);
					progressBarText.setVisibility(View.INVISIBLE);
					buttonSlider.setVisibility(View.VISIBLE);
					openSettingsIcon.setVisibility(View.VISIBLE);
					openElementsIcon.setVisibility(View.VISIBLE);
					leftMenu.setTouchModeAbove(0);
					rightMenu.setTouchModeAbove(0);
				}
			} else if (leftMenu.isMenuShowing())
				toggleLeftMenu();
			else if (rightMenu.isMenuShowing())
				toggleRightMenu();
			else
				super.onKeyUp(keyCode, event);
			}
		} else {
			// Only non-back keys report the super result as handled.
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// Only id 0 is acted on; any other id is reported as not handled.
		boolean handled = false;
		// Handle Touch on a list item
	
                if (item.getItemId() == 0) {
                 // Delete a list item
                         AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                         // The menu position indexes the displayed list, which leaves out some
                         // cart names, so the row's name is removed. Id 0 is the only entry
                         // onCreateContextMenu adds, so only delete is handled.
                        cartItems.remove(cartList.getItemAtPosition(info.position));
                         refreshCartList();
                         handled = true;
                 }
         
           return handled;
 }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// handle changed configuration
		configChanged = true;

		// update menu settings
		leftMenu.setBehindWidthRes(R.dimen.slider_width_left);
		rightMenu.setBehindWidthRes(R.dimen.slider_width_right);
	}

	/**
	 * Marks the load as cancelled, asks the task to stop and may interrupt it, then drops the
	 * reference so that loadChannels can start again; it does nothing when no load exists.
	 */
	final void cancelLoadTask() {
		if (loadTask != null) {
			cancelled = true;
			loadTask.cancel(true);
			loadTask = null;
		}
	}
	
	// EXECUTE CHANNEL LOAD TASK
	public void loadChannels(boolean useCache) {
		if ( (syncTask == null || syncTask.getStatus().equals(android.os.AsyncTask.Status.FINISHED) || 
				syncTask.getStatus().equals(android.os.AsyncTask.Status.PENDING)) 
		&&(loadTask == null || !loadTask.getStatus().equals(android.os.AsyncTask.Status.RUNNING))
		 ) {
			// Rotation is locked only while the load is being started and is freed again before
			// the method returns.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			titleDisplay.setText("");
			this.getApplicationContext().startService(
				AppUtils.createExplicitIntent(this, new Intent(
						"com.garveren.voiceinfos.action.KILL_SERVICE"))); // call kill service
			// Without a network connection no task is created, so loadTask keeps its previous
			// value.
			if (AppUtils.isNetworkConnected(this)) { // check if Network connection exists
				progressBar.setVisibility(View.VISIBLE);
				progressBarText.setVisibility(View.VISIBLE);
				loadTask = new RefreshTask(this, useCache);
				loadTask.execute();
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.no_network),
						Toast.LENGTH_LONG).show();
			}
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		}
	}

	@Override
	public void onDestroy() {
		cancelLoadTask();
		// The call-state listener stays registered while the screen is away, and goes with it.
		if (phoneStateReceiver != null)
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(((PhoneStateReceiver) phoneStateReceiver).callStateListener, PhoneStateListener.LISTEN_NONE);
		clearCache(getApplicationContext());
		
		if (AppSettings.intelligentSync) {
		startBackgroundAlarms();
		}
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
			
		refreshCartList();
		// clean up cached files
		clearCache(getApplicationContext());
		feedbackDialog.dismiss();
        	super.onStop();
	}
	
	/**
	 * Switches the manifest receiver on without restarting the app, so it can react once the
	 * screen is gone.
	 */
	public void enableBackgroundReceiver() {
		ComponentName receiver = new ComponentName(this, BackgroundReceiver.class);
		PackageManager pm = this.getPackageManager();
		pm.setComponentEnabledSetting(receiver,
		                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
		                PackageManager.DONT_KILL_APP);
	}
	
	@SuppressLint("InlinedApi")
	private void startBackgroundAlarms() {
		
		try {
        Intent tenIntent = new Intent(this, BackgroundAlarmListener.class);
        tenIntent.putExtra("Ten", true);
        this.startService(tenIntent);
		
		Intent fifteenIntent = new Intent(this, BackgroundAlarmListener.class);
        fifteenIntent.putExtra("Fifteen", true);
        this.startService(fifteenIntent);
        
		Intent oneHundredTwentyIntent = new Intent(this, BackgroundAlarmListener.class);
        oneHundredTwentyIntent.putExtra("OneHundredTwenty", true);
        this.startService(oneHundredTwentyIntent);
        
		Intent thirtyIntent = new Intent(this, BackgroundAlarmListener.class);
        thirtyIntent.putExtra("Thirty", true);
        this.startService(thirtyIntent);
        
		Intent dataDbIntent = new Intent(this, BackgroundAlarmListener.class);
        dataDbIntent.putExtra("DataDB", true);
        this.startService(dataDbIntent);
        
        Intent advertiseIntent = new Intent(this, BackgroundAlarmListener.class);
        advertiseIntent.putExtra("Advertising", true);
        this.startService(advertiseIntent);
        
        enableBackgroundReceiver();
		} catch (Exception e) { }
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		
		progressBar.setVisibility(View.INVISIBLE);
		progressBarText.setVisibility(View.INVISIBLE);
		buttonSlider.setVisibility(View.VISIBLE);
		openSettingsIcon.setVisibility(View.VISIBLE);
		openElementsIcon.setVisibility(View.VISIBLE);
		
		refreshCartList();
		cancelLoadTask();
		try
		{
		// All unregister calls share one try, so an exception from one of them skips the rest.
		if (ttsMessageReceiver != null) 
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					ttsMessageReceiver);
		
		if (whatsAppReceiver != null) 
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					whatsAppReceiver);
		
		if (speechReceiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					speechReceiver);
		
        if (smsReceiver != null)
        	this.unregisterReceiver(smsReceiver);
        
        if(phoneStateReceiver != null)
        	this.unregisterReceiver(phoneStateReceiver);
        
        if (headsetReceiver != null)
        	this.unregisterReceiver(headsetReceiver);
		} catch (IllegalArgumentException iae) {}
		  catch (IllegalStateException pse) {}
        // This pairs with NOTIF_OFF in onResume: either the speech service is shut down or it is
        // told to show its notification while the screen is away.
        if (killOnPause) {
        this.getApplicationContext().startService(AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.KILL_SERVICE")));
        titleDisplay.setText("");
		
		returningFromSettings = true;
		killOnPause = false;
        }
        else
        	this.getApplicationContext().startService(AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.NOTIF_ON")));

	}

	/**
	 * Starts the background sync and (re)loads the cart items
	 */
	
	public void startSync() {
		
		AppConstants.syncRequested = true;
		elementsAdapter.clearSections();
		
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // An empty cart outside the intro is filled from the registry's active names; otherwise
        // only the progress bar is shown.
        if (cartItems.isEmpty() && ! AppSettings.startupCheckIntro ) 
        	loadCart();
        else 
        	progressBar.setVisibility(View.VISIBLE);
		// update module data in background
		syncTask = new ChannelLoadTask(this).execute();

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	 }
	 
	 
	/**
	 * Fire-and-forget start of StartupTask; no reference is kept.
	 */
	final void preloadData() {
		new StartupTask(this).execute();
	}

	// Shows the introduction showcase
	@SuppressWarnings("deprecation")
	public void showStartShowcase() {
		showcaseIndex = 0;
		showcaseName = "start" ;
	      ViewTarget target = new ViewTarget(R.id.openElementsIcon, this);
	       showcaseView = new ShowcaseView.Builder(this, true)
	  .setTarget(target)
	  
	  // HANDLE CLICKS ON SHOWCASE
	  .setOnClickListener(
			  new ShowcaseClickListener(this))
			  
	  .setContentTitle(getString(R.string.intro_sv_channels_heading))
	  .setContentText(getString(R.string.intro_sv_channels))
	  
	  // THEME
	  .setStyle(R.style.ShowcaseTheme)
	  .build();
	  showcaseView.setButtonText(getString(R.string.notif_next));
	  showcaseView.show();
	  openSettingsIcon.setEnabled(false);
	  openElementsIcon.setEnabled(false);
	  
	  // DISABLE BUTTON UI
	  buttonSlider.lock();
	  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	public void showChannelsShowcase() {
		
		showcaseIndex = 0;
		showcaseName = "channels";
	      ViewTarget target = new ViewTarget(R.id.add_cart, this);
	       showcaseView = new ShowcaseView.Builder(this, true)
	  .setTarget(target)
	  
	  // HANDLE CLICKS ON SHOWCASE
	  .setOnClickListener(
			  new ShowcaseDismissListener(this))
			  
	  .setContentTitle(getString(R.string.intro_sv_channels_heading))
	  .setContentText(getString(R.string.intro_sv_channels))
	  
	  // THEME
	  .setStyle(R.style.ShowcaseTheme)
	  .build();
	  showcaseView.setButtonText(getString(R.string.close));
	  showcaseView.setOnTouchListener(new ShowcaseTouchListener(this));
	  showcaseView.show();
	  addCartButton.setEnabled(false);

	  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Does nothing if the showcase is already hidden; showcaseName picks which parts of the UI to
	 * restore.
	 */
	public void dismissShowcase() {

		 if (showcaseView.isShowing()) {
		// CLOSE INTRO
		if (showcaseName.equals("start")) {
		 showcaseView.hide();
		 // Closing the intro is what starts the first cart fill and channel load, so the progress
		 // views go up and the controls are hidden until it finishes.
		 loadCart();
		 progressBar.setVisibility(View.VISIBLE);
		 progressBarText.setVisibility(View.VISIBLE);
		 openSettingsIcon.setVisibility(View.INVISIBLE);
		 openElementsIcon.setVisibility(View.INVISIBLE);
		 buttonSlider.setVisibility(View.INVISIBLE);
		 
		 // ENABLE BUTTON UI
		 openSettingsIcon.setEnabled(true);
		 openElementsIcon.setEnabled(true);
		 buttonSlider.unlock();
		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
		// CLOSE CHANNELS SHOWCASE
		 else if (showcaseName.equals("channels")) {
			 showcaseView.hide();
			 addCartButton.setEnabled(true);
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		 }
		 }
	}
	
	/**
	 * Appends the registry's active names to the cart, saves it, reloads the preferences, then
	 * starts a cached load if none exists or the last one was cancelled; for example, with an
	 * existing, uncancelled task no new load starts.
	 */
	public void loadCart() {
		
		ArrayList<String> favorites = channelManager.getActiveNames(this);
		if (favorites != null) {
			for (int k=0; k<favorites.size(); k++) cartItems.add(favorites.get(k));
		}
		refreshCartList();
		// Fetch user preferences
		loadSettings();
		returningFromSettings = false;

		// start (re)loading data
		if (loadTask == null)
			loadChannels(true);
		else if (cancelled) 
			loadChannels(true);
	}
	 
	 public void loadSettings() {

		 AppSettings.loadPreferences(this);
		
	 }
	 
	 	@Override
		public void onResume() {
			if (showIntro) {
				showStartShowcase();
			} else {
				progressBar.setVisibility(View.INVISIBLE);
				progressBarText.setVisibility(View.INVISIBLE);
				openSettingsIcon.setVisibility(View.VISIBLE);
				openElementsIcon.setVisibility(View.VISIBLE);
				buttonSlider.setVisibility(View.VISIBLE);
			}
			AppSettings.dirty = true;
			AppSettings.savePreferences(this);
			
			// Refreshes the alias, so cartItems points at the list AppSettings holds at this
			// moment.
			cartItems = com.garveren.voiceinfos.trial.settings.AppSettings.indexCart;
			refreshCartList();
			 
			if (showIntro) showIntro = false;
			else cancelLoadTask();
		 
			// Register Receivers (SMS, Phone State, TTS msgs, WhatsApp Service, Speech Rec Msg)
			try {
			LocalBroadcastManager.getInstance(this).registerReceiver(ttsMessageReceiver, new IntentFilter("com.garveren.voiceinfos.tts.TTSService.REQUEST_PROCESSED")); 
			LocalBroadcastManager.getInstance(this).registerReceiver(speechReceiver, new IntentFilter("com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED")); 
			LocalBroadcastManager.getInstance(this).registerReceiver(whatsAppReceiver, new IntentFilter("com.garveren.voiceinfos.whatsapp.NotificationsAccessService.REQUEST_PROCESSED")); 
			registerReceiver(smsReceiver, smsFilter);
			registerReceiver(phoneStateReceiver, phoneStateFilter);
			} catch (IllegalArgumentException iae) {}
			  catch (IllegalStateException pse) {}
			// Asks the speech service to hide its notification and to send its current state, so
			// the receivers registered above can update the screen.
			this.getApplicationContext().startService(AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.NOTIF_OFF")));
			this.getApplicationContext().startService(AppUtils.createExplicitIntent(this, new Intent("com.garveren.voiceinfos.action.SEND_STATE_TO_UI")));
			  
			// Register headset plug receiver
			try {
				if (headsetReceiver != null) {
					IntentFilter headsetReceiverFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
					// The headset plug receiver is registered with the highest priority.
					headsetReceiverFilter.setPriority( Integer.MAX_VALUE );
					this.registerReceiver(headsetReceiver, headsetReceiverFilter);
				}
				} catch (IllegalStateException | IllegalArgumentException e) {}
	
			super.onResume();
		}

		/**
		 * Shows the dialog at launch counts 3, 20 and 100 and bumps the count first; for example,
		 * at 3 the count becomes 4 and the dialog shows, so a later onStart in the same process
		 * reads 4 and shows nothing.
		 */
		private void showFeedbackIfDue() {
			
			int launches = getPreferences(MODE_PRIVATE).getInt("launches", 0);
	
			if (launches == 3 || launches == 20 || launches == 100) {
				incrementLaunchCount();
				// Replaces the dialog built in onCreate; onStop dismisses this newer one.
				feedbackDialog = new FeedbackDialog(this, AppUtils.decrypt(this, getResources().getString(R.string.feedback_key)),
				 buildFeedbackConfig()); 
				feedbackDialog .show();
			}	
		
		}
		
		@SuppressLint("RtlHardcoded")
		private com.suredigit.inappfeedback.FeedbackSettings buildFeedbackConfig() {
			com.suredigit.inappfeedback.FeedbackSettings config = new com.suredigit.inappfeedback.FeedbackSettings();
			config.setCancelButtonText(getResources().getString(R.string.feedback_no));
			config.setSendButtonText(getResources().getString(R.string.feedback_yes));
			config.setText(getResources().getString(R.string.feedback_text));
			config.setYourComments(getResources().getString(R.string.feedback_question));
			config.setTitle(getResources().getString(R.string.feedback_title));
			config.setToast(getResources().getString(R.string.feedback_thx));
			config.c(0);
			config.c(1);
			config.b(true);
			config.setBugLabel(getResources().getString(R.string.feedback_radio1));
			config.setIdeaLabel(getResources().getString(R.string.feedback_radio2));
			config.setQuestionLabel(getResources().getString(R.string.feedback_radio3));
			config.a(0);
			config.setGravity(Gravity.LEFT);
			config.a(false);
			config.setReplyTitle(getResources().getString(R.string.feedback_message_dev));
			config.setReplyCloseButtonText(getResources().getString(R.string.feedback_no));
			config.setReplyRateButtonText(getResources().getString(R.string.feedback_rate));
			config.setDeveloperMessage("Feedback: " + getResources().getString(R.string.app_name));
	
			return config;
		}
		
		/**
		 * Uses this activity's own preferences file and commits synchronously, so the following
		 * read in onStart sees the new count.
		 */
		private void incrementLaunchCount() {
			
			int launches = getPreferences(MODE_PRIVATE).getInt("launches", 0);		
			launches  += 1;
			SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
			editor.putInt("launches", launches);
			editor.commit();
		}
		
	
		/**
		 * Deletes the whole cache directory, the directory itself included; any failure is
		 * swallowed.
		 */
		public static void clearCache(Context ctxt) {
	 	    try {
	 	        File dir = ctxt.getCacheDir();
	 	        if (dir != null && dir.isDirectory()) {
	 	            deleteRecursive(dir);
	 	        }
	 	    } catch (Exception e) { }
	 	}

		 /**
		  * Depth first: children go before their parent and the first failure stops it with false;
		  * for example, dir/a/b.txt is removed as b.txt, then a, then dir.
		  */
		 public static boolean deleteRecursive(File fileOrDirectory) {
		        if (fileOrDirectory != null && fileOrDirectory.isDirectory())
		            for (String child : fileOrDirectory.list())
		                if (!deleteRecursive(new File(fileOrDirectory, child)))
		                	return false;

		        return fileOrDirectory.delete();
		    }
}
