/*
 * Draws hour labels under the hourly rows, one for every second hour, in columns matching the
 * other rows' itemWidth plus a 1dp gap. setData rebuilds timeLabels from the forecast dates; in
 * one case, tied to the country of the basic info and the current time, the labels shift by one
 * hour. onDraw draws them up to HourWeatherView.maxHours, with the text size read from
 * TextSizeManager at draw time.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.DeviceUtils;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class TimerView extends View {
    public int itemWidth;
    public ArrayList<String> timeLabels;
    public int viewHeight;
    public int gap;
    public Paint textPaint;
    public int screenWidth;
    public float density;

    public TimerView(Context context, int itemWidth, int senWidth, float density) {
        super(context);
        this.itemWidth = itemWidth;
        this.screenWidth = senWidth;
        this.density = density;
        initPaints();
    }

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

    /**
     * 初始化尺寸和画笔
     */
    public final void initPaints() {
        // Initial height; onLayout replaces it with the laid-out height.
        viewHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 25);

        gap = WeatherUtils.dpToPx(getContext(), 1);
        timeLabels = new ArrayList<>();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    public final int measureTextHeight(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Canvas canvas = new Canvas();
        canvas.drawRect(rect, textPaint);

        return rect.height();
    }

    /**
     * 设置逐小时数据并生成时间标签
     */
    public void setData(List<HourlyForecastInfo> data, WeatherInfo weatherInfo) {

        // Null or empty data keeps the previous labels.
        if (data == null || data.size() <= 0) {
            return;
        }

        timeLabels.clear();
        buildLabels(data, weatherInfo);
    }

    public final void buildLabels(List<HourlyForecastInfo> data, WeatherInfo weatherInfo) {
        // 国内城市：首条数据已过去超过15分钟内的整点时，从第二条开始
        if (weatherInfo != null && weatherInfo.getBasicInfo() != null && "\u4e2d\u56fd".equals(weatherInfo.getBasicInfo().getCnty())) {
            Date dateTime = DateUtils.parseDateTime(data.get(0).getDate());
            Calendar c = Calendar.getInstance();
            c.setTime(dateTime);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            long sourceTime = c.getTimeInMillis();
            c.setTime(new Date());
            int currentHour = c.get(Calendar.HOUR_OF_DAY);
            long nowTime = c.getTimeInMillis();
            if (hour >= currentHour) {
                addLabels(data, 0);
            } else {
                if (nowTime - sourceTime <= 15 * 60 * 1000) {
                    addLabels(data, 1);
                } else {
                    addLabels(data, 0);
                }
            }
        } else {
            addLabels(data, 0);
        }
    }

    public final void addLabels(List<HourlyForecastInfo> data, int start) {
        boolean added = false;
        for (int i = start; i < data.size(); i++) {
            String time = DateUtils.formatHourMinute24(DateUtils.parseDateTime(data.get(i).getDate()));
            // The first midnight gets the today0000 string and any later midnight gets the h00
            // string.
            if ("00:00".equals(time)) {
                if (!added) {
                    time = getContext().getResources().getString(R.string.today0000);
                    added = true;
                } else {
                    time = getContext().getResources().getString(R.string.h00);
                }

            }
            timeLabels.add(time);
        }

        // When the first entry was skipped, a label one hour after the last entry is appended so
        // the count still matches the data. Example: a last entry at 22:00 adds 23:00, and one at
        // 23:00 adds the today0000 string.
        if (start != 0) {
            Date plus1H = DateUtils.parseDateTime(data.get(data.size() - 1).getDate());
            Calendar c1 = Calendar.getInstance();
            c1.setTime(plus1H);
            c1.add(Calendar.HOUR_OF_DAY, 1);
            int minu1 = c1.get(Calendar.HOUR_OF_DAY);
            String time1 = minu1 < 10 ? ("0" + minu1 + ":00") : (minu1 + ":00");
            if ("00:00".equals(time1)) {
                time1 = getContext().getResources().getString(R.string.today0000);
            }
            timeLabels.add(time1);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (timeLabels == null || timeLabels.size() <= 0) {
            return;
        }

        // Labels beyond the static maxHours are not drawn.
        int len = Math.min(timeLabels.size(), HourWeatherView.maxHours);
        updateTextSize();
        int textHeight = measureTextHeight(timeLabels.get(0));
        // The baseline centres the first label's height inside viewHeight.
        int baseLine = textHeight + (viewHeight - textHeight) / 2;

        // 每隔一小时绘制一个时间标签
        for (int pos = 0; pos < len; pos += 2) {
            // Only even positions are drawn. Label pos starts at gap + (gap + itemWidth) * pos, so
            // with itemWidth 40 and gap 2, position 2 starts at 86.
            canvas.drawText(this.timeLabels.get(pos), gap + (gap + itemWidth) * pos, baseLine, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The laid-out height replaces the scaled default used for the baseline.
        viewHeight = getHeight();
    }

    public void setFromFish(boolean fromFish) {
    }
}
