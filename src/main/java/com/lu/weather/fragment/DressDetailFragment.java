/*
 * Shows the detail page for one WeatherInfo. newInstance stores the info in the argument Bundle
 * under "weatherInfo". After the view exists, onViewCreated looks up the icon, weather, suggestion
 * and temperature views and reads the info back from the arguments. The private findViewById goes
 * through the fragment's root view, so it only works after onCreateView has returned.
 */
package com.lu.weather.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

public class DressDetailFragment extends Fragment {

    private ImageView iconWeather;
    private TextView tvWeather;
    private TextView tvSuggest;
    private TextView tvTemp;
    private View rootview;
    public WeatherInfo weatherInfo;

    /**
     * Use this factory rather than the constructor so the info travels in the fragment's
     * arguments.
     */
    public static DressDetailFragment newInstance(WeatherInfo info) {

        Bundle args = new Bundle();
        DressDetailFragment fragment = new DressDetailFragment();
        fragment.setArguments(args);
        args.putSerializable("weatherInfo", info);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against the container.
        rootview = inflater.inflate(R.layout.dress_suggest_detail, null);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvWeather = (TextView) findViewById(R.id.tv_weather);
        tvSuggest = (TextView) findViewById(R.id.tv_suggest);
        iconWeather = (ImageView) findViewById(R.id.icon_weather);
        tvTemp = (TextView) findViewById(R.id.tv_temp);
        Bundle bundle = getArguments();
        // The key must match the one in newInstance; a fragment created without newInstance has no
        // arguments, and this line then throws.
        weatherInfo = (WeatherInfo) bundle.getSerializable("weatherInfo");
        weatherInfo.getSuggestionInfo();
    }

    private View findViewById(int id) {
        // getView() is null before onCreateView returns or after the view is destroyed, so call
        // this only between those points.
        return getView().findViewById(id);
    }
}
