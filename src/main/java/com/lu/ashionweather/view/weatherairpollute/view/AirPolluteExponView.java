/*
 * Draws one pollutant reading as a small gauge. A plate name comes from the AirPollExpon plate
 * attribute, the value text sits below it, and a thin vertical bar beside the centre fills upward
 * with the value. value is a fraction: 500 times it gives the AQI that picks the colour, and -1
 * means no reading and shows a dash. onSizeChanged records the size that onDraw uses for every
 * position.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;

public class AirPolluteExponView extends View {

    public Context context;
    public String plate;
    public float value = -1;
    public float valueTextSize = getResources().getDimensionPixelSize(R.dimen.sp_aqi_aqi_text_size);
    public float plateTextSize = getResources().getDimensionPixelSize(R.dimen.sp_weather_today_date_temperature);

    public int viewWidth;
    public int viewHeight;
    public Paint textPaint;
    public Paint barPaint;
    public String valueText;

    public AirPolluteExponView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = getContext();
        initPaint(attributeSet);
    }

    public final void initPaint(AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.AirPollExpon);
        plate = array.getString(R.styleable.AirPollExpon_plate);
        array.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * bottom is an absolute coordinate, not y plus height, so both callers pass viewHeight and the
     * bar runs from y down to the view's bottom. Zero corner radii draw a plain rectangle.
     */
    public final void drawBar(Canvas canvas, float x, float y, int width, int height, int strColor) {
        RectF rect = new RectF();
        rect.left = x;
        rect.top = y;
        rect.right = x + width;
        rect.bottom = height;
        barPaint.setColor(strColor);
        canvas.drawRoundRect(rect, 0, 0, barPaint);
        canvas.save();
    }

    public final void drawText(Canvas canvas, float x, float y, float textsize, String text, String strColor) {
        textPaint.setTextSize(textsize);
        textPaint.setColor(Color.parseColor(strColor));
        canvas.drawText(text, x, y, textPaint);
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both texts are centre-aligned on the horizontal middle. The plate sits on the vertical
        // middle, and the value's baseline sits 2 px above the bottom.
        float x = (viewWidth / 2);
        int aqi_val = (int) (value * 500);

        // draw plate
        drawText(canvas, x, viewHeight / 2, plateTextSize, plate, "#66e0f0ff");
        // draw value
        drawText(canvas, x, viewHeight - 2, valueTextSize, (value == -1 ? "-" : valueText), "#FFFFFFFF");

        // The first bar is the full-height track, 26 dp right of centre; the second is painted
        // over it from a top that rises with value.
        drawBar(canvas, (viewWidth / 2) + DeviceUtils.dipToPxWithDensity(context, 26),0 , DeviceUtils.dipToPxWithDensity(context, 2), viewHeight, Color.parseColor("#66e0f0ff"));

        // The fill fraction is value times five, capped at 1, so the bar is full from AQI 100
        // upward. For example, value 0.1 gives AQI 50, a fraction of 0.5 and a top at half the
        // view height.
        drawBar(canvas, (viewWidth / 2) + DeviceUtils.dipToPxWithDensity(context, 26),
                viewHeight - viewHeight * (value * 5 > 1 ? 1 : value * 5),
                DeviceUtils.dipToPxWithDensity(context, 2), viewHeight, AqiUtils.getAqiColor(aqi_val));

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();

    }
}
