package com.dalvanix.sleep.relax.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.dalvanix.sleep.relax.Adapters.TimerGridAdapter;
import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.helper.PermissionHandler;
import com.dalvanix.sleep.relax.models.Timer;
import com.dalvanix.sleep.relax.resources.HomeResources;
import com.dalvanix.sleep.relax.services.SoundService;

/**
 * The home screen. HomeResources drives its views; this activity binds the sound service, fades
 * the controls out when untouched, handles the rain volume slider and runs the sleep timer.
 */
public class HomeActivity extends FragmentActivity implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener {

    static final long FADE_OUT_DELAY = 5000;

    public SoundService soundService;
    public PermissionHandler permissionHandler;
    HomeResources homeResources;
    SharedPreference preference = new SharedPreference();
    Handler handler = new Handler();
    CountDownTimer countDownTimer;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            soundService = ((SoundService.SoundBinder) service).getService();
            soundService.onNotificationPause = new Runnable() {
                @Override
                public void run() {
                    showSoundsStopped();
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            soundService = null;
        }
    };

    private final Runnable fadeOutViews = new Runnable() {
        @Override
        public void run() {
            for (View view : fadingViews()) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, android.R.anim.fade_out));
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        permissionHandler = new PermissionHandler(this);
        homeResources = new HomeResources(this);

        SeekBar seekBar_rainVolume = findViewById(R.id.seekBar_rainVolume);
        seekBar_rainVolume.setProgress(preference.getRainSeekBar(this));
        homeResources.txtView_rainVolume.setText(preference.getRainSeekBar(this) + "");
        seekBar_rainVolume.setOnSeekBarChangeListener(this);
        homeResources.grid_homeactivity_timer.setOnItemClickListener(this);

        bindService(new Intent(this, SoundService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        restartTimerForFadeOutViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeResources.setWakeScreen();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(fadeOutViews);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    private View[] fadingViews() {
        return new View[]{homeResources.frameLayout_topHeading, homeResources.layout_footerPlayPause,
                homeResources.containerWallpaperMusic};
    }

    /**
     * Shows the faded controls again and fades them out after FADE_OUT_DELAY untouched. A view that
     * a panel has hidden (GONE) stays hidden.
     */
    public void restartTimerForFadeOutViews() {
        handler.removeCallbacks(fadeOutViews);
        for (View view : fadingViews()) {
            if (view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        handler.postDelayed(fadeOutViews, FADE_OUT_DELAY);
    }

    /**
     * Touches on the pager go on to it, so it still swipes; the blur layer keeps them from the
     * scene under an open panel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        restartTimerForFadeOutViews();
        return v == homeResources.container_homeactivity_blur;
    }

    /**
     * The paths of the audio files in the device's MediaStore, or null when it gives none.
     */
    public String[] getGalleryMusicNames() {
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String[] paths = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            paths[cursor.getPosition()] = cursor.getString(0);
        }
        cursor.close();
        return paths.length > 0 ? paths : null;
    }

    /**
     * Once the storage permission is granted, opens the gallery list that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHandler.REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            homeResources.onClick(homeResources.linLayout_galleryTab);
        }
    }

    /**
     * The footer's state after every sound has stopped, as the Pause case of HomeResources
     * leaves it.
     */
    void showSoundsStopped() {
        homeResources.txt_homeactivity_footer_play_pause.setText("Play");
        homeResources.img_homeactivity_footer_play_pause.setImageResource(R.drawable.img_play);
        homeResources.imgView_customMusic.setSelected(false);
        homeResources.imgView_wallpaperHelperSound.setSelected(false);
    }

    // Rain volume slider: like the two sliders of HomeResources.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        restartTimerForFadeOutViews();
        soundService.setRainVolume(progress);
        homeResources.txtView_rainVolume.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        preference.saveRainSeekBar(this, seekBar.getProgress());
    }

    /**
     * A pick in the timer grid, such as "15 min" or "1 hour": saves it and its length, then counts
     * that down.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        restartTimerForFadeOutViews();
        String[] time = ((Timer) parent.getItemAtPosition(position)).time.split(" ");
        long minutes = Long.parseLong(time[0]) * (time[1].startsWith("hour") ? 60 : 1);
        preference.saveSelectedTimeState(this, position);
        preference.saveMilliSeconds(this, minutes * DateUtils.MINUTE_IN_MILLIS);
        TimerGridAdapter timerGridAdapter = (TimerGridAdapter) parent.getAdapter();
        timerGridAdapter.setSelectedPosition(position);
        timerGridAdapter.notifyDataSetChanged();
        startCountDown();
    }

    /**
     * Counts the saved length down in txtView_timerCountDown, replacing any earlier countdown. At
     * zero every sound stops.
     */
    void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(preference.getMilliSecondsValue(this), DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                homeResources.txtView_timerCountDown.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                homeResources.txtView_timerCountDown.setText("");
                soundService.stopAllSounds();
                showSoundsStopped();
            }
        }.start();
    }
}
