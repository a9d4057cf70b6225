package com.dalvanix.sleep.relax.Adds;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial for the given ad unit and shows it as soon as it has loaded.
 */
public class InterestialAdHelper {

    private InterstitialAd interstitialAd;

    public InterestialAdHelper(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
