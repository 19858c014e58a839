/*
 * Draws a horizon line and a dashed arc for the sun's path, with a sun bitmap at the start or end
 * of the arc or animated partway along it. initLayout computes the coordinates once. setProgress
 * then picks a drawing state through atStart, atEnd and animating; in the moving state, a
 * ValueAnimator listener writes sunX and sunY and invalidates. onDraw reads these fields and uses
 * clipping to keep the arc above the horizon, leave a gap around the sun and fill the part already
 * travelled.
 */
package com.lu.ashionweather.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util.DeviceUtils;

public class SunriseView extends View {

    public int screenWidth;
    public float screenHeight;
    public int leftX;
    public int horizonY;
    public int rightX;
    public int centerX;
    public int centerY;
    public int radius;
    public Paint fillPaint; // 虚线内的填充色
    public Paint dashPaint; // 绘制虚线路径
    public Paint horizonPaint; // 地平线
    public int lineOffset; // 地平线偏移，为了绘制清晰
    public int lineEndX; // 地平线末端点X位置
    public RectF arcBounds; // 虚线包围区

    public int endY;
    /**
     * setProgress sets exactly one of these three flags. While all three are false, as before the
     * first setProgress call, onDraw draws only the line and the dashed arc.
     */
    public boolean atStart;
    public boolean atEnd;
    public boolean animating;

    public Bitmap sunBitmap;
    public int sunBitmapHalfWidth;
    /**
     * This holds the full bitmap height at the start and end, so the bitmap's bottom sits on the
     * sun point. While animating it holds half the height, so the bitmap is centred vertically on
     * that point.
     */
    public int sunBitmapHeight;
    public int sunX;
    public int sunY;

    public SunriseView(Context context) {
        this(context, null);
    }

