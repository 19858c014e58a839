/*
 * Fills the departure and arrival slots of a trip-weather comparison and turns their weather into
 * comparison rows, forecast rows, advice text and share text for a TripView. Both slots live in
 * shared static AppState fields, so every method reads and writes the same city and weather pair.
 * Missing weather is loaded on ThreadPoolHelper's executor and posted back through mainHandler,
 * and refreshDisplay acts as the join point that waits until each slot is valid or marked failed.
 * The location path runs attach, showLocationPermission, locate, onLocationReceived,
 * resolveLocation on a worker thread, applyLocatedCity on the main thread, and finally
 * loadWeatherData. onDestroy sets destroyed so that queued work stops.
 */
package com.lu.ashionweather.trip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.trip.bean.TravalTempCompareBean;
import com.lu.ashionweather.trip.bean.TravalTempWeatherCompareBean;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.news.city.CityInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.util.Logger;
import app.config.AppState;
import m.p.g.trip.TripView;
import app.weather.ui.AqiUtils;
import app.weather.ui.PrivacyPermissionFlow;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.convert.WeatherDataHelper;
import app.weather.store.CityDatabase;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.update.dialog.NetworkTipDialog;
import app.location.LocationResultListener;
import app.location.LocationController;
import app.location.LocationDebugUtils;
import app.receiver.ScreenListener;

/**
 * Slot 1 is the departure city and slot 2 the arrival city. requestType and the slot number both
 * use this numbering, and any value other than 1 is treated as the arrival slot.
 */
public class TripPresenter extends BasePresenter<TripView> {
    /**
     * A new controller is created on each locate call, and onDestroy stops the current one.
     */
    public LocationController locationClient;
    public PrivacyPermissionFlow tipDialog;
    public NetworkTipDialog loadingDialog;
    /**
     * Held weakly so the presenter does not keep a finished Activity alive. Each location step
     * returns early once get() is null or the Activity is finishing.
     */
    public WeakReference<Activity> activityRef;
    /**
     * -1 means no slot was requested; attach sets it and onDestroy resets it. handleLocationError
     * replaces any value of 0 or below with a guess based on the departure city.
     */
    public int requestType = -1;

    /**
     * Results from worker threads are posted here, so the view and AppState are only touched on
     * the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because worker threads read it before loading, and posted callbacks read it again
     * before touching the view.
     */
    public volatile boolean destroyed = false;
    /**
     * Set when a slot's fetch or location gave up. refreshDisplay then counts that slot as
     * finished even though its weather is not valid. loadCacheOrFetch clears it before each new
     * fetch.
     */
    public boolean firstCityFailed = false;
    public boolean secondCityFailed = false;

