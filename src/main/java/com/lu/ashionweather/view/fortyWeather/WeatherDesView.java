/*
 * Draws a white rounded label showing a day's date as MM月dd日, followed by its weather text when
 * present. Sizes come once from the screen metrics and the global text-size setting in the
 * constructor, with loadDimens before initPaints so the text height is measured at the final text
 * size. setData stores the bean and a horizontal anchor, then onDraw sizes the label to its text
 * and clamps its left edge to the range from 0 to availableWidth minus its width.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lu.textsize.TextSizeManager;

import app.almanac.lunar.DateUtil;
import com.lu.ashionweather.utils.WeatherUtils;
import app.util.DeviceUtils;

public class WeatherDesView extends View {

    public FortyWeatherBean bean;
    public Paint bgPaint;
    public TextPaint textPaint;
    public int cornerRadius, topMargin, leftPadding, rightPadding, textHeight, bottomMargin;
    public String displayText;
    /**
     * offsetX is the anchor passed to setData; textX is the label's computed left edge.
     */
    public float offsetX, textX;
    public int textSize, textInset, screenWidth, availableWidth;
    public float densityScale;
    public int screenRatio;

    public WeatherDesView(Context context) {
        this(context, null);
    }

    public WeatherDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public void initDimens() {
        loadDimens();
        initPaints();
    }

    public final void loadDimens() {
        densityScale = DeviceUtils.getScreenRatio(getContext());
        // The field names screenRatio and densityScale are used as they stand; they are passed
        // together to the DeviceUtils scaling helpers.
        screenRatio = DeviceUtils.getScreenHeight(getContext());

        screenWidth = DeviceUtils.getScreenWidth(getContext());
        topMargin = DeviceUtils.getCachedScaledPx(densityScale, screenRatio, 4);
        leftPadding = DeviceUtils.getCachedScaledPx(densityScale, screenRatio, 8);
        rightPadding = DeviceUtils.getCachedScaledPx(densityScale, screenRatio, 8);
        bottomMargin = DeviceUtils.getCachedScaledPx(densityScale, screenRatio, 4);

        textInset = DeviceUtils.getCachedScaledPx(densityScale, screenRatio, 4);
        cornerRadius = WeatherUtils.dpToPx(getContext(), 12);

        // Starts at the 12 size, so any text-size type not listed below keeps it.
        textSize = DeviceUtils.getScaledPx(densityScale, screenRatio, 12);
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(densityScale, screenRatio, 12);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(densityScale, screenRatio, 14);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(densityScale, screenRatio, 16);
                break;
        }

        // Screen width less twice a side margin; the label's right edge is kept within it.
        availableWidth = screenWidth
                - DeviceUtils.getCachedDimenWithSeed(densityScale, screenWidth, 15)
                * 2;
    }

    public final void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));

        // Must be set before getTextBounds so textHeight matches the drawn size.
        textPaint.setTextSize(textSize);
        Rect r = new Rect();
        // Height of "1C" serves as the line height used for vertical layout.
        textPaint.getTextBounds("1C", 0, 2, r);
        textHeight = r.height();

        bgPaint = new Paint();
        bgPaint.setStyle(Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(getContext(), 0.5f));
        bgPaint.setColor(Color.WHITE);
    }

    public void setData(FortyWeatherBean bean, float x) {
        this.bean = bean;
        offsetX = x;
        invalidate();
    }

    public final void drawDateCard(Canvas canvas) {
        if (bean != null) {
            // Dates must be in yyyy-MM-dd form for reformatDate; two spaces separate the weather
            // text.
            String date = bean.getDate();
            date = DateUtil.reformatDate(date, "yyyy-MM-dd", "MM月dd日");

            if (!TextUtils.isEmpty(bean.getWeatherText())) {
                date += "  " + bean.getWeatherText();
            }

            displayText = date;
        }
        // With a null bean the text from the previous draw is kept and drawn again.
        if (!TextUtils.isEmpty(displayText)) {
            int right, bottom, width;
            // Horizontal padding and inset; the text width is added to give the label width.
            width = textInset + leftPadding + rightPadding;

            bottom = topMargin + bottomMargin + textHeight;

            right = width
                    + DeviceUtils.getTextWidth(getContext(), displayText,
                            DeviceUtils.getScaledDp(densityScale, screenRatio, 12));
            int y;

            // If the content is taller than the view, the baseline sits bottomMargin above the
            // bottom; otherwise the label fills the view height and the text is centered, e.g.
            // height 40 and text height 10 give baseline 25.
            if (bottom > getHeight()) {
                y = bottom - bottomMargin;
            } else {
                y = getHeight() - (getHeight() - textHeight) / 2;
                bottom = getHeight();
            }

            // Recomputes the text width at the scaled size for the current setting; other types
            // keep the 12 measurement above.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    right = width
                            + DeviceUtils.getTextWidth(getContext(), displayText,
                                    DeviceUtils.getScaledDp(densityScale, screenRatio, 12));
                    break;

                case LARGE:
                    right = width
                            + DeviceUtils.getTextWidth(getContext(), displayText,
                                    DeviceUtils.getScaledDp(densityScale, screenRatio, 14));
                    break;

                case MAX:
                    right = width
                            + DeviceUtils.getTextWidth(getContext(), displayText,
                                    DeviceUtils.getScaledDp(densityScale, screenRatio, 16));
                    break;
            }
            // Left-edge clamp: with availableWidth 300, width 100 and leftPadding 8, an anchor of
            // 250 gives 200, one of 50 gives 42, and one below 8 gives 0.
            if (offsetX < leftPadding) {
                textX = 0;
            } else if (offsetX >= leftPadding && offsetX <= availableWidth - right) {
                textX = offsetX - leftPadding;
            } else {
                textX = availableWidth - right;
            }

            // The float-coordinate drawRoundRect exists from API 21, so older versions pass a
            // RectF; both inset the label 1 dp plus half a pixel from the top and 1 dp from the
            // bottom.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(textX + 0.5f, 0.5f
                        + DeviceUtils.dipToPxWithDensity(getContext(), 1), textX + right,
                        bottom - DeviceUtils.dipToPxWithDensity(getContext(), 1),
                        cornerRadius, cornerRadius, bgPaint);
            } else {
                RectF rect = new RectF(textX + 0.5f, DeviceUtils.dipToPxWithDensity(getContext(), 1)
                        + 0.5f, textX + right,
                        bottom - DeviceUtils.dipToPxWithDensity(getContext(), 1));

                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
            }

            // textPaint is center-aligned, so the text is centered at half the label width from
            // its left edge.
            canvas.drawText(displayText, textX + right / 2, y, textPaint);
            canvas.save();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDateCard(canvas);
    }

}
