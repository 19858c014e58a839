/*
 * Draws a circular badge made of four layers: a filled background disc, a full inner ring, an
 * outer arc that starts at twelve o'clock and sweeps clockwise by sweepAngle degrees, and a text
 * label centred in the view. Setters only store values and raise dirty, so nothing is redrawn
 * until the caller also calls invalidate(), which goes through only while dirty is set.
 * onSizeChanged builds the three drawing rectangles from the view size and the stroke widths, and
 * onDraw uses those rectangles, so a size pass has to run before the first draw.
 */
package com.lu.ashionweather.view.fishing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceUtils;

/**
 * 文字、圆环、圆圈的绘制View
 *
 */
public class TextInRingView extends View {
    public float ringWidth; // 圆环描边宽度
    public float innerRingWidth;//内圆环描边宽度
    public int ringColor; // 圆环颜色
    public int innerRingColor;//内圆环颜色
    public int fillColor; // 填充颜色
    public String text; // 环形中间显示文本内容
    public int textSize; // 环形中间显示文本字体大小
    // 画环
    public Paint strokePaint;
    // 画字
    public Paint textPaint;
    // 圆环画区域
    public RectF ringBounds;
    // 圆环内圆画区域
    public RectF innerBounds;
    // 背景圆画区域
    public RectF fillBounds;
    //view的高
    public int viewHeight;
    //view的宽
    public int viewWidth;
    //圆环的圆心角的度数
    public int sweepAngle;
    // 属性有改动、需要重绘时为true
    public boolean dirty;
    // 建构函数们
    public TextInRingView(Context context) {
        this(context, null);
    }

    public TextInRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 所有属性设置默认值
     */
    public final void initPaints(){
        // text starts empty so that drawText has a string to draw before any setter runs;
        // ringColor and sweepAngle are not set here and keep their default of 0.
        text = "";
        //默认内圆环宽度5dp
        innerRingWidth = DeviceUtils.dpToPx(5);
        //默认圆环宽度8dp
        ringWidth = DeviceUtils.dpToPx(8);
        //默认内圆环(深色)颜色：
        innerRingColor = 0x4dffffff;
        //默认字体大小22dp
        textSize = DeviceUtils.dpToPx(22);
        //默认圆圈(白色)颜色
        fillColor = 0x33ffffff;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // The same paint draws all three shapes, and onDraw sets its style, width and colour again
        // before each one, so these values only hold until the first draw.
        strokePaint.setStrokeWidth(ringWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 设置显示的文本内容和大小
     * @param text
     * @param size
     */
    public void setTextAndSize(String text ,int size){
        // size is stored as pixels without any conversion, unlike setTextSize, which converts from
        // sp.
        this.text = text;
        this.textSize = size;
        dirty = true;
    }
    @Override
    public void invalidate() {
        // The flag is cleared before the redraw, so a second invalidate() with no new setter call
        // in between is ignored.
        if (dirty) {
            dirty = false;
            super.invalidate();
        }
    }
    /**
     * 绘制环形
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆圈，背景
        strokePaint.setStrokeWidth(0);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(fillColor);
        canvas.drawArc(fillBounds, 0, 360, true, strokePaint);
        // 重新初始化想要的画笔参数，画环
        strokePaint.setStyle(Paint.Style.STROKE);
        //绘制内圆环
        strokePaint.setStrokeWidth(innerRingWidth);
        strokePaint.setColor(innerRingColor);
        canvas.drawArc(innerBounds, 0, 360, false, strokePaint);
        // 绘制外层圆环
        strokePaint.setStrokeWidth(ringWidth);
        strokePaint.setColor(ringColor);
        // An angle of 270 points to the top of the circle and positive sweeps run clockwise, so a
        // sweepAngle of 90 draws the upper-right quarter.
        canvas.drawArc(ringBounds,270 , sweepAngle , false , strokePaint);
        //文本为"100"时，字体改为34sp
        if("100".equals(text)) textSize = DeviceUtils.spToPx(34);
        int x = viewWidth / 2;
        int y = viewHeight / 2;
        // 画文字的地方
        textPaint.setTextSize(textSize);
        textPaint.setColor(ringColor);
        Paint.FontMetrics fontMetrics =  textPaint.getFontMetrics();
        // Centres the text box on y. For example, with top -30 and bottom 8, (38 / 2 - 8) = 11, so
        // baseline = y + 11 and the glyphs span y - 19 to y + 19.
        float baseline = y + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(text, x, baseline, textPaint);
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // 背景画区域
        fillBounds = new RectF(0, 0, viewWidth, viewHeight);
        // 外圆环画区域
        float stroke1 = DeviceUtils.dpToPxFloat(2.5f) + ringWidth / 2f;
        // A stroke is centred on its path, so an inset of half the width plus 2.5dp keeps a 2.5dp
        // margin. With the default 8dp ring, the inset is 6.5dp and the stroke covers 2.5dp to
        // 10.5dp from the edge.
        ringBounds = new RectF(stroke1, stroke1, viewWidth - stroke1, viewHeight - stroke1);
        // 内圆环画区域
        float stroke2 = DeviceUtils.dpToPxFloat(5f) + innerRingWidth / 2f;
        // With the default 5dp inner width, the inset is 7.5dp and the stroke covers 5dp to 10dp
        // from the edge, which lies inside the band of the outer ring.
        innerBounds = new RectF(stroke2, stroke2, viewWidth - stroke2, viewHeight - stroke2);
    }

    /**
     * 设置圆环主色
     * @param color
     */
    public void setColor(int color) {
        this.ringColor = color;
        dirty = true;
    }
    /**
     * 设置圆环宽度
     * @param width
     */
    public void setRingWidth(float width) {
        // onDraw uses the new stroke width at once, but ringBounds is only recomputed from it at
        // the next onSizeChanged.
        this.ringWidth = DeviceUtils.dpToPx(width);
        dirty = true;
    }

    /**
     * 设置圆环扫过的角度
     * @param angle
     */
    public void setSweepAngle(int angle){
        // drawArc draws a full ring for 360 or more and sweeps counter-clockwise for negative
        // values.
        sweepAngle = angle;
        dirty = true;
    }
    /**
     * 设置文字的大小
     * @param size
     */
    public void setTextSize(int size) {
        // The value is taken as sp and converted to pixels, unlike setTextAndSize.
        this.textSize = DeviceUtils.spToPx(size);
        dirty = true;
    }
}
