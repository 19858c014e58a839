/*
 * Adapter for a city ranking list. Every view type gets the same row holder, built with the
 * ranking kind, scale and screen width, and each row is bound with the entity at its position.
 */
package app.weather.order.ui;

import android.view.ViewGroup;

import com.lu.ashionweather.bean.WeatherRelateOrderEntity;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import app.news.collect.ChannelHolder;

/**
 * 天气关联排名
 *
 */

public class WeatherOrderAdapter extends AbstractAdapter<WeatherRelateOrderEntity, ChannelHolder> {

    public String orderType;
    public float scale;
    public int screenWidth;

    public WeatherOrderAdapter(String orderType, float scale, int screenWidth) {
        this.orderType = orderType;
        this.scale = scale;
        this.screenWidth = screenWidth;
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeatherOrderHolder(parent, orderType, scale, screenWidth);
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        // Exceptions from the lookup or the bind are swallowed, so a row may stay partly bound.
        try {
            final WeatherRelateOrderEntity entity = getItem(position);
            holder.setData(entity);
        } catch (Exception ignored) {
        }
    }
}
