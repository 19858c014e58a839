/*
 * Draws an hourly air-quality strip as a row of bottom-aligned columns, one per forecast hour,
 * capped at 24. updateWindView rebuilds the columns from a forecast list, and setViewBg fills each
 * column with a hidden AQI label above a colored bar whose color and height come from the AQI
 * band. The bar width is kept in the shared width field, which every setViewBg call resets from
 * the global text size setting. A column shows its label only while selected, and the first column
 * starts selected. checkisShow separately decides, from the whole weather data, whether the strip
 * applies at all.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 空气质量
 *
 */
public class AirQualityView extends LinearLayout {
    /**
     * Bar width in pixels. It starts at 26 dip and is overwritten by setViewBg for each bar.
     */
    private int width;
    /**
     * One dip in pixels. It is used both as the gap above each bar and as the left margin between
     * columns.
     */
    private int oneDip;
    /**
     * Bar heights in pixels for the six AQI bands, from band 0 (cleanest) to band 5.
     */
    private int aqi_0_hight;
    private int aqi_1_height;
    private int aqi_2_height;
    private int aqi_3_height;
    private int aqi_4_height;
    private int aqi_5_height;

    public AirQualityView(Context context) {
        this(context,null);
    }

    public AirQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        initBaseData();
    }

    private void initBaseData(){
        width = Utils.dip2px(getContext(),26);
        oneDip = Utils.dip2px(getContext(),1);
        // Heights rise by 2 dip per band, so band 0 is 8 dip and band 5 is 18 dip.
        aqi_5_height = Utils.dip2px(getContext(),18);
        aqi_4_height = Utils.dip2px(getContext(),16);
        aqi_3_height = Utils.dip2px(getContext(),14);
        aqi_2_height = Utils.dip2px(getContext(),12);
        aqi_1_height = Utils.dip2px(getContext(),10);
        aqi_0_hight = Utils.dip2px(getContext(),8);
    }

    /**
     * A null or empty list leaves the current columns untouched. Otherwise it clears them and adds
     * min(size, 24) columns, so 30 hours give 24 columns and 10 hours give 10.
     */
    public void updateWindView(List<HourlyForecastInfo> hourlyForecastBeanList){
        int childAir = 24;
        if(hourlyForecastBeanList !=null && hourlyForecastBeanList.size() > 0){
            removeAllViews();
            if (hourlyForecastBeanList.size() < 24) {
                childAir = hourlyForecastBeanList.size();
            }
            for (int i = 0; i < childAir; i++) {
                HourlyForecastInfo hourlyForecastBean = hourlyForecastBeanList.get(i);
                // The setSelected override shows child 0, the label added first in setViewBg, and
                // hides it on deselect, so that child order must hold.
                LinearLayout linearLayout = new LinearLayout(getContext()) {
                    @Override
                    public void setSelected(boolean selected) {
                        super.setSelected(selected);
                        View view = getChildAt(0);
                        if (view != null) {
                            view.setVisibility(selected ? View.VISIBLE : View.GONE);
                        }
                    }
                };
                linearLayout.setOrientation(VERTICAL);
                linearLayout.setGravity(Gravity.BOTTOM);
                setViewBg(linearLayout, hourlyForecastBean);

                // Only the first hour starts selected, so only its number is visible at first.
                if (i == 0) {
                    linearLayout.setSelected(true);
                }
                addView(linearLayout);
            }
        }
    }

    /**
     * 只显示在大陆
     * @return
     */
    public static boolean checkisShow(WeatherInfo weatherInfo){
        // Returns false when the data is null, when Utils reports the user is outside the China/TW
        // group, or when a country is known and is not "中国". A missing basic info or country does
        // not block the strip.
        if(weatherInfo == null || !Utils.isChinaContainsTWUser() || (weatherInfo.getBasicInfo() !=null && weatherInfo.getBasicInfo().getCnty() !=null && !"中国".equals(weatherInfo.getBasicInfo().getCnty()))){
            return false;
        }

        List<HourlyForecastInfo> hourlyForecastInfoList = weatherInfo.getHourlyForecastInfoList();
        if(hourlyForecastInfoList !=null && hourlyForecastInfoList.size() > 0){
            for (HourlyForecastInfo hourlyForecastInfo : hourlyForecastInfoList) {
                // Double.compare(NaN, x) is 0 only when x is NaN, so the first hour with a numeric
                // AQI returns true. A null or empty list falls through to false.
                if(Double.compare(Double.NaN, hourlyForecastInfo.getAvgAQI()) != 0){
                    return true;
                }
            }
        }
        return false;
    }

    private void setViewBg(LinearLayout linearLayout, HourlyForecastInfo hourlyForecastBean){
        // The cast truncates, so 50.9 becomes 50 and stays in the lowest band.
        int aqi = (int) hourlyForecastBean.getAvgAQI();
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setText(aqi+"");

        // The text size sets both the label size and the bar width: SMALL and MIDDLE give 26 dip
        // and size 11, LARGE gives 26 dip and size 14, and MAX gives 30 dip and size 17.
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                width = Utils.dip2px(getContext(),26);
                TextSizeUtils.setTextSize_11(tv);
                break;
            case LARGE:
                width = Utils.dip2px(getContext(),26);
                TextSizeUtils.setTextSize_14(tv);
                break;
            case MAX:
                width = Utils.dip2px(getContext(),30);
                TextSizeUtils.setTextSize_17(tv);
                break;
        }

        tv.setTextColor(Color.parseColor("#ffffff"));
        // The label stays hidden until the column's setSelected(true) reveals it.
        tv.setVisibility(GONE);

        View view = new View(getContext());
        LayoutParams layoutParams;
        // The bands are up to 50, 51-100, 101-150, 151-200, 201-300 and above 300. Bar heights run
        // from 8 to 18 dip in steps of 2. For example, AQI 120 gives a 12 dip bar.
        if(aqi <= 50){
            view.setBackgroundResource(R.drawable.aqi_0_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_0_hight);
        }else if (aqi <= 100) {
            view.setBackgroundResource(R.drawable.aqi_1_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_1_height);
        }else if (aqi <= 150) {
            view.setBackgroundResource(R.drawable.aqi_2_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_2_height);
        }else if (aqi <= 200) {
            view.setBackgroundResource(R.drawable.aqi_3_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_3_height);
        }else if (aqi <= 300) {
            view.setBackgroundResource(R.drawable.aqi_4_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_4_height);
        }else{
            view.setBackgroundResource(R.drawable.aqi_5_hourforecast_bg);
            layoutParams = new LayoutParams(width,aqi_5_height);
        }
        // This leaves a 1 dip gap between the label and the bar.
        layoutParams.setMargins(0,oneDip,0,0);
        view.setLayoutParams(layoutParams);

        // The column wraps its content, and its 1 dip left margin separates it from its neighbour.
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(oneDip,0,0,0);
        linearLayout.setLayoutParams(layoutParam);

        linearLayout.addView(tv);
        linearLayout.addView(view);
    }
}
