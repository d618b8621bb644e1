package com.google.ads.mediation.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * Forwards each AdListener callback one-to-one to the same-named MediationInterstitialListener
 * method, passing field a and the int of onAdFailedToLoad.
 */
final class c extends AdListener {
    private final a a;
    private final MediationInterstitialListener b;

    public c(a adapter, MediationInterstitialListener listener) {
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
