/*
 * Loads weather for every saved city on a pool thread and fills the shared weather map from it. It
 * first strips empty ids from the city list and waits for the city database to finish its
 * preliminary setup. For each city it builds a CityInfo, which comes from the location data for
 * the Location entry and from city lookups otherwise, then reads weather either only from local
 * data or, for the default city, as set by isReadLocalData. It then reports the count of Chinese
 * and non-Chinese cities to Umeng.
 */
package com.lu.ashionweather.thread;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.ashionweather.utils.Utils;
import app.weather.ui.CitySelector;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InitCityInfoThread {

    private WeakReference<Context> contextWeakRef;
    /**
     * 是否读取本地数据缓存，true代表读取，false代表不读取
     */
    private boolean isReadLocalData;

    public InitCityInfoThread(WeakReference<Context> contextWeakRef, boolean isReadLocalData) {
        this.contextWeakRef = contextWeakRef;
        this.isReadLocalData = isReadLocalData;
    }

    public void getCityWeather() {
        // getWeather runs on a ThreadPool thread, since it sleeps while waiting for the database
        // and reads stored data.
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                getWeather();
            }
        });
    }

    private void getWeather() {
        int cityCount;

        // Walking backwards keeps indexes of unvisited entries valid while empty ids are removed.
        for (int i = Utils.getCityList().size() - 1; i >= 0 ; i--) {
            if(TextUtils.isEmpty((String) Utils.getCityList().get(i))){
                Utils.getCityList().remove(i);
            }
        }

        cityCount = Utils.getCityList().size();

        if (BaseApplication.isDebug()) {
            LogUtil.i("初始化获取天气缓存 缓存城市个数" + cityCount);
        }
        if (cityCount > 0) {
            long timeTemp = System.currentTimeMillis();
            // 等待城市数据库初始化完成
            while (!WeatherCityDB.getCityDB(BaseApplication.getContext()).isPreInitSuccess()) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {

                }
            }

            if (BaseApplication.isDebug()) {
                LogUtil.i("初始化获取天气缓存 等待数据库初始化完成用时"
                        + (System.currentTimeMillis() - timeTemp) + "");
            }
        }

        int chineseChinaCityCount = 0;
        int cityCountTemp = 0;

        for (int i = 0; i < cityCount; i++) {
            String cityId = Utils.getCityList().get(i);
            if (TextUtils.isEmpty(cityId)) {
                continue;
            }

            /**
             * 默认展示页面和非默认展示页面的判断
             */
            boolean isJustReadDB = true;
            // Only the default page follows isReadLocalData; for example, with three cities,
            // defaultCityIndex 1 and isReadLocalData false, cities 0 and 2 read local data only
            // and city 1 may fetch fresh weather.
            if (AppConstant.StaticVariable.defaultCityIndex == i) {// 默认显示页面
                isJustReadDB = isReadLocalData;
            }
            CityInfo cityInfo = "Location".equals(cityId) ? getLocationCityInfo(isJustReadDB)
                    : getNoLocationCityInfo(cityId);

            WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(contextWeakRef.get(),
                    cityInfo, isJustReadDB);

            /**
             * 正常情况下进入，也就是天气内容不为null的情况下进行以下运算。
             */
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null
                    && weatherInfo.getDailyForecastInfoList() != null) {
                // A forecast with no entry matching today counts as unusable, so the map stores
                // null for that city.
                if (Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo) == -1) {
                    weatherInfo = null;
                }

                Utils.getWeatherInfoMap().put(cityId, weatherInfo);
            }

            // Cities are counted only with usable data; one with basic info but no daily list is
            // still counted although it was not put in the map.
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null) {
                if ("中国".equals(weatherInfo.getBasicInfo().getCnty())) {

                    chineseChinaCityCount++;
                } else {
                    cityCountTemp++;
                }
            }
        }

        boolean isShowNormal = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
                AppConstant.StaticVariable.IS_SHOW_NORMAL, true);
        // Reported only when the IS_SHOW_NORMAL preference is true, which is the default when it
        // is unset, and at least one city exists.
        if (cityCount > 0 && isShowNormal) {
            addUmCoent(chineseChinaCityCount, cityCountTemp);
        }

    }

    /**
     * 获取非定位城市的CityInfo信息
     *
     * @param cityId 城市ID
     */
    private CityInfo getNoLocationCityInfo(String cityId) {
        CityInfo cityInfo = CitySelector.getCityInfo(contextWeakRef.get(),
                cityId);
        if (BaseApplication.isDebug()) {
            LogUtil.i("初始化获取天气缓存 根据城市ID查询城市信息 城市ID：" + cityId + "" + (cityInfo == null ? "查询失败" : "查询成功"));
        }

        // Lookup order is CitySelector, then the English city table, then a bare CityInfo holding
        // only the id with country 2.
        if (cityInfo == null) {
            cityInfo = WeatherCityDB.getCityDB(contextWeakRef.get()).getEnCityInfoByCityId(
                    contextWeakRef.get(), cityId);
        }

        if (cityInfo == null) {
            cityInfo = new CityInfo();
            cityInfo.setId(cityId);
            cityInfo.setCountry("2");
        }
        return cityInfo;
    }

    /**
     * 获取定位城市的cityInfo信息
     *
     * @param isJustReadDB 是否只读取本地数据
     */
    private CityInfo getLocationCityInfo(boolean isJustReadDB) {
        CityInfo cityInfo = null;
        // The cached location is reused as is; a new one is built only while none is known.
        if (AppConstant.StaticVariable.locationCityInfo != null) {
            cityInfo = AppConstant.StaticVariable.locationCityInfo;
        } else {
            cityInfo = new CityInfo();
            cityInfo.setLocation(true);
            /**
             * 不只读本地数据时，先从缓存的天气信息中取定位城市的基本信息
             */
            if (!isJustReadDB) {
                WeatherInfo tempWeatherInfo = WeatherUtils.getWeatherInfo(contextWeakRef.get(),
                        cityInfo, true);
                if (tempWeatherInfo != null && tempWeatherInfo.getBasicInfo() != null) {
                    cityInfo.setId(tempWeatherInfo.getBasicInfo().getId());
                    cityInfo.setCountry("中国".equals(tempWeatherInfo.getBasicInfo().getCnty()) ? "0" : "2");
                    cityInfo.setLat(Double.parseDouble(tempWeatherInfo.getBasicInfo().getLat()));
                    cityInfo.setLon(Double.parseDouble(tempWeatherInfo.getBasicInfo().getLon()));
                }
            }
        }
        return cityInfo;
    }

    // 友盟统计已添加的国内、国外城市个数
    private void addUmCoent(int cityCount, int tempCityCount) {
        // Both counts are sent as strings, as event parameters under keys for Chinese and foreign
        // cities.
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        maps.put("ChineseChinaCity", cityCount + "");
        maps.put("ChineseForeignCity", tempCityCount + "");

        UmengUtils.onEvent(MyApplication.getContextObject(), "City_AddedCity_Number",
                maps);
    }
}
