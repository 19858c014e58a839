/*
 * Draws a circular AQI dial: a ring with eight ticks, a title, the AQI number, a status icon and
 * label, and a coloured arc whose sweep shows AQI out of 500. updateApi clamps the value and runs
 * a 1.5-second ValueAnimator from 0 to AQI/500, storing each frame in progress and invalidating.
 * onDraw translates the canvas to the centre stored via onSizeChanged, so every coordinate it uses
 * is an offset from that centre.
 */
package com.lu.weather.view.weatherairpollute.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.feedback.util.BitmapUtil;
import com.lu.utils.DeviceUtil;
import com.lu.weather.utils.AqiUtils;

public class AirPollutePanelView extends View {

    Paint mProgressPaint;
    Paint mPanelPaint;
    Paint mPanelScalePaint;
    Paint mtextPaint;
    Paint mimgPaint;

    Context mContext;
    /**
     * AQI 最大值
     **/
    final float MAXAQI = 500;

    public AirPollutePanelView(Context context) {
        this(context, null);
    }

    public AirPollutePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();

    }


    private void initViews() {

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 4));

        mPanelPaint = new Paint();
        mPanelPaint.setStyle(Paint.Style.STROKE);
        mPanelPaint.setAntiAlias(true);
        mPanelPaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 4));
        mPanelPaint.setColor(Color.parseColor("#66e0f0ff"));

        mPanelScalePaint = new Paint();
        mPanelScalePaint.setStyle(Paint.Style.STROKE);
        mPanelScalePaint.setAntiAlias(true);
        mPanelScalePaint.setStrokeWidth(DeviceUtil.dip2px(mContext, 1));
        mPanelScalePaint.setColor(Color.parseColor("#66e0f0ff"));


        mtextPaint = new Paint();
        mtextPaint.setAntiAlias(true);
        mtextPaint.setTextAlign(Paint.Align.CENTER);
        mtextPaint.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        mimgPaint = new Paint();
        mimgPaint.setAntiAlias(true);
        mimgPaint.setStyle(Paint.Style.STROKE);

    }

    int width;
    int height;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 当前实际AQI值
        int realAQI = (int) (progress * MAXAQI);
        canvas.translate(width / 2, height / 2);
        // 外部转盘体
        float radius = (width / 2 - mProgressPaint.getStrokeWidth() - DeviceUtil.dip2px(mContext, 4));
        // radius is half the width minus the 4dp stroke and a further 4dp. For example, a width of
        // 400px at density 2 gives 200 − 8 − 8 = 184.
        canvas.drawCircle(0, 0, radius, mPanelPaint);

        // 转盘刻度
        for (int i = 0; i < 8; i++) {
            // Each tick runs inward from the ring's inner edge, at radius minus half the stroke,
            // to 6dp inside the radius along the positive y axis.
            canvas.drawLine(0, radius - mPanelPaint.getStrokeWidth() / 2, 0, radius - DeviceUtil.dip2px(mContext, 6), mPanelScalePaint);
            // Eight turns of 45° add up to 360°, so the canvas is back at its starting rotation
            // before the text is drawn.
            canvas.rotate(45);
        }
        // 标题
        int txtMarginTop = DeviceUtil.sp2px(mContext, 50) / 2;
        // The title baseline sits half a radius above the centre, and the AQI number's baseline
        // sits half of 50sp below it.
        onDrawText(canvas, 0, -radius / 2, DeviceUtil.sp2px(mContext, 16), mContext.getString(R.string.aqiinfo), "#66e0f0ff");

        // 点平均内容
        onDrawText(canvas, 0, txtMarginTop, DeviceUtil.sp2px(mContext, 72), String.valueOf(realAQI), "#FFFFFFFF");
        // 获取aqi状态字符串

        String aqiString = AqiUtils.getAqiString(getContext(), realAQI);

        // bmp 总尺寸
        int bmpWh = DeviceUtil.dip2px(mContext, 25);
        // bmp 和 文字总组件宽度
        int buttomComptX = DeviceUtil.dip2px(mContext, 12) + bmpWh + DeviceUtil.getTextWidth(mContext, aqiString, 20);
        // A y offset below the centre: half of 50sp plus 32dp.
        int bottomRowY = (int) (txtMarginTop + DeviceUtil.dip2px(mContext, 32));
        // Centres the icon-plus-label row by putting the icon's centre half an icon right of the
        // row's left edge at −total/2. For example, a total of 100px and an icon of 50px give bmpX
        // −25, so the icon spans −50 to 0.
        int bmpX = -(buttomComptX / 2) + bmpWh / 2;
        // 绘制图片
        onDrawBmp(canvas, bmpX, bottomRowY,
                bmpWh, BitmapUtil.getBmp2Res(mContext, AqiUtils.getImgBg(realAQI)));
        // 绘制aqistring 剩余宽度/文字长度 = 每个文字左变之间画的距离
        float padding = (buttomComptX - bmpWh - DeviceUtil.dip2px(mContext, 12)) / aqiString.length();
        // padding equals the label width from getTextWidth divided by its character count,
        // computed in integer arithmetic, and serves as the label's x centre. For example, 80px
        // over 4 characters gives 20. The baseline sits a quarter icon below the row's y.
        onDrawText(canvas, padding,
                bottomRowY + bmpWh / 4, DeviceUtil.sp2px(mContext, 20), aqiString, "#FFFFFFFF");

        // aqi 进度条
        int arcWidth = DeviceUtil.dip2px(mContext, 6);
        // The bounding square reaches 6dp past the radius on every side, so the 4dp arc stroke
        // lies outside the ring's stroke.
        RectF oval = new RectF();
        oval.left = -radius - arcWidth;
        oval.top = -radius - arcWidth;
        oval.right = arcWidth + radius;
        oval.bottom = arcWidth + radius;
        mProgressPaint.setColor(AqiUtils.getViewBackG(realAQI));
        // Sweeps clockwise from 12 o'clock, so AQI 250 gives progress 0.5 and a half circle; the
        // colour is picked from the same AQI.
        canvas.drawArc(oval, -90, progress * 360, false, mProgressPaint);

    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param x     x
     * @param y     y
     * @param txt   文字
     */
    private void onDrawText(Canvas canvas, float x, float y, float textSize, String txt, String textColor) {
        mtextPaint.setTextSize(textSize);
        mtextPaint.setColor(Color.parseColor(textColor));
        canvas.drawText(txt, x, y, mtextPaint);
    }

    /**
     * 绘制图片
     *
     * @param canvas  画布
     * @param x     x轴
     * @param y     y轴
     * @param width 图片宽度
     * @param bitmap  图片实体
     */
    private void onDrawBmp(Canvas canvas, int x, int y, int width, Bitmap bitmap) {
        // src covers the whole width-by-width scaled bitmap, and dstRect centres it on (x, y);
        // with an odd width, integer halving drops a pixel, so 25 spans x−12 to x+12.
        Rect src = new Rect(0, 0, width, width);
        Rect dstRect = new Rect(x - width / 2, y - width / 2, x + width / 2, y + width / 2);
        canvas.drawBitmap(BitmapUtil.createScaleBitmap(bitmap, width, width), src, dstRect, mimgPaint);
    }

    /**
     * Zero until updateApi runs, so the first draw shows AQI 0 and an empty arc.
     */
    float progress;

    public void updateApi(int aqi) {
        if (aqi > MAXAQI) {
            aqi = (int) MAXAQI;
        }
        // Each call restarts from 0, so the number and arc count up to the new value over 1500ms;
        // AQI 600 is capped and animates to 1.0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (aqi) / MAXAQI).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }


}
