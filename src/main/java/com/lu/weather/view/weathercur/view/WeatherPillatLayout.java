/*
 * Wraps a single PillatItemView inside a LinearLayout so the forecast chart can scroll sideways.
 * update turns each DailyForecastInfo into a PillarDescriptionBean and sorts the beans by parsed
 * date. It then gives every bean the overall highest high and lowest low and widens the inner view
 * so six columns span the screen, and only then hands the list over. Any exception along the way
 * is printed, and the inner view keeps whatever it last received because its update call comes
 * last.
 */
package com.lu.weather.view.weathercur.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.weather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.weather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.view.weathercur.model.PillarDescriptionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class WeatherPillatLayout extends HorizontalScrollView{
	PillatItemView pillatItemView;
	int childViewWidth;
	private List<Integer> weekMax = new ArrayList<>();
	private List<Integer> weekMin = new ArrayList<>();
	private List<PillarDescriptionBean> mData = new ArrayList<>();

	/**
	 * Number of day columns that fit across one screen width.
	 */
	int defauleSizeCount = 6;
	float scrollSpec = 0.1f;

	public WeatherPillatLayout(Context context){
		this(context, null);
	}

	public WeatherPillatLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews();
	}

	private void initViews(){
		LinearLayout layout = new LinearLayout(getContext());
		pillatItemView = new PillatItemView(getContext());
		layout.addView(pillatItemView);
		addView(layout);
	}

	public void update(BaseArrayList<DailyForecastInfo> data){
		if(data != null){
			try {
				weekMax.clear();
				weekMin.clear();
				mData.clear();
				// Maps each bean instance to its date in epoch millis so the comparator can order
				// beans that carry only formatted labels.
				final Map<PillarDescriptionBean, Long> fullDates = new IdentityHashMap<>();
				for (int i = 0; i < data.size(); i++) {
					DailyForecastInfo dailyForecastBean = data.get(i);
					PillarDescriptionBean bean = onDaily2Pillar(dailyForecastBean);
					fullDates.put(bean, DateUtils.parseDateYYYYMMdd(dailyForecastBean.getDate()).getTime());
					// These use the string getters parsed with Integer.valueOf, while the beans
					// use the int getters; a non-integer string throws, and the catch below ends
					// the update.
					weekMax.add(Integer.valueOf(dailyForecastBean.getMax()));
					weekMin.add(Integer.valueOf(dailyForecastBean.getMin()));
					mData.add(bean);
				}

				// Ascending by date. Collections.sort is stable, so beans with equal dates keep
				// their input order.
				Collections.sort(mData, new Comparator<PillarDescriptionBean>() {
					@Override
					public int compare(PillarDescriptionBean lhs, PillarDescriptionBean rhs) {
						long lDate = fullDates.get(lhs);
						long rDate = fullDates.get(rhs);
						return lDate < rDate ? -1 : (lDate > rDate) ? 1 : 0;
					}
				});

				// After sorting, the last element of weekMax is the overall high and the first of
				// weekMin the overall low. Maxes 28, 31, 25 and mins 18, 20, 15 give 31 and 15.
				Collections.sort(weekMax);
				Collections.sort(weekMin);
				for (int i = 0; i < mData.size(); i++) {
					PillarDescriptionBean bean = mData.get(i);
					bean.setWeekMaxWeather(weekMax.get(weekMax.size() - 1));
					bean.setWeekMinWeather(weekMin.get(0));
				}

				// Integer division first: a 1080 px screen with 7 days gives 1080/6*7 = 1260 px,
				// wider than the screen, so the view scrolls.
				childViewWidth = DeviceUtil.getScreenWidth(getContext()) / defauleSizeCount * mData.size();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(childViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				pillatItemView.setLayoutParams(lp);
				pillatItemView.update(mData);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one bean, dimming text for days before today. The night icon key is "1" plus the
	 * night code; a missing icon key fails when unboxed to int. Wind shows "-" when the direction
	 * matches the wind_rank_none string. The unit is appended unless the scale is "微风".
	 */
	private PillarDescriptionBean onDaily2Pillar(DailyForecastInfo dailyForecastBean){
		PillarDescriptionBean bean = new PillarDescriptionBean();
		String time = dailyForecastBean.getDate();
		Date date = DateUtils.parseDateYYYYMMdd(time);
		boolean isBeforeToday = DateUtils.isBeforeToday(date);
		bean.setDataTitle(DateUtils.setDateName(time, date));
		bean.setData(DateUtils.formatDateMMDD(date));
		bean.setBeforeToday(isBeforeToday);
		bean.setHightWeather(Utils.getWeatherWord(getContext(), dailyForecastBean.getCode_d()));
		bean.setHightWeatherRes(AppConstant.StaticVariable.weatherImageIdMap.get(dailyForecastBean.getCode_d()));
		bean.setDayMaxWeather(dailyForecastBean.getMax_int());
		bean.setDayMinWeather(dailyForecastBean.getMin_int());
		bean.setLowWeatherRes(AppConstant.StaticVariable.weatherImageIdMap.get("1" + dailyForecastBean.getCode_n()));
		bean.setLowWeather(Utils.getWeatherWord(getContext(), dailyForecastBean.getCode_n()));
		bean.setLowWind(dailyForecastBean.getDir().equals(getContext().getString(R.string.wind_rank_none)) ? "-" : Utils.getWindDir(dailyForecastBean.getDir()));
		bean.setLowWindLevel(dailyForecastBean.getSc() + (TextUtils.equals(dailyForecastBean.getSc(), "微风") ? "" : getContext().getString(R.string.wind_unit)));
		// An average AQI that casts to 0 leaves the AQI level null, so the view draws no pill for
		// that day.
		if((int)dailyForecastBean.getAvgAQI() != 0){
			bean.setAqiLevel(AqiUtils.getAqiString(getContext(), (int)dailyForecastBean.getAvgAQI()));
			bean.setAqiLevelColor(AqiUtils.getViewBackG((int)dailyForecastBean.getAvgAQI(), isBeforeToday));
		}
		bean.setTxtColor(isBeforeToday ? "#60FFFFFF" : "#FFFFFF");
		return bean;
	}
}
