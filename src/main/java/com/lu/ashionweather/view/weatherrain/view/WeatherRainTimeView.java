/*
 * Draws seven white time labels across the view, one per ten minutes, starting at startTime, which
 * the caller sets in milliseconds since the epoch. onSizeChanged stores the width that onDraw uses
 * to space the labels. Every label goes through drawTimeText with the shared paint.
 */
package com.lu.ashionweather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import java.util.Date;

import app.util.DeviceUtils;
import app.weather.ui.DateUtils;

public class WeatherRainTimeView extends View {
    public Context context;
    public Paint textPaint;
    public float viewWidth;
    public long startTime;
    public float textSize = getResources().getDimensionPixelSize(R.dimen.text_size_small);

    public WeatherRainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        context = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // CENTER alignment makes the x passed to drawText the middle of each label.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void drawTimeText(Canvas canvas, float x, float y, float textSize, String text,
            String colorString) {
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor(colorString));
        canvas.drawText(text, x, y, textPaint);
        canvas.save();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float axisStart = DeviceUtils.dipToPxWithDensity(context, 35);
        float paddingRight = DeviceUtils.dipToPxWithDensity(context, 5);
        float textMarginTop = DeviceUtils.dipToPxWithDensity(context, 16);
        // Labels start 35 dp from the left and are (width - 5 dp) / 7 apart. With a width of 700
        // px and 5 dp equal to 10 px, the step is 690 / 7 ≈ 98.6 px, so label 6 sits at 35 dp +
        // 591.4 px and shows startTime plus 6 × 600,000 ms, one hour later.
        for (int i = 0; i < 7; i++) {
            float cx = axisStart + (viewWidth - paddingRight) / 7 * i;
            // 每10分钟有一组数据
            Date date = new Date(startTime + 10 * 60 * 1000 * i);
            String text = DateUtils.formatHourMinute24(date);
            // textMarginTop is used as the text baseline, 16 dp below the top.
            drawTimeText(canvas, cx, textMarginTop, textSize, text, "#ffffff");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        float viewHeight = getHeight();
    }
}
