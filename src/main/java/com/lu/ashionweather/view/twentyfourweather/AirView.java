/*
 * Draws one bottom-aligned bar per hour, whose height and colour come from the hour's average AQI
 * band. The selected hour gets its brighter colour and its AQI number above the bar. setHourlyData
 * copies the hours and, through adjustSizes, sets the text size and the horizontal limits for the
 * number. setSelection then moves the selection within those limits, and onDraw paints everything.
 * The static isChineseWithAqi lets callers decide whether AQI data is worth showing at all.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class AirView extends View {

    /**
     * Bar heights per AQI band, rising from good (smallest) to hazardous (tallest).
     */
    private int heightHazardous;
    private int heightVeryUnhealthy;
    private int heightUnhealthy;
    private int heightUnhealthySensitive;
    private int heightModerate;
    private int heightGood;

    /**
     * Each band has a colour for the selected hour and one for the others.
     */
    private int hazardousSelectedColor;
    private int hazardousColor;
    private int veryUnhealthySelectedColor;
    private int veryUnhealthyColor;
    private int unhealthySelectedColor;
    private int unhealthyColor;
    private int sensitiveSelectedColor;
    private int sensitiveColor;
    private int moderateSelectedColor;
    private int moderateColor;
    private int goodSelectedColor;
    private int goodColor;

    int itemWidth;
    int itemSpacing;
    int viewHeight;
    /**
     * Horizontal center of the AQI number, kept between minX and maxX.
     */
    float selectedX;
    int selectedIndex;
    /**
     * Set in adjustSizes: half a column pitch, and total row width minus half a pitch, so the
     * centered number stays inside the row.
     */
    int minX;
    int maxX;
    int textPadding;

    int textSize;
    float density;
    int screenHeight;

    Paint textPaint;
    Paint barPaint;

    float[] cornerRadii;

    /**
     * Double.compare(NaN, x) is 0 only when x is NaN, so this is true when the locale is Chinese,
     * the country is missing or equals "中国", and at least one hour has a non-NaN average AQI.
     */
    public static boolean isChineseWithAqi(WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            if (WeatherUtils.isChineseLocale()
                    && (weatherInfo.getBasicInfo() == null || weatherInfo.getBasicInfo().getCnty() == null
                    || "中国".equals(weatherInfo.getBasicInfo().getCnty()))) {
                List<HourlyForecastInfo> hourlys = weatherInfo.getHourlyForecastInfoList();
                if (hourlys != null && hourlys.size() > 0) {
                    for (HourlyForecastInfo forecastInfo : hourlys) {
                        if (0 != Double.compare(Double.NaN, forecastInfo.getAvgAQI())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls made before setHourlyData are ignored for non-negative indexes, because the list is
     * still empty. With itemWidth 30, spacing 2 and 24 hours, x is clamped to 16..752.
     */
    public void setSelection(int selectedIndex, float selectedX) {
        if (selectedIndex < hourlyItems.size()) {
            this.selectedIndex = selectedIndex;
            if (selectedX < minX) {
                this.selectedX = minX;
            } else if (selectedX > maxX) {
                this.selectedX = maxX;
            } else {
                this.selectedX = selectedX;
            }
        }
    }

    /**
     * Holds references to at most HourWeatherView.maxHours items taken from the caller's list.
     */
    List<HourlyForecastInfo> hourlyItems = new ArrayList<>();

    public AirView(Context context, int itemWidth, int windowHeight, float scale) {
        super(context);

        this.itemWidth = itemWidth;
        this.screenHeight = windowHeight;
        this.density = scale;

        initResources();
    }

    /**
     * The switch sets the text size from the global setting. The rest of the method recomputes the
     * clamp limits for the current hour count and moves the number back to the first column.
     */
    private void adjustSizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledPx(density,screenHeight, 11);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledPx(density,screenHeight, 14);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledPx(density,screenHeight, 17);
                break;
        }
        textPaint.setTextSize(textSize);

        minX = (itemWidth + itemSpacing) / 2;
        maxX = (itemWidth + itemSpacing) * hourlyItems.size() - minX;
        // Any earlier selection position is reset, so setSelection must be called again after new
        // data.
        selectedX = minX;
    }

    private void drawBars(Canvas canvas) {
        if (hourlyItems.size() > 0) {
            for (int i = 0; i < hourlyItems.size(); i++) {
                HourlyForecastInfo hourlyForecastInfo = hourlyItems.get(i);

                // The cast truncates, so 50.9 still counts as good; a NaN average casts to 0 and
                // also lands in the good band.
                int aqiAvg = (int) hourlyForecastInfo.getAvgAQI();

                int color;
                int h;

                if (aqiAvg <= 50) {
                    h = heightGood;
                    if (selectedIndex == i) {
                        color = goodSelectedColor;
                    } else {
                        color = goodColor;
                    }

                } else if (aqiAvg <= 100) {
                    h = heightModerate;
                    if (selectedIndex == i) {
                        color = moderateSelectedColor;
                    } else {
                        color = moderateColor;
                    }
                } else if (aqiAvg <= 150) {
                    h = heightUnhealthySensitive;
                    if (selectedIndex == i) {
                        color = sensitiveSelectedColor;
                    } else {
                        color = sensitiveColor;
                    }
                } else if (aqiAvg <= 200) {
                    h = heightUnhealthy;

                    if (selectedIndex == i) {
                        color = unhealthySelectedColor;
                    } else {
                        color = unhealthyColor;
                    }
                } else if (aqiAvg <= 300) {
                    h = heightVeryUnhealthy;
                    if (selectedIndex == i) {
                        color = veryUnhealthySelectedColor;
                    } else {
                        color = veryUnhealthyColor;
                    }
                } else {
                    h = heightHazardous;
                    if (selectedIndex == i) {
                        color = hazardousSelectedColor;
                    } else {
                        color = hazardousColor;
                    }
                }

                barPaint.setColor(color);

                drawRoundBar(canvas, h, i);
                if (selectedIndex == i) {
                    // The number's baseline sits textPadding above the bar top; textPaint is
                    // center-aligned, so selectedX is the text's center rather than the bar's.
                    canvas.drawText(String.valueOf(aqiAvg), selectedX, viewHeight - h - textPadding, textPaint);
                }

            }
        }
    }

    /**
     * Column index spans from spacing + pitch * index to pitch * (index + 1), which leaves a
     * spacing-wide gap on the left. With width 30 and spacing 2, index 1 covers 34..64, from
     * viewHeight - height down to viewHeight.
     */
    private void drawRoundBar(Canvas canvas, int height, int index) {
        Path path = new Path();
        RectF rf = new RectF(itemSpacing + (itemWidth + itemSpacing) * index,
                viewHeight - height,
                (index + 1) * (itemWidth + itemSpacing),
                viewHeight);
        path.addRoundRect(rf, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, barPaint);
    }

    private void initResources() {
        itemSpacing = WeatherUtils.dpToPx(getContext(), 1);

        // Band heights step by two scaled units, from 18 for hazardous down to 8 for good.
        heightHazardous = DeviceUtils.getCachedScaledPx(density,screenHeight,18);
        heightVeryUnhealthy = DeviceUtils.getCachedScaledPx(density,screenHeight,16);
        heightUnhealthy = DeviceUtils.getCachedScaledPx(density,screenHeight,14);
        heightUnhealthySensitive = DeviceUtils.getCachedScaledPx(density,screenHeight,12);
        heightModerate = DeviceUtils.getCachedScaledPx(density,screenHeight,10);
        heightGood = DeviceUtils.getCachedScaledPx(density,screenHeight, 8);

        textPadding = DeviceUtils.getCachedScaledPx(density,screenHeight, 4);
        // The text padding value doubles as the top-corner radius; the bottom corners stay square.
        int cornerRadius = textPadding;
        cornerRadii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,0,0,0,0};

        goodSelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_good);
        goodColor = this.getContext().getResources().getColor(R.color.color_number_bar_good);

        // 倒数第2级(中)
        moderateSelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_middle);
        moderateColor = this.getContext().getResources().getColor(R.color.color_number_bar_middle);

        // 倒数第3级(差)
        sensitiveSelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_bad);
        sensitiveColor = this.getContext().getResources().getColor(R.color.color_number_bar_bad);

        // 倒数第4级(不健康)
        unhealthySelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_harmful);
        unhealthyColor = this.getContext().getResources().getColor(R.color.color_number_bar_harmful);

        // 倒数第5级(非常不健康)
        veryUnhealthySelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_very_harmful);
        veryUnhealthyColor = this.getContext().getResources().getColor(R.color.color_number_bar_very_harmful);

        // 倒数第6级(危害)
        hazardousSelectedColor = this.getContext().getResources().getColor(R.color.color_number_bar_selected_dangerous);
        hazardousColor = this.getContext().getResources().getColor(R.color.color_number_bar_dangerous);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setDither(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * hourlyList must be non-null; adjustSizes must follow the copy because the limits depend on
     * the hour count.
     */
    public void setHourlyData(List<HourlyForecastInfo> hourlyList) {
        int size = Math.min(hourlyList.size(), HourWeatherView.maxHours);
        hourlyItems.clear();
        for (int i = 0; i < size; i++) {
            HourlyForecastInfo hourlyForecastInfo = hourlyList.get(i);
            hourlyItems.add(hourlyForecastInfo);
        }

        adjustSizes();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBars(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int viewWidth = this.getWidth();
        // Bars are drawn up from this bottom edge, so nothing is drawn correctly before the first
        // layout.
        viewHeight = this.getHeight();
    }
}
