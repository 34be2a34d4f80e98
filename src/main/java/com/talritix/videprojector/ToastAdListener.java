/*
 * Turns the three ad callbacks into short on-screen messages, each built in its override and shown
 * by showToast with the Context given at construction.
 */
package com.talritix.videprojector;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that shows a short Toast naming each event that reaches it.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
        showToast("Ad loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code is appended as a number, so a code of 3 shows as: Ad failed to load: 3
        showToast("Ad failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        showToast("Ad closed");
    }

    private void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
