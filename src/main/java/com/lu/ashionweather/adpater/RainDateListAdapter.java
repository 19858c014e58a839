/*
 * Shows daily forecast rows in a RecyclerView from a list of FortyWeatherBean items held by
 * reference. Each row shows the date as "MM.dd ( weekday )", the high and low temperatures, and
 * the weather text. A divider shows only under the last row. Column weights and text sizes follow
 * the global TextSizeManager setting. Weekday names come from a string-array resource read once in
 * the constructor.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac.lunar.DateUtil;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class RainDateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<FortyWeatherBean> fortyWeatherBeanArrayList;
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so entry 0 must be Sunday and the array needs at least
     * seven entries. For example, a Monday gives 2 - 1 = 1.
     */
    private String[] weeks;

    public RainDateListAdapter(ArrayList<FortyWeatherBean> fortyWeatherBeanArrayList, Context mContext) {
        this.mContext = mContext;
        this.fortyWeatherBeanArrayList = fortyWeatherBeanArrayList;
        weeks = mContext.getResources().getStringArray(R.array.arr_weeks_china_other);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate, tvTemperature, tvWeather;
        private View viewBottom;

        public ViewHolder(View view) {
            super(view);

            tvDate = view.findViewById(R.id.tvDate);
            tvTemperature = view.findViewById(R.id.tvTemperature);
            tvWeather = view.findViewById(R.id.tvWeather);
            viewBottom = view.findViewById(R.id.view_bottom);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rain_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // 按字体大小设置布局比例和字号
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                viewHolder.tvDate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                viewHolder.tvWeather.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                viewHolder.tvTemperature.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
                TextSizeUtils.setTextSize_14(viewHolder.tvDate, viewHolder.tvTemperature, viewHolder.tvWeather);
                break;
            case LARGE:
                viewHolder.tvDate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                viewHolder.tvWeather.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                viewHolder.tvTemperature.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
                TextSizeUtils.setTextSize_16(viewHolder.tvDate, viewHolder.tvTemperature, viewHolder.tvWeather);
                break;
            case MAX:
                viewHolder.tvDate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                viewHolder.tvWeather.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                viewHolder.tvTemperature.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
                TextSizeUtils.setTextSize_18(viewHolder.tvDate, viewHolder.tvTemperature, viewHolder.tvWeather);
                break;
        }
        // 日期及星期
        Calendar c = Calendar.getInstance();
        // The bean's date string must match "yyyy-MM-dd". It is parsed into a Calendar only so the
        // weekday can be read from it.
        c.setTime(DateUtil.StringToDate(fortyWeatherBeanArrayList.get(position).getDate(), "yyyy-MM-dd"));
        String startDateTimeSb = DateUtil.DateToString(c.getTime(), "MM.dd") +
                " ( " + weeks[c.get(Calendar.DAY_OF_WEEK) - 1] + " )";
        viewHolder.tvDate.setText(startDateTimeSb);
        // The temperature line is high then low, each followed by a degree sign. For example, 25
        // and 18 give "25°/18°".
        viewHolder.tvTemperature.setText(fortyWeatherBeanArrayList.get(position).getHigh() + "°/" + fortyWeatherBeanArrayList.get(position).getLow() + "°");
        viewHolder.tvWeather.setText(fortyWeatherBeanArrayList.get(position).getWeatherText());
        // 尾部的线
        if (position == (getItemCount() - 1)) {
            ViewUtils.setVisibility(viewHolder.viewBottom, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(viewHolder.viewBottom, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return fortyWeatherBeanArrayList == null ? 0 : fortyWeatherBeanArrayList.size();
    }
}
