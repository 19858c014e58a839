/*
 * Fills and pushes the home-screen weather widgets in four sizes (4x1, 4x2, 5x1, 5x2), each with a
 * Chinese/Taiwan layout or an English one. The constructor builds one RemoteViews and one
 * ComponentName per size. Callers then hand in a WeatherInfo with updateWeatherInfo and call
 * updateWidget, which runs initWeatherData to copy today's and the next four days' forecasts into
 * shared fields before the per-size fill methods read them. A size is touched only when its
 * "widget_NxM" preference flag is true, and after filling, any stored text and background colours
 * are applied to the same RemoteViews. updateTime refreshes only the clock and date fields, and
 * the voice state methods swap the speaker icon; every fill method ends with
 * AppWidgetManager.updateAppWidget, so one update can push the same widget several times.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.AddCityActivity;
import com.lu.weather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;

import java.util.Date;
import java.util.Timer;

public class AppWidgetUtils {
	private Context mContext;
	private WeatherInfo mWeatherInfo;
	private BaseArrayList<DailyForecastInfo> dailyForecastInfoList;
	private String saveWidgetTime = "";
	/**
	 * Current observation, location info and air quality are copied from mWeatherInfo by
	 * initWeatherData; the fill methods read these fields rather than the WeatherInfo directly, so
	 * they are only as fresh as the last initWeatherData call.
	 */
	private NowInfo nowInfo;
	private BasicInfo basicInfo;
	/**
	 * Today's forecast and the four following days, taken from consecutive list positions starting
	 * at today's index; they keep their previous values when a later initWeatherData call fails or
	 * finds no entry for today.
	 */
	private DailyForecastInfo today;
	private DailyForecastInfo dailyForecastInfo2;
	private DailyForecastInfo dailyForecastInfo3;
	private DailyForecastInfo dailyForecastInfo4;
	private DailyForecastInfo dailyForecastInfo5;
	private AqiInfo aqiInfo;
	/**
	 * One RemoteViews per widget size, created once in initView and reused for every push; actions
	 * recorded in an earlier update stay on the object, so later setters must overwrite anything
	 * that should change.
	 */
	private RemoteViews view_41;
	private RemoteViews view_42;
	private RemoteViews view_51;
	private RemoteViews view_52;
	private Timer mTimer;
	private AppWidgetManager mWidgetManager;
	/**
	 * Provider components naming the widget class each RemoteViews is pushed to; updateAppWidget
	 * with a ComponentName replaces the views of every placed instance of that provider.
	 */
	private ComponentName provider_41;
	private ComponentName provider_42;
	private ComponentName provider_51;
	private ComponentName provider_52;

	public AppWidgetUtils(Context context) {
		mContext = context;
		mWidgetManager = AppWidgetManager.getInstance(mContext);
		// initView needs mContext already set because it reads the package name for each
		// RemoteViews, so the layouts are fixed once per object here.
		initView();
	}

	/**
	 * Only stores the reference; nothing is read from it until updateWidget calls initWeatherData,
	 * so this must be called before updateWidget for new data to appear.
	 */
	public void updateWeatherInfo(WeatherInfo weatherInfo) {
		mWeatherInfo = weatherInfo;
	}

	/**
	 * Each size gets its ComponentName and a RemoteViews whose layout depends on
	 * Utils.isChinaContainsTWUser; the null checks make repeated calls keep the existing objects.
	 * Only the Chinese/Taiwan layouts get the root padding adjustment.
	 */
	private void initView() {
		if (provider_41 == null) {
			provider_41 = new ComponentName(mContext, AppWidgetProvider_4x1.class);
		}
		if (view_41 == null) {
			if (Utils.isChinaContainsTWUser()) {
				view_41 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_4x1);
				setRootViewPadding(view_41, R.id.ll_root);
			} else {
				view_41 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_4x1);
			}
		}

		if (provider_42 == null) {
			provider_42 = new ComponentName(mContext, AppWidgetProvider_4x2.class);
		}
		if (view_42 == null) {
			if (Utils.isChinaContainsTWUser()) {
				view_42 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_4x2);
				setRootViewPadding(view_42, R.id.ll_root);
			} else {
				view_42 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_4x2);
			}
		}

		if (provider_51 == null) {
			provider_51 = new ComponentName(mContext, AppWidgetProvider_5x1.class);
		}
		if (view_51 == null) {
			if (Utils.isChinaContainsTWUser()) {
				view_51 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_5x1);
				setRootViewPadding(view_51, R.id.ll_root);
			} else {
				view_51 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_5x1);
			}
		}

		if (provider_52 == null) {
			provider_52 = new ComponentName(mContext, AppWidgetProvider_5x2.class);
		}
		if (view_52 == null) {
			if (Utils.isChinaContainsTWUser()) {
				view_52 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_5x2);
				setRootViewPadding(view_52, R.id.ll_root);
			} else {
				view_52 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_5x2);
			}
		}
	}

	/**
	 * Order matters: initWeatherData fills the shared day fields first, then each enabled size is
	 * filled (which already pushes it), and finally the four-argument updateWidget applies the
	 * saved colours and pushes again. A size whose flag was never stored reads as false and is
	 * skipped entirely.
	 */
	public void updateWidget() {
		// initData
		initWeatherData();

		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x1", false)) {
			if (Utils.isChinaContainsTWUser()) {
				update41WidgetView(view_41, provider_41);
			} else {
				update41WidgetViewEn(view_41, provider_41);
			}
			// The layout id passed on must be the one this RemoteViews was built from, because the
			// colour pass inflates it locally to discover which views to recolour.
			int layoutId;
			if (Utils.isChinaContainsTWUser()) {
				layoutId = R.layout.appwidget_zhcn_new_4x1;
			} else {
				layoutId = R.layout.appwidget_en_4x1;
			}
			// The key is the prefix of this size's colour preferences, giving keys such as
			// KEY_41KEY_TXT_COLOR and KEY_41KEY_BG_COLOR.
			updateWidget(view_41, "KEY_41", provider_41, layoutId);
		}

		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x2", false)) {
			if (Utils.isChinaContainsTWUser()) {
				update42WidgetView(view_42, provider_42);
			} else {
				update42WidgetViewEn(view_42, provider_42);
			}
			int layoutId;
			if (Utils.isChinaContainsTWUser()) {
				layoutId = R.layout.appwidget_zhcn_new_4x2;
			} else {
				layoutId = R.layout.appwidget_en_4x2;
			}
			updateWidget(view_42, "KEY_42", provider_42, layoutId);
		}

		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x1", false)) {
			if (Utils.isChinaContainsTWUser()) {
				update51WidgetView(view_51, provider_51);
			} else {
				update51WidgetViewEn(view_51, provider_51);
			}
			int layoutId;
			if (Utils.isChinaContainsTWUser()) {
				layoutId = R.layout.appwidget_zhcn_new_5x1;
			} else {
				layoutId = R.layout.appwidget_en_5x1;
			}
			updateWidget(view_51, "KEY_51", provider_51, layoutId);
		}

		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x2", false)) {
			if (Utils.isChinaContainsTWUser()) {
				update52WidgetView(view_52, provider_52);
			} else {
				update52WidgetViewEn(view_52, provider_52);
			}
			int layoutId;
			if (Utils.isChinaContainsTWUser()) {
				layoutId = R.layout.appwidget_zhcn_new_5x2;
			} else {
				layoutId = R.layout.appwidget_en_5x2;
			}
			updateWidget(view_52, "KEY_52", provider_52, layoutId);
		}
	}

	/**
	 * A RemoteViews cannot be walked for its children, so the layout is inflated in this process
	 * only to discover view ids and tags; the colour changes themselves are recorded on
	 * remoteViews and delivered with updateAppWidget.
	 */
	public void updateWidget(RemoteViews remoteViews, String widgetKey, ComponentName provider, int layoutId) {
		if (!TextUtils.isEmpty(widgetKey)) {
			// Integer.MAX_VALUE is the default meaning no colour was stored; a stored colour equal
			// to that value would also be read as unset.
			int currentStyleColor = SharedPreferenceUtils.getColor(
					MyApplication.getContextObject(), widgetKey + "KEY_TXT_COLOR",
					Integer.MAX_VALUE);
			int currentBgColor = SharedPreferenceUtils.getColor(
					MyApplication.getContextObject(), widgetKey + "KEY_BG_COLOR",
					Integer.MAX_VALUE);
			if (Integer.MAX_VALUE != currentStyleColor && Integer.MAX_VALUE != currentBgColor) {
				// 字体颜色与背景色都已设置时才更新，否则不做任何改变

				LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getContextObject());
				// Inflated without a parent, the tree is used only for reading ids and tags and is
				// then discarded.
				ViewGroup layout = (ViewGroup) layoutInflater.inflate(layoutId, null);

				if (Integer.MAX_VALUE != currentStyleColor) {
					updateTextColor(layout, remoteViews, currentStyleColor);
				}

				if (Integer.MAX_VALUE != currentBgColor) {
					// setInt calls setBackgroundColor by name on the widget_container view when
					// the host applies the RemoteViews.
					remoteViews.setInt(R.id.widget_container, "setBackgroundColor", currentBgColor);
				}
				mWidgetManager.updateAppWidget(provider, remoteViews);
			}
		}
	}

	/**
	 * Depth-first walk: a ViewGroup is only descended into, never coloured itself, and a leaf is
	 * coloured when its tag is exactly the string "widget" and it has an id (-1 is View.NO_ID).
	 * For example a TextView tagged "widget" inside two nested layouts still gets the colour,
	 * while an untagged one keeps its layout colour.
	 */
	private static final void updateTextColor(ViewGroup parent, RemoteViews remoteViews, int styleColor) {
		if (remoteViews == null)
			return;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View counterView = parent.getChildAt(i);
			if (counterView instanceof ViewGroup) {
				updateTextColor((ViewGroup) counterView, remoteViews, styleColor);
			} else {
				String tag = (String) counterView.getTag();
				if ("widget".equals(tag) && counterView.getId() != -1) {
					remoteViews.setTextColor(counterView.getId(), styleColor);
				}
			}
		}
	}

	/**
	 * Finds today's position with Utils.getTodayIndexInDailyForecastInfos and copies today plus
	 * the next four entries. A -1 index clears mWeatherInfo, which makes every fill method show
	 * the loading message instead. For example with today at index 1, entries 1 to 5 are read, so
	 * the list must hold at least six entries.
	 */
	public void initWeatherData() {
		try {
			dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
			int todayIndex = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
			if (todayIndex == -1) {
				mWeatherInfo = null;
			} else {
				nowInfo = mWeatherInfo.getNowInfo();
				basicInfo = mWeatherInfo.getBasicInfo();
				aqiInfo = mWeatherInfo.getAqiInfo();
				today = dailyForecastInfoList.get(todayIndex);
				dailyForecastInfo2 = dailyForecastInfoList.get(todayIndex + 1);
				dailyForecastInfo3 = dailyForecastInfoList.get(todayIndex + 2);
				dailyForecastInfo4 = dailyForecastInfoList.get(todayIndex + 3);
				dailyForecastInfo5 = dailyForecastInfoList.get(todayIndex + 4);
			}
		} catch (Exception e) {
			// Any exception, including one from a null mWeatherInfo or a failing list lookup, is
			// logged and swallowed; fields assigned before the failure keep their new values and
			// the rest keep their old ones.
			Loger.i("initWeatherData", "初始化天气信息数据出现问题");
			e.printStackTrace();
		}
	}

	/**
	 * 4*1
	 * 
	 * @param view_41
	 * @param provider
	 */
	private void update41WidgetView(RemoteViews view_41, ComponentName provider) {
		// Without usable weather only the loading text is set and pushed; the visibility of the
		// main layout is not touched on this path.
		if (mWeatherInfo == null) {
			view_41.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_41);
		} else {
			// 1.timer
			updateTimeWeekAndDate(view_41, provider,
					R.id.tv_time,
					R.id.tv_mappwidget_week,
					R.id.tv_mappwidget_date,
					-1);
			// 2.currentWeatherName
			view_41.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo));
			// 3.currentTem
			view_41.setTextViewText(R.id.tv_currenttem,
					nowInfo.getTmp());
			// 4.temperatureRange
			settemRange(view_41, today, R.id.tv_mappwidget_tem_range);
			// 5.cityName
			setCityNameByTv(basicInfo, view_41, R.id.tv_currentcity);
			// is show location icon
			isShowLocationIcon(view_41, R.id.iv_widget_location_icon);
			// 6.weatherIcon
			setWeatherIcon(view_41, R.id.iv_current_pic, mWeatherInfo, nowInfo);
			// 7.open application
			toMyApp(mContext, view_41, R.id.ll_root);

			// open application, enter AddcityActivity
			toAddCity(mContext, view_41, R.id.tv_load_below_selectcity);
			// showMainView hides the loading text and shows the root only after every field is
			// set, and it must come before updateAppWidget so the push carries the visible main
			// layout.
			showMainView(mWeatherInfo, view_41, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_41);
		}

	}

	/**
	 * 4*1 En
	 * 
	 * @param view_41
	 * @param provider
	 */
	private void update41WidgetViewEn(RemoteViews view_41, ComponentName provider) {
		// Same flow as the Chinese 4x1 fill, but temperatures go through setCurrentTemEn and
		// setTemRangeEn so they carry unit signs and can switch to Fahrenheit.
		if (mWeatherInfo == null) {
			view_41.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_41);
		} else {
			// 1.timer
			updateTimeWeekAndDate(view_41, provider,
					R.id.tv_time,
					R.id.tv_mappwidget_week,
					R.id.tv_mappwidget_date,
					-1,
					false);
			// 2.currentWeatherName
			view_41.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo));
			// The Chinese layout shows nowInfo.getTmp() bare, while setCurrentTemEn appends a unit
			// sign.
			setCurrentTemEn(view_41, nowInfo, R.id.tv_currenttem);
			// 3.cityName
			setCityNameByTv(basicInfo, view_41, R.id.tv_currentcity);
			// is show location icon
			isShowLocationIcon(view_41, R.id.iv_widget_location_icon);
			// 4.weatherIcon
			setWeatherIcon(view_41, R.id.iv_current_pic, mWeatherInfo, nowInfo);
			// 5.temperatureRange
			setTemRangeEn(view_41, today, R.id.tv_mappwidget_tem_range);
			// 6.open application
			toMyApp(mContext, view_41, R.id.ll_root);

			// open application, enter AddcityActivity
			toAddCity(mContext, view_41, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_41, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_41);
		}
	}

	/**
	 * 4*2
	 * 
	 * @param view_42
	 * @param provider
	 */
	private void update42WidgetView(RemoteViews view_42, ComponentName provider) {
		// On top of the 4x1 fields, the 4x2 fill adds the lunar date, the two-hour precipitation
		// text, the AQI text and colour, and two voice tap targets.
		if (mWeatherInfo == null) {
			view_42.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_42);
		} else {
			// 1.solarCalendar
			updateTimeWeekAndDate(view_42, provider,
					R.id.tv_time,
					R.id.tv_lappwidget_week,
					R.id.tv_lappwidget_solar_calendar,
					-1);
			// 2.cityName
			setCityNameByTv(basicInfo, view_42, R.id.tv_currentcity);
			// is show location icon
			isShowLocationIcon(view_42, R.id.iv_widget_location_icon);
			// 3.lunar_calendar
			view_42.setTextViewText(R.id.tv_lappwidget_lunar_calendar, getLunarCalendar());
			// 4.weatherIcon
			setWeatherIcon(view_42, R.id.iv_current_weather_icon, mWeatherInfo, nowInfo);
			// 5.two hour forecast
			setFu2HourForecast(mContext, mWeatherInfo, view_42, R.id.rain_forecast_desc);
			// 6.currentWeatherDescription
			view_42.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo));
			// 7.currentTem
			view_42.setTextViewText(R.id.tv_currenttem,
					nowInfo.getTmp());
			// 8.temperatureRange
			settemRange(view_42, today, R.id.tv_tem_range);
			// 9.aqi
			setAqi(mContext, view_42, aqiInfo, R.id.tv_aqi_name, R.id.tv_aqi_value);
			// 10.aqiColor
			setAqiColor(mContext, view_42, aqiInfo, R.id.ll_aqi);
			// play voice
			playVoice(mContext, provider, mWeatherInfo, view_42, R.id.ll_voice_temrange);
			// Both containers get the same broadcast PendingIntent, since playVoice derives the
			// request code from the RemoteViews alone, so tapping either sends the same voice
			// request.
			playVoice(mContext, provider, mWeatherInfo, view_42, R.id.ll_tem_currweather);
			// 11.open application
			toMyApp(mContext, view_42, R.id.ll_root);

			// open application, enter AddcityActivity
			toAddCity(mContext, view_42, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_42, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_42);
		}
	}

	/**
	 * Shows the minutely description only while the forecast is fresh: the server time, compared
	 * as epoch milliseconds, must be at most 7,200,000 ms (two hours) before now. For example a
	 * forecast from 90 minutes ago (5,400,000 ms) is shown; one from 3 hours ago falls back to
	 * "---" when a network is connected, or to the failure string when offline. A server time
	 * later than now gives a negative difference and is shown. With no forecast bean the text is
	 * "---".
	 */
	private void setFu2HourForecast(Context context, WeatherInfo weatherInfo, RemoteViews view_42,
			int rain_forecast_desc) {
		if (weatherInfo == null
				|| weatherInfo.getCaiYunBean() == null) {
			view_42.setTextViewText(rain_forecast_desc, "---");
			return;
		} else {
			String forecastDesc;
			long safeServerTime = weatherInfo.getCaiYunBean().getServer_time();
			long systemCurrentTime = System.currentTimeMillis();
			// forecast older than two hours is not shown
			if (systemCurrentTime - safeServerTime <= 2 * 60 * 60 * 1000) {
				forecastDesc = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
			} else {
				if (NetworkUtils.isNetworkConnected(context)) {
					forecastDesc = "---";
				} else {
					forecastDesc = context.getString(R.string.future_two_hour_fail_word);
				}
			}
			view_42.setTextViewText(rain_forecast_desc, forecastDesc);
		}
	}

	/**
	 * 4*2 En
	 * 
	 * @param view_42
	 * @param provider
	 */
	private void update42WidgetViewEn(RemoteViews view_42, ComponentName provider) {
		// The English 4x2 sets time, city, icon, temperature and range, but none of the lunar,
		// rain, AQI or voice fields that the Chinese version fills.
		if (mWeatherInfo == null) {
			view_42.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_42);
		} else {
			// 1.time and week and date
			updateTimeWeekAndDate(view_42, provider,
					R.id.tv_time,
					R.id.tv_lappwidget_week,
					R.id.tv_lappwidget_date,
					-1,
					false);
			// 2.cityName
			setCityNameByTv(basicInfo, view_42, R.id.tv_currentcity);
			// is show location icon
			isShowLocationIcon(view_42, R.id.iv_widget_location_icon);
			// 3.weatherIcon
			setWeatherIcon(view_42, R.id.iv_current_weather_icon, mWeatherInfo, nowInfo);
			// 4.currentTem
			setCurrentTemEn(view_42, nowInfo, R.id.tv_currenttem);
			// 5.currentWeatherDescription
			view_42.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo));
			// 6.temperatureRange
			setTemRangeEn(view_42, today, R.id.tv_tem_range);
			// 7.open application
			toMyApp(mContext, view_42, R.id.ll_root);

			// open application, enter AddcityActivity
			toAddCity(mContext, view_42, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_42, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_42);
		}
	}

	/**
	 * 5*1
	 * 
	 * @param view_51
	 * @param provider
	 */
	private void update51WidgetView(RemoteViews view_51, ComponentName provider) {
		// The 5x1 needs all four following days; if any is null, or there is no weather, only the
		// loading message is pushed. The first slot passes isToday true, so its weekday text view
		// shows the city name instead of a weekday.
		if (mWeatherInfo == null || dailyForecastInfo2 == null || dailyForecastInfo3 == null
				|| dailyForecastInfo4 == null || dailyForecastInfo5 == null) {
			view_51.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_51);
		} else {

			// 1.cityName and weather and TemRange
			setDailyForeItem(view_51, today, basicInfo,
					R.id.tv_week_1,
					R.id.iv_img_1,
					R.id.tv_tem_range_1, true);
			// 1.2.2
			setDailyForeItem(view_51, dailyForecastInfo2, basicInfo,
					R.id.tv_week_2,
					R.id.iv_img_2,
					R.id.tv_tem_range_2, false);
			// 1.3.3
			setDailyForeItem(view_51, dailyForecastInfo3, basicInfo,
					R.id.tv_week_3,
					R.id.iv_img_3,
					R.id.tv_tem_range_3, false);
			// 1.4.4
			setDailyForeItem(view_51, dailyForecastInfo4, basicInfo,
					R.id.tv_week_4,
					R.id.iv_img_4,
					R.id.tv_tem_range_4, false);
			// 1.5.5
			setDailyForeItem(view_51, dailyForecastInfo5, basicInfo,
					R.id.tv_week_5,
					R.id.iv_img_5,
					R.id.tv_tem_range_5, false);
			// start application
			toMyApp(mContext, view_51, R.id.ll_root);

			toAddCity(mContext, view_51, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_51, R.id.tv_load_top,R.id.ll_root);

			mWidgetManager.updateAppWidget(provider, view_51);
		}

	}

	/**
	 * 5*1 En
	 * 
	 * @param view_51
	 * @param provider
	 */
	private void update51WidgetViewEn(RemoteViews view_51, ComponentName provider) {
		// Same fill as the Chinese 5x1, but through the overload that passes isAbbrEnWeek true on
		// to DateUtils.getWeekday for each slot.
		if (mWeatherInfo == null || dailyForecastInfo2 == null || dailyForecastInfo3 == null
				|| dailyForecastInfo4 == null || dailyForecastInfo5 == null) {
			view_51.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_51);
		} else {

			// 1.cityName and weather and TemRange
			setDailyForeItem(view_51, today, basicInfo,
					R.id.tv_week_1,
					R.id.iv_img_1,
					R.id.tv_tem_range_1,
					true, true);
			// 1.2.2
			setDailyForeItem(view_51, dailyForecastInfo2, basicInfo,
					R.id.tv_week_2,
					R.id.iv_img_2,
					R.id.tv_tem_range_2,
					false, true);
			// 1.3.3
			setDailyForeItem(view_51, dailyForecastInfo3, basicInfo,
					R.id.tv_week_3,
					R.id.iv_img_3,
					R.id.tv_tem_range_3,
					false, true);
			// 1.4.4
			setDailyForeItem(view_51, dailyForecastInfo4, basicInfo,
					R.id.tv_week_4,
					R.id.iv_img_4,
					R.id.tv_tem_range_4,
					false, true);
			// 1.5.5
			setDailyForeItem(view_51, dailyForecastInfo5, basicInfo,
					R.id.tv_week_5,
					R.id.iv_img_5,
					R.id.tv_tem_range_5,
					false, true);
			// start application
			toMyApp(mContext, view_51, R.id.ll_root);

			toAddCity(mContext, view_51, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_51, R.id.tv_load_top,R.id.ll_root);

			mWidgetManager.updateAppWidget(provider, view_51);
		}
	}

	/**
	 * 5*2
	 * 
	 * @param view_52
	 * @param provider
	 */
	private void update52WidgetView(RemoteViews view_52, ComponentName provider) {

		// The 5x2 needs only days two to four, since today fills the large block and the next
		// three fill the row; dailyForecastInfo5 is not read here.
		if (mWeatherInfo == null || dailyForecastInfo2 == null || dailyForecastInfo3 == null
				|| dailyForecastInfo4 == null) {
			view_52.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_52);
		} else {
			// 1.time, week solar calendar lunar calendar
			updateTimeWeekAndDate(view_52, provider,
					R.id.tv_time,
					R.id.tv_week,
					R.id.tv_solar_calendar,
					R.id.tv__lunar_calendar);
			// 2.city name
			setCityNameByTv(basicInfo, view_52, R.id.tv_city);
			// is show location icon
			isShowLocationIcon(view_52, R.id.iv_widget_location_icon);
			// show aqi
			setAqi(mContext, view_52, aqiInfo, R.id.tv_aqi_desc, R.id.tv_aqi_value);
			// 3.aqi color
			setAqiColor(mContext, view_52, aqiInfo, R.id.ll_aqi);
			// 4.currentWeather and Tem
			setWeatherIcon(view_52, R.id.iv_current_weather_img, mWeatherInfo, nowInfo);
			// The unit sign is appended here, while the Chinese 4x1 and 4x2 layouts show the bare
			// number.
			view_52.setTextViewText(R.id.tv_current_tem,
					nowInfo.getTmp()
							+ "℃");
			view_52.setTextViewText(R.id.tv_currentweather,
					getWeatherDescri(nowInfo));
			// 5. today weather and TemRange
			settemRange(view_52, today, R.id.tv_tem_range_1);
			// playVoice compares this RemoteViews with view_42; it differs here, so request code
			// 102 is used, keeping the 5x2 voice broadcast separate from the 4x2 one.
			playVoice(mContext, provider, mWeatherInfo, view_52, R.id.ll_voice_temrange);
			playVoice(mContext, provider, mWeatherInfo, view_52, R.id.ll_tem_currweather);
			// 6.2
			setDailyForeItem(view_52, dailyForecastInfo2, basicInfo,
					R.id.tv_week_2,
					R.id.iv_img_2,
					R.id.tv_tem_range_2, false);
			// 6.3
			setDailyForeItem(view_52, dailyForecastInfo3, basicInfo,
					R.id.tv_week_3,
					R.id.iv_img_3,
					R.id.tv_tem_range_3, false);
			// 6.4
			setDailyForeItem(view_52, dailyForecastInfo4, basicInfo,
					R.id.tv_week_4,
					R.id.iv_img_4,
					R.id.tv_tem_range_4, false);
			// start application
			toMyApp(mContext, view_52, R.id.ll_root);

			toAddCity(mContext, view_52, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_52, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_52);
		}
	}

	/**
	 * 5*2 En
	 * 
	 * @param view_52
	 * @param provider
	 */
	private void update52WidgetViewEn(RemoteViews view_52, ComponentName provider) {

		// English 5x2: the lunar id is passed as -1, so only time, weekday and solar date are set
		// in the header.
		if (mWeatherInfo == null || dailyForecastInfo2 == null || dailyForecastInfo3 == null
				|| dailyForecastInfo4 == null) {
			view_52.setTextViewText(R.id.tv_load_top,
					mContext.getString(com.lu.news.R.string.start_network_setvice_message));
			mWidgetManager.updateAppWidget(provider, view_52);
		} else {
			// 1.time, week gregorian calendar .
			updateTimeWeekAndDate(view_52, provider,
					R.id.tv_time,
					R.id.tv_week,
					R.id.tv_solar_calendar,
					-1,
					false);
			// 2.city name
			setCityNameByTv(basicInfo, view_52, R.id.tv_city);
			// is show location icon
			isShowLocationIcon(view_52, R.id.iv_widget_location_icon);
			// 3.currentWeather and Tem
			setWeatherIcon(view_52, R.id.iv_current_weather_img, mWeatherInfo, nowInfo);
			setCurrentTemEn(view_52, nowInfo, R.id.tv_current_tem);
			view_52.setTextViewText(R.id.tv_currentweather,
					getWeatherDescri(nowInfo));
			// Today's range uses the English formatter so it follows the same Fahrenheit rule as
			// the current temperature above it.
			setTemRangeEn(view_52, today, R.id.tv_tem_range_1);
			// 4.2
			setDailyForeItem(view_52, dailyForecastInfo2, basicInfo,
					R.id.tv_week_2,
					R.id.iv_img_2,
					R.id.tv_tem_range_2, false, true);
			// 5.3
			setDailyForeItem(view_52, dailyForecastInfo3, basicInfo,
					R.id.tv_week_3,
					R.id.iv_img_3,
					R.id.tv_tem_range_3, false, true);
			// 6.4
			setDailyForeItem(view_52, dailyForecastInfo4, basicInfo,
					R.id.tv_week_4,
					R.id.iv_img_4,
					R.id.tv_tem_range_4, false, true);
			playVoice(mContext, provider, mWeatherInfo, view_52, R.id.ll_voice_temrange);
			playVoice(mContext, provider, mWeatherInfo, view_52, R.id.ll_tem_currweather);
			// start application
			toMyApp(mContext, view_52, R.id.ll_root);

			toAddCity(mContext, view_52, R.id.tv_load_below_selectcity);
			showMainView(mWeatherInfo, view_52, R.id.tv_load_top,R.id.ll_root);
			mWidgetManager.updateAppWidget(provider, view_52);
		}
	}

	/**
	 * Sets the clock, weekday and date and pushes at once, so updateTime can use it on its own
	 * without a full weather fill. The AM/PM view is hidden in 24-hour mode and filled otherwise,
	 * and passing -1 as tvLunarCalendarId skips the lunar line.
	 */
	private void updateTimeWeekAndDate(RemoteViews view_52, ComponentName provider, int tvTimeId,
			int tvWeekId, int tvSolarCalendarId, int tvLunarCalendarId) {
		if (DateUtils.is24HourFormat(mContext)) {
			view_52.setViewVisibility(R.id.tv_pm_am, View.GONE);
		} else {
			view_52.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
			view_52.setTextViewText(R.id.tv_pm_am, DateUtils.getAmPm(mContext));
		}
		// time
		view_52.setTextViewText(tvTimeId, DateUtils.getSystemTimer(mContext));
		// week
		view_52.setTextViewText(tvWeekId,
				DateUtils.getWeekday(new Date(System.currentTimeMillis())));
		// solar calendar
		view_52.setTextViewText(tvSolarCalendarId,
				DateUtils.formatDotDateMMDD(new Date(System.currentTimeMillis())));
		if (tvLunarCalendarId != -1) {
			view_52.setTextViewText(tvLunarCalendarId, getLunarCalendar());
		}
		// Because this pushes, a full fill pushes the same RemoteViews at least twice: once here
		// and once at the end of the fill method.
		mWidgetManager.updateAppWidget(provider, view_52);
	}

	/**
	 * Performs the same steps as the six-argument overload, including the AM/PM handling and the
	 * -1 lunar rule, and pushes at the end.
	 */
	private void updateTimeWeekAndDate(RemoteViews view_52, ComponentName provider, int tvTimeId,
			int tvWeekId, int tvSolarCalendarId, int tvLunarCalendarId, boolean isAbbrEnWeek) {
		if (DateUtils.is24HourFormat(mContext)) {
			view_52.setViewVisibility(R.id.tv_pm_am, View.GONE);
		} else {
			view_52.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
			view_52.setTextViewText(R.id.tv_pm_am, DateUtils.getAmPm(mContext));
		}
		// time
		view_52.setTextViewText(tvTimeId, DateUtils.getSystemTimer(mContext));
		// week
		view_52.setTextViewText(tvWeekId,
				DateUtils.getWeekday(new Date(System.currentTimeMillis())));
		// solar calendar
		view_52.setTextViewText(tvSolarCalendarId,
				DateUtils.formatDotDateMMDD(new Date(System.currentTimeMillis())));
		if (tvLunarCalendarId != -1) {
			view_52.setTextViewText(tvLunarCalendarId, getLunarCalendar());
		}
		mWidgetManager.updateAppWidget(provider, view_52);
	}

	/**
	 * Refreshes only the clock and date texts on enabled widgets, leaving the weather fields as
	 * last set; each branch pushes through updateTimeWeekAndDate.
	 */
	public void updateTime() {
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x1", false)) {
			if (Utils.isChinaContainsTWUser()) {
				updateTimeWeekAndDate(view_41, provider_41,
						R.id.tv_time,
						R.id.tv_mappwidget_week,
						R.id.tv_mappwidget_date,
						-1);
			} else {
				updateTimeWeekAndDate(view_41, provider_41,
						R.id.tv_time,
						R.id.tv_mappwidget_week,
						R.id.tv_mappwidget_date,
						-1,
						true);
			}
		}
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x2", false)) {
			if (Utils.isChinaContainsTWUser()) {
				updateTimeWeekAndDate(view_42, provider_42,
						R.id.tv_time,
						R.id.tv_lappwidget_week,
						R.id.tv_lappwidget_solar_calendar,
						-1);
			} else {
				updateTimeWeekAndDate(view_42, provider_42,
						R.id.tv_time,
						R.id.tv_lappwidget_week,
						R.id.tv_lappwidget_date,
						-1);
			}
		}

		// The 5x1 clock is refreshed only for users outside the Chinese/Taiwan check.
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x1", false) && !Utils.isChinaContainsTWUser()) {
			updateTimeWeekAndDate(view_51, provider_51,
					R.id.tv_time,
					R.id.tv_week,
					R.id.tv_g_calendar,
					-1);
		}

		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x2", false)) {
			if (Utils.isChinaContainsTWUser()) {
				updateTimeWeekAndDate(view_52, provider_52,
						R.id.tv_time,
						R.id.tv_week,
						R.id.tv_solar_calendar,
						R.id.tv__lunar_calendar);
			} else {
				updateTimeWeekAndDate(view_52, provider_52,
						R.id.tv_time,
						R.id.tv_week,
						R.id.tv_g_calendar,
						-1);
			}
		}
	}

	/**
	 * Returns "N/A" when there is no current observation; otherwise the text comes from
	 * Utils.getWeatherWord for the condition code.
	 */
	public String getWeatherDescri(NowInfo nowInfo) {
		String word = "N/A";
		if (nowInfo != null) {
			word = Utils.getWeatherWord(mContext, nowInfo.getCode());
		}
		return word;
	}

	/**
	 * With a null basicInfo the view is left unchanged and keeps whatever text it had.
	 */
	public void setCityNameByTv(BasicInfo basicInfo, RemoteViews remoteViews, int viewId) {
		if (basicInfo != null) {
			String cityName = Utils.getCityNameByBasicInfo(mContext, basicInfo);
			remoteViews.setTextViewText(viewId, cityName);
		}
	}

	/**
	 * Day icons use the condition code as the map key and night icons prefix it with "1", so code
	 * "101" becomes "1101" at night. DateUtils.isDay decides day or night from the WeatherInfo,
	 * and a null nowInfo leaves the image untouched.
	 */
	public void setWeatherIcon(RemoteViews remoteViews, int viewId, WeatherInfo weatherInfo,
			NowInfo nowInfo) {

		String weatherIconName;
		if (nowInfo != null) {
			// night icons are keyed with a "1" prefix
			if (DateUtils.isDay(weatherInfo)) {
				weatherIconName = nowInfo.getCode();
			} else {
				weatherIconName = "1"
						+ nowInfo.getCode();
			}
			remoteViews
					.setImageViewResource(viewId,
							AppConstant.StaticVariable.weatherImageIdMap.get(weatherIconName));
		}
	}

	/**
	 * Uses the day's getCode_n value directly as the key, without the night prefix that
	 * setWeatherIcon adds.
	 */
	public void setDailyWeatherIcon(RemoteViews remoteViews, int viewId,
			DailyForecastInfo dayDailyForecastInfo) {
		if (dayDailyForecastInfo != null) {
			remoteViews.setImageViewResource(viewId, AppConstant.StaticVariable.weatherImageIdMap
					.get(dayDailyForecastInfo.getCode_n()));
		}
	}

	/**
	 * Builds a launcher-style intent aimed at StartActivity; NEW_TASK is needed to start an
	 * activity from outside an activity, and RESET_TASK_IF_NEEDED brings an existing task forward
	 * as a launcher tap would. Request code 100 with FLAG_UPDATE_CURRENT makes every widget share
	 * and refresh one PendingIntent.
	 */
	public void toMyApp(Context context, RemoteViews remoteViews, int layoutId) {
		// 创建点击intent
		Intent mainIntent = new Intent("android.intent.action.MAIN");
		mainIntent.addCategory("android.intent.category.LAUNCHER");
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		mainIntent.setClass(context, StartActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, mainIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 响应点击事件
		remoteViews.setOnClickPendingIntent(layoutId, pendingIntent);
	}

	/**
	 * Passes today's year, month and day strings to CalendarUtils.oneDay; its result is the text
	 * shown in the lunar calendar fields.
	 */
	public String getLunarCalendar() {
		// lunar calendar
		return CalendarUtils.oneDay(DateUtils.formatDateyyyy(new Date(System.currentTimeMillis())),
				DateUtils.formatDateMM(new Date(System.currentTimeMillis())),
				DateUtils.formatDatedd(new Date(System.currentTimeMillis())));
	}

	/**
	 * 英文widget显示当前温度
	 * 
	 * @param remoteViews
	 * @param nowInfo
	 * @param viewId
	 */
	public void setCurrentTemEn(RemoteViews remoteViews, NowInfo nowInfo, int viewId) {
		// For USA users Fahrenheit is set first and then replaced by Celsius when the ISSHOWCTEM
		// preference is true; RemoteViews applies its actions in order, so the later text is what
		// shows. Other users always see Celsius, so getTmp "20" shows as "20℃".
		if (Utils.isUSAUser()) {
			remoteViews.setTextViewText(viewId,
					Utils.c2F(nowInfo.getTmp()) + "℉");
			if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
					AppConstant.StaticVariable.ISSHOWCTEM, false)) {
				remoteViews.setTextViewText(viewId,
						nowInfo.getTmp() + "℃");
			}
		} else {
			remoteViews.setTextViewText(viewId,
					nowInfo.getTmp() + "℃");
		}
	}

	/**
	 * 英文widget显示温度范围
	 * 
	 * @param remoteViews
	 * @param today
	 * @param viewId
	 */
	public void setTemRangeEn(RemoteViews remoteViews, DailyForecastInfo today, int viewId) {
		// The Celsius text is built up front, so min "12" and max "20" give "12℃/20℃". today is
		// dereferenced before any check, so callers must pass a non-null day, unlike settemRange.
		String temCforEn = today.getMin()
				+ "℃/"
				+ today.getMax()
				+ "℃";
		// USA users get the converted range with ℉ signs unless ISSHOWCTEM asks for Celsius, which
		// overwrites it.
		if (Utils.isUSAUser()) {
			remoteViews.setTextViewText(viewId,
					Utils.c2F(today.getMin()) + "℉/" + Utils.c2F(today.getMax()) + "℉");
			if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
					AppConstant.StaticVariable.ISSHOWCTEM, false)) {
				remoteViews.setTextViewText(viewId, temCforEn);
			}
		} else {
			remoteViews.setTextViewText(viewId, temCforEn);
		}
	}

	/**
	 * The Chinese-format range carries one unit sign at the end: min "12" and max "20" show as
	 * "12/20℃". A null day leaves the view unchanged.
	 */
	public void settemRange(RemoteViews remoteViews, DailyForecastInfo today, int viewId) {
		if (today != null) {
			remoteViews.setTextViewText(viewId,
					today.getMin()
							+ "/"
							+ today.getMax()
							+ "℃");
		}
	}

	/**
	 * 空气质量
	 * 
	 * @param context
	 * @param remoteViews
	 * @param aqiInfo
	 * @param descViewId
	 * @param valueViewId
	 */
	public void setAqi(Context context, RemoteViews remoteViews, AqiInfo aqiInfo, int descViewId,
			int valueViewId) {
		// The AQI string is parsed to pick the descriptive text from AqiUtils, while the raw
		// string is shown as the value; a non-numeric string throws NumberFormatException out of
		// this method, whereas setAqiColor catches it.
		if (aqiInfo != null) {
			String aqiStr = aqiInfo.getAqi();
			int aqi = Integer.parseInt(aqiStr);
			remoteViews.setTextViewText(descViewId, AqiUtils.getAqiString(context, aqi));
			remoteViews.setTextViewText(valueViewId, aqiStr);
		}
	}

	public void setAqiColor(Context context, RemoteViews remoteViews, AqiInfo aqiInfo, int viewId) {
		if (aqiInfo != null) {
			try {
				String aqiStr = aqiInfo.getAqi();
				int aqi = Integer.parseInt(aqiStr);
				remoteViews.setInt(viewId, "setBackgroundResource", AqiUtils.getViewDrawable(aqi));
			} catch (Exception e) {
				// If parsing or the drawable lookup fails, the coloured AQI block is hidden.
				remoteViews.setViewVisibility(viewId, View.GONE);
			}
		}
	}

	/**
	 * Shows an AQI badge only for Chinese/Taiwan users with AQI data, choosing one of six
	 * drawables by band: up to 50, 51 to 100, 101 to 150, 151 to 200, 201 to 300, and above 300.
	 * For example 120 falls in the third band. In every other case the image is hidden.
	 */
	public void setAqiEn(Context context, RemoteViews remoteViews, AqiInfo aqiInfo, int aqiViewId) {
		if (Utils.isChinaContainsTWUser() && aqiInfo != null) {
			String aqiStr = aqiInfo.getAqi();
			int aqi = Integer.parseInt(aqiStr);
			if (aqi <= 50) {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_you);
			} else if (aqi <= 100) {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_liang);
			} else if (aqi <= 150) {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_qingdu);
			} else if (aqi <= 200) {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_zhongdu);
			} else if (aqi <= 300) {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_heavy);
			} else {
				remoteViews.setImageViewResource(aqiViewId, R.drawable.weather_notif_yanzhong);
			}
			remoteViews.setViewVisibility(aqiViewId, View.VISIBLE);
		} else {
			remoteViews.setViewVisibility(aqiViewId, View.GONE);
		}
	}

	/**
	 * For today the weekday slot shows the city name; for other days it is first set to today's
	 * weekday and then overwritten with the weekday parsed from the forecast date, and because
	 * actions apply in order the parsed day is what shows. The range format follows
	 * LanguageUtils.isChinaContainsTWUser, and nothing changes when the forecast or basicInfo is
	 * null.
	 */
	public void setDailyForeItem(RemoteViews remoteViews,
			DailyForecastInfo futureDailyForecastInfo,
			BasicInfo basicInfo, int weekId, int weatherImgId, int temRangeId,
			boolean isToday) {
		if (futureDailyForecastInfo != null && basicInfo != null) {
			// cityname week
			if (isToday) {
				setCityNameByTv(basicInfo, remoteViews, weekId);
			} else {
				remoteViews.setTextViewText(weekId,
						DateUtils.getWeekday(new Date(System.currentTimeMillis())));
			}
			if (!isToday) {
				Date futureDate = DateUtils.parseDateYYYYMMdd(futureDailyForecastInfo.getDate());
				// 周几
				remoteViews.setTextViewText(weekId, DateUtils.getWeekday(futureDate));
			}
			// weather
			setDailyWeatherIcon(remoteViews, weatherImgId, futureDailyForecastInfo);
			// temperature range
			if (LanguageUtils.isChinaContainsTWUser()) {
				settemRange(remoteViews, futureDailyForecastInfo, temRangeId);
			} else {
				setTemRangeEn(remoteViews, futureDailyForecastInfo, temRangeId);
			}
		}

	}

	/**
	 * Same steps as the seven-argument version, with isAbbrEnWeek passed to both
	 * DateUtils.getWeekday calls.
	 */
	public void setDailyForeItem(RemoteViews remoteViews,
			DailyForecastInfo futureDailyForecastInfo,
			BasicInfo basicInfo, int weekId, int weatherImgId, int temRangeId,
			boolean isToday, boolean isAbbrEnWeek) {
		if (futureDailyForecastInfo != null && basicInfo != null) {
			// cityname week
			if (isToday) {
				setCityNameByTv(basicInfo, remoteViews, weekId);
			} else {
				remoteViews.setTextViewText(weekId,
						DateUtils.getWeekday(new Date(System.currentTimeMillis()), isAbbrEnWeek));
			}
			if (!isToday) {
				Date futureDate = DateUtils.parseDateYYYYMMdd(futureDailyForecastInfo.getDate());
				// 周几
				remoteViews.setTextViewText(weekId, DateUtils.getWeekday(futureDate, isAbbrEnWeek));
			}
			// weather
			setDailyWeatherIcon(remoteViews, weatherImgId, futureDailyForecastInfo);
			// temperature range
			if (LanguageUtils.isChinaContainsTWUser()) {
				settemRange(remoteViews, futureDailyForecastInfo, temRangeId);
			} else {
				setTemRangeEn(remoteViews, futureDailyForecastInfo, temRangeId);
			}
		}

	}

	/**
	 * Request code 101 is used only when remoteViews is the very view_42 object (a reference
	 * comparison) and 102 otherwise, so the 4x2 and 5x2 widgets hold separate broadcast
	 * PendingIntents. FLAG_UPDATE_CURRENT replaces the WeatherInfo extra on each call, so a tap
	 * carries the latest data, and setPackage keeps the broadcast inside this app. With a null
	 * weatherInfo no click handler is set.
	 */
	public void playVoice(Context context, ComponentName provider, WeatherInfo weatherInfo,
			RemoteViews remoteViews, int layoutId) {
		int code;
		if (remoteViews == view_42) {
			code = 101;
		} else {
			code = 102;
		}
		if (weatherInfo != null) {
			Intent intent = new Intent();
			intent.setAction("com.lu.weather.widget.voice");
			intent.putExtra("WeatherInfo", weatherInfo);
			intent.setPackage(context.getPackageName());
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// 响应点击事件
			remoteViews.setOnClickPendingIntent(layoutId, pendingIntent);
		}
	}

	/**
	 * Switches the speaker icon to its playing image on the enabled 4x2 and 5x2 widgets and pushes
	 * each; setVoiceCloseState restores the idle image the same way.
	 */
	public void setVoicePlayingState() {
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x2", false)) {
			view_42.setImageViewResource(R.id.iv_voice, R.drawable.widget_voice_playing);
			mWidgetManager.updateAppWidget(provider_42, view_42);
		}
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x2", false)) {
			view_52.setImageViewResource(R.id.iv_voice, R.drawable.widget_voice_playing);
			mWidgetManager.updateAppWidget(provider_52, view_52);
		}
	}

	public void setVoiceCloseState() {
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_4x2", false)) {
			view_42.setImageViewResource(R.id.iv_voice, R.drawable.widget_voice);
			mWidgetManager.updateAppWidget(provider_42, view_42);
		}
		if (SharedPreferenceUtils.getBoolean(mContext,
				"widget_5x2", false)) {
			view_52.setImageViewResource(R.id.iv_voice, R.drawable.widget_voice);
			mWidgetManager.updateAppWidget(provider_52, view_52);
		}
	}

	public void showMainView(WeatherInfo weatherInfo, RemoteViews remoteViews, int loadingViewId,
			int mainViewId) {
		// Loading view is hidden before the main view is shown, and the change takes effect only
		// with the caller's next updateAppWidget.
		remoteViews.setViewVisibility(loadingViewId, View.GONE);
		remoteViews.setViewVisibility(mainViewId, View.VISIBLE);
	}

	/**
	 * The location icon shows only when the default city entry in Utils.getCityList() is the
	 * literal "Location"; defaultCityIndex must be a valid index into that list.
	 */
	public void isShowLocationIcon(RemoteViews remoteViews, int viewId) {
		if ("Location".equals(Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex))) {
			remoteViews.setViewVisibility(viewId, View.VISIBLE);
		} else {
			remoteViews.setViewVisibility(viewId, View.GONE);
		}
	}

	/**
	 * When the "cityListLocal" entry in the "pref" file is missing or empty, hides both the
	 * loading and main views and shows the city-selection view. The change is only recorded;
	 * nothing is pushed here.
	 */
	public void showSelectCity(RemoteViews remoteViews, int loadingViewId, int mainViewId,
			int selectCityid) {
		SharedPreferences pref = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		String isFakeCitiList = pref.getString("cityListLocal", null);
		if (isFakeCitiList == null || isFakeCitiList.isEmpty()) {
			remoteViews.setViewVisibility(loadingViewId, View.GONE);
			remoteViews.setViewVisibility(mainViewId, View.GONE);
			remoteViews.setViewVisibility(selectCityid, View.VISIBLE);
		}
	}

	/**
	 * setViewPadding exists only from API 16, hence the version check and the lint suppression;
	 * older devices keep the layout's own padding. One manufacturer name gets zero padding, and
	 * any other gets 20dp left and right converted to pixels.
	 */
	@SuppressLint("NewApi")
	private void setRootViewPadding(RemoteViews remoteViews, int mainViewId) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			if (TextUtils.equals("xiaomi", DeviceUtil.getMobileFactureName())) {
				remoteViews.setViewPadding(mainViewId, 0, 0, 0, 0);
			} else {
				remoteViews.setViewPadding(mainViewId, DeviceUtil.dip2px(mContext, 20), 0, DeviceUtil.dip2px(mContext, 20), 0);
			}
		}
	}

	/**
	 * Opens AddCityActivity on tap; request code 102 does not clash with the 102 in playVoice
	 * because this is an activity PendingIntent and that one is a broadcast.
	 */
	public void toAddCity(Context context, RemoteViews remoteViews, int layoutId) {
		// 创建点击intent
		Intent intent = new Intent(context, AddCityActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 102, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 响应点击事件
		remoteViews.setOnClickPendingIntent(layoutId, pendingIntent);
	}
}
