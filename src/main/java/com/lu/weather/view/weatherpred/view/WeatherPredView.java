/*
 * One cell of the hourly forecast row. It inflates a layout holding time, icon and temperature
 * views, fills them from one HourlyForecastInfo, and dims the icon whenever the cell is not
 * selected.
 */
package com.lu.weather.view.weatherpred.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;

import java.util.Date;

public class WeatherPredView extends LinearLayout {
    TextView tvTime;
    ImageView imgIcon;
    TextView tvTemp;
    public WeatherPredView(Context context) {
        this(context, null);
    }

    public WeatherPredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    private void initViews() {
        // Attaching to this LinearLayout as root makes the inflated children its own, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_weather_pred_child, this, true);
        tvTime = findViewById(R.id.tv_time);
        imgIcon = findViewById(R.id.img_icon);
        tvTemp = findViewById(R.id.tv_temp);
    }

    public void update(HourlyForecastInfo info, WeatherInfo weatherInfo) {
        // The parsed date is used twice: for the HH:mm label and for choosing between the day and
        // night icons.
        Date date = DateUtils.parseDateYYYYMMDDHHmm(info.getDate());
        tvTime.setText(DateUtils.formatDateHHmm(date));
        Utils.setEnTem(tvTemp, info.getTmp());
        // Daytime looks up the icon by the bare weather code; night looks it up by the code with
        // "night" appended.
        if (DateUtils.isDay(weatherInfo, date)) {
            imgIcon.setImageResource(AppConstant.StaticVariable.weatherNotificationImageIdMap.get(info.getCode()));
        } else {
            imgIcon.setImageResource(AppConstant.StaticVariable.weatherNotificationImageIdMap.get(info.getCode() + "night"));
        }
        // Every cell starts unselected; WeatherPredLayout chooses which one to highlight.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A selected cell shows its icon at full alpha (255), and the others at 125, roughly half.
        imgIcon.setAlpha(selected ? 255: 125);
    }
}
