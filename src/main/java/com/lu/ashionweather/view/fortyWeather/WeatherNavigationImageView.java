/*
 * Draws one day marker for the forty-day strip: a vertical line cut around a small weather icon
 * centred in the view. onDraw draws the two line segments first and the icon second, all centred
 * on x = iconSize / 2, so the view is meant to be about iconSize wide. setImgRes swaps the icon
 * and setLineColor switches the line between translucent and solid white, and both request a
 * redraw. initDimens must run before initPaints, because the line paint's stroke width is read
 * from lineWidth.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.lu.ashionweather.R;

import app.helper.BitmapUtils;
import app.util.DeviceUtils;

public class WeatherNavigationImageView extends View {
    public float lineWidth;
    public int iconSize;
    public int imgRes;
    public Context context;
    public Paint linePaint;
    public Paint bitmapPaint;

    public WeatherNavigationImageView(Context context) {
        super(context);
        init(context);
    }

    public final void drawLines(Canvas canvas) {
        // The upper segment ends at the icon's top edge and the lower one starts at its bottom
        // edge. For example, with a height of 28 px and an icon of 6 px, the segments run from 0
        // to 11 and from 17 to 28.
        drawLine(canvas, iconSize / 2, 0, iconSize / 2, (getHeight() - iconSize) / 2);

        drawLine(canvas, iconSize / 2, (getHeight() + iconSize) / 2, iconSize / 2, getHeight());
    }

    public final void drawIcon(Canvas canvas) {
        // The drawable is loaded and scaled again on every draw, and its centre sits at the view's
        // vertical middle.
        drawBitmap(canvas, iconSize / 2, getHeight() / 2, iconSize, BitmapUtils.loadResourceBitmap(context, imgRes));
    }

    public final void init(Context context) {
        this.context = context;
        initDimens();
        // The order matters because initPaints uses lineWidth, which initDimens sets.
        initPaints();
    }

    public final void initDimens() {
        this.lineWidth = DeviceUtils.dipToPxWithDensity(getContext(), 1);
        this.iconSize = DeviceUtils.dipToPxWithDensity(getContext(), 6);
        this.imgRes = R.drawable.ldef;
    }

    public final void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#33ffffff"));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
    }

    public final void drawBitmap(Canvas canvas, int centerX, int centerY, int size, Bitmap bitmap) {
        // The source rect covers the whole scaled bitmap, since the bitmap is scaled to size x
        // size just below.
        Rect bitmapRect = new Rect(0, 0, size, size);
        int half = size / 2;
        // This is a square centred on (centerX, centerY) built from half = size / 2. An odd size
        // is truncated: a size of 7 gives half 3 and a 6-px square.
        Rect dstRect = new Rect(centerX - half, centerY - half, centerX + half, centerY + half);
        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(BitmapUtils.scaleBitmap(bitmap, size, size), bitmapRect, dstRect, bitmapPaint);
        canvas.save();
    }

    public final void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        canvas.save();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
        drawIcon(canvas);
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
        invalidate();
    }

    public void setLineColor(boolean isSelected) {
        if (isSelected) {
            // Solid white marks the selected day, and the 33 alpha prefix keeps the other days
            // faint.
            linePaint.setColor(Color.parseColor("#ffffff"));
        } else {
            linePaint.setColor(Color.parseColor("#33ffffff"));
        }
        invalidate();
    }
}
