/*
 * Overlay controller for an auto-playing ad video. It maps the player's state codes to the loading
 * view, cover, replay layout and error view, and mutes the player when state 1 arrives. Once state
 * 3 is reached or the view is attached, a self-repeating 500 ms message checks how much of the
 * controller is on screen: at least 50% visible restarts a paused player, otherwise a playing
 * player is paused. States -1 and 7, and detaching, end that check through logAndStop. Each
 * progress tick from the base timer is passed to an optional listener and to the seek bar.
 */
package com.lu.videoplay.newVideo.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lu.autoupdate.R;
import com.lu.videoplay.view.VideoErrorView;

import app.util.NetworkUtils;
import app.util.Logger;
import app.util.ViewUtils;

/***
 * 自动播放的广告视频控制器
 */
public class AdVideoPlayerController extends NiceVideoPlayerBaseController {

    /**
     * True while no visibility check is scheduled. startDetection clears it and logAndStop sets it
     * again, so repeated starts never stack more than one message chain.
     */
    public boolean startPending = true;
    /**
     * Only the seek bar depends on this flag; progressListener in updateProgress is called either
     * way.
     */
    public boolean showSeekBar = true; //是否显示底部SeekBar

    public ImageView cover;
    public View loadingView;
    public SeekBar seekBar;
    public LinearLayout replayLayout;
    public ImageView replayImage;

    public ProgressListener progressListener;

    public VideoErrorView errorView;

    public StatusListener statusListener;

    // 每500毫秒检测一次控件可见比例：足够可见时恢复播放，否则暂停
    public Handler handler = new Handler() {

        // Every message reschedules itself unconditionally, so the chain only ends when
        // removeCallbacksAndMessages runs in logAndStop.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ViewUtils.isVisibleAtLeast(AdVideoPlayerController.this, 50)) {
                if (player != null && player.isPaused()) {
                    player.restart();
                }
            } else {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
            }
            handler.sendEmptyMessageDelayed(0, 500);
        }
    };


    public AdVideoPlayerController(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.ad_video_palyer_controller, this, true);
        cover = (ImageView) findViewById(R.id.image);
        loadingView = findViewById(R.id.v_loading);
        seekBar = (SeekBar) findViewById(R.id.seek);
        replayLayout = (LinearLayout) findViewById(R.id.ll_replay);
        replayImage = (ImageView) findViewById(R.id.iv_replay);
        errorView = (VideoErrorView) findViewById(R.id.includeErrorView);

        // The replay button is revealed by state 7 and restarts the same player.
        replayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.restart();
            }
        });
    }

    @Override
    public void hideChangePosition() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void hideChangeVolume() {

    }

    @Override
    public void hideChangeBrightness() {

    }

    @Override
    public void onPlayModeChanged(int playMode) {

    }

    @Override
    public void setLenght(long duration) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each case only adjusts this controller's views and timers. Codes with no case here, such
        // as 4, fall to default.
        switch (playState) {
            case -1:
                logAndStop("广告视频播放器 播放异常 取消定时检测");
                break;
            case 0:
                errorView.hide();
                break;
            case 1:
                ViewUtils.setVisibilityIfChanged(replayLayout, View.GONE);
                showLoading();
                player.setVideoMute(true);
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            // startDetection does nothing if a check chain is already running, so a repeated state
            // 3 is harmless.
            case 3:
                hideLoading();
                cover.setVisibility(View.GONE);
                startDetection();
                break;
            case 5:
                showLoading();
                break;
            case 6:
                showLoading();
                break;
            // logAndStop resets startPending, so a later state 3 can start the visibility check
            // again.
            case 7:
                ViewUtils.setVisibilityIfChanged(replayLayout, View.VISIBLE);
                logAndStop("广告视频播放器 播放完成 取消定时检测");
                break;
            case 8:
                showErrorView(3);
                break;
            default:
                break;
        }
        // Called after the controller's own handling, for every code, including ones the switch
        // ignores.
        if (statusListener != null)
            statusListener.onStatusChanged(playState);
    }

    public void setStatusChangedListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public interface StatusListener {
        void onStatusChanged(int status);
    }

    public interface ProgressListener {

        /**
         * 播放进度
         *
         * @param progress 播放进度百分比，0-100
         * @param position 当前播放位置
         * @param duration 视频总时长
         */
        void onProgress(int progress, long position, long duration);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void reset() {
        // The progress timer is stopped first so a pending tick cannot make the seek bar visible
        // again after it is hidden below.
        cancelUpdateProgressTimer();
        ViewUtils.setVisibilityIfChanged(replayLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        seekBar.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChangeBrightness(int percent) {

    }

    @Override
    public void showChangePosition(long time, int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void showChangeVolume(int percent) {

    }

    @Override
    public void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Despite its name, this holds the played percentage. For example, position 15000 and
        // duration 60000 give 15000 * 100f / 60000 = 25.
        int bufferPercentage = (int) (position * 100f / duration);
        if (progressListener != null) {
            progressListener.onProgress(bufferPercentage, position, duration);
        }
        if (showSeekBar) {
            seekBar.setProgress(bufferPercentage);
            if (seekBar.getVisibility() != View.VISIBLE) {
                seekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setShowSeekBar(boolean show) {
        showSeekBar = show;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the visibility check and detaching releases it, so the check only runs
        // while the view is in a window.
        startDetection();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Stops the visibility check and the progress timer, then pauses the player. Any exception
     * from these steps is ignored so detaching cannot fail here.
     */
    public final void release() {
        try {
            logAndStop("广告视频播放器 释放资源 取消定时检测");
            cancelUpdateProgressTimer();
            if (player != null) player.pause();
        } catch (Exception e) {
        }
    }

    /**
     * 打印日志，并停止handler
     */
    public final void logAndStop(String text) {
        Logger.info(text);
        startPending = true;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pending messages are cleared before the first check is posted 500 ms later.
     */
    public final void startDetection() {
        if (startPending) {
            startPending = false;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Type 3 shows error view 3. Any other type shows 1 when the network is available and 4 when
     * it is not.
     */
    public final void showErrorView(int type) {

        if (type == 3) {//播放报错
            errorView.show(3);
        } else {//网络
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                errorView.show(1);
            } else {
                errorView.show(4);
            }
        }
    }

    public final void showLoading() {
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(GONE);
    }
}
