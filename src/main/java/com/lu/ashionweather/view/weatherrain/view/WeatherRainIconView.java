/*
 * Draws three bitmaps (rain, snow and watermark) centred horizontally, one in each third of the
 * view height. onSizeChanged records the size that onDraw uses to place them. Every draw reloads
 * the bitmaps from resources and passes each one through drawIcon.
 */
package com.lu.ashionweather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import app.helper.BitmapUtils;

public class WeatherRainIconView extends View {
    public Context context = getContext();
    public Paint paint;
    public int viewWidth, viewHeight; // 控件宽高

    public WeatherRainIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final void drawIcon(Canvas canvas, float cx, float cy, int width, int height,
            Bitmap icon) {
        // src covers the whole scaled bitmap, and dst is a rectangle of the same size centred on
        // (cx, cy), so each icon is drawn at its own size with its middle at that point.
        Rect src = new Rect(0, 0, width, height);
        Rect dst = new Rect((int) (cx - width / 2), (int) (cy - height / 2),
                (int) (cx + width / 2), (int) (cy + height / 2));
        Bitmap bitmap = BitmapUtils.scaleBitmap(icon, width, height);
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.save();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap rainBitmap = BitmapUtils.loadResourceBitmap(context, R.drawable.rain);
        Bitmap snowBitmap = BitmapUtils.loadResourceBitmap(context, R.drawable.snow);
        Bitmap waterMarkBitmap = BitmapUtils.loadResourceBitmap(context, R.drawable.watermark);

        int cx = viewWidth / 2;
        // Each icon's centre is half a band below the top of its third: for a height of 300 the
        // bands are 100 high, and the centres fall at 50, 150 and 250.
        int yRainIcon = viewHeight / 3 / 2;
        drawIcon(canvas, cx, yRainIcon, rainBitmap.getWidth(), rainBitmap.getHeight(), rainBitmap);
        int ySnowIcon = yRainIcon + viewHeight / 3;
        drawIcon(canvas, cx, ySnowIcon, snowBitmap.getWidth(), snowBitmap.getHeight(), snowBitmap);
        int yWmIcon = ySnowIcon + viewHeight / 3;
        drawIcon(canvas, cx, yWmIcon, waterMarkBitmap.getWidth(), waterMarkBitmap.getHeight(),
                waterMarkBitmap);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
