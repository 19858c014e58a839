/*
 * Plays a video inside a custom view, linking a BDVideoPlayer to a TextureView, a controller,
 * gesture overlays and an ad card, and fits the surface to the video's aspect ratio.
 * startPlayVideo resets the resume position and hands the path to the player. When a surface
 * texture becomes available, the player receives it and opens the video. The player's prepared
 * callback starts playback, sizes the view for the current orientation, and either resumes at a
 * saved position or shows the completion state. Destroying the texture saves the current position,
 * so the next texture resumes from there.
 */
package com.lu.videoplay;

import app.video.player.util.ScreenUtil;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.lu.autoupdate.R;
import com.lu.enums.WifiConnStatus;
import com.lu.listener.NetConnectListener;
import com.lu.videoplay.bean.IVideoInfo;
import com.lu.videoplay.enums.PlayStatus;
import com.lu.videoplay.listener.OnVideoControlListener;
import com.lu.videoplay.listener.SimplePlayerCallback;
import com.lu.videoplay.listener.VideoOnCompletionListener;
import com.lu.videoplay.view.VideoBehaviorView;
import com.lu.videoplay.view.VideoCardAdView;
import com.lu.videoplay.view.VideoControllerView;
import com.lu.videoplay.view.VideoProgressOverlay;
import com.lu.videoplay.view.VideoSystemOverlay;

public class BDVideoView1 extends VideoBehaviorView {
    private BDVideoPlayer mMediaPlayer;
    private VideoControllerView mMediaController;

    private View videoInitLoading;
    private VideoSystemOverlay videoSystemOverlay;
    private VideoProgressOverlay videoProgressOverlay;
    private VideoCardAdView videoCardAdView;
    private VideoOnCompletionListener videoOnCompletionListener;
    private NetConnectListener netConnectListener;
    /**
     * Set only when onPause actually paused a playing video, so onStart resumes that video but not
     * one the user paused.
     */
    private boolean isBackgroundPause;
    private TextureView mTextureView;
    // 视频的宽高
    private int videoRealWidth, videoRealHeight;
    /**
     * Screen size is read once in init. The surface fields are first set to the decoder's pixel
     * size in onPrepared, then overwritten by setSurfaceViewSize with the size actually applied.
     */
    private int screenWidth = 0, screenHeight = 0, surfaceViewWidth = 0, surfaceViewHeight = 0;
    // 当前视频播放窗口的宽高
    private int videoViewWidth = 0, videoViewHeight = 0;
    // 播放结束位置
    private int completionPosition = 0;

    public BDVideoView1(Context context) {
        super(context);
        init();
    }

    public BDVideoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BDVideoView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gates the down and scroll gestures below; tap handling does not check it.
     */
    public boolean isLock() {
        return mMediaController.isLock();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.video_view1, this);
        videoInitLoading = findViewById(R.id.videoInitLoading);
        videoInitLoading.setBackgroundResource(android.R.color.black);
        showInitLoading();

        mTextureView = (TextureView) findViewById(R.id.video_surface);
        mMediaController = (VideoControllerView) findViewById(R.id.video_controller);
        videoSystemOverlay = (VideoSystemOverlay) findViewById(R.id.video_system_overlay);
        videoProgressOverlay = (VideoProgressOverlay) findViewById(R.id.video_progress_overlay);
        videoCardAdView = (VideoCardAdView) findViewById(R.id.video_card_ad);

