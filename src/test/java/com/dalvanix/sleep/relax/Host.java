package com.dalvanix.sleep.relax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.dalvanix.sleep.relax.services.SoundService;
import com.dalvanix.sleep.relax.ui.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part, which Robolectric leaves to the host: media info for every sound MediaPlayer
 * opens, and the sound service bound as Android binds it.
 */
public class Host {

    public static ActivityController<HomeActivity> startHome() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application application = RuntimeEnvironment.getApplication();
        SoundService service = Robolectric.setupService(SoundService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SoundService.class), service.onBind(null));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
