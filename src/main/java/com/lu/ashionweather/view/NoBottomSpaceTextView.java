/*
 * Sizes and paints a text view that ends at its font's ascent, so the area below the first line's
 * baseline is cut off. Font padding is turned off in every constructor. onMeasure sets the height
 * to the rounded-up absolute ascent, and onDraw clips drawing to the same height. Font metrics are
 * re-read from the current paint on measure, draw and size change, so text size changes are picked
 * up.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoBottomSpaceTextView extends AppCompatTextView {
    public Paint.FontMetrics fontMetrics;

    public NoBottomSpaceTextView(Context context) {
        super(context);
        disableFontPadding();
    }

    public NoBottomSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableFontPadding();
    }

    public NoBottomSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableFontPadding();
    }

    public final void disableFontPadding() {
        setIncludeFontPadding(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        fontMetrics = paint.getFontMetrics();

        if (fontMetrics != null) {
            // The ascent is negative because it lies above the baseline; its absolute value is the
            // height kept, which drops descenders.
            float clipHeight = Math.abs(fontMetrics.ascent);

            // 创建裁剪区域
            canvas.clipRect(0.0F, 0.0F, getWidth(), clipHeight);
        }

        // 调用父类绘制文字
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Paint paint = getPaint();
        fontMetrics = paint.getFontMetrics();

        int actualHeight = getMeasuredHeight();

        if (fontMetrics != null) {
            // For example, an ascent of −28.3 gives a height of 29. This replaces the measured
            // height outright, ignoring padding and any further lines.
            actualHeight = (int) Math.ceil(Math.abs(fontMetrics.ascent));
        }

        setMeasuredDimension(getMeasuredWidth(), actualHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Paint paint = getPaint();
        fontMetrics = paint.getFontMetrics();
    }
}
