// Stand-in for Google's Mobile Ads SDK (see InterstitialAd): the ad events a caller overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
