/*
 * Shows a full-screen alarm popup with today's weather for the default city, and can vibrate and
 * start a spoken weather report. initData reads the alarm entity, a weather object and a
 * foreground flag from the launching intent, then prefers the cached weather of the default city.
 * initView sizes the content to the screen and either renders at once or fetches weather on a pool
 * thread and posts a delayed refresh. setData fills the views and starts the voice broadcast,
 * after which the handler polls the synthesizer and closes the popup once speech stops. finish
 * cancels vibration and nulls the handler, which every later post checks first; the wake lock is
 * held between onResume and onPause.
 */
package com.lu.ashionweather.activity.setting;

import com.lu.utils.DateStyle;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant.StaticVariable;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.weather.receiver.WidgetVoiceReceiver;
import com.lu.ashionweather.speech.SynthesizerManager;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.InitUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.news.city.CityInfo;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.DateUtils;

import java.io.Serializable;
import java.util.Calendar;

public class AlarmClockActivity extends BaseActivity {
    private View viewLayer;
    private TextView tvAddressName;
    private ImageView ivWeather;
    private TextView tvTemperature;
    private TextView tvWeather, tvNightWeather;
    private TextView tvDate;
    private ImageView ivNightWeather;
    private TextView tvNightTemperature;
    private LinearLayout llyBtmBtn;
    private TextView btnHide;
    private TextView btnStop;
    private RelativeLayout rlAllContent;
    /**
     * Chosen in order: the intent extra, then the cached entry for the default city, then a
     * background fetch in getWeather; setData and playVoice do nothing while it is null.
     */
    private WeatherInfo weatherInfo;
    /**
     * Created in initData with ACQUIRE_CAUSES_WAKEUP so the screen turns on, but acquired only in
     * onResume and released in onPause.
     */
    private PowerManager.WakeLock mWakelock;
    private Vibrator vibrator;
    private AlarmClockEntity alarmClockEntity;
    private View line1, line2;
    private LinearLayout llySkipWeather;
    /**
     * Set only when the weather cache and the city list are both non-empty; the value "Location"
     * marks the located city rather than a stored city id.
     */
    private String cityId;
    private boolean isInApp;
    public static final String WeatherInfoEntity = "WeatherEntity";
    public static final String IsForegroundRunning = "isForegroundRunning";

    /**
     * Polling interval in ms while speech is still playing.
     */
    public static final int CHECK_VOICE_TIME = 2000;
    /**
     * Delay in ms both before the first playback check and between speech ending and the popup
     * closing.
     */
    public static final int VibratorTime = 5000;
    public static final int RefreshWeather = 2;
    public static final int CancelVoiceBroadcast = 1;
    public static final int CHECK_VOICE_ISPLAY = 4;