        // Must run after the controller lookup, because initPlayer passes the player to the
        // controller and its callbacks call the controller.
        initPlayer();
        // The context is cast to Activity to read the display size, so any other context throws
        // ClassCastException; the values are not refreshed on rotation, which is why landscape
        // sizing takes max/min of them.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // The texture is set before openVideo so the player has a surface to draw on; each
                // new texture reopens the video, using any seek position saved when the previous
                // texture was destroyed.
                if (null != mMediaPlayer) {
                    mMediaPlayer.setSurfaceTexture(surfaceTexture);
                    mMediaPlayer.openVideo();
                }
                if (mMediaController != null) {
                    mMediaController.showVideoEndShortPic();
                }
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (null != mMediaPlayer) {
                    // 目标状态为3时才恢复播放
                    boolean isValidState = mMediaPlayer.getTargetState() == 3;
                    // On a resize while playback is wanted, jump to the pending seek position (if
                    // any) and resume.
                    if (isValidState) {
                        if (mMediaPlayer.getSeekWhenPrepared() != 0) {
                            mMediaPlayer.seekTo(mMediaPlayer.getSeekWhenPrepared());
                        }
                        if (!mMediaPlayer.isPlaying()) {
                            mMediaPlayer.start();
                        }
                    }
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Passing false keeps the target state and stores the current position as the seek
                // target, which onPrepared uses after the next reopen.
                releasMediaPlay(false);
                if (null != mMediaPlayer) {
                    mMediaPlayer.setSurfaceTexture(null);
                }
                // Per the TextureView contract, returning false means the view does not release
                // the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    private void initPlayer() {
        mMediaPlayer = new BDVideoPlayer();
        mMediaPlayer.setCallback(new SimplePlayerCallback() {
            @Override
            public void onStateChanged(int curState) {
                // Audio focus is dropped on state 0 and requested for music with full gain on
                // state 1; every other state leaves focus unchanged.
                switch (curState) {
                    case 0:
                        am.abandonAudioFocus(null);
                        break;
                    case 1:
                        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        break;
                }
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (videoOnCompletionListener != null) {
                    videoOnCompletionListener.onCompletion();
                }
                if (handler != null) {
                    // One second after completion, the handler switches the play button to Stop.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                // Remembered so onPrepared can tell when a reopened video would resume exactly at
                // its end.
                completionPosition = mMediaPlayer.getCurrentPosition();
            }

            @Override
            public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                mMediaController.checkShowError(false);
            }

            @Override
            public void onLoadingChanged(boolean isVideoLoading) {
                if (isVideoLoading) {
                    mMediaController.showLoading();
                } else {
                    mMediaController.hideLoading();
                }
            }

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Window size is captured only while still zero, i.e. on the first prepare, so
                // later full-screen layouts do not replace the portrait size that setVideoType
                // restores.
                if (videoViewWidth == 0) {
                    videoViewWidth = getWidth();
                }
                if (videoViewHeight == 0) {
                    videoViewHeight = getHeight();
                }
                surfaceViewWidth = mediaPlayer.getVideoWidth();
                surfaceViewHeight = mediaPlayer.getVideoHeight();

                onPrepared();
            }
        });
        mMediaController.initMediaPlayer(mMediaPlayer);
        registerNetChangedReceiver();
    }

    /**
     * Order matters: start first, then hide controls and start progress, then size the surface,
     * then apply any resume position.
     */
    private void onPrepared() {
        mMediaPlayer.start();
        mMediaController.hideMediaController();
        mMediaController.startProgress();
        // The loading cover is hidden one second later; removeCallbacks drops this runnable if it
        // is still queued.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInitLoading();
                removeCallbacks(this);
            }
        }, 1000);
        setVideoType(ScreenUtil.isPortrait(getContext()) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
        // Example: the surface was destroyed after completion at 42000 ms, so the seek target is
        // 42000 and equals completionPosition; playback is paused, the button shows Stop and the
        // completion view stays. A target of 10000 instead seeks and keeps playing.
        int seekToPosition = mMediaPlayer.getSeekWhenPrepared();
        if (seekToPosition != 0) {
            mMediaPlayer.seekTo(seekToPosition);
            if (completionPosition != 0) {
                if (seekToPosition == completionPosition) {//代表当前视频已经结束了
                    mMediaPlayer.pause();
                    if (mMediaController != null) {
                        // 刷新按钮状态
                        mMediaController.updateBtnPlayStatus(PlayStatus.Stop);
                        mMediaController.showComplation();
                    }
                    return;
                }
            }
        }
        // Reached only when playback continues, so the end-of-video picture is removed here.
        if (mMediaController != null) {
            mMediaController.hideVideoEndShortPic();
        }
    }

    public void onPause() {
        if (mMediaPlayer.isPlaying()) {
            isBackgroundPause = true;
            mMediaPlayer.pause();
        }
    }

    public void onStart() {
        if (isBackgroundPause) {
            isBackgroundPause = false;
            mMediaPlayer.start();
        }
    }

    /**
     * With false, the current position is saved as the resume target before release; with true, no
     * position is saved and the flag goes to release. The controller is hidden and released in
     * both cases.
     */
    public void releasMediaPlay(boolean clearTargetstate) {
        if (null != mMediaPlayer) {
            if (!clearTargetstate) {
                mMediaPlayer.setSeekWhenPrepared(mMediaPlayer.getCurrentPosition());
            }
            mMediaPlayer.release(clearTargetstate);
        }
        if (null != mMediaController) {
            mMediaController.hideMediaController();
            mMediaController.release();
        }
    }

    /**
     * The player is stopped and dropped, pending handler messages are cleared and the handler is
     * nulled, so a later completion schedules nothing. The network receiver is unregistered and
     * child views are removed.
     */
    public void onDestroy() {
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer = null;
        }

        if (null != mMediaController) {
            mMediaController.onDestroy();
        }
        if (null != videoCardAdView) {
            videoCardAdView.onDestroy();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        unRegisterNetChangedReceiver();
        removeAllViews();
    }

    /**
     * Showing the loading cover also hides the ad card and cancels its countdown.
     */
    public void showInitLoading() {
        if (null != videoInitLoading) {
            videoInitLoading.setVisibility(VISIBLE);
        }
        hideVideoCardAdView();
    }

    public void showUnWifiView() {
        hideInitLoading();
        mMediaController.showUnWifiView(true);
    }

    private void hideInitLoading() {
        if (null != videoInitLoading) {
            videoInitLoading.setVisibility(GONE);
        }
    }

    /**
     * Returns quietly for a null video, or after onDestroy has cleared the player. The seek target
     * is reset to 0 so a new video starts from the beginning rather than at the previous video's
     * saved position.
     */
    public void startPlayVideo(IVideoInfo video) {
        if (null == video || mMediaPlayer == null || mMediaController == null)
            return;
        mMediaPlayer.setSeekWhenPrepared(0);
        String videoPath = video.getVideoPath();
        // The declared video size, not the decoder size, decides in setVideoType whether the video
        // is treated as tall.
        videoRealWidth = video.getWidth();
        videoRealHeight = video.getHeight();
        mMediaController.setVideoInfo(video);
        mMediaPlayer.setVideoPath(videoPath);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps toggle the controller even while it is locked.
        mMediaController.toggleDisplay();
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // While locked, down and scroll events are not passed to the base gesture handling.
        if (isLock()) return false;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isLock()) return false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    protected void endGesture(int behaviorType) {
        // A bottom drag only previews while moving (see updateSeekUI); the real seek happens once,
        // here, when the gesture ends.
        switch (behaviorType) {
            case 1: // 底部滑动
                Log.i("DDD", "endGesture: bottom");
                // 结束播放滑动进度
                mMediaPlayer.seekTo(videoProgressOverlay.getTargetProgress());
                videoProgressOverlay.hide();
                break;
            case 2: // 左侧滑动
            case 3: // 右侧滑动
                Log.i("DDD", "endGesture: left right");
                videoSystemOverlay.hide();
                break;
        }
    }

    @Override
    protected void updateSeekUI(int delProgress) {
        // The overlay shows the drag offset against the current position and the total duration.
        videoProgressOverlay.show(delProgress, mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
    }

    @Override
    protected void updateVolumeUI(int max, int progress) {
        videoSystemOverlay.show(VideoSystemOverlay.SystemType.VOLUME, max, progress);
    }

    @Override
    protected void updateLightUI(int max, int progress) {
        videoSystemOverlay.show(VideoSystemOverlay.SystemType.BRIGHTNESS, max, progress);
    }

    /**
     * The same listener goes to both the controller and the ad card.
     */
    public void setOnVideoControlListener(OnVideoControlListener onVideoControlListener) {
        if (mMediaController != null) {
            mMediaController.setOnVideoControlListener(onVideoControlListener);
        }
        if (videoCardAdView != null) {
            videoCardAdView.setOnVideoControlListener(onVideoControlListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before the first prepare the saved window size is still zero, so no resize is attempted.
        if (videoViewHeight != 0)
            setVideoType(newConfig.orientation);
    }

    /**
     * Portrait: a tall video (width < height) is fitted inside the saved window, while a wide or
     * square one fills it. Landscape: a tall video is fitted inside the landscape screen size,
     * otherwise the surface matches its parent. The view itself is always set to the window size
     * or to match parent.
     */
    public void setVideoType(int defaultScreen) {
        switch (defaultScreen) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (videoRealWidth < videoRealHeight) {
                    changeSurfaceWidthAndHeight(videoRealWidth, videoRealHeight, videoViewWidth, videoViewHeight);
                } else
                    setSurfaceViewSize(videoViewWidth, videoViewHeight);
                setViewSize(videoViewWidth, videoViewHeight);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (videoRealWidth < videoRealHeight) {
                    changeSurfaceWidthAndHeight(videoRealWidth, videoRealHeight, Math.max(screenWidth, screenHeight), Math.min(screenWidth, screenHeight));
                } else
                    setSurfaceViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                setViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
        }
    }

    /**
     * Fits the video inside the box while keeping its aspect ratio, using integer arithmetic.
     * Example: a 720x1280 video in a 1920x1080 box gives 720*1080 < 1920*1280, so the width
     * becomes 1080*720/1280 = 607 and the height stays 1080. Equal ratios leave the box unchanged.
     */
    private void changeSurfaceWidthAndHeight(int videoWidth, int videoHeight, int screenWidth, int screenHeight) {
        int width = screenWidth;
        int height = screenHeight;
        if (videoWidth * height < width * videoHeight) {
            width = height * videoWidth / videoHeight;
        } else if (videoWidth * height > width * videoHeight) {
            height = width * videoHeight / videoWidth;
        }
        setSurfaceViewSize(width, height);
    }

    /**
     * The fields record the size that was applied; the texture's layout is changed only once this
     * view has layout params.
     */
    private void setSurfaceViewSize(int videoWidth, int videoHeight) {
        surfaceViewWidth = videoWidth;
        surfaceViewHeight = videoHeight;
        if (mTextureView != null) {
            if (getLayoutParams() != null) {
                mTextureView.getLayoutParams().width = videoWidth;
                mTextureView.getLayoutParams().height = videoHeight;
                mTextureView.setLayoutParams(mTextureView.getLayoutParams());
            }
        }
    }

    /**
     * Sizes the whole view; this reuses and mutates its existing layout params.
     */
    private void setViewSize(int viewWidth, int viewHeight) {
        getLayoutParams().width = viewWidth;
        getLayoutParams().height = viewHeight;
        setLayoutParams(getLayoutParams());
    }

    /**
     * The null check ensures only one listener is created and started. Its own network popup is
     * turned off, and this view shows errors through the controller instead.
     */
    public void registerNetChangedReceiver() {
        if (netConnectListener == null) {
            netConnectListener = new NetConnectListener(getContext());
            netConnectListener.setPopupNetAlert(false);
            netConnectListener.setOnNetChangeListener(netChangeListener);
            netConnectListener.setWifiStatusListener(wifiStatusListener);
            netConnectListener.begin();
        }
    }

    public void unRegisterNetChangedReceiver() {
        if (netConnectListener != null)
            netConnectListener.unregisterListener();
        // Nulled so a later register call creates a fresh listener.
        netConnectListener = null;
    }

    private NetConnectListener.NetChangeListener netChangeListener = new NetConnectListener.NetChangeListener() {

        @Override
        public void changeNetwork(boolean isMoblie, boolean isWifi) {
            // 网络类型改变，非wifi时显示错误提示
            if (!isWifi) {
                // Network errors call checkShowError with true, while playback errors in onError
                // pass false.
                mMediaController.checkShowError(true);
            }
        }

    };

    private NetConnectListener.WifiStatusListener wifiStatusListener = new NetConnectListener.WifiStatusListener() {

        @Override
        public void changeWifiStatus(WifiConnStatus status) {
            // Reconnecting to Wi-Fi clears the error view; any other status shows the network
            // error.
            if (status == WifiConnStatus.WifiConned) {
                // 重新连上wifi
                mMediaController.hideErrorView();
            } else {
                // 切换网络就error
                mMediaController.checkShowError(true);
            }
        }
    };

    /**
     * 隐藏视频广告
     */
    private void hideVideoCardAdView() {
        // Cancels the countdown along with hiding the card, so a hidden card does not keep
        // counting.
        if (null != videoCardAdView) {
            videoCardAdView.setVisibility(View.GONE);
            videoCardAdView.cancelCountDown();
        }
    }

    public VideoCardAdView getVideoCardAdView() {
        return videoCardAdView;
    }

    /**
     * Kept for this view's completion callback and also forwarded to the controller.
     */
    public void setVideoOnCompletionListener(VideoOnCompletionListener videoOnCompletionListener) {
        this.videoOnCompletionListener = videoOnCompletionListener;
        if(mMediaController != null)
            mMediaController.setVideoOnCompletionListener(videoOnCompletionListener);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the view; any message sets the button to Stop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mMediaController.updateBtnPlayStatus(PlayStatus.Stop);
        }
    };
}
