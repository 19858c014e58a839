/*
 * Adapts a list of WeatherRelateOrderEntity to OrderItemSyle rows. Every new row gets the showType
 * given at construction, so the whole list shows either temperature or air quality.
 */
package com.lu.ashionweather.adpater.weatherrelate;

import android.view.ViewGroup;

import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class WeatherRelateOrderAdapter extends AbstractAdapter<WeatherRelateOrderEntity, BaseVHStyle> {
    private String showType;
    public WeatherRelateOrderAdapter(String showType) {
        this.showType = showType;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderItemSyle(parent,showType);
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // Any exception from binding, such as an aqi value that fails to parse, is dropped. The
        // row is left showing whatever it showed before.
        try {
            holder.setData(get(position));
        } catch (Exception e) { }
    }
}
