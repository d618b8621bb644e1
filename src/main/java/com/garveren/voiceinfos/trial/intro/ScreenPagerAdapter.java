/*
 * Pager adapter for the four intro images shown by SliderClass. All four are decoded at once in
 * the constructor, chosen by screen density and device country code, and kept in pages.
 * instantiateItem wraps one drawable in a padded ImageView and returns that view as the page key,
 * which isViewFromObject and destroyItem rely on. Every decode is at half resolution, for the
 * small and the full-size assets alike.
 */
package com.garveren.voiceinfos.trial.intro;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.DeviceInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScreenPagerAdapter extends PagerAdapter {

	Context context;
	Drawable[] pages;
	/**
	 * Holds only the latest decode; each loadDrawable call replaces it, so after construction it
	 * refers to the last page's bitmap.
	 */
	Bitmap currentBitmap = null;
	
	ScreenPagerAdapter(Context ctx, Activity activity) {
		
		this.context = ctx;
		// Runs after context is assigned, because loadScreenDrawables and loadDrawable read the
		// context field.
		this.pages = loadScreenDrawables(activity);
	}	

	// Decodes an asset image at half resolution
	public Drawable loadDrawable(Context context, String filename) {
		
		// Cleared first so a failed open or decode yields a drawable without a bitmap instead of
		// the previous page's image.
		currentBitmap = null;

		try {
			AssetManager assets = context.getResources().getAssets();
		    InputStream buffer = new BufferedInputStream((assets.open(filename)));
		    
		    BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves width and height, e.g. a 720x1280 asset decodes to
            // 360x640, a quarter of the pixels.
            options.inSampleSize = 2;
            
		    currentBitmap = BitmapFactory.decodeStream(buffer, null, options);
		}
		catch(IOException e) {
			
		}
		
		// After an IOException the bitmap is null, so the page still exists but shows nothing.
		return new BitmapDrawable(context.getResources(), currentBitmap);
		
	}

	
	@Override
	public int getCount() {
		
		// Always 4, since every branch of loadScreenDrawables builds a four-element array.
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Valid because instantiateItem returns the ImageView it added, so the page view is its
		// own key.
		ImageView imageView = (ImageView) object;
		return view == imageView;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// A fresh view is built for each position and inserted at child index 0 of the pager.
		ImageView imageView = new ImageView(context);
		
		// Same padding on all sides, read from a dimension resource already converted to pixels
		// for this screen.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
		imageView.setPadding(padding, padding, padding, padding);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if(pages[position] != null)
			imageView.setImageDrawable(pages[position]);

		((ViewPager)container).addView(imageView, 0);
		
		return imageView;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		
		// object is the ImageView that instantiateItem returned, so it can be removed directly.
		View view = (View)object;
		((ViewPager) container).removeView(view);
	}
	
	private Drawable[] loadScreenDrawables(Activity activity) {
		
		DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// density is a scale relative to 160 dpi, so density 1.5 gives 240 (DENSITY_HIGH) and 2.0
		// gives 320 (DENSITY_XHIGH).
		int dpi = (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
		
		DeviceInfo deviceInfo = new DeviceInfo(context);
		// Only the code "de" picks the German images; every other code uses the English ones.
		String countryCode = deviceInfo.getCountryCode(context);
		
		//Low density
		if(dpi  <= DisplayMetrics.DENSITY_MEDIUM) {
			// At 160 dpi or below, density 1.0 or less, the small assets are loaded.
			if(countryCode.equals("de")) {
				
				Drawable[] pages = {loadDrawable(context, "de/intro_screen_de_1_small.png"),
					loadDrawable(context, "de/intro_screen_de_2_small.png"),
					loadDrawable(context, "de/intro_screen_de_3_small.png"),
					loadDrawable(context, "de/intro_screen_de_4_small.png")};
			
				return pages;
			}
			else {
				
				Drawable[] pages = {loadDrawable(context, "en/intro_screen_1_small.png"),
						loadDrawable(context, "en/intro_screen_2_small.png"),
						loadDrawable(context, "en/intro_screen_3_small.png"),
						loadDrawable(context, "en/intro_screen_4_small.png")};
				
				return pages;
			}
		
		}
		//Between medium and high density
		if(dpi > DisplayMetrics.DENSITY_MEDIUM && dpi < DisplayMetrics.DENSITY_HIGH) {
			
			// Strictly between 160 and 240, e.g. 213 dpi, the small assets are loaded as well.
			if(countryCode.equals("de")) {
				
				Drawable[] pages = {loadDrawable(context, "de/intro_screen_de_1_small.png"),
					loadDrawable(context, "de/intro_screen_de_2_small.png"),
					loadDrawable(context, "de/intro_screen_de_3_small.png"),
					loadDrawable(context, "de/intro_screen_de_4_small.png")};
			
				return pages;
			}
			else {
				
				Drawable[] pages = {loadDrawable(context, "en/intro_screen_1_small.png"),
						loadDrawable(context, "en/intro_screen_2_small.png"),
						loadDrawable(context, "en/intro_screen_3_small.png"),
						loadDrawable(context, "en/intro_screen_4_small.png")};
				
				return pages;
			}
			
		}
		
		
		// High to extra-high density
		if(dpi >= DisplayMetrics.DENSITY_HIGH && dpi <= DisplayMetrics.DENSITY_XHIGH) {
			
			// From 240 to 320 inclusive the full-size assets are loaded.
			if(countryCode.equals("de")) {
				
				Drawable[] pages = {loadDrawable(context, "de/intro_screen_de_1.png"),
					loadDrawable(context, "de/intro_screen_de_2.png"),
					loadDrawable(context, "de/intro_screen_de_3.png"),
					loadDrawable(context, "de/intro_screen_de_4.png")};
			
				return pages;
			}
			else {
				
				Drawable[] pages = {loadDrawable(context, "en/intro_screen_1.png"),
						loadDrawable(context, "en/intro_screen_2.png"),
						loadDrawable(context, "en/intro_screen_3.png"),
						loadDrawable(context, "en/intro_screen_4.png")};
				
				return pages;
			}
			
		}
		
		//Above extra-high density
		if(dpi > DisplayMetrics.DENSITY_XHIGH) {
			
			// Above 320, e.g. density 3.0 giving 480, the full-size assets are loaded too.
			if(countryCode.equals("de")) {
			
				Drawable[] pages = {loadDrawable(context, "de/intro_screen_de_1.png"),
					loadDrawable(context, "de/intro_screen_de_2.png"),
					loadDrawable(context, "de/intro_screen_de_3.png"),
					loadDrawable(context, "de/intro_screen_de_4.png")};
			
				return pages;
			}
			else {
				
				Drawable[] pages = {loadDrawable(context, "en/intro_screen_1.png"),
						loadDrawable(context, "en/intro_screen_2.png"),
						loadDrawable(context, "en/intro_screen_3.png"),
						loadDrawable(context, "en/intro_screen_4.png")};
				
				return pages;
			}
					
		}
			

		if(countryCode.equals("de")) {
			
			Drawable[] pages = {loadDrawable(context, "de/intro_screen_de_1.png"),
				loadDrawable(context, "de/intro_screen_de_2.png"),
				loadDrawable(context, "de/intro_screen_de_3.png"),
				loadDrawable(context, "de/intro_screen_de_4.png")};
		
			return pages;
		}
		else {
			
			Drawable[] pages = {loadDrawable(context, "en/intro_screen_1.png"),
					loadDrawable(context, "en/intro_screen_2.png"),
					loadDrawable(context, "en/intro_screen_3.png"),
					loadDrawable(context, "en/intro_screen_4.png")};
			
			return pages;
		}
		
	}

}
