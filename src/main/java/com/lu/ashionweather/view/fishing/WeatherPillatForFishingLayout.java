/*
 * Fills a horizontally scrolling strip with one column per day of fishing forecast.
 * setForecastData finds today's index, then posts setForecasts, which turns each non-null forecast
 * into a PillarDescriptionBean, sorts the beans by date, stamps each one with the period's
 * temperature extremes and calls layoutItems. layoutItems reads the text-size setting to choose
 * columnCount, sizes the single PillarItemForFishingView so that columnCount columns fill the
 * visible width, and passes it the beans. run() moves the scroll position one animation frame at a
 * time for as long as scroller is still running.
 */
package com.lu.ashionweather.view.fishing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.util.LocaleUtils;
import app.config.AppState;
import weather.city.CityNames;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 钓鱼天气柱状图的横向滚动布局
 *
 */
public class WeatherPillatForFishingLayout extends HorizontalScrollView implements Runnable{
    // 每个item的宽度(根据字体大小不同，同屏显示的列数发生变化，item宽度也发生变化)
    public int itemWidth;
    // 每列item的view
    public PillarItemForFishingView pillarItem;
    // 同屏显示的列数
    public int columnCount ;
    // 内容总宽度
    public int contentWidth;
    //最高温度list集合
    public List<Integer> maxTemps = new ArrayList<>(0);
    //最低温度list集合
    public List<Integer> minTemps = new ArrayList<>(0);
    /**
     * Holds one bean per non-null forecast, in date order once setForecasts finishes; layoutItems
     * hands this same list to pillarItem.
     */
    public List<PillarDescriptionBean> pillars = new ArrayList<>(0);
    // 滚动器
    public Scroller scroller;
    //今天在预报列表中的位置
    public int todayIndex;

    public WeatherPillatForFishingLayout(Context context) {
        this(context, null);
    }

