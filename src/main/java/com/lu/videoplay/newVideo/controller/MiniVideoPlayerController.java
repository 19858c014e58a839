/*
 * Controller for a small inline player with tap-to-toggle playback. Single taps on the overlay
 * layout and clicks on the centre button both go to togglePlay, and double taps are passed on to
 * an optional external TapListener. State codes from the player switch the loading view, cover,
 * play button and error view, and the error view's retry is handled by handleRetry. While loading
 * is shown, a looping animation widens the loading bar to the screen width and then fades it. Each
 * progress tick from the base timer drives the seek bar.
 */
package com.lu.videoplay.newVideo.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lu.autoupdate.R;
import com.lu.videoplay.view.VideoErrorView;
import com.lu.view.framelayoutplus.FrameLayoutPlus;

import app.util.NetworkUtils;
import app.util.DeviceUtils;
import app.video.player.listener.ControlListenerAdapter;
import app.config.AppState;

/***
 * 迷你视频播放控制器
 */
public class MiniVideoPlayerController extends NiceVideoPlayerBaseController implements View.OnClickListener {

    public ImageView cover;
    public View loadingView;
    public SeekBar seekBar;
    public ImageView playButton;
    public FrameLayoutPlus plusLayout;
    /**
     * Receives only double taps. Single taps on plusLayout are handled internally by togglePlay.
     */
    public FrameLayoutPlus.TapListener clickListener;
    public VideoErrorView errorView;
    /**
     * Built on the first showLoading and reused for every later run.
     */
    public AnimatorSet fadeAnimator;

    public MiniVideoPlayerController(Context context) {
        super(context);
        // initListeners attaches to views found by initView, so the two must run in this order.
        initView();
        initListeners();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.mini_video_palyer_controller, this, true);
        cover = (ImageView) findViewById(R.id.image);
        playButton = (ImageView) findViewById(R.id.center_start);
        loadingView = findViewById(R.id.v_loading);
        seekBar = (SeekBar) findViewById(R.id.seek);
        plusLayout = (FrameLayoutPlus) findViewById(R.id.fl_plus);
        errorView = (VideoErrorView) findViewById(R.id.includeErrorView);
    }

    public final void initListeners() {
        playButton.setOnClickListener(this);
        // FrameLayoutPlus separates single and double taps. Only the double tap reaches the
        // outside listener, and only if one was set.
        plusLayout.setClickListenerByPoint(new FrameLayoutPlus.TapListener() {
            @Override
            public void onSingleTap(View view, MotionEvent e) {
                togglePlay();
            }

            @Override
            public void onDoubleTap2(View view, MotionEvent e) {
                if (clickListener != null) clickListener.onDoubleTap2(view, e);
            }
        });

        errorView.setOnVideoControlListener(new ControlListenerAdapter() {
            @Override
            public void onRetry(int type) {
                handleRetry(type);
            }
        });
    }

    /**
     * Type 3 sets AppState.retryAfterError, calls start rather than restart and hides the error
     * view. Type 4 restarts only when the network is back. Otherwise showErrorView(1) checks the
     * network again and, with none available, shows type 4 again.
     */
    public final void handleRetry(int type) {
        if (type == 3) {//播放报错
            AppState.retryAfterError = true;
            player.start();
            errorView.hide();
        } else if (type == 4) { //网络
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                player.restart();
            } else {
                showErrorView(1);
            }
        } else {
            player.restart();
        }
    }

    /**
     * 视频点点击事件
     */
    public void setClickListenerByPoint(FrameLayoutPlus.TapListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            togglePlay();
        }
    }

    /**
     * 开始、暂停切换
     */
    public final void togglePlay() {
        // Pauses when playing or buffering while playing, and restarts when paused or buffering
        // while paused. In any other state the tap does nothing.
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.pause();
        } else if (player.isPaused() || player.isBufferingPaused()) {
            player.restart();
        }
    }

    @Override
    public void hideChangePosition() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setImage(int resId) {
        cover.setImageResource(resId);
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
        // State 4 shows the play button, and state 0 and state 3 hide it. Unlike the ad
        // controller, nothing is muted and no status listener is told of the change.
        switch (playState) {
            case 0:
                errorView.hide();
                playButton.setVisibility(View.GONE);
                break;
            case 1:
                showLoading();
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            case 3:
                hideLoading();
                cover.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case 4:
                hideLoading();
                playButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                showLoading();
                break;
            case 6:
                showLoading();
                break;
            case 8:
                showErrorView(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        cancelUpdateProgressTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        seekBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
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
        // For example, position 30000 and duration 120000 give 30000 * 100f / 120000 = 25, which
        // is set on the seek bar.
        int bufferPercentage = (int) (position * 100f / duration);
        seekBar.setProgress(bufferPercentage);
        if (seekBar.getVisibility() != View.VISIBLE) {
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 设置底部进度条到底部的间距
     */
    public void setSeekBarViewMarginBottom(int sizeInPx) {
        // The cast requires the seek bar's parent to supply FrameLayout.LayoutParams. Any other
        // type throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seekBar.getLayoutParams();
        lp.bottomMargin = sizeInPx;
        seekBar.setLayoutParams(lp);
    }

    /***
     * 设置正在加载界面到底部的间距
     */
    public void setloadingViewMarginBottom(int sizeInPx) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        lp.bottomMargin = sizeInPx;
        loadingView.setLayoutParams(lp);
    }

    public final void showErrorView(int type) {
        if (type == 3) {
            errorView.show(3);
        } else {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                errorView.show(1);
            } else {
                errorView.show(4);
            }
        }
    }

    public final void showLoading() {
        // The animation starts only on the change to visible, so repeated loading states such as
        // 1, 5 and 6 do not restart it.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            playFadeAnimation();
        }
    }

    public final void playFadeAnimation() {

        try {
            if (fadeAnimator == null) {
                //加载条先展开到屏幕宽度，再淡出，结束后重新播放
                final int screenWidth = DeviceUtils.getScreenWidth(getContext());
                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float proportion = (Float) animation.getAnimatedValue();
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                        // The width grows with the animated fraction. For example, a width of 1080
                        // and a proportion of 0.5 give 540.
                        lp.width = (int) (screenWidth * proportion);
                        loadingView.setLayoutParams(lp);
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The alpha is set back to 1 at each start because the previous fade left
                        // the view at 0.
                        loadingView.setAlpha(1.0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                ValueAnimator goneAnimator = ValueAnimator.ofFloat(1.0f, 0);
                goneAnimator.setDuration(400);
                goneAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float proportion = (Float) animation.getAnimatedValue();
                        loadingView.setAlpha(proportion);
                    }
                });
                goneAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                       // Calling back into playFadeAnimation makes the two animations repeat:
                       // fadeAnimator already exists, so the set is started again from the
                       // widening step.
                       playFadeAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                fadeAnimator = new AnimatorSet();
                // The width animation and then the fade run one after the other, 400 ms each, 800
                // ms per cycle.
                fadeAnimator.playSequentially(valueAnimator, goneAnimator);
            } else {
                // A running set is cancelled first, so start() always begins from the first
                // animation.
                if (fadeAnimator.isRunning()) {
                    fadeAnimator.cancel();
                }
            }
            fadeAnimator.start();
        } catch (Exception e) {

        }
    }

    public final void hideLoading() {
        try {
            // The running animation is cancelled before the view is hidden. Any exception is
            // ignored.
            if (fadeAnimator.isRunning())
                fadeAnimator.cancel();
            loadingView.setVisibility(GONE);
        } catch (Exception e) {

        }
    }

}
