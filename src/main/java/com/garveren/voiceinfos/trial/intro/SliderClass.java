/*
 * Intro screen that pages through the intro images with a ViewPager and four dot indicators. When
 * started with the Intro extra set to true, as LoginClass.goToSlider does, it turns off the
 * startup intro check, saves the settings and sets VoiceInfosActivity.showIntro. The skip button
 * finishes the activity, and during scrolling the filled dot moves to whichever page covers more
 * than half the screen.
 */
package com.garveren.voiceinfos.trial.intro;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.settings.AppSettings;

public class SliderClass extends Activity {

	Typeface typeface;
	Button skipButton;
	/**
	 * Dots in page order; after each scroll update that matches a range, exactly one shows the
	 * filled drawable.
	 */
	ImageView indicator1, indicator2, indicator3, indicator4;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    
		super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, since Android refuses window features once content has
	    // been added.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
	    
	    setContentView(R.layout.intro_slider);
	    
	    Bundle extras = getIntent().getExtras();
	    if(extras != null) {
	    	
	    	// getBoolean returns false when the key is missing, so only an explicit true changes
	    	// the settings.
	    	if(extras.getBoolean("Intro") == true) {
	    		
	    		AppSettings.startupCheckIntro = false;
	    		AppSettings.dirty = true;
	    		AppSettings.savePreferences(this);
	    		
	    		VoiceInfosActivity.showIntro = true;
	    	}
	    }
	    
	    indicator1 = (ImageView)findViewById(R.id.pageIndicator1);
	    indicator2 = (ImageView)findViewById(R.id.pageIndicator2);
	    indicator3 = (ImageView)findViewById(R.id.pageIndicator3);
	    indicator4 = (ImageView)findViewById(R.id.pageIndicator4);
	    
	    // The pager opens on page 0, so the first dot starts filled and the others keep their
	    // layout drawable until the first scroll.
	    indicator1.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator));
	    
	    skipButton = (Button)findViewById(R.id.skip);
	    skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only this activity is closed; when opened from LoginClass the login screen has
				// already finished and does not come back.
				SliderClass.this.finish();
			}	    
		});
	    
	        
	    ViewPager pager = (ViewPager)findViewById(R.id.view_pager);
	    // All four images are decoded while the adapter is constructed, on the UI thread, before
	    // the pager shows anything.
	    pager.setAdapter(new ScreenPagerAdapter(this, this));
	    
	    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
				// position is the page at the left edge and positionOffset how far the next page
				// has slid in. Example: position 0 at 0.3 fills dot 1, at 0.7 dot 2; position 1 at
				// 0.2 still fills dot 2; position 2 at 0.6 fills dot 4.
				if((position == 0 && positionOffset < 0.5) || (position == 0 && positionOffset == 0.5) || (position == 0 && positionOffset == 0.0)) {
					indicator1.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator));
					indicator2.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator3.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator4.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
				}
				if((position == 0 && positionOffset > 0.5) || (position == 1 && positionOffset < 0.5)) {
					indicator1.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator2.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator));
					indicator3.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator4.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
				}
				if((position == 1 && positionOffset > 0.5) || (position == 2 && positionOffset < 0.5)) {
					indicator1.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator2.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator3.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator));
					indicator4.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
				}
				// Resting on the last page reports position 3 with offset 0, and an offset of
				// exactly 0.5 on pages 1 or 2 matches nothing, so the dots keep their previous
				// state in those cases.
				if(position == 2 && positionOffset > 0.5) {
					indicator1.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator2.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator3.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator_empty));
					indicator4.setImageDrawable(getResources().getDrawable(R.drawable.intro_page_indicator));
				}
			}

			@Override
			public void onPageSelected(int position) {
				
			}
	    	
	    });
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {

	     try {
	         super.attachBaseContext(FontContextWrapper.wrap(newBase));
	     } catch(IllegalStateException ise) {

	     }
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	

}
