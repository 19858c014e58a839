/*
 * A ViewPager that moves itself to the next page after a delay read from preferences, with a
 * longer delay when the current page holds an inserted ad. A Handler posts an AutoScrollTask that
 * holds the pager weakly and steps the current item, wrapping to the first page. Touch, visibility
 * and window-visibility changes go through pause and resume, which both drop any queued task
 * first. Only the two-argument constructor creates the handler, so a pager built with the
 * one-argument constructor never scrolls itself.
 */
package com.lu.ashionweather.audio.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lu.base.BaseApplication;

import java.lang.ref.WeakReference;

import app.audio.announce.BannerPagerAdapter;
import app.util.PrefsUtils;

public class AnnounceHeaderViewpager extends ViewPager {
    public AnnounceHeaderViewpager(Context context) {
        super(context);
    }

    /**
     * Returns false only when getGlobalVisibleRect succeeds and the visible rectangle covers the
     * full measured size, e.g. 1080x400 visible of 1080x400 measured; on that branch !result is
     * always false.
     */
    public boolean isNotFullyVisible() {
        Rect rect = new Rect();
        boolean result = getGlobalVisibleRect(rect);
        if (result && (rect.width() >= getMeasuredWidth()
                && rect.height() >= getMeasuredHeight())) {
            return !result;
        }
        return true;
    }

    /**
     * After handler is cleared, resume and pause do nothing, so this pager no longer scrolls
     * itself.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
            handler = null;
        }
    }

    /**
     * Cancels any queued task before posting a new one, so repeated resumes leave one task queued.
     * The delay depends on whether the adapter reports an ad at the current item. The adapter has
     * to be a non-null BannerPagerAdapter, or the cast or the call throws.
     */
    public void resume() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
            int currentItem = getCurrentItem();
            BannerPagerAdapter adapter = (BannerPagerAdapter) getAdapter();
            postScroll(handler, scrollTask, adapter.isInsertAdAt(currentItem));
        }
    }

    public void pause() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    // Auto scrolling stops while the user touches the pager and restarts when the touch ends
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                resume();
            }
        } else {
            pause();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Restarts only when isNotFullyVisible is false, that is when the pager is fully on
            // screen.
            if (!isNotFullyVisible()) {
                resume();
            }
        } else {
            pause();
        }
    }

    public AnnounceHeaderViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new Handler();
        scrollTask = new AutoScrollTask(this);
        // Preferences hold the cycle in seconds as a string: an empty value gives 5000 ms,
        // otherwise "3" gives 3000 ms. A non-numeric value makes parseInt throw.
        String time = PrefsUtils.getString(BaseApplication.getAppContext(),
                "AUDIO_BANNER_CYCLE_TIME", "5");
        cycleDelay = TextUtils.isEmpty(time) ? 5 * 1000 : Integer.parseInt(time) * 1000;

        String adTime = PrefsUtils.getString(BaseApplication.getAppContext(),
                "AUDIO_BANNER_AD_CYCLE_TIME", "8");
        adCycleDelay = TextUtils.isEmpty(adTime) ? 8 * 1000 : Integer.parseInt(adTime) * 1000;

    }

    public Handler handler;
    public AutoScrollTask scrollTask;
    /**
     * Static, so every pager shares both delays, and each two-argument constructor overwrites them
     * with the current preference values.
     */
    public static int cycleDelay = 5 * 1000;
    public static int adCycleDelay = 8 * 1000;

    /**
     * Ad pages wait adCycleDelay (8000 ms by default), other pages cycleDelay (5000 ms by
     * default).
     */
    public static void postScroll(Handler handler, AutoScrollTask scrollTask, boolean isInsertAd) {
        if (isInsertAd) {
            handler.postDelayed(scrollTask, adCycleDelay);
        } else {
            handler.postDelayed(scrollTask, cycleDelay);
        }
    }

    /**
     * Holds the pager through a WeakReference, so a queued task does not keep the view reachable;
     * once the view is collected, run does nothing.
     */
    public static class AutoScrollTask implements Runnable {
        public WeakReference<AnnounceHeaderViewpager> viewpagerRef;

        public AutoScrollTask(AnnounceHeaderViewpager viewpager) {
            viewpagerRef = new WeakReference<>(viewpager);
        }

        @Override
        public void run() {
            AnnounceHeaderViewpager viewpager = viewpagerRef.get();
            if (viewpager == null) return;
            int curIndex = viewpager.getCurrentItem() + 1;
            // With no adapter or only one page there is no other page to move to.
            if (viewpager.getAdapter() == null || viewpager.getAdapter().getCount() <= 1) {
                return;
            }
            // Wraps past the last page: with 4 pages at item 3, curIndex 4 % 4 gives 0.
            int i = curIndex % viewpager.getAdapter().getCount();
            viewpager.setCurrentItem(i);
        }
    }
}
