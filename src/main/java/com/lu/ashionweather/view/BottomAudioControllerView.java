/*
 * Shows a centred cover image for the audio player that fades in or dims, spins while audio plays
 * and carries a ring showing playback progress. setLifecycleOwner registers the view as a
 * lifecycle observer and subscribes it to three AnnouncerManager LiveData streams, whose callbacks
 * change the play state, load the cover and update progress. Dimming is driven by handler message
 * 1: fadeIn ends by scheduling it, it triggers fadeOut, and every tap schedules it again after
 * displayDuration. The static firstShow flag is shared by all instances, so once one instance has
 * been built, later ones start with fadeOut instead of fadeIn.
 */
package com.lu.ashionweather.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.service.announcer.base.ProgressBean;
import com.lu.ashionweather.xima.net.bean.Track;

import java.util.List;

import app.util.DeviceUtils;
import app.core.weather.audio.AlbumTipHelper;
import app.announcer.AnnouncerItem;
import app.player.AnnouncerManager;
import app.request.PlayQueue;
import app.stat.AnalyticsUtil;

/**
 * 底部播放控制组件
 * 根据播放器的播放状态进行调整布局
 */
public class BottomAudioControllerView extends RelativeLayout implements LifecycleObserver {
    /**
     * Set by setLifecycleOwner and used by observeLiveData as the owner of all three LiveData
     * subscriptions, so it must be set before observeLiveData runs.
     */
    public LifecycleOwner owner;

    public ImageView coverImage;

    // 显示模式相关参数
    public final int strokeWidth;
    /**
     * Gates the ring in onDrawForeground; both branches of onPlayStateChanged set it, so it stays
     * false only until the first play-state update.
     */
    public boolean showing;
    public boolean hidden;         // 渐隐动画结束后为 true
    public long displayDuration = 5000;    // ms
    /**
     * Fraction of the track played, kept in [0, 1] by setProgress and drawn as the sweep of the
     * ring.
     */
    public float progress;

    public ObjectAnimator rotateAnimator;
    public ValueAnimator hideAnimator;

    /**
     * One stroke paint shared by the faint full circle and the progress arc; onDrawForeground sets
     * its colour before each.
     */
    public final Paint paint;

    /**
     * Message 1 on this handler means dim the view; it is scheduled after fadeIn ends and after
     * every tap.
     */
    public Handler handler;

    /**
     * 首次创建时渐显, 之后创建时直接渐隐
     */
    public static boolean firstShow = true;

    public BottomAudioControllerView(Context context) {
        this(context, null);
    }

