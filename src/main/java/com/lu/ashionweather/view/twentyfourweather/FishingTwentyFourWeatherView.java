/*
 * Shows the highest and lowest hourly temperatures of a forecast beside a FishingHourWeatherView.
 * setWeatherInfo hands the forecast to a shared thread pool. There, processWeatherInfo scans the
 * hourly list for extremes, looks up the city, and posts a runnable to handler. That runnable runs
 * showWeatherOnUi, which updates the text views and the hourly child on the handler's thread.
 * maxForecast and minForecast are written on the pool thread and read on the handler's thread, so
 * processWeatherInfo and updateTemperatureText both lock on the view. bindViews must run, through
 * onFinishInflate, before any sizing or weather call, because those calls dereference the child
 * views.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.channel.util.CityDao;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.DeviceUtils;
import app.util.Logger;
import app.config.AppState;
import app.weather.ui.VipBannerHelper;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * UI view for displaying 24-hour weather information.
 */
public class FishingTwentyFourWeatherView extends RelativeLayout {
    /**
     * Set by processWeatherInfo from CityDao using the basic info id. It keeps its previous value
     * when the lookup is skipped or throws.
     */
    public CityInfo cityInfo = null;
    /**
     * hourWeatherView, maxTempView and minTempView are bound in bindViews and stay null until
     * inflation has finished.
     */
    public FishingHourWeatherView hourWeatherView;
    //最高温数据
    public HourlyForecastInfo maxForecast;
    //最低温数据
    public HourlyForecastInfo minForecast;
    public TextView maxTempView, minTempView;

    // Screen dimensions cached for calculations
    public float density;
    public int screenWidth;

    // Handler for main thread operations
    public Handler handler = new Handler();
    /**
     * Holds only the most recently posted UI update, so onDetachedFromWindow can cancel it; each
     * processWeatherInfo call replaces it.
     */
    public Runnable updateRunnable;

    public FishingTwentyFourWeatherView(Context context) {
        this(context, null);
    }

