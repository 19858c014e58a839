/*
 * Draws a strip of colored blocks, one for each run of consecutive forecast hours that share the
 * same fishing score, and labels each block with its score. setData scores at most the first 24
 * hours through FishingAdvisor. It marks each hour as day or night from the sunrise and sunset of
 * the first hour's date and of the next day. It stores the runs in segments as single-entry maps
 * from score to hour count. onDraw lays the runs out left to right, using segmentOffset as a
 * running column count so that a run of n hours spans n columns, and onLayout ties the block
 * height to the view height.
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
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;
import app.util.MapUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.FishingAdvisor;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 钓鱼指数条
 */
public class FishingIndexView extends View {

    /**
     * Runs of equal scores in hour order. Each map holds exactly one entry, from the score to the
     * number of consecutive hours that have it, and the whole list is rebuilt on every setData
     * call.
     */
    public ArrayList<HashMap<Integer, Integer>> segments;
    /**
     * Running column count while onDraw lays out the runs. It is reset to zero at the start of
     * each draw so that repeated draws start again at the left edge.
     */
    public int segmentOffset = 0;

    // Threshold colors
    public int colorLowest = Color.parseColor("#E85F5F");
    public int colorLow    = Color.parseColor("#FA9D00");
    public int colorMid    = Color.parseColor("#ECC500");
    public int colorMidHigh = Color.parseColor("#BAC800");
    public int colorHigh   = Color.parseColor("#71C92F");
    public int colorHighest = Color.parseColor("#1DCBB3");

    /**
     * Used both as the space between blocks and as the top margin of every block.
     */
    public int gap;
    public int barWidth;
    /**
     * Starts at a scaled value of 17, but onLayout replaces it with the view's height, so the
     * blocks reach the bottom of the view.
     */
    public int barHeight;
    public int cornerRadius;
    public float[] cornerRadii;
    public Paint textPaint;
    public Paint fillPaint;
    public int screenWidth;
    public float density;

    public FishingIndexView(Context context, int elementWidth) {
        this(context, null, elementWidth);
    }

    public FishingIndexView(Context context, AttributeSet attrs, int elementWidth) {
        super(context, attrs);
        this.barWidth = elementWidth;
        initSizes();
    }

