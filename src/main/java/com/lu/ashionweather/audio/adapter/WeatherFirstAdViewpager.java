/*
 * A ViewPager that moves to the next page every interval milliseconds while it is visible enough.
 * Message 1 on the handler advances the pager and then re-sends itself, so the loop runs until
 * stopTimer clears the queue. A touch-down, hiding or detaching stops the loop; touch-up, cancel
 * or becoming visible restarts it.
 */
package com.lu.ashionweather.audio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lu.base.BaseApplication;

import app.util.PrefsUtils;
import app.util.ViewUtils;

public class WeatherFirstAdViewpager extends ViewPager {
    public WeatherFirstAdViewpager(Context context) {
        super(context);
        String time = PrefsUtils.getString(BaseApplication.getAppContext(),
                "HOUR_BOTTOM_BANNER_TIMER", "5");
        // Seconds from preferences times 1000; an empty value gives 5000 ms. The static field is
        // shared by every instance.
        interval = TextUtils.isEmpty(time) ? 5 * 1000 : Integer.parseInt(time) * 1000;
    }

    public static int interval = 5 * 1000;

    /**
     * Created with no explicit looper, so it runs on the looper of the thread that builds the
     * view; 1 is the only message it acts on.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                handleTick(WeatherFirstAdViewpager.this);
                handler.sendEmptyMessageDelayed(1, interval);
            }
        }
    };

    public static void handleTick(WeatherFirstAdViewpager pager) {
        pager.scrollToNext();
    }

    public final void scrollToNext() {
        // When ViewUtils.isVisibleAtLeast(this, 50) is false the page stays put, but the handler
        // still queues the next tick.
        if (ViewUtils.isVisibleAtLeast(this, 50)) {
            PagerAdapter adapter = getAdapter();
            if (null != adapter && adapter.getCount() > 1) {
                int current = getCurrentItem();
                // E.g. 3 pages at item 2 gives (2 + 1) % 3 = 0, back to the first page.
                int next = (current + 1) % adapter.getCount();
                setCurrentItem(next);
            }
        }
    }

    public final void startTimer() {
        // Clears every pending message first, so repeated calls leave one tick queued.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, interval);
    }

    public final void stopTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                startTimer();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }
}
