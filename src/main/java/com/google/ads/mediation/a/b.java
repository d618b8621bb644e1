/*
 * Relays banner ad events from an AdListener to the MediationBannerListener given at construction,
 * passing the adapter with each call. Both references are final, so one instance serves a single
 * adapter and listener pair. Only its b() makes two listener calls, e and then b, in that order.
 */
package com.google.ads.mediation.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * Forwards each AdListener callback to the MediationBannerListener, passing the adapter and, for
 * onAdFailedToLoad, the int unchanged.
 */
final class b extends AdListener {
    private final a adapter;
    private final MediationBannerListener listener;

    public b(a adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a() {
        this.listener.a(this.adapter);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.listener.onAdFailedToLoad(this.adapter, errorCode);
    }

    @Override
    public void b() {
        this.listener.e(this.adapter);
        this.listener.b(this.adapter);
    }

    @Override
    public void c() {
        this.listener.c(this.adapter);
    }

    @Override
    public void d() {
        this.listener.d(this.adapter);
    }
}
