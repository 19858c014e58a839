/*
 * A long press, seen by the gesture detector, calls startDrag, which gets the float view from
 * DragSortFloatView and records the start row and the finger's offset in it. While floatView is
 * non-null a drag is in progress: onInterceptTouchEvent takes every event, ACTION_MOVE moves
 * floatY, dispatchDraw paints the float view over the rows, and UP or CANCEL calls endDrag. Every
 * row position here, in fixedItems and in drop, counts without header views.
 */
package com.lu.ashionweather.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import app.ui.common.drag.DragSortFloatView;

/**
 * ListView whose rows are reordered by dragging: a long press lifts the row as a floating image
 * that follows the finger, and lifting the finger drops it on the row below the finger and tells
 * the DropListener (the adapter, when it is one). Fixed rows can neither be lifted nor dropped on.
 */
public class DragSortListView extends ListView {

    /**
     * From and to differ, and to is neither a header, a footer nor a fixed row.
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    /**
     * Header-free positions that can't be lifted or be drop targets.
     */
    private final Set<Integer> fixedItems = new HashSet<Integer>();
    private final FloatViewManager floatViewManager = new DragSortFloatView(this);
    private final GestureDetector longPressDetector;
    private DropListener dropListener;
    private View floatView;
    private int dragFrom;
    /**
     * Keeps the grip: a row with its top at 120 pressed at y 150 gives 30, so a move to y 300
     * draws the row at 270.
     */
    private int touchOffsetY;
    private int floatY;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        longPressDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag((int) e.getY());
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter clears the listener, so drags still run but drops change nothing.
        dropListener = adapter instanceof DropListener ? (DropListener) adapter : null;
    }

    public void addFixedItem(int position) {
        fixedItems.add(position);
    }

    public void removeFixedItem(int position) {
        fixedItems.remove(position);
    }

    /**
     * Counts adapter rows only: 12 items with one header and one footer gives 10.
     */
    private int getRowCount() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void startDrag(int y) {
        // Samples the middle of the width so only y picks the row; off any row pointToPosition
        // gives INVALID_POSITION (-1), which stays negative after the shift and is rejected.
        int position = pointToPosition(getWidth() / 2, y) - getHeaderViewsCount();
        if (floatView != null || position < 0 || position >= getRowCount()
                || fixedItems.contains(position)) {
            return;
        }
        // getChildAt indexes visible children: row 5 with one header, while position 3 is first
        // visible, is child 3.
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        floatView = floatViewManager.onCreateFloatView(position);
        if (floatView == null) {
            return;
        }
        // Measured and laid out exactly like the row so it draws at the row's size.
        floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, 0, row.getWidth(), row.getHeight());
        dragFrom = position;
        touchOffsetY = y - row.getTop();
        floatY = row.getTop();
        invalidate();
    }

    private void endDrag(int y, boolean isDrop) {
        int to = pointToPosition(getWidth() / 2, y);
        // A finger above the list takes the first visible position, anywhere else off a row the
        // last.
        if (to == INVALID_POSITION) {
            to = y < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        to -= getHeaderViewsCount();
        floatViewManager.onDestroyFloatView(floatView);
        floatView = null;
        invalidate();
        // CANCEL, no listener, the same row, a header or footer, or a fixed row ends the drag
        // without a drop.
        if (isDrop && dropListener != null && to != dragFrom && to >= 0
                && to < getRowCount() && !fixedItems.contains(to)) {
            dropListener.drop(dragFrom, to);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fed here too because a row that consumes the touch keeps it from the list's
        // onTouchEvent.
        longPressDetector.onTouchEvent(ev);
        if (floatView != null) {
            // The event that takes the touch from the row is the drag's too.
            onTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            longPressDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatY = y - touchOffsetY;
                // Near the top or bottom edge the list scrolls under the floating row.
                if (y < getHeight() / 6) {
                    // Each move in the top sixth scrolls a twentieth of the height: with height
                    // 600, the top 100 pixels scroll 30 a step.
                    smoothScrollBy(-getHeight() / 20, 0);
                } else if (y > getHeight() * 5 / 6) {
                    smoothScrollBy(getHeight() / 20, 0);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(y, ev.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        // Consumes every event of a drag so the list doesn't also scroll with the finger.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            // Drawn after the children so the floating row stays above them.
            canvas.translate(0, floatY);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
