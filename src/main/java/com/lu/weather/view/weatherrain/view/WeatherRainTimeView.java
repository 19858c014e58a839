/*
 * Draws a row of seven HH:mm labels spaced ten minutes apart, starting from the timestamp passed
 * to updateTimeMillis. onSizeChanged caches the view size. onDraw works out each label's x
 * position and time, and onDrawText sets the shared textPaint's size and colour before drawing the
 * text centred on that x.
 */
package com.lu.weather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lu.utils.DeviceUtil;
import com.lu.weather.utils.DateUtils;

import java.util.Date;

public class WeatherRainTimeView extends View {
    Context mContext;
    Paint textPaint;
    float width;
    float height;
    /**
     * 起始时间戳
     */
    long TimeMillis;

    public WeatherRainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        mContext = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float paddingLeft = DeviceUtil.dip2px(mContext, 35.0f);
        float paddingRight = DeviceUtil.dip2px(mContext, 5.0f);
        float y = DeviceUtil.dip2px(mContext, 16.0f);
        // 每隔10分钟一个时间点
        for (int i = 0; i < 7; i++) {
            // Example with width 700 px, paddingLeft 70 px and paddingRight 10 px: the step is 690
            // / 7, about 98.6, so label 6 is centred near x 661.
            float x = paddingLeft + (width - paddingRight) / 7 * i;
            // i * 10 * 60 * 1000 adds i × 600000 ms, at most 3600000 for i = 6, which fits easily
            // in int arithmetic.
            Date date = new Date(TimeMillis + i * 10 * 60 * 1000);
            onDrawText(canvas, x, y, DeviceUtil.sp2px(mContext, 10.0f), DateUtils.formatDateHHmm(date), "#ffffff");
        }

    }

    private void onDrawText(Canvas canvas, float x, float y, float fontSize, String txt, String textColor) {
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.parseColor(textColor));
        canvas.drawText(txt, x, y, textPaint);
        canvas.save();
    }

    public void updateTimeMillis(long TimeMillis) {
        // invalidate schedules onDraw, so the labels are redrawn from the new start time.
        this.TimeMillis = TimeMillis;
        invalidate();
    }
}
