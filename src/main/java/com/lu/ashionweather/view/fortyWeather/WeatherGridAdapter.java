/*
 * Supplies a list of FortyWeatherBean entries to an AdapterView, one WeatherCalendarItemView per
 * position. getView reuses recycled rows through a ViewHolder kept in the row's tag. On every bind
 * it sets the item height from the global TextSizeManager.textSizeType, then passes the bean for
 * that position to the item view. The constructor keeps the caller's list reference, not a copy.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;

public class WeatherGridAdapter extends BaseAdapter{

    private ArrayList<FortyWeatherBean> fortyWeatherBeans;
    private LayoutInflater mInflater;

    public WeatherGridAdapter(Context context, ArrayList<FortyWeatherBean> fortyWeatherBeans) {
        this.mInflater = LayoutInflater.from(context);
        this.fortyWeatherBeans = fortyWeatherBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when no recycled row is passed means findViewById runs once per row;
        // later binds read the holder from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_weather_calendar, null);
            holder.weatherCalendarItemView = (WeatherCalendarItemView) convertView.findViewById(R.id.weather_calendar_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the item view's parent in item_weather_calendar to be a LinearLayout,
        // or a ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.weatherCalendarItemView.getLayoutParams();
        // Item height follows the chosen text size; other sizes keep the layout's height
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                layoutParams.height = DeviceUtil.dip2px(MyApplication.getContext(), 108f);
                break;
            case LARGE:
                layoutParams.height = DeviceUtil.dip2px(MyApplication.getContext(), 112f);
                break;
            case MAX:
                layoutParams.height = DeviceUtil.dip2px(MyApplication.getContext(), 118f);
                break;
            default:
                break;
        }
        holder.weatherCalendarItemView.setLayoutParams(layoutParams);
        // The position indexes straight into the list, so getCount and the list size must stay in
        // step.
        holder.weatherCalendarItemView.setBean(fortyWeatherBeans.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return fortyWeatherBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return fortyWeatherBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an entry when the list is reordered.
        return position;
    }

    private class ViewHolder {
        private WeatherCalendarItemView weatherCalendarItemView;
    }
}
