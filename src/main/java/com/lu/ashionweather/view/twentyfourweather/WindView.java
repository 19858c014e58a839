/*
 * Draws a row of wind-scale bars for the hourly forecast, grouping consecutive hours with the same
 * parsed scale into one rounded-top bar labelled with that scale. setData parses each hour with
 * parseWindScale, builds WindSegment column ranges, and sets text metrics through updateTextSize.
 * drawBars turns each range into pixel bounds from itemWidth and gap. setClip gives the currently
 * visible horizontal range, so a long bar's label stays centred in the part that can be seen.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class WindView extends View {
    public List<WindSegment> segments;
    public Paint paint;
    public float textSize;
    public int textHeight;
    public int gap;
    public int padding;
    /**
     * The bars run from y = gap down to this value, and the label is centred vertically against
     * it.
     */
    public int barBottom; // 底部的Y高度， 即最长风条的底部 Y、高度
    public int textBaseline; // 文字基线的Y高度
    public int clipLeft;
    public int clipRight;
    public int barColor = Color.parseColor("#51ffffff");
    /**
     * Path.addRoundRect reads these as x/y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners. Only the top two corners are rounded.
     */
    public float[] cornerRadii; // 圆角大小，用于生成风条
    public int itemWidth;
    public float density;
    public int scaleType;

    public WindView(Context context, int itemWidth, int scaleType, float density) {
        super(context);
        this.itemWidth = itemWidth;
        this.scaleType = scaleType;
        this.density = density;
        initPaint();
    }

    /**
     * 解析风力信息
     */
    public static String parseWindScale(HourlyForecastInfo model) {
        // Returns a number string where possible. A no-data value comes back unchanged, empty
        // becomes "0", and the literal 微风 becomes "1".
        String windScale = model.getSc();

        if (WeatherUtils.isNoDataValue(windScale)) {
            return windScale;
        }

        if (TextUtils.isEmpty(windScale)) {
            return "0";
        } else if ("微风".equals(windScale)) {
            return "1";
        }

        // "3-4" becomes (3 + 4) / 2 = 3 by integer division. If one side fails to parse, such as
        // "3-" where the missing second part throws, the first and then the second number is tried
        // alone.
        if (windScale.contains("-")) { // 有风级范围的，取其平均值 例：3-4 --> 3和4的平均值
            String[] windScales = windScale.split("-");
            try {
                return "" + (Integer.parseInt(windScales[0]) + Integer.parseInt(windScales[1])) / 2;
            } catch (Exception e1) {
                try {
                    return "" + Integer.parseInt(windScales[0]);
                } catch (Exception e2) {
                    try {
                        return "" + Integer.parseInt(windScales[1]);
                    } catch (Exception e3) {

                    }
                }
            }

        } else {
            try {
                return "" + Integer.parseInt(windScale);
            } catch (Exception e) {
                // do nothing
            }
        }

        // Text that could not be parsed is used as the label as it is.
        return windScale;
    }

    /**
     * 获取文字高度
     */
    private void getTextHeight() {
        // This measures with the shared paint, so the text size must already be set on it.
        Paint textPaint = paint;
        Rect bounds = new Rect();
        String txt = "1C";
        textPaint.getTextBounds(txt, 0, txt.length(), bounds);
        textHeight = bounds.height();
    }

    public void setClip(int left, int right) {
        clipLeft = left;
        clipRight = right;
    }

    /**
     * 更新文字大小
     */
    public final void updateTextSize() {
        // barBottom and textSize change together: MAX uses a taller bar than the other settings.
        int localBarBottom = barBottom;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 11);
                localBarBottom = DeviceUtils.getCachedScaledPx(density, scaleType, 17);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 14);
                localBarBottom = DeviceUtils.getCachedScaledPx(density, scaleType, 17);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(density, scaleType, 17);
                localBarBottom = DeviceUtils.getCachedScaledPx(density, scaleType, 24);
                break;
        }
        paint.setTextSize(textSize);
        getTextHeight();
        barBottom = localBarBottom;
        // The baseline sits half the spare height above the bar bottom, centring the text between
        // 0 and barBottom. For example, barBottom 51 and text height 23 give a baseline of 37.
        textBaseline = barBottom - (barBottom - textHeight) / 2;

    }

    /**
     * 画风条
     */
    public final void drawBars(Canvas canvas) {
        if (segments == null || segments.size() == 0) {
            return;
        }

        for (int i = 0; i < segments.size(); i++) {
            WindSegment segment = segments.get(i);

            paint.setColor(barColor);
            // Columns are itemWidth wide with gap between them. For example, with itemWidth 50,
            // gap 3 and range [2, 5), left is 109 and right is 265.
            float left = segment.startIndex * (itemWidth + gap) + gap;
            float right = segment.endIndex * (itemWidth + gap);
            Path path = new Path();
            RectF rectF = new RectF(left, gap, right, barBottom);
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);

            paint.setColor(Color.WHITE);

            // The label is centred in the part of the bar inside the clip range from setClip.
            float visibleLeft = left < clipLeft ? clipLeft : left;
            float visibleRight = right < clipRight ? right : clipRight;

            String text = segment.label;
            if (!WeatherUtils.isNoDataValue(text)) {
                if (WeatherUtils.isChineseLocale()) {
                    text += "级";
                }
            }
            float x = (visibleLeft + visibleRight) / 2f; // 居中

            int textWidth = DeviceUtils.measureTextWidth(paint, text); // 文字宽度
            // Half the label width including padding on both sides, used to keep the label inside
            // the bar.
            int halfTextWidth = (textWidth + padding + padding) >> 1; // 一半的宽度（加padding）

            // A one-column bar always centres its label on the bar itself. Wider bars pull the
            // label back so its padded width does not spill past either end.
            if (segment.endIndex - segment.startIndex == 1) {
                x = (left + right) / 2f;
            } else {
                if (x + halfTextWidth > right) {
                    x = right - halfTextWidth;
                } else if (x - halfTextWidth < left) {
                    x = left + halfTextWidth;
                }
            }

            canvas.drawText(text, x, textBaseline, paint);
        }
    }

    /**
     * 画笔初始化
     */
    public final void initPaint() {
        int radius = DeviceUtils.getCachedScaledPx(density, scaleType, 4);
        padding = radius;
        float default_radius = 0f;
        cornerRadii = new float[]{radius, radius, radius, radius, default_radius, default_radius, default_radius, default_radius};
        // padding equals the corner radius, so labels stay clear of the rounded corners.
        gap = WeatherUtils.dpToPx(getContext(), 1);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<HourlyForecastInfo> forecasts) {
        segments = new ArrayList<>();
        if (forecasts != null && forecasts.size() > 0) {
            WindSegment segment;
            String currWindScale = "";
            String prevWindScale;

            // k equals i once the first hour has been parsed. When the scale changes at i, the
            // range [start, i) closes with the previous label. The final hour closes [start, size)
            // with its own label. For example, 3, 3, 4 gives [0, 2) "3" and [2, 3) "4". A single
            // hour never has a previous scale, so it produces no segment.
            int size = Math.min(forecasts.size(), HourWeatherView.maxHours);
            int start = 0;
            int k = 0;
            for (int i = 0; i < size; i++) {
                prevWindScale = currWindScale;
                currWindScale = parseWindScale(forecasts.get(i));

                if (!TextUtils.isEmpty(prevWindScale)) {
                    k++;
                    if (!currWindScale.equals(prevWindScale)) {
                        segment = new WindSegment(start, k, prevWindScale);
                        segments.add(segment);
                        start = k;
                    }

                    if (i == size - 1) {
                        segment = new WindSegment(start, size, currWindScale);
                        segments.add(segment);
                    }
                }
            }
        }
        // This runs even with no data, so barBottom and textBaseline are always set after setData.
        updateTextSize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBars(canvas);
    }

    /**
     * A half-open column range [startIndex, endIndex) and the wind label shown on its bar.
     */
    public static class WindSegment {
        public int startIndex, endIndex;
        public String label;

        public WindSegment(int startIndex, int endIndex, String label) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.label = label;
        }
    }
}
