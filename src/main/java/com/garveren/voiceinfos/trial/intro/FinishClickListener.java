/*
 * Click handler that forwards any click on its view to finish on the slider it was built with.
 */
package com.garveren.voiceinfos.trial.intro;

import android.view.View;

class FinishClickListener implements View.OnClickListener  {
	
	final SliderClass slider;

	FinishClickListener(SliderClass sliderClass) {
		slider = sliderClass;
	}

	@Override
	public void onClick(View view) {
		slider.finish();
	}

}
