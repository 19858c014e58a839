/*
 * Draws a vertical pillar seek bar: a rounded bar centred horizontally, a filled segment from the
 * button down to the bar's bottom, a rounded button whose height is set by the fraction, and a
 * text label beneath the bar. onSizeChanged derives the fixed geometry (bar rectangle, button
 * width, text position) from the view size, the padding and the text height. onDraw recomputes the
 * button's vertical position from fraction on every frame and then calls the draw-end listener.
 * Touch converts the Y coordinate into a fraction clamped to 0..1, reports it as changing on every
 * event, and reports it as changed on up or cancel. Setters for padding, text size and margin only
 * store values, which onSizeChanged applies the next time it runs.
 */
package com.lu.ashionweather.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.util.DeviceUtils;

public class PillarSeekBar extends View {
    public int width;
    public int height;
    public Paint paint;
    public int textX;
    public int textY;
    public int buttonWidth;
    /**
     * Serves as both the button's height and its corner radius.
     */
    public int thumbRadius;
    public int buttonEdgeWidth;
    public int buttonColor;
    public int buttonEdgeColor;
    /**
     * Bar width in pixels; half of it becomes the corner radius, so the bar's ends are fully
     * rounded.
     */
    public int barRadius;
    public int seekBarColor;
    public int seekSelectedColor;
    public RectF barRect;
    public RectF selectedBarRect;
    /**
     * 0 puts the button at the bottom of the bar and 1 at the top; every writer clamps it to that
     * range.
     */
    public float fraction;
    public RectF buttonRect;
    public int paddingBottom;
    public int paddingTop;
    public String text;
    public int textColor;
    public int textSize;
    public int textMarginTop;
    public Rect textBounds;
    /**
     * Called at the end of each onDraw with this view; the bubble wrapper uses it to follow the
     * button.
     */
    public OnDrawEndListener drawEndListener;
    public OnFractionChangingListener changingListener;
    public OnFractionChangedListener changedListener;

    /**
     * Both constructors set identical defaults, so a new default must be added to both.
     */
    public PillarSeekBar(Context context) {
        super(context);
        buttonColor = Color.WHITE;
        buttonEdgeWidth = DeviceUtils.dpToPx(1);
        buttonEdgeColor = 0xff4ec6fc;
        buttonWidth = DeviceUtils.dpToPx(20);
        thumbRadius = DeviceUtils.dpToPx(8);
        seekBarColor = 0xffe3e4e5;
        seekSelectedColor = 0xff03a9f4;
        barRadius = DeviceUtils.dpToPx(10);
        paddingTop = DeviceUtils.dpToPx(8);
        paddingBottom = DeviceUtils.dpToPx(8);
        text = "音量";
        textColor = Color.BLACK;
        textSize = DeviceUtils.dpToPx(20);
        textMarginTop = DeviceUtils.dpToPx(6.5f);
        fraction = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes textX the horizontal centre of the label instead of its left
        // edge.
        paint.setTextAlign(Align.CENTER);
        barRect = new RectF();
        selectedBarRect = new RectF();
        buttonRect = new RectF();
        textBounds = new Rect();
    }

