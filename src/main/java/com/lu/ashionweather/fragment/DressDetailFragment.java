/*
 * Shows a dressing-suggestion detail page. newInstance packs a WeatherInfo into the fragment
 * arguments, onCreateView inflates the layout, and onViewCreated binds its four views and reads
 * the WeatherInfo back out of the arguments.
 */
package com.lu.ashionweather.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

public class DressDetailFragment extends Fragment {

    private View rootview;
    private ImageView iconWeather;
    private TextView tvWeather;
    private TextView tvTemp;
    private TextView tvSuggest;
    public WeatherInfo weatherInfo;


    public static DressDetailFragment newInstance(WeatherInfo weatherInfo){
        Bundle args = new Bundle();
        DressDetailFragment dressDetailFragment = new DressDetailFragment();
        dressDetailFragment.setArguments(args);
        // The Bundle is attached by reference, so a key added after setArguments is still there
        // when getArguments reads it later.
        args.putSerializable("weatherInfo", weatherInfo);
        return dressDetailFragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.dress_suggest_detail, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper goes through getView, which only works here because onCreateView has already
        // returned the inflated root.
        tvWeather = (TextView) findViewById(R.id.tv_weather);
        tvSuggest = (TextView) findViewById(R.id.tv_suggest);
        iconWeather = (ImageView) findViewById(R.id.icon_weather);
        tvTemp = (TextView) findViewById(R.id.tv_temp);

        Bundle arguments = getArguments();
        // This assumes the fragment was built through newInstance; without arguments, getArguments
        // returns null and this line throws.
        weatherInfo = (WeatherInfo) arguments.getSerializable("weatherInfo");
        weatherInfo.getSuggestionInfo();
    }

    private View findViewById(int id){
        return getView().findViewById(id);
    }
}
