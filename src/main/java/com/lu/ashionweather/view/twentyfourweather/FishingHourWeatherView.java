/*
 * Hosts a horizontally scrolling, vertical stack of hour-aligned rows for the fishing screen: a
 * trend chart, pressure bars, humidity, fishing index and times. setWeather is the entry point; it
 * loads the hours, computes one hour column width, then rebuilds each row at the same total width
 * so that columns line up. The rows read hourlyList, columnWidth and itemInnerWidth, which
 * loadHourlyList fills first. Scroll changes are forwarded to the trend chart, and a failure there
 * hides the whole stack until the next setWeather.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.util.Logger;
import app.config.AppState;
import app.weather.ui.VipBannerHelper;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class FishingHourWeatherView extends HorizontalScrollView {

    WeatherInfo weatherInfo;
    LinearLayout container;

    List<HourlyForecastInfo> hourlyList;
    /**
     * Fixed at construction from the text-size setting at that time.
     */
    int trendHeight;
    private FishingTrendView trendView;
    int reservedWidth;
    float density;
    int screenHeight;
    /**
     * Total row width: hour count times hourWidth, shared by every row.
     */
    float columnWidth;
    /**
     * hourWidth minus 1dp; the rows use it as the per-hour bar width and add their own spacing
     * back.
     */
    int itemInnerWidth;
    int hourWidth;

    public FishingHourWeatherView(Context context) {
        this(context, null);
    }

    public FishingHourWeatherView(Context context, AttributeSet attrs) {
        // initSizes runs before any row is built, because the row sizes depend on density,
        // screenHeight and trendHeight.
        super(context, attrs);
        initSizes();
        hourlyList = new ArrayList<>();
        container = new LinearLayout(getContext());

        container.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(container, layoutParams3);
    }

    /**
     * Shared height for the pressure, humidity and index rows: 24 scaled units at the largest text
     * size, otherwise 17.
     */
    private int getHumViewHeight() {
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
            return DeviceUtils.getCachedScaledPx(density,screenHeight, 24);
        }
        return DeviceUtils.getCachedScaledPx(density,screenHeight, 17);
    }

    private void addPressureView() {
        // The row adds 1dp of padding to itemInnerWidth, so its column pitch equals hourWidth and
        // matches the other rows.
        AirPressureView hum = new AirPressureView(getContext(), density, screenHeight, itemInnerWidth);
        hum.setForecasts(hourlyList);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) columnWidth, getHumViewHeight());
        // The pressure row gets a larger top margin (12) than the later rows (8).
        layoutParams.setMargins(0, DeviceUtils.getCachedScaledPx(density,screenHeight,12), 0, 0);
        container.addView(hum, layoutParams);
    }

    private void addIndexView(CityInfo locationCityInfo) {
        FishingIndexView humView = new FishingIndexView(getContext(), itemInnerWidth);
        humView.setData(hourlyList, weatherInfo,locationCityInfo);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) columnWidth, getHumViewHeight());
        layoutParams.setMargins(0, DeviceUtils.getCachedScaledPx(density,screenHeight,8), 0, 0);
        container.addView(humView, layoutParams);
    }

    private void addHumView() {
        HumView hum = new HumView(getContext(), itemInnerWidth);
        hum.setHumidityData(hourlyList);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) columnWidth, getHumViewHeight());
        layoutParams.setMargins(0, DeviceUtils.getCachedScaledPx(density,screenHeight,8), 0, 0);
        container.addView(hum, layoutParams);
    }

    private void addTimerView(WeatherInfo weatherInfo) {
        TimerView timerView = new TimerView(getContext(), itemInnerWidth, screenHeight, density);
        timerView.setFromFish(true);
        timerView.setData(hourlyList, weatherInfo);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) columnWidth, DeviceUtils.getCachedScaledPx(density,screenHeight,24));
        container.addView(timerView, layoutParams);
    }

    private void addTrendView() {
        trendView = new FishingTrendView(getContext(), itemInnerWidth);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) columnWidth, trendHeight);
        trendView.setLayoutParams(layoutParams);
        trendView.setData(weatherInfo, hourlyList);
        // Hands the trend chart the scroll view's visible width after its first layout, then
        // unregisters so this happens only once per trend view.
        trendView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trendView.setShowViewWidth(getWidth());
                trendView.removeOnLayoutChangeListener(this);
            }
        });

        // Added without parameters, so the layout params set above apply.
        container.addView(trendView);
    }


    /**
     * Finds the hour width: with a screen of 1080, reserved 100, label 60 and 3dp = 9, the usable
     * width is 911. A base width of 50 (825 for 16.5 hours) then widens to (int)(911 / 16.5) = 55,
     * while a base of 60 is kept.
     */
    private void computeItemWidths(int size) {
        // An empty list still gets one column, so the rows never have zero width.
        if (size == 0) size = 1;
        int ww = DeviceUtils.getScreenWidth(getContext());
        //get pressure text width
        int pressureWidth  = 0;
        switch(TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                hourWidth = DeviceUtils.getCachedScaledPx(density,screenHeight,26) + WeatherUtils.dpToPx(getContext(),1);
                // Width of the pressure label at the current text size, subtracted from the space
                // available to the hours.
                pressureWidth = DeviceUtils.getTextWidth(getContext(),"气压", DeviceUtils.getScaledDp(density,screenHeight,12));
            break;
            case LARGE:
                hourWidth = DeviceUtils.getCachedScaledPx(density,screenHeight,37) + WeatherUtils.dpToPx(getContext(),1);
                pressureWidth = DeviceUtils.getTextWidth(getContext(),"气压", DeviceUtils.getScaledDp(density,screenHeight,14));
            break;
            case MAX:
                hourWidth = DeviceUtils.getCachedScaledPx(density,screenHeight,40) + WeatherUtils.dpToPx(getContext(),1);
                pressureWidth = DeviceUtils.getTextWidth(getContext(),"气压", DeviceUtils.getScaledDp(density,screenHeight,16));
            break;
        }
        float width1_3 = (ww - reservedWidth - pressureWidth - DeviceUtils.dpToPx(3));

        if (width1_3 > hourWidth * 16.5f) {
            hourWidth = (int) (width1_3 / 16.5f);
        }

        itemInnerWidth = hourWidth - WeatherUtils.dpToPx(getContext(),1);
        // With hourWidth 55 and 24 hours, every row is 1320 pixels wide.
        columnWidth = size * hourWidth;
    }

    public void initSizes() {
        density = DeviceUtils.getScreenRatio(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());
        // Width kept out of the hour area when computing hourWidth.
        reservedWidth = DeviceUtils.getCachedDimenWithSeed(density,DeviceUtils.getScreenWidth(getContext()),17);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                trendHeight = DeviceUtils.getCachedScaledPx(density,screenHeight, 134);
                break;
            case LARGE:
                trendHeight = DeviceUtils.getCachedScaledPx(density,screenHeight, 144);
                break;
            case MAX:
                trendHeight = DeviceUtils.getCachedScaledPx(density,screenHeight, 154);
                break;
        }
    }

    private void loadHourlyList() {
        hourlyList.clear();
        if (weatherInfo != null && weatherInfo.getHourlyForecastInfoList() != null) {
            List<HourlyForecastInfo> list = weatherInfo.getHourlyForecastInfoList();
            // Without the required access state, only the first 24 hours are shown.
            if(!VipBannerHelper.canAccess(AppState.accessState)){
                list = list.subList(0, Math.min(24,list.size()));
            }
            NowInfo now = weatherInfo.getNowInfo();
            if(!list.isEmpty()) {
                // The first hour object, shared with weatherInfo's list, is passed with the
                // current conditions to copyNowToHourly, so the first column reflects now.
                HourlyForecastInfo hourly = list.get(0);
                WeatherTextUtils.copyNowToHourly(hourly, now, true);
            }
            hourlyList.addAll(list);
        }
        int size = hourlyList.size();
        // Widths are computed for every hour that is kept.
        computeItemWidths(size);
    }

    public void setWeather(WeatherInfo weatherInfo,CityInfo locationCityInfo) {
        // A null weather hides the view and leaves the previous rows and data in place.
        if (weatherInfo == null) {
            Logger.errorAt("FishingHourWeatherView", "weatherInfo is null !!!");
            this.setVisibility(GONE);
            return;
        }
        this.weatherInfo = weatherInfo;
        this.setVisibility(VISIBLE);
        // Made visible again because onScrollChanged may have hidden the container after an error.
        container.setVisibility(VISIBLE);
        // Old rows are removed first, so repeated calls do not stack duplicate rows.
        container.removeAllViews();
        // Must run before the rows are added, because it fills hourlyList and sets the widths they
        // use.
        loadHourlyList();
        addTrendView();

        addPressureView();
        addHumView();
        addIndexView(locationCityInfo);
        addTimerView(weatherInfo);
        // Each new data set starts from the first hour.
        scrollTo(0,0);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        try {
            if (trendView == null) {
                return;
            }
            FishingTrendView trend = trendView;
            // Passes the scroll offset and visible width so the trend chart can track which hours
            // are in view.
            trend.onScrollChanged(x, getWidth());
        } catch (Exception e) {
            Logger.errorAt("FishingHourWeatherView", "trend scroll update failed: " + e);
            if (container != null) {
                // Any error here hides the rows; setWeather shows them again.
                container.setVisibility(GONE);
            }
        }
    }
}
