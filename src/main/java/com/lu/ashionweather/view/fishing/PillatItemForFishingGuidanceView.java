/*
 * Draws a fixed column of five translucent bars, each labelled with a row heading read from string
 * resources and centred horizontally on the view. The first bar's top is at baseY + firstOffset,
 * each later top moves down from the previous one by gap1 to gap4, and every bar is itemHeight
 * tall. The layout fields and textSize are public and start at zero, so they need values before
 * the view draws anything visible.
 */
package com.lu.ashionweather.view.fishing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class PillatItemForFishingGuidanceView extends View {
    public Paint textPaint;
    public Paint bgPaint;
    public int viewWidth;
    public int firstOffset;
    public int gap1;
    public int gap2;
    public int gap3;
    public int gap4;
    public int baseY;
    public int itemHeight;
    public String label1;
    public String label2;
    public String label3;
    public String label4;
    public String label5;
    public int textSize;
    public Context context;
    public PillatItemForFishingGuidanceView(Context context) {
        this(context, null);
    }

    public PillatItemForFishingGuidanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * The labels are read from resources once at construction, not on each draw.
     */
    public final void initPaints() {
        context = getContext();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(context, 2f));
        bgPaint.setColor(Color.parseColor("#4dffffff"));
        label1=context.getString(R.string.fishing_shark_index);
        label2=context.getString(R.string.date);
        label3=context.getString(R.string.updated_on);
        label4=context.getString(R.string.updated_by);
        label5=context.getString(R.string.data_source);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rectF is reused: each step moves its top down by the next gap and resets its bottom, so
        // a gap smaller than itemHeight makes bars overlap. Example: itemHeight 40 and gap1 50
        // leave a 10 px space between the first two bars.
        float x =viewWidth/2f;
        float y=baseY;
        RectF rectF=new RectF();
        rectF.left=0;
        rectF.right=viewWidth;
        rectF.top=y+firstOffset;
        rectF.bottom=rectF.top+itemHeight;
        drawBackgroundRect(canvas,rectF);
        drawCenteredText(canvas,x,rectF.centerY(),textSize,label1);
        rectF.top=rectF.top+gap1;
        rectF.bottom=rectF.top+itemHeight;
        drawBackgroundRect(canvas,rectF);
        drawCenteredText(canvas,x,rectF.centerY(),textSize,label2);
        rectF.top=rectF.top+gap2;
        rectF.bottom=rectF.top+itemHeight;
        drawBackgroundRect(canvas,rectF);
        drawCenteredText(canvas,x,rectF.centerY(),textSize,label3);
        rectF.top=rectF.top+gap3;
        rectF.bottom=rectF.top+itemHeight;
        drawBackgroundRect(canvas,rectF);
        drawCenteredText(canvas,x,rectF.centerY(),textSize,label4);
        rectF.top=rectF.top+gap4;
        rectF.bottom=rectF.top+itemHeight;
        drawBackgroundRect(canvas,rectF);
        drawCenteredText(canvas,x,rectF.centerY(),textSize,label5);
    }
    public final void drawBackgroundRect(Canvas canvas, RectF rectF) {
        canvas.drawRect(rectF,bgPaint);
        canvas.save();
    }
    /**
     * Centres the text vertically on y from the font box, placing the baseline (bottom − top)/2 −
     * bottom below y, so passing a bar's centerY centres the label inside that bar.
     */
    public final void drawCenteredText(Canvas canvas, float x, float y, float fontSize, String text) {
        textPaint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(text, x, y + baseline, textPaint);
        canvas.save();
    }
}