    public FishingTwentyFourWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadScreenMetrics();
    }

    /**
     * 设置天气信息 - 将耗时操作移到后台线程
     */
    public void setWeatherInfo(final WeatherInfo weatherInfo) {
        // Both null checks run on the calling thread. A missing forecast list hides the whole view
        // instead of scheduling background work.
        if (weatherInfo != null && weatherInfo.getHourlyForecastInfoList() != null) {
            // Process weather data on background thread
            ThreadPoolHelper.getExecutor().execute(() -> prepareWeather(weatherInfo));
        } else {
            Logger.errorAt("FishingTwentyFourWeather", "weatherInfo or weatherInfo.getHourlyForecastInfoList == null");
            setVisibility(View.GONE);
        }
    }

    //处理天气数据
    private void prepareWeather(WeatherInfo weatherInfo) {
        processWeatherInfo(weatherInfo);
    }

    //更新ui
    private void showWeatherOnUi(WeatherInfo weatherInfo) {
        // Runs from the posted runnable. The view is made visible again here because
        // setWeatherInfo may have hidden it for an earlier empty forecast.
        setVisibility(View.VISIBLE);
        updateTemperatureText();
        hourWeatherView.setWeather(weatherInfo, cityInfo);
    }

    public final void updateLayoutSizes() {
        final ViewGroup.MarginLayoutParams timerViewLayoutParams = (ViewGroup.MarginLayoutParams)
                hourWeatherView.getLayoutParams();

        final ViewGroup.MarginLayoutParams TrendViewLayoutParams = (ViewGroup.MarginLayoutParams)
                maxTempView.getLayoutParams();

        final ViewGroup.MarginLayoutParams AirQualityViewLayoutParams = (ViewGroup.MarginLayoutParams)
                minTempView.getLayoutParams();

        // Only MIDDLE, LARGE and MAX change the params. Any other size type, SMALL included,
        // leaves the current margins and height as they are, though they are still reapplied
        // below.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TrendViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 45);
                AirQualityViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 37);
                timerViewLayoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 249);
                break;
            case LARGE:
                TrendViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 47);
                AirQualityViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 37);
                timerViewLayoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 268);
                break;
            case MAX:
                TrendViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 52);
                AirQualityViewLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(density, screenWidth, 37);
                timerViewLayoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 294);
                break;
            default:
        }

        // Setting the params back requests a new layout pass; editing the objects alone would not.
        hourWeatherView.setLayoutParams(timerViewLayoutParams);
        maxTempView.setLayoutParams(TrendViewLayoutParams);
        minTempView.setLayoutParams(AirQualityViewLayoutParams);
    }

    //处理天气信息，分两步，处理好数据，再在主线程更新ui
    public final synchronized void processWeatherInfo(WeatherInfo weatherInfo) {
        // The method locks on the view so updateTemperatureText cannot read the extremes while
        // they are being rebuilt. On null input it returns without posting anything.
        if (weatherInfo == null) {
            return;
        }

        //初始化最高最低温度
        maxForecast = null;
        minForecast = null;

        // The extremes were reset just above. An empty list, or one with no non-empty
        // temperatures, leaves both null, and updateTemperatureText then keeps the old text.
        final List<HourlyForecastInfo> fullList = weatherInfo.getHourlyForecastInfoList();
        // Without access, only the first 24 entries count: a 48-entry list becomes subList(0, 24),
        // while a 10-entry list stays whole.
        final List<HourlyForecastInfo> hourlyList = !VipBannerHelper.canAccess(AppState.cachedIntC) ? fullList.subList(0, Math.min(24, fullList.size())) : fullList;
        for (HourlyForecastInfo forecast : hourlyList) {
            updateExtremes(forecast);
        }

        try {
            // Any exception from the city lookup is swallowed, so the UI update below is still
            // posted.
            if (getContext() != null && weatherInfo != null && weatherInfo.getBasicInfo() != null) {
                cityInfo = CityDao.getInstance(getContext()).findCityById(weatherInfo.getBasicInfo().getId());
            }
        } catch (Exception ignored) {
        }

        //数据准备就绪，派发更新ui任务
        updateRunnable = () -> showWeatherOnUi(weatherInfo);

        // handler was created on the thread that constructed the view, so showWeatherOnUi runs on
        // that thread's looper, not on the pool thread.
        handler.post(updateRunnable);
    }

    /**
     * 刷新视图尺寸
     */
    public void refresh() {
        // Metrics are reloaded first because updateLayoutSizes scales every margin and height from
        // density and screenWidth.
        loadScreenMetrics();
        updateLayoutSizes();
        if (hourWeatherView != null) {
            hourWeatherView.initSizes();
        }
    }

    /**
     * The first entry with a non-empty temperature becomes both extremes. After that, max is
     * replaced only by a strictly higher value and min only by a strictly lower one, so ties keep
     * the earlier hour. Values are parsed as doubles and truncated, so 21.7 counts as 21. Example:
     * 18, 22, 15 gives max 22 and min 15. A non-empty tmp must parse as a number.
     */
    public final void updateExtremes(HourlyForecastInfo forecast) {
        if (forecast == null) {
            return;
        }
        String tmp = forecast.getTmp();
        if (TextUtils.isEmpty(tmp)) {
            return;
        }

        if (maxForecast == null) {
            maxForecast = forecast;
            minForecast = forecast;
        } else {
            int tmpInt = (int) Double.parseDouble(tmp);
            int minTmpInt = (int) Double.parseDouble(minForecast.getTmp());
            int maxTmpInt = (int) Double.parseDouble(maxForecast.getTmp());

            // else-if is enough here: a value above the current max cannot also be below the
            // current min.
            if (tmpInt > maxTmpInt) {
                maxForecast = forecast;
            } else if (tmpInt < minTmpInt) {
                minForecast = forecast;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    //此处得到了ui view的初始化，id是xml中定义的
    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews() {
        // These ids must exist in the inflated layout, since hourWeatherView is dereferenced right
        // away.
        maxTempView = (TextView) findViewById(R.id.FishingTwentyFourWeather_max_temp);
        minTempView = (TextView) findViewById(R.id.FishingTwentyFourWeather_min_temp);
        hourWeatherView = (FishingHourWeatherView) findViewById(R.id.FishingTwentyFourWeather_hour_weather);
        hourWeatherView.setFocusable(false);
        updateLayoutSizes();
    }

    //读取屏幕参数并缓存
    public final void loadScreenMetrics() {
        // Caches density from getScreenRatio and the value of getScreenHeight in screenWidth. Both
        // are used only as the seed pair for getCachedScaledPx.
        density = DeviceUtils.getScreenRatio(getContext());
        screenWidth = DeviceUtils.getScreenHeight(getContext());
    }

    /**
     * 更新温度文本显示
     */
    @SuppressLint("SetTextI18n")
    public final synchronized void updateTemperatureText() {
        // The text stays unchanged until processWeatherInfo has found at least one usable
        // temperature.
        if (minForecast == null || maxForecast == null) {
            return;
        }
        Context appContext = MyApplication.getAppContext2();
        // The stored choice defaults to Celsius everywhere except under a US locale.
        boolean isShowCtem = PrefsUtil.getBoolean(appContext, AppState.isShowCtemKey,
                !WeatherUtils.isUsLocale());
        // Celsius is shown whenever the locale is not English, whatever the preference. Fahrenheit
        // appears only for an English locale with the preference off. The raw tmp string is
        // displayed, not the truncated value used for comparison.
        if (isShowCtem || !WeatherUtils.isEnglishLocale()) {
            minTempView.setText(minForecast.getTmp() + "℃");
            maxTempView.setText(maxForecast.getTmp() + "℃");
        } else {
            minTempView.setText(WeatherUtils.celsiusToFahrenheit(minForecast.getTmp()) + "℉");
            maxTempView.setText(WeatherUtils.celsiusToFahrenheit(maxForecast.getTmp()) + "℉");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clean up
        if (updateRunnable != null) {
            // Stops a pending update from touching views after detach. Only the last posted
            // runnable is removed.
            handler.removeCallbacks(updateRunnable);
        }
    }
}
