/*
 * Wraps a PillarSeekBar in a frame and adds a TextView bubble that follows the seek button. Both
 * children are created in the constructor but added only in onFinishInflate, which also hooks
 * three callbacks onto the inner bar. After every draw of the inner bar its draw-end callback
 * moves the bubble next to the button. Fraction events are forwarded to whichever listeners are
 * stored in this wrapper's fields at that moment. The styling setters pass their values straight
 * to the inner bar.
 */
package com.lu.ashionweather.view.seekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class BubblePillarSeekBar extends FrameLayout {
    public PillarSeekBar seekBar;
    public TextView bubbleView;
    /**
     * Read only when an event arrives, so setting it before or after inflation both take effect.
     */
    public PillarSeekBar.OnFractionChangedListener changedListener;

    public PillarSeekBar.OnFractionChangingListener changingListener;
    /**
     * Fixed bubble size in pixels, used as the bubble's layout params when it is added.
     */
    public int bubbleWidth = DeviceUtils.dpToPx(26);
    public int bubbleHeight = DeviceUtils.dpToPx(18);

    // Places the bubble to the left of the seek button, vertically centered on it
    private void layoutBubble(View view) {
        RectF rectF = ((PillarSeekBar)
                view).getSeekButtonRectF();
        // The cast binds before the shift, so the float sum is truncated and then halved: top
        // 100.4 and bottom 116.4 give 216 and then 108.
        int centerY = (int) (rectF.top + rectF.bottom) >> 1;
        // The bubble's right edge touches the button's left edge and its height is centred on
        // centerY; it uses the bubble's current width and height, so the bubble must already be
        // laid out.
        bubbleView.layout((int) rectF.left - bubbleView.getWidth(), centerY - (bubbleView.getHeight() >> 1), (int) rectF.left, centerY + (bubbleView.getHeight() >> 1));
    }

    private void notifyFractionChanged(float fraction) {
        if (changedListener != null)
            changedListener.onFractionChanged(fraction);

    }

    private void notifyFractionChanging(float fraction) {
        if (changingListener != null)
            changingListener.onFractionChanging(fraction);
    }

    /**
     * Both children exist from here on, but neither is attached until onFinishInflate runs, so
     * this view only works when it is inflated from XML.
     */
    public BubblePillarSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbleView = new TextView(context);
        seekBar = new PillarSeekBar(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bubbleView.setBackgroundResource(R.drawable.apb_popup_bg);
        bubbleView.setGravity(Gravity.CENTER);
        bubbleView.setTextColor(Color.WHITE);
        // The bubble is added before the seek bar, so the seek bar is drawn above it wherever the
        // two overlap.
        addView(bubbleView, bubbleWidth, bubbleHeight);
        addView(seekBar);

        // The inner bar calls this at the end of each onDraw, after it has recomputed the button
        // rectangle from the fraction, so the bubble is moved on every redraw.
        PillarSeekBar.OnDrawEndListener drawEndListener = view -> layoutBubble(view);
        // These locals shadow the listener fields; they call the notify methods, which read the
        // fields at event time instead of capturing the current values.
        PillarSeekBar.OnFractionChangingListener changingListener =
                fraction -> notifyFractionChanging(fraction);
        PillarSeekBar.OnFractionChangedListener changedListener =
                fraction -> notifyFractionChanged(fraction);

        seekBar.setDrawEndListener(drawEndListener);
        seekBar.setFractionChangingListener(changingListener);
        seekBar.setFractionChangedListener(changedListener);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The seek bar fills the whole frame. The bubble is parked at the origin at its measured
        // size, and layoutBubble moves it to its real place on the next draw of the bar.
        seekBar.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        bubbleView.layout(0, 0, bubbleView.getMeasuredWidth(), bubbleView.getMeasuredHeight());
    }

    public void setBubbleText(String text) {
        bubbleView.setText(text);
    }

    public void setBubbleTextColor(int color) {
        bubbleView.setTextColor(color);
    }

    public void setBubbleTextSize(int size) {
        bubbleView.setTextSize(size);
    }

    public void setButtonColor(int color) {
        seekBar.setButtonColor(color);
    }

    public void setButtonEdgeColor(int color) {
        seekBar.setButtonEdgeColor(color);
    }

    /**
     * The value is in dp; the inner bar converts it to pixels.
     */
    public void setButtonEdgeWidth(int width) {
        seekBar.setButtonEdgeWidth(width);
    }

    public void setFraction(float fraction) {
        seekBar.setFraction(fraction);
    }

    public void setOnFractionChangedListener(PillarSeekBar.OnFractionChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public void setOnFractionChangingListener(PillarSeekBar.OnFractionChangingListener changingListener) {
        this.changingListener = changingListener;
    }

    /**
     * In dp; the inner bar reads its padding only when its size changes.
     */
    public void setPaddingBottom(int bottom) {
        seekBar.setPaddingBottom(bottom);
    }

    public void setPaddingTop(int top) {
        seekBar.setPaddingTop(top);
    }

    public void setSeekBarColor(int color) {
        seekBar.setSeekBarColor(color);
    }

    public void setSeekSelectedColor(int color) {
        seekBar.setSeekSelectedColor(color);
    }

    public void setText(String text) {
        seekBar.setText(text);
    }

    public void setTextColor(int color) {
        seekBar.setTextColor(color);
    }

    public void setTextMarginTop(int top) {
        seekBar.setTextMarginTop(top);
    }

    public void setTextSize(int size) {
        seekBar.setTextSize(size);
    }
}
