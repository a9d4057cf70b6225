package com.dalvanix.sleep.relax.Keys;

public class KeysBoolean {

    /**
     * Lets HomeResources show an interstitial on every 14th page change, unless the app is bought.
     */
    public static boolean enableAds = true;

}
