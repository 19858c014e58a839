/*
 * Draws a filled circle with an optional stroked ring and a line of text centered on it. Colours,
 * ring width, text size and text come from XML attributes or from setters. initPaints builds the
 * three paints from the fields, so each setter updates both the field and its paint, and onDraw
 * reads them on the next draw.
 */
package com.lu.ashionweather.almanac.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;

public class CompassGodView extends View {

    public int ringWidth;
    public int ringColor;
    public int circleColor;
    public int textSize;
    public int textColor;
    public String text;
    public Paint ringPaint , circlePaint, textPaint;

    /**
     * With this constructor every field keeps its Java default until setters run: colours 0 (fully
     * transparent), ringWidth 0, textSize 0 and text null.
     */
    public CompassGodView(Context context) {
        super(context);
        initPaints();
    }

    public CompassGodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CompassGodView);
        // Attributes are read by their index in the styleable array; getDimension returns pixels,
        // and the text size default of 15 is also in pixels.
        ringWidth = (int) ta.getDimension(5, 0);
        ringColor = ta.getColor(4, getResources().getColor(2131099737));

        circleColor = ta.getColor(0, getResources().getColor(2131099737));

        textSize = (int) ta.getDimension(3, 15);
        textColor = ta.getColor(2, getResources().getColor(2131099737));

        text = ta.getString(1);

        ta.recycle();

        initPaints();
    }

    public final void initPaints() {
        // 初始化外环的画笔
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);

        // 初始化内容填充的画笔
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        // 初始化文字的画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        //文本与textSize等高时候
        textPaint.getTextSize();

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = this.getWidth();
        int h = this.getHeight();

        // Radius comes from the shorter side, e.g. 200x150 gives r = 75; w/2 and h/2 are integer
        // divisions, so a 101-pixel width puts cx at 50.0.
        int r = Math.min(w, h)/2;
        float cx = w/2;
        float cy = h/2;
        // Fill and ring share the radius r - ringWidth; a stroke is centered on its path, so the
        // ring reaches ringWidth/2 past each side of the fill edge.
        canvas.drawCircle(cx, cy, r-ringWidth, circlePaint);

        // 绘制圆环
        if (ringWidth > 0){
            canvas.drawCircle(cx, cy, r-ringWidth, ringPaint);
        }
        if (text != null && !TextUtils.isEmpty(text)) {

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centers the text box vertically: with top -40 and bottom 10, baseline = cy + (25 -
            // 10) = cy + 15, so the glyphs span cy - 25 to cy + 25.
            float baseline = cy + ((fm.bottom - fm.top)/2 - fm.bottom);

            canvas.drawText(text, cx, baseline, textPaint);
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
    }

    public void setCircleContentColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(this.circleColor);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        ringPaint.setColor(this.ringColor);
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        ringPaint.setStrokeWidth(ringWidth);
    }

    /**
     * Only the field changes; onDraw reads it on the next redraw.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }



}
