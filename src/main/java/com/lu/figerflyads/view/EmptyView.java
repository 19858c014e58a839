/*
 * Watches a target view from an invisible zero-size child and calls ShowListener.onShow each time
 * the target becomes visible enough while the window has focus. While checking is on, the
 * main-thread handler re-sends message 1 every 500 ms and tests ViewUtils.isVisibleAtLeast(target,
 * threshold). A failed test clears shownNotified, so the next test that succeeds notifies again.
 * Checking starts on attach when needCheckingShow is set and stops on detach. The destroyed flag
 * only drives lifecycle logging.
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
import app.util.ViewUtils;

/**
 * 检测目标控件是否可见，可见时回调 onShow
 */
public class EmptyView extends View {
    public ShowListener listener;
    public boolean checking;
    public boolean shownNotified;
    public int threshold = 50;
    public boolean windowFocused = true;
    public boolean needCheckingShow;
    /**
     * Starts true so the first markInitialized logs. getAndSet makes each of the two log lines
     * fire once per state change, not on repeated calls.
     */
    public AtomicBoolean destroyed = new AtomicBoolean(true);
    public View target;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message handled without a listener is not re-sent, yet checking stays true, so
            // startChecking will not resume the loop. The listener has to be set before checking
            // begins.
            if (msg.what == 1 && checking && listener != null) {
                if (windowFocused && ViewUtils.isVisibleAtLeast(target, threshold)) {
                    if (listener != null && !shownNotified) {
                        shownNotified = true;
                        listener.onShow();
                    }
                } else {
                    shownNotified = false;
                }

                handler.sendEmptyMessageDelayed(1, 500);

            }
        }
    };


    public interface ShowListener {
        void onShow();
    }


    public EmptyView(Context context, View target) {
        super(context);
        this.target = target;
        // Zero-by-zero layout params keep the view from taking up space in its parent.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setListener(ShowListener listener) {
        this.listener = listener;
    }

    public final void stopChecking() {
        if (checking) {
            this.checking = false;
            handler.removeMessages(1);
        }

    }

    public final void markDestroyed() {
        if (listener != null && !destroyed.getAndSet(true)) {
            Logger.info("EmptyView   销毁了");
        }

    }

    public final void markInitialized() {
        if (listener != null && destroyed.getAndSet(false)) {
            Logger.info("EmptyView  初始化方法执行");
        }

    }


    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        if (!this.needCheckingShow && this.checking) {
            this.stopChecking();
        } else if (this.needCheckingShow && !this.checking) {
            this.startChecking();
        }

        // Reset on every call, so after checking is re-enabled the next visible pass is reported
        // even if onShow fired before.
        this.shownNotified = false;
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
        // Cleared so that a view attached again reports its first visible pass.
        this.shownNotified = false;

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
        // Stored for the polling loop: while the window is unfocused, each check counts as not
        // visible and clears shownNotified.
        this.windowFocused = hasWindowFocus;
        if (hasWindowFocus) {
            if (listener != null) {
                Logger.info("EmptyView 可见了");
            }
        }else {
            if (listener != null) {
                Logger.info("EmptyView 不可见了");
            }

        }
    }

    /**
     * Searches direct children only and returns the first match, or null when there is none.
     */
    public static EmptyView findEmptyView(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); ++index) {
            View child = group.getChildAt(index);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }

        return null;
    }
}
