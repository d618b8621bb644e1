package com.google.ads.mediation.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * Forwards each AdListener callback to the MediationBannerListener, passing field a and, for
 * onAdFailedToLoad, the int unchanged.
 */
final class b extends AdListener {
    private final a a;
    private final MediationBannerListener b;

    public b(a adapter, MediationBannerListener listener) {
        this.a = adapter;
        this.b = listener;
    }

    @Override
    public void a() {
        this.b.a(this.a);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.b.onAdFailedToLoad(this.a, i);
    }

    @Override
    public void b() {
        // Calls e before b on the listener. Changing the order changes the order in which the
        // listener sees them.
        this.b.e(this.a);
        this.b.b(this.a);
    }

    @Override
    public void c() {
        this.b.c(this.a);
    }

    @Override
    public void d() {
        this.b.d(this.a);
    }
}
