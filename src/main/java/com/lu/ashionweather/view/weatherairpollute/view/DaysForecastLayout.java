/*
 * Hosts a scrollable, screen-wide row into which setData puts a single histogram whose width grows
 * with the number of AQI entries. The histogram is recreated on every setData call. initSizes
 * stores a static itemWidth that DaysForecastView also reads for point spacing, and
 * onScrollChanged turns the horizontal offset into a fraction passed to the histogram.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.ashionweather.bean.CaiYunWeatherBean;

import java.util.List;

import app.util.DeviceUtils;

public class DaysForecastLayout extends HorizontalScrollView {
    public LinearLayout container;
    public AirPolluteHistogram histogram;

    public float screenWidth;
    public float contentRatio;

    public float screenRatio;
    public int screenHeight;

    /**
     * Static, so every instance and DaysForecastView share the value from the most recently
     * constructed layout.
     */
    public static int itemWidth;

    public DaysForecastLayout(Context context) {
        this(context, null);
    }

    public DaysForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        initSizes();
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams((int) screenWidth,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container = new LinearLayout(getContext());
        container.setLayoutParams(containerParams);
        addView(container);
    }

    public void initSizes() {
        screenRatio = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        int contentPadding = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 109.0f);
        // About a 32nd of the width left after the scaled padding, e.g. (1080 - 109) / 32 = 30.3,
        // truncated to 30.
        itemWidth = (int) ((screenWidth - contentPadding) / 32f);
    }

    public void setData(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiList, float axisMaxValue) {
        if (aqiList == null) return;
        // Drops the previous histogram so repeated calls never stack; a null list returns earlier
        // and keeps the old one.
        container.removeAllViews();
        int spaceWidth = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 3.0f);
        int paddingWidth = DeviceUtils.getCachedDimenWithSeed(screenRatio, (int) screenWidth, 16);
        // Items plus gaps plus padding on both sides, e.g. 24 entries at 30 px with 3 px gaps and
        // 16 px padding: 720 + 69 + 32 = 821.
        float histogramWidth = (aqiList.size() * itemWidth) + spaceWidth * (aqiList.size() - 1) + (paddingWidth * 2);
        contentRatio = histogramWidth / screenWidth;
        histogram = new AirPolluteHistogram(getContext());
        LinearLayout.LayoutParams histogramParams = new LinearLayout.LayoutParams((int) histogramWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        histogram.setLayoutParams(histogramParams);
        container.addView(histogram);
        histogram.setData(aqiList, axisMaxValue);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // When the viewport is screen-wide, the largest offset is screenWidth × (contentRatio -
        // 1), so the value passed on runs from 0 at the start to 1 at the end.
        float oprRatio = l / (contentRatio - 1);
        if (histogram != null) {
            histogram.setScrollPosition(oprRatio / screenWidth);
        }
    }
}
