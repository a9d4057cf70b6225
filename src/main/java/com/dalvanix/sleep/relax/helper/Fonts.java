/*
 * Caches the NIRMALAS typeface in a static field and loads it from the application's assets on the
 * first request.
 */
package com.dalvanix.sleep.relax.helper;

import android.graphics.Typeface;

import com.dalvanix.sleep.relax.application.MyApplication;

/**
 * The app's fonts, loaded once from the assets.
 */
public class Fonts {

    private static Typeface NIRMALAS;

    public static Typeface getNIRMALAS() {
        if (NIRMALAS == null) {
            // Needs MyApplication.onCreate to have run before this.
            NIRMALAS = Typeface.createFromAsset(MyApplication.getInstance().getAssets(), "fonts/NIRMALAS.ttf");
        }
        return NIRMALAS;
    }
}
