/*
 * Relays interstitial ad events. The adapter and MediationInterstitialListener are fixed at
 * construction, and each override makes exactly one listener call with that adapter, keeping no
 * state between calls. Unlike the banner relay in b, its b() calls only listener.b.
 */
package com.google.ads.mediation.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * Forwards each AdListener callback one-to-one to the same-named MediationInterstitialListener
 * method, passing the adapter and the int of onAdFailedToLoad.
 */
final class c extends AdListener {
    private final a adapter;
    private final MediationInterstitialListener listener;

    public c(a adapter, MediationInterstitialListener listener) {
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
