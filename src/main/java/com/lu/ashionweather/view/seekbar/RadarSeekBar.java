/*
 * Extends the platform SeekBar to paint a grid before the standard track and thumb are drawn. The
 * grid is a line along the top, a line along the bottom, and gridCount + 1 evenly spaced vertical
 * lines across the width. The width and height come from the measure spec sizes recorded in
 * onMeasure, so they follow the size offered by the parent. The line colour comes from a colour
 * resource and can be replaced by another resource id.
 */
package com.lu.ashionweather.view.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;

@SuppressLint({"AppCompatCustomView"})
public class RadarSeekBar extends SeekBar {
    public Paint bgPaint;
    public int maxProgress;
    // Number of columns; the loop draws one more vertical line than this.
    public int gridCount = 2;
    public int width;
    public int height;

    public RadarSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public RadarSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
        this.initPaint();
    }

    public final void initPaint() {
        this.bgPaint = new Paint();
        this.bgPaint.setStrokeWidth(1.0F);
        this.bgPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.apb_weather_chart_line));
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setDither(true);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // The bottom line is drawn at y = height, on the view's last pixel boundary.
        canvas.drawLine(0.0F, 0.0F, (float) this.width, 0.0F, this.bgPaint);
        canvas.drawLine(0.0F, (float) this.height, (float) this.width, (float) this.height, this.bgPaint);
        // Integer division, so a width of 1001 with 2 columns gives a spacing of 500 and lines at
        // 0, 500 and 1000.
        int delta = this.width / this.gridCount;

        for (int i = 0; i <= this.gridCount; ++i) {
            float x = (float) (delta * i);
            canvas.drawLine(x, 0.0F, x, (float) this.height, this.bgPaint);
        }

        // The superclass draws after the grid, so the track and thumb appear on top of it.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes offered by the spec, not the dimensions the superclass finally
        // measured.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
    }

    // Takes a colour resource id, not a colour value.
    public void setBgLineColor(int resId) {
        if (this.bgPaint != null) {
            this.bgPaint.setColor(ContextCompat.getColor(this.getContext(), resId));
        }
    }

    // Also sets the SeekBar's own maximum, so progress values are limited to 0..max.
    public void setRadarMaxProgress(int max) {
        this.maxProgress = max;
        this.setMax(max);
    }
}
