/*
 * Stand-in for the Google Mobile Ads API, which no registry here serves: only the members that
 * the app calls. There is no ad network; see InterstitialAd and AdView for what a load does.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner that stays empty: a load finishes later on the main thread and tells the listener. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
