/*
 * Keeps the running application object in a static field so other code, such as Fonts, can reach
 * the app's context and assets. It also sends screen views to Google Analytics through one tracker
 * that is built on first use.
 */
package com.dalvanix.sleep.relax.application;

import android.app.Application;

import com.dalvanix.sleep.relax.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: reachable from anywhere through getInstance, and the app's analytics tracker.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the only place the field is set, so getInstance returns null until the
        // application's onCreate has run.
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private synchronized Tracker getGoogleAnalyticsTracker() {
        if (tracker == null) {
            // Built once from the ga_trackingId string; later calls reuse it, and synchronized
            // keeps two threads from both building one.
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return tracker;
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = getGoogleAnalyticsTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
