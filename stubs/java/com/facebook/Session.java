/* Stand-in for the Facebook SDK 3.x Session: no one is signed in for real; opening succeeds at once. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Session {

	private static Session active;

	/** Where Requests of this session look up the Graph address. */
	final Context context;
	private SessionState state = SessionState.CREATED;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback statusCallback) {
			callback = statusCallback;
			return this;
		}
	}

	public Session(Context ctx) {
		context = ctx;
	}

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	/** Nothing is cached, so there is nothing to restore. */
	public static Session restoreSession(Context ctx, TokenCachingStrategy cachingStrategy,
			StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static void saveSession(Session session, Bundle bundle) {
	}

	/**
	 * allowLoginUI is ignored and an open session always comes back; without login UI the SDK
	 * opens only from a cached token and otherwise returns null.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	/** Opens at once and tells the request's and the added callbacks; a null request is allowed. */
	public void openForRead(OpenRequest openRequest) {
		state = SessionState.OPENED;
		if (openRequest != null && openRequest.callback != null)
			openRequest.callback.call(this, state, null);
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, state, null);
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		// Always false; the SDK's is true in its closed states.
		return false;
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}
}
