/*
 * Turns taps on this frame layout into single- and double-tap callbacks and shows a pooled heart
 * sprite where each double tap lands. Touch events go to a gesture detector, whose inner listener
 * calls handleSingleTap or handleDoubleTap. The double-tap path records lastTapTime, starts a
 * sprite from rippleManager and redraws; onDrawForeground keeps drawing the active sprites and
 * returns finished ones to the idle list.
 */
package com.lu.view.framelayoutplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;

import androidx.core.view.GestureDetectorCompat;

import app.alert.heart.FloatingSprite;
import app.alert.heart.HeartPool;
import app.alert.heart.HeartSprite;

public class FrameLayoutPlus extends FrameLayout {

    public long lastTapTime = 0;
    public GestureDetectorCompat gestureDetector;
    public TapListener tapListener;

    public FrameLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffff);
        TapGestureListener simpleOnGestureListener = new TapGestureListener();
        gestureDetector = new GestureDetectorCompat(context, simpleOnGestureListener);

        rippleManager = new HeartPool(getContext(), HeartSprite.class);
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes onTouchEvent claim the gesture, so the rest
            // of its events reach the detector.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The confirmed single tap comes late, so one within 500 ms of the last double tap is
            // handled as a double tap; e.g. lastTapTime 1000 and now 1300 gives 300, which is not
            // over 500, so it goes to onDoubleTap.
            if (System.currentTimeMillis() - lastTapTime > 500) {
                handleSingleTap(e);
            } else {
                // 由于onSingClickConfirmed 会延迟回调，所以 此处再次判断
                onDoubleTap(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            handleDoubleTap(e);
            return true;
        }
    }


    public final void handleDoubleTap(MotionEvent e) {
        // This is stamped first so that a delayed single-tap confirmation can compare against it.
        lastTapTime = System.currentTimeMillis();
        if (tapListener != null) {
            tapListener.onDoubleTap2(this, e);
        }
        // A pooled sprite may be reused, so it is positioned and reset before it starts;
        // invalidate schedules the first frame.
        FloatingSprite floatingSprite = rippleManager.obtain();
        floatingSprite.setPosition(e.getX(), e.getY());
        floatingSprite.reset();
        floatingSprite.start();
        invalidate();
    }

    public final void handleSingleTap(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onSingleTap(this, e);
        }
    }


    public HeartPool rippleManager;

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        List<FloatingSprite> activeIndicatorDrawableList = rippleManager.getActiveSprites();
        List<FloatingSprite> idleIndicatorDrawableList = rippleManager.getIdleSprites();
        for (Iterator<FloatingSprite> iterator = activeIndicatorDrawableList.iterator(); iterator.hasNext(); ) {
            FloatingSprite indicatorDrawable = iterator.next();
            if (indicatorDrawable.isFinished()) {
                // Removing through the iterator keeps the loop valid while the sprite moves to the
                // idle list for reuse.
                iterator.remove();
                idleIndicatorDrawableList.add(indicatorDrawable);
            } else {
                indicatorDrawable.draw(canvas);
                // Another frame is requested while any sprite is unfinished, which keeps the
                // animation running.
                invalidate();
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setClickListenerByPoint(TapListener listener) {
        tapListener = listener;
    }


    public interface TapListener {
        void onSingleTap(View child, MotionEvent event);

        void onDoubleTap2(View child, MotionEvent event);
    }
}
