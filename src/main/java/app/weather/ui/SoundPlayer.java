/*
 * Plays short sounds through one shared static MediaPlayer. Start, pause, stop and release run on
 * a ThreadPoolHelper thread, so callers return at once. playSound replaces the player with a new
 * one for the given resource, resume and pausePlayback act on the current player, and stopSound
 * releases it and clears the field.
 */
package app.weather.ui;

import android.media.MediaPlayer;

import com.lu.ashionweather.MyApplication;

import app.stat.ThreadPoolHelper;

public class SoundPlayer {

    /**
     * Shared by all methods and reassigned on pool threads; it is null before the first playSound
     * and after stopSound.
     */
    public static MediaPlayer player;

    /**
     * Returns false rather than throwing when player is null or the call fails.
     */
    public static boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (Exception e) {
        }
        return false;
    }

    public static void resume() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null && !isPlaying())
                        player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void pausePlayback() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null && isPlaying())
                        player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void playSound(final int resId) {
        // A sound that is already playing is left running, and this request is dropped.
        if (player != null && isPlaying())
            return;
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The previous player is released before the field points at the new one.
                    if (player != null)
                        player.release();
                    player = MediaPlayer.create(MyApplication.getAppContext2(), resId);
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("音频播放错误： " + e);
                }
            }
        });
    }

    public static void stopSound() {
        if (player != null) {

            ThreadPoolHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.pause();
                        player.stop();
                        player.release();
                        player = null;
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


}
