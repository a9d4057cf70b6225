/*
 * Each of the four sound slots keeps one MediaPlayer field, which is null while that sound is off.
 * Every start goes through replace, which releases the slot's old player before looping the new
 * one. Every stop goes through release, which returns null so the caller clears the field in one
 * assignment. stopAllSounds empties all four slots and removes the notification that
 * showPauseSoundNotification posts, and both use NOTIFICATION_ID. The notification's Pause returns
 * here as an ACTION_PAUSE intent.
 */
package com.dalvanix.sleep.relax.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dalvanix.sleep.relax.Keys.KeysString;
import com.dalvanix.sleep.relax.R;
import com.dalvanix.sleep.relax.SharedPrefrences.SharedPreference;
import com.dalvanix.sleep.relax.ui.HomeActivity;

import java.io.File;

/**
 * Plays the looping sounds of the home screen, one player each: the scene's rain, a helper sound,
 * a custom track and a gallery file. Volumes are seek bar values from 0 to 100. HomeActivity binds
 * it; the notification's Pause reaches it through onStartCommand.
 */
public class SoundService extends Service {

    /**
     * Matched in onStartCommand against the action of the intent that the notification's Pause
     * sends.
     */
    static final String ACTION_PAUSE = "com.dalvanix.sleep.relax.action.PAUSE";
    static final String CHANNEL_ID = "sounds";
    static final int NOTIFICATION_ID = 1;

    /**
     * Indexed by page in startSoundPlayer, so the page must be 0 to 7.
     */
    static final int[] rainSounds = {R.raw.rain_1, R.raw.rain_2, R.raw.rain_3, R.raw.rain_4,
            R.raw.rain_5, R.raw.rain_6, R.raw.rain_7, R.raw.rain_8};
    /**
     * Indexed by n in startHelperSound, which must be 0 to 7.
     */
    static final int[] helperSounds = {R.raw.helper_1, R.raw.helper_2, R.raw.helper_3, R.raw.helper_4,
            R.raw.helper_5, R.raw.helper_6, R.raw.helper_7, R.raw.helper_8};
    /**
     * Indexed by n in startCustomMusic, which must be 0 to 2.
     */
    static final int[] customSounds = {R.raw.custom_1, R.raw.custom_2, R.raw.custom_3};

    MediaPlayer rainPlayer, helperPlayer, customPlayer, galleryPlayer;
    SharedPreference preference = new SharedPreference();

    /**
     * Run after the notification's Pause has stopped every sound, so the home screen can show it.
     */
    public Runnable onNotificationPause;

    /**
     * Hands bound clients this service object itself, so callers in the same process call its
     * methods directly.
     */
    public class SoundBinder extends Binder {
        public SoundService getService() {
            return SoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SoundBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is checked for null before its action is read.
        if (intent != null && ACTION_PAUSE.equals(intent.getAction())) {
            stopAllSounds();
            if (onNotificationPause != null) {
                // onStartCommand runs on the main thread, so the callback may update views.
                onNotificationPause.run();
            }
        }
        // The system won't recreate the service after killing it only to redeliver this command.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopAllSounds();
        super.onDestroy();
    }

    /**
     * Releases the old player and loops the new one at the given volume. A sound that can't be
     * opened leaves the player empty.
     */
    private MediaPlayer replace(MediaPlayer oldPlayer, MediaPlayer newPlayer, int volume) {
        // The old player is released first, so two sounds never play in the same slot.
        release(oldPlayer);
        // MediaPlayer.create returns null when the sound can't be prepared, and the slot then
        // stays empty.
        if (newPlayer != null) {
            newPlayer.setLooping(true);
            setVolume(newPlayer, volume);
            newPlayer.start();
        }
        return newPlayer;
    }

    private MediaPlayer release(MediaPlayer player) {
        if (player != null) {
            player.stop();
            player.release();
        }
        // For example, helperPlayer = release(helperPlayer) stops, frees and clears the slot.
        return null;
    }

    private void setVolume(MediaPlayer player, int volume) {
        if (player != null) {
            // Maps the 0 to 100 seek value onto MediaPlayer's 0.0 to 1.0 scale for each channel,
            // so 50 gives 0.5f left and right.
            player.setVolume(volume / 100f, volume / 100f);
        }
    }

    public void startSoundPlayer(int page) {
        rainPlayer = replace(rainPlayer, MediaPlayer.create(this, rainSounds[page]), preference.getRainSeekBar(this));
    }

    public void setRainVolume(int volume) {
        setVolume(rainPlayer, volume);
    }

    public void startHelperSound(int n) {
        helperPlayer = replace(helperPlayer, MediaPlayer.create(this, helperSounds[n]), preference.getWallpaperSeekBar(this));
    }

    public void stopHelperSound() {
        helperPlayer = release(helperPlayer);
    }

    public void setHelperSoundVolume(int volume) {
        setVolume(helperPlayer, volume);
    }

    /**
     * A custom track and a gallery file share the music slot: starting one stops the other.
     */
    public void startCustomMusic(int n) {
        // The gallery sound is stopped before the custom track starts, so the shared slot never
        // plays both.
        stopGallerySound();
        customPlayer = replace(customPlayer, MediaPlayer.create(this, customSounds[n]), preference.getDesireSeekBar(this));
    }

    public void stopCustomMusic() {
        customPlayer = release(customPlayer);
    }

    public void setCustomMusicVolume(int volume) {
        setVolume(customPlayer, volume);
    }

    public void startGalleryPlayer(String path) {
        stopCustomMusic();
        // The file path becomes a file URI that MediaPlayer opens, at the same saved volume as the
        // custom tracks.
        galleryPlayer = replace(galleryPlayer, MediaPlayer.create(this, Uri.fromFile(new File(path))), preference.getDesireSeekBar(this));
    }

    public void stopGallerySound() {
        galleryPlayer = release(galleryPlayer);
    }

    public void setGalleryPlayerVolume(int volume) {
        setVolume(galleryPlayer, volume);
    }

    public void stopAllSounds() {
        rainPlayer = release(rainPlayer);
        stopHelperSound();
        stopCustomMusic();
        stopGallerySound();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Shows that sound plays. Tapping the notification opens the home screen; its Pause stops
     * every sound.
     */
    public void showPauseSoundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android O and later drop notifications posted to a channel that doesn't exist, and
        // creating an existing channel again does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    KeysString.notificationTitle, NotificationManager.IMPORTANCE_LOW));
        }
        // These flags bring the existing HomeActivity to the front instead of stacking a new copy.
        Intent homeIntent = new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sent through startService, so it reaches onStartCommand rather than onBind.
        Intent pauseIntent = new Intent(this, SoundService.class).setAction(ACTION_PAUSE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.img_pause)
                .setContentTitle(KeysString.notificationTitle)
                .setSubText(KeysString.notificationSubText)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, homeIntent, PendingIntent.FLAG_IMMUTABLE))
                .addAction(R.drawable.img_pause, "Pause",
                        PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The same id replaces any earlier notification instead of adding another.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
