/*
 * Shows a card with the hourly forecast's highest and lowest temperatures and passes the forecast
 * on to the hour rows. Callers first store screen metrics with setScreenInfo, and then init
 * inflates the layout. setWeatherInfo, or updateWeather, scans the hourly list on a
 * ThreadPoolHelper thread and keeps the extremes in maxForecast and minForecast. It then posts
 * back through handler to show the card, write both texts and fill HourWeatherView. The extreme
 * fields are written on the pool thread and read in the posted task, which runs only after the
 * scan has finished.
 */
package com.lu.ashionweather.view.twentyfourweather;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.util.List;

import app.config.AppState;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.weather.ui.VipBannerHelper;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * The home page's 24-hour card: a title row, the day's highest and lowest temperature and the
 * scrolling hour rows (HourWeatherView). init inflates the card into this view.
 */
public class TwentyFourWeatherView extends RelativeLayout {
    public HourWeatherView hourWeatherView;
    public TextView maxTempView, minTempView;
    //最高温数据
    public HourlyForecastInfo maxForecast;
    //最低温数据
    public HourlyForecastInfo minForecast;
    public int screenWidth, screenHeight;
    public float screenRatio;
    /**
     * With no looper given, the Handler binds to the looper of the thread that builds the view, so
     * tasks posted from the pool thread run there.
     */
    public Handler handler = new Handler();

    public TwentyFourWeatherView(Context context) {
        this(context, null);
    }

    public TwentyFourWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenInfo(int screenWidth, int screenHeight, float screenRatio) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenRatio = screenRatio;
    }

    /**
     * setScreenInfo must run first: the hour rows are sized from it.
     */
    public void init() {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.twenty_four_weather_view, this, true);
        maxTempView = (TextView) findViewById(R.id.high_temp);
        minTempView = (TextView) findViewById(R.id.low_temp);
        hourWeatherView = (HourWeatherView) findViewById(R.id.hour_weather_view);
        hourWeatherView.setFocusable(false);
        hourWeatherView.setMetrics(screenWidth, screenHeight, screenRatio);
        hourWeatherView.rebuildContainer();
    }

    /**
     * Does nothing before init, while hourWeatherView is still null; it pushes whatever metrics
     * setScreenInfo last stored.
     */
    public void refreshLayout() {
        if (hourWeatherView != null) {
            hourWeatherView.setMetrics(screenWidth, screenHeight, screenRatio);
            hourWeatherView.updateExtraViewLayout();
        }
    }

    public void updateWeather(WeatherInfo weatherInfo) {
        // The context is cast to FragmentActivity, so a view built with any other context throws
        // ClassCastException here; the city index is always 0.
        setWeatherInfo(weatherInfo, (FragmentActivity) getContext(), 0);
    }

    /**
     * The extremes are found on a pool thread, the views are filled on this view's thread. A card
     * that init has not filled yet (the English home) is filled first.
     */
    public void setWeatherInfo(final WeatherInfo weatherInfo, final FragmentActivity activity, int cityIndex) {
        // Null data or a null list hides the card and skips the worker. An empty list still goes
        // on, leaves maxForecast null, and updateTemperatureText then keeps the old texts.
        if (weatherInfo == null || weatherInfo.getHourlyForecastInfoList() == null) {
            setVisibility(View.GONE);
            return;
        }
        if (hourWeatherView == null) {
            init();
        }
        ThreadPoolHelper.getExecutor().execute(() -> {
            // Clearing both fields keeps a previous list's extremes from carrying over; the first
            // usable forecast seeds both again.
            maxForecast = null;
            minForecast = null;
            List<HourlyForecastInfo> fullList = weatherInfo.getHourlyForecastInfoList();
            // Without access only the first 24 hours count, as the hour rows show.
            List<HourlyForecastInfo> hourlyList = !VipBannerHelper.canAccess(AppState.cachedIntC)
                    ? fullList.subList(0, Math.min(24, fullList.size())) : fullList;
            for (HourlyForecastInfo forecast : hourlyList) {
                updateExtremes(forecast);
            }
            // The view work is posted so that it runs on the handler's thread, after the loop has
            // settled both extremes.
            handler.post(() -> {
                setVisibility(View.VISIBLE);
                updateTemperatureText();
                // The hour rows get the whole weatherInfo and the access flag; the 24-hour cut
                // above applies only to the extremes.
                hourWeatherView.setWeatherInfo(weatherInfo, activity, AppState.cachedIntC);
            });
        });
    }

    /**
     * Forecasts that are null or have an empty tmp are skipped. The first one seeds both extremes,
     * and later ones are compared as values truncated to int. For example, with "21.2" as max,
     * "21.7" also truncates to 21 and does not replace it, while "22" does. Because the comparison
     * is strict, the earliest forecast wins ties.
     */
    public final void updateExtremes(HourlyForecastInfo forecast) {
        if (forecast == null || TextUtils.isEmpty(forecast.getTmp())) {
            return;
        }
        if (maxForecast == null) {
            maxForecast = forecast;
            minForecast = forecast;
        } else {
            int tmpInt = (int) Double.parseDouble(forecast.getTmp());
            if (tmpInt > (int) Double.parseDouble(maxForecast.getTmp())) {
                maxForecast = forecast;
            } else if (tmpInt < (int) Double.parseDouble(minForecast.getTmp())) {
                minForecast = forecast;
            }
        }
    }

    /**
     * Returns before init or before any scan has found a value. Celsius is shown when the stored
     * setting says so or when the locale isn't English. With no setting stored, the default is
     * Celsius unless the locale is US, so an English US phone gets Fahrenheit.
     */
    public final void updateTemperatureText() {
        if (maxForecast == null || maxTempView == null) {
            return;
        }
        boolean isShowCtem = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey,
                !WeatherUtils.isUsLocale());
        if (isShowCtem || !WeatherUtils.isEnglishLocale()) {
            // The raw tmp string is shown, so "21" becomes "21℃" and a decimal value keeps its
            // decimals.
            minTempView.setText(minForecast.getTmp() + "℃");
            maxTempView.setText(maxForecast.getTmp() + "℃");
        } else {
            minTempView.setText(WeatherUtils.celsiusToFahrenheit(minForecast.getTmp()) + "℉");
            maxTempView.setText(WeatherUtils.celsiusToFahrenheit(maxForecast.getTmp()) + "℉");
        }
    }
}
