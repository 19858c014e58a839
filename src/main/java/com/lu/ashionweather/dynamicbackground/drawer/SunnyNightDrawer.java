/*
 * Draws a falling star across a night sky. The drawer builds its holder on the first setSize call
 * and forwards each frame to it. The holder moves one tilted star bitmap from beyond the right
 * edge down and to the left. Timing uses System.currentTimeMillis: a 1 second wait after the first
 * frame, then a 4 second pause after every pass.
 */
package com.lu.ashionweather.dynamicbackground.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.Utils;

public class SunnyNightDrawer extends BaseDrawer {
    private SunnyDayNightHolder sunnyDayNightHolder;

    public SunnyNightDrawer(Context ct) {
        super(ct,false);
    }

    @Override
    public boolean drawWeather(Canvas cv, float alpha) {
        // Returns false until setSize has built the holder, or when no canvas is given.
        boolean isInit = (sunnyDayNightHolder != null && cv != null);
        if(isInit) {
            if(sunnyDayNightHolder != null) {
                sunnyDayNightHolder.updateRandom(cv, alpha);
            }
        }
        return isInit;
    }

    @Override
    public void onDestroy() {
        if(sunnyDayNightHolder != null) {
            sunnyDayNightHolder.onDestroy();
            sunnyDayNightHolder = null;
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // Only the first call builds the holder, so the star's start x stays at that first width.
        if(sunnyDayNightHolder == null) {
            sunnyDayNightHolder = new SunnyDayNightHolder(context, width, height);
        }

    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float degree) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }

    public static class SunnyDayNightHolder {
        Paint paint = new Paint();
        Matrix matrix;
        RectF box;
        RectF targetBox;
        Bitmap faillingStar;
        float initPositionX, initPositionY;
        Context context;
        int width, height;
        /**
         * Both values are in dip and are replaced by their Utils.dip2px values in the constructor;
         * each pass starts at marginTop plus a random share of differ.
         */
        int marginTop = 100;
        int differ = 120;
        /**
         * dimissTimer holds the time the last pass ended and stays 0 until the first pass ends;
         * isSleepTimer holds the first frame's time and is used only for the opening delay.
         */
        long dimissTimer = 0;
        long isSleepTimer = 0;


        public SunnyDayNightHolder(Context context, int width, int height) {
            this.width = width;
            this.height = height;
            this.context = context;
            // The star is tilted -24 degrees and starts at x = width, just off the right edge.
            faillingStar = rotateBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.weather_surface_falling_star), -24);
            box = new RectF();
            matrix = new Matrix();
            targetBox = new RectF();
            initPositionX = width;
            marginTop = Utils.dip2px(context, marginTop);
            differ = Utils.dip2px(context, differ);
            initPositionY = marginTop;
            box.set(0, 0, faillingStar.getWidth(), faillingStar.getHeight());
            matrix.reset();
            matrix.mapRect(targetBox, box);
            matrix.postTranslate(initPositionX, initPositionY);
        }


        public void updateRandom(Canvas cv, float alpha) {
            if (cv != null) {
                // Until the first pass ends, the first call only records the time and later calls
                // draw nothing until 1000 ms have passed.
                if(dimissTimer == 0){
                    if(isSleepTimer == 0){
                        isSleepTimer = System.currentTimeMillis();
                        return;
                    } else {
                        if(System.currentTimeMillis() - isSleepTimer < 1000)
                            return;
                    }
                }
                if(dimissTimer == 0 || System.currentTimeMillis() - dimissTimer > 4000) {
                    // Each frame moves 20 px left and 9 px down; e.g. with width 1080 and a 200 px
                    // wide star, the right edge starts at 1280 and drops below 0 on the 65th step.
                    matrix.postTranslate(-20, 9);
                    matrix.mapRect(targetBox, box);
                    // When the star has fully left the screen, it goes back to x = width at a
                    // random y, and the stored time skips drawing for the next 4000 ms; this frame
                    // draws nothing either.
                    if (targetBox.right < 0) {
                        matrix.reset();
                        initPositionY = marginTop + (int) (differ * (Math.random()));
                        matrix.postTranslate(initPositionX, initPositionY);
                        dimissTimer = System.currentTimeMillis();
                    } else {
                        cv.drawBitmap(faillingStar, matrix, paint);
                    }
                }
            }
        }

        public void onDestroy(){
            if(faillingStar != null && !faillingStar.isRecycled())
                faillingStar.recycle();
            faillingStar = null;
        }
    }


}
