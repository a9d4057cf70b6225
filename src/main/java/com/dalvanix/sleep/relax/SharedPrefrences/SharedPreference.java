/*
 * Stores app settings in Android preferences, one value per file. Each setter opens its named
 * file, puts one key and commits it. The matching getter reads the same file and key and returns a
 * fixed default when nothing is stored. The defaults differ: null for the wallpaper title, 0 for
 * the countdown, custom music and wallpaper sound index, -1 for the grid selection and gallery
 * index, "No Sound" for the gallery name, 100 for the three seek bars, and false for the in-app
 * flag. A setter and its getter must use the same file and key constants.
 */
package com.dalvanix.sleep.relax.SharedPrefrences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each setting is kept in its own private preferences file. The class holds
 * no state, so callers can create a new instance whenever they need one.
 */
public class SharedPreference {

    /**
     * Preference file names. Each one is used by exactly one setter and getter pair below.
     */
    public static final String WallpaperNameSharedPreference = "WallpaperNameSharedPreference";
    public static final String CountDownTimeSharedPreference = "CountDownTimeSharedPreference";
    public static final String GridViewTimeSelectedSharedPreference = "GridViewTimeSelectedSharedPreference";
    public static final String DesireMusicSharedPreference = "DesireMusicSharedPreference";
    public static final String GallMusicSharedPreference = "GallMusicSharedPreference";
    public static final String GallMusicIndexSharedPreference = "GallMusicIndexSharedPreference";
    public static final String WallpaperSeekBarSharedPref = "WallpaperSeekBarSharedPref";
    public static final String DesireSeekBarSharedPref = "DesireSeekBarSharedPref";
    /**
     * The trailing spaces in this name and in the next two are part of the stored file names.
     * Values saved earlier can only be read back with exactly these strings.
     */
    public static final String RainSeekBarSharedPref = "RainSeekBarSharedPref ";
    public static final String MusicPosSharedPref = "MusicPosSharedPref ";
    public static final String InAppSharedPref = "inAppCache ";

    /**
     * Keys within those files. RainSeekBarValue and InAppValue also end in a space, which is part
     * of the stored key.
     */
    public static final String titleValue = "titleValue";
    public static final String itemSelectedValue = "itemSelectedValue";
    public static final String milliSecondValue = "milliSecondValue";
    public static final String desireMusicValue = "desireMusicValue";
    public static final String galleryMusicIndex = "galleryMusicIndex";
    public static final String gallMusicValue = "gallMusicValue";
    public static final String WallpaperSeekBarValue = "WallpaperSeekBarValue";
    public static final String DesireSeekBarValue = "DesireSeekBarValue";
    public static final String RainSeekBarValue = "RainSeekBarValue ";
    public static final String MusicPositionValue = "MusicPositionValue";
    public static final String InAppValue = "inappRefrence ";

