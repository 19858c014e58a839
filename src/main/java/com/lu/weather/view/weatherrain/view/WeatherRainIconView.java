/*
 * Draws three rain bitmaps, big, mid and small, stacked from top to bottom. Each is centred
 * horizontally and sits in its own third of the view's height. onSizeChanged caches the size, and
 * onDraw loads the bitmaps from resources on every pass. onDrawBmp places each bitmap centred on a
 * point, using the bitmap's own pixel size.
 */
package com.lu.weather.view.weatherrain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.feedback.util.BitmapUtil;

public class WeatherRainIconView extends View {
    Paint imgPaint = new Paint();
    Context mContext = getContext();
    int width;
    int height;

    public WeatherRainIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgPaint.setAntiAlias(true);
        imgPaint.setStyle(Paint.Style.STROKE);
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
        Bitmap bmpBig = BitmapUtil.getBmp2Res(mContext, R.drawable.icon_rain_big);
        Bitmap bmpMid = BitmapUtil.getBmp2Res(mContext, R.drawable.icon_rain_mid);
        Bitmap bmpSml = BitmapUtil.getBmp2Res(mContext, R.drawable.icon_rain_sml);
        //大
        int x = width / 2;
        // Each bitmap is centred in its third of the height; for example, a height of 300 puts the
        // centres at y 50, 150 and 250.
        int y = (height / 3) / 2;
        // The bitmap's own width and height serve as both source and destination size, so the icon
        // is drawn at its natural size.
        onDrawBmp(canvas, x, y, bmpBig.getWidth(), bmpBig.getHeight(), bmpBig);
        //中
        y += height / 3;
        onDrawBmp(canvas, x, y, bmpMid.getWidth(), bmpMid.getHeight(), bmpMid);
        //小
        y += height / 3;
        onDrawBmp(canvas, x, y, bmpSml.getWidth(), bmpSml.getHeight(), bmpSml);
    }

    private void onDrawBmp(Canvas canvas, float x, float y, int scaleW, int scaleH, Bitmap bitmap) {
        Rect srcRect = new Rect(0, 0,  scaleW, scaleH);
        // The destination rectangle is centred on (x, y); scaleW/2 and scaleH/2 use integer
        // division.
        Rect destRect = new Rect((int)(x - scaleW/2), (int)(y - scaleH/2), (int)(scaleW/2 + x), (int)(scaleH/2 + y));
        canvas.drawBitmap(BitmapUtil.createScaleBitmap(bitmap, scaleW, scaleH), srcRect, destRect, imgPaint);
        canvas.save();
    }

}
