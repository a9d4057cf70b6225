/*
 * Exercises HomeActivity's own behaviour under Robolectric: the scene pager and what it restores
 * on the next start, the analytics screen hits and interstitial ads that swipes trigger, the
 * fading of idle controls, the keep-screen-on setting and the more-apps link. Analytics and ads
 * are observed through ShadowLog, because the Tracker and InterstitialAd classes in this program
 * only log, under the tags Tracker and InterstitialAd.
 */
package com.dalvanix.sleep.relax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.view.View;

import com.dalvanix.sleep.relax.Host;
import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.resources.HomeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsTheSavedSceneAndSwipesAreFollowedTrackedAndRestored() {
        HomeActivity home = Host.startHome().get();
        HomeResources views = home.homeResources;
        String[] scenes = home.getResources().getStringArray(R.array.wallpapers_name);
        String[] helpers = home.getResources().getStringArray(R.array.wallpaperMusicsNames);
        assertEquals(scenes[0], views.txt_homeactivity_header_bg_name.getText().toString());
        assertEquals(helpers[0], views.txtView_wallpaperHelperSound.getText().toString());
        // A first start shows scene 0 with its helper's name, a helper volume label of 100, the
        // new badge on the more-apps icon and a running tutorial animation.
        assertEquals("100", views.txtView_volWallpaperMus.getText().toString());
        assertEquals(View.VISIBLE, views.img_ninja_shop_new_status.getVisibility());
        assertNotNull(views.container_homeactivity_tutorial.getAnimation());

        views.viewpager_homeactivity.setCurrentItem(3);
        assertEquals(scenes[3], views.txt_homeactivity_header_bg_name.getText().toString());
        assertEquals(helpers[3], views.txtView_wallpaperHelperSound.getText().toString());
        // The swipe sends a screen hit; Tracker logs its id, the hit type and the screen name, so
        // the message ends with screenview: and the scene's name.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("screenview: " + scenes[3]));

        // The next start opens on page 3 again.
        HomeResources next = Host.startHome().get().homeResources;
        assertEquals(3, next.viewpager_homeactivity.getCurrentItem());
        assertEquals(scenes[3], next.txt_homeactivity_header_bg_name.getText().toString());
        assertEquals(helpers[3], next.txtView_wallpaperHelperSound.getText().toString());
    }

    /**
     * Advances the pager one page at a time, wrapping from page 7 back to 0. It then idles the
     * main looper so the load that InterstitialAd.loadAd posts reaches its listener. It returns
     * how many times InterstitialAd.show has logged so far in this test.
     */
    private int swipe(HomeActivity home, int times) {
        for (int n = 0; n < times; n++) {
            home.homeResources.viewpager_homeactivity.setCurrentItem((home.homeResources.viewpager_homeactivity.getCurrentItem() + 1) % 8);
        }
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void theFifthChangeThenEveryFourteenthShowsAnAdUnlessTheAppIsBought() {
        HomeActivity home = Host.startHome().get();
        // Counts are cumulative: changes 1 to 4 show nothing, change 5 shows the first ad, changes
        // 6 to 18 none, and change 19, fourteen after the fifth, the second.
        assertEquals(0, swipe(home, 4));
        assertEquals(1, swipe(home, 1));
        assertEquals(1, swipe(home, 13));
        assertEquals(2, swipe(home, 1));

        // Once the in-app purchase is saved, thirty more changes add no ad.
        new SharedPreference().saveInAppStatus(home, true);
        assertEquals(2, swipe(home, 30));
    }

    @Test
    public void untouchedControlsFadeAndATouchBringsThemBack() {
        HomeActivity home = Host.startHome().get();
        HomeResources views = home.homeResources;
        View[] fading = {views.frameLayout_topHeading, views.layout_footerPlayPause, views.containerWallpaperMusic};
        // After FADE_OUT_DELAY milliseconds without a touch, the header, the play footer and the
        // helper row are all invisible.
        ShadowLooper.idleMainLooper(HomeActivity.FADE_OUT_DELAY, TimeUnit.MILLISECONDS);
        for (View view : fading) {
            assertEquals(View.INVISIBLE, view.getVisibility());
        }

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the pager shows all three again.
        views.viewpager_homeactivity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (View view : fading) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }

        // The helper row that an open panel hides stays hidden through the fade and the next touch.
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        ShadowLooper.idleMainLooper(HomeActivity.FADE_OUT_DELAY, TimeUnit.MILLISECONDS);
        views.container_homeactivity_blur.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, views.frameLayout_topHeading.getVisibility());
        // GONE, not INVISIBLE: the touch restores the header yet leaves the row the open panel
        // hid.
        assertEquals(View.GONE, views.containerWallpaperMusic.getVisibility());
    }

    @Test
    public void theSettingsSwitchKeepsTheScreenOn() {
        ActivityController<HomeActivity> controller = Host.startHome();
        HomeActivity home = controller.get();
        // The settings icon starts SettingsActivity, which is then built from that same intent.
        home.findViewById(R.id.img_settings).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        CheckBoxPreference wake = (CheckBoxPreference) settings.findPreference("prefWakeScreen");
        wake.setChecked(true);
        // Pausing and resuming the home activity lets it pick up the changed preference.
        controller.pause().resume();
        assertTrue(home.homeResources.viewpager_homeactivity.getKeepScreenOn());

        wake.setChecked(false);
        controller.pause().resume();
        assertFalse(home.homeResources.viewpager_homeactivity.getKeepScreenOn());
    }

    @Test
    public void moreAppsOpensAStorePageAndClearsTheNewLabel() {
        HomeActivity home = Host.startHome().get();
        home.findViewById(R.id.img_ninja_shop).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), started.getComponent().getClassName());

        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, started).setup().get();
        String[] packages = moreApps.getResources().getStringArray(R.array.moreAppsPackages);
        assertEquals(packages.length, moreApps.getListAdapter().getCount());
        // Row 1 opens the market page of the second package in moreAppsPackages.
        moreApps.getListView().performItemClick(null, 1, 1);
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + packages[1]), store.getData());

        // The visit to more apps is remembered: the next start hides the new badge.
        assertEquals(View.GONE, Host.startHome().get().homeResources.img_ninja_shop_new_status.getVisibility());
    }
}