    public BottomAudioControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAudioControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DeviceUtils.dpToPx(2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The no-argument Handler binds to the looper of the constructing thread, so fadeOut runs
        // on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    fadeOut();
                }
            }
        };

        // 让 ViewGroup 执行绘制
        setWillNotDraw(false);

        // The cover is a 42dp square centred in the layout; the ring in onDrawForeground is drawn
        // around its bounds.
        coverImage = new ImageView(context);
        final int imageSize = DeviceUtils.dpToPx(42);
        LayoutParams imgParams = new LayoutParams(imageSize, imageSize);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(coverImage, imgParams);

        coverImage.setImageResource(R.drawable.image_empty_play_bar);

        setBackgroundResource(R.drawable.shade_bottom);

        // Alpha starts at 0 for fadeIn; fadeOut animates from 1 down to 0.5, so a later instance
        // appears at full alpha and then dims.
        setAlpha(0);
        if (firstShow) {
            fadeIn();
            firstShow = false;
        } else {
            fadeOut();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // Nothing, not even the foreground drawable, is drawn until a play-state update has set
        // showing.
        if (!showing) return;
        super.onDrawForeground(canvas);

        int left = coverImage.getLeft();
        int top = coverImage.getTop();
        int right = coverImage.getRight();
        int bottom = coverImage.getBottom();

        paint.setColor(0x809ECEFF);
        // Radius is half the cover width plus half the stroke, e.g. a 126px cover and a 6px stroke
        // give 63 + 3 = 66px, so the stroke sits just outside the image.
        canvas.drawCircle((left + right) >> 1, (top + bottom) >> 1, (coverImage.getWidth() >> 1) + (strokeWidth >> 1), paint);

        paint.setColor(0xFF03A9F4);
        // The float-rectangle drawArc overload needs API 21, so older devices show only the faint
        // circle. The arc starts at 270 degrees, the top, and sweeps clockwise progress * 360
        // degrees; progress 0.25 ends at the right side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(left - (strokeWidth >> 1), top - (strokeWidth >> 1), right + (strokeWidth >> 1), bottom + (strokeWidth >> 1), 270, progress * 360, false, paint);
        }
    }

    /**
     * A null value counts as paused. Pause and stop both halt the spin, but only status STOP
     * removes the view with GONE.
     */
    private void onPlayStateChanged(Boolean b) {
        if ((b != null && b)) {
            // 播放状态
            showing = true;
            setVisibility(VISIBLE);
            startRotation();
        } else {
            // 暂停状态
            showing = true;
            pauseRotation();

            String status = AnnouncerManager.getInstance().getStatus();
            if ("STOP".equals(status)) {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the endless 10-second linear spin on first use. On API 19+ a paused animator is
     * resumed so the cover keeps its angle; otherwise start runs it from the beginning.
     */
    public final void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 360);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else {
            rotateAnimator.start();
        }
    }

    /**
     * Pausing needs API 19 and a started animator; otherwise cancel stops it. Before the first
     * startRotation this does nothing.
     */
    public final void pauseRotation() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isStarted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                rotateAnimator.pause();
            else
                rotateAnimator.cancel();
        }
    }

    /**
     * Source type 1 looks index up in the announcer playlist and leaves weather announcements and
     * the STOP state alone; type 2 takes the current track from PlayQueue and ignores index. Other
     * types change nothing.
     */
    private void onTrackIndexChanged(Integer index) {
        AnnouncerManager manager = AnnouncerManager.getInstance();
        int type = manager.getSourceType();
        if (type == 1) {
            List<AnnouncerItem> playlist = manager.getPlaylists();
            if (playlist.size() > index && !manager.getStatus().equals("STOP")) {
                AnnouncerItem newItem = playlist.get(index);
                if (newItem != null) {
                    if (!"ANNOUNCER_TYPE_WEATHER".equals(newItem.getType())) {
                        setImageUrl(newItem.getCoverUrlMiddle());
                    }
                }
            }
        } else if (type == 2) {
            Track track = PlayQueue.getInstance().getCurrentTrack();
            if (track != null) {
                setImageUrl(track.getCoverUrlMiddle());
            }
        }
    }

    /**
     * Float division, e.g. 30000 of 120000 gives 0.25. With a zero duration, 0/0 gives NaN, which
     * setProgress turns into 0, and a positive value gives infinity, clamped to 1.
     */
    private void onProgressChanged(ProgressBean bean) {
        if (bean == null) return;
        setProgress(bean.progress * 1.0f / bean.duration);
    }

    /**
     * LiveData updates reach this view only after this call. Each call adds a fresh set of three
     * LiveData observers.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
        this.owner.getLifecycle().addObserver(this);
        observeLiveData();
    }

    private void setImageUrl(String url) {
        // Corner radius is the view height, or 42dp while the view is not laid out and reports
        // height 0.
        int radius = getHeight() > 0 ? getHeight() : DeviceUtils.dpToPx(42);
        Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(coverImage);

    }

    private void setImageResource(int id) {
        int radius = getHeight() > 0 ? getHeight() : DeviceUtils.dpToPx(42);
        Glide.with(this).load(id).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(coverImage);
    }

    private void setProgress(float progress) {
        // Math.max and Math.min pass NaN through, so NaN is replaced by 0 before clamping to [0,
        // 1].
        if (Float.isNaN(progress)) progress = 0;
        this.progress = Math.min(1, Math.max(0, progress));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, and returning true consumes it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 动画执行过程中 hidden 为 false
            if (hidden) {
                // Only hideAnimator's end listener sets hidden, so hideAnimator exists here. A tap
                // on the dimmed view restores full alpha and drops pending fades instead of
                // opening the detail screen.
                hideAnimator.end();
                handler.removeCallbacksAndMessages(null);
                setAlpha(1);
                hidden = false;
            } else {
                // Analytics are logged only when openDetail reports that it opened the detail
                // screen.
                if (AnnouncerManager.getInstance().openDetail(getContext(), true)) {
                    AnalyticsUtil.onEventWithKeyValue(getContext(), AlbumTipHelper.BOTTOM_PLAYER_EVENT, AlbumTipHelper.BOTTOM_PLAYER_KEY, AlbumTipHelper.BOTTOM_PLAYER_VALUE);
                    AnalyticsUtil.onEvent(getContext(), AlbumTipHelper.BOTTOM_PLAYER_CLICK);
                }
            }

            // Every tap, in either branch, restarts the countdown, so the view dims
            // displayDuration ms after the last tap.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, displayDuration);

            return true;
        }

        return super.onTouchEvent(event);
    }

    public final void observeLiveData() {
        // All three observers are bound to owner, so LiveData delivers only while it is at least
        // started and removes them when it is destroyed.
        AnnouncerManager.getInstance().getPlayingLiveData().observe(owner, b -> onPlayStateChanged(b));
        // This LiveData carries the track index that onTrackIndexChanged looks up.
        AnnouncerManager.getInstance().getProgressLiveData().observe(owner, item -> onTrackIndexChanged(item));
        AnnouncerManager.getInstance().getProgressBeanLiveData().observe(owner, bean -> onProgressChanged(bean));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The spin resumes only once a play state has arrived and only while the player status is
        // PLAYING.
        if (showing) {
            if (AnnouncerManager.getInstance().getStatus().equals("PLAYING"))
                startRotation();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pauseRotation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            // The handler is cleared first, so pending fades are dropped even when rotateAnimator
            // is still null and the cancel throws into the empty catch.
            handler.removeCallbacksAndMessages(null);
            rotateAnimator.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * Alpha goes from 0 to 1 over 1100 ms, then message 1 is scheduled, so the first view stays at
     * full alpha for displayDuration, 5000 ms by default, before dimming.
     */
    public final void fadeIn() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(1100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setAlpha(alpha);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessageDelayed(1, displayDuration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    public final void fadeOut() {
        // Each call replaces hideAnimator. The value runs from 0 to 0.5 and alpha is 1 minus it,
        // so the view dims from 1 to 0.5 over 500 ms rather than vanishing.
        hideAnimator = ValueAnimator.ofFloat(0, 0.5f);
        hideAnimator.setDuration(500);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setAlpha(1 - alpha);
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hidden turns true only once dimming completes; during the animation a tap counts
                // as a normal click.
                hidden = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
    }
}
