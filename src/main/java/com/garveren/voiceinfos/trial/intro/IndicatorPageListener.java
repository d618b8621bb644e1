/*
 * Keeps the slider's four page indicator images in step with the selected pager page. On each
 * selection exactly one indicator gets the filled drawable and the other three get the empty one.
 * The scroll callbacks are left empty, so the indicators change only once a page is selected, not
 * while the user drags between pages.
 */
package com.garveren.voiceinfos.trial.intro;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garveren.voiceinfos.trial.R;

class IndicatorPageListener implements OnPageChangeListener {
	
	final SliderClass slider;
	
	IndicatorPageListener(SliderClass sliderClass) {
		slider = sliderClass;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions 0 to 3 map to indicator1 to indicator4. Any other position leaves all four
		// images as they were, so a pager with more than four pages would keep the last highlight.
		if (position == 0) {
			// Each branch sets all four images, not just the old and new ones, so the result does
			// not depend on which page was selected before.
			slider.indicator1.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator));
			slider.indicator2.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator3.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator4.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
		} else if (position == 1) {
			slider.indicator1.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator2.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator));
			slider.indicator3.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator4.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
		} else if (position == 2) {
			slider.indicator1.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator2.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator3.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator));
			slider.indicator4.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
		} else if (position == 3) {
			slider.indicator1.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator2.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator3.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator_empty));
			slider.indicator4.setImageDrawable(slider.getResources().getDrawable(R.drawable.intro_page_indicator));
		}	
	}

}