    public TripPresenter(TripView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    /**
     * Chooses the entry page from the saved cities: the picker page when either city is missing,
     * otherwise the detail page with "From" set to "Other". FLAG_ACTIVITY_NEW_TASK lets this be
     * called with a non-Activity context.
     */
    public static void startTripPage(Context context) {
        AppState.departCity = m.p.g.trip.TripUtils.getDepartCity();
        AppState.arriveCity = m.p.g.trip.TripUtils.getArriveCity();
        Intent intent;
        if (AppState.departCity == null || AppState.arriveCity == null) {
            intent = new Intent(context, TripActivity.class);
        } else {
            intent = new Intent(context, TripDetailActivity.class);
            intent.putExtra("From", "Other");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Must run before the location methods, because they all read activityRef. The permission flow
     * starts at once and does nothing if the Activity is already finishing.
     */
    public void attach(Activity activity, int requestType) {
        this.activityRef = new WeakReference<>(activity);
        this.requestType = requestType;
        showLocationPermission(requestType);
    }

    /**
     * Fills both slots from saved or cached data only; nothing here goes to the network.
     */
    public void initData() {
        loadFirstCity();
        loadSecondCity();
    }

    /**
     * Leaves the trip pages for the weather tab of the home page; pageName is the page it is
     * opened from.
     */
    public void openWeatherPage(String pageName) {
        // Does nothing when the owner is not an Activity, for example a Fragment. CLEAR_TOP brings
        // back an existing MainActivity in the task, and finish() then closes the trip page.
        if (!(lifecycleOwner instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) lifecycleOwner;
        Logger.info("出行 打开天气首页 " + pageName);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    
    /**
     * Resolves the departure slot without a network call. A saved city that is marked as the
     * location city reuses the cached "Location" weather when that entry exists; any other saved
     * city is read through WeatherTextUtils. With no saved city, the cached "Location" entry is
     * used first, then the entry at defaultCityIndex, and a CityInfo is built from that weather.
     */
    public final void loadFirstCity() {
        AppState.departCity = m.p.g.trip.TripUtils.getDepartCity();
        boolean defaultLocation = true;
        if (AppState.departCity != null) {
            if (AppState.departCity.isLocation() && WeatherUtils.getCityList().contains("Location")) {
                AppState.departWeather = WeatherUtils.getWeatherMap().get("Location");
            } else {
                AppState.departWeather = WeatherTextUtils.loadWeatherInfo(MyApplication.getAppContext2(),
                        AppState.departCity, true);
            }
        } else {
            if (WeatherUtils.getCityList().contains("Location")) {
                AppState.departWeather = WeatherUtils.getWeatherMap().get("Location");
            } else {
                AppState.departWeather = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.defaultCityIndex));
                // Only the "Location" entry yields a city marked as location; the default city is
                // built as an ordinary city.
                defaultLocation = false;
            }
            AppState.departCity = buildCityInfo(AppState.departWeather, defaultLocation);
        }

        // Weather and city are cleared together, so the view never shows a city whose weather
        // failed validation.
        if (!isValid(AppState.departWeather)) {
            AppState.departWeather = null;
            AppState.departCity = null;
        }
        if (view != null) {
            view.showDepart(AppState.departWeather, AppState.departCity);
        }
    }

    
    /**
     * With no saved arrival city, the slot is prefilled from the currently shown city only when
     * that entry is neither "Location" nor the default city, the two entries loadFirstCity falls
     * back to. For example, with currentCityIndex 2 and defaultCityIndex 0 and entry 2 not
     * "Location", arrival takes entry 2's cached weather.
     */
    public final void loadSecondCity() {
        AppState.arriveCity = m.p.g.trip.TripUtils.getArriveCity();
        if (AppState.arriveCity != null) {
            if (AppState.arriveCity.isLocation() && WeatherUtils.getCityList().contains("Location")) {
                AppState.arriveWeather = WeatherUtils.getWeatherMap().get("Location");
            } else {
                AppState.arriveWeather = WeatherTextUtils.loadWeatherInfo(MyApplication.getAppContext2(),
                        AppState.arriveCity, true);
            }
        } else {
            if (WeatherUtils.getCityList().get(AppState.currentCityIndex).equals("Location")) {
                AppState.arriveWeather = null;
            } else if (AppState.currentCityIndex == AppState.defaultCityIndex) {
                AppState.arriveWeather = null;
            } else {
                AppState.arriveWeather = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
            }
        }

        if (!isValid(AppState.arriveWeather)) {
            AppState.arriveWeather = null;
            AppState.arriveCity = null;
        }
        if (view != null) {
            view.showArrived(AppState.arriveWeather, AppState.arriveCity);
        }
    }

    
    /**
     * Checks each section that updateCompareView reads without a null check on both sides. The
     * daily forecast list is not required because updateCompareView tolerates a missing one.
     */
    public boolean isCompareReady() {
        return AppState.departWeather != null
                && AppState.arriveWeather != null
                && AppState.departWeather.getNowInfo() != null
                && AppState.arriveWeather.getNowInfo() != null
                && AppState.departWeather.getAqiInfo() != null
                && AppState.arriveWeather.getAqiInfo() != null
                && AppState.departWeather.getSuggestionInfo() != null
                && AppState.arriveWeather.getSuggestionInfo() != null
                && AppState.departWeather.getBasicInfo() != null
                && AppState.arriveWeather.getBasicInfo() != null;
    }

    
    /**
     * Renders directly when both slots are complete and pass WeatherDataHelper's check. Otherwise
     * each slot goes through the cache-then-network path.
     */
    public void loadWeatherData() {
        if (isCompareReady() && isValid(AppState.departWeather)
                && isValid(AppState.arriveWeather)) {
            updateCompareView(false);
            return;
        }
        loadCacheOrFetch();
    }

    
    /**
     * Each slot is handled the same way: try the cache again if the weather is incomplete, and if
     * it is still invalid start a fetch, otherwise let refreshDisplay decide whether both sides
     * are ready. A location-marked city is not fetched by city; the view is asked to show slot 1's
     * switch instead.
     */
    public final void loadCacheOrFetch() {
        if (isIncomplete(AppState.departWeather)) {
            if (AppState.departCity != null && AppState.departCity.isLocation()
                    && WeatherUtils.getCityList().contains("Location")) {
                AppState.departWeather = WeatherUtils.getWeatherMap().get("Location");
            } else if (AppState.departCity != null) {
                AppState.departWeather = WeatherTextUtils.loadWeatherInfo(MyApplication.getAppContext2(),
                        AppState.departCity, true);
            }
        }
        if (!isValid(AppState.departWeather)) {
            // Draws a provisional comparison from whatever non-null weather is present while the
            // fetch runs. It passes true so the loading indicator stays up.
            refreshIfReady();
            // Cleared before the new fetch, so an earlier failure does not count this slot as
            // finished.
            firstCityFailed = false;
            if (AppState.departCity != null && AppState.departCity.isLocation()) {
                if (view != null) {
                    view.showSwitch(1);
                }
            } else {
                // A null departure city still goes through here; loadCityWeather then reports
                // failure synchronously, which marks the slot failed.
                loadCityWeatherForSlot(1, AppState.departCity);
            }
        } else {
            refreshDisplay();
        }

        // Same steps as the departure slot, using slot 2 and secondCityFailed.
        if (isIncomplete(AppState.arriveWeather)) {
            if (AppState.arriveCity != null && AppState.arriveCity.isLocation()
                    && WeatherUtils.getCityList().contains("Location")) {
                AppState.arriveWeather = WeatherUtils.getWeatherMap().get("Location");
            } else if (AppState.arriveCity != null) {
                AppState.arriveWeather = WeatherTextUtils.loadWeatherInfo(MyApplication.getAppContext2(),
                        AppState.arriveCity, true);
            }
        }
        if (!isValid(AppState.arriveWeather)) {
            refreshIfReady();
            secondCityFailed = false;
            if (AppState.arriveCity != null && AppState.arriveCity.isLocation()) {
                if (view != null) {
                    view.showSwitch(2);
                }
            } else {
                loadCityWeatherForSlot(2, AppState.arriveCity);
            }
        } else {
            refreshDisplay();
        }
    }

    /**
     * Needs only non-null weather, which may be stale or invalid. Any field that fails to parse is
     * caught inside updateCompareView.
     */
    public final void refreshIfReady() {
        if (AppState.departWeather != null && AppState.arriveWeather != null) {
            updateCompareView(true);
        }
    }

    
    /**
     * Wires the async load back to this slot: success stores the weather and failure sets the
     * failed flag. Both paths end in refreshDisplay.
     */
    public final void loadCityWeatherForSlot(final int slot, CityInfo cityInfo) {
        loadCityWeather(cityInfo, slot,
                (s, weather) -> storeWeather(s, weather),
                () -> markFailed(slot));
    }

    private void storeWeather(int slot, WeatherInfo weather) {
        if (slot == 1) {
            AppState.departWeather = weather;
        } else {
            AppState.arriveWeather = weather;
        }
        refreshDisplay();
    }

    private void markFailed(int slot) {
        if (slot == 1) {
            firstCityFailed = true;
        } else {
            secondCityFailed = true;
        }
        refreshDisplay();
    }

    
    /**
     * A slot is finished when it is valid or marked failed. Until both are finished, it only ends
     * the loading state. If a failed slot has no weather at all, the trip is cleared. A failed
     * slot that still holds older weather is rendered: for example, with departure valid and
     * arrival failed but non-null, this reaches updateCompareView(false).
     */
    public final void refreshDisplay() {
        boolean destDone = firstCityFailed || isValid(AppState.departWeather);
        boolean arrDone = secondCityFailed || isValid(AppState.arriveWeather);
        if (!destDone || !arrDone) {
            if (view != null) {
                view.onLoadEnd();
            }
            return;
        }
        if ((firstCityFailed && AppState.departWeather == null)
                || (secondCityFailed && AppState.arriveWeather == null)) {
            if (view != null) {
                view.onLoadEnd();
                view.clearTrip();
            }
            return;
        }
        updateCompareView(false);
    }

    
    /**
     * Builds everything the comparison screen shows from the two weather objects in one pass. Any
     * parse failure, such as a non-numeric temperature or AQI or a null UV grade, lands in the
     * catch block and nothing is shown. isLoadAqi true marks a provisional render that must not
     * end the loading state.
     */
    public void updateCompareView(boolean isLoadAqi) {
        try {
            List<TravalTempCompareBean> weatherCompare = new ArrayList<>(6);
            String departTemp = AppState.departWeather.getNowInfo().getTmp();
            String arrTemp = AppState.arriveWeather.getNowInfo().getTmp();
            String departAqi = AppState.departWeather.getAqiInfo().getAqi();
            String arrAqi = AppState.arriveWeather.getAqiInfo().getAqi();
            String departAqiDesc = AqiUtils.getAqiLabel(BaseApplication.getAppContext(),
                    (int) Double.parseDouble(departAqi));
            String arrAqiDesc = AqiUtils.getAqiLabel(BaseApplication.getAppContext(),
                    (int) Double.parseDouble(arrAqi));
            String departHum = AppState.departWeather.getNowInfo().getHum();
            String arrHum = AppState.arriveWeather.getNowInfo().getHum();
            // Both sides are replaced together, so the humidity row never pairs a number with a
            // dash.
            if (WeatherUtils.isEmptyText(departHum) || WeatherUtils.isEmptyText(arrHum)) {
                departHum = "-";
                arrHum = "-";
            }
            int departUv = parseUvLevel(AppState.departWeather.getSuggestionInfo().getBrf_uv());
            int arrUv = parseUvLevel(AppState.arriveWeather.getSuggestionInfo().getBrf_uv());

            int humChange = 0;
            int humDiff = 0;
            double arrHumValue = 0;
            // Temperature code: 1 means arrival is warmer and 2 means cooler. For example, 20 at
            // departure and 25 at arrival gives 1.
            int tempChange = Double.valueOf(departTemp) < Double.valueOf(arrTemp) ? 1 : (Double.valueOf(departTemp) > Double.valueOf(arrTemp) ? 2 : 0);
            // The AQI code is reversed so that 1 always means better at the arrival: 50 at
            // departure and 120 at arrival gives 2, meaning worse air at the destination.
            int aqiChange = Double.valueOf(departAqi) < Double.valueOf(arrAqi) ? 2 : (Double.valueOf(departAqi) > Double.valueOf(arrAqi) ? 1 : 0);
            double arrAqiValue = Double.valueOf(arrAqi);
            if (!WeatherUtils.isEmptyText(departHum) && !WeatherUtils.isEmptyText(arrHum)) {
                humChange = Double.valueOf(departHum) < Double.valueOf(arrHum) ? 1 : (Double.valueOf(departHum) > Double.valueOf(arrHum) ? 2 : 0);
                // The humidity difference is absolute and truncated; 45 and 60.5 give 15.
                humDiff = (int) Math.abs(Double.valueOf(departHum) - Double.valueOf(arrHum));
                arrHumValue = Double.valueOf(arrHum);
            }

            // UV uses the same order as AQI, so a higher grade at the arrival gives 2. Unknown
            // grades parse to 0.
            int uvChange = departUv < arrUv ? 2 : (departUv > arrUv ? 1 : 0);
            // The last argument tags the row: 1 temperature, 2 AQI, 3 humidity, 4 UV.
            weatherCompare.add(new TravalTempCompareBean(tempChange, departTemp + "℃", arrTemp + "℃", 1));
            weatherCompare.add(new TravalTempCompareBean(aqiChange, departAqi + departAqiDesc, arrAqiDesc + arrAqi, 2));
            weatherCompare.add(new TravalTempCompareBean(humChange, departHum + (WeatherUtils.isEmptyText(departHum) ? "" : "%"), arrHum + (!WeatherUtils.isEmptyText(arrHum) ? "%" : ""), 3));
            weatherCompare.add(new TravalTempCompareBean(uvChange, AppState.departWeather.getSuggestionInfo().getBrf_uv(), AppState.arriveWeather.getSuggestionInfo().getBrf_uv(), 4));
            List<TravalTempWeatherCompareBean> Weathers = new ArrayList<>(21);
            BaseArrayList<DailyForecastInfo> departForecastInfoList = AppState.departWeather.getDailyForecastInfoList();
            BaseArrayList<DailyForecastInfo> arrForcastInfoList = AppState.arriveWeather.getDailyForecastInfoList();
            int departSize = departForecastInfoList == null ? 0 : departForecastInfoList.size();
            int arrSize = arrForcastInfoList == null ? 0 : arrForcastInfoList.size();
            // Rows are limited by the shorter forecast and never exceed 8 days.
            int maxDay = Math.min(Math.min(departSize, arrSize), 8);
            int tempMaxDiff = 0;
            int tempMinDiff = 0;
            int departMinInt = 0;
            int arrMinInt = 0;
            int departMaxInt = 0;
            int arrMaxInt = 0;
            if (departForecastInfoList != null && arrForcastInfoList != null
                    && departForecastInfoList.size() >= maxDay
                    && arrForcastInfoList.size() >= maxDay) {
                int departOffset = WeatherUtils.getTodayIndex(AppState.departWeather);
                int arrOffset = WeatherUtils.getTodayIndex(AppState.arriveWeather);
                // Indices are shifted by each side's today index, and any day at or past maxDay is
                // skipped rather than read. For example, with sizes 7 and 10, maxDay is 7, and a
                // departure offset of 1 skips i=6 (di=7), leaving 6 rows.
                for (int i = 0; i < maxDay; i++) {
                    int di = i + departOffset;
                    int ai = i + arrOffset;
                    if (di >= maxDay || ai >= maxDay) {
                        continue;
                    }
                    DailyForecastInfo weatherInfo1 = departForecastInfoList.get(di);
                    DailyForecastInfo weatherInfo2 = arrForcastInfoList.get(ai);
                    StringBuffer weatherTxt1 = new StringBuffer()
                            .append(weatherInfo1.getMax()).append("/")
                            .append(weatherInfo1.getMin()).append("℃");
                    StringBuffer weatherTxt2 = new StringBuffer()
                            .append(weatherInfo2.getMax()).append("/")
                            .append(weatherInfo2.getMin()).append("℃");
                    Weathers.add(new TravalTempWeatherCompareBean(weatherInfo1.getDate(),
                            weatherTxt1.toString(), AqiUtils.parseAqi(weatherInfo1.getCode_d()),
                            weatherTxt2.toString(), AqiUtils.parseAqi(weatherInfo2.getCode_d())));
                    // The first loop step pairs the two "today" forecasts, and its highs and lows
                    // feed the advice and share text. If that step is skipped or there are no
                    // forecasts, the differences stay 0 and the text says "相同".
                    if (i == 0) {
                        tempMaxDiff = weatherInfo2.getMax_int() - weatherInfo1.getMax_int();
                        tempMinDiff = weatherInfo2.getMin_int() - weatherInfo1.getMin_int();
                        departMinInt = weatherInfo1.getMin_int();
                        arrMinInt = weatherInfo2.getMin_int();
                        departMaxInt = weatherInfo1.getMax_int();
                        arrMaxInt = weatherInfo2.getMax_int();
                    }
                }
            }
            // Builds numbered advice lines. The humidity line appears only when both humidity
            // values exist, and the UV and AQI lines are renumbered to 2 and 3 when it is missing.
            StringBuffer travlSuggestionTxt = new StringBuffer();
            travlSuggestionTxt.append("1、").append(AppState.arriveWeather.getBasicInfo().getCity())
                    .append("比")
                    .append(AppState.departWeather.getBasicInfo().getCity())
                    .append("最高温度").append(tempMaxDiff > 0 ? "高" : (tempMaxDiff < 0 ? "低" : "相同"))
                    .append(tempMaxDiff == 0 ? "" : (Math.abs(tempMaxDiff) + "℃"))
                    .append("，").append("最低温度").append((tempMinDiff > 0 ? "高" : (tempMinDiff < 0 ? "低" : "相同")))
                    .append(tempMinDiff == 0 ? "" : (Math.abs(tempMinDiff) + "℃"))
                    .append("\n");

            if (!WeatherUtils.isEmptyText(departHum) && !WeatherUtils.isEmptyText(arrHum)) {
                travlSuggestionTxt.append("2、")
                        .append(AppState.arriveWeather.getBasicInfo().getCity()).append("比")
                        .append(AppState.departWeather.getBasicInfo().getCity()).append("湿度")
                        .append(humChange == 1 ? "高" : (humChange == 2 ? "低" : "相同")).append(humDiff == 0 ? "" : (humDiff + "%"))
                        .append(arrHumValue <= 40 ? "，注意补水护肤" : "，可携带清爽化妆品")
                        .append("\n");
            }
            travlSuggestionTxt.append(WeatherUtils.isEmptyText(departHum) || WeatherUtils.isEmptyText(arrHum) ? "2、" : "3、").append(AppState.arriveWeather.getBasicInfo().getCity())
                    .append(AppState.arriveWeather.getSuggestionInfo().getTxt_uv()).append("\n");
            travlSuggestionTxt.append(WeatherUtils.isEmptyText(departHum) || WeatherUtils.isEmptyText(arrHum) ? "3、" : "4、").append(AppState.arriveWeather.getBasicInfo().getCity())
                    .append("比")
                    .append(AppState.departWeather.getBasicInfo().getCity())
                    .append("空气质量").append(aqiChange == 1 ? "好，" : (aqiChange == 2 ? "差，" : "相同，")).append(AqiUtils.getAqiAdvice((int) arrAqiValue));
            // The packing list starts with fixed items and adds conditional ones. When humidity is
            // missing, arrHumValue stays 0, so moisturizer is still added. For example, humidity
            // 30, UV "强" (level 4) and AQI 160 add all three conditional items.
            StringBuffer prepareSuggestionTxt = new StringBuffer();
            prepareSuggestionTxt.append("身份证、充电宝、手机充电器、水杯、");
            prepareSuggestionTxt.append(arrHumValue <= 40 ? "保湿护肤品、" : "");
            prepareSuggestionTxt.append(arrUv > 2 ? "防晒霜、" : "");
            prepareSuggestionTxt.append(arrAqiValue > 150 ? "口罩、" : "");
            // The base text is never empty, so this always strips the trailing "、" left by the
            // last item.
            if (prepareSuggestionTxt.length() > 0) {
                prepareSuggestionTxt.deleteCharAt(prepareSuggestionTxt.length() - 1);
            }
            // Share text uses the first-row highs and lows, which are 0 when no forecast row was
            // built, and ends with a string resource.
            StringBuffer shareText = new StringBuffer();
            shareText.append("我通过#爱尚天气#为您播报，")
                    .append(AppState.departWeather.getBasicInfo().getCity()).append(":")
                    .append(AppState.departWeather.getNowInfo().getTxt()).append("，")
                    .append(departMinInt).append("℃~").append(departMaxInt).append("℃。")
                    .append("空气质量 ").append(AqiUtils.getAqiLabel(BaseApplication.getAppContext(), (int) Double.parseDouble(departAqi)))
                    .append(";")
                    .append(AppState.arriveWeather.getBasicInfo().getCity()).append(":")
                    .append(AppState.arriveWeather.getNowInfo().getTxt()).append("，")
                    .append(arrMinInt).append("℃~").append(arrMaxInt).append("℃。")
                    .append("空气质量 ").append(AqiUtils.getAqiLabel(BaseApplication.getAppContext(), (int) Double.parseDouble(arrAqi))).append(".")
                    .append("( #爱尚天气# 免费下载)")
                    .append(MyApplication.getAppContext2().getString(2131822199));
            // A provisional render still calls showCompare but leaves the loading indicator
            // running.
            if (view != null) {
                if (!isLoadAqi) {
                    view.onLoadEnd();
                }
                view.showCompare(weatherCompare, Weathers, travlSuggestionTxt.toString(),
                        prepareSuggestionTxt.toString(), shareText.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null && !isLoadAqi) {
                view.onLoadEnd();
            }
        }
    }

    
    /**
     * Maps the brief UV grade to levels 1 to 6 and any other text to 0. A null argument throws
     * NullPointerException, because a String switch requires a non-null value.
     */
    public final int parseUvLevel(String brfUv) {
        switch (brfUv) {
            case "最弱":
                return 1;
            case "弱":
                return 2;
            case "中等":
                return 3;
            case "强":
                return 4;
            case "很强":
                return 5;
            case "极强":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Persists both slots as they are, including null, and then clears the trip view.
     */
    public void saveCities() {
        m.p.g.trip.TripUtils.saveDepartCity(AppState.departCity);
        m.p.g.trip.TripUtils.saveArriveCity(AppState.arriveCity);
        if (view != null) {
            view.clearTrip();
        }
    }

    
    /**
     * Swaps weather and city together so each slot stays consistent. From the first-level page it
     * only redraws and does not persist. From anywhere else it reloads the comparison and saves
     * the swapped order.
     */
    public void swapCities(String from) {
        WeatherInfo tempWeather = AppState.departWeather;
        AppState.departWeather = AppState.arriveWeather;
        AppState.arriveWeather = tempWeather;
        CityInfo tempCity = AppState.departCity;
        AppState.departCity = AppState.arriveCity;
        AppState.arriveCity = tempCity;

        if (from.equals("出行一级界面")) {
            if (view != null) {
                view.showDepart(AppState.departWeather, AppState.departCity);
                view.showArrived(AppState.arriveWeather, AppState.arriveCity);
            }
        } else {
            if (view != null) {
                view.onLoadStart();
            }

            loadWeatherData();

            m.p.g.trip.TripUtils.saveDepartCity(AppState.departCity);
            m.p.g.trip.TripUtils.saveArriveCity(AppState.arriveCity);
        }
        // Logs the swap with the caller's page name as the position.
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),"TravelWeather_SwitchButton_Click","Position", from);
    }

    
    /**
     * Incomplete means null, or missing any of the four sections the comparison reads.
     */
    public final boolean isIncomplete(WeatherInfo weatherInfo) {
        if (weatherInfo == null) {
            return true;
        }
        if (weatherInfo.getNowInfo() == null) {
            return true;
        }
        if (weatherInfo.getAqiInfo() == null) {
            return true;
        }
        if (weatherInfo.getSuggestionInfo() == null) {
            return true;
        }
        return weatherInfo.getBasicInfo() == null;
    }

    
    /**
     * Completeness plus WeatherDataHelper's check. Every path that stores or keeps slot weather
     * uses this test.
     */
    public final boolean isValid(WeatherInfo weatherInfo) {
        return !isIncomplete(weatherInfo)
                && WeatherDataHelper.isWeatherValid(weatherInfo,
                BaseApplication.getAppContext());
    }

	
	/**
	 * Rebuilds a CityInfo from cached weather. It returns null when basic info is missing or the
	 * latitude or longitude does not parse. Country is set to "0" only for "中国" and is otherwise
	 * left at its default.
	 */
	public final CityInfo buildCityInfo(WeatherInfo info, boolean location) {
		if (info == null || info.getBasicInfo() == null) {
			return null;
		}
		try {
			CityInfo cityInfo = new CityInfo();
			cityInfo.setLocation(location);
			cityInfo.setId(info.getBasicInfo().getId());
			cityInfo.setNameChinese(info.getBasicInfo().getCity());
			cityInfo.setProvince(info.getBasicInfo().getProv());
			cityInfo.setLat(Double.parseDouble(info.getBasicInfo().getLat()));
			cityInfo.setLon(Double.parseDouble(info.getBasicInfo().getLon()));
			if ("中国".equals(info.getBasicInfo().getCnty())) {
				cityInfo.setCountry("0");
			}
			return cityInfo;
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * The message shown when a fetch or located city yields no valid weather.
     */
    public final String getRetryMessage() {
        return MyApplication.getAppContext2().getString(2131822326);
    }

    
    /**
     * A null city fails synchronously on the caller's thread without showing the retry message.
     * Otherwise the weather loads on the executor, and the result is checked and delivered on the
     * main thread. destroyed is checked both before loading and before delivery, so nothing
     * reaches a destroyed view.
     */
    public final void loadCityWeather(final CityInfo cityInfo, final int slot,
                                 final WeatherCallback callback,
                                 final Runnable errorCallback) {
        if (cityInfo == null) {
            if (errorCallback != null) {
                errorCallback.run();
            }
            return;
        }
        ThreadPoolHelper.getExecutor().execute(() -> {
            if (destroyed) return;
            WeatherInfo weatherInfo = WeatherTextUtils.loadWeatherInfo(
                    MyApplication.getAppContext2(), cityInfo, false);
            mainHandler.post(() -> {
                if (destroyed) return;
                if (isValid(weatherInfo)) {
                    if (callback != null) {
                        callback.onWeatherReady(slot, weatherInfo);
                    }
                } else {
                    if (view != null) {
                        view.showError(getRetryMessage());
                    }
                    if (errorCallback != null) {
                        errorCallback.run();
                    }
                }
            });
        });
    }

    /**
     * Receives the slot number back, so one callback can serve either slot.
     */
    public interface WeatherCallback {
        
        void onWeatherReady(int slot, WeatherInfo weatherInfo);
    }

    private void dismissProgress() {
        if (view != null) {
            view.onLoadEnd();
        }
    }

    /**
     * Shows loading, then starts location. Success and failure continue through onLocationReceived
     * and handleLocationError, and a constructor or start failure is reported as error code -1.
     */
    public final void locate(boolean scanBluepoint, int requestType) {
        try {
            if (view != null) {
                view.onLoadStart();
            }
            locationClient = new LocationController(MyApplication.getAppContext2(), scanBluepoint);
            locationClient.startLocationWithCache(true, new LocationResultListener.LocationCallback2() {
                @Override
                public void onSuccess(AMapLocation location) {
                    onLocationReceived(location, requestType);
                }

                @Override
                public void onFailure(int errorCode, AMapLocation location) {
                    handleLocationError(errorCode);
                }
            });
        } catch (Exception e) {
            handleLocationError(-1);
        }
    }

    /**
     * The dialog and its listener are created once, so the listener keeps the requestType from the
     * first call even if later calls pass another. Location starts only after the flow reports
     * that permission was granted.
     */
    public final void showLocationPermission(int requestType) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new PrivacyPermissionFlow(activity);
            tipDialog.setListener(new PrivacyPermissionFlow.PermissionDialogListener() {
                @Override
                public void onDialogUpdate(boolean granted, Dialog dialog) {
                    if (granted) {
                        locate(false, requestType);
                    }
                }
            });
        }
        tipDialog.showPhonePermissionFlow(true);
    }

    /**
     * Checks the Activity again, because the callback can arrive after the page is gone. City
     * matching and weather loading then move off the main thread.
     */
    public final void onLocationReceived(AMapLocation location, int requestType) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (BaseApplication.isInitialized()) {
            String locationInfo = LocationDebugUtils.describeLocation(location);
            if (view != null) {
                view.showError(locationInfo);
            }
        }
        ThreadPoolHelper.getExecutor().execute(() -> resolveLocation(location, requestType));
    }

    /**
     * Takes the first database match for the location, marks it as the location city, and loads
     * its weather on this worker thread. Only the result is posted to the main thread. An empty
     * match or an exception just ends loading.
     */
    private void resolveLocation(AMapLocation location, int requestType) {
        if (destroyed) return;
        try {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            CityDatabase cityDb = CityDatabase.getInstance2(activity.getApplicationContext());
            List<CityInfo> results = cityDb.findCitiesByLocation(activity.getApplicationContext(), location);
            if (results != null && !results.isEmpty()) {
                CityInfo cityInfo = results.get(0);
                if (BaseApplication.isInitialized()) {
                    Logger.info("定位城市 " + "数据库经纬度：" + cityInfo.getLat() + "...." + cityInfo.getLon() + ".." + "定位的值.." + location.getLatitude() + "...." + location.getLongitude());
                }
                cityInfo.setLocation(true);
                WeatherInfo weatherInfo = WeatherTextUtils.loadWeatherInfo(
                        MyApplication.getAppContext2(), cityInfo, false);
                mainHandler.post(() -> applyLocatedCity(weatherInfo, requestType, cityInfo));
            } else {
                mainHandler.post(() -> hideProgressOnEmpty());
            }
        } catch (Exception e) {
            Logger.errorWithException("定位处理失败", e);
            mainHandler.post(() -> dismissProgress());
        }
    }

    private void hideProgressOnEmpty() {
        if (view != null) {
            view.onLoadEnd();
        }
    }

    /**
     * Any requestType other than 1 fills the arrival slot. Valid weather is stored, persisted, and
     * shown through loadWeatherData. Invalid weather leaves the slot as it was, shows the retry
     * message, and lets refreshDisplay decide what to render.
     */
    private void applyLocatedCity(WeatherInfo weatherInfo, int requestType, CityInfo cityInfo) {
        if (destroyed || view == null) {
            return;
        }
        boolean valid = isValid(weatherInfo);
        if (requestType == 1) {
            if (valid) {
                AppState.departCity = cityInfo;
                AppState.departWeather = weatherInfo;
                m.p.g.trip.TripUtils.saveDepartCity(cityInfo);
            }
        } else {
            if (valid) {
                AppState.arriveCity = cityInfo;
                AppState.arriveWeather = weatherInfo;
                m.p.g.trip.TripUtils.saveArriveCity(cityInfo);
            }
        }
        if (!valid) {
            if (view != null) {
                view.showError(getRetryMessage());
            }
            refreshDisplay();
            return;
        }
        loadWeatherData();
    }

    /**
     * Resolves which slot failed. With no request type recorded, departure is assumed if it is the
     * location city, otherwise arrival. Error code 12 opens a permission dialog: one callback
     * retries location and the other marks the slot failed. Any other code marks it failed at
     * once.
     */
    public final void handleLocationError(int errorCode) {
        if (BaseApplication.isInitialized()) {
            if (view != null) {
                view.showError("错误码：" + errorCode);
            }
        }
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            if (view != null) {
                view.onLoadEnd();
            }
            return;
        }
        int requestType = this.requestType;
        if (requestType <= 0) {
            if (AppState.departCity != null && AppState.departCity.isLocation()) {
                requestType = 1;
            } else {
                requestType = 2;
            }
        }
        if (errorCode == 12) {
            // view is not null-checked here, unlike the other branches.
            view.onLoadEnd();
            final int type = requestType;
			final Activity act = activity;
			WeatherUtils.createLocationPermissionDialog(activity,
					R.style.first_dialog_style,
                    new ScreenListener() {
                        @Override
                        public void onScreenOn() {
                            locate(false, type);
                        }

                        @Override
                        public void onScreenOff() {
							markCityChosen(act, type);
                        }
                    });
        } else {
			markCityChosen(activity, requestType);
        }
    }

	/**
	 * Marks the slot failed so refreshDisplay can finish with the other slot's data or clear the
	 * trip, then passes the Activity to WeatherUtils.handleLocateFailure.
	 */
	public final void markCityChosen(Activity activity, int requestType) {
		if (view == null) {
			return;
		}
		view.onLoadEnd();
		if (requestType == 1) {
			firstCityFailed = true;
		} else {
			secondCityFailed = true;
		}
		refreshDisplay();
		WeatherUtils.handleLocateFailure(activity);
	}

    /**
     * destroyed is set first so that queued executor tasks and posted runnables return early. Then
     * the location client is stopped, the dialog is dismissed and all Activity references are
     * dropped. Errors while stopping are logged and not rethrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        requestType = -1;

        if (locationClient != null) {
            try {
                locationClient.destroy();
            } catch (Exception e) {
                Logger.errorWithException("停止定位失败", e);
            }
            locationClient = null;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger.errorWithException("关闭Dialog失败", e);
            }
            loadingDialog = null;
        }
        tipDialog = null;
        activityRef = null;
    }
}
