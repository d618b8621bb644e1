/* Stand-in for the Google Mobile Ads ad listener: callbacks that do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
