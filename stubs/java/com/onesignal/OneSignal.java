/* Stand-in for the OneSignal push SDK: its set-up calls, which register for nothing. */
package com.onesignal;

import android.content.Context;

public class OneSignal {

	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static class Builder {

		/** Ends the set-up. */
		public void init() {
		}
	}
}
