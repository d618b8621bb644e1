package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.intro.SliderClass;
import com.garveren.voiceinfos.trial.widgets.TwoItemAdapter;

import java.util.ArrayList;

/**
 * Help menu: share the app, website, support form, social pages, legal infos, the tour and the
 * FAQ. A row's title picks its action (widgets.ItemClickListener), through the statics here.
 */
public class ProblemTab extends Activity {
	ImageView backImage;
	TextView titleView;
	ListView listView;

	private static final int[] TITLES = { R.string.problem_tab_list_item0,
			R.string.problem_tab_list_item1, R.string.problem_tab_list_item2,
			R.string.problem_tab_list_item3, R.string.problem_tab_list_item4,
			R.string.problem_tab_list_item5, R.string.problem_tab_list_item6,
			R.string.problem_tab_list_item7, R.string.faq };
	private static final int[] CAPTIONS = { R.string.problem_tab_list_item0_desc,
			R.string.problem_tab_list_item1_desc, R.string.problem_tab_list_item2_desc,
			R.string.problem_tab_list_item3_desc, R.string.problem_tab_list_item4_desc,
			R.string.problem_tab_list_item5_desc, R.string.problem_tab_list_item6_desc,
			R.string.problem_tab_list_item7_desc, R.string.faq_open };
	private static final int[] ICONS = { R.drawable.problem_share,
			R.drawable.problem_home, R.drawable.problem_mail,
			R.drawable.problem_facebook, R.drawable.problem_twitter,
			R.drawable.problem_gplus, R.drawable.problem_legal,
			R.drawable.problem_tour, R.drawable.problem_faq };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_problem_tab);

		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		listView = (ListView) findViewById(R.id.ProblemTabListView);
		backImage = (ImageView) findViewById(R.id.settings_back);

		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<String> captions = new ArrayList<String>();
		ArrayList<Integer> icons = new ArrayList<Integer>();
		for (int i = 0; i < TITLES.length; i++) {
			titles.add(getResources().getString(TITLES[i]));
			captions.add(getResources().getString(CAPTIONS[i]));
			icons.add(ICONS[i]);
		}
		listView.setAdapter(new TwoItemAdapter(this, R.layout.list_2items, titles,
				captions, icons, getLayoutInflater()));

		backImage.setOnClickListener(new ProblemHomeClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

	/** Offers the app's store link through the share chooser. */
	public static void shareApp(Context context) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share_vi));
		share.putExtra(Intent.EXTRA_TEXT,
				context.getResources().getString(R.string.share_vi_message) + " "
						+ context.getResources().getString(R.string.vi_gplay_link));
		context.startActivity(Intent.createChooser(share,
				context.getResources().getString(R.string.share_vi)));
	}

	/** Opens url in an outside browser. */
	public static void openWebsite(String url, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Opens the support form. */
	public static void openSupportMail(Context context) {
		context.startActivity(new Intent(context, ProblemMailTab.class));
	}

	/** Opens the legal infos. */
	public static void openLegal(Context context) {
		context.startActivity(new Intent(context, InfosTab.class));
	}

	/** Replays the intro pages; without the Intro extra the settings stay as they are. */
	public static void openTour(Context context) {
		context.startActivity(new Intent(context, SliderClass.class));
	}

}
