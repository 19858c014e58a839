/*
 * Builds and fills one row of a weather ranking list. The constructor looks up the row's views and
 * scales their text, and the size of the air-quality badge, to the app's current text-size
 * setting. setData then writes one WeatherRelateOrderEntity into those views. The showType given
 * at construction decides whether the row shows temperature or the air-quality badge, and the
 * entity's select flag decides whether the row is highlighted.
 */
package com.lu.ashionweather.adpater.weatherrelate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class OrderItemSyle extends BaseVHStyle {
    WeatherRelateOrderEntity entity;
    private TextView temp;
    private TextView city;
    private TextView province,aqiView,orderNum;
    private View bgView;
    /**
     * Fixed at construction. Only the exact value "TEMPERATURE_ORDER" shows temperature; any other
     * value, null included, takes the air-quality branch.
     */
    private String showType;
    public OrderItemSyle(ViewGroup parent,String showType) {
        super(parent, R.layout.item_weater_relater_order);
        this.showType = showType;
        bgView = findView(R.id.rl_bg);
        city = (TextView) findView(R.id.tv_city);
        province = (TextView) findView(R.id.tv_province);
        temp = (TextView) findView(R.id.tv_temp);
        aqiView = (TextView) findView(R.id.tv_aqi);
        orderNum = (TextView) findView(R.id.tv_order_num);
        // The rank, city and temperature share one text size, while province and the badge each
        // get their own smaller size.
        TextView[] list = new TextView[]{orderNum,city,temp};
        // Defaults to the 32dp by 18dp badge, so a text size not covered by the switch still gets
        // a badge size. getDimension returns pixels as a float, which the int cast truncates.
        int widthDp = (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_width_32dp);
        int heightDp =  (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_height_18dp);
        // Each larger text setting raises all three text sizes and the badge by one step. For
        // example, MAX uses sizes 20/17/16 and the 36 by 20 badge, against 16/13/12 and 32 by 18
        // for MIDDLE and SMALL.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setTextSize_18(list);
                TextSizeUtils.setTextSize_15(province);
                TextSizeUtils.setTextSize_14(aqiView);
                 widthDp = (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_width_34dp);
                  heightDp =  (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_height_19dp);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(list);
                TextSizeUtils.setTextSize_17(province);
                TextSizeUtils.setTextSize_16(aqiView);
                widthDp = (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_width_36dp);
                heightDp =  (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_height_20dp);
                break;
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize_16(list);
                TextSizeUtils.setTextSize_13(province);
                TextSizeUtils.setTextSize_12(aqiView);
                 widthDp = (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_width_32dp);
                heightDp =  (int) parent.getContext().getResources().getDimension(R.dimen.weather_order_height_18dp);
                break;
        }
        // The badge's existing layout params are changed in place and then set back, so the new
        // width and height take effect.
        ViewGroup.LayoutParams layoutParams = aqiView.getLayoutParams();
        layoutParams.height = heightDp;
        layoutParams.width = widthDp;
        aqiView.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(ItemType data) {
        // The cast assumes the list holds only WeatherRelateOrderEntity items; any other item type
        // throws ClassCastException.
        entity = (WeatherRelateOrderEntity) data;
        city.setText(entity.getCityName());
        province.setText(entity.getProvince());
        // Position is the 1-based rank assigned when the list was loaded. Concatenating an empty
        // string turns it into text.
        orderNum.setText(entity.getPosition()+"");
        if("TEMPERATURE_ORDER".equals(showType)){
            temp.setText(entity.getMaxtTemp()+"℃");
            temp.setVisibility(View.VISIBLE);
        }else{
            // The aqi string is parsed as a double and truncated before it is mapped to a color,
            // so "57.8" becomes 57. A null or non-numeric value throws here.
            int t = AqiUtils.getViewBackG((int) Double.parseDouble(entity.getAqi()));
            GradientDrawable background = (GradientDrawable)aqiView.getBackground();
            // mutate gives this view its own drawable state, so recoloring does not change the
            // badge of other rows that share the same drawable.
            background.mutate();
            background.setColor(t);
            aqiView.setText(entity.getAqi());
            aqiView.setVisibility(View.VISIBLE);
        }

        // Both branches run on every bind, so a recycled row that was highlighted for another
        // entity loses the highlight.
        if(entity.isSelect()){
            bgView.setBackgroundColor(Color.parseColor("#14ffffff"));
        }else{
            bgView.setBackground(null);
        }
    }
}