    public WeatherPillatForFishingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six columns apply until the first layoutItems call reads the text-size setting.
        columnCount = 6;
        addItemView();
        scroller = new Scroller(context);
    }

    public final void setForecasts(BaseArrayList<DailyForecastInfo> forecast) {
        // The three lists are cleared first, so a repeated call replaces the earlier data instead
        // of adding to it.
        maxTemps.clear();
        minTemps.clear();
        pillars.clear();
        for (int i = 0; i < forecast.size(); i++) {
            DailyForecastInfo forecastInfo = forecast.get(i);
            if (forecastInfo == null){
                continue;
            }
            // The offset uses the index in the raw list, null entries included; with todayIndex 1,
            // entry 0 gets -1 and entry 2 gets +1.
            PillarDescriptionBean item = buildPillarBean(forecastInfo,i - todayIndex);
            maxTemps.add(forecastInfo.getMax_int());
            minTemps.add(forecastInfo.getMin_int());
            pillars.add(item);
        }
        // 按时间排序
        Collections.sort(pillars, new Comparator<PillarDescriptionBean>() {
            @Override
            public int compare(PillarDescriptionBean item1, PillarDescriptionBean item2) {
                // Orders beans by the parsed date alone, so two beans with the same date compare
                // as equal.
                long timeMillisItem1 = DateUtils.parseDateOnly(item1.getComparData()).getTime();
                long timeMillisItem2 = DateUtils.parseDateOnly(item2.getComparData()).getTime();
                if (timeMillisItem1 < timeMillisItem2){
                    return -1;
                }else if (timeMillisItem1 > timeMillisItem2){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        // After sorting, the two temperature lists no longer line up with pillars; only their
        // first and last elements are read below.
        Collections.sort(maxTemps);
        Collections.sort(minTemps);
        for (int i = 0; i < pillars.size(); i++) {
            PillarDescriptionBean item = pillars.get(i);
            // For highs [20, 25, 22] and lows [10, 12, 8], every bean gets week max 25, week min
            // 8, lowest day high 20 and highest night low 12.
            item.setWeekMaxWeather(maxTemps.get(maxTemps.size() - 1));
            item.setWeekMinWeather( minTemps.get(0));
            item.setWeekDayMinWeather( maxTemps.get(0));
            item.setWeekNightMaxWeather(minTemps.get(minTemps.size() - 1));
        }
        // An empty forecast leaves pillars empty, so the loop above never calls get() on the empty
        // temperature lists.
        layoutItems();
    }

    public final String getWindLevelText(DailyForecastInfo item) {
        if (item == null) return "";
        String value = item.getSc();
        // In Chinese, "微风" is returned unchanged, and any other value has the format_wind_level
        // suffix appended unless WeatherUtils reports it as a no-data value.
        if (LocaleUtils.isChinese()){
            if("微风".equals(value))return value;
            String string = WeatherUtils.isNoDataValue(value) ? "" : getContext().getString(R.string.format_wind_level);
            return value+string;
        }else{
            // In other locales, "微风" is shown as "0-1" and every other value is returned as it is.
            return "微风".equals(value)? "0-1":value;
        }
    }

    public final void addItemView() {
        // A HorizontalScrollView accepts a single direct child, so the pillar view is wrapped in a
        // LinearLayout that acts as that child.
        LinearLayout linearLayout = new LinearLayout(getContext());
        pillarItem = new PillarItemForFishingView(getContext());
        linearLayout.addView(pillarItem);
        addView(linearLayout);
    }

    public final PillarDescriptionBean buildPillarBean(DailyForecastInfo entity, int dayOffset) {
        PillarDescriptionBean bean = new PillarDescriptionBean();
        String dateStr = entity.getDate();
        bean.setComparData(dateStr);
        Date day = DateUtils.parseDateOnly(dateStr);
        // isPast drives the AQI colour and the dimmed text colour further down.
        boolean isPast = DateUtils.isBeforeToday(day);
        bean.setDataTitle(DateUtils.getRelativeDayLabel(day, dayOffset));
        bean.setData(DateUtils.formatMonthDay(day));
        bean.setBeforeToday(isPast);
        bean.setHightWeather(WeatherUtils.getLocalizedString(getContext(),entity.getCode_d()));
        bean.setHightWeatherRes(AppState.hourlyCounterA.getIconRes(entity.getCode_d()));
        bean.setDayMaxWeather(entity.getMax_int());
        bean.setDayMinWeather(entity.getMin_int());
        // The night icon is looked up with "1" placed before the night code, while the day icon
        // uses the raw day code.
        bean.setLowWeatherRes(AppState.hourlyCounterA.getIconRes("1"+ entity.getCode_n()));

        bean.setLowWeather(WeatherUtils.getLocalizedString(getContext(),entity.getCode_n()));

        bean.setLowWind(entity.getDir().equals(getContext().getString(R.string.unknown)) ? "-" : WeatherUtils.translateWindDirection(entity.getDir()));

        bean.setLowWindLevel(getWindLevelText(entity));
        // The AQI is truncated to int before the check, so an average of 0.7 gives 0 and leaves
        // the AQI label and colour unset.
        if ((int) (entity.getAvgAQI()) != 0) {

            bean.setAqiLevel(AqiUtils.getAqiLabel(getContext(), (int) entity.getAvgAQI()));
            bean.setAqiLevelColor(AqiUtils.getAqiColorForTheme((int) entity.getAvgAQI(), isPast));
        }
        //fishing
        FishingIndex fishingIndex = entity.getFishingIndex();
        // The fishing index, its colour and the water temperature are set only when the forecast
        // carries fishing data.
        if (fishingIndex!=null) {
            bean.setFishingIndex(fishingIndex.getFishingIndex());
            bean.setFishingIndexColor(CityNames.temperatureColor(fishingIndex.getFishingIndex(), false));
            bean.setWaterTemp(fishingIndex.getWaterTemp());
        }
        bean.setPres(entity.getPres());

        // Past days use white with alpha 0x60, and all other days use opaque white.
        bean.setTxtColor(isPast?"#60FFFFFF":"#FFFFFF");
        return bean;
    }

    //按列数计算宽度，并把数据设置给item的View
    public final void layoutItems() {
        updateColumnCount();
        int width = getMeasuredWidth();
        // Before the first measure pass the width is 0; returning here avoids a division result of
        // 0 and leaves pillarItem without data.
        if (width == 0){
            return;
        }
        // For example, a width of 1080 with 6 columns gives 180 per item, so 7 days need 1260
        // pixels of content and the strip scrolls.
        itemWidth = width / columnCount;
        contentWidth = itemWidth * pillars.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        pillarItem.setLayoutParams(params);
        pillarItem.setData(pillars);
        pillarItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()){
                    return;
                }
            }
        });
    }

    public final void updateColumnCount() {
        // A text-size type not listed here keeps the previous columnCount.
        switch (TextSizeManager.textSizeType){
            case SMALL:
                columnCount = 6;
                break;
            case MIDDLE:
                columnCount = 6;
                break;
            case LARGE:
                columnCount = 5;
                break;
            case MAX:
                columnCount = 4;
                break;
        }
    }

    public void setForecastData(final BaseArrayList<DailyForecastInfo> forecast, final WeatherInfo weatherInfo){
        if (forecast == null)
            return;
        // todayIndex is set before the post, so setForecasts reads it when the posted task runs.
        todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
        // Posting delays setForecasts to a later UI-thread message, by which time the view has
        // usually been measured and layoutItems gets a non-zero width.
        post(new Runnable() {
            @Override
            public void run() {
                setForecasts(forecast);
            }
        });
    }

    @Override
    public void run() {
        // computeScrollOffset returns false once the scroll ends; the loop then stops because this
        // Runnable is no longer re-posted.
        if (scroller.computeScrollOffset()) {
            scroller.isFinished();
            scrollTo(scroller.getCurrX(), 0);
            postOnAnimation(this);
        }
    }
}