    public PillarSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonColor = Color.WHITE;
        buttonEdgeWidth = DeviceUtils.dpToPx(1);
        buttonEdgeColor = 0xff4ec6fc;
        buttonWidth = DeviceUtils.dpToPx(20);
        thumbRadius = DeviceUtils.dpToPx(8);
        seekBarColor = 0xffe3e4e5;
        seekSelectedColor = 0xff03a9f4;
        barRadius = DeviceUtils.dpToPx(10);
        paddingTop = DeviceUtils.dpToPx(8);
        paddingBottom = DeviceUtils.dpToPx(8);
        text = "音量";
        textColor = Color.BLACK;
        textSize = DeviceUtils.dpToPx(20);
        textMarginTop = DeviceUtils.dpToPx(6.5f);
        fraction = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Align.CENTER);
        barRect = new RectF();
        selectedBarRect = new RectF();
        buttonRect = new RectF();
        textBounds = new Rect();
    }

    public RectF getSeekButtonRectF() {
        return buttonRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(seekBarColor);
        paint.setStyle(Style.FILL);
        // Half the bar width, so the bar is drawn as a capsule.
        int cornerRadius = barRadius >> 1;
        canvas.drawRoundRect(barRect, (float) cornerRadius, (float) cornerRadius, paint);
        // The travel is the bar height minus the button height, so at fraction 1 the button's top
        // meets barRect.top. For a bar from 24 to 224 with thumbRadius 24, fraction 0.5 gives
        // bottom 224 - 0.5*176 = 136 and top 112.
        float top = (int) (barRect.bottom - fraction * (barRect.height() - ((float) thumbRadius)));
        buttonRect.bottom = top;
        buttonRect.top = (int) (top - ((float) thumbRadius));
        selectedBarRect.left = barRect.left;
        // The selected fill starts at the button's vertical centre, so it reaches down from the
        // middle of the button to the bar's bottom.
        selectedBarRect.top = (buttonRect.top + buttonRect.bottom) / 2f;
        selectedBarRect.right = barRect.right;
        selectedBarRect.bottom = barRect.bottom;
        paint.setColor(seekSelectedColor);
        canvas.drawRoundRect(selectedBarRect, (float) cornerRadius, (float) cornerRadius, paint);
        paint.setColor(buttonColor);
        // The button is filled after both bar layers so that it covers them; the same rectangle is
        // then stroked to draw its edge.
        canvas.drawRoundRect(buttonRect, (float) thumbRadius, (float) thumbRadius, paint);
        paint.setStyle(Style.STROKE);
        paint.setColor(buttonEdgeColor);
        paint.setStrokeWidth((float) buttonEdgeWidth);
        canvas.drawRoundRect(buttonRect, (float) thumbRadius, (float) thumbRadius, paint);
        // The style is reset to fill, because the stroke style left on the shared paint would
        // otherwise outline the label text.
        paint.setStyle(Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, (float) textX, (float) textY, paint);
        // Runs last, so the listener sees the buttonRect that was just drawn.
        if (drawEndListener != null)
            drawEndListener.onDrawEnd(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // Horizontal centre, shared by the bar, the button and the label.
        int c = width >> 1;
        barRect.left = (float) (c - (barRadius >> 1));
        barRect.right = (float) ((barRadius >> 1) + c);
        barRect.top = (float) paddingTop;
        paint.setTextSize((float) textSize);
        // 这里height - textHeight - textMarginTop - paddingBottom就是Bottom的值
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.bottom - textBounds.top;
        // With height 300, paddingBottom 24, textHeight 45 and margin 20, the bar ends at 211;
        // everything below is reserved for the label.
        barRect.bottom = ((float) ((height - paddingBottom - textHeight) - textMarginTop));
        buttonRect.left = ((float) (c - (buttonWidth >> 1)));
        buttonRect.right = ((float) (c + (buttonWidth >> 1)));
        // Starts the button at the bottom; onDraw overwrites the vertical edges from fraction
        // every frame.
        buttonRect.bottom = barRect.bottom;
        buttonRect.top = (barRect.bottom - ((float) thumbRadius));
        textX = c;
        // The text baseline sits on the bottom padding, so the label occupies the band below the
        // bar.
        textY = (height - paddingBottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isFinish;
        int i = event.getAction();
        isFinish = i == MotionEvent.ACTION_UP || i == MotionEvent.ACTION_CANCEL;
        // Inverts the Y position along the bar: y at barRect.top gives 1 and y at the bottom gives
        // 0. For a top of 24, a height of 200 and y = 124, the fraction is 1 - 0.5 = 0.5.
        fraction = (1.0F - ((event.getY() - barRect.top) / barRect.height()));
        // Touches above or below the bar clamp to 1 or 0.
        fraction = Math.min(1.0F, fraction);
        fraction = Math.max(0.0F, fraction);
        // The changing listener fires on every event, including down; the changed listener fires
        // only when the gesture ends.
        if (changingListener != null)
            changingListener.onFractionChanging(fraction);
        if (isFinish && changedListener != null)
            changedListener.onFractionChanged(fraction);
        invalidate();
        // Returning true claims the gesture, so the move, up and cancel events keep arriving here.
        return true;
    }

    /**
     * Colour setters do not invalidate; the change appears on the next redraw.
     */
    public void setButtonColor(int color) {
        buttonColor = color;
    }

    public void setButtonEdgeColor(int color) {
        buttonEdgeColor = color;
    }

    public void setButtonEdgeWidth(int width) {
        // Converts dp to pixels.
        buttonEdgeWidth = DeviceUtils.dpToPx(width);
    }

    public void setDrawEndListener(OnDrawEndListener listener) {
        drawEndListener = listener;
    }

    /**
     * Clamps to 0..1 and schedules a redraw on the next animation frame; no listener is notified.
     */
    public void setFraction(float fraction) {
        this.fraction = Math.max(0.0F, fraction);
        this.fraction = Math.min(1.0F, this.fraction);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setFractionChangedListener(OnFractionChangedListener listener) {
        changedListener = listener;
    }

    public void setFractionChangingListener(OnFractionChangingListener listener) {
        changingListener = listener;
    }

    public void setPaddingBottom(int bottom) {
        // Converted from dp, and read only in onSizeChanged, so it affects the layout only after
        // the next size change.
        paddingBottom = DeviceUtils.dpToPx(bottom);
    }

    public void setPaddingTop(int top) {
        paddingTop = DeviceUtils.dpToPx(top);
    }

    public void setSeekBarColor(int color) {
        seekBarColor = color;
    }

    public void setSeekSelectedColor(int color) {
        seekSelectedColor = color;
    }

    public void setText(String text) {
        // Redraws with the new string, but the bar bottom derived from the text height is
        // recomputed only in onSizeChanged.
        this.text = text;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextMarginTop(int top) {
        textMarginTop = DeviceUtils.dpToPx(top);
    }

    public void setTextSize(int size) {
        // Converted from dp, and applied to the paint only in onSizeChanged.
        textSize = DeviceUtils.dpToPx(size);
    }

    public interface OnDrawEndListener {
        void onDrawEnd(View view);
    }

    public interface OnFractionChangedListener {
        void onFractionChanged(float fraction);
    }

    public interface OnFractionChangingListener {
        void onFractionChanging(float fraction);
    }
}
