package com.dalvanix.sleep.relax.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page out as it moves away from the centre: fully shown at position 0, gone at -1 and 1.
 */
public class FadingTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
