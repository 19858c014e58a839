/*
 * Builds a daily forecast list inside a container view. The constructor works out which entry of
 * the list is today. populate() clears the target LinearLayout, puts back the header and footer
 * views, and then inflates one row per day through createDayView. Each row gets its offset from
 * today so the date label can be relative. Temperatures use the same locale and Celsius-preference
 * rule as CurrentWeatherBinder.
 */
package m.p.g.lifeindex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;

import java.util.Date;

import app.stat.PrefsUtil;
import app.config.AppState;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class ForecastViewBuilder {
    public BaseArrayList<DailyForecastInfo> dailyList;
    public LayoutInflater inflater;
    public View container;
    /**
     * Index of today's entry in dailyList, computed once at construction; rows before it get
     * negative offsets.
     */
    public int todayIndex;

    public ForecastViewBuilder(Context context, BaseArrayList<DailyForecastInfo> dailyList, View container, WeatherInfo weatherInfo) {
        inflater = LayoutInflater.from(context);
        this.dailyList = dailyList;
        this.container = container;
        todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
    }

    /**
     * Looks for R.id.after first and falls back to R.id.mood_header. The header and footer are
     * fetched before removeAllViews so they can be re-added ahead of the day rows. Any exception
     * is printed and swallowed, and the rows added so far stay in place.
     */
    public void populate() {
        try {
            LinearLayout dayList = container.findViewById(R.id.after);
            if (dayList == null) {
                dayList = container.findViewById(R.id.mood_header);
            }

            View header = container.findViewById(R.id.length);
            View footer = container.findViewById(R.id.rain);
            dayList.removeAllViews();
            dayList.addView(header);
            dayList.addView(footer);

            // Seven rows are requested. With todayIndex 1, i = 0 gets offset -1, i = 1 gets 0 and
            // i = 6 gets 5.
            for (int i = 0; i < 7; i++) {
                DailyForecastInfo dailyInfo = this.dailyList.get(i);
                View view = createDayView(dailyInfo, i - todayIndex);
                dayList.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's four views while createDayView fills them; it is not attached to the view
     * afterwards.
     */
    public class DayViewHolder {
        public TextView dateText;
        public ImageView iconView;
        public TextView maxTempText;
        public TextView minTempText;
    }

    public final View createDayView(DailyForecastInfo dailyInfo, int offset) {
        DayViewHolder holder = new DayViewHolder();
        // Inflated without a parent, so the row stays detached until populate adds it.
        View view = inflater.inflate(R.layout.tiangaopin_tuijian, null);

        holder.dateText = view.findViewById(R.id.background);
        holder.iconView = view.findViewById(R.id.teacher_Name);
        holder.maxTempText = view.findViewById(R.id.delete);
        holder.minTempText = view.findViewById(R.id.recyclerview_container);

        Date date = DateUtils.parseDateOnly(dailyInfo.getDate());

        // 设置日期
        holder.dateText.setText(DateUtils.getRelativeDayLabel(date, offset));

        // 设置天气图标
        int iconId;
        try {
            // If the lookup for the day's condition code throws, the icon for code "999" is used
            // instead.
            iconId = AppState.hourlyCounterA.getIconRes(dailyInfo.getCode_d());
        } catch (Exception e) {
            e.printStackTrace();
            iconId = AppState.hourlyCounterA.getIconRes("999");
        }
        holder.iconView.setImageResource(iconId);

        // 设置温度
        if (WeatherUtils.isEnglishLocale()) {
            holder.maxTempText.setText(WeatherUtils.celsiusToFahrenheit(dailyInfo.getMax()) + "℉");
            holder.minTempText.setText(WeatherUtils.celsiusToFahrenheit(dailyInfo.getMin()) + "℉");

            // Reads the preference through the row's own context. With no stored value, Celsius
            // wins outside the US locale.
            if (PrefsUtil.getBoolean(view.getContext(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())) {
                holder.maxTempText.setText(dailyInfo.getMax() + "℃");
                holder.minTempText.setText(dailyInfo.getMin() + "℃");
            }
        } else {
            holder.maxTempText.setText(dailyInfo.getMax() + "℃");
            holder.minTempText.setText(dailyInfo.getMin() + "℃");
        }

        return view;
    }
}
