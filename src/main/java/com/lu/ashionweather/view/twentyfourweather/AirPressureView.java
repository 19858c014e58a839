/*
 * Draws one row of translucent bars, one bar per run of consecutive hours that share the same
 * pressure text, with that text centered inside the bar. setForecasts turns up to 24 hourly items
 * into ordered run-length segments. onDraw walks the segments and advances a shared hour offset,
 * so each bar spans as many hour columns as its run has hours. Each column is gap + padding pixels
 * wide. The height starts as a scaled estimate, and onLayout replaces it with the measured height.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.DeviceUtils;
import app.util.MapUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class AirPressureView extends View {

    /**
     * One dp; used as the top inset of each bar and as the space left between neighbouring bars.
     */
    int padding;

    /**
     * Width in pixels of one hour's share of a bar; gap + padding is the horizontal pitch of each
     * hour column.
     */
    final int gap;

    Paint barPaint;
    Paint textPaint;

    int cornerRadius;
    /**
     * Path.addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the top corners are rounded.
     */
    float[] radii;

    /**
     * Ordered runs in hour order; each map holds one entry, pressure text to the count of
     * consecutive hours with that text.
     */
    ArrayList<HashMap<String, Integer>> segments;
    int viewHeight;
    /**
     * Running count of hours already drawn during one onDraw pass; it sets where the next bar
     * starts.
     */
    int offset = 0;
    float scale;
    int screenHeight;

    public AirPressureView(Context context, AttributeSet attrs, int gap) {
        super(context, attrs);
        this.gap = gap;
        initPaints();
    }

    public AirPressureView(Context context, float scale, int screenWidth, int gap) {
        this(context, null, gap);
    }

    /**
     * Returns the tight glyph-bounds height measured with textPaint at its current size, so
     * refreshTextSize must run before it.
     */
    private int textHeight(String string) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(string, 0, string.length(), bounds);
        Canvas canvas = new Canvas();
        canvas.drawRect(bounds, textPaint);
        return bounds.height();
    }

    private int textWidth(String string) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(string, 0, string.length(), bounds);
        Canvas canvas = new Canvas();
        canvas.drawRect(bounds, textPaint);
        return bounds.width();
    }

    /**
     * Scale and screen height come from DeviceUtils here, not from the constructor arguments.
     */
    private void initPaints() {
        scale = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        viewHeight = DeviceUtils.getCachedScaledPx(scale,screenHeight,17);
        padding = WeatherUtils.dpToPx(getContext(),1);
        cornerRadius = DeviceUtils.getCachedScaledPx(scale,screenHeight, 4);
        radii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,0,0,0,0};
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setDither(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setTextAlign(Paint.Align.CENTER);
        // translucent white bar color
        int barColor = Color.parseColor("#51ffffff");
        barPaint.setColor(barColor);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Reads the global text-size setting on every draw, so a changed setting shows at the next
     * redraw.
     */
    private void refreshTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(scale,screenHeight, 11));
                break;
            case LARGE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(scale,screenHeight, 14));
                break;
            case MAX:
                textPaint.setTextSize(DeviceUtils.getScaledPx(scale,screenHeight, 17));
                break;
        } // switch
    }

    /**
     * Missing or empty pressure becomes "0", so the result is never empty.
     */
    public static String pressureText(HourlyForecastInfo item) {
        String aqi = item.getPres();
        if (TextUtils.isEmpty(aqi)) {
            aqi = "0";
        }
        return aqi;
    }

    /**
     * Example: pressures 1010, 1010, 1012 give segments [{1010:2}, {1012:1}]; a null or empty list
     * leaves segments empty, and onDraw then draws nothing.
     */
    public void setForecasts(List<HourlyForecastInfo> items) {
        // bar data
        segments = new ArrayList<>();
        if (items == null || items.size() <= 0)
            return;

        int beginIdx = 0;

        int count = items.size();
        if (count >= 24) {
            count = 24;
        }

        String currentString = "";
        String preString = "";
        // create the bar data
        int itemCount = 1;
        for (int i = beginIdx; i < count; i++) {

            HourlyForecastInfo hourlyForecastInfo = items.get(i);
            currentString = pressureText(hourlyForecastInfo);

            // preString is empty only on the first hour, because pressureText never returns empty;
            // the first hour just seeds preString.
            if (!TextUtils.isEmpty(preString)) {

                if (currentString.equals(preString)) {
                    itemCount++;
                } else {
                    HashMap<String, Integer> map = new HashMap<>(1);
                    map.put(preString, itemCount);
                    segments.add(map);
                    itemCount = 1;

                }

                // The last hour flushes the run still open, whether it was just extended or just
                // started.
                if (i == count - 1) {
                    HashMap<String, Integer> map = MapUtils.createHashMap(1);
                    map.put(currentString, itemCount);
                    segments.add(map);
                }
            }
            preString = currentString;
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // offset is a field, so it must restart at zero, or every redraw would shift the bars
        // further right.
        offset = 0;
        if (segments != null && segments.size() > 0) {
            refreshTextSize();
            // With viewHeight 50 and digit height 14, centerY is 18 and the baseline is 32, which
            // centers the digits vertically.
            int fontHeight = textHeight("42");
            int centerY = (viewHeight - fontHeight) / 2;
            int baseY = fontHeight + centerY;

            for (HashMap<String, Integer> hashMap : segments) {
                Set<Map.Entry<String, Integer>> entries = hashMap.entrySet();
                Iterator<Map.Entry<String, Integer>> iterator = entries.iterator();
                while(iterator.hasNext()) {
                    Map.Entry<String, Integer> next = iterator.next();
                    String text = next.getKey();
                    Integer value = next.getValue();
                    // With gap 20 and padding 2, a first run of 2 hours spans 2..44 and the next
                    // 1-hour run spans 46..66.
                    float left = offset * (gap + padding) + padding;
                    float right = (offset + value) * (gap + padding);
                    offset += value;
                    RectF rect = new RectF(
                            left, padding, right,
                            viewHeight);
                    Path path = new Path();
                    path.addRoundRect(rect, radii, Path.Direction.CW);
                    canvas.drawPath(path, barPaint);
                    //draw pressure text
                    int strLength = textWidth(text);
                    // textPaint keeps its default left alignment, so the text is centered by hand
                    // inside the bar.
                    float drawOffsetX = (right - left - strLength) / 2;
                    canvas.drawText(text, left + drawOffsetX, baseY, textPaint);
                }


            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bars reach down to this measured height.
        this.viewHeight = getHeight();
    }
}
