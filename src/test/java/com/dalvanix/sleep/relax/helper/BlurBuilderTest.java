/*
 * Checks that BlurBuilder.blur turns an 80 by 80 picture into one 20 pixels wide. Flat regions
 * keep their exact colour. Output row 19 lies in the black-white half split, and row 3 lies just
 * below the top white band. Pixels near the vertical edge on row 19 and on row 3 come out as a
 * mix, with red strictly between 0 and 255.
 */
package com.dalvanix.sleep.relax.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurBuilderTest {

    @Test
    public void blurMixesAcrossAnEdgeInBothDirectionsAndKeepsFlatAreas() {
        int[] pixels = new int[80 * 80];
        // Index n is row-major: n % 80 is the column and n / 80 the row, so n = 650 is column 10,
        // row 8, and stays black.
        for (int n = 0; n < pixels.length; n++) {
            // Black left half, white right half, and a white band across the top.
            pixels[n] = n % 80 >= 40 || n / 80 < 8 ? Color.WHITE : Color.BLACK;
        }
        Bitmap blurred = ((BitmapDrawable) BlurBuilder.blur(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(pixels, 80, 80, Bitmap.Config.ARGB_8888))).getBitmap();

        assertEquals(20, blurred.getWidth());
        assertEquals(Color.BLACK, blurred.getPixel(0, 19));
        assertEquals(Color.WHITE, blurred.getPixel(19, 19));
        int acrossEdge = Color.red(blurred.getPixel(9, 19));
        int belowBand = Color.red(blurred.getPixel(2, 3));
        assertTrue(acrossEdge > 0 && acrossEdge < 255);
        assertTrue(belowBand > 0 && belowBand < 255);
    }
}
