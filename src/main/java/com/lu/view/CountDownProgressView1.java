/*
 * Draws a filled circle with centered text and a progress ring whose sweep follows progress from 0
 * to 100. progressTask steps progress by one per tick in the direction set by progressType,
 * reports each step to the listener and redraws. Once progress leaves the range, the task clamps
 * it, calls onFinish and stops posting. onMeasure forces a square so the circle and ring fit the
 * bounds.
 */
package com.lu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lu.autoupdate.R;

import app.util.DeviceUtils;

/**
 * 带文字的圆形进度倒计时控件.<br>
 * desc: 支持进度递增和递减两种样式
 */

public class CountDownProgressView1 extends TextView {


    public Paint circlePaint;

    public Rect drawingRect;

    public int centerX;

    public int centerY;

    public int textColor = Color.parseColor("#ffffff");

    public int solidColor = Color.parseColor("#CC000000");

    public int progressColor = Color.parseColor("#EEEEEE");


    public RectF arcRect;
    /**
     * 圆环的宽度.
     */
    public int ringWidth = 2;
    /**
     * 圆形的半径.
     */
    public int radius;

    public String jumpText = "跳过";
    /**
     * 总时长(毫秒).
     */
    public long timeMillis = 3 * 1000;
    /**
     * 当前进度.
     */
    public int progress = 0;

    /**
     * 进度样式 默认递增.
     */
    public ProgressType progressType = ProgressType.COUNT;


    /**
     * 进度监听器用于监听进度.
     */
    public ProgressListener progressListener;


    public CountDownProgressView1(Context context) {
        super(context);
        init();
    }

    public CountDownProgressView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Style attributes override the default colors only when the view is created from layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        if (typedArray != null) {
            solidColor = typedArray.getColor(R.styleable.CountDownProgress_circSolidColor, Color.parseColor("#CC000000"));
            typedArray.getColor(R.styleable.CountDownProgress_circFrameColor, Color.parseColor("#A9A9A9"));
            textColor = typedArray.getColor(R.styleable.CountDownProgress_textColor, Color.parseColor("#ffffff"));
            progressColor = typedArray.getColor(R.styleable.CountDownProgress_circleProgressColor, Color.parseColor("#EEEEEE"));
            typedArray.recycle();
        }
    }

    public void init() {
        circlePaint = new Paint();
        drawingRect = new Rect();
        arcRect = new RectF();
        // The string resource replaces the field's default text.
        jumpText = getResources().getString(R.string.jump);
    }


    /**
     * COUNT starts empty at 0 and COUNT_BACK starts full at 100, so a run in either direction
     * covers 100 steps.
     */
    public final void resetProgress() {
        switch (progressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        // The TextView's own content is drawn first, so the fill circle and label are painted over
        // it.
        super.onDraw(canvas);
        getDrawingRect(drawingRect);
        centerX = drawingRect.centerX();
        centerY = drawingRect.centerY();
        //画圆
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(solidColor);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius, circlePaint);
        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Offsetting by half of descent plus ascent puts the text's vertical middle on the center
        // line.
        float baseLine = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(jumpText, centerX, baseLine, textPaint);
        float ringWidth = DeviceUtils.dipToPxWithDensity(getContext(), this.ringWidth);
        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ringWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // Insetting by half the stroke width keeps the ring's full width inside the view bounds.
        arcRect.set(drawingRect.left + ringWidth / 2f, drawingRect.top + ringWidth / 2f, drawingRect.right - ringWidth / 2f, drawingRect.bottom - ringWidth / 2f);
        // Starts at the top and sweeps clockwise using integer math: progress 25 gives 90 degrees.
        canvas.drawArc(arcRect, -90, progress * 360 / 100, false, circlePaint);
    }


    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending copy first keeps a single chain of callbacks.
            removeCallbacks(this);
            switch (progressType) {
                case COUNT:
                    progress += 1;
                    break;
                case COUNT_BACK:
                    progress -= 1;
                    break;
            }
            // Leaving the range ends the run, and the task neither redraws nor reposts afterward.
            if (progress < 0 || progress > 100) {
                progress = clampProgress(progress);
                if (progressListener != null) {
                    progressListener.onFinish();
                }
            } else {
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
                invalidate();
                // Each tick waits a hundredth of the total: the default 3000 ms gives 30 ms per
                // step. Because of integer division, totals under 100 ms post with no delay.
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    /**
     * 将进度限制在0到100之间.
     */
    public final int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: a measured size of 80x60 becomes 80x80 with radius 40.
        width = width > height ? width : height;
        radius = width / 2;
        setMeasuredDimension(width, width);
    }

    /**
     * 设置进度监听.
     *
     * @param progressListener the progress listener
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置进度类型.
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        // Progress restarts from the new direction's starting value.
        resetProgress();
        invalidate();
    }


    public void setText(String text) {
        // Calls with a String reach this overload, which replaces only the drawn label and not the
        // TextView's own text; the change shows on the next draw.
        this.jumpText = text;

    }


    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        // The new total is read at the next repost, so a running countdown changes pace from its
        // next step.
        invalidate();


    }

    public enum ProgressType {
        COUNT,//进度递增
        COUNT_BACK,//进度递减
    }

    public interface ProgressListener {
        void onProgress(int progress);

        void onFinish();
    }
}
