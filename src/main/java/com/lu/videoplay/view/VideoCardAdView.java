/*
 * Shows an ad overlay over a video with a countdown, and hides the overlay when the count runs
 * out. A Handler ticks once a second, and each tick calls countDown, which either shows the next
 * number and schedules the next tick, or stops and hides the view. The close, back and full-screen
 * controls act on the player passed to setINiceVideoPlayer; until then the back and full-screen
 * taps do nothing. Call setCountDownNumber before startCountDown, because the start copies that
 * value into remainingSeconds.
 */
package com.lu.videoplay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

import app.stat.AnalyticsUtil;
import app.video.player.util.ScreenUtil;

public class VideoCardAdView extends FrameLayout {
    public TextView checkOrDownView;
    public ImageView fullScreenView;
    public TextView countDownView;
    public View backView;
    public View closeView;
    public FrameLayout adRootView;
    /**
     * Starting value for each countdown; startCountDown and cancelCountDown both copy it into
     * remainingSeconds.
     */
    public int countDownNumber = 15; // 倒计时的默认时间
    /**
     * Starts at the default 15 and drops by one on each tick in countDown.
     */
    public int remainingSeconds = countDownNumber; // 剩余时间

    /**
     * Each message runs one tick, whatever its what value; countDown re-posts a message a second
     * later to keep the chain going.
     */
    public Handler countDownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };
    public NiceVideoPlayer player;
    public View fullScreenLayout;

    public FrameLayout getAdRootView() {
        return adRootView;
    }

    public TextView getCheckOrDownView() {
        return checkOrDownView;
    }

    public VideoCardAdView(Context context) {
        this(context, null);
    }

    public VideoCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCardAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the layout, then finds the back, countdown and close views inside the title
     * container and the other views inside the bottom container; listeners are bound last because
     * they use these fields.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_card_ad_root, this);
        // adRootView
        adRootView = (FrameLayout) findViewById(R.id.fl_video_card_ad_root);
        // top
        View adTitle = findViewById(R.id.fl_video_card_ad_title);
        backView = adTitle.findViewById(R.id.btnBack);
        countDownView = (TextView) adTitle.findViewById(R.id.tv_video_card_ad_down_num);
        closeView = adTitle.findViewById(R.id.ll_close_ad);
        // bottom
        View adBottom = findViewById(R.id.fl_video_card_ad_bottom);
        checkOrDownView = (TextView) adBottom.findViewById(R.id.tv_check_or_down);
        fullScreenView = (ImageView) adBottom.findViewById(R.id.btnVideoFullScreen);
        fullScreenLayout = adBottom.findViewById(R.id.ll_full);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first removes any queued tick and resets remainingSeconds, so a later
                // start begins at the full count.
                cancelCountDown();
                setVisibility(View.GONE);
                AnalyticsUtil.onEvent(getContext(), "TVPatchAD_Close");
            }
        });
        // Only acts in full screen, where it leaves full screen.
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (!player.isNormalScreen()) {
                        player.exitFullScreen();
                    }
                }
            }
        });

        // Enters full screen from normal size and leaves it otherwise.
        fullScreenLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isNormalScreen()) {
                        player.enterFullScreen();
                    } else {
                        player.exitFullScreen();
                    }
                }
            }
        });
    }

    public void release() {
        cancelCountDown();
    }

    /**
     * Removes every queued message on the handler, not only ticks, and resets remainingSeconds to
     * countDownNumber.
     */
    public final void cancelCountDown() {
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        remainingSeconds = countDownNumber;
    }

    /**
     * Example with countDownNumber 3: startCountDown shows 3, the next ticks show 2 and then 1,
     * and the third tick reaches 0 and hides the view.
     */
    public final void countDown() {
        try {
            // The decrement happens before the test, and a view hidden by other code also ends the
            // countdown on its next tick.
            if (--remainingSeconds <= 0 || getVisibility() != VISIBLE) {
                cancelCountDown();
                setVisibility(View.GONE);
            } else {
                countDownView.setText("" + remainingSeconds);
                // Removing queued messages before posting keeps a single tick pending, so repeated
                // calls don't speed up the count.
                countDownHandler.removeCallbacksAndMessages(null);
                countDownHandler.sendEmptyMessageDelayed(111, 1000);
            }
        } catch (Exception igonred) {
            cancelCountDown();
        }
    }

    public final void showFullScreenIcon() {
        backView.setVisibility(VISIBLE);
        fullScreenView.setImageResource(R.drawable.ptn_video_fullscreen_ad);
    }

    public final void showDefaultIcon() {
        backView.setVisibility(GONE);
        fullScreenView.setImageResource(R.drawable.ptn_video_default_ad);
    }

    /**
     * When false, only the number is hidden; INVISIBLE keeps its layout space, and ticks already
     * queued are not removed.
     */
    public void startCountDown(boolean countDown) {
        if (countDown) {
            remainingSeconds = countDownNumber;
            countDownView.setText("" + remainingSeconds);
            countDownView.setVisibility(View.VISIBLE);
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            countDownView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait gets the default icon with the back view gone; any other orientation shows the
        // back view and the full-screen icon.
        boolean portrait = ScreenUtil.isPortrait(getContext());
        if (portrait) {
            showDefaultIcon();
        } else {
            showFullScreenIcon();
        }
    }

    /**
     * Used only by the next startCountDown or cancelCountDown; a running count keeps its current
     * remainingSeconds.
     */
    public void setCountDownNumber(int countDownNumber) {
        this.countDownNumber = countDownNumber;
    }

    public void setINiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        player = niceVideoPlayer;
    }
}
