package com.dalvanix.sleep.relax;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalvanix.sleep.relax.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens HomeActivity on Robolectric, the host here, and prints what the home screen
 * shows. Not part of the test suite; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void start() {
        HomeActivity home = Host.startHome().get();
        System.out.println("header: " + ((TextView) home.findViewById(R.id.txt_homeactivity_header_bg_name)).getText());
        System.out.println("footer: " + ((TextView) home.findViewById(R.id.txt_homeactivity_footer_play_pause)).getText());
        System.out.println("page: " + ((ViewPager) home.findViewById(R.id.viewpager_homeactivity)).getCurrentItem());
    }
}
