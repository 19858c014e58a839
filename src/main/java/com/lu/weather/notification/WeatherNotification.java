/*
 * Builds and keeps up to date an ongoing status-bar notification that shows current weather,
 * today's temperature range, air quality and a three-day forecast. create fills a static
 * RemoteViews from a WeatherInfo through initRemoteViews and wraps it in a Notification. It hands
 * that notification to UpdateWeatherService under id 10001, then applies text colour and forecast
 * visibility. The three static fields are shared state. showFutureWeatherChanged and
 * updateTextColor edit remoteViews and re-post mNotification under the same id, so they do nothing
 * before create has run or after cancel has cleared remoteViews.
 */
package com.lu.weather.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.service.UpdateWeatherService;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.InitUtils;
import app.recommend.download.NotificationTextColor;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

import java.util.Date;

/**
 * Static-only holder, so at most one weather notification's views and Notification are tracked at
 * a time.
 */
public class WeatherNotification {
	/**
	 * Obtained in create and reused by the re-posting methods, which rely on create having run
	 * first.
	 */
	private static NotificationManager mNotificationManager;
	/**
	 * Null before create and after cancel; the other methods use it as the "notification is
	 * active" flag.
	 */
	private static RemoteViews remoteViews;
	private static Notification mNotification;

	/**
	 * Any exception is printed and swallowed, so a failure leaves nothing posted, while the static
	 * fields may already hold partly built objects.
	 */
	@SuppressLint("NewApi")
	public static void create(Context context, WeatherInfo weatherInfo) {
		try {
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

			// The Chinese/Taiwan layout and the English layout must both contain every view id set
			// below, because both are filled through the same calls.
			if (Utils.isChinaContainsTWUser()) {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification);
			} else {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_en);
			}

			// bg
			boolean isDarkTheme = NotificationTextColor.isDarkTheme(context);
			// This view id comes from another module's R class; the same id receives the click
			// handler below, so the whole layout is the tap target.
			remoteViews.setInt(com.lu.news.R.id.notificationLayout, "setBackgroundColor",
					isDarkTheme?Color.parseColor("#000000"):Color.parseColor("#ECF3F4"));

			// Fills text and images before the views are attached to the builder; it can return
			// early, leaving some views with their layout defaults.
			initRemoteViews(context, weatherInfo);

			// contentIntent
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.setClass(context, StartActivity.class);
			// The extra lets StartActivity tell a launch from this notification apart from a
			// normal launcher start.
			intent.putExtra("IsFromWeatherNotifi", true);
			intent.setPackage(context.getPackageName());
			// FLAG_UPDATE_CURRENT with the fixed request code 105 reuses any existing
			// PendingIntent and replaces its extras, so repeated calls to create do not stack
			// intents.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 105, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(com.lu.news.R.id.notificationLayout, pendingIntent);

			// The icon map is built lazily on first use.
			if (AppConstant.StaticVariable.weatherNotificationImageIdMap == null) {
				InitUtils.initWeatherNotificationImageId();
			}
			NowInfo nowInfo = weatherInfo.getNowInfo();
			// The small-icon key is the weather code by day and the code plus "night" at night,
			// e.g. code "100" gives "100night"; the large image in initRemoteViews uses a
			// different key form.
			mBuilder.setContent(remoteViews).setTicker(nowInfo.getTmp() + "℃")
					.setSmallIcon(AppConstant.StaticVariable.weatherNotificationImageIdMap.get(
							DateUtils.isDay(weatherInfo)?nowInfo.getCode():nowInfo.getCode()+"night"))
					.setWhen(System.currentTimeMillis())
					.setPriority(Notification.PRIORITY_MAX) ;

