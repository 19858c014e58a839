/*
 * Inflates R.layout.weather_pred into this LinearLayout and keeps its icon, so that the selection
 * state shows as icon opacity; WeatherPredLayout calls setSelected as its strip scrolls.
 */
package com.lu.ashionweather.view.weatherpred.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;

public class WeatherPredView extends LinearLayout {
    public ImageView icon;

    public WeatherPredView(Context context) {
        this(context, null);
    }

    public WeatherPredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // attachToRoot true adds the inflated views as children of this view, which is why
        // findViewById finds them here.
        LayoutInflater.from(getContext()).inflate(R.layout.weather_pred, this, true);
        TextView title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.icon);
        TextView desc = (TextView) findViewById(R.id.desc);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected icons are fully opaque (0xff, 255 of 255), and unselected ones use 0x7d, 125 of
        // 255, about half.
        if(selected) {
            icon.setAlpha(0xff);
        }else {
            icon.setAlpha(0x7d);
        }
    }
}
