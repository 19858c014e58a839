package com.lu.videoplay.newVideo.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

/**
 * The view a NiceVideoPlayer lays over its picture. The player tells it each change of the play
 * state (NiceVideoPlayer.STATE_…) and of the screen mode (MODE_…); while the progress timer runs,
 * updateProgress is called once a second.
 */
public abstract class NiceVideoPlayerBaseController extends FrameLayout {
    private static final long PROGRESS_INTERVAL = 1000;

    protected Context context;
    protected NiceVideoPlayer player;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public NiceVideoPlayerBaseController(Context context) {
        super(context);
        this.context = context;
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract void setLenght(long duration);

    public abstract void onPlayStateChanged(int playState);

    public abstract void onPlayModeChanged(int playMode);

    public abstract void reset();

    public abstract void updateProgress();

    public abstract void showChangePosition(long time, int progress);

    public abstract void hideChangePosition();

    public abstract void showChangeVolume(int percent);

    public abstract void hideChangeVolume();

    public abstract void showChangeBrightness(int percent);

    public abstract void hideChangeBrightness();

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        post(progressTask);
    }

    protected void cancelUpdateProgressTimer() {
        removeCallbacks(progressTask);
    }
}
