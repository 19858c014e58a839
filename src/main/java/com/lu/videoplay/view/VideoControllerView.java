/*
 * Draws playback controls, progress, loading, error and replay states over a VideoPlayer set
 * through setPlayer, which must be set before playback methods run. One Handler carries two
 * messages. Message 1 polls the player every second to move the seek bars and time labels, spot
 * stalls, and call the completion callback's onReady near the end. Message 2 hides the controls
 * four seconds after the last interaction. The status field controls what a tap does, and Stop
 * keeps a replay state on screen. VideoErrorView codes 1 to 4 come back through onRetry into
 * retryPlay. Code 4 marks a missing network, and code 3 marks mobile-only playback waiting for
 * permission.
 */
package com.lu.videoplay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.videoplay.bean.IVideoInfo;
import com.lu.videoplay.enums.PlayStatus;

import app.util.NetworkUtils;
import app.video.player.VideoPlayer;
import app.video.player.listener.ControlListenerAdapter;
import app.video.player.listener.PlaybackCallback;
import app.video.player.listener.PlayerControlListener;
import app.video.player.util.ScreenUtil;
import app.video.player.util.TimeFormatter;

public class VideoControllerView extends FrameLayout {

    /**
     * Static, so once any instance calls allowUnWifiPlay, every controller skips the mobile-data
     * prompt in handleNetwork; nothing here sets it back to false.
     */
    public static boolean unWifiAllowed = false;
    public IVideoInfo videoInfo;
    public PlayerControlListener controlListener;
    public boolean locked;
    public PlaybackCallback completionListener;
    /**
     * Set by showControllers, cleared by hideControls, and read by toggleControls and
     * showPortraitLayout.
     */
    public boolean controlsVisible;
    /**
     * Set by startPlaying and cleared by updateProgress either near the end or when onReady fires.
     */
    public boolean checkingEnd;
    /**
     * Holds handleUnWifi's flag; allowUnWifiPlay uses it to choose between asking the listener to
     * retry and resuming directly.
     */
    public boolean unWifiPending;
    public VideoPlayer player;
    public RelativeLayout controllerContent;
    public ProgressBar loadingProgress;
    public View loadingView;
    public TextView titleView;
    public View endShortPic;
    public SeekBar seekBar;
    public SeekBar bottomSeekBar;
    public TextView currentTimeView;
    public TextView durationView;
    public ImageView fullScreenButton;
    public ImageView lockButton;
    public Button playButton;
    public VideoErrorView errorView;
    public View topController;
    public View bottomController;
    /**
     * Position from the previous poll, used to tell whether playback moved forward.
     */
    public int lastPosition;
    /**
     * Null until the first setStatus, so that first call always applies.
     */
    public PlayStatus status;


