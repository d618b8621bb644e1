/* Stand-in for the Google Mobile Ads banner mediation listener: the callbacks it declares. */
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.a.a;

public interface MediationBannerListener {

	void a(a adapter);

	void onAdFailedToLoad(a adapter, int errorCode);

	void b(a adapter);

	void c(a adapter);

	void d(a adapter);

	void e(a adapter);
}