    /**
     * Only the wallpaper title methods take an Activity. The others accept any Context.
     */
    public void saveWallpaperTitleName(Activity context, String titletext) {

        SharedPreferences settings = context.getSharedPreferences(WallpaperNameSharedPreference, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putString(titleValue, titletext);

        // commit writes to disk before it returns and blocks the calling thread, so a getter
        // called right after sees the new value. Its boolean result is not checked.
        editor.commit();
    }

    public String getWallpaperTitleValue(Activity context) {

        SharedPreferences settings = context.getSharedPreferences(WallpaperNameSharedPreference, Context.MODE_PRIVATE);
        // Returns null when no title has ever been saved.
        return settings.getString(titleValue, null);
    }

    public void saveMilliSeconds(Context context, long milliSeconds) {

        SharedPreferences settings = context.getSharedPreferences(CountDownTimeSharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putLong(milliSecondValue, milliSeconds);

        editor.commit();
    }

    public long getMilliSecondsValue(Context context) {

        SharedPreferences settings = context.getSharedPreferences(CountDownTimeSharedPreference, Context.MODE_PRIVATE);
        // Returns 0 when no countdown has been stored.
        return settings.getLong(milliSecondValue, 0);
    }

    public void saveSelectedTimeState(Context context, int selectedTime) {

        SharedPreferences settings = context.getSharedPreferences(GridViewTimeSelectedSharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(itemSelectedValue, selectedTime);

        editor.commit();
    }

    public int getSelectedTimeState(Context context) {

        SharedPreferences settings = context.getSharedPreferences(GridViewTimeSelectedSharedPreference, Context.MODE_PRIVATE);
        // -1 stands for no saved choice and cannot clash with a real grid position, which starts
        // at 0.
        return settings.getInt(itemSelectedValue, -1);
    }

    public void setCustomMusicIndex(Context context, int index) {

        SharedPreferences settings = context.getSharedPreferences(DesireMusicSharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(desireMusicValue, index);

        editor.commit();
    }

    public int getCustomMusicIndex(Context context) {

        SharedPreferences settings = context.getSharedPreferences(DesireMusicSharedPreference, Context.MODE_PRIVATE);
        // Defaults to 0, the first entry of the custom music list.
        return settings.getInt(desireMusicValue, 0);
    }

    public void setGalleryMusicIndex(Context context, int index) {

        SharedPreferences settings = context.getSharedPreferences(GallMusicIndexSharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(galleryMusicIndex, index);

        editor.commit();
    }

    public int getGalleryMusicIndex(Context context) {

        SharedPreferences settings = context.getSharedPreferences(GallMusicIndexSharedPreference, Context.MODE_PRIVATE);
        // -1 means no gallery track has been chosen.
        return settings.getInt(galleryMusicIndex, -1);
    }

    public void setGalleryMusicName(Context context, String musicNames) {

        SharedPreferences settings = context.getSharedPreferences(GallMusicSharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString(gallMusicValue, musicNames);

        editor.commit();
    }

    public String getGallMusicName(Context context) {

        SharedPreferences settings = context.getSharedPreferences(GallMusicSharedPreference, Context.MODE_PRIVATE);
        // Unlike the other getters, the default here is display text, "No Sound", and not a marker
        // value.
        return settings.getString(gallMusicValue, "No Sound");
    }

    public void saveWallpaperSeekBar(Context context, int progress) {

        SharedPreferences settings = context.getSharedPreferences(WallpaperSeekBarSharedPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(WallpaperSeekBarValue, progress);

        editor.commit();
    }

    public int getWallpaperSeekBar(Context context) {

        SharedPreferences settings = context.getSharedPreferences(WallpaperSeekBarSharedPref, Context.MODE_PRIVATE);
        // The seek bar getters default to 100 when nothing is saved.
        return settings.getInt(WallpaperSeekBarValue, 100);
    }

    public void saveDesireSeekBar(Context context, int progress) {

        SharedPreferences settings = context.getSharedPreferences(DesireSeekBarSharedPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(DesireSeekBarValue, progress);

        editor.commit();
    }

    public int getDesireSeekBar(Context context) {

        SharedPreferences settings = context.getSharedPreferences(DesireSeekBarSharedPref, Context.MODE_PRIVATE);
        return settings.getInt(DesireSeekBarValue, 100);
    }

    public void saveRainSeekBar(Context context, int progress) {

        SharedPreferences settings = context.getSharedPreferences(RainSeekBarSharedPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(RainSeekBarValue, progress);

        editor.commit();
    }

    public int getRainSeekBar(Context context) {

        SharedPreferences settings = context.getSharedPreferences(RainSeekBarSharedPref, Context.MODE_PRIVATE);
        return settings.getInt(RainSeekBarValue, 100);
    }

    public void setWallpaperSoundIndex(Context context, int index) {

        SharedPreferences settings = context.getSharedPreferences(MusicPosSharedPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(MusicPositionValue, index);

        editor.commit();
    }

    public int getWallpaperSoundIndex(Context context) {

        SharedPreferences settings = context.getSharedPreferences(MusicPosSharedPref, Context.MODE_PRIVATE);
        // Defaults to 0, the first wallpaper sound.
        return settings.getInt(MusicPositionValue, 0);
    }

    public void saveInAppStatus(Context context, boolean status) {

        // Mode 0 is the value of Context.MODE_PRIVATE, so this file is private like the others.
        SharedPreferences settings = context.getSharedPreferences(InAppSharedPref, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(InAppValue, status);

        editor.commit();
    }

    public boolean getInAppStatus(Context context) {

        SharedPreferences settings = context.getSharedPreferences(InAppSharedPref, 0);
        boolean status = settings.getBoolean(InAppValue, false);

        return status;
    }

}
