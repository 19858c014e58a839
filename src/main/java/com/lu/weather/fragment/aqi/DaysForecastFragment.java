/*
 * Shows hourly air-quality data in a single custom layout: the caller puts a serializable list of
 * hourly AQI beans into the arguments under DATA_KEY, the view is inflated in onCreateView, and
 * once the activity exists the list is read back and handed to the DaysForecastLayout.
 */
package com.lu.weather.fragment.aqi;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.weather.view.weatherairpollute.view.DaysForecastLayout;

import java.util.List;

public class DaysForecastFragment extends Fragment {
    public final static String DATA_KEY = "DATA_KEY";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_aqi_daysforecast,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments must be set and hold this key, and the unchecked cast relies on the caller
        // storing hourly AQI beans.
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> list = (List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean>) getArguments().getSerializable(DATA_KEY);

        DaysForecastLayout forecastLayout = getView().findViewById(R.id.daysForecast);
        forecastLayout.update(list);
    }
}
