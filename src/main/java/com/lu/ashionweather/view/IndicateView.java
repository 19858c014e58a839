/*
 * Draws a rounded-rectangle background that fills the whole view, with a horizontal row of
 * indicateCount dots. The dot at selectedIndex uses selectedColor and the others use normalColor.
 * Sizes and colors come from styled attributes with defaults; onSizeChanged creates the bounds
 * that onDraw needs, and setSelectedIndex redraws to move the highlight.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;

/**
 * 指示点，圆角背景上的一排圆点
 */
public class IndicateView extends View {
    public Paint paint;
    public RectF bounds;
    /** 边界圆角的半径 */
    public float cornerRadius;
    /** 背景色 */
    public int backgroundColor;

    /** 非选择状态下的颜色 */
    public int normalColor;
    /** 选择状态下的颜色 */
    public int selectedColor;

    /** 点的数量 */
    public int indicateCount;
    /** 第一个点距离左边的间隔 */
    public int startOffset = DeviceUtils.dpToPx(11);
    /** 相邻两点之间的间隔 */
    public float dotSpacing;
    /** 点的半径 */
    public float dotRadius;

    public int selectedIndex;

    public IndicateView(Context context) {
        this(context, null);
    }

    public IndicateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public IndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the IndicateView styleable, and each one that
        // is absent falls back to the default given beside it, such as three dots or a radius of
        // DeviceUtils.dpToPx(2). The array is recycled once all values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicateView);
        indicateCount = array.getInteger(4, 3);
        cornerRadius = array.getDimension(1, DeviceUtils.dpToPx(8));
        backgroundColor = array.getColor(0,
                getResources().getColor(2131099742));
        normalColor = array.getColor(5,
                getResources().getColor(2131099952));
        selectedColor = array.getColor(6,
                getResources().getColor(2131099943));
        dotSpacing = array.getDimension(2, DeviceUtils.dpToPx(8));
        dotRadius = array.getDimension(3, DeviceUtils.dpToPx(2));
        array.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setColor(backgroundColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single paint is shared by the background and the dots, so its color is set again
        // before each shape.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        for(int i = 0; i < indicateCount; i++) {
            if(selectedIndex == i) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            // Each dot takes its diameter plus dotSpacing, so the center of dot i is startOffset +
            // i × (dotSpacing + 2 × dotRadius) + dotRadius, at half the view height. With offset
            // 11, spacing 8 and radius 2, the centers are at 13, 25 and 37. A selectedIndex
            // outside 0 to indicateCount − 1 highlights no dot.
            canvas.drawCircle(startOffset + dotSpacing * i + 2 * dotRadius * i + dotRadius, bounds.bottom / 2, dotRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
    }

    public void setIndicateSize(int indicateCount) {
        // Changes the dot count for the next draw; it does not request a redraw itself.
        this.indicateCount = indicateCount;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }
}
