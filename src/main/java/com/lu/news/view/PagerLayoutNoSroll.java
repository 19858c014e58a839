package com.lu.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the guidance pages that the user cannot swipe; pages change only from code.
 */
public class PagerLayoutNoSroll extends ViewPager {

    public PagerLayoutNoSroll(Context context) {
        super(context);
    }

    public PagerLayoutNoSroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
