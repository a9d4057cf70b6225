/*
 * Drives the home screen under Robolectric and checks what its SoundService plays: the looping
 * rain of each scene, the helper sound, bundled and gallery music, the three volume sliders, the
 * sleep timer and the playback notification. Each test starts HomeActivity through Host.startHome,
 * reads the service's player fields directly and inspects them through Robolectric's MediaPlayer
 * shadow. A further Host.startHome inside a test stands for the next launch, so assertions on it
 * check what was saved. AudioStore answers media queries in the gallery tests, and its static
 * paths must be set before the provider is registered.
 */
package com.dalvanix.sleep.relax.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvanix.sleep.relax.Host;
import com.dalvanix.sleep.relax.Keys.KeysString;
import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.fragments.RainSoundFragment;
import com.dalvanix.sleep.relax.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    /**
     * Reads a TextView's current text as a plain String so it can be compared with assertEquals.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the player is running, then returns the raw resource it was loaded from, so one
     * call checks both that a sound plays and which one.
     */
    private static int sound(MediaPlayer player) {
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    /**
     * Clicks a row the way a tap would, but with a null view and the position as the id, so it
     * only works with a listener that goes by position.
     */
    private static void tap(HomeActivity home, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) home.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    /**
     * Builds a fresh row through the adapter instead of reading an on-screen child, so the check
     * follows the adapter's current selection even for rows not laid out; a row counts as marked
     * when its imgView_musicSelect tick is visible.
     */
    private static boolean marked(HomeActivity home, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) home.findViewById(listId);
        return list.getAdapter().getView(position, null, list).findViewById(R.id.imgView_musicSelect).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playLoopsTheScenesRainASwipeSwitchesItAndPauseStopsEverySound() {
        HomeActivity home = Host.startHome().get();
        SoundService service = home.soundService;
        home.findViewById(R.id.layout_playPause).performClick();
        assertEquals("Pause", text(home, R.id.txt_homeactivity_footer_play_pause));
        // Pressing play starts the rain of page 0, which is rain_1, set to loop.
        assertEquals(R.raw.rain_1, sound(service.rainPlayer));
        assertTrue(service.rainPlayer.isLooping());

        ((ViewPager) home.findViewById(R.id.viewpager_homeactivity)).setCurrentItem(2);
        // Page 2 gives rain_3: the rain resource follows the zero-based page plus one.
        assertEquals(R.raw.rain_3, sound(service.rainPlayer));

        // The helper is started first so the pause below is seen to stop both players, each left
        // null rather than merely paused.
        home.findViewById(R.id.imgView_wallpaperHelperSound).performClick();
        home.findViewById(R.id.layout_playPause).performClick();
        assertEquals("Play", text(home, R.id.txt_homeactivity_footer_play_pause));
        assertNull(service.rainPlayer);
        assertNull(service.helperPlayer);
    }

    @Test
    public void eachSliderSetsItsVolumeSavesItOnReleaseAndShowsItNextStart() {
        HomeActivity home = Host.startHome().get();
        SoundService service = home.soundService;
        home.findViewById(R.id.layout_playPause).performClick();
        home.findViewById(R.id.imgView_wallpaperHelperSound).performClick();
        // Each row holds a slider id, the label that echoes its value and the progress to set; the
        // three values differ so a mix-up between sliders would show.
        int[][] sliders = {{R.id.seekBar_rainVolume, R.id.txtView_rainVolume, 40},
                {R.id.seekBar_volWallpaperMus, R.id.txtView_volWallpaperMus, 30},
                {R.id.seekBar_volDesMus, R.id.txtView_volDesireMus, 20}};
        for (int[] slider : sliders) {
            SeekBar bar = home.findViewById(slider[0]);
            // setProgress runs the change listener, which updates the label at once; the release
            // that saves the value is fired by hand because a programmatic change involves no
            // touch.
            bar.setProgress(slider[2]);
            assertEquals(slider[2] + "", text(home, slider[1]));
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }
        // A progress of 40 becomes a player volume of 0.4, and 30 gives 0.3 for the helper.
        assertEquals(0.4f, shadowOf(service.rainPlayer).getLeftVolume(), 0.001f);
        assertEquals(0.3f, shadowOf(service.helperPlayer).getLeftVolume(), 0.001f);

        // A second start must read the saved values back into both the sliders and their labels.
        HomeActivity next = Host.startHome().get();
        for (int[] slider : sliders) {
            SeekBar bar = next.findViewById(slider[0]);
            assertEquals(slider[2], bar.getProgress());
            assertEquals(slider[2] + "", text(next, slider[1]));
            // A touch that moves nothing keeps the saved volume.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }
        // Rain started from the new activity picks up the saved 40 as volume 0.4.
        next.findViewById(R.id.layout_playPause).performClick();
        assertEquals(0.4f, shadowOf(next.soundService.rainPlayer).getLeftVolume(), 0.001f);
        // A third start shows that the bare touches above left the saved values as they were.
        HomeActivity third = Host.startHome().get();
        for (int[] slider : sliders) {
            assertEquals(slider[2], ((SeekBar) third.findViewById(slider[0])).getProgress());
        }
    }

    @Test
    public void theHelperIconTogglesTheMarkedSoundWhichFollowsThePageAndTheListPlaysATappedOne() {
        HomeActivity home = Host.startHome().get();
        SoundService service = home.soundService;
        ImageView icon = home.findViewById(R.id.imgView_wallpaperHelperSound);
        icon.performClick();
        // The first tap on the icon plays the helper of page 0; a swipe to page 1 switches it to
        // helper_2 while it plays, and a second tap stops it.
        assertEquals(R.raw.helper_1, sound(service.helperPlayer));
        ((ViewPager) home.findViewById(R.id.viewpager_homeactivity)).setCurrentItem(1);
        assertEquals(R.raw.helper_2, sound(service.helperPlayer));
        icon.performClick();
        assertNull(service.helperPlayer);

        // Opening the music panel and then its helper tab lists the 8 helper sounds.
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        home.findViewById(R.id.txt_sounds_screen_helper_sounds).performClick();
        assertEquals(8, ((AdapterView<?>) home.findViewById(R.id.listView_wallpaperMusic)).getCount());
        // Row 4 plays helper_5, lights the icon, marks that row and shows its name, entry 4 of
        // wallpaperMusicsNames.
        tap(home, R.id.listView_wallpaperMusic, 4);
        assertEquals(R.raw.helper_5, sound(service.helperPlayer));
        assertTrue(icon.isSelected());
        assertTrue(marked(home, R.id.listView_wallpaperMusic, 4));
        assertEquals(home.getResources().getStringArray(R.array.wallpaperMusicsNames)[4],
                text(home, R.id.txtView_wallpaperHelperSound));
    }

    /**
     * Finds the current page's fragment by the android:switcher:<pager id>:<page> tag it was added
     * under and returns its root background, which the music panel swaps for a blurred image.
     */
    private static Drawable scene(HomeActivity home) {
        int page = ((ViewPager) home.findViewById(R.id.viewpager_homeactivity)).getCurrentItem();
        return ((RainSoundFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_homeactivity + ":" + page)).rootView.getBackground();
    }

    @Test
    public void theMusicPanelBlursTheScenePlaysTheTappedTrackAndKeepsIt() {
        HomeActivity home = Host.startHome().get();
        SoundService service = home.soundService;
        // Drawables are compared by ConstantState: a different state means a new image, and the
        // same state after closing means the original background came back.
        Drawable sharp = scene(home);
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        assertEquals("Music", text(home, R.id.txt_homeactivity_header_bg_name));
        assertNotEquals(sharp.getConstantState(), scene(home).getConstantState());
        // Row 0 is marked before anything has been picked.
        assertTrue(marked(home, R.id.listView_customeMusic, 0));

        tap(home, R.id.listView_customeMusic, 1);
        assertEquals(R.raw.custom_2, sound(service.customPlayer));
        assertTrue(marked(home, R.id.listView_customeMusic, 1));
        assertFalse(marked(home, R.id.listView_customeMusic, 0));
        ((SeekBar) home.findViewById(R.id.seekBar_volDesMus)).setProgress(50);
        assertEquals(0.5f, shadowOf(service.customPlayer).getLeftVolume(), 0.001f);

        // The music icon toggles the last tapped track: off, then custom_2 again.
        home.findViewById(R.id.imgView_customMusic).performClick();
        assertNull(service.customPlayer);
        home.findViewById(R.id.imgView_customMusic).performClick();
        assertEquals(R.raw.custom_2, sound(service.customPlayer));

        // Clicking the footer again closes the panel, bringing back the scene's name and its sharp
        // background.
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        assertEquals(home.getResources().getStringArray(R.array.wallpapers_name)[0],
                text(home, R.id.txt_homeactivity_header_bg_name));
        assertEquals(sharp.getConstantState(), scene(home).getConstantState());

        // The next start still marks row 1, so the tapped track was saved.
        HomeActivity next = Host.startHome().get();
        next.findViewById(R.id.linLayout_footerMusic).performClick();
        assertTrue(marked(next, R.id.listView_customeMusic, 1));
    }

    /**
     * The device's MediaStore, with the audio files that a test puts in it.
     */
    public static class AudioStore extends ContentProvider {
        /**
         * Shared by every test in this class and read on each query; a test sets it before
         * registering the provider so that the activity sees those files.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row carries only the path, so the cursor fits just a one-column projection;
            // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from
            // the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void theGalleryTabListsTheDevicesAudioAndPlaysAndKeepsATappedFile() {
        AudioStore.paths = new String[]{"/sdcard/Music/first.mp3", "/sdcard/Music/second.mp3"};
        // Registers AudioStore under the MediaStore authority, so the activity's media queries
        // return the two paths above.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        // Granting read access up front lets the gallery tab list files without a permission
        // prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Host.startHome().get();
        SoundService service = home.soundService;
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        home.findViewById(R.id.linLayout_galleryTab).performClick();
        AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.listView_galleryMusic);
        assertTrue(gallery.isShown());
        // The row shows the file's name without its folder.
        assertEquals("second.mp3", ((TextView) gallery.getAdapter().getView(1, null, gallery)
                .findViewById(R.id.txtView_customMusicName)).getText().toString());

        tap(home, R.id.listView_galleryMusic, 1);
        assertTrue(service.galleryPlayer.isPlaying());
        // The gallery player is given a file Uri built from the stored path, and that full path is
        // what preferences keep.
        assertEquals(Uri.fromFile(new File(AudioStore.paths[1])), shadowOf(service.galleryPlayer).getSourceUri());
        assertTrue(marked(home, R.id.listView_galleryMusic, 1));
        // Picking a gallery file clears the mark on bundled row 0.
        assertFalse(marked(home, R.id.listView_customeMusic, 0));
        assertEquals(AudioStore.paths[1], new SharedPreference().getGallMusicName(home));
        assertEquals("second.mp3", text(home, R.id.txtView_customMusic));

        // With the custom index at -1, the music icon toggles the saved gallery file.
        home.findViewById(R.id.imgView_customMusic).performClick();
        assertNull(service.galleryPlayer);
        home.findViewById(R.id.imgView_customMusic).performClick();
        assertEquals(Uri.fromFile(new File(AudioStore.paths[1])), shadowOf(service.galleryPlayer).getSourceUri());
        // A fresh start still shows the gallery file's name.
        assertEquals("second.mp3", text(Host.startHome().get(), R.id.txtView_customMusic));
    }

    @Test
    public void theGalleryTabAsksForPermissionAndSaysWhenThePhoneHasNoSongs() {
        // An empty store makes every media query return no rows.
        AudioStore.paths = new String[]{};
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        HomeActivity home = Host.startHome().get();
        home.findViewById(R.id.linLayout_footerMusic).performClick();
        home.findViewById(R.id.linLayout_galleryTab).performClick();
        // Without a grant, opening the tab first asks for READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer the request itself, so the test grants the permission and
        // calls the result callback with the same request code; the empty store then yields the
        // toast.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("No Songs Available In Phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedTimerCountsDownAndStopsEverySoundAtZero() {
        HomeActivity home = Host.startHome().get();
        home.findViewById(R.id.layout_playPause).performClick();
        home.findViewById(R.id.linLayout_footerTimer).performClick();
        assertEquals("Timer", text(home, R.id.txt_homeactivity_header_bg_name));
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.grid_homeactivity_timer);
        // The grid has one cell per entry of the Time array.
        assertEquals(home.getResources().getStringArray(R.array.Time).length, grid.getCount());

        // Cell 3 is the 60 minute choice and cell 0 the 15 minute one; idling the main looper runs
        // work posted to the main thread so the label is filled in.
        tap(home, R.id.grid_homeactivity_timer, 3);
        ShadowLooper.idleMainLooper();
        assertEquals("60:00", text(home, R.id.txtView_timerCountDown));
        // A new pick replaces the running countdown.
        tap(home, R.id.grid_homeactivity_timer, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("15:00", text(home, R.id.txtView_timerCountDown));
        assertTrue(marked(home, R.id.grid_homeactivity_timer, 0));
        assertFalse(marked(home, R.id.grid_homeactivity_timer, 3));
        // One minute later the label reads 14:00 and the rain is still on.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("14:00", text(home, R.id.txtView_timerCountDown));
        assertTrue(home.soundService.rainPlayer.isPlaying());

        // Fifteen more minutes outlast the remaining 14:00, so the timer has fired: the rain
        // player is released, the footer is back to Play and the label is emptied.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertNull(home.soundService.rainPlayer);
        assertEquals("Play", text(home, R.id.txt_homeactivity_footer_play_pause));
        assertEquals("", text(home, R.id.txtView_timerCountDown));
    }

    @Test
    public void theNotificationCarriesTitleAndSubTextAndItsPauseStopsEverySound() {
        HomeActivity home = Host.startHome().get();
        home.findViewById(R.id.layout_playPause).performClick();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pressing play posts the playback notification, the first one the manager holds.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(KeysString.notificationTitle, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(KeysString.notificationSubText, notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        // Tapping the notification body opens HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Android hands the Pause action's intent to the running service.
        home.soundService.onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 1);
        assertNull(home.soundService.rainPlayer);
        assertEquals("Play", text(home, R.id.txt_homeactivity_footer_play_pause));
        // After the Pause action the notification is removed as well.
        assertEquals(0, shadowOf(manager).size());
    }
}
