/*
 * Wraps ViewPager so that swipe paging depends on one flag. While slide is false, both touch
 * overrides return false, so the pager neither takes nor handles drags, and only setCurrentItem
 * from code changes the page.
 */
package com.lu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off with setSlide(false).
 */
public class ViewPagerSlide extends ViewPager {
    private boolean slide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when slide is false the superclass never sees the event, so no drag
        // starts.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
