/*
 * Shows a horizontally scrollable multi-day forecast. update converts each daily forecast into a
 * PillarDescriptionBean, sorts the beans by date, stamps each with extremes taken across all days,
 * and hands the list to one PillatItemView inside a LinearLayout. The item view's width is a share
 * of the screen width multiplied by the day count, so the text size setting decides how many days
 * fit on screen before scrolling. The guide callback is passed to the item view only during
 * update, so it must be set before update runs.
 */
package com.lu.ashionweather.view.weathercur.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.utils.LanguageUtils;
import com.lu.utils.DeviceUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WeatherPillatLayout extends HorizontalScrollView {
    /**
     * The total pixel width given to the item view.
     */
    int childViewWidth;
    /**
     * Each day's high and low, sorted ascending after filling so that the first and last entries
     * are the extremes.
     */
    private List<Integer> weekMax = new ArrayList<>();
    private List<Integer> weekMin = new ArrayList<>();
    private List<PillarDescriptionBean> mData = new ArrayList<>();
    PillatItemView               pillatItemView;
    private PillatItemView.GuideCallback guideCallback;

    /**
     * The number of days that fit across one screen width.
     */
    int defauleSizeCount = 6;

    public WeatherPillatLayout(Context context) {
        this(context, null);
    }

    public WeatherPillatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    float scrollSpec = 0.1f;

    private void initViews() {
        LinearLayout ll = new LinearLayout(getContext());
        // The item view receives the screen width and density once, at construction.
        pillatItemView = new PillatItemView(getContext(), DeviceUtil.getScreenWidth(getContext()), getResources().getDisplayMetrics().density);
        ll.addView(pillatItemView);
        addView(ll);
    }

    public void update(final BaseArrayList<DailyForecastInfo> data) {
        if(data == null){
            return;
        }
        try {
            // Clearing the lists keeps repeated updates from piling up old days.
            weekMax.clear();
            weekMin.clear();
            mData.clear();
            PillarDescriptionBean bean;
            for (int i = 0; i < data.size(); i++) {
                DailyForecastInfo dailyForecastBean = data.get(i);
                bean = onDaily2Pillar(dailyForecastBean);
                weekMax.add(Integer.valueOf(dailyForecastBean.getMax()));
                weekMin.add(Integer.valueOf(dailyForecastBean.getMin()));
                mData.add(bean);
            }
            // Orders days by their parsed yyyyMMdd date, earliest first.
            Collections.sort(mData, new Comparator<PillarDescriptionBean>() {
                @Override
                public int compare(PillarDescriptionBean lhs, PillarDescriptionBean rhs) {
                    long l = DateUtils.parseDateYYYYMMdd(lhs.getComparData()).getTime();
                    long r = DateUtils.parseDateYYYYMMdd(rhs.getComparData()).getTime();
                    if (l < r) {
                        return -1;
                    } else if (l > r) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // Sorting the lists apart from mData is fine, since only their ends are read. For
            // example, highs 30, 25, 28 sort to 25, 28, 30, giving a week max of 30 and a lowest
            // daytime high of 25.
            Collections.sort(weekMax);
            Collections.sort(weekMin);

            for (int i = 0; i < mData.size(); i++) {
                bean = mData.get(i);
                // Each bean gets the highest high, the lowest low, the lowest high and the highest
                // low across all days.
                bean.setWeekMaxWeather(weekMax.get(weekMax.size() - 1));
                bean.setWeekMinWeather(weekMin.get(0));
                bean.setWeekDayMinWeather(weekMax.get(0));
                bean.setWeekNightMaxWeather(weekMin.get(weekMin.size() - 1));
            }

            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    defauleSizeCount = 6;
                    break;
                case LARGE:
                    defauleSizeCount = 5;
                    break;
                case MAX:
                    defauleSizeCount = 4;
                    break;
            }

            // Integer division happens first. For example, a 1080 px screen at MAX gives 1080 / 4
            // = 270 px per day, and 7 days give 1890 px, which scrolls.
            childViewWidth = DeviceUtil.getScreenWidth(getContext()) / defauleSizeCount * mData.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            pillatItemView.setMultidayWeatherGuideCallback(guideCallback);
            pillatItemView.setLayoutParams(layoutParams);
            pillatItemView.setPillarData(mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PillarDescriptionBean onDaily2Pillar(DailyForecastInfo dailyForecastBean) {

        PillarDescriptionBean bean = new PillarDescriptionBean();
        String time = dailyForecastBean.getDate();
        bean.setComparData(time);
        Date date = DateUtils.parseDateYYYYMMdd(time);
        boolean isBeforeToday = DateUtils.isBeforeToday(date);
        bean.setDataTitle(com.lu.weather.utils.DateUtils.setDateName(time,date));
        bean.setData(DateUtils.formatDateMMDD(date));
        bean.setBeforeToday(isBeforeToday);
        bean.setHightWeather(Utils.getWeatherWord(getContext(), dailyForecastBean.getCode_d()));
        // The day icon is keyed by the day code, while the night icon is keyed by "1" followed by
        // the night code.
        bean.setHightWeatherRes(AppConstant.StaticVariable.weatherImageIdMap.get(dailyForecastBean.getCode_d()));
        bean.setDayMaxWeather(dailyForecastBean.getMax_int());
        bean.setDayMinWeather(dailyForecastBean.getMin_int());
        bean.setLowWeatherRes(AppConstant.StaticVariable.weatherImageIdMap.get("1" + dailyForecastBean.getCode_n()));
        bean.setLowWeather(Utils.getWeatherWord(getContext(), dailyForecastBean.getCode_n()));
        String winString = dailyForecastBean.getDir();
        // A direction equal to the "no wind" string is shown as "-". Any other direction is
        // converted through Utils.getWindDir.
        if(dailyForecastBean.getDir().equals(getContext().getString(R.string.wind_rank_none))){
            winString = "-";
        }else{
            winString = Utils.getWindDir(winString);
        }
        bean.setLowWind(winString);
        String windLevle = getWindLevel(dailyForecastBean);
        bean.setLowWindLevel(windLevle);
        // The AQI text and color are set only when the truncated AQI is nonzero; otherwise they
        // are left unset.
        if (((int) dailyForecastBean.getAvgAQI()) != 0) {
            bean.setAqiLevel(AqiUtils.getAqiString(getContext(), (int) dailyForecastBean.getAvgAQI()));
            bean.setAqiLevelColor(AqiUtils.getViewBackG((int) dailyForecastBean.getAvgAQI(), isBeforeToday));
        }

        // Past days use semi-transparent white text.
        bean.setTxtColor(isBeforeToday?"#60FFFFFF":"#FFFFFF");
        return bean;
    }

    /**
     * For China/TW users, "微风" is returned as it is and other levels get the wind unit appended.
     * For other users, "微风" becomes "0-1" and other levels are returned unchanged. A null input
     * gives "".
     */
    private String getWindLevel(DailyForecastInfo dailyForecastBean){
        if(dailyForecastBean==null){
            return "";
        }

        if(LanguageUtils.isChinaContainsTWUser()){
            if("微风".equals(dailyForecastBean.getSc())){
                return dailyForecastBean.getSc();
            }
            return dailyForecastBean.getSc()+getContext().getString(R.string.wind_unit);
        }else{
            if("微风".equals(dailyForecastBean.getSc())){
                return "0-1";
            }
            return dailyForecastBean.getSc();
        }
    }

    /**
     * The callback takes effect at the next update call.
     */
    public void setMultidayWeatherGuideCallback(PillatItemView.GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }
}