    public SunriseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public void initLayout() {
        initScreenSize();

        //抗锯齿
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2f);
        dashPaint.setColor(Color.parseColor("#ffffff"));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 0));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#32ffffff"));

        horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizonPaint.setStyle(Paint.Style.STROKE);
        horizonPaint.setStrokeWidth(DeviceUtils.dpToPx(0.3f));
        horizonPaint.setColor(Color.parseColor("#ffffff"));

        // With the raw arguments 71, 85 and 74, the circle point at 210 degrees is about (7, 48)
        // and the point at 330 degrees is about (135, 48). These are close to the 6, 50 and 139
        // given for leftX, horizonY and rightX.
        leftX = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,6);
        horizonY = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,50);
        rightX = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,139);
        endY = horizonY;
        sunX = leftX;
        sunY = horizonY;
        radius = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,74);
        centerX = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,71);
        centerY = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,85);
        lineOffset = DeviceUtils.dpToPx(0.6f);
        lineEndX = DeviceUtils.getCachedScaledPx(screenHeight,screenWidth,142);

        arcBounds = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );

    }

    public void initScreenSize() {
        screenHeight = DeviceUtils.getDeviceHeight(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
    }

    // 0 表示日出, 1 表示日落
    public void setProgress(float progress) {
        // The comparisons are exact. Only 0 and 1 select the static states; any other value,
        // including values outside 0 to 1, starts an animation.
        if (progress == 0) {
            sunBitmap = BitmapFactory.decodeResource(getResources(), 2131233313);
            sunBitmapHalfWidth = sunBitmap.getWidth() / 2;
            sunBitmapHeight = sunBitmap.getHeight();

            atStart = true;
            animating = false;
            atEnd = false;
            invalidate();
        } else if (progress == 1) {
            sunBitmap = BitmapFactory.decodeResource(getResources(), 2131233313);
            sunBitmapHalfWidth = sunBitmap.getWidth() / 2;
            sunBitmapHeight = sunBitmap.getHeight();

            atStart = false;
            animating = false;
            atEnd = true;

            sunX = rightX;
            sunY = endY;
            invalidate();
        } else {
            sunBitmap = BitmapFactory.decodeResource(getResources(), 2131233314);
            sunBitmapHalfWidth = sunBitmap.getWidth() / 2;
            sunBitmapHeight = sunBitmap.getHeight() / 2;

            atStart = false;
            animating = true;
            atEnd = false;

            // The animated value is an angle in degrees, running from 210 to 330 over 3 seconds at
            // a constant rate. Each call to setProgress creates and starts a new animator.
            ValueAnimator va = ValueAnimator.ofFloat(210, 330);
            va.setDuration(3000);
            va.addUpdateListener(new SunAnimationListener(this, progress));
            va.setInterpolator(new LinearInterpolator());
            va.start();
        }
    }

    public class SunAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        public SunriseView sunrise;
        public float progress;

        public SunAnimationListener(SunriseView sunrise, float progress) {
            this.sunrise = sunrise;
            this.progress = progress;
        }


        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float val = (float) animation.getAnimatedValue();
            // Updates past 210 + 120 × progress are ignored, so the sun stops there. For example,
            // a progress of 0.5 stops at 270 degrees, which is the top of the circle because y
            // grows downwards.
            if (val - 210 > progress * 120) {
                return;
            }

            // Computes the point on the circle at angle val, using 3.14 for pi in the
            // degree-to-radian conversion.
            sunrise.sunX = sunrise.centerX + (int) (sunrise.radius * Math.cos(val * 3.14 / 180));
            sunrise.sunY = sunrise.centerY + (int) (sunrise.radius * Math.sin(val * 3.14 / 180));
            sunrise.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0, horizonY + lineOffset, lineEndX, horizonY + lineOffset, horizonPaint);
        /**
         * 1. 绘制如果 当前不是开始和结束状态的话，画圆，然后抠出地平线以上部分
         * 2. 如果 当前处于开始或者结束状态，将太阳移动到起始和结束位置
         * 3. 如果 当前是动画状态，颜色渐变
         */
        if (animating) {
            canvas.save();

            canvas.clipRect(leftX, 0, rightX, horizonY, Region.Op.INTERSECT); // 抠出虚线圆地平线上
            // Excludes a box centred on the sun, half the bitmap's width wide and sunBitmapHeight
            // tall, so the dashed line does not cross the sun.
            canvas.clipRect((float) sunX - sunBitmapHalfWidth / 2, (float) sunY - sunBitmapHeight / 2, (float) sunX + sunBitmapHalfWidth / 2, (float) sunY + sunBitmapHeight / 2, Region.Op.DIFFERENCE); // 抠出太阳
            // Sweeps from 200 to 340 degrees with useCenter true, which also strokes the radius
            // lines. The horizon clip keeps only the part above horizonY.
            canvas.drawArc(arcBounds, 200, 140, true, dashPaint); // 虚线圆

            canvas.clipRect(leftX, 0, sunX, horizonY, Region.Op.INTERSECT); // 抠出渐变圆，剪切区域保持，下次绘制区域会绘制在剪切区域内
            // Clipped to x below sunX, so the filled area grows as the sun moves right.
            canvas.drawArc(arcBounds, 200, 140, true, fillPaint); // 虚线框内颜色渐变

            canvas.restore();

            // Drawn after restore so the bitmap itself is not clipped.
            canvas.drawBitmap(sunBitmap, sunX - sunBitmapHalfWidth, sunY - sunBitmapHeight, null); // 绘制太阳
        } else if (atStart || atEnd) {
            canvas.save();

            canvas.clipRect((float) sunX - sunBitmapHalfWidth / 2, (float) sunY - sunBitmapHeight / 2, (float) sunX + sunBitmapHalfWidth / 2, (float) sunY + sunBitmapHeight / 2, Region.Op.DIFFERENCE); // 抠出太阳
            canvas.clipRect(0, 0, getWidth(), horizonY, Region.Op.INTERSECT);
            // Draws the whole circle, but the clip leaves only the part above horizonY.
            canvas.drawCircle(centerX, centerY, radius, dashPaint);

            canvas.restore();

            if (atStart) {
                canvas.drawBitmap(sunBitmap, leftX - sunBitmapHalfWidth, horizonY - sunBitmapHeight, null); // 绘制太阳
            } else {
                canvas.drawBitmap(sunBitmap, rightX - sunBitmapHalfWidth, endY - sunBitmapHeight, null); // 绘制太阳
            }
        } else {
            canvas.save();

            canvas.clipRect(0, 0, getWidth(), horizonY, Region.Op.INTERSECT); // 抠出虚线圆地平线上
            canvas.drawCircle(centerX, centerY, radius, dashPaint);

            canvas.restore();
        }
    }
}
