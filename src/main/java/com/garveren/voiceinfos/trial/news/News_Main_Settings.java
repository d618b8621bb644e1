/*
 * Activity for editing news settings: the subscribed feeds, whether headings and descriptions are
 * read, long or short feeds, and the maximum number of items. It works on four parallel lists
 * (titles, links, image URLs and tags) taken from the NewsSection preferences object. Listeners
 * and the fetch dialog append to these lists, the context menu removes from them, and
 * refreshFeedList redraws the list after each change. onPause writes everything back to the
 * preferences, stores a summary of interests through ProfileStore and re-initialises the section.
 */
package com.garveren.voiceinfos.trial.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.network.ProfileStore;
import com.garveren.voiceinfos.trial.widgets.HelpSectionAdapter;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;

public class News_Main_Settings extends Activity {
	ListView feedList;
	CheckBox headingsBox, descBox, longFeedBox;
	EditText maxItemsEdit;
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> links = new ArrayList<String>();
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<String> tags = new ArrayList<String>();
	Button addButton;
	NewsSection prefs;
	ImageView backButton;
	HelpSectionAdapter dialogAdapter;
	private HelpSectionAdapter feedAdapter;
	boolean running = false;
	AsyncTask<Void, Void, Void> fetchTask;
	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_main);
		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setTypeface(font);
		dialogAdapter = new HelpSectionAdapter(this);
		feedAdapter = new HelpSectionAdapter(this);
		// The module already held by AppGlobals.dataStore is reused when present, so edits here
		// change that shared instance; otherwise a fresh NewsSection is created.
		if (AppGlobals.dataStore != null) prefs = (NewsSection)AppGlobals.dataStore.getModuleById(AppConstants.option6);
		if (prefs == null) prefs = new NewsSection(News_Main_Settings.this);
		prefs.load(this);
        feedList = (ListView)findViewById(R.id.news_rss_feeds);
		// These are the preference object's own lists, so every add or remove here changes prefs
		// directly.
		titles = prefs.feedNames;
		links = prefs.feedLinks;
		images = prefs.feedPics;
		tags = prefs.feedTags;
		refreshFeedList();
		registerForContextMenu(feedList);
		headingsBox = (CheckBox)findViewById(R.id.news_read_headings);
		descBox = (CheckBox)findViewById(R.id.news_read_desc);
		longFeedBox = (CheckBox)findViewById(R.id.news_long_feed);
		maxItemsEdit = (EditText)findViewById(R.id.editnewsMaximum);
		addButton = (Button)findViewById(R.id.addNews);
		backButton = (ImageView)this.findViewById(R.id.settings_back);
		headingsBox.setChecked(prefs.readHeadings);
		descBox.setChecked(prefs.readDescriptions);
		longFeedBox.setChecked(prefs.fullFeed);
		// maxItems is held as a string, so it goes into the field as text.
		maxItemsEdit.setText(prefs.maxItems);
		feedList.setOnItemClickListener(new FeedRemoveListener(this));
		headingsBox.setOnCheckedChangeListener(new ReadHeadingsCheckListener(this));
		descBox.setOnCheckedChangeListener(new ReadDescriptionCheckListener(this));
		longFeedBox.setOnCheckedChangeListener(new LongFeedCheckListener(this));
		addButton.setOnClickListener(new FetchFeedsClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
    @Override
    protected void attachBaseContext(Context newBase) {
    	try {
    		super.attachBaseContext(FontContextWrapper.wrap(newBase));
    	} catch(IllegalStateException e) {}
    }
	
    /**
     * Starts a FeedFetchTask when a network is available and keeps it in fetchTask so that onPause
     * and FetchCancelListener can cancel it; otherwise only a toast is shown. firstPage is true
     * from the add button and false from the more-feeds row.
     */
    final void fetchFeeds(boolean firstPage) {
        if (AppUtils.isNetworkConnected(this)) {
            // the task casts its parameters to Void[]
            fetchTask = new FeedFetchTask(this, firstPage).execute(new Void[0]);
        } else {
            Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }
    
	/**
	 * An empty title list means there are no feeds. All four lists are then cleared to keep them
	 * aligned, and the list view is emptied.
	 */
	final void refreshFeedList() {
		if (!titles.isEmpty()) {
        	feedAdapter.addSection(getResources().getString(R.string.news_add_feed), new DeletableNewsAdapter(this, R.id.news_settings_list_item_title, titles, images, getLayoutInflater()));
            feedAdapter.notifyDataSetChanged();
            feedList.setAdapter(feedAdapter);
            fitListHeight();
		} else {
			titles.clear();
			links.clear();
			images.clear();
			tags.clear();
		    feedList.setAdapter(null);
		}
	}
    
	/**
	 * Sizes the ListView to show every row at once by measuring each row with unspecified
	 * constraints and adding the dividers. For example, three 60-pixel rows with 2-pixel dividers
	 * give 60*3 + 2*2 = 184.
	 */
	private void fitListHeight() {
		if (feedAdapter != null) {
	    	int totalHeight = 0;
	    	for (int i = 0; i < feedAdapter.getCount(); i++) {
	    		View mView = feedAdapter.getView(i, null, feedList);    
	    		mView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));           
	    		totalHeight += mView.getMeasuredHeight();
	    	}
	    	LayoutParams params= feedList.getLayoutParams();
	    	params.height = totalHeight + (feedList.getDividerHeight() * (feedAdapter.getCount() - 1));
	    	feedList.setLayoutParams(params);
		}
	}
	
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		if(v== feedList) {
			menu.setHeaderTitle(getResources().getString(R.string.item_delete));
			// The menu item ids are the array indices: 0 deletes the pressed feed and 1 deletes
			// all. onContextItemSelected relies on these ids.
			String[] menueItems = {getResources().getString(R.string.delete), getResources().getString(R.string.delete_all)};
			for(int i = 0; i < menueItems.length; i ++) {
				menu.add(Menu.NONE, i, i, menueItems[i]);
			}
		}
    }
    
    @Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId() == 0) {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			// The same index is removed from all four lists so they stay aligned. An index past
			// the end of the titles list removes nothing.
			if(info.position < titles.size()) {
				titles.remove(info.position);
				links.remove(info.position);
				images.remove(info.position);
				tags.remove(info.position);
			}
			refreshFeedList();
		}
		if(item.getItemId() == 1) {
			// Delete all empties the lists and unbinds the adapter directly, without going through
			// refreshFeedList.
			titles.clear();
			links.clear();
			images.clear();
			tags.clear();
		    feedList.setAdapter(null);
		}
	    return true;
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		if((progress != null) && progress.isShowing()) progress.cancel();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onPause() {
		// A fetch that is still running is cancelled, so its result dialog is not opened while the
		// screen is paused.
		if((fetchTask != null) && fetchTask.getStatus().equals(fetchTask.getStatus().RUNNING)) {
			fetchTask.cancel(true);
		}
		// An empty value, 0, or anything longer than four characters is replaced by 1. For
		// example, 12345 becomes 1, while 250 is kept.
		if(maxItemsEdit.getText().toString().equals("") || maxItemsEdit.getText().equals(null) || maxItemsEdit.getText().toString().trim().equals("0") || maxItemsEdit.getText().toString().trim().length() > 4) {
			maxItemsEdit.setText(String.valueOf(1));
		}
		if(!prefs.maxItems.equals(maxItemsEdit.getText().toString())) prefs.maxItems = maxItemsEdit.getText().toString();
		prefs.feedNames = titles;
		prefs.feedLinks = links;
		prefs.feedPics = images;
		prefs.feedTags = tags;
		/* store interests as titles, tags, maximum, length */
		String tagsString = "";
		if(tags != null && !tags.isEmpty()) {
			for(int i = 0; i < tags.size(); i++) {
				tagsString = tagsString + tags.get(i).toString();
			}
		}
		String titlesString = "";
		if(titles != null && !titles.isEmpty()) {
			for(int i = 0; i < titles.size(); i++) {
				titlesString = titlesString + titles.get(i).toString() + ";";
			}
		}
		String maximumString = maxItemsEdit.getText().toString();
		String lengthString = "short";
		if(longFeedBox.isChecked()) lengthString = "long";
		ProfileStore store = new ProfileStore();
		if(titlesString.equals("") && tagsString.equals("")) store.setNewsInterests("");
		else store.setNewsInterests(titlesString + "|" + tagsString + "|" + maximumString + "|" + lengthString);
		store.encryptAndSave(this.getApplicationContext(), "News");
		// The section is enabled and re-initialised only after all the fields above have been
		// written to it.
		prefs.setEnabled(true);
		prefs.init(this);
		super.onPause();
	}

}
