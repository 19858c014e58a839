/*
 * Keeps touch gestures that start inside this layout from being taken over by ancestor views,
 * while still delivering them to its children.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 地图的容器，用来阻止地图的触摸事件传递到父View
 */
public class MapContainer extends RelativeLayout {
    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final boolean isEnd = action == MotionEvent.ACTION_UP;
        // Every event except ACTION_UP asks ancestors not to intercept, and ACTION_UP lifts that
        // request; returning false leaves the events to the children.
        requestDisallowInterceptTouchEvent(!isEnd);
        return false;
    }
}
