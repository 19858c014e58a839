/*
 * Builds the seven-day forecast list for the English layout. createView finds the container in the
 * given parent view, clears it, puts the title and divider views back, then appends one row per
 * day built by initDailyForecast. Each row shows a weekday label, an icon chosen by the daytime
 * condition code, and high and low temperatures whose unit depends on region and a stored
 * preference.
 */
package com.lu.weather.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.weather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

import java.util.Date;

public class DailyForecastModuleEn {
    private BaseArrayList<DailyForecastInfo> dailyForecastInfos;
    private View parentView;
    private LayoutInflater mInflater;

    public DailyForecastModuleEn(Context context, BaseArrayList<DailyForecastInfo> dailyForecastInfos, View parentView) {
        mInflater = LayoutInflater.from(context);
        this.dailyForecastInfos = dailyForecastInfos;
        this.parentView = parentView;
    }

    public void createView() {
        try {
            // Falls back to the forecastIncludeEn id when the parent has no dailyLayout view; if
            // neither is found, removeAllViews throws and the catch below swallows it.
            LinearLayout dailyLayout = (LinearLayout) parentView.findViewById(R.id.dailyLayout);
            if (dailyLayout == null) {
                dailyLayout = (LinearLayout) parentView.findViewById(R.id.forecastIncludeEn);
            }
            // Both header views are found before the container is cleared, so the references
            // survive removeAllViews and they become its first two children, above the day rows.
            View forcastTitleLayout = parentView.findViewById(R.id.forcastTitleLayout);
            View forcastLineLayout = parentView.findViewById(R.id.forcastLineLayout);

            dailyLayout.removeAllViews();
            dailyLayout.addView(forcastTitleLayout);
            dailyLayout.addView(forcastLineLayout);
            // Always builds exactly seven rows from entries 0 to 6; if reading an entry or
            // building a row throws, the loop stops and the rows added so far stay shown.
            for (int i = 0; i < 7; i++) {
                View view = initDailyForecast(dailyForecastInfos.get(i));
                dailyLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View initDailyForecast(DailyForecastInfo dailyForecastInfo) {
        ViewHolder holder = new ViewHolder();
        View convertView = mInflater.inflate(R.layout.weather_daily_forecast_every_new_en, null);

        holder.weekdayView = (TextView) convertView.findViewById(R.id.weekdayView);
        holder.weatherImg = (ImageView) convertView.findViewById(R.id.weatherImg);
        holder.heighTempView = (TextView) convertView.findViewById(R.id.heighTempView);
        holder.lowTempView = (TextView) convertView.findViewById(R.id.lowTempView);

        String dateString = dailyForecastInfo.getDate();
        Date date = DateUtils.parseDateYYYYMMdd(dateString);
        holder.weekdayView.setText(DateUtils.setDateName(dateString, date));

        // Any exception from the lookup by daytime condition code falls back to the icon stored
        // under key 999.
        int weatherImgId = 0;
        try {
            weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get(dailyForecastInfo.getCode_d());
        } catch (Exception e) {
            e.printStackTrace();
            weatherImgId = AppConstant.StaticVariable.weatherImageIdMap.get("999");
        }
        holder.weatherImg.setImageResource(weatherImgId);
        // US users see Fahrenheit from Utils.c2F unless the ISSHOWCTEM preference, false by
        // default, is set; then the Celsius text overwrites it. Other users always see Celsius.
        if (Utils.isUSAUser()) {
            holder.heighTempView.setText(Utils.c2F(dailyForecastInfo.getMax()) + "℉");
            holder.lowTempView.setText(Utils.c2F(dailyForecastInfo.getMin()) + "℉");

            if (SharedPreferenceUtils.getBoolean(convertView.getContext(), AppConstant.StaticVariable.ISSHOWCTEM, false)) {
                holder.heighTempView.setText(dailyForecastInfo.getMax() + "℃");
                holder.lowTempView.setText(dailyForecastInfo.getMin() + "℃");
            }

        } else {
            holder.heighTempView.setText(dailyForecastInfo.getMax() + "℃");
            holder.lowTempView.setText(dailyForecastInfo.getMin() + "℃");
        }
        return convertView;
    }

    /**
     * Groups one row's four views while it is filled; a new one is made per row and is not kept
     * afterwards.
     */
    private class ViewHolder {
        public TextView weekdayView;
        public ImageView weatherImg;
        public TextView lowTempView;
        public TextView heighTempView;

    }
}
