/*
 * Draws the hourly air-quality chart from the "DATA_KEY" argument list in DaysForecastLayout, with
 * label size following the text size setting. The chart is drawn once the activity is created and
 * again after a configuration change, with the sizes rebuilt first.
 */
package com.lu.ashionweather.fragment.aqi;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.view.weatherairpollute.view.DaysForecastLayout;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;

public class DaysForecastFragment extends BaseFragment {

    /**
     * Starts empty, then is replaced by the argument list in onActivityCreated.
     */
    public List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> dataList = new ArrayList<>();
    public DaysForecastLayout forecastLayout;

    /**
     * Label size is 12 for SMALL and MIDDLE, 14 for LARGE and 16 for MAX, scaled by screen height.
     */
    public final void refreshChart() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                forecastLayout.setData(dataList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 12));
                break;
            case LARGE:
                forecastLayout.setData(dataList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 14));
                break;
            case MAX:
                forecastLayout.setData(dataList, DeviceUtils.getScaledPx(mScreenRatio, screenHeight, 16));
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is an unchecked cast; the argument must be a List of hourly AQI entries.
        dataList = (List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean>) getArguments().getSerializable("DATA_KEY");
        forecastLayout = (DaysForecastLayout) getView().findViewById(R.id.fg_daysFor);
        refreshChart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check skips a configuration change before the views are bound. initSizes runs
        // before setData so the redraw uses the new configuration.
        if (forecastLayout != null) {
            forecastLayout.initSizes();
            refreshChart();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_days_forecast, container, false);
    }
}