    public final void initSizes() {
        density = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenHeight(getContext());
        barHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 17);
        gap = WeatherUtils.dpToPx(getContext(), 1);
        cornerRadius = DeviceUtils.getCachedScaledPx(density, screenWidth, 4);
        // Path radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the
        // two top corners are rounded and the bottom edge stays square.
        cornerRadii = new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0f, 0f, 0f, 0f
        };
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Bands are checked from the top down, so a score takes the first threshold it reaches. 85
     * gives colorHighest, 55 gives colorMidHigh and 35 gives colorLow. Anything under 30,
     * negatives included, gives colorLowest.
     */
    public final int getColorForIndex(int index) {
        if (index >= 80) return colorHighest;
        if (index >= 60) return colorHigh;
        if (index >= 50) return colorMidHigh;
        if (index >= 40) return colorMid;
        if (index >= 30) return colorLow;
        return colorLowest;
    }

    /**
     * Returns the height of the tight glyph bounds rather than the font's ascent plus descent;
     * onDraw measures "1" with it to center the digits vertically.
     */
    public final int getTextHeight(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Canvas c = new Canvas();
        c.drawRect(bounds, textPaint);
        return bounds.height();
    }

    public final int getTextWidth(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Canvas c = new Canvas();
        c.drawRect(bounds, textPaint);
        return bounds.width();
    }

    /**
     * Runs at the start of every onDraw, so a change to the shared text size setting shows on the
     * next draw. A type with no case keeps the previous size.
     */
    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 11));
                break;
            case LARGE:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 12));
                break;
            case MAX:
                textPaint.setTextSize(DeviceUtils.getScaledPx(density, screenWidth, 16));
                break;
        }
    }

    /**
     * Set hourly data and compute segment groupings.
     */
    public void setData(List<HourlyForecastInfo> list, WeatherInfo weatherInfo, CityInfo cityInfo) {
        // Reset before the empty check, so a null or empty list also clears the blocks built from
        // earlier data.
        segments = new ArrayList<>();
        if (list == null || list.size() <= 0) return;

        int count = list.size();
        // Only the first 24 hours are scored, even when more are supplied.
        int limit = count < 24 ? count : 24;

        long[] sunTimes = getSunTimes(weatherInfo);
        long todaySunrise = sunTimes[0];
        long todaySunset = sunTimes[1];
        long tomorrowSunrise = sunTimes[2];
        long tomorrowSunset = sunTimes[3];

        BasicInfo basicInfo = weatherInfo.getBasicInfo();

        Integer prevIndex = null;
        int cur = 1;
        for (int i = 0; i < limit; i++) {
            HourlyForecastInfo item = list.get(i);
            long forecastTime = DateUtils.parseDateTime(item.getDate()).getTime();
            // Today's window includes sunrise, while tomorrow's starts just after sunrise. Hours
            // after today's sunset and before tomorrow's sunrise count as night.
            boolean isDaytime = (forecastTime >= todaySunrise && forecastTime <= todaySunset) ||
                    (forecastTime > tomorrowSunrise && forecastTime <= tomorrowSunset);

            // The score is computed from location, day state and the hour's pressure, humidity,
            // code, temperature and sc values. Without cityInfo, the leader name passed in is
            // null.
            int index = FishingAdvisor.computeTotalScore(basicInfo.getCity(),
                    cityInfo != null ? cityInfo.getLeaderZh() : null,
                    basicInfo.getProv(), isDaytime, item.getPres(), item.getHum(),
                    item.getCode(), item.getTmp(), item.getSc());

            // A run closes when the score changes. Scores 50, 50, 70, 70, 70 make cur 2 at i=1 and
            // push {50:2} at i=2. cur then grows to 3, and the last step pushes {70:3}, so
            // segments becomes [{50:2}, {70:3}].
            if (prevIndex != null) {
                if (index == prevIndex) {
                    cur++;
                } else {
                    HashMap<Integer, Integer> hourMap = MapUtils.createHashMap(1);
                    hourMap.put(prevIndex, cur);
                    segments.add(hourMap);
                    cur = 1;
                }
                // The last hour flushes the open run, whether it has just started or has grown.
                // With a single hour the loop never enters this block, so segments stays empty and
                // nothing is drawn.
                if (i == limit - 1) {
                    HashMap<Integer, Integer> lastMap = MapUtils.createHashMap(1);
                    lastMap.put(index, cur);
                    segments.add(lastMap);
                }
            }
            prevIndex = index;
        }
    }

    /**
     * Returns today's and tomorrow's sunrise and sunset as epoch milliseconds. "Today" is the date
     * part, before the first space, of the first entry in weatherInfo's own hourly list, not of
     * the list passed to setData.
     */
    public final long[] getSunTimes(WeatherInfo weatherInfo) {
        String forecastDate = weatherInfo.getHourlyForecastInfoList().get(0).getDate().split(" ")[0];
        Date forecastDateParsed = DateUtils.parseDateOnly(forecastDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(forecastDateParsed);
        // Adding the day through Calendar rolls over month and year ends, so the next day's date
        // string stays correct on the last day of a month.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrowDate = DateUtils.formatDate(cal.getTime());

        String todaySr = null, todaySs = null;
        String tomorrowSr = null, tomorrowSs = null;
        BaseArrayList<DailyForecastInfo> daily = weatherInfo.getDailyForecastInfoList();
        for (int i = 0; i < daily.size(); i++) {
            DailyForecastInfo d = daily.get(i);
            // Daily entries are matched by exact string equality on the date. The sunrise and
            // sunset clock strings are appended after a space to form full date-time strings for
            // DateUtils.parseDateTime.
            if (forecastDate.equals(d.getDate())) {
                todaySr = forecastDate + " " + d.getSr();
                todaySs = forecastDate + " " + d.getSs();
            } else if (tomorrowDate.equals(d.getDate())) {
                tomorrowSr = tomorrowDate + " " + d.getSr();
                tomorrowSs = tomorrowDate + " " + d.getSs();
            }
        }

        long todaySunrise = DateUtils.parseDateTime(todaySr).getTime();
        long todaySunset = DateUtils.parseDateTime(todaySs).getTime();
        long tomorrowSunrise = DateUtils.parseDateTime(tomorrowSr).getTime();
        long tomorrowSunset = DateUtils.parseDateTime(tomorrowSs).getTime();

        return new long[]{todaySunrise, todaySunset, tomorrowSunrise, tomorrowSunset};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        segmentOffset = 0;
        if (segments == null || segments.size() <= 0) return;

        updateTextSize();
        int textHeight = getTextHeight("1");
        // Places the baseline so the glyph box sits in the middle of the bar. With barHeight 40
        // and a text height of 14, textY is 13 + 14 = 27.
        int textY = (barHeight - textHeight) / 2 + textHeight;

        for (HashMap<Integer, Integer> segment : segments) {
            for (Map.Entry<Integer, Integer> entry : segment.entrySet()) {
                Integer index = entry.getKey();
                Integer count = entry.getValue();

                // Each hour column is barWidth + gap wide, and each block starts one gap in. With
                // barWidth 50 and gap 2, a first run of 2 hours spans 2 to 104 and a following run
                // of 3 spans 106 to 260, leaving a gap-wide seam between the blocks.
                float left = segmentOffset * (barWidth + gap) + gap;
                float right = (segmentOffset + count) * (barWidth + gap);

                segmentOffset += count;

                Path path = new Path();
                path.addRoundRect(new RectF(left, gap, right, barHeight), cornerRadii, Path.Direction.CW);
                fillPaint.setColor(getColorForIndex(index));
                canvas.drawPath(path, fillPaint);

                String text = "" + index;
                // textPaint keeps the default left alignment, so the label is centered by hand
                // from its measured width.
                float tx = left + (right - left - getTextWidth(text)) / 2;
                canvas.drawText(text, tx, textY, textPaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Replaces the scaled bar height with the laid-out height before the next draw.
        barHeight = getHeight();
    }
}
