/*
 * Draws a horizontal bar filled with a six-color left-to-right gradient and writes each value of
 * valueList as a label below it, the labels spaced evenly by stepWidth from the bar's left edge.
 * onSizeChanged and setValueList share the work of computing contentWidth and stepWidth, and
 * onDraw skips the labels until stepWidth is positive. getXForValue maps a value to an x position
 * on the same scale by interpolating within the segment the value falls in, so a parent can align
 * something above the bar. The height comes from the bar, the label font metrics and the paddings,
 * and the width is whatever the parent offers.
 */
package com.lu.ashionweather.view.PopColorValueIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;

/**
 *  滑动条，用来显示污染物的整数刻度值
 */
public class GradientStripView extends View {

    /**
     * 线条颜色过渡
     */
    public GradientDrawable gradientDrawable;
    /**
     * Sizes are dp values converted to pixels once, when the view is created.
     */
    public int barHeight =DeviceUtils.dpToPx(8);
    public  int barTop =DeviceUtils.dpToPx(4);
    /**
     * barLeft and barRight are the empty margins at each end, and the bar and labels occupy the
     * width between them.
     */
    public int barLeft = DeviceUtils.dpToPx(28),barRight=DeviceUtils.dpToPx(28);
    /**
     * contentWidth is viewWidth minus both margins, set in onSizeChanged.
     */
    public int contentWidth,viewWidth;
    public Paint textPaint;
    public Paint.FontMetrics fontMetrics;
    public int labelTopPadding = DeviceUtils.dpToPx(9.5f),
            labelBottomPadding = DeviceUtils.dpToPx(9.5f);

    public int textColor = 0xff333333;
    public int textSize = DeviceUtils.dpToPx(12);
    /**
     * Scale values are expected in ascending order, because both the interpolation in getXForValue
     * and the left-to-right labels depend on that order.
     */
    public List<Integer> valueList;
    public int stepWidth;//滑动条两个点之间的距离
    /**
     * Every onDraw call reuses this rectangle to hold the bar's bounds.
     */
    public Rect bounds;

    /**
     * Each constructor sets up the same gradient, paint and empty list, and reads the font metrics
     * after the text size is set so that label offsets match that size.
     */
    public GradientStripView(Context context) {
        super(context);

        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xff26b086, 0xffedc444, 0xfff19e2e, 0xffe85f5f ,0xff9959ba,0xff8b2c47});
        gradientDrawable.setGradientRadius(90);
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPx(4));
        fontMetrics = new Paint.FontMetrics();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bounds = new Rect();
        valueList = new ArrayList<>();
    }

    /**
     * 根据值获取它对应在横坐标上的位置
     */
    public int getXForValue(int value) {
        // Values at or beyond either end clamp to the bar's edges.
        if (value <= valueList.get(0)) {
            return barLeft;
        }
        if (value >= valueList.get(valueList.size() - 1)) {
            return viewWidth - barRight;
        }
        // Finds the last scale value not greater than value; with [0, 50, 100, 150] and value 75,
        // the loop stops at index 2 and the decrement leaves 1.
        int index = 0;
        while (index < valueList.size() && valueList.get(index) <= value) {
            index++;
        }
        index--;
        if (index == valueList.size() - 1) {
            return viewWidth - barRight;
        }
        //每一段柱状横线的长度是一样的，但是由于数值不会刚好在边界位置，所以长度要录入比例
        return (int) (barLeft + stepWidth * index + ((float) (value - valueList.get(index)) / (valueList.get(index + 1) - valueList.get(index))) * stepWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.left = barLeft;
        bounds.top = barTop;
        bounds.right = bounds.left + contentWidth;
        bounds.bottom = bounds.top + barHeight;
        gradientDrawable.setBounds(bounds);
        gradientDrawable.draw(canvas);

        // stepWidth stays 0 until the view has a size and at least two values, so before that only
        // the bar is drawn.
        if (stepWidth <= 0) {
            return;
        }
        textPaint.setColor(textColor);
        //绘制柱状图下方的数字
        int x = bounds.left, y = (int) (bounds.bottom + labelTopPadding + (fontMetrics.bottom - fontMetrics.top));
        for (int j : valueList) {
            canvas.drawText(String.valueOf(j), x, y, textPaint);
            x += stepWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight;//高应该是等于矩形线条的最大位置加上底部文字的(bottom-top)再加上labelTopPadding，labelBottomPadding
        // Uses the same label offsets as onDraw, plus labelBottomPadding below the text.
        measureHeight = (int) ((barTop + barHeight) + (fontMetrics.bottom - fontMetrics.top) + labelTopPadding + labelBottomPadding);

        // The width is taken from the measure spec as it is, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),measureHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = getWidth();
        h = getHeight();
        contentWidth = viewWidth - barLeft - barRight;
        // stepWidth is computed here and in setValueList, from the list size at that moment.
        if (valueList.size() > 1) {//每一段的横线长度，两端的边距已经去掉了
            // Integer division drops the remainder; for example, contentWidth 700 with 4 values
            // gives 233, so the last label can land a few pixels short of the bar's right end.
            stepWidth = contentWidth / (valueList.size() - 1);
        }
    }

    public GradientStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xff26b086, 0xffedc444, 0xfff19e2e, 0xffe85f5f ,0xff9959ba,0xff8b2c47});
        gradientDrawable.setGradientRadius(90);
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPx(4));
        fontMetrics = new Paint.FontMetrics();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bounds = new Rect();
        valueList = new ArrayList<>();
    }

    public GradientStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xff26b086, 0xffedc444, 0xfff19e2e, 0xffe85f5f ,0xff9959ba,0xff8b2c47});
        gradientDrawable.setGradientRadius(90);
        gradientDrawable.setCornerRadius(DeviceUtils.dpToPx(4));
        fontMetrics = new Paint.FontMetrics();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bounds = new Rect();
        valueList = new ArrayList<>();
    }

    public void setTextColor(int textColor) {
        // onDraw reads textColor on each pass, so storing it and requesting a redraw is enough.
        this.textColor = textColor;
        postInvalidate();
    }

    public void setTextSize(int textSize) {
        // The argument is in dp, and the font metrics are refreshed so the label offsets follow
        // the new size.
        this.textSize = DeviceUtils.dpToPx(textSize);
        textPaint.setTextSize(this.textSize);
        textPaint.getFontMetrics(fontMetrics);
        postInvalidate();
    }

    public void setValueList(List<Integer> valueList) {
        // Replaces the values already held, so a second call shows only the new ones.
        this.valueList.clear();
        this.valueList.addAll(valueList);
        // Values that arrive after layout get their step here, as onSizeChanged will not run again.
        if (this.valueList.size() > 1) {
            stepWidth = contentWidth / (this.valueList.size() - 1);
        }
        postInvalidate();
    }

}