    /**
     * Created on the main thread during construction, so its messages run on the UI thread; finish
     * sets it to null, so every poster must check it first.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Overriding dispatchMessage instead of handleMessage means only the what codes below are
        // acted on; a posted Runnable would never run here.
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CancelVoiceBroadcast:
                    stopVoicBroadcast();
                    break;
                case RefreshWeather:// 刷新显示天气
                    setData();
                    break;
                case CHECK_VOICE_ISPLAY://检查语音是否播放完成
                    checkPlayvoiceIsEnd();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alarm_clock_system;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            Serializable alarmClockSystem = getIntent().getSerializableExtra("entity");
            if (alarmClockSystem != null && alarmClockSystem instanceof AlarmClockEntity) {
                alarmClockEntity = (AlarmClockEntity) alarmClockSystem;
                // Pattern is off 100 ms, on 1000, off 1000, on 1000, and repeat index -1 plays it
                // once, about 3.1 s in total; finish cancels it if it is still running.
                if (alarmClockEntity.alarmClockIsVibrate()) {
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {100, 1000, 1000, 1000}; // OFF/ON
                    vibrator.vibrate(pattern, -1);
                }
            }
            // The intent's weather is only a fallback; a cached entry for the default city
            // replaces it below.
            Serializable weatherEntity = getIntent().getSerializableExtra(WeatherInfoEntity);
            if (weatherEntity != null && weatherEntity instanceof WeatherInfo) {
                weatherInfo = (WeatherInfo) weatherEntity;
            }
            isInApp = getIntent().getBooleanExtra(IsForegroundRunning, false);
        }
        InitUtils.initWidgetInfo(getApplicationContext());
        // Keeps the default index inside the city list, e.g. two cities and index 2 gives 2 < 3,
        // so the index resets to 0.
        if (Utils.getCityList().size() < StaticVariable.defaultCityIndex + 1) {
            StaticVariable.defaultCityIndex = 0;
        }
        // cityId is chosen only when something is already cached; otherwise it stays null and the
        // background path loads every city.
        if (Utils.getWeatherInfoMap().size() > 0) {
            if (Utils.getCityList().size() > 0) {
                cityId = Utils.getCityList().get(StaticVariable.defaultCityIndex);
            }
        }

        if (!TextUtils.isEmpty(cityId)) {
            WeatherInfo w = Utils.getWeatherInfoMap().get(cityId);
            if (w != null) {
                weatherInfo = w;
            }
        }

        // The wake lock is only built here; acquiring it is left to onResume.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakelock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "SimpleTimer");
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initView() {
        viewLayer = findView(R.id.viewLayer);
        tvAddressName = findView(R.id.tvAddressName);
        ivWeather = findView(R.id.ivWeather);
        tvTemperature = findView(R.id.tvTemperature);
        tvWeather = findView(R.id.tvWeather);
        tvDate = findView(R.id.tvDate);
        ivNightWeather = findView(R.id.ivNightWeather);
        tvNightTemperature = findView(R.id.tvNightTemperature);
        tvNightWeather = findView(R.id.tvNightWeather);
        llyBtmBtn = findViewById(R.id.llyBtmBtn);
        line1 = findView(R.id.line1);
        btnHide = findView(R.id.btnHide);
        btnStop = findView(R.id.btnStop);
        rlAllContent = findView(R.id.rlAllContent);

        // Forces the root content to the full display size in pixels so the popup covers the whole
        // screen.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        ViewGroup.LayoutParams layoutParams = rlAllContent.getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        rlAllContent.setLayoutParams(layoutParams);

        // Data is fetched off the main thread only when no weather object with a daily forecast is
        // present. The refresh message is posted 2000 ms after the fetch calls return.
        if (weatherInfo == null || weatherInfo.getDailyForecastInfoList() == null || weatherInfo.getDailyForecastInfoList().size() == 0) {
            ThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the pool thread because the field is shared with the UI thread
                    // and may have changed since scheduling.
                    if (weatherInfo == null || weatherInfo.getDailyForecastInfoList() == null || weatherInfo.getDailyForecastInfoList().size() == 0) {
                        if (Utils.getCityList().size() < StaticVariable.defaultCityIndex + 1) {
                            StaticVariable.defaultCityIndex = 0;
                        }
                        if (Utils.getWeatherInfoMap().size() > 0) {
                            if (Utils.getCityList().size() > 0) {
                                cityId = Utils.getCityList().get(StaticVariable.defaultCityIndex);
                            }
                        }
                        if (!TextUtils.isEmpty(cityId)) {
                            // Both branches block this pool thread with network or cache calls and
                            // set the weatherInfo field only for the default city.
                            getWeather(cityId, StaticVariable.defaultCityIndex);
                        } else {
                            getWeathers();
                        }
                        // the activity may have been finished meanwhile, which clears the handler
                        Handler currentHandler = handler;
                        if (currentHandler != null) {
                            currentHandler.sendEmptyMessageDelayed(RefreshWeather, 2000);
                        }
                    }
                }
            });
        } else {
            // Weather is already usable, so the views are filled now and the voice broadcast
            // starts immediately.
            setData();
        }

        line2 = findView(R.id.line2);
        line2.setVisibility(View.VISIBLE);

        // initListener attaches the skip listener only while this row is VISIBLE, so it must be
        // shown here.
        llySkipWeather = findViewById(R.id.llySkipWeather);
        llySkipWeather.setVisibility(View.VISIBLE);

        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, llyBtmBtn, findViewById(R.id.llySkipWeather));
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE_SELECT, line1, line2);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, btnHide, btnStop);
        changeTextSize();
    }

    /**
     * SMALL and MIDDLE share sizes; each step up adds 2 to every group, e.g. title 18, 20, 22.
     * Values not listed leave sizes unchanged.
     */
    private void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18((TextView) findView(R.id.tvTitle));
                TextSizeUtils.setTextSize_14(tvAddressName, tvDate);
                TextSizeUtils.setTextSize_24(tvTemperature, tvNightTemperature);
                TextSizeUtils.setTextSize_17(tvWeather, tvNightWeather);
                TextSizeUtils.setTextSize_15(btnHide, btnStop, (TextView) findView(R.id.tv_skip));
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20((TextView) findView(R.id.tvTitle));
                TextSizeUtils.setTextSize_16(tvAddressName, tvDate);
                TextSizeUtils.setTextSize_26(tvTemperature, tvNightTemperature);
                TextSizeUtils.setTextSize_19(tvWeather, tvNightWeather);
                TextSizeUtils.setTextSize_17(btnHide, btnStop, (TextView) findView(R.id.tv_skip));
                break;
            case MAX:
                TextSizeUtils.setTextSize_22((TextView) findView(R.id.tvTitle));
                TextSizeUtils.setTextSize_18(tvAddressName, tvDate);
                TextSizeUtils.setTextSize_28(tvTemperature, tvNightTemperature);
                TextSizeUtils.setTextSize_21(tvWeather, tvNightWeather);
                TextSizeUtils.setTextSize_19(btnHide, btnStop, (TextView) findView(R.id.tv_skip));
                break;
        }
    }

    @Override
    public void initListener() {
        // Taps on the content area are consumed and do nothing beyond the double-click guard.
        rlAllContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
            }
        });
        // Closes the popup without sending a stop action to the voice receiver; finish still
        // clears the pending playback checks.
        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                UmengUtils.onEvent(MyApplication.getContextObject(), "AlarmPopup_hide");
                ActivityStackManager.finishActivity(AlarmClockActivity.this);
            }
        });
        // stopVoicBroadcast closes the popup first and sends the stop action only when the
        // synthesizer reports playing.
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                UmengUtils.onEvent(MyApplication.getContextObject(), "AlarmPopup_stop");
                stopVoicBroadcast();
            }
        });
        if (llySkipWeather.getVisibility() == View.VISIBLE) {
            // Opens the app's start screen and closes the popup, so the alarm view is not left
            // beneath it.
            llySkipWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    UmengUtils.onEvent(MyApplication.getContextObject(), "AlarmPopup_LookWeather_click");
                    Intent intent = new Intent(AlarmClockActivity.this, StartActivity.class);
                    startActivity(intent);
                    ActivityStackManager.finishActivity(AlarmClockActivity.this);
                }
            });
        }
    }

    /**
     * 设置要显示的数据
     */
    private void setData() {
        // With no weather nothing is shown and no playback check is scheduled, so the popup stays
        // until a button is pressed, since back is disabled.
        if (null != weatherInfo) {
            tvAddressName.setText(getCityName());
            // Month-day from DateStyle.MM_DD, two spaces, then the localized weekday of the
            // current time.
            String sdf = DateUtils.getCurrentTime(DateStyle.MM_DD.getValue()) + "  " +
                    Utils.getDayOfWeek(this, Calendar.getInstance().getTime());
            tvDate.setText(sdf);

            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
            if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 0) {
                try {
                    // Any failure here, such as a today index outside the list, is swallowed,
                    // leaving the layout's default texts while the voice broadcast still starts.
                    int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
                    DailyForecastInfo todayForecast = dailyForecastInfoList.get(todayIndex);
                    tvTemperature.setText(todayForecast.getMax() + "℃");
                    tvNightTemperature.setText(todayForecast.getMin() + "℃");
                    tvWeather.setText(Utils.getWeatherWord(this, todayForecast.getCode_d()) + "(" + getResources().getString(R.string.label_day) + ")");
                    tvNightWeather.setText(Utils.getWeatherWord(this, todayForecast.getCode_n()) + "(" + getResources().getString(R.string.label_night) + ")");
                    ivWeather.setImageResource(AqiUtils.getWeatherImgId(todayForecast.getCode_d()));
                    // The day icon uses the day code as is, while the night icon is looked up with
                    // "1" prefixed to the night code, giving a separate lookup key.
                    ivNightWeather.setImageResource(AqiUtils.getWeatherImgId("1" + todayForecast.getCode_n()));
                } catch (Exception e) {

                }
            }
            startVoiceBroadcast();
        }
    }

    /**
     * 定位显示定位城市，用户收藏城市显示城市名
     */
    private String getCityName() {
        // For the located city the name comes from the "Location" preference, defaulting to "N/A";
        // an empty stored value falls back to the forecast's city, and the result can still be "".
        String cityName = "";
        if (!TextUtils.isEmpty(cityId) && TextUtils.equals("Location", cityId)) {
            cityName = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A");
        }
        if (TextUtils.isEmpty(cityName)) {
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null && !TextUtils.isEmpty(weatherInfo.getBasicInfo().getCity())) {
                cityName = weatherInfo.getBasicInfo().getCity();
            }
        }
        return cityName;
    }

    /**
     * 加载天气
     */
    private void getWeathers() {
        // Fetches each city in turn on the calling thread and caches every result; only the one
        // matching the default index is shown.
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            getWeather(Utils.getCityList().get(i), i);
        }
    }

    /**
     * @param cityid       当前城市id
     * @param defaultIndex 当前城市默认显示的index
     */
    private void getWeather(String cityid, int defaultIndex) {
        // The passed index is replaced by the current default index, so a result is shown only
        // when cityid is the default city, whatever index the caller gave.
        defaultIndex = StaticVariable.defaultCityIndex;
        CityInfo cityInfo = null;
        // For the located city the stored location info is used if present, otherwise a blank
        // CityInfo flagged as a location.
        if ("Location".equals(cityid)) {
            if (StaticVariable.locationCityInfo != null) {
                cityInfo = StaticVariable.locationCityInfo;
            } else {
                cityInfo = new CityInfo();
                cityInfo.setLocation(true);
            }
        } else {
            cityInfo = WeatherCityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityid);
        }
        WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(AlarmClockActivity.this, cityInfo, true);
        if (weatherInfo != null && weatherInfo.getDailyForecastInfoList() != null) {
            try {
                int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
                // A forecast with no entry for today is cached as null so it is neither shown nor
                // spoken.
                if (todayIndex == -1) {
                    weatherInfo = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cache entry is written even when null, replacing any earlier value for this
            // city.
            Utils.getWeatherInfoMap().put(cityid, weatherInfo);
            // The local variable shadows the field, so this.weatherInfo is the shared one that
            // setData reads after the refresh message.
            if (weatherInfo != null && defaultIndex < Utils.getCityList().size()
                    && cityid.equals(Utils.getCityList().get(defaultIndex))) {
                this.weatherInfo = weatherInfo;
            }
        }
    }

    public void stopVoicBroadcast() {
        // Finishing first clears the handler; playVoice does not use it, so the stop broadcast can
        // still be sent afterwards.
        ActivityStackManager.finishActivity(this);
        if (SynthesizerManager.getInstance().isPlaying()) {
            playVoice("ACTION_FROM_CLOCK_STOP");
        }
    }

    protected void startVoiceBroadcast() {
        // Offline or without weather, no speech starts and no automatic close is scheduled.
        if (null != weatherInfo && NetworkUtils.isNetworkConnected(AlarmClockActivity.this)) {
            playVoice("ACTION_FROM_CLOCK_START");
            if (null != handler) {
                handler.sendEmptyMessageDelayed(CHECK_VOICE_ISPLAY, VibratorTime);
            }
        }
    }

    /**
     * While speech plays, it rechecks every 2000 ms; once it stops, the popup closes 5000 ms
     * later. Example: speech lasting 6 s gives checks at 5 s and 7 s, then a close at 12 s.
     */
    private void checkPlayvoiceIsEnd() {
        if (null != handler) {
            if (SynthesizerManager.getInstance() != null
                    && SynthesizerManager.getInstance().isPlaying()) {
                handler.sendEmptyMessageDelayed(CHECK_VOICE_ISPLAY, CHECK_VOICE_TIME);
            } else {
                handler.sendEmptyMessageDelayed(CancelVoiceBroadcast, VibratorTime);
            }
        }
    }

    /**
     * Sends an explicit broadcast to WidgetVoiceReceiver carrying the weather object and the
     * action string that tells it to start or stop.
     */
    private void playVoice(String content) {
        if (null != weatherInfo) {
            Intent intent = new Intent();
            intent.setAction("com.lu.weather.widget.voice");
            intent.putExtra("WeatherInfo", weatherInfo);
            intent.putExtra("action_from", content);
            intent.setComponent(new ComponentName(this, WidgetVoiceReceiver.class));
            sendBroadcast(intent);
        }
    }

    /**
     * Each acquire here is paired with the release in onPause, so the lock is held only while the
     * popup is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWakelock != null) {
            mWakelock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakelock != null) {
            mWakelock.release();
        }
    }

    @Override
    public void finish() {
        // Runs on every close path: it stops vibration, drops pending refresh and playback
        // messages, and nulls the handler so the pool thread and timers can post nothing
        // afterwards.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        isTransition = false;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public String getPageName() {
        return "闹钟提示界面";
    }
}
