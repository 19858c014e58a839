/*
 * Shows one city's weather on a scrolling page: the current temperature and condition, a
 * today/tomorrow summary, an hourly view, a daily pillar chart, a forecast list, spinning wind
 * icons and alarm banners. onCreateView inflates the layout once, caches rootView and the views it
 * needs, then calls onWeatherLoaded, which fills every section from the inherited weatherInfo.
 * checkCityChanged swaps in fresh data from WeatherUtils' cached map when the city at this
 * position differs, and it runs on show and resume. onCreate registers a receiver and binds a
 * voice service only in Chinese or English locales, and onDestroy undoes both. A scroll listener
 * fades the status bar, drives the matte overlay and toggles a scroll-to-top button.
 */
package com.lu.ashionweather.fragment.weather;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.MultDayWeatherEnActivity;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.weather.service.VoicePlayService;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.MatteMainLayout;
import com.lu.ashionweather.view.twentyfourweather.TwentyFourWeatherView;
import com.lu.ashionweather.view.weathercur.view.WeatherPillarLayout;
import com.lu.enums.WifiConnStatus;
import com.lu.view.pullRefresh.PullToRefreshScrollView;

import java.util.Date;

import androidx.lifecycle.Observer;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;
import app.util.DeviceUtils;
import app.util.IntParser;
import app.util.LocaleUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import app.config.AppState;
import m.p.g.lifeindex.CurrentWeatherBinder;
import m.p.g.lifeindex.ForecastViewBuilder;
import m.p.g.notify.NotificationCanceler;
import app.speech.tts.TtsManager;
import app.weather.ui.AlarmHelper;
import app.weather.ui.DateUtils;
import app.weather.ui.FontManager;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WeatherFragmentEn extends AbsWeatherFragment{
  /**
   * Hidden as soon as it is found in onCreateView.
   */
  public LinearLayout extraLayout;
  /**
   * Its on-screen y position, not the scroll offset, drives the status bar fade in
   * setScrollListener.
   */
  public LinearLayout scrollContent;
  /**
   * Play/pause button for voice playback; handed to the voice service on connect, re-skinned by
   * updateWeatherIcon, and hidden outside Chinese and English locales.
   */
  public ImageView weatherIcon;

  public TextView tempText;
  public TextView tempUnitText;
  public TextView conditionText;
  /**
   * Set in onWeatherLoaded to the entries at dayIndex and dayIndex+1 of the untrimmed daily list.
   */
  public DailyForecastInfo todayForecast;
  public DailyForecastInfo tomorrowForecast;

  public ViewFlipper alarmFlipper;
  public ImageView alarmIcon;

  public WeatherPillarLayout pillarLayout;
  public TwentyFourWeatherView twentyFourView;
  /**
   * Filled from weatherInfo on every load; each entry becomes one page of alarmFlipper.
   */
  public BaseArrayList<AlarmsInfo> alarmList;

  public RelativeLayout todayLayout;
  public RelativeLayout tomorrowLayout;

  /**
   * Created only on the first open (FIRST_OPEN_EN preference), otherwise null, so every use checks
   * for null; it receives the scroll y on each scroll.
   */
  public MatteMainLayout matteLayout;
  /**
   * Index of today in the daily list; also passed to the pillar chart and to
   * MultDayWeatherEnActivity. It keeps its previous value (0 at first) when the header branch is
   * skipped.
   */
  public int dayIndex;
  public View scrollTopButton;
  public View forecastView;
  public View headerView;
  //voice
  public VoicePlayService.VoiceBinder voiceService;
  public TtsManager themeManager = TtsManager.getInstance();
  /**
   * Only ever set to true, by checkCityChanged; from then on every onResume marks the data stale.
   */
  public boolean cityChanged ;
  //是否注册广播(是否为中文和英文环境)
  public boolean receiverRegistered = false;

  /**
   * On connect, casts the binder and gives it weatherIcon so playback can update that button;
   * disconnect does nothing and leaves voiceService as it was.
   */
  public ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      voiceService = (VoicePlayService.VoiceBinder) iBinder;
      voiceService.voice(weatherIcon);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
  };

  /**
   * Stops voice playback when Home is pressed (ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey")
   * or the screen turns off, but only outside the Chinese locale. Other registered actions match
   * neither branch and do nothing here.
   */
  public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = intent.getStringExtra("reason");
        if (reason != null && reason.equals("homekey")
            && !LocaleUtils.isChinese()
            ) {
          if (voiceService  != null) {
            voiceService.stop();
          }
          // Lets the settings store redraw its play icons after playback stops; it may be null,
          // hence the check.
          if(AppState.settingsStore !=null)
            AppState.settingsStore.refreshPlayIcons();
        }
      } else if (Intent.ACTION_SCREEN_OFF.equals(action)
          && !LocaleUtils.isChinese()
          ) {
        if (voiceService  != null) {
          voiceService.stop();
        }
        if(AppState.settingsStore !=null)
          AppState.settingsStore.refreshPlayIcons();
      }
    }
  };

  @Override
  public void setContentVisible(boolean flag) {
  }

  /**
   * Shows the offline banner with the no-internet text only when both flags are false; any other
   * combination hides it and restores the refresh hint.
   */
  @Override
  public void onUserVisibilityChanged(boolean isUserVisible, boolean isOnCreate) {
    //offlineView
    if(!isUserVisible &&!isOnCreate){
      ViewUtils.setVisibilityIfChanged(offlineView , View.VISIBLE);
      if(hintView!=null){
        hintView.setText(R.string.nointernet);
      }
    }else {
      ViewUtils.setVisibilityIfChanged(offlineView , View.GONE);
      if(hintView!=null){
        hintView.setText(R.string.refresh_loc);
      }
    }
  }

  /**
   * Routes each Wi-Fi state to its own handler; other values are ignored.
   */
  @Override
  public void onWifiStatusChanged(WifiConnStatus status) {
    switch (status){
      case WifiConned:
        onWifiConnected();
        break;
      case WifiConnecting:
        onWifiConnecting();
        break;
      case WifiDisconned:
        onWifiDisconnected();
        break;
      case WifiDisconnecting:
        onWifiDisconnecting();
        break;
      default:
        break;
    }
  }

  @Override
  public void onFragmentHide() {
    super.onFragmentHide();
  }

  /**
   * Passes the new screen size to the pillar chart before rebuilding its items, then reapplies its
   * scaled height.
   */
  @Override
  public void onLayoutChanged() {
    super.onLayoutChanged();
    if (pillarLayout != null) {
      pillarLayout.setSize(screenWidth, screenHeight, screenRatio);
      pillarLayout.refreshItems();
      adjustPillarHeight();
    }
  }

  @Override
  public void onFragmentShow() {
    // Picks up a city swap that happened while hidden, then syncs the play/pause icon with the TTS
    // state.
    super.onFragmentShow();
    checkCityChanged();
    updateWeatherIcon();
  }

  /**
   * Rebuilds every section from weatherInfo. refresh is true when the caller is itself an update;
   * only false calls may trigger refreshIfStale. Any exception is printed and stops the rest of
   * the update.
   */
  @Override
  public void onWeatherLoaded(boolean refresh) {
    try {
      rootView.findViewById(R.id.now_temp_header);
      TextView updateTxt = (TextView) rootView.findViewById(R.id.timearea);
      // With no data the main block is hidden, and a stale check runs only if the page is visible.
      if (weatherInfo == null) {
        rootView.findViewById(R.id.layout_heity).setVisibility(View.INVISIBLE);
        if (getUserVisibleHint() && !refresh) {
          this.refreshIfStale();
        }
        return;
      }
      BasicInfo basicInfo = weatherInfo.getBasicInfo();
      Date d = null;
      // A refresh time of 0 means none was stored, so the time is parsed from the location's basic
      // info instead.
      if (weatherInfo.getRefreshTime() == 0) {
        d = DateUtils.parseDateTime(basicInfo.getLoc());
      } else {
        d = new Date(weatherInfo.getRefreshTime());
      }
      // The pull label shows hour:minute for a refresh today, otherwise month, day and time.
      if (DateUtils.isTodayAsNow(d)) {
        pullRefreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.refresh_at) + " " + DateUtils.formatHourMinute24(d));
      } else {
        pullRefreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.refresh_at) + " " + DateUtils.formatMonthDayTime(d));
      }
      //now weather info
      NowInfo nowInfo = weatherInfo.getNowInfo();
      // These fields must be set before updateNowTemp, which writes into them.
      tempText = (TextView) rootView.findViewById(R.id.temp);
      conditionText = (TextView) rootView.findViewById(R.id.condition);
      tempUnitText = (TextView) rootView.findViewById(R.id.rightdegree);
      FontManager.getInstance().applyNumberFont(tempText);
      FontManager.getInstance().applyNumberFont(tempUnitText);
      updateNowTemp();
      //daily forecast info
      BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
      // Keeps at most the first 8 days for the pillar chart and forecast list; a 10-entry list
      // becomes entries 0 to 7. The header below still reads the full list.
      if(dailyForecastInfoList != null && dailyForecastInfoList.size()>8){
        BaseArrayList<DailyForecastInfo> list = new BaseArrayList<>();
        for(int i=0; i<8; i++){
          list.add(dailyForecastInfoList.get(i));
        }
        dailyForecastInfoList = list;
      }
      weatherIcon = (ImageView) rootView.findViewById(R.id.weatherIcon);
      if (!LocaleUtils.isChinese() && !LocaleUtils.isEnglish()) {
        weatherIcon.setVisibility(View.GONE);
      }
      // Passes the list position so the hourly view knows which city it shows.
      twentyFourView.setWeatherInfo(weatherInfo , getActivity() ,position);

      BaseArrayList<DailyForecastInfo> forecastInfoList = weatherInfo.getDailyForecastInfoList();
      TextView todayTimeText = (TextView) rootView.findViewById(R.id.today_time_text);
      TextView todayWeatherText = (TextView) rootView.findViewById(R.id.today_weather_text);
      TextView tomoTimeText = (TextView) rootView.findViewById(R.id.tom_time_text);
      TextView tomoWeatherText = (TextView) rootView.findViewById(R.id.tom_weather_text);
      ImageView todayWeatherImg = (ImageView) rootView.findViewById(R.id.iv_today);
      ImageView tomoWeatherImg = (ImageView) rootView.findViewById(R.id.iv_tomo);
      // The header needs more than 2 days. If dayIndex+1 is out of range, for example dayIndex 2
      // with 3 entries, get throws and the catch hides the header.
      if(forecastInfoList != null && forecastInfoList.size() > 2) {
        try {
          dayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
          todayForecast =  forecastInfoList.get(dayIndex);
          todayWeatherText.setText(WeatherUtils.getLocalizedString(MyApplication.getAppContext2(), todayForecast.getCode_d()));
          int d_res_id = AppState.hourlyCounterA.getIconRes(todayForecast.getCode_d());
          todayWeatherImg.setImageResource(d_res_id);

          tomorrowForecast = forecastInfoList.get(dayIndex+1);
          tomoWeatherText.setText(WeatherUtils.getLocalizedString(MyApplication.getAppContext2(), tomorrowForecast.getCode_d()));
          int n_res_id = AppState.hourlyCounterA.getIconRes(tomorrowForecast.getCode_d());
          tomoWeatherImg.setImageResource(n_res_id);

          // English locales use the Celsius preference, which defaults to on unless the locale is
          // US; when it is off, both max and min are converted to Fahrenheit. Other locales always
          // show Celsius.
          if(WeatherUtils.isEnglishLocale()){
            if(PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())){
              todayTimeText.setText(todayForecast.getMax() + "/" + todayForecast.getMin() + "℃");
              tomoTimeText.setText(tomorrowForecast.getMax() + "/" + tomorrowForecast.getMin() + "℃");
            }else{
              String temp_min = WeatherUtils.celsiusToFahrenheit(todayForecast.getMin());
              todayTimeText.setText(WeatherUtils.celsiusToFahrenheit(todayForecast.getMax()) + "/" +  temp_min + "℉");
              String temp_min2 = WeatherUtils.celsiusToFahrenheit(tomorrowForecast.getMin());
              tomoTimeText.setText(WeatherUtils.celsiusToFahrenheit(tomorrowForecast.getMax()) + "/" + temp_min2 +"℉");
            }
          }else {
            todayTimeText.setText(todayForecast.getMax() + "/" + todayForecast.getMin() + "℃");
            tomoTimeText.setText(tomorrowForecast.getMax() + "/" + tomorrowForecast.getMin() + "℃");
          }
          headerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          headerView.setVisibility(View.GONE);
        }
      }else {
        headerView.setVisibility(View.GONE);
      }
      //horizontal scroll daily weather
      adjustPillarHeight();
      pillarLayout.loadForecastAsync(dailyForecastInfoList, dayIndex);
      pillarLayout.setVisibility(View.VISIBLE);
      //daily weather forecast list
      if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 0) {
        // API 11 and up show the forecast view; older devices hide it and populate the old layout
        // with ForecastViewBuilder.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){ //3.0
          rootView.findViewById(R.id.forecast).setVisibility(View.VISIBLE);
          rootView.findViewById(R.id.oldforecast).setVisibility(View.GONE);
        }else{                                                      //2.3
          rootView.findViewById(R.id.forecast).setVisibility(View.GONE);
          rootView.findViewById(R.id.oldforecast).setVisibility(View.VISIBLE);
          new ForecastViewBuilder(MyApplication.getAppContext2(), dailyForecastInfoList, rootView, weatherInfo).populate();
        }
      }else {
        rootView.findViewById(R.id.forecast).setVisibility(View.GONE);
        rootView.findViewById(R.id.oldforecast).setVisibility(View.GONE);
      }
      // Both wind icons spin at a rate chosen from the current wind speed; a failure here is
      // logged so the other sections still render.
      try{
        ImageView windDirection1 = (ImageView) rootView.findViewById(R.id.windDirection1);
        ImageView windDirection2 = (ImageView) rootView.findViewById(R.id.windDirection2);
        this.startRotateAnimation(windDirection1, nowInfo.getSpd());
        this.startRotateAnimation(windDirection2, nowInfo.getSpd());
      }catch (Exception e){
        e.printStackTrace();
      }
      try{
        // Binds current details against today's entry in the trimmed list. The distance preference
        // defaults to on unless the locale is US.
        if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 0) {
          int index = WeatherUtils.getTodayForecastIndex(weatherInfo);
          CurrentWeatherBinder currentBinder = new CurrentWeatherBinder(MyApplication.getAppContext2(), rootView, nowInfo, dailyForecastInfoList.get(index),  PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowKmKey, !WeatherUtils.isUsLocale()));
          currentBinder.bind();
        }
      }catch (Exception e){
        e.printStackTrace();
      }
      //early warning
      alarmList =  weatherInfo.getAlarmsInfoList();
      // Old pages are cleared first so a reload does not stack duplicate alarms.
      alarmFlipper.removeAllViews();
      // Alarms show only when the first entry has text. Each entry becomes a white 14dp TextView,
      // and the flipper cycles only when there is more than one.
      if (alarmList!=null&&alarmList.get(0)!=null&&!TextUtils.isEmpty(alarmList.get(0).getTxt())) {
        for (int i = 0; i < alarmList.size(); i++) {
          TextView t = new TextView(getActivity());
          t.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
          t.setTextColor(Color.WHITE);
          t.setText(AlarmHelper.describeAlarm(this.getContext(),alarmList.get(i)));
          alarmFlipper.addView(t);
        }
        alarmFlipper.setVisibility(View.VISIBLE);
        alarmIcon.setVisibility(View.VISIBLE);
        if (alarmList.size() > 1) {
          alarmFlipper.startFlipping();
        }
      }else {
        alarmFlipper.setVisibility(View.GONE);
        alarmIcon.setVisibility(View.GONE);
      }
      // Reached only after every section is filled, so the block never shows half-built.
      rootView.findViewById(R.id.layout_heity).setVisibility(View.VISIBLE);
      if (getUserVisibleHint() && !refresh) {
        this.refreshIfStale();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Scales a fixed design height of 347 by the cached screen ratio and height. The pillar chart's
   * parent must be a LinearLayout, or the cast fails.
   */
  public final void adjustPillarHeight() {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pillarLayout.getLayoutParams();
    int totalHeight = 347;
    params.height = DeviceUtils.getCachedScaledPx(screenRatio,screenHeight ,totalHeight);
    pillarLayout.setLayoutParams(params);
  }

  /**
   * While TTS is playing, the icon is registered with the TTS manager and shows pause; otherwise
   * it shows play. It does nothing before onWeatherLoaded has found the icon.
   */
  public final void updateWeatherIcon() {
    if(weatherIcon == null)
      return;
    if(themeManager.isPlaying()){
      themeManager.addImageView(weatherIcon);
      weatherIcon.setBackgroundResource(R.drawable.ic_pause);
    }else {
      weatherIcon.setBackgroundResource(R.drawable.uplay);
    }
  }

  /**
   * Uses fadeRange = header height - title bar height. Once the content top is above -fadeRange,
   * alpha = (|top| - fadeRange) / fadeRange, capped at 1; with header 400 and title bar 100,
   * fadeRange is 300, a top of -450 gives 0.5 and -700 gives 1. The scroll-to-top button appears
   * once y passes 500px above forecastView's bottom. y/4, capped at 255, is stored in errorState
   * and sent to mainFragment: y=600 sends 150, y=2000 sends 255.
   */
  public final void setScrollListener() {
    pullRefreshView.setScrollViewListener(new ScrollViewListener() {
      @Override
      public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldX, int oldY) {
        int[] contentLocation = new int[2];
        scrollContent.getLocationOnScreen(contentLocation);
        if (contentLocation[1] < -(headerView.getHeight() - MyApplication.getAppContext2().getResources().getDimension(R.dimen.title_bar_height))) {
          if (mainFragment != null && mainFragment.statusBarView != null) {
            mainFragment.statusBarView.setBackgroundResource(R.color.monthholo_cdef);
            float fadeRange = headerView.getHeight() - MyApplication.getAppContext2().getResources().getDimension(R.dimen.title_bar_height);
            float alpha = (Math.abs(contentLocation[1])-fadeRange)/fadeRange;
            if(alpha>1)
              alpha = 1;
            mainFragment.statusBarView.setAlpha(alpha);
          }
        } else {
          if (mainFragment != null && mainFragment.statusBarView != null) {
            mainFragment.statusBarView.setBackgroundResource(R.drawable.banner_tile_bg);
          }
        }
        if(matteLayout !=null){
          matteLayout.onTick(y);
        }
        if(y>forecastView.getBottom()-500) {
          scrollTopButton.setVisibility(View.VISIBLE);
        }else
          scrollTopButton.setVisibility(View.GONE);
        System.out.println(y);
        int position = y /4;
        if(position>255){
          position = 255;
        }
        if(position >=0) {
          if (mainFragment != null) {
            errorState = position;
            mainFragment.notifyPosition(position);
          }
        }
      }
    });
  }

  /**
   * Compares the shown city with the cached map entry for the city at this position. On a mismatch
   * it scrolls to the top, clears isStale, swaps weatherInfo, updates the background type and
   * re-renders with refresh=true, so no stale check runs. Exceptions are swallowed silently, and a
   * null weatherInfo does nothing.
   */
  public final void checkCityChanged(){
    try {
      if (weatherInfo != null && !weatherInfo.getBasicInfo().getCity().equals(WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position)).getBasicInfo().getCity())) {
        scrollToTop();
        isStale =false;
        cityChanged = true;
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(position));
        WeatherType weatherType =  WeatherBackgrounds.getWeatherTypeAt(position);
        if(mainFragment!=null) mainFragment.updateWeatherType(weatherType,0);
        onWeatherLoaded(true);
      }
    }catch (Exception e){
    }
  }

  //draw rotated wind icon
  public final void startRotateAnimation(View view, String spd) {
    // An empty speed string leaves the view without animation; a null string throws to the
    // caller's catch.
    if(spd.length() <=0){
      return;
    }
    // 3000 ms per turn is kept only if parsing throws.
    long speedValue = 3000;
    try {
      int rotationSpeed = IntParser.parseIntOrZero(spd);
      // Higher speed gives a shorter period: "15" lands in the <=19 band for 9000 ms per turn, and
      // "80" falls to the last branch for 400 ms. A value that parses to 1 or less gets 60000 ms.
      if(rotationSpeed <= 1){
        speedValue = 60000;
      }else if(rotationSpeed <= 5){
        speedValue = 30000;
      }else if(rotationSpeed <= 11){
        speedValue = 20000;
      } else if(rotationSpeed <= 19){
        speedValue = 9000;
      } else if(rotationSpeed <= 28){
        speedValue = 4500;
      } else if(rotationSpeed <= 38){
        speedValue = 2500;
      } else if(rotationSpeed <= 49){
        speedValue = 1500;
      } else if(rotationSpeed <= 61){
        speedValue = 1000;
      } else if(rotationSpeed <= 74){
        speedValue = 500;
      } else {
        speedValue = 400;
      }
    } catch (Exception e) {
      speedValue = 3000;
    }
    // A full turn about the view's center, repeated forever at constant speed.
    RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(speedValue);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    view.startAnimation(rotateAnimation);
  }

  /**
   * In English locales the temperature is converted to Fahrenheit, falling back to the feels-like
   * value, then "N/A" (with the unit text left as it was) if both convert to null. If the Celsius
   * preference is on, that text is overwritten with raw Celsius. Other locales show the raw value
   * and leave the unit text as it was. Needs tempText, tempUnitText and conditionText from
   * onWeatherLoaded.
   */
  public final void updateNowTemp() {
    if (weatherInfo == null || rootView == null) {
      return;
    }
    NowInfo nowInfo = weatherInfo.getNowInfo();
    View layoutHeity = rootView.findViewById(R.id.now_temp_header);
    if (nowInfo != null) {
      if (WeatherUtils.isEnglishLocale()) {
        String tmp_f = WeatherUtils.celsiusToFahrenheit(nowInfo.getTmp());
        if (tmp_f == null) {
          String fl_f = WeatherUtils.celsiusToFahrenheit(nowInfo.getFl());
          if (fl_f == null) {
            tempText.setText("N/A");
          } else {
            tempText.setText(fl_f);
            tempUnitText.setText("℉");
          }
        } else {
          tempText.setText(tmp_f);
          tempUnitText.setText("℉");
        }
        // The preference defaults to Celsius except in the US locale, matching the daily summary.
        if(PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())){
          tempText.setText(nowInfo.getTmp());
          tempUnitText.setText("℃");
        }
      } else {
        tempText.setText(nowInfo.getTmp());
      }
      conditionText.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(),true));
      layoutHeity.setVisibility(View.VISIBLE);
    } else {
      // Without current data the header stays laid out but invisible.
      layoutHeity.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The banner clears only on Wi-Fi with no mobile data; with mobile data on, banner state is left
   * to the other handlers.
   */
  public void onWifiConnected() {
    NetworkUtils networkUtils = new NetworkUtils(getActivity());
    if (!networkUtils.isMobileConnected() && networkUtils.isWifiConnected()) {
      if(hintView!=null){
        hintView.setText(R.string.refresh_loc);
      }
      ViewUtils.setVisibilityIfChanged(offlineView, View.GONE);
    }
  }

  /**
   * The Wi-Fi handlers that show the banner act only when there is no mobile data to fall back on.
   */
  public void onWifiConnecting() {
    NetworkUtils networkUtils = new NetworkUtils(getActivity());
    if (!networkUtils.isMobileConnected()) {
      ViewUtils.setVisibilityIfChanged(offlineView, View.VISIBLE);
      if(hintView!=null){
        hintView.setText(R.string.wifiing);
      }
    }
  }

  /**
   * Same rule as connecting, with the no-internet text.
   */
  public void onWifiDisconnected() {
    NetworkUtils networkUtils = new NetworkUtils(getActivity());
    if (!networkUtils.isMobileConnected()) {
      ViewUtils.setVisibilityIfChanged(offlineView, View.VISIBLE);
      if(hintView!=null){
        hintView.setText(R.string.nointernet);
      }
    }
  }

  /**
   * Treated like a full disconnect for the banner.
   */
  public void onWifiDisconnecting() {
    NetworkUtils networkUtils = new NetworkUtils(getActivity());
    if (!networkUtils.isMobileConnected()) {
      ViewUtils.setVisibilityIfChanged(offlineView, View.VISIBLE);
      if(hintView!=null){
        hintView.setText(R.string.nointernet);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Other locales get neither the receiver nor the voice service, and receiverRegistered stays
    // false so onDestroy skips cleanup.
    if (!LocaleUtils.isChinese() && !LocaleUtils.isEnglish()) {
      return;
    } else {
      IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction("update.temp.action");
      filter.addAction("update.destance.action");
      // Maximum priority so this receiver sees ordered broadcasts first.
      filter.setPriority(Integer.MAX_VALUE);
      getActivity().registerReceiver(screenReceiver, filter);
      receiverRegistered = true;

      Intent serviceIntent = new Intent(getActivity(), VoicePlayService.class);
      // BIND_AUTO_CREATE starts the service if it is not running; serviceConnection then supplies
      // voiceService.
      getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  @Override
  public void updateViews() {
    WeatherUtils.getContentHeight(getActivity());
    rootView.findViewById(R.id.now_temp_header).getLayoutParams().height = WeatherUtils.computeBannerHeight(getActivity()) - DeviceUtils.dpToPx(72);
    headerView.getLayoutParams().height = DeviceUtils.dpToPx(72);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates and wires views only once; later calls reuse the cached rootView.
    if (rootView == null) {
      rootView = (ViewGroup) inflater.inflate(R.layout.ensimple_weather, container, false);
      if(PrefsUtil.getBoolean(getContext() ,"FIRST_OPEN_EN" ,true)){
        PrefsUtil.putBooleanCommit(getContext() ,"FIRST_OPEN_EN" , false);
        matteLayout = new MatteMainLayout(getContext());
        rootView.addView(matteLayout);
      }
      initPullRefreshView();
      offlineView = rootView.findViewById(R.id.networkoffline);
      hintView = (TextView) rootView.findViewById(R.id.hint);
      scrollTopButton = rootView.findViewById(R.id.scroll_top_button);
      forecastView = rootView.findViewById(R.id.layout_ien);
      alarmFlipper = (ViewFlipper) rootView.findViewById(R.id.bannerFlipper);
      alarmIcon = (ImageView) rootView.findViewById(R.id.icon_alert);
      headerView = rootView.findViewById(R.id.forecast_header);
      twentyFourView = (TwentyFourWeatherView) rootView.findViewById(R.id.center_weather_two);
      headerView.requestFocus();
      headerView.setFocusableInTouchMode(true);
      pillarLayout = (WeatherPillarLayout) rootView.findViewById(R.id.pillarLayout_ien);
      pillarLayout.setSize(screenWidth, screenHeight, screenRatio);
      pillarLayout.initViews();
      scrollContent = (LinearLayout) rootView.findViewById(R.id.scroll_content);
      LinearLayout groupLayout = (LinearLayout) rootView.findViewById(R.id.weather_layout);
      extraLayout = (LinearLayout) rootView.findViewById(R.id.layout_extra);
      extraLayout.setVisibility(View.GONE);
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
      todayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_today);
      tomorrowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tom);
      initPullRefreshView();
      // Inherited data must load before onWeatherLoaded runs below.
      super.initWeatherInfo();
      initViewsExtra();
    }
    // Runs on every creation so a reused view shows current data.
    onWeatherLoaded(true);
    // A reused rootView may still be attached to its old container and must be detached before it
    // is returned.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    // Unregisters and unbinds only if onCreate did both; any exception is swallowed.
    try {
      if(receiverRegistered) {
        getActivity().unregisterReceiver(screenReceiver);
        getActivity().unbindService(serviceConnection);
      }
      super.onDestroy();
      receiverRegistered =false;
    }catch (Exception e){

    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checks for a city swap only when this page is the visible one.
    if (getUserVisibleHint()) {
      checkCityChanged();
    }
    // After any city swap, each resume marks the data stale again.
    if(cityChanged){
      isStale =true;
    }
    updateWeatherIcon();
  }

  public final void initViewsExtra(){

  }

  @Override
  public void initOfflineView() {
    super.initOfflineView();
    setScrollListener();
    scrollTopButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each click handler ignores rapid repeat taps.
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        if (pullRefreshView != null)
          pullRefreshView.getRefreshableView().smoothScrollTo(0, 0);
      }
    });
    alarmFlipper.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (FastClickUtil.isFastDoubleClick()) {
            return;
          }
          // Logs an analytics event before opening the alarm list.
          AnalyticsUtil.onEventWithKeyValue(getActivity(), "earlywarning", "语言", "外国");
          Intent intent = new Intent(MyApplication.getAppContext2(), AlarmsActivity.class);
          // NEW_TASK is set because the intent is built from the application context; opening the
          // list also cancels the alarm notification.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          NotificationCanceler.cancel();
        }
    });
    todayLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        // Opens the multi-day view at today's index; the tomorrow layout opens the next index.
        MultDayWeatherEnActivity.start(getContext(), dayIndex);
      }
    });

    tomorrowLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        MultDayWeatherEnActivity.start(getContext(), dayIndex + 1);
      }
    });

    // Observers are tied to this fragment's lifecycle. Each event re-renders with refresh=true, so
    // no stale check runs.
    LiveEventBus.get("update.temp.action", Integer.class).observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer o) {
        Logger.errorAt("RFV", "UPDATE_TEMP_ACTION");
        onWeatherLoaded(true);
      }
    });

    LiveEventBus.get("update.destance.action", Integer.class).observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer o) {
        Logger.errorAt("RFV", "UPDATE_DESTANCE_ACTION");
        onWeatherLoaded(true);
      }
    });
  }
}
