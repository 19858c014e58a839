/*
 * Horizontal pager that decides with its parent who handles a touch gesture: unless noScroll is
 * set, it stops the parent from intercepting, except for a mostly horizontal rightward drag on the
 * first page, which it hands back to the parent.
 */
package com.lu.ashionweather.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lu.news.view.ViewPagerHorizontal;

public class DrawerViewPager extends ViewPagerHorizontal {
    public boolean noScroll = false;
    public DrawerViewPager(Context context) {
        super(context, null);
    }

    public DrawerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public float downX;
    public float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With noScroll set, the parent may always intercept, so gestures pass through to it.
        if (noScroll) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    // A right drag on page 0 has no earlier page to go to, so the parent may take
                    // it; e.g. moveX 40 and moveY 10 on page 0.
                    if (getCurrentItem() == 0 && moveX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
