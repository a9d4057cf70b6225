package com.dalvanix.sleep.relax.ratioresolver;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from a width given on the design screen, DESIGN_SCREEN_WIDTH pixels wide, in
 * proportion to this screen's width.
 */
public class CustomViewHandler {

    private static final int DESIGN_SCREEN_WIDTH = 1440;

    private View view;

    public CustomViewHandler(View view) {
        this.view = view;
    }

    public void setWidth(int designWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = designWidth * view.getResources().getDisplayMetrics().widthPixels / DESIGN_SCREEN_WIDTH;
        view.setLayoutParams(params);
    }
}
