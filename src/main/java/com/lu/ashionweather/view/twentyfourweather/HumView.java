/*
 * Draws humidity as a row of bars, where consecutive hours with the same humidity text share one
 * wider bar labelled once. setHumidityData groups up to the first 24 hours into barGroups, each a
 * one-entry map from a label to its run length. onDraw lays those runs out left to right, giving
 * each hour columnWidth plus a 1dp gap. Sizes and paints come from the screen metrics read in
 * initPaints, and viewHeight is replaced by the laid-out height on each layout.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;
import app.util.MapUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * HumView - 湿度视图
 */
public class HumView extends View {
    /**
     * Each map holds one entry, a label mapped to its number of consecutive hours, kept in time
     * order.
     */
    public ArrayList<HashMap<String, Integer>> barGroups;
    public int columnWidth;
    /**
     * Hours already placed during the current onDraw; reset when it starts.
     */
    public int drawnHours = 0;
    public int viewHeight;
    public int topPadding;
    public float density;
    public int screenWidth;
    /**
     * Radii for addRoundRect. The first four values round the top-left and top-right corners; the
     * bottom corners stay square.
     */
    public float[] cornerRadii;
    public int cornerRadius;

    public Paint textPaint;
    public Paint barPaint;

    public HumView(Context context, int columnWidth) {
        this(context, null, columnWidth);
    }

    public HumView(Context context, AttributeSet attrs, int columnWidth) {
        super(context, attrs);
        this.columnWidth = columnWidth;
        initPaints();
    }

    /**
     * Size types not listed keep the paint's previous text size.
     */
    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 11));
                break;
            case LARGE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 14));
                break;
            case MAX:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 17));
                break;
        }
    }

    public final void initPaints() {
        density = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenHeight(getContext());

        // Initial height, used until onLayout stores the real one.
        viewHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 17);
        // topPadding serves as both the top inset and the gap between columns.
        topPadding = WeatherUtils.dpToPx(getContext(), 1);
        cornerRadius = DeviceUtils.getCachedScaledPx(density, screenWidth, 4);
        cornerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 };

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setDither(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(Color.parseColor("#51ffffff"));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    public final int measureTextWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Canvas canvas = new Canvas();
        canvas.drawRect(rect, textPaint);

        return rect.width();
    }

    public final int measureTextHeight(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Canvas canvas = new Canvas();
        canvas.drawRect(rect, textPaint);

        return rect.height();
    }

    /**
     * Missing humidity reads as 0%. A value flagged by isNoDataValue is shown without the percent
     * sign.
     */
    public static String formatHumidity(HourlyForecastInfo data) {
        String hum = data.getHum();
        if (TextUtils.isEmpty(hum)) {
            return "0%";
        }
        final String suffix = WeatherUtils.isNoDataValue(hum) ? "" : "%";
        return hum + suffix;
    }

    public void setHumidityData(List<HourlyForecastInfo> hourlyForecastInfode) {
        this.barGroups = new ArrayList<>();//bar聚类信息
        //处理24小时天气数据
        if (hourlyForecastInfode == null || hourlyForecastInfode.size() <= 0) {
            return;
        }

        int hourlySize;
        // At most 24 hours are grouped.
        if (hourlyForecastInfode.size() < 24) {
            hourlySize = hourlyForecastInfode.size();
        } else {
            hourlySize = 24;
        }

        int sameSum = 1;
        String sameKey = "";
        for (int i = 0; i < hourlySize; i++) {
            HourlyForecastInfo info = hourlyForecastInfode.get(i);
            String humidity = formatHumidity(info);
            // The first hour only seeds sameKey. Each later hour either extends the current run or
            // closes the previous run and starts a new one, and the last hour closes the run it
            // belongs to. Example: 50%, 50%, 60% gives {50%:2} then {60%:1}.
            if (!TextUtils.isEmpty(sameKey)) {
                if (humidity.equals(sameKey)) {
                    sameSum++;
                } else {
                    HashMap bar = MapUtils.createHashMap(1);
                    bar.put(sameKey, sameSum);
                    barGroups.add(bar);
                    sameSum = 1;
                }
                if (i == hourlySize - 1) {
                    HashMap bar = MapUtils.createHashMap(1);
                    bar.put(humidity, sameSum);
                    barGroups.add(bar);
                }
            }
            sameKey = humidity;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawnHours = 0;
        if (barGroups != null && barGroups.size() > 0) {
            updateTextSize();
            int textHeight = measureTextHeight("42%");
            // The baseline centres a sample label's height inside viewHeight.
            int textBaseLine = textHeight + (viewHeight - textHeight) / 2;

            for (HashMap<String, Integer> hashMap : barGroups) {
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    String key = entry.getKey();
                    Integer value = entry.getValue();

                    // Example: columnWidth 40, gap 2 and a run of 3 starting at hour 0 span 2 to
                    // 126; the next run starts at 128.
                    float rectLeft = drawnHours * (columnWidth + topPadding) + topPadding;
                    float rectRight = (drawnHours + value) * (columnWidth + topPadding);
                    drawnHours += value;

                    Path fillArea = new Path();
                    RectF frame = new RectF(rectLeft, topPadding, rectRight, this.viewHeight);
                    fillArea.addRoundRect(frame, cornerRadii, Path.Direction.CW);
                    canvas.drawPath(fillArea, barPaint);

                    // The label is centred horizontally within its bar.
                    float textLeft = rectLeft + ((rectRight - rectLeft - measureTextWidth(key)) / 2.f);
                    canvas.drawText(key, textLeft, textBaseLine, textPaint);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The laid-out height replaces the scaled default.
        viewHeight = getHeight();
    }
}