    public VideoControllerView(Context context) {
        super(context);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Changes only the flag, the icon and the listener callback; the caller switches the layout
     * through showControls(isLocked()).
     */
    public final void lockScreen() {
        Log.i("DDD","lock");
        locked = true;
        lockButton.setImageResource(R.drawable.video_locked);
        if (controlListener != null) {
            controlListener.onVisibilityChanged(true);
        }
    }
    /**
     * Starts a player that is already in a playback state, and restarts one that is not.
     */
    public final void resumeAfterUnWifi() {
        Log.i("DDD","playFromUnWifiError");
        if (player.isInPlaybackState()) {
            player.start();
        } else {
            player.restart();
        }
    }

    /**
     * Removes all queued messages, which stops both the progress poll and the pending hide;
     * polling starts again only through startPlaying.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startPlayer() {
        player.restart();
    }

    /**
     * The lock button is shown only while the controls are visible.
     */
    public final void showPortraitLayout() {
        fullScreenButton.setImageResource(R.drawable.pic_video_defaultscreen);
        topController.setVisibility(VISIBLE);
        if (controlsVisible) {
            lockButton.setVisibility(VISIBLE);
        }
        int playSize = R.dimen.width_56;
        ScreenUtil.setViewSize(playButton, playSize, playSize);
        ScreenUtil.setViewSize(loadingProgress, playSize, playSize);
    }

    public final void showLandscapeLayout() {
        fullScreenButton.setImageResource(R.drawable.pic_video_fullscreen);
        topController.setVisibility(GONE);
        lockButton.setVisibility(GONE);
        int playSize = R.dimen.width_44;
        ScreenUtil.setViewSize(playButton, playSize, playSize);
        ScreenUtil.setViewSize(loadingProgress, playSize, playSize);
    }

    /**
     * Returns the position in milliseconds. Example with duration 60000: at 49000, 59000 is not
     * over the duration, so nothing fires; at 51000, 61000 is over it, so onReady fires once and
     * the check is cleared. If the first poll lands at 58600, the 1.5 second test clears the flag
     * first and onReady is skipped.
     */
    public final int updateProgress() {
        if (player == null) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (checkingEnd) {
            if (position + 1500 > duration) {
                checkingEnd = false;
            }
        }
        if (checkingEnd && completionListener != null) {
            if (position + 10000 > duration) {
                checkingEnd = false;
                completionListener.onReady();
            }
        }
        updateSeekBars(position, duration, seekBar, bottomSeekBar);
        currentTimeView.setText(TimeFormatter.format(position));
        durationView.setText(TimeFormatter.format(duration));
        return position;
    }

    /**
     * A maximum of 1000 gives the bars tenth-of-a-percent steps.
     */
    public final void initSeekBars() {
        seekBar.setMax(1000);
        bottomSeekBar.setMax(1000);
    }


    /**
     * Example: at 30000 of 120000, 1000*30000/120000 = 250. The long math stops 1000*position from
     * overflowing. When the duration is 0, the main progress is left as it was. The buffer value
     * is multiplied by 10, so 45 becomes 450.
     */
    public final void updateSeekBars(int currentPosition, int duration, SeekBar... seekBars) {
        for (SeekBar seekBar : seekBars) {
            if (seekBar != null) {
                if (duration > 0) {
                    long pos = 1000L * currentPosition / duration;
                    seekBar.setProgress((int) pos);
                }
                int percent = player.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
    }

    public void showCompleted() {
        showCompletedState();
    }

    /**
     * Hides the controls under the error view and unlocks the screen, so the user can act on the
     * error.
     */
    public final void showError(int errorCode) {
        errorView.showStatus(errorCode);
        hideControls();
        if (isLocked()) {
            unlockScreen();
        }
    }

    public void showBuffering() {
        // 如果不是停止状态，就显示缓冲
        if (status != PlayStatus.Stop) {
            // Clears the error view and hides the play button, so the spinner is shown alone.
            loadingView.setVisibility(VISIBLE);
            clearError();
            hidePlayButton();
        } else {
            showPlayButton();
        }
    }

    /**
     * Locked taps pass true, which hides both bars and the play button and leaves only the thin
     * bottom bar. Otherwise the top bar shows only in landscape. Either way, any older hide is
     * dropped and a new one is queued for four seconds.
     */
    public final void showControls(boolean compact) {
        if (!compact) {
            if (ScreenUtil.isPortrait(getContext())) {
                topController.setVisibility(GONE);
            } else {
                topController.setVisibility(VISIBLE);
            }
            bottomController.setVisibility(View.VISIBLE);
            bottomSeekBar.setVisibility(GONE);
            showPlayButton();
        } else {
            topController.setVisibility(GONE);
            bottomController.setVisibility(GONE);
            bottomSeekBar.setVisibility(View.VISIBLE);
            hidePlayButton();
        }
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 4000);
    }

    /**
     * The status comes from isPlaying, but Stop stays so the replay view isn't replaced; the lock
     * button shows only in landscape.
     */
    public void showControllers() {
        controlsVisible = true;
        PlayStatus targetStatus;
        if (player.isPlaying()) {
            targetStatus = PlayStatus.Play;
        } else {
            targetStatus = PlayStatus.Pause;
        }
        if (status == PlayStatus.Stop) {
            targetStatus = PlayStatus.Stop;
        }
        setStatus(targetStatus);
        controllerContent.setVisibility(VISIBLE);
        if (targetStatus != PlayStatus.Stop) {
            showControls(isLocked());
            if (!ScreenUtil.isPortrait(getContext())) {
                lockButton.setVisibility(VISIBLE);
            }
        }
    }

    public final void showPlayButton() {
        playButton.setVisibility(VISIBLE);
    }

    /**
     * Dims the content with a translucent black background; the next status change in setStatus
     * clears it.
     */
    public final void showCompletedState() {
        controllerContent.setVisibility(VISIBLE);
        controllerContent.setBackgroundColor(getResources().getColor(R.color.color_000000_b3));
        bottomController.setVisibility(GONE);
        bottomSeekBar.setVisibility(GONE);
        lockButton.setVisibility(GONE);
        showPlayButton();
        playButton.setText(R.string.label_play_again);
        playButton.setBackgroundResource(R.drawable.pic_loading_video_play);
    }

    /**
     * Shows error code 3 in place of the controls, and pauses the player only when the flag is
     * false.
     */
    public void handleUnWifi(boolean playOnWifi) {
        hideLoading();
        unWifiPending = playOnWifi;
        errorView.showStatus(3);
        controllerContent.setVisibility(GONE);
        if (!playOnWifi && player != null) {
            player.pause();
        }
    }

    public void showShortEndPic() {
        if (endShortPic == null) {
            return;
        }
        if (endShortPic.getVisibility() != VISIBLE) {
            endShortPic.setVisibility(VISIBLE);
        }
    }

    /**
     * Sends message 1 at once to start the one-second poll loop, and arms the near-end check.
     */
    public void startPlaying() {
        checkingEnd = true;
        handler.sendEmptyMessage(1);
        setStatus(PlayStatus.Play);
    }


    public void toggleControls() {
        if (status == PlayStatus.Stop) {
            return;
        }
        if (controlsVisible) {
            hideControls();
        } else {
            showControllers();
        }
    }

    public final void unlockScreen() {
        Log.i("DDD", "unlock");
        locked = false;
        lockButton.setImageResource(R.drawable.video_unlock);
        if (controlListener != null) {
            controlListener.onVisibilityChanged(false);
        }
    }

    /**
     * Returns early on a repeated status, so the Stop work (release and onStop) runs once per
     * change. Each change clears the background and removes the completed-state dim. setBackground
     * needs API 16, so older versions use setBackgroundDrawable.
     */
    public void setStatus(PlayStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 16) {
            controllerContent.setBackground(null);
        } else {
            controllerContent.setBackgroundDrawable(null);
        }
        switch (newStatus) {
            case Pause:
                playButton.setText("");
                playButton.setBackgroundResource(R.drawable.pic_video_play);
                break;
            case Play:
                playButton.setText("");
                playButton.setBackgroundResource(R.drawable.pic_video_pause);
                break;
            case Stop:
                if (isLocked()) {
                    unlockScreen();
                }
                showCompletedState();
                release();
                if (controlListener != null) {
                    controlListener.onStop();
                }
                break;
        }
        status = newStatus;
    }

    public void updateLayout(boolean fullscreen) {
        if (fullscreen) {
            showLandscapeLayout();
        } else {
            showPortraitLayout();
        }
    }

    /**
     * With no network, playback pauses and shows code 4. If code 4 is already shown and the link
     * is not mobile-only, the method returns and the error stays. Otherwise: without videoInfo it
     * shows code 1; mobile-only without permission prompts with code 3; Wi-Fi in full screen with
     * code 3 shown resumes; and any other case outside full screen shows code 2. Example: Wi-Fi
     * present, videoInfo set, not full screen, no prompt shown, so the result is code 2.
     */
    public void handleNetwork(boolean fullscreen) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        boolean wifiAvailable = NetworkUtils.isWifiAvailable(getContext());
        boolean mobileAvailable = NetworkUtils.isMobileAvailable(getContext());
        if (!networkAvailable) {
            player.pause();
            showError(4);
        } else {
            if (errorView.getCurStatus() == 4
                    && (!mobileAvailable || wifiAvailable)) {
                return;
            } else {
                if (videoInfo == null) {
                    showError(1);
                } else {
                    if (mobileAvailable && !wifiAvailable && !unWifiAllowed) {
                        handleUnWifi(false);
                    } else if (wifiAvailable && fullscreen && errorView.getCurStatus() == 3) {
                        resumeAfterUnWifi();
                    } else if (!fullscreen) {
                        showError(2);
                    }
                }
            }
        }
    }

