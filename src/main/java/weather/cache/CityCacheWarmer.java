/*
 * Fills the in-memory weather map for every saved city, either on the calling thread or on a pool
 * thread through refreshAsync. cacheWeatherForCities removes empty ids from the shared city list,
 * waits for the city database to open, resolves each id to a CityInfo through getLocationCity or
 * getCityById, loads its weather and stores it in WeatherUtils.getWeatherMap. It then counts
 * Chinese and foreign cities by the loaded weather's country and reports the counts to analytics
 * when the show-normal preference is on. The context is held weakly, so once it is collected the
 * loaders receive null.
 */
package weather.cache;

import app.weather.ui.WeatherTextUtils;
import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.Logger;
import app.util.MapUtils;
import app.config.AppState;
import app.weather.store.CityDatabase;
import app.weather.ui.CitySelector;
import com.lu.ashionweather.utils.WeatherUtils;

public class CityCacheWarmer {
    public WeakReference<Context> contextRef;
    public boolean allowNetwork;

    public CityCacheWarmer(WeakReference<Context> ref, boolean allowNetwork) {
        contextRef = ref;
        this.allowNetwork = allowNetwork;
    }

    public static void refreshCache(CityCacheWarmer warmer) {
        warmer.cacheWeatherForCities();
    }

    /**
     * Counts are sent as decimal strings, so 3 becomes "3".
     */
    public final void reportCityCount(int chinese, int foreign) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("ChineseChinaCity", "" + chinese);
        map.put("ChineseForeignCity", "" + foreign);
        // 添加的城市数量
        AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(), "City_AddedCity_Number", map);
    }

    public void refreshAsync() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                refreshCache(CityCacheWarmer.this);
            }
        });
    }
    /**
     * A cached location city is returned as is. Otherwise a new location city is built. With
     * network allowed it is returned bare; without network, stored weather fills its id, country
     * code and coordinates. The country is "0" for China and "2" for anywhere else, and a lat or
     * lon that is not a number makes parseDouble throw.
     */
    public final CityInfo getLocationCity(boolean canRequestNetwork) {
        CityInfo cityInfo = AppState.cityInfoCache;
        if (cityInfo == null) {
            cityInfo = new CityInfo();
            cityInfo.setLocation(true);
            if (!canRequestNetwork) {
                final WeatherInfo weatherInfo = WeatherTextUtils.loadWeatherInfo(contextRef.get(), cityInfo, true);
                if (weatherInfo == null || weatherInfo.getBasicInfo() == null) {
                    return cityInfo;
                }
                cityInfo.setId(weatherInfo.getBasicInfo().getId());
                cityInfo.setCountry("中国".equals(weatherInfo.getBasicInfo().getCnty()) ? "0" : "2");
                cityInfo.setLat(Double.parseDouble(weatherInfo.getBasicInfo().getLat()));
                cityInfo.setLon(Double.parseDouble(weatherInfo.getBasicInfo().getLon()));
            }
        }
        return cityInfo;
    }

    /**
     * Lookup order is the local selector, then the online lookup in CityDatabase, then a bare
     * CityInfo holding only the id and country "2", so the result is never null.
     */
    public final CityInfo getCityById(String id) {
        CityInfo cityInfo = CitySelector.getCityInfo(contextRef.get(), id);
        if (BaseApplication.isInitialized()) {
            Logger.info("初始化获取天气缓存 根据城市ID查询城市信息 城市ID：" + id + (cityInfo == null ? "查询失败" : "查询成功"));
        }
        if (cityInfo == null) {
            cityInfo = CityDatabase.getInstance2(contextRef.get()).findCityOnline(contextRef.get(), id);
        }
        if (cityInfo == null) {
            cityInfo = new CityInfo();
            cityInfo.setId(id);
            cityInfo.setCountry("2");
        }
        return cityInfo;
    }

    public final void cacheWeatherForCities() {
        // Iterates backwards so that removing an empty id does not skip the next entry. With [a,
        // "", b], k=2 keeps b, k=1 removes the empty id, and k=0 keeps a.
        for (int k = WeatherUtils.getCityList().size() - 1; k >= 0; k--) {
            String id = WeatherUtils.getCityList().get(k);
            if (TextUtils.isEmpty(id)) {
                WeatherUtils.getCityList().remove(k);
            }
        }
        int cityCount = WeatherUtils.getCityList().size();
        if (BaseApplication.isInitialized()) {
            Logger.info("初始化获取天气缓存 缓存城市个数" + cityCount);
        }
        if (cityCount > 0) {
            long start = System.currentTimeMillis();
            // Polls every 50 ms with no time limit, blocking the calling thread until the database
            // reports open. Exceptions from sleep are swallowed and the loop continues. The wait
            // is skipped when there are no cities.
            while (!CityDatabase.getInstance2(BaseApplication.getAppContext()).isOpen()) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
            if (BaseApplication.isInitialized()) {
                Logger.info("初始化获取天气缓存 等待数据库初始化完成用时" + (System.currentTimeMillis() - start));
            }
        }

        int chineseCount = 0;
        int foreignCount = 0;
        // cityCount was fixed before this loop, and empty ids are skipped again here.
        for (int i = 0; i < cityCount; i++) {
            String cityId = WeatherUtils.getCityList().get(i);
            if (TextUtils.isEmpty(cityId)) {
                continue;
            }
            CityInfo cityInfo;
            boolean isNetValid = true;
            // Only the city at index AppState.savedDefaultCityIndex follows allowNetwork. Every other city
            // may always use the network.
            if (AppState.savedDefaultCityIndex == i) {
                isNetValid = allowNetwork;
            }
            // The id "Location" stands for the located city and is resolved without the id lookup.
            if ("Location".equals(cityId)) {
                cityInfo = getLocationCity(isNetValid);
            } else {
                cityInfo = getCityById(cityId);
            }

            WeatherInfo weatherInfo = WeatherTextUtils.loadWeatherInfo(contextRef.get(), cityInfo, isNetValid);
            // Weather is stored only when it has basic info and a daily list. If no forecast
            // matches today, null is stored under the id, replacing any older entry, and the city
            // is not counted below.
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null && weatherInfo.getDailyForecastInfoList() != null) {
                if (WeatherUtils.getTodayForecastIndex(weatherInfo) == -1) {
                    weatherInfo = null;
                }
                WeatherUtils.getWeatherMap().put(cityId, weatherInfo);
            }

            // A city whose weather failed to load counts as neither Chinese nor foreign.
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null) {
                if ("中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                    chineseCount++;
                } else {
                    foreignCount++;
                }
            }
        }

        // Defaults to true when the key was never written.
        boolean isShowNormal = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowNormalKey, true);
        // 添加的城市不为0 并且可以显示 添加城市的个数
        if (cityCount > 0 && isShowNormal) {
            reportCityCount(chineseCount, foreignCount);
        }
    }
}
