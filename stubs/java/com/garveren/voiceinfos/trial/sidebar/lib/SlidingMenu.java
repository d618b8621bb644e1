/* Stand-in for the sliding menu library (working replacement): a menu that slides in from the
 * left or right over the activity's content. */
package com.garveren.voiceinfos.trial.sidebar.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Takes the activity's content view in and lays the menu over it, hidden off its side until
 * opened. Touch modes while closed: 0 a swipe from the menu's edge opens it, 1 a swipe anywhere
 * does, 2 none does. While open, a swipe towards the menu's side or a tap outside it closes it,
 * and no other menu takes the gesture.
 */
public class SlidingMenu extends FrameLayout {

	private View menu;
	private SidebarListener listener;
	private int touchMode, side, width;
	private boolean fade, showing, closeOnUp;
	private float downEdge, downY;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Sets the touch mode: 0 margin, 1 fullscreen, 2 none. */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/** Sets the side: 0 left, 1 right. Called before setBehindWidthRes. */
	public void setMode(int side) {
		// Anything but 0 acts as right; the library's 2 shows menus on both sides, which has no
		// counterpart here.
		this.side = side;
	}

	/** Moves the activity's content view into this layout, which takes its place (the slide mode
	 * is always content). */
	public void attachToActivity(Activity activity, int slideMode) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		root.removeView(content);
		addView(content);
		root.addView(this);
	}

	/** Inflates the menu layout over the content. */
	public void setMenu(int layoutRes) {
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		// Taps on the menu's empty parts must not reach the content below it.
		menu.setClickable(true);
		menu.setVisibility(INVISIBLE);
		addView(menu);
	}

	/** Turns fading the menu in and out on or off. */
	public void setFadeEnabled(boolean fade) {
		this.fade = fade;
	}

	/** Sets the menu width from a dimen resource. */
	public void setBehindWidthRes(int dimenRes) {
		// Needs setMenu to have run first, since menu is used below; the library takes the width
		// in either order.
		width = getResources().getDimensionPixelSize(dimenRes);
		menu.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT,
				side == 0 ? Gravity.LEFT : Gravity.RIGHT));
		if (!showing)
			menu.setTranslationX(side == 0 ? -width : width);
	}

	public boolean isMenuShowing() {
		return showing;
	}

	/** Opens the menu if closed, else closes it and tells the listener. */
	public void toggle() {
		showing = !showing;
		if (showing) {
			if (menu.getVisibility() != VISIBLE)
				menu.setAlpha(fade ? 0 : 1);
			menu.setVisibility(VISIBLE);
		} else if (listener != null) {
			listener.onSidebarClosed();
		}
		menu.animate().translationX(showing ? 0 : side == 0 ? -width : width)
				.alpha(showing || !fade ? 1 : 0)
				.withEndAction(showing ? null : () -> menu.setVisibility(INVISIBLE));
	}

	public void setOnClosedListener(SidebarListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipe(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Keeps the gesture when a swipe could open the menu, so its moves come here.
		return swipe(event) | touchMode != 2;
	}

	/** Follows a gesture; returns true once it is this menu's to handle. */
	private boolean swipe(MotionEvent event) {
		// Distance from the menu's side of the screen.
		float edge = side == 0 ? event.getX() : getWidth() - event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downEdge = edge;
			downY = event.getY();
			closeOnUp = showing && edge > width;
			if (showing)
				getParent().requestDisallowInterceptTouchEvent(true);
			return closeOnUp;
		case MotionEvent.ACTION_MOVE:
			float dx = edge - downEdge;
			if (showing && -dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& -dx > Math.abs(event.getY() - downY)) {
				closeOnUp = false;
				toggle();
				return true;
			}
			if (!showing && touchMode != 2 && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& dx > Math.abs(event.getY() - downY) && (touchMode == 1
					|| downEdge < 48 * getResources().getDisplayMetrics().density)) {
				toggle();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (closeOnUp) {
				closeOnUp = false;
				toggle();
				return true;
			}
		}
		return false;
	}
}
