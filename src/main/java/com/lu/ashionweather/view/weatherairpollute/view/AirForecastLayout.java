/*
 * Hosts the daily forecast view inside a horizontal scroll strip and sizes it so a set number of
 * columns fits one screen width. initView nests a single AirForecastItemView inside a
 * LinearLayout. setData keeps or trims the entries, widens the item view to hold them all,
 * refreshes its metrics and passes the data on, so entries beyond the visible count are reached by
 * scrolling.
 */
package com.lu.ashionweather.view.weatherairpollute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.ashionweather.bean.CaiYunWeatherBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;

public class AirForecastLayout extends HorizontalScrollView {

    public float density;
    public int screenWidth;
    public int itemWidth;
    public float columnCount = 5.5f;//一屏显示几列
    public AirForecastItemView itemView;

    public List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiList = new ArrayList<>();

    /**
     * Only this constructor builds the child views and sets the column count.
     */
    public AirForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AirForecastLayout(Context context) {
        super(context);
    }

    public final void initView() {
        initMetrics();
        LinearLayout linearLayout = new LinearLayout(getContext());
        itemView = new AirForecastItemView(getContext());
        linearLayout.addView(itemView);
        addView(linearLayout);
    }

    public void initMetrics() {
        density = DeviceUtils.getScreenRatio(getContext());
        int screenHeight = DeviceUtils.getScreenHeight(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        float value = DeviceUtils.getScreenRatio(getContext());
        // Lower screen ratios fit more columns: a ratio of at most 1.3 gives 7, at most 1.5 gives
        // 6, and anything higher keeps the 5.5 default.
        if (value <= 1.3f) {
            columnCount = 7.0f;
        } else if (value <= 1.5f) {
            columnCount = 6.0f;
        }
    }

    public void setData(List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiList, float dateTextSize, float weekTextSize, float valueTextSize, boolean isContrals) {
        if (aqiList == null) {
            return;
        }
        try {
            this.aqiList.clear();

            // true copies every entry; otherwise at most the first seven.
            if (isContrals)
            {
                for (int i = 0; i < aqiList.size(); i++) {
                    CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBean = aqiList.get(i);
                    this.aqiList.add(aqiBean);
                }
            }else {
                // With isContrals false, a list of ten keeps entries 0 to 6, and a list of four
                // keeps all four.
                for (int i = 0; i < Math.min(7, aqiList.size()); i++) {
                    CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBean = aqiList.get(i);
                    this.aqiList.add(aqiBean);
                }
            }



            // one column per item, columnCount columns fit the screen width
            itemWidth = (int)((DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.getCachedDimenWithSeed(density, screenWidth, 16)) / columnCount * this.aqiList.size())
                    + DeviceUtils.getCachedDimenWithSeed(density,screenWidth,16) * 2;
            // Worked example: a 1080 px screen, a 48 px margin, 5.5 columns and seven entries give
            // (1080 - 48) / 5.5 * 7, about 1313.5. That truncates to 1313, and adding 96 for both
            // margins gives 1409 px to scroll through.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            // Metrics are refreshed before the new layout params and data arrive, so the item
            // view's margins and text sizes match the current screen.
            itemView.initSizes();
            itemView.setLayoutParams(layoutParams);
            itemView.setData(this.aqiList, dateTextSize, weekTextSize, valueTextSize);
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
