/*
 * Draws an hourly AQI chart: one rounded bar per hour, a time label under every sixth bar, and a
 * bubble with time, value and level over one selected bar. setData copies the hourly list and
 * records its largest value, which scales every bar's height. The selection follows
 * setScrollPosition: onDraw maps the scroll fraction to a column index before drawing bars and
 * bubble, and only that bar is drawn opaque. Column width is read from
 * DaysForecastLayout.itemWidth, and the other sizes are screen-scaled units fixed in initSizes,
 * which must run before initPaints.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;

public class AirPolluteHistogram extends View {

    public Paint dividerPaint;
    public Paint textPaint;
    public Paint barPaint;
    public Paint strokePaint;
    public Context context;
    public float scale;
    public int screenHeight;
    public int screenWidth;
    public List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourlyList = new ArrayList<>();
    /**
     * Holds the largest value in the current list. setData recomputes it, and barHeight falls back
     * to 500 when it is zero.
     */
    public double maxValue = 500;
    public int maxBarHeight;//柱子最大高度
    public int bubbleHeight;
    public int bubbleOffset;
    public int bubblePadding;
    public int chartTop;
    public int chartBottom;
    public int columnWidth;
    public int dividerWidth;
    public int barGap;
    public int arcRadius;
    /**
     * Scroll fraction across the strip; onDraw reads it only to choose selectedIndex.
     */
    public float scrollPosition;
    public float bubbleTextSize;
    public float labelTextSize;
    public float labelY;
    public int leftMargin;
    public int selectedIndex;
    public int viewWidth;
    public Bitmap leftEdgeBubble;
    public Bitmap rightEdgeBubble;
    public int textHeight;
    public int textTopOffset;
    public AirPolluteHistogram(Context context) {
        this(context, null);
    }

    public AirPolluteHistogram(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = getContext();
        initSizes();
        initPaints();
    }

    public final void drawBars(Canvas canvas) {
        for (int index = 0; index < hourlyList.size(); index++) {
            CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = hourlyList.get(index);

            // barHeight gives an offset down from chartTop, so the bar's top edge is chartTop plus
            // that offset, and the bar runs down to chartBottom.
            int barHeight = (int) (chartTop + barHeight(aqiBean));
            int color = colorForAqi((int) aqiBean.getValue());
            if (color == 0) {
                // Transparent means no data, so the bar stays hidden.
                continue;
            }
            barPaint.setColor(color);
            if (index == selectedIndex) {
                barPaint.setAlpha(255);
            } else {
                // Unselected bars use 60 percent alpha; 60 * 255 / 100 is 153 in integer
                // arithmetic.
                barPaint.setAlpha(60 * 255 / 100);
            }
            // Columns step by columnWidth plus barGap from leftMargin. The time labels and the
            // bubble use the same step, so they line up with their bars.
            float left = (leftMargin + (columnWidth + barGap) * index);
            float right = left + columnWidth;
            RectF aqiRect = new RectF(left, barHeight, right, chartBottom);
            canvas.drawRect(aqiRect, barPaint);

            // Draws a half-disc of radius arcRadius (half the column width) centred on the bar's
            // top edge. Starting at -180 degrees and sweeping 180 covers the upper half, and
            // useCenter fills it, giving the bar a rounded cap.
            float top = barHeight - arcRadius;
            float bottom = barHeight + arcRadius;
            aqiRect = new RectF(left, top, right, bottom);
            canvas.drawArc(aqiRect, -180, 180,
                    true, barPaint);
        }
    }

    public final void drawSelectedBubble(Canvas canvas) {
        float x = (leftMargin + (columnWidth + barGap) * selectedIndex);
        CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = hourlyList.get(selectedIndex);
        // y is the bubble's bottom edge: the same 35-unit chart top plus the bar offset, lifted by
        // half the arc radius and by bubbleOffset.
        float y = DeviceUtils.getCachedScaledPx(scale, screenHeight, 35) - arcRadius / 2f
                + barHeight(aqiBean) - bubbleOffset;
        String str = formatBubbleText(aqiBean);
        int width = DeviceUtils.getTextWidth(getContext(), str, DeviceUtils.getScaledDp(scale, screenHeight, 14)) + bubblePadding * 2;

        // The text size follows the app-wide text size setting: 18 for MAX, 16 for LARGE, 14 for
        // SMALL and MIDDLE. Any other value keeps the 14-unit width and the last bubbleTextSize.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                width = DeviceUtils.getTextWidth(getContext(), str, DeviceUtils.getScaledDp(scale, screenHeight, 18)) + bubblePadding * 2;
                bubbleTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 18);
                break;
            case LARGE:
                width = DeviceUtils.getTextWidth(getContext(), str, DeviceUtils.getScaledDp(scale, screenHeight, 16)) + bubblePadding * 2;
                bubbleTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 16);
                break;
            case SMALL:
            case MIDDLE:
                width = DeviceUtils.getTextWidth(getContext(), str, DeviceUtils.getScaledDp(scale, screenHeight, 14)) + bubblePadding * 2;
                bubbleTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 14);
                break;
            default:
                break;
        }

        // Recomputes textTopOffset for this size. The baseline is then placed that far above the
        // bubble's bottom edge, which roughly centres the text.
        initTextMetrics( bubbleTextSize);
        // x moves from the column's left edge to its centre, where the bubble is anchored.
        x += columnWidth / 2;

        // Near the right screen edge, the bubble extends left from the anchor using the right-edge
        // image, and the text starts one padding in from its left end. Otherwise it extends right
        // using the left-edge image. textPaint has no alignment set, so x marks the text's left
        // end.
        if (x >= screenWidth - width) {
            if (rightEdgeBubble != null) {
                drawBubbleLeft(canvas, x, y, width, bubbleHeight, rightEdgeBubble);
            }
            x -= width;
            x += bubblePadding;
            drawText(canvas, x, y - textTopOffset, bubbleTextSize, str, "#000000");
        } else {
            if (leftEdgeBubble != null) {
                drawBubbleRight(canvas, x, y, width, bubbleHeight, leftEdgeBubble);
            }
            x += bubblePadding;
            drawText(canvas, x, y - textTopOffset, bubbleTextSize, str, "#000000");
        }
    }

    public final void drawTimeLabels(Canvas canvas) {
        // Midnights are counted over every column, whether drawn or not. So the first 00:00 reads
        // as tomorrow and any later one uses the next_day string, even when an earlier midnight
        // label was skipped.
        int zeroCount = 0;
        for (int index = 0; index < hourlyList.size(); index++) {
            String timeStr = null;
            if (index == 0) {
                timeStr = context.getResources().getString(R.string.time_forecast_now);
            } else {
                CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = hourlyList.get(index);
                timeStr = DateUtils.formatHourMinute24(DateUtils.parseDateTime(aqiBean.getDatetime()));
                if (timeStr.equals("00:00")) {
                    if (0 == zeroCount) {
                        timeStr = context.getResources().getString(R.string.tomorrow);
                    } else {
                        timeStr = context.getResources().getString(R.string.next_day);
                    }
                    zeroCount++;
                }
            }
            // Only every sixth column gets a label, drawn left-aligned at the column's left edge;
            // index 0 shows the now string.
            if (index % 6 == 0) {
                drawText(canvas, leftMargin + (columnWidth + barGap) * index, labelY, labelTextSize, timeStr, "#FFFFFF");
            }
        }
    }

    /**
     * Each band is an inclusive upper bound: 50, 100, 150, 200, 300, then anything higher, so 120
     * falls in the third band. Only -1 maps to 0, which drawBars treats as no data; other
     * negatives fall in the first band.
     */
    public final int colorForAqi(int aqi) {
        if (aqi == -1) {
            return 0;
        } else if (aqi <= 50) {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_good);
        } else if (aqi <= 100) {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_moderate_pollution);
        } else if (aqi <= 150) {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_lightly_polluted);
        } else if (aqi <= 200) {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_severe_pollution);
        } else if (aqi <= 300) {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_heavily_polluted);
        } else {
            return BaseApplication.getAppContext().getResources().getColor(R.color.aqi_air_quality_excessive);
        }
    }

    public final float barHeight(CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean) {
        // A zero maximum, as when every value is 0 or the list is empty, is reset to 500 before
        // dividing.
        if (maxValue == 0) {
            maxValue = 500;
        }

        // The offset is (max - value) / max of maxBarHeight, so the largest value gets offset 0
        // and the tallest bar. For example, max 200, value 100 and maxBarHeight 150 put the top 75
        // px below chartTop.
        return (float) ((maxValue - aqiBean.getValue()) / maxValue * maxBarHeight);
    }

    /**
     * The text is the time label, a space, then the integer value followed directly by its AQI
     * level label.
     */
    public final String formatBubbleText(CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean hourly) {
        int value = (int) hourly.getValue();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(formatTimeLabel(hourly.getDatetime()));
        stringBuffer.append(" ");
        stringBuffer.append(value).append(AqiUtils.getAqiLabel(getContext(), value));
        return stringBuffer.toString();

    }

    /**
     * A midnight entry becomes a day word by comparing its day of month with today and with today
     * plus one day, giving today, tomorrow or next_day. Any other hour becomes the hour number
     * followed by 点.
     */
    public final String formatTimeLabel(String str) {
        StringBuffer stringBuffer = new StringBuffer();

        Date date = DateUtils.parseDateTime(str);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int day = calendar.get(Calendar.DATE);
        if (h == 0) {
            Calendar now = Calendar.getInstance();
            if (now.get(Calendar.DATE) == day) {
                stringBuffer.append(context.getResources().getString(R.string.weather_today));
                return stringBuffer.toString();
            }
            now.add(Calendar.DATE, 1);

            if (now.get(Calendar.DATE) == day) {
                stringBuffer.append(context.getResources().getString(R.string.tomorrow));
                return stringBuffer.toString();
            } else {
                stringBuffer.append(context.getResources().getString(R.string.next_day));
                return stringBuffer.toString();
            }

        } else {
            stringBuffer.append(calendar.get(Calendar.HOUR_OF_DAY)).append("点");
        }

        return stringBuffer.toString();
    }

    /**
     * Measures the string 1C with a fresh paint at the given size. textTopOffset is half the space
     * left after subtracting that height from the 30-unit bubble height.
     */
    public final void initTextMetrics(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds("1C",0,2,rect);
        textHeight = rect.height();
        textTopOffset = (DeviceUtils.getCachedScaledPx(scale, screenHeight, 30) - textHeight)/2;
    }

    public void initSizes() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        screenWidth = DeviceUtils.getScreenWidth(context);
        leftMargin = DeviceUtils.getCachedDimenWithSeed(scale,screenWidth,16);
        // Read once here, so a later change to DaysForecastLayout.itemWidth is not seen until
        // initSizes runs again. arcRadius and the bar paint's stroke width are derived from it.
        columnWidth = DaysForecastLayout.itemWidth;
        dividerWidth = DeviceUtils.dipToPxWithDensity(context, 0.5f);
        arcRadius = columnWidth / 2;
        barGap = DeviceUtils.getCachedScaledPx(scale, screenHeight, 3);
        maxBarHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 50);
        bubbleHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 30);
        bubbleOffset = DeviceUtils.getCachedScaledPx(scale, screenHeight, 5);
        bubbleTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 14);
        int stroke_width = DeviceUtils.dipToPxWithDensity(context, 1);
        bubblePadding = DeviceUtils.getCachedScaledPx(scale, screenHeight, 8);
        chartTop = DeviceUtils.getCachedScaledPx(scale, screenHeight, 35);
        chartBottom = DeviceUtils.getCachedScaledPx(scale, screenHeight, 85);
        labelTextSize = DeviceUtils.getScaledPx(scale, screenHeight, 12);


        // Both bubble images are drawn through NinePatch with their own chunk, so they stretch to
        // the measured bubble width.
        rightEdgeBubble = BitmapFactory.decodeResource(getResources(), R.mipmap.bubble_right);
        leftEdgeBubble = BitmapFactory.decodeResource(getResources(), R.mipmap.bubble_left);
    }

    /**
     * Reads dividerWidth and columnWidth, so it runs after initSizes in the constructor.
     */
    public final void initPaints() {

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(labelTextSize);


        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);


        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#33ffffff"));
        dividerPaint.setStrokeWidth(dividerWidth);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(columnWidth);
    }

    public final void drawBubbleLeft(Canvas canvas, float x, float y, int width, int height, Bitmap bitmap) {
        // dst spans x - width to x and y - height to y, so (x, y) is the bubble's bottom-right
        // corner.
        Rect dst = new Rect((int) (x - width), (int) (y - height), (int) (x), (int) (y));
        NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, dst);
    }

    public final void drawBubbleRight(Canvas canvas, float x, float y, int width, int height, Bitmap bitmap) {
        // Mirrors drawBubbleLeft: (x, y) is the bottom-left corner, and the bubble grows to the
        // right.
        Rect dst = new Rect((int) (x), (int) (y - height), (int) (x + width), (int) (y));
        NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, dst);
    }

    public final void drawText(Canvas canvas, float x, float y, float textsize, String text, String strColor) {
        textPaint.setTextSize(textsize);
        textPaint.setColor(Color.parseColor(strColor));
        canvas.drawText(text, x, y, textPaint);
        canvas.save();
    }

    /**
     * Entries are copied into this view's list. maxValue restarts at 0 and ends as the largest
     * value, which barHeight uses as its scale; labelTextSize is replaced too, then a redraw is
     * requested.
     */
    public void setData(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourlyList, float labelTextSize) {
        this.hourlyList.clear();
        if (!hourlyList.isEmpty()) {
            this.hourlyList.addAll(hourlyList);
        }
        maxValue = 0;
        for (int index = 0; index < hourlyList.size(); index++) {
            CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean hourly = hourlyList.get(index);
            maxValue = Math.max(maxValue, hourly.getValue());
        }
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    public void setScrollPosition(float scrollPosition) {
        // Takes effect at the next draw; this method does not request a redraw.
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hourlyList.isEmpty()) {
            return;
        }

        // Drawing order matters: labels first, then bars, then the bubble on top. selectedIndex is
        // set before the two steps that read it.
        drawTimeLabels(canvas);

        // The fraction times screenWidth is divided by an integer per-column share. With
        // screenWidth 1080 and 24 entries the share is 45, so 0.5 gives 540 / 45 = 12; the result
        // is then clamped to 0 through size - 1.
        int index = (int) ((scrollPosition * screenWidth) / (screenWidth / hourlyList.size()));
        selectedIndex = index;
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= hourlyList.size()) {
            selectedIndex = hourlyList.size() - 1;
        }

        drawBars(canvas);

        drawSelectedBubble(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // Label baselines sit at 105 scaled units, below chartBottom at 85.
        labelY = DeviceUtils.getCachedScaledPx(scale, screenHeight, 105);
    }


}
