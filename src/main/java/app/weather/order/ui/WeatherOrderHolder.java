/*
 * Row for one city in a temperature or air-quality ranking. The constructor sets the text sizes,
 * the AQI badge size and the row height once, from the text size setting. setData fills in rank,
 * city and province, then shows either the max temperature or a colored AQI badge according to the
 * ranking kind, and highlights the selected row.
 */
package app.weather.order.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.textsize.TextSizeManager;

import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;

/**
 * 天气关联排名
 *
 */

public class WeatherOrderHolder extends ChannelHolder {
    public TextView rankText;
    public TextView cityText;
    public TextView provinceText;
    public TextView temperatureText;
    public TextView aqiBadge;
    public View rowView;
    public WeatherRelateOrderEntity entity;
    public String orderType;

    public WeatherOrderHolder(ViewGroup parent, String orderType, float scale, int dpi) {
        super(parent, R.layout.item_weather_order);
        this.orderType = orderType;

        rowView = (View) findView(R.id.list_item_fl);
        cityText = (TextView) findView(R.id.city_name_tv);
        provinceText = (TextView) findView(R.id.province_tv);
        temperatureText = (TextView) findView(R.id.temperature_tv);
        aqiBadge = (TextView) findView(R.id.aqi_text_tv);
        rankText = (TextView) findView(R.id.rank_tv);

        // Rank, city and temperature share one size. Province and the badge get smaller sizes.
        TextView[] item = new TextView[]{rankText, cityText, temperatureText};

        // Default badge width and height, kept when the text size type matches no case below.
        int p1 = DeviceUtils.getCachedScaledPx(scale, dpi, 32.0F);
        int p2 = DeviceUtils.getCachedScaledPx(scale, dpi, 18.0F);

        // Text sizes grow by 2 per step from SMALL/MIDDLE to LARGE to MAX, for example 16, 18 and
        // 20 for the rank text. The badge goes from 32x18 to 34x19 to 36x20.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 16), item);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 13), provinceText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 12), aqiBadge);

                p1 = DeviceUtils.getCachedScaledPx(scale, dpi, 32.0F);
                p2 = DeviceUtils.getCachedScaledPx(scale, dpi, 18.0F);
                break;

            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 18), item);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 15), provinceText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 14), aqiBadge);

                p1 = DeviceUtils.getCachedScaledPx(scale, dpi, 34.0F);
                p2 = DeviceUtils.getCachedScaledPx(scale, dpi, 19.0F);
                break;

            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 20), item);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 17), provinceText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 16), aqiBadge);

                p1 = DeviceUtils.getCachedScaledPx(scale, dpi, 36.0F);
                p2 = DeviceUtils.getCachedScaledPx(scale, dpi, 20.0F);
                break;
        }
        // The badge is sized only here, so every bind reuses the size chosen when the row was
        // created.
        ViewGroup.LayoutParams layoutParams = aqiBadge.getLayoutParams();
        layoutParams.height = p2;
        layoutParams.width = p1;
        aqiBadge.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = rowView.getLayoutParams();
        layoutParams2.height = DeviceUtils.getCachedScaledPx(scale, dpi, 50.0F);
    }

    @Override
    public void setData(ItemType entity) {

        this.entity = (WeatherRelateOrderEntity) entity;

        cityText.setText(this.entity.getCityName());
        provinceText.setText(this.entity.getProvince());
        // Concatenating with an empty string turns the int into text. setText(int) would be read
        // as a resource id.
        rankText.setText("" + this.entity.getPosition());

        // The ranking kind is fixed for each adapter, so a row shows either the temperature or the
        // badge. The other view keeps the visibility the layout gives it.
        if ("TEMPERATURE_ORDER".equals(orderType)) {
            temperatureText.setText(this.entity.getMaxtTemp() + "℃");
            temperatureText.setVisibility(View.VISIBLE);
        } else {
            // The AQI string is parsed as a double and truncated, so 87.6 picks the color for 87.
            // The raw string is still shown as the badge text.
            int color = AqiUtils.getAqiColor((int) Double.parseDouble(this.entity.getAqi()));
            GradientDrawable bgDrawable = (GradientDrawable) aqiBadge.getBackground();
            bgDrawable.mutate();
            bgDrawable.setColor(color);

            aqiBadge.setText(this.entity.getAqi());
            aqiBadge.setVisibility(View.VISIBLE);
        }

        // Clearing the background matters because a recycled holder may still carry the highlight.
        if (this.entity.isSelect()) {
            rowView.setBackgroundColor(Color.parseColor("#14ffffff"));
        } else {
            rowView.setBackground(null);
        }
    }

}
