/*
 * Two drawable resource ID tables of eight entries each, music_rain images and background_rain
 * images, with the same numbering at each index 0 to 7.
 */
package com.dalvanix.sleep.relax.Keys;

import com.dalvanix.sleep.relax.R;

public class KeysInteger {

    /**
     * Public and not final, so any code can replace the array or its entries.
     */
    public static int[] wallpaperMusicImages = {R.drawable.music_rain_1,
            R.drawable.music_rain_2, R.drawable.music_rain_3,
            R.drawable.music_rain_4, R.drawable.music_rain_5,
            R.drawable.music_rain_6, R.drawable.music_rain_7,
            R.drawable.music_rain_8};

    public static int[] wallpaper = {R.drawable.background_rain_1,
            R.drawable.background_rain_2, R.drawable.background_rain_3,
            R.drawable.background_rain_4, R.drawable.background_rain_5,
            R.drawable.background_rain_6, R.drawable.background_rain_7,
            R.drawable.background_rain_8};

}
