/*
 * Stand-in for the Google Mobile Ads API, which no registry here serves: only the members that
 * the app calls. There is no ad network; see InterstitialAd and AdView for what a load does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load finishes later on the main thread, so a listener set after loadAd hears onAdLoaded;
 * show() then has no ad to show and tells the listener onAdClosed at once.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
