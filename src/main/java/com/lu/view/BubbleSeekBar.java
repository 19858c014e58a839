/*
 * Horizontal seek bar whose thumb is a pill-shaped bubble showing text. onSizeChanged centers a
 * thin bar vertically across the view, and touch events turn the finger's x position into a
 * progress from 0 to 1. A runnable posted to the next animation frame then redraws and reports
 * that progress to the SeekListener. onDraw paints the track, a filled part up to the bubble's
 * center, the bubble sized to the measured text, and finally the text inside it. Lifting or
 * cancelling the touch reports the final progress through onStopTracking.
 */
package com.lu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import app.util.DeviceUtils;

public class BubbleSeekBar extends View {

    /**
     * Shared by every drawing step; onDraw sets its color and size before each shape, and the
     * centered text alignment it sets stays on the paint afterwards.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int leftPadding = DeviceUtils.dpToPx(0f);
    public final int rightPadding = DeviceUtils.dpToPx(0f);
    public final int barHeight = DeviceUtils.dpToPx(4f);

    public final Rect textBounds = new Rect();
    public final RectF bubbleRect = new RectF();
    public final RectF progressRect = new RectF();
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public int baseColor = 0x80FFFFFF;
    public int selectedColor = Color.WHITE;

    public int bubbleLeftPadding = DeviceUtils.dpToPx(6f);
    public int bubbleRightPadding = DeviceUtils.dpToPx(6f);
    public int bubbleTopPadding = DeviceUtils.dpToPx(6f);
    public int bubbleBottomPadding = DeviceUtils.dpToPx(6f);

    /**
     * Null until onSizeChanged or setSeekBarRect runs; both onDraw and onTouchEvent read it.
     */
    public RectF seekBarRect;
    public float progress;
    public int viewHeight;

    public String textContent;
    public int textColor;
    public int textSize;
    public boolean tracking;
    public SeekListener seekListener;
    public int duration;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        textSize = DeviceUtils.dpToPx(11f);
        textContent = "";
        textColor = Color.BLACK;
        progress = 0;
        paint.setTextSize(textSize);
        paint.getFontMetrics(fontMetrics);
        new Paint();
    }

    public boolean isTracking() {
        return tracking;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The width is measured with slashes replaced by spaces, while the original text is what
        // gets drawn; a null text leaves empty bounds, so only the padding sizes the bubble.
        if (null != textContent) {
            String contentDisplay = textContent.replace('/', ' ');
            paint.setTextSize(textSize);
            paint.getTextBounds(contentDisplay, 0, textContent.length(), textBounds);
        } else {
            textBounds.setEmpty();
        }

        // 绘制背景
        paint.setColor(baseColor);
        canvas.drawRoundRect(seekBarRect, barHeight, barHeight, paint);

        // 绘制左侧块
        int bubbleWidth = textBounds.width() + bubbleLeftPadding + bubbleRightPadding;
        // The bubble's center runs from half a bubble width to the bar width minus half a bubble,
        // keeping the bubble inside the bar: with a 300px bar and a 60px bubble, progress 0 gives
        // 30, 0.5 gives 30 + 240 * 0.5 = 150, and 1 gives 270.
        int itemViewLeft = leftPadding + bubbleWidth / 2;
        int itemViewRight = (int) (seekBarRect.width() - bubbleWidth);
        int thumbLeft = (int) (itemViewLeft + itemViewRight * progress);
        int thumbTop = viewHeight / 2 - textBounds.height() / 2 - bubbleTopPadding;

        progressRect.left = seekBarRect.left;
        progressRect.top = seekBarRect.top;
        // The filled part ends at the bubble's center, so its end lies under the bubble drawn next
        // in the same color.
        progressRect.right = thumbLeft;
        progressRect.bottom = seekBarRect.bottom;
        paint.setColor(selectedColor);
        canvas.drawRoundRect(progressRect, barHeight, barHeight, paint);

        // 绘制滑块
        bubbleRect.left = thumbLeft - (bubbleWidth >> 1);
        bubbleRect.right = thumbLeft + (bubbleWidth >> 1);
        bubbleRect.top = thumbTop;
        bubbleRect.bottom = thumbTop + bubbleTopPadding + bubbleBottomPadding + textBounds.height();

        // A corner radius equal to the full height rounds both ends completely, giving the pill
        // shape.
        canvas.drawRoundRect(bubbleRect, bubbleRect.height(), bubbleRect.height(), paint);

        // 绘制滑块内的文本
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);

        if (null != textContent) {
            // The baseline sits half the text height below the bubble's vertical center, which
            // centers the glyph bounds inside the bubble.
            canvas.drawText(textContent, thumbLeft, bubbleRect.centerY() + textBounds.height() / 2f, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int mWidth = getWidth();

        viewHeight = getHeight();
        // SeekBar的Top坐标
        int mTop = viewHeight / 2 - barHeight / 2;
        // SeekBar的Bottom坐标
        int mBottom = mTop + barHeight;
        int mRight = mWidth - rightPadding;

        seekBarRect = new RectF(leftPadding, mTop, mRight, mBottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent, such as a scrolling container, from taking over the gesture
                // until the finger lifts or the touch is cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                tracking = true;
                // 按下时同样更新进度
            case MotionEvent.ACTION_MOVE:
                // x is clamped to the bar so progress stays within 0..1: with the bar spanning
                // 0..300, x = 450 gives 1.0 and x = -20 gives 0.
                float actionX = Math.min(Math.max(event.getX(), seekBarRect.left), seekBarRect.right);
                progress = (actionX - seekBarRect.left) / seekBarRect.width();
                // The redraw and onProgressChanged run on the next animation frame rather than
                // inside the touch event.
                ViewCompat.postOnAnimation(this, refreshRunnable);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands touch interception back to the parent and reports the last progress
                // computed during DOWN or MOVE.
                getParent().requestDisallowInterceptTouchEvent(false);
                tracking = false;
                if (null != seekListener) {
                    seekListener.onStopTracking(progress);
                }
                return true;
        }

        // Any other action is consumed as well.
        return true;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setProgress(float progress) {
        // Clamps to 0..1 without redrawing, so the value shows at the next redraw.
        this.progress = Math.min(1, Math.max(0, progress));
    }

    public void setSeekBarRect(RectF seekBarRect) {
        this.seekBarRect = seekBarRect;
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextContent(String textContent) {
        // Unlike the other setters, this one redraws right away.
        this.textContent = textContent;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.getFontMetrics(fontMetrics);
    }

    public interface SeekListener {
        void onProgressChanged(float progress, int duration);

        void onStopTracking(float progress);
    }

    /**
     * Runs on the UI thread through postOnAnimation; duration is passed to the listener unchanged.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (null != seekListener) {
                seekListener.onProgressChanged(progress, duration);
            }
        }
    };
}