			mNotification = mBuilder.build();
			mNotification.contentIntent = pendingIntent;
			// Below Honeycomb the content intent is swapped for one wrapping an empty Intent, so
			// taps are handled only through the layout's own click PendingIntent.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
				Intent nullIntent = new Intent();
				PendingIntent nullPendingIntent = PendingIntent.getActivity(context, 0, nullIntent, 0);
				mNotification.contentIntent = nullPendingIntent;
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				// Reusing the same RemoteViews as the expanded view lets the forecast row show
				// when the notification is expanded.
				mNotification.bigContentView = remoteViews;
			}

			// Plain assignment replaces any flags the builder set, making the notification ongoing
			// and not removable by the user.
			mNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
			// The service owns posting under id 10001; the two calls after it change the views and
			// notify again under that id.
			UpdateWeatherService.startUtils(context, 10001, mNotification);
			updateTextColor(context);
			showFutureWeatherChanged(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null until create has succeeded at least once.
	 */
	public static Notification getWeatherNotifi(){
		return mNotification;
	}

	  public static void showFutureWeatherChanged(Context mContext) {
		if(remoteViews == null){
			return;
		}
	    boolean isShow = Utils.getFutureWeather(mContext);
	    // The forecast row is shown only on Jelly Bean and later, where the expanded view exists,
	    // and only when the user setting asks for it.
	    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && isShow) {
	      remoteViews.setViewVisibility(R.id.forecastLayout, View.VISIBLE);
	    } else {
	      remoteViews.setViewVisibility(R.id.forecastLayout, View.GONE);
	    }
	    // Notifying with the same id 10001 updates the existing notification in place instead of
	    // adding a second one.
	    mNotificationManager.notify(10001, mNotification);
	  }

	  public static void updateTextColor(Context mContext) {
		  // RemoteViews cannot be walked, so a throwaway copy of the same layout is inflated only
		  // to find which views carry the "target" tag. On a dark theme the colour falls back to
		  // white, otherwise to a fixed grey, before Utils.getNotifColor is applied.
		  updateTextColor(mContext, (ViewGroup) View.inflate(mContext, Utils.isChinaContainsTWUser()?
				  R.layout.weather_notification:R.layout.weather_notification_en, null),
				  Utils.getNotifColor(mContext, NotificationTextColor.isDarkTheme(mContext)?
						  Color.WHITE : Color.parseColor("#222222")));
	  }

	  /**
	   * Walks the inflated tree depth-first and recolours matching leaves in remoteViews by id.
	   * Every recursive call also re-posts, so a layout with two nested groups notifies three
	   * times.
	   */
	  private static final void updateTextColor(Context mContext, ViewGroup subViewGroup, int textColor){
	    if (remoteViews == null) {
			return;
		}
	    for (int i = 0, n = subViewGroup.getChildCount(); i < n; i++) {
	      View view = subViewGroup.getChildAt(i);
	      if (view instanceof ViewGroup) {
	        updateTextColor(mContext, (ViewGroup)view, textColor);
	      } else {
	        String tag = (String)view.getTag();
	        // Views without an id (-1) are skipped because RemoteViews can only address views by
	        // id.
	        if (("target".equals(tag)) && (view.getId() != -1)) {
	          remoteViews.setTextColor(view.getId(), textColor);
	        }
	      }
	    }
	    mNotificationManager.notify(10001, mNotification);
	  }

	  public static void cancel(Context context) {
		  try{
			  // Uses the same id 10001 and Notification the service was started with; clearing
			  // remoteViews afterwards turns the colour and visibility updates into no-ops.
			  UpdateWeatherService.stopUtils(context, 10001, mNotification);
			  remoteViews = null;
		  } catch(Exception e){
			  e.printStackTrace();
		  }
	  }

	  @TargetApi(16)
	  private static void initRemoteViews(Context context,  WeatherInfo weatherInfo) {
		  if(weatherInfo == null){
			  return;
		  }
		  NowInfo nowInfo  = weatherInfo.getNowInfo();
		  BasicInfo basicInfo = weatherInfo.getBasicInfo();
		  AqiInfo aqiInfo = weatherInfo.getAqiInfo();
		  BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
		  if(nowInfo == null || basicInfo == null || dailyForecastInfoList == null){
			  return;
		  }
		  // Today's position is looked up rather than assumed to be index 0, and the forecast
		  // below is read relative to it.
		  int todayPos = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
		  DailyForecastInfo dailyForecastInfo = dailyForecastInfoList.get(todayPos);
		  if(dailyForecastInfo == null){
			  return;
		  }

		  // night images are keyed with a leading "1"
		  String weatherCodeKey = null;
		  if (DateUtils.isDay(weatherInfo)) {
			  weatherCodeKey = nowInfo.getCode();
		  } else {
			  weatherCodeKey = "1" + nowInfo.getCode();
		  }
		  boolean isDarkTheme = NotificationTextColor.isDarkTheme(context);

		  // Only the light theme gets the background drawable and a 5dp padding converted to
		  // pixels; setViewPadding needs API 16, hence the extra version check.
		  if(!isDarkTheme && remoteViews != null) {
			  remoteViews.setInt(R.id.currentWeatherContainer, "setBackgroundResource", R.drawable.weather_bg_weather);
			  int padding = DeviceUtil.dip2px(context, 5f);
			  if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
				  remoteViews.setViewPadding(R.id.currentWeatherImg, padding, padding, padding, padding);
			  }
		  }

		  if (AppConstant.StaticVariable.weatherImageIdMap == null) {
			  InitUtils.initWeatherImageId();
		  }

		  // Large image key, e.g. code "100" at night becomes "1100".
		  remoteViews.setImageViewResource(R.id.currentWeatherImg,
				  AppConstant.StaticVariable.weatherImageIdMap.get(weatherCodeKey));
		  String cityName = Utils.getCityNameByBasicInfo(context, basicInfo);
		  remoteViews.setTextViewText(R.id.currentCity, cityName);

		  // Built in Celsius, e.g. max 30 and min 22 give "30℃ / 22℃".
		  String minMaxTemp = dailyForecastInfo.getMax() + "℃ / "
				  + dailyForecastInfo.getMin() + "℃";
		  String weatherContent = Utils.getWeatherWord(context, nowInfo.getCode());
		  remoteViews.setTextViewText(R.id.currentWeatherWord, weatherContent);

		  // Chinese/Taiwan users always see Celsius and tv_symbol keeps its layout text. US users
		  // default to Fahrenheit, English users default to Celsius, and others get Celsius. The
		  // stored ISSHOWCTEM value overrides the default in the first two cases.
		  if (Utils.isChinaContainsTWUser()) {
			  remoteViews.setTextViewText(R.id.currentTemp, nowInfo.getTmp());
			  remoteViews.setTextViewText(R.id.currentTempRange, minMaxTemp);
		  } else {
			  if (Utils.isUSAUser()){
				  remoteViews.setTextViewText(R.id.currentTemp,
						  Utils.c2F(nowInfo.getTmp()));
				  remoteViews.setTextViewText(R.id.tv_symbol,"°F");
				  remoteViews.setTextViewText(R.id.currentTempRange,
						  Utils.c2F(dailyForecastInfo.getMax()) + "°F"
								  +"/"+Utils.c2F(dailyForecastInfo.getMin()) + "°F");
				  // For US users the Celsius setting defaults to false, so Fahrenheit is written
				  // first and overwritten only if the user chose Celsius.
				  boolean isShowC = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
						  AppConstant.StaticVariable.ISSHOWCTEM, false);
				  if(isShowC){
					  remoteViews.setTextViewText(R.id.currentTemp, nowInfo.getTmp());
					  remoteViews.setTextViewText(R.id.tv_symbol,"℃");
					  remoteViews.setTextViewText(R.id.currentTempRange, minMaxTemp);
				  }
			  }else if (Utils.isEnUser()) {
				  // For English users the same setting defaults to true.
				  boolean isShowC = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
						  AppConstant.StaticVariable.ISSHOWCTEM, true);
				  if (isShowC) {
					  remoteViews.setTextViewText(R.id.currentTemp, nowInfo.getTmp());
					  remoteViews.setTextViewText(R.id.tv_symbol, "℃");
					  remoteViews.setTextViewText(R.id.currentTempRange, minMaxTemp);
				  } else {
					  remoteViews.setTextViewText(R.id.currentTemp,
							  Utils.c2F(nowInfo.getTmp()));
					  remoteViews.setTextViewText(R.id.tv_symbol, "°F");
					  remoteViews.setTextViewText(R.id.currentTempRange,
							  Utils.c2F(dailyForecastInfo.getMax()) + "°F"
									  +"/"+Utils.c2F(dailyForecastInfo.getMin()) + "°F");
				  }

			  } else {
				  remoteViews.setTextViewText(R.id.currentTemp, nowInfo.getTmp());
				  remoteViews.setTextViewText(R.id.tv_symbol,"℃");
				  remoteViews.setTextViewText(R.id.currentTempRange, minMaxTemp);
			  }
		  }

		  if (basicInfo != null) {
			  Date updateDate = null;
			  // A refresh time of 0 means no local refresh was recorded, so the time is parsed
			  // from the location string in basicInfo instead.
			  if (weatherInfo.getRefreshTime() == 0) {
				  updateDate = DateUtils.parseDateYYYYMMDDHHmm(basicInfo.getLoc());
			  } else {
				  updateDate = new Date(weatherInfo.getRefreshTime());
			  }

			  String updateTime = null;
			  if (DateUtils.isTodaySystemTimer(updateDate)) {
				  // "Just released" shows only within 5 seconds of the stored refresh, e.g. 2 s
				  // ago; 10 minutes ago shows the HH:mm time plus the release label. With a
				  // refresh time of 0 the difference is huge, so that label never appears.
				  if (System.currentTimeMillis() - weatherInfo.getRefreshTime() < 5 * 1000) {
					  updateTime = " " + context.getString(R.string.just_release);
				  } else {
					  updateTime = " " + DateUtils.formatDateHHmm(updateDate) + " "
							  + context.getString(R.string.current_release);
				  }
			  } else {
				  // Any update date that is not today gets the "yesterday" prefix, however old it
				  // is.
				  updateTime = " " + context.getString(R.string.yesterday)
						  + DateUtils.formatDateHHmm(updateDate) + " "
						  + context.getString(R.string.current_release);
			  }

			  // tv_city gets the raw city from basicInfo, while currentCity above gets the name
			  // resolved by Utils.
			  remoteViews.setTextViewText(R.id.tv_city, basicInfo.getCity());
			  remoteViews.setTextViewText(R.id.currentPublishTime, updateTime);
			  remoteViews.setViewVisibility(R.id.currentPublishTime, View.VISIBLE);
		  } else {
			  remoteViews.setViewVisibility(R.id.currentPublishTime, View.GONE);
		  }

		  if (Utils.isChinaContainsTWUser() && aqiInfo != null) {
			  String qVal = aqiInfo.getAqi();
			  // A non-numeric AQI throws NumberFormatException, which propagates to create's catch
			  // and aborts posting.
			  int qValue = Integer.parseInt(qVal);
			  // Bands: up to 50, 51–100, 101–150, 151–200, 201–300, then above 300; e.g. 120 picks
			  // weather_notif_qingdu.
			  if (qValue <= 50) {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_you);
			  } else if (qValue <= 100) {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_liang);
			  } else if (qValue <= 150) {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_qingdu);
			  } else if (qValue <= 200) {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_zhongdu);
			  } else if (qValue <= 300) {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_heavy);
			  } else {
				  remoteViews.setImageViewResource(R.id.currentAqiImg, R.drawable.weather_notif_yanzhong);
			  }

			  // Shows the localized AQI label followed by the raw value, e.g. the label plus "
			  // 120".
			  remoteViews.setTextViewText(R.id.tv_aqi,  AqiUtils.getAqiString(context, qValue)
					  + " " + qVal);
			  remoteViews.setInt(R.id.tv_aqi, "setBackgroundResource", AqiUtils.getViewDrawable(qValue));
			  remoteViews.setViewVisibility(R.id.tv_aqi, View.VISIBLE);
			  remoteViews.setViewVisibility(R.id.currentAqiImg, View.VISIBLE);
		  } else {
			  remoteViews.setViewVisibility(R.id.currentAqiImg, View.GONE);
			  remoteViews.setViewVisibility(R.id.tv_aqi, View.GONE);
		  }

		  // Three days after today are needed; e.g. with 5 entries, todayPos 1 passes (4 < 5) but
		  // todayPos 2 returns (5 ≥ 5), leaving the forecast views unchanged.
		  if (todayPos + 3 >= dailyForecastInfoList.size() || dailyForecastInfoList.get(todayPos + 1) == null
				  || dailyForecastInfoList.get(todayPos + 2) == null || dailyForecastInfoList.get(todayPos + 3) == null) {
			  return;
		  }
		  // Forecast strings use "℃/" without spaces, unlike today's range.
		  DailyForecastInfo forcastDailyForecastInfo = dailyForecastInfoList.get(todayPos + 1);
		  String forcastMinMax = forcastDailyForecastInfo.getMax() + "℃/"
				  + forcastDailyForecastInfo.getMin() + "℃";
		  remoteViews.setTextViewText(R.id.forecastTempRange, forcastMinMax);

		  String dateStr = forcastDailyForecastInfo.getDate();
		  Date tmpDate = DateUtils.parseDateYYYYMMdd(dateStr);
		  String weeakDay = DateUtils.getWeekday(tmpDate);
		  remoteViews.setTextViewText(R.id.forecastWeekday, weeakDay);

		  // Forecast icons are looked up by getCode_n as is, without the night prefix used for the
		  // current image.
		  remoteViews.setImageViewResource(R.id.forecastWeatherImg,
				  AppConstant.StaticVariable.weatherImageIdMap.get(forcastDailyForecastInfo.getCode_n()));

		  DailyForecastInfo forcastDailyForecastInfo2 = dailyForecastInfoList.get(todayPos + 2);
		  String forcastMinMax2 = forcastDailyForecastInfo2.getMax() + "℃/"
				  + forcastDailyForecastInfo2.getMin() + "℃";
		  remoteViews.setTextViewText(R.id.forecastTempRange2, forcastMinMax2);

		  String dateStr2 = forcastDailyForecastInfo2.getDate();
		  Date tmpDate2 = DateUtils.parseDateYYYYMMdd(dateStr2);
		  String weeakDay2 = DateUtils.getWeekday(tmpDate2);
		  remoteViews.setTextViewText(R.id.forecastWeekday2, weeakDay2);

		  remoteViews.setImageViewResource(R.id.forecastWeatherImg2,
				  AppConstant.StaticVariable.weatherImageIdMap.get(forcastDailyForecastInfo2.getCode_n()));

		  DailyForecastInfo forcastDailyForecastInfo3 = dailyForecastInfoList.get(todayPos + 3);
		  String forcastMinMax3 = forcastDailyForecastInfo3.getMax() + "℃/"
				  + forcastDailyForecastInfo3.getMin() + "℃";
		  remoteViews.setTextViewText(R.id.forecastTempRange3, forcastMinMax3);

		  String dateStr3 = forcastDailyForecastInfo3.getDate();
		  Date tmpDate3 = DateUtils.parseDateYYYYMMdd(dateStr3);
		  String weeakDay3 = DateUtils.getWeekday(tmpDate3);
		  remoteViews.setTextViewText(R.id.forecastWeekday3, weeakDay3);

		  remoteViews.setImageViewResource(R.id.forecastWeatherImg3,
				  AppConstant.StaticVariable.weatherImageIdMap.get(forcastDailyForecastInfo3.getCode_n()));

		  // Only US users see Fahrenheit in the forecast unless they chose Celsius; English users
		  // who chose Fahrenheit still see Celsius here.
		  if (Utils.isUSAUser()){
			  remoteViews.setTextViewText(R.id.forecastTempRange,
					  Utils.c2F(forcastDailyForecastInfo.getMax()) + "°F"
					  +"/"+Utils.c2F(forcastDailyForecastInfo.getMin()) + "°F");
			  remoteViews.setTextViewText(R.id.forecastTempRange2,
					  Utils.c2F(forcastDailyForecastInfo2.getMax()) + "°F"
							  +"/"+Utils.c2F(forcastDailyForecastInfo2.getMin()) + "°F");
			  remoteViews.setTextViewText(R.id.forecastTempRange3,
					  Utils.c2F(forcastDailyForecastInfo3.getMax()) + "°F"
							  +"/"+Utils.c2F(forcastDailyForecastInfo3.getMin()) + "°F");

			  boolean isShowC = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
					  AppConstant.StaticVariable.ISSHOWCTEM, false);
			  if(isShowC){
				  remoteViews.setTextViewText(R.id.forecastTempRange, forcastMinMax);
				  remoteViews.setTextViewText(R.id.forecastTempRange2, forcastMinMax2);
				  remoteViews.setTextViewText(R.id.forecastTempRange3, forcastMinMax3);
			  }
		  }else {
			  remoteViews.setTextViewText(R.id.forecastTempRange, forcastMinMax);
			  remoteViews.setTextViewText(R.id.forecastTempRange2, forcastMinMax2);
			  remoteViews.setTextViewText(R.id.forecastTempRange3, forcastMinMax3);
		  }
	  }
}
