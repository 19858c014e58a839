/*
 * Draws an air-quality reading as a column: a title, the AQI number near the bottom and a thin bar
 * right of centre whose filled part shows the value. updateApi turns a string into progress, which
 * is AQI divided by 500 or -1 on failure, and invalidates. onDraw then reads progress with the
 * size stored by onSizeChanged.
 */
package com.lu.weather.view.weatherairpollute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.weather.utils.AqiUtils;

public class AirPolluteExponView extends View {

    String plate;
    Context mContext;

    /**
     * AQI 最大值
     **/
    final float MAXAQI = 500;

    public AirPolluteExponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        initViews(attrs);
    }


    Paint roundRectPaint;
    Paint mtextPaint;

    private void initViews(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.AirPollExpon);
        // Index 0 is the first attribute of the AirPollExpon styleable, and the array is recycled
        // once it has been read.
        plate = ta.getString(0);
        ta.recycle();
        // 初始化画笔工具
        mtextPaint = new Paint();
        mtextPaint.setAntiAlias(true);
        mtextPaint.setStyle(Paint.Style.FILL);
        mtextPaint.setTextAlign(Paint.Align.CENTER);


        roundRectPaint = new Paint();
        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setStyle(Paint.Style.FILL);

    }

    public void setPlate(String title) {
        plate = title;
    }

    int width;
    int height;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
    }

    /**
     * The bar's filled part starts at y = height − min(progress × 5, 1) × height and runs to the
     * bottom, so it is full at AQI 100. For example, AQI 50 gives progress 0.1, fraction 0.5 and a
     * top at half height. The number's baseline is 2px above the bottom, and "-" is drawn when
     * progress is -1.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width / 2 is integer division, so a width of 101 gives a centre of 50.
        float centerX = width / 2;
        // 当前实际AQI值
        int realAQI = (int) (MAXAQI * progress);
        // 标题
        onDrawText(canvas, centerX, (int) (height / 2), DeviceUtil.sp2px(mContext, 14), plate, "#66e0f0ff");

        // 点平均内容
        onDrawText(canvas, width / 2, (int) (height - 2), DeviceUtil.sp2px(mContext, 20), progress == -1 ? "-" : String.valueOf(realAQI), "#FFFFFFFF");

        // 滚动条背景
        onDrawRound(canvas, centerX + DeviceUtil.dip2px(mContext, 26), 0,
                DeviceUtil.dip2px(mContext, 2), (int) (height), Color.parseColor("#66e0f0ff"));
        // 滚动条进度
        onDrawRound(canvas, centerX + DeviceUtil.dip2px(mContext, 26),
                (height) - (progress * 5 > 1 ? 1 : progress * 5) * (height),
                DeviceUtil.dip2px(mContext, 2), (int) (height), AqiUtils.getViewBackG(realAQI));
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param x      x
     * @param y      y
     * @param txt    文字
     */
    private void onDrawText(Canvas canvas, float x, float y, float textSize, String txt, String textColor) {
        // Size and colour are set on the shared paint on every call, so no call relies on what an
        // earlier call left behind.
        mtextPaint.setTextSize(textSize);
        mtextPaint.setColor(Color.parseColor(textColor));
        canvas.drawText(txt, x, y, mtextPaint);
    }

    /**
     * right is a width added to x, while bottom is an absolute coordinate; corner radii of 0 make
     * this a plain rectangle.
     */
    private void onDrawRound(Canvas canvas, float x, float y, int right, int bottom, int color) {
        RectF rf = new RectF();
        rf.left = x;
        rf.top = y;
        rf.right = right + x;
        rf.bottom = bottom;
        roundRectPaint.setColor(color);
        canvas.drawRoundRect(rf, 0, 0, roundRectPaint);
        canvas.save();
    }


    /**
     * Starts at -1, so a view that was never updated shows "-".
     */
    float progress = -1;

    public void updateApi(String aqi) {
        try {
            // A null or non-numeric string is caught below, and the view then shows no value.
            int aqis = Integer.valueOf(aqi);
            // Only values above 500 are capped; negatives pass through. For example, "150" gives
            // progress 0.3.
            if (aqis > MAXAQI) {
                aqis = (int) MAXAQI;
            }
            progress = aqis / MAXAQI;
            invalidate();
        } catch (Exception e) {
            progress = -1;
            invalidate();
        }
    }
}
