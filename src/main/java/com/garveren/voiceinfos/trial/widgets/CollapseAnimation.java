/*
 * Slides a view in a LinearLayout in or out by animating its bottom margin from its starting value
 * to a target, requesting a layout on each frame.
 */
package com.garveren.voiceinfos.trial.widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class CollapseAnimation extends Animation
{
    private View view;
    private LinearLayout.LayoutParams layoutParams;
    private int originalMargin;
    private int targetMargin;
    private boolean wasVisible = false;
    private boolean finished = false;
    
    public CollapseAnimation(View view, int duration)
    {
        setDuration(duration);
        this.view = view;
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        wasVisible = view.getVisibility() == View.VISIBLE;
        originalMargin = layoutParams.bottomMargin;
        // A zero margin means the view is showing, so it collapses to minus its height (a height
        // of 120 gives -120); any other margin expands back to 0.
        targetMargin = (originalMargin == 0) ? 0 - view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) 
    {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f)
        {
            layoutParams.bottomMargin = originalMargin + (int) ((targetMargin - originalMargin) * interpolatedTime);
            view.requestLayout();
        }
        else
        {
        	// The end step runs only once; a view that was visible at construction is set GONE
        	// afterwards.
        	if(!finished)
        	{
        		layoutParams.bottomMargin = targetMargin;
        		view.requestLayout();
        	
        		if(wasVisible)
        			view.setVisibility(View.GONE);
        		finished = true;
        	}
        }
    }
}
