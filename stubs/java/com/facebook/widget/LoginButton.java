/*
 * Stand-in for the Facebook SDK 3.x LoginButton: a click opens the active Session at once (its
 * status callbacks hear of it), reports the user info, then runs the app's own click listener.
 * In an Activity it also starts the login screen for a result, as the SDK does (see LoginActivity).
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;
	private OnClickListener listener;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Session.getActiveSession() == null)
					Session.setActiveSession(new Session(getContext()));
				Session.getActiveSession().openForRead(null);
				if (getContext() instanceof Activity)
					((Activity) getContext()).startActivityForResult(new Intent(getContext(), LoginActivity.class), 64206);
				// Always hands over null; the SDK passes the fetched user, and null only when
				// signed out.
				if (userInfoChangedCallback != null)
					userInfoChangedCallback.onUserInfoFetched(null);
				if (listener != null)
					listener.onClick(v);
			}
		});
	}

	/**
	 * Permissions are ignored; the SDK asks for them at login.
	 */
	public void setReadPermissions(List<String> permissions) {
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		listener = l;
	}
}
