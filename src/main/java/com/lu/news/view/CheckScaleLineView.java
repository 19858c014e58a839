/*
 * Draws its options as evenly spaced ticks on a horizontal line, each with a label above it, and a
 * dot on the selected one. xOf maps an index to its x position and is shared by drawing and touch
 * handling, so a touch selects the tick drawn nearest to it. Any touch event moves the selection,
 * but the listener is told only when the finger lifts. The class itself never adds to the
 * protected options list; while it is empty nothing is drawn and touches are not taken.
 */
package com.lu.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line with one tick and label per option; the user taps or drags to pick one, which is marked
 * with a dot and reported to the OnSelectedListener.
 */
public class CheckScaleLineView extends View {

    public interface OnSelectedListener {
        void onSelected(String item);
    }

    protected final List<String> options = new ArrayList<>();
    private OnSelectedListener onSelectedListener;
    private int selectIndex = 0;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckScaleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // Sizes are scaled by screen density: at density 2 the line is 4 px wide, text 28 px and
        // the minimum height 128 px.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.parseColor("#FF3D7BE8"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        setMinimumHeight((int) (64 * density));
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    /**
     * An index outside the options is ignored, and the listener is not told either way.
     */
    public void setSelectIndex(int index) {
        if (index >= 0 && index < options.size()) {
            selectIndex = index;
            invalidate();
        }
    }

    /**
     * These setters do not invalidate, so new colours appear on the next redraw.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setProgressColors(int lineColor, int bubbleColor) {
        linePaint.setColor(lineColor);
        dotPaint.setColor(bubbleColor);
    }

    private float xOf(int index) {
        // pad is half of one option's slot: with width 300 and 3 options pad is 50 and the ticks
        // fall at 50, 150 and 250. One option sits at the centre, and the max(..., 1) keeps an
        // empty list from dividing by zero.
        float pad = getWidth() / (2f * Math.max(options.size(), 1));
        return options.size() <= 1 ? getWidth() / 2f : pad + index * (getWidth() - 2 * pad) / (options.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (options.isEmpty()) {
            return;
        }
        // The line sits at 65% of the height, labels have their baseline at 35%, and the dot's
        // radius is 12% of the height.
        float lineY = getHeight() * 0.65f;
        canvas.drawLine(xOf(0), lineY, xOf(options.size() - 1), lineY, linePaint);
        for (int i = 0; i < options.size(); i++) {
            float x = xOf(i);
            // Ticks reach 8 px above and below the line, not scaled by density.
            canvas.drawLine(x, lineY - 8, x, lineY + 8, linePaint);
            canvas.drawText(options.get(i), x, getHeight() * 0.35f, textPaint);
        }
        canvas.drawCircle(xOf(selectIndex), lineY, getHeight() * 0.12f, dotPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (options.isEmpty()) {
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < options.size(); i++) {
            // Strict less-than keeps the lower index when a touch is equally far from two ticks.
            if (Math.abs(xOf(i) - event.getX()) < Math.abs(xOf(nearest) - event.getX())) {
                nearest = i;
            }
        }
        // Down and move events change the selection too, so the dot follows a drag.
        if (nearest != selectIndex) {
            setSelectIndex(nearest);
        }
        // The listener gets the option under the finger on lift, even when the selection has not
        // changed.
        if (event.getAction() == MotionEvent.ACTION_UP && onSelectedListener != null) {
            onSelectedListener.onSelected(options.get(selectIndex));
        }
        // Taking every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
