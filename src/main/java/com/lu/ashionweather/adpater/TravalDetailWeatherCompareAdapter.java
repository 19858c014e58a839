/*
 * Binds one row per bean, showing a date with its weekday and two temperatures. Each temperature
 * has a weather icon to its left, taken from a drawable id stored in the bean. Text sizes follow
 * the app's text-size setting and are set once, when a holder is created.
 */
package com.lu.ashionweather.adpater;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.TravalTempWeatherCompareBean;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.Date;
import java.util.List;

/**
 * 出行详情天气对比recyclerview的适配器
 */
public class TravalDetailWeatherCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied; if it is null, no rows are shown.
     */
    private List<TravalTempWeatherCompareBean> travalTempWeatherCompareBeanList;

    public TravalDetailWeatherCompareAdapter(List<TravalTempWeatherCompareBean> travalTempWeatherCompareBeanList) {
        this.travalTempWeatherCompareBeanList = travalTempWeatherCompareBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traval_weather_compare, parent, false);
        WeatherCompareViewHolder holder = new WeatherCompareViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherCompareViewHolder viewHolder = (WeatherCompareViewHolder) holder;
        final TravalTempWeatherCompareBean compareBean = travalTempWeatherCompareBeanList.get(position);
        // The bean's date string is parsed, then shown as a month-day string joined directly to
        // the weekday text, with no separator.
        Date date = DateUtils.parseDateYYYYMMdd(compareBean.date);
        String displayDate = DateUtils.formatDateMMDD(date);
        // The second argument is true when the device runs Honeycomb (API 11) or later.
        String displayWeekday = DateUtils.getWeekday(date, Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
        viewHolder.tvDate.setText(displayDate + displayWeekday);
        // setCompoundDrawables draws each drawable at its own bounds, so every weather icon is
        // first given a 20 dp square.
        Drawable drawableLeft = MyApplication.getContextObject().getResources().getDrawable(compareBean.departWeatherResource);
        drawableLeft.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
        viewHolder.tvTempDepart.setCompoundDrawables(drawableLeft, null, null, null);
        viewHolder.tvTempDepart.setText(compareBean.departTemp);
        Drawable drawableRight = MyApplication.getContextObject().getResources().getDrawable(compareBean.arrivedWeatherResource);
        drawableRight.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
        viewHolder.tvTempArrived.setCompoundDrawables(drawableRight, null, null, null);
        viewHolder.tvTempArrived.setText(compareBean.arrivedTemp);
    }

    @Override
    public int getItemCount() {
        return travalTempWeatherCompareBeanList == null ? 0 : travalTempWeatherCompareBeanList.size();
    }

    static class WeatherCompareViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;
        private final TextView tvTempDepart;
        private final TextView tvTempArrived;

        public WeatherCompareViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_date_itemTraval);
            tvTempDepart = view.findViewById(R.id.tv_temp_depart_itemTraval);
            tvTempArrived = view.findViewById(R.id.tv_temp_arrived_itemTraval);


            // SMALL, MIDDLE and LARGE all use size 15 for every field; only MAX enlarges them, to
            // 17 for the date and 19 for both temperatures.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_15(tvDate);
                    TextSizeUtils.setTextSize_15(tvTempDepart, tvTempArrived);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_15(tvDate);
                    TextSizeUtils.setTextSize_15(tvTempDepart, tvTempArrived);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_17(tvDate);
                    TextSizeUtils.setTextSize_19(tvTempDepart, tvTempArrived);
                    break;
                default:
                    break;
            }
        }
    }
}
