/*
 * Shows daily air-quality entries in a non-scrolling grid: the fragment inflates its layout,
 * attaches a new LumpForecastAdapter to the grid, then reads the daily AQI list passed in its
 * arguments under DATA_KEY and gives it to the adapter.
 */
package com.lu.weather.fragment.aqi;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.weather.adpater.LumpForecastAdapter;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.view.NonScrollGridView;

import java.util.List;

public class LumpForecastFragment extends Fragment {
    public static final String DATA_KEY = "DATA_KEY";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_aqi_lumpforecast, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NonScrollGridView gridView = getView().findViewById(R.id.noGridView);

        LumpForecastAdapter mAdapter = new LumpForecastAdapter(getActivity());
        gridView.setAdapter(mAdapter);

        // Uses the same key string as DaysForecastFragment but expects a list of daily beans
        // rather than hourly ones; a missing arguments bundle fails here.
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> list = (List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>) getArguments().getSerializable(DATA_KEY);
        mAdapter.update(list);
    }
}
