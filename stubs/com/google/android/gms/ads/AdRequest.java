// Stand-in for Google's Mobile Ads SDK (see InterstitialAd): a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