    /**
     * These equal the literal 1 and 2 used in showControls, startPlaying and the handler's switch.
     */
    private final int HANDLE_UPDATE = 1;
    private final int HANDLE_HIDE = 2;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;
            switch (id) {
                case 1:
                    int position = updateProgress();
                    boolean isPlaying = player.isPlaying();
                    if (isPlaying) {
                        // Example while playing: from 12000 to 12300 is 300, under 500, so
                        // buffering shows; from 12300 to 13300 is 1000, so loading hides. Position
                        // 0 never counts as a stall.
                        int distance = position - lastPosition;
                        if (position == 0 || distance >= 500) {
                            hideLoading();
                        } else {
                            showBuffering();
                        }
                    } else {
                        hideLoading();
                    }
                    lastPosition = position;
                    // Removing before posting keeps a single poll queued, even after startPlaying
                    // is called more than once.
                    handler.removeMessages(HANDLE_UPDATE);
                    handler.sendEmptyMessageDelayed(HANDLE_UPDATE, 1000);
                    break;
                // 延迟隐藏控制按钮
                case HANDLE_HIDE:
                    hideControls();
                    break;
            }
        }
    };

    /**
     * Shows buffering before acting. Code 4 with a network but no videoInfo recurses as code 1;
     * with no network it pauses and shows code 4 again.
     */
    public final void retryPlay(int statusCode) {
        Log.i(getClass().getSimpleName(), "retry " + statusCode);
        showBuffering();
        switch (statusCode) {
            case 1:
                if (controlListener != null) {
                    controlListener.onRetry(1);
                }
                break;
            case 2:
                startPlayer();
                break;
            case 3:
                allowUnWifiPlay();
                break;
            case 4:
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    if (videoInfo == null) {
                        retryPlay(1);
                        return;
                    }
                    if (player.isInPlaybackState()) {
                        player.start();
                    } else {
                        startPlayer();
                    }
                } else {
                    player.pause();
                    showError(4);
                }
                break;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = ScreenUtil.isPortrait(getContext());
        updateLayout(portrait);
    }

    /**
     * Sets the shared permission first, then asks the listener to retry with code 3 if a prompt is
     * pending, and resumes the player otherwise.
     */
    public final void allowUnWifiPlay() {
        Log.i("DDD", "allowUnWifiPlay");
        unWifiAllowed = true;
        if (unWifiPending) {
            if (controlListener != null) {
                controlListener.onRetry(3);
            }
        } else {
            resumeAfterUnWifi();
        }
    }

    /**
     * From Stop, restarts the player, restarts polling and hides the play button; setStatus(Play)
     * then clears the replay dim. The end picture is hidden in every branch.
     */
    public final void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
            setStatus(PlayStatus.Pause);
        } else {
            if (status == PlayStatus.Stop) {
                startPlayer();
                startPlaying();
                hidePlayButton();
            } else {
                player.start();
            }
            setStatus(PlayStatus.Play);
        }
        hideEndPic();
    }

    public void clearError() {
        errorView.hideStatus();
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void setOnVideoControlListener(PlayerControlListener onVideoControlListener) {
        this.controlListener = onVideoControlListener;
    }


    /**
     * videoInfo must be non-null, since its title is read right away.
     */
    public void setVideoInfo(IVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        titleView.setText(videoInfo.getVideoTitle());
        setStatus(PlayStatus.Play);
    }

    public void setVideoOnCompletionListener(PlaybackCallback completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Does nothing when already hidden; otherwise shows the thin bottom bar in place of the
     * controls.
     */
    public void hideControls() {
        if (!controlsVisible) {
            return;
        }
        controllerContent.setVisibility(GONE);
        bottomSeekBar.setVisibility(View.VISIBLE);
        controlsVisible = false;
    }

    public final void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    public void hideEndPic() {
        if (endShortPic == null) {
            return;
        }
        if (endShortPic.getVisibility() != GONE) {
            endShortPic.setVisibility(GONE);
        }
    }

    /**
     * Views must be found before listeners are bound, and both must happen before initSeekBars
     * uses the seek bars.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_media_controller, this);
        findViews();
        setListeners();
        initSeekBars();
    }

    /**
     * The back button, title, main seek bar, time labels and full-screen button are searched
     * inside the top or bottom containers, so their ids must sit there.
     */
    public final void findViews() {
        // 控制器显示内容
        controllerContent = (RelativeLayout) findViewById(R.id.rlControllerContent);
        topController = findViewById(R.id.includeControllerTop);
        backButton = topController.findViewById(R.id.btnBack);
        titleView = (TextView) topController.findViewById(R.id.tvVideoTitle);


        bottomController = findViewById(R.id.includeControllerBottom);
        seekBar = (SeekBar) bottomController.findViewById(R.id.seekBarPlayer);
        bottomSeekBar = (SeekBar) findViewById(R.id.seekBarPlayerBtm);

        playButton = (Button) findViewById(R.id.btnVideoPlay);
        currentTimeView = (TextView) bottomController.findViewById(R.id.tvVideoProgress);
        durationView = (TextView) bottomController.findViewById(R.id.tvVideoDuration);

        fullScreenButton = (ImageView) bottomController.findViewById(R.id.btnVideoFullScreen);
        lockButton = (ImageView) findViewById(R.id.btnScreenLock);
        errorView = (VideoErrorView) findViewById(R.id.includeErrorView);
        loadingView = findViewById(R.id.videoLoading);
        loadingProgress = (ProgressBar) loadingView.findViewById(R.id.progressbarVideo);
        endShortPic = findViewById(R.id.iv_video_end_short_pic);
    }

    public final void setListeners() {
        backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        fullScreenButton.setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Retry taps on the error view come back into retryPlay with the error's code.
        errorView.setOnVideoControlListener(new ControlListenerAdapter() {

            @Override
            public void onRetry(int status) {
                retryPlay(status);
            }
        });
    }
    public View backButton;
    /**
     * UI Click Listener
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any tap, even on an unmatched id, pushes the automatic hide back to four seconds.
            int id = v.getId();
            if (id == R.id.btnVideoPlay) {
                togglePlay();
            } else if (id == R.id.btnScreenLock) {
                if (isLocked()) {
                    unlockScreen();
                 } else {
                    lockScreen();
                }
                // Applies the new lock state at once: compact controls when locked, full controls
                // when unlocked.
                showControls(isLocked());
            } else if (id == R.id.btnVideoFullScreen) {
                if (controlListener != null) {
                    controlListener.onPlay();
                }
            } else if (id == R.id.btnBack) {
                if (controlListener != null) {
                    controlListener.onBack();
                }
            }

            handler.removeMessages(HANDLE_HIDE);
            handler.sendEmptyMessageDelayed(HANDLE_HIDE, 4000);
        }
    };

    /**
     * Touching the bar cancels the pending hide, and releasing it queues a new four-second hide.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            handler.sendEmptyMessageDelayed(HANDLE_HIDE, 4000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            handler.removeMessages(HANDLE_HIDE);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; progress set by updateSeekBars is ignored here.
            if (!fromUser) {
                return;
            }
            long duration = player.getDuration();
            // Maps the 1000-step bar to milliseconds: progress 250 of a 200000 duration gives
            // 50000.
            long newPosition = duration * progress / 1000L;
            player.seekTo((int) newPosition);
            if (currentTimeView != null) {
                currentTimeView.setText(TimeFormatter.format((int) newPosition));
            }
        }
    };

    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }
}
