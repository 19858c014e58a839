/*
 * Times how long a target stayed shown and, on detach, passes the listener the time elapsed since
 * shownAt when that exceeds one second. While needCheckingShow is set, attaching starts a handler
 * message that re-sends itself every 500 ms, and detaching stops it. The destroyed flag only
 * drives once-per-change lifecycle logs, as in EmptyView. A duration is reported only when
 * tracking is true at detach. reportDuration clears both tracking and shownAt, so each timing is
 * reported at most once.
 */
package com.lu.figerflyads.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.Logger;

/**
 * 记录目标控件的展示时长，分离时回调超过一秒的时长
 */
public class HuaweiAgdEmptyView extends View {
    public DurationListener listener;
    public boolean checking;

    public boolean needCheckingShow;
    /**
     * Starts true so the first markInitialized logs. getAndSet makes each log line fire once per
     * state change.
     */
    public AtomicBoolean destroyed;
    /**
     * Wall-clock start time in milliseconds, the base that reportDuration subtracts from
     * System.currentTimeMillis. It is 0 when nothing is being timed.
     */
    public long shownAt;
    public AtomicBoolean tracking;
    public Handler handler;


    public interface DurationListener {
        void onDuration(long duration);
    }

    public HuaweiAgdEmptyView(Context context) {
        super(context);
        this.destroyed = new AtomicBoolean(true);
        this.tracking = new AtomicBoolean(false);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && HuaweiAgdEmptyView.this.checking && HuaweiAgdEmptyView.this.listener != null) {
                    // Re-sends itself only while checking is on and a listener is set. The loop
                    // does no other work on each tick.
                    HuaweiAgdEmptyView.this.handler.sendEmptyMessageDelayed(1, 500L);
                }

            }
        };
        this.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setListener(DurationListener listener) {
        this.listener = listener;
    }

    public final void stopChecking() {
        if (this.checking) {
            this.checking = false;
            this.handler.removeMessages(1);
        }

    }

    public final void markDestroyed() {
        if (this.listener != null && !this.destroyed.getAndSet(true)) {
            Logger.info("EmptyView   销毁了");
        }

    }

    public final void markInitialized() {
        if (this.listener != null && this.destroyed.getAndSet(false)) {
            Logger.info("EmptyView  初始化方法执行");
        }

    }

    /**
     * Calls the listener without a null check, so callers must check it first, as
     * onDetachedFromWindow does. Example: shownAt 10000 and a current time of 11500 give 1500,
     * which is reported. A duration of 800, or of exactly 1000, is dropped, but tracking and
     * shownAt are still cleared.
     */
    public final void reportDuration() {
        this.tracking.set(false);
        long duration = System.currentTimeMillis() - this.shownAt;
        this.shownAt = 0L;
        if (duration > 1000L) {
            this.listener.onDuration(duration);
        }

    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        if (!this.needCheckingShow && this.checking) {
            this.stopChecking();
        } else if (this.needCheckingShow && !this.checking) {
            this.startChecking();
        }

    }

    public final void startChecking() {
        if (this.needCheckingShow && !this.checking) {
            this.checking = true;
            this.handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startChecking();
        this.markInitialized();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports only when a listener is set and a timing is in progress, and the duration ends
        // at the moment of detach.
        if (this.listener != null && this.tracking.get()) {
            this.reportDuration();
        }

        this.stopChecking();
        this.markDestroyed();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.markInitialized();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        this.markDestroyed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // The focus change is only logged. It does not affect timing or checking here.
        if (hasWindowFocus) {
            Logger.info("EmptyView 可见了_huawei");
        } else {
            Logger.info("EmptyView 不可见了_huawei");

        }
    }
}
