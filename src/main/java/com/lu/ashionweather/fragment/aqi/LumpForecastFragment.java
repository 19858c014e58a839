/*
 * Shows the "DATA_KEY" list of days as a grid, through an AqiAdapter attached to a
 * NonScrollGridView.
 */
package com.lu.ashionweather.fragment.aqi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lu.ashionweather.R;
import com.lu.ashionweather.view.NonScrollGridView;

import java.util.List;

import app.city.adapter.AqiAdapter;

public class LumpForecastFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is cast to NonScrollGridView and then used through the plain GridView type.
        GridView gridView = (NonScrollGridView) getView().findViewById(R.id.gv_lump_forecast);
        AqiAdapter aqiAdapter = new AqiAdapter(getActivity());
        gridView.setAdapter(aqiAdapter);
        // The days are handed to the adapter after it is attached, as a raw List cast from the
        // argument.
        aqiAdapter.setDays((List) getArguments().getSerializable("DATA_KEY"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lump_forecast, container, false);
    }
}
