/*
 * Stand-in for the Google Mobile Ads API, which no registry here serves: only the members that
 * the app calls. There is no ad network; see InterstitialAd and AdView for what a load does.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
