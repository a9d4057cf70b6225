package com.dalvanix.sleep.relax.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurs a bitmap in plain Java: a box blur across the rows and then the columns of a copy scaled
 * down to BITMAP_SCALE, which the drawable stretches back to the view's size.
 */
public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.25f;
    private static final int BLUR_RADIUS = 4;

    public static Drawable blur(Context context, Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);

        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs the rows and writes them as columns, so two passes blur both directions
        // and turn the image back.
        blurRowsAndTranspose(pixels, transposed, width, height);
        blurRowsAndTranspose(transposed, pixels, height, width);

        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(context.getResources(), blurred);
    }

    private static void blurRowsAndTranspose(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int i = Math.max(0, x - BLUR_RADIUS); i <= Math.min(width - 1, x + BLUR_RADIUS); i++) {
                    int color = in[y * width + i];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[x * height + y] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
