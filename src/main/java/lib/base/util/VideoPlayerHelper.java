package lib.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.video.player.manager.VideoPlayerManager;

/**
 * Ties the shared video player to the page that shows it: attach on showing the page resumes a
 * paused player; detach on leaving it releases the player.
 */
public class VideoPlayerHelper {
    private static VideoPlayerHelper instance;
    private WeakReference<Activity> activity;

    public static synchronized VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        VideoPlayerManager.getInstance().resumePlayer();
    }

    public void detach() {
        activity = null;
        VideoPlayerManager.getInstance().releasePlayer();
    }
}
