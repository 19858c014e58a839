/*
 * Returns weather for a city as a WeatherInfo: it uses a cached copy while that copy is fresh and
 * otherwise fetches new data. Raw JSON is stored per city key in the "pref" SharedPreferences.
 * getWeatherInfo sends foreign cities (country "2") to getForeignWeatherInfo and all others to
 * getHeWeatherInfoByCityId. Both look first in Utils.getWeatherInfoMap() and then in the stored
 * JSON, and accept a hit only when isEffective and isSameCityId both hold. On a miss the domestic
 * path calls the FingerFlyApiServiceHelper weather endpoint and, on failure or when the local
 * REQUEST_WEATHER_TYPE parameter asks for it, merges "gaofen" or "caiyun" data through
 * MergeWeatherUtils, using the old JSON shape in both directions. getLocalJsonOfHeWeather saves a
 * valid result or, when none is given, hands back the last saved one.
 */
package com.lu.ashionweather.utils.weather;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyForecastInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherResult;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.news.city.CityInfo;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;
import com.lu.utils.MyExceptionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 天气数据 管理类
 */

public class WeatherManager {

    /**
     *
     * 获取天气数据
     * @param context
     * @param cityInfo 城市数据
     * @param isCacheOrLocationRequest 如果网络不可用 是否加载 缓存 或者 定位数据
     *
     */
    public static WeatherInfo getWeatherInfo(Context context, CityInfo cityInfo, boolean isCacheOrLocationRequest) {

        // A null city gives null. Callers must also expect null after any exception in either
        // fetch path.
        if (cityInfo == null) {
            return null;
        }

        WeatherInfo weatherInfo;

        // Country code "2" selects the foreign path, which never calls the weather endpoint and
        // goes straight to the merged sources.
        if ("2".equals(cityInfo.getCountry())) {
            weatherInfo = getForeignWeatherInfo(context, cityInfo, isCacheOrLocationRequest);
        } else {
            // The id is passed separately with the location and poi flags, so the domestic path
            // can build the cache key and pick the poi database id for the request.
            weatherInfo = getHeWeatherInfoByCityId(context, cityInfo.getId(), cityInfo, cityInfo.isLocation(), cityInfo.isPoiSearch(), isCacheOrLocationRequest);
        }

        if (weatherInfo != null) {
            // For located or poi cities the result's coordinates are overwritten with those of the
            // CityInfo, so the shown position follows the device or the picked point.
            if (cityInfo.isLocation() || cityInfo.isPoiSearch()) {
                weatherInfo.getBasicInfo().setLon(String.valueOf(cityInfo.getLon()));
                weatherInfo.getBasicInfo().setLat(String.valueOf(cityInfo.getLat()));
            }
        }

        return weatherInfo;
    }

    /**
     * 请求 国外城市 天气数据
     * @param context
     * @param cityInfo
     * @param isCacheOrLocationRequest
     * @return
     */
    private static WeatherInfo getForeignWeatherInfo(Context context, CityInfo cityInfo, boolean isCacheOrLocationRequest) {

        try {

            // isLocalRequrest ends up true when the caller asked for local data or there is no
            // connection. When true, all network work is skipped and the parser is told the data
            // is local.
            boolean isLocalRequrest = isCacheOrLocationRequest;

            if (!isLocalRequrest) {
                isLocalRequrest = !NetworkUtils.isNetworkConnected(context);
            }

            // The key is built from the id and the location flag. The same key addresses both the
            // memory map and SharedPreferences.
            String key = Utils.getCityKey(cityInfo.getId(), cityInfo.isLocation());

            WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(key);

            // A memory entry that is stale or belongs to another city is not replaced from disk.
            // Control falls through to the network with weatherInfo still set, and the gaofen
            // merge receives that object as cached data.
            if (weatherInfo != null) {
                if (isEffective(weatherInfo, context) && isSameCityId(weatherInfo, cityInfo)) {//数据如果在有效期内加载的，认为是有效的缓存。
                    return weatherInfo;
                }
            } else {
                // With no memory entry, the stored JSON is parsed as local data and passes the
                // same freshness and city checks.
                String localCacheResult = getLocalJsonOfHeWeather(context, key, null);
                weatherInfo = ServiceWeatherUtils.parseWeatherInfoJsonOfHeWeather(context, localCacheResult, true, cityInfo.isLocation());
                if (weatherInfo != null && isEffective(weatherInfo, context) && isSameCityId(weatherInfo, cityInfo)) {
                    return weatherInfo;
                }
            }

            String serviceResult = "";
            if (!isLocalRequrest) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The gaofen merge runs first with no server base. If it returns null, caiyun
                    // is tried, and requestCaiYun returns its null base when both the city's lat
                    // and lon are -1.
                    OldHeWeatherInfo oldHeWeatherInfo = MergeWeatherUtils.merageGaoFWeather(cityInfo, null, weatherInfo, true, "国外城市请求高分");

                    if (oldHeWeatherInfo == null) {

                        if (BaseApplication.isDebug()) {
                            LogUtil.i("高分请求失败 请求彩云数据。。。");
                        }

                        //如果 高分 请求失败  请求彩云
                        oldHeWeatherInfo = requestCaiYun(null, cityInfo, null, true, "国外城市高分请求失败请求彩云");
                    }

                    // Life suggestions are added only for users matching isChinaContainsTWUser,
                    // and only when one of the merges produced data.
                    if (LanguageUtils.isChinaContainsTWUser() && oldHeWeatherInfo != null) {
                        WeatherUtils.addLifeSuggestion(oldHeWeatherInfo);
                    }

                    // changeServiceResult yields null for a null merge. That null fails the JSON
                    // check below and turns the request local.
                    serviceResult = changeServiceResult(oldHeWeatherInfo);

                    // The analytics count is recorded only for located cities of users outside
                    // mainland China, keyed by the English city name.
                    if (!LanguageUtils.isChinaMainlandUser() && cityInfo.isLocation()) {
                        Utils.addUmCountForeignGetWeatherOk(cityInfo.getNameEnglish());
                    }

                }

                // An empty check result means the fetched JSON is unusable, so the parse below
                // treats the data as local.
                if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(serviceResult))) {
                    isLocalRequrest = true;
                }
            }

            // A valid serviceResult is saved. Otherwise the previously stored JSON for the key
            // comes back, so a failed fetch still shows the last saved weather.
            String saveResult = getLocalJsonOfHeWeather(context, key, serviceResult);
            weatherInfo = ServiceWeatherUtils.parseWeatherInfoJsonOfHeWeather(context, saveResult, isLocalRequrest, cityInfo.isLocation());
            if (weatherInfo != null) {
                // With a null key nothing was saved above, because getLocalJsonOfHeWeather returns
                // the input untouched. The result is then stored under the id from its own basic
                // info.
                if (key == null) {
                    getLocalJsonOfHeWeather(context, weatherInfo.getBasicInfo().getId(), saveResult);
                }
            }

            return weatherInfo;
        } catch (Exception e) {
            // Any exception in the flow ends in null rather than being thrown to the caller.
            e.printStackTrace();
            return null;
        }
    }

    /***
     *
     * 获取天气数据
     * @param cityId
     * @param cityInfo
     * @param isLocation
     * @param isPoiSearch 是否是poi 数据
     * @return
     */
    private static WeatherInfo getHeWeatherInfoByCityId(Context context, String cityId, CityInfo cityInfo, boolean isLocation, boolean isPoiSearch, boolean isCacheOrLocationRequest) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("getHeWeatherInfoByCityId id " + cityId);
        }
        try {
            boolean isLocalRequrest = isCacheOrLocationRequest;
            if (!isLocalRequrest) {
                isLocalRequrest = !NetworkUtils.isNetworkConnected(context);
            }
            // Handled values are "gaofen", "gaofen_part", "caiyun" and "caiyun_part". Any other
            // value, empty included, skips the extra merging and is treated like gaofen in the
            // failure fallback.
            String requestWeatherType = ParamUtils.getParamLocal(context, "REQUEST_WEATHER_TYPE");

            String key = Utils.getCityKey(cityId, isLocation);
            WeatherInfo weatherInfo = null;

            // An empty key skips the memory map. The disk lookup then returns the passed null as
            // well, so the cache is effectively missed.
            if (!TextUtils.isEmpty(key)) {
                weatherInfo = Utils.getWeatherInfoMap().get(key);
            }
            if (weatherInfo != null) {
                // Coordinates missing from the CityInfo (-1) are filled from the cached data
                // before validation, so later caiyun requests have a position.
                checkCityInfo(cityInfo, weatherInfo);
                // A valid cache entry is returned even when online. Online, its real-time part may
                // first be refreshed and saved.
                if (isEffective(weatherInfo, context) && isSameCityId(weatherInfo, cityInfo)) {//数据如果在有效期内加载的，认为是有效的缓存。

                    if (!isLocalRequrest) {

                        boolean isDefineLocation = false;

                        if (isLocation || isPoiSearch) {
                            isDefineLocation = true;
                        }

                        //判断是否已经打开过天气页面 但是数据过期了。。。需要请求实况数据
                        if (isRequestWeatherToReplaceRtWeather(weatherInfo, context, isDefineLocation, requestWeatherType)) {

                            String localResult = getLocalJsonOfHeWeather(context, key, null);

                            // The merged JSON is only written to SharedPreferences. The object
                            // returned below is the one already held in memory.
                            replaceRtWeather(weatherInfo, cityInfo, localResult, key, requestWeatherType, context);
                        }
                    }
                    if (!isLocalRequrest) {
                        // Every online cache hit restamps the real-time request time, which
                        // restarts the gf_rt_weather_time interval checked above.
                        weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis());
                    }
                    return weatherInfo;
                }
            } else {
                // The checks match the memory branch, except that the stored JSON string is reused
                // as the base for a real-time replacement.
                String localCacheResult = getLocalJsonOfHeWeather(context, key, null);
                weatherInfo = ServiceWeatherUtils.parseWeatherInfoJsonOfHeWeather(context, localCacheResult, true, isLocation);
                if (weatherInfo != null) {
                    checkCityInfo(cityInfo, weatherInfo);
                    if (isEffective(weatherInfo, context) && isSameCityId(weatherInfo, cityInfo)) {//数据如果在有效期内加载的，认为是有效的缓存。

                        if (!isLocalRequrest) {
                            //判断是否已经打开过天气页面 但是数据过期了。。。需要请求实况数据
                            boolean isDefineLocation = false;
                            if (isLocation || isPoiSearch) {
                                isDefineLocation = true;
                            }
                            if (isRequestWeatherToReplaceRtWeather(weatherInfo, context, isDefineLocation, requestWeatherType)) {
                                replaceRtWeather(weatherInfo, cityInfo, localCacheResult, key, requestWeatherType, context);
                            }
                        }
                        if (!isLocalRequrest) {
                            weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis());
                        }
                        return weatherInfo;
                    }
                }
            }

            String serviceResult = "";
            // The network is used only when not local, the city id is non-empty and a connection
            // exists. Otherwise serviceResult stays empty and the stored JSON is used.
            if (!isLocalRequrest && !TextUtils.isEmpty(cityId) && NetworkUtils.isNetworkConnected(context)) {
                HashMap<String, String> params = Maps.newHashMapWithExpectedSize(4);
                // Poi cities are requested by poiSearchGetDatabaseId() instead of their id. The
                // request asks for 15 daily steps and 48 hours.
                params.put("city", isPoiSearch ? cityInfo.poiSearchGetDatabaseId() : cityId);
                params.put("lang", "zh-cn");
                params.put("dailysteps", "15");
                params.put("hours", "48");
                serviceResult = FingerFlyApiServiceHelper.get().requestWeather(params);

                boolean serviceInfoIsNull = false;

                // The reply counts as failed when the JSON check returns empty or the body is the
                // literal "-1".
                if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(serviceResult)) || "-1".equals(serviceResult)) {
                    serviceInfoIsNull = true;
                }

                OldHeWeatherInfo oldHeWeatherInfo = null;
                if (!serviceInfoIsNull) {
                    oldHeWeatherInfo = turnOldHeWeatherInfo(serviceResult);
                    // Data whose local update time is an hour old or more, or cannot be parsed,
                    // counts as failed. It also switches the type to "gaofen", so the fallback
                    // below tries gaofen first whatever was configured.
                    if (!checkServiceTimeIsEffective(oldHeWeatherInfo)) {
                        requestWeatherType = "gaofen";
                        serviceInfoIsNull = true;
                    } else {
                        // Fresh data still counts as failed unless it holds exactly 16 daily
                        // entries.
                        serviceInfoIsNull = isLess15DayWeather(oldHeWeatherInfo);
                    }
                }
                // IS_SHOW_NORMAL (default true) only decides whether the two analytics events
                // below are sent.
                boolean showNormal = SharedPreferenceUtils.getBoolean(context, AppConstant.StaticVariable.IS_SHOW_NORMAL, true);
                if (serviceInfoIsNull) {
                    // The fallback runs only when isNetworkAvailable holds. Otherwise
                    // serviceResult keeps the server body, which is still saved below if it passes
                    // the JSON check, for example a stale or shorter forecast.
                    if (NetworkUtils.isNetworkAvailable(context)) {//服务器请求数据解析失败 彩云与高分数据混合
                        if (showNormal) {
                            UmengUtils.onEvent(context, "RequestServerWeather_failure");
                        }

                        //请求天气数据 失败  或者是彩云
                        if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
                            serviceResult = requestMergeCaiYunRtWeather(cityInfo, null, null, "服务器请求失败 后台指定请求彩云");

                            if (BaseApplication.isDebug()) {
                                LogUtil.i("服务器失败后 请求彩云 转成 json 后的数据。。" + serviceResult);
                            }

                            //如果彩云失败 再去请求高分
                            if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(serviceResult))) {
                                serviceResult = requestGaoFenWeather(cityInfo, null, null, "服务器请求失败 后台指定请求彩云失败，再次请求高分");

                                if (BaseApplication.isDebug()) {
                                    LogUtil.i("服务器失败后 彩云失败  请求高分 转成 json 后的数据。。" + serviceResult);
                                }
                            }
                        } else {//请求高分
                            // All other types try gaofen first. caiyun is tried afterwards only
                            // when the local REQUEST_CAIYUN parameter is exactly "on".
                            serviceResult = requestGaoFenWeather(cityInfo, null, null, "服务器请求失败 后台指定请求高分");

                            if (BaseApplication.isDebug()) {
                                LogUtil.i("服务器失败 后 高分天气 转成 json 后的数据。。" + serviceResult);
                            }

                            if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(serviceResult))) {
                                String isRequestCaiyun = ParamUtils.getParamLocal(context, "REQUEST_CAIYUN");
                                if ("on".equals(isRequestCaiyun)) {//配置上 请求彩云才能 请求彩云
                                    serviceResult = requestMergeCaiYunRtWeather(cityInfo, null, null, "服务器请求失败 后台指定请求高分失败，再次请求彩云");

                                    if (BaseApplication.isDebug()) {
                                        LogUtil.i("天气数据 请求服务器失败后 请求高分失败，请求彩云 转成 json 后的数据。。" + serviceResult);
                                    }
                                } else {
                                    if (BaseApplication.isDebug()) {
                                        LogUtil.i("天气数据 请求服务器失败后，请求高分失败，后台配置不请求彩云" + isRequestCaiyun);
                                    }
                                }
                            }
                        }
                    }
                } else {//混合 高分或彩云数据
                    if (showNormal) {
                        UmengUtils.onEvent(context, "RequestServerWeather_Success");
                    }
                    // Extra merging on a good reply happens only while Utils.userIsUsing();
                    // otherwise the server JSON is used as received.
                    if (Utils.userIsUsing()) {//如果用户不再使用 就不处理了。
                        if (oldHeWeatherInfo == null) {
                            oldHeWeatherInfo = turnOldHeWeatherInfo(serviceResult);
                        }
                        // For located or poi cities, "gaofen" and "caiyun" always merge. The
                        // "_part" types merge only when the server's minutely data or first 12
                        // hourly entries show rain or snow.
                        if (isRequestGaoFenOrCaiYun(oldHeWeatherInfo, requestWeatherType, isLocation || isPoiSearch)) {
                            if ("gaofen".equals(requestWeatherType) || "gaofen_part".equals(requestWeatherType)) {
                                // The server data is the base for the gaofen merge. An empty merge
                                // result leaves the server JSON in place.
                                String newResult = requestGaoFenWeather(cityInfo, oldHeWeatherInfo, null, "国内定位城市服务器请求成功,未来有雨雪 后台指定再次请求高分");

                                if (!TextUtils.isEmpty(newResult)) {
                                    serviceResult = newResult;
                                }

                                if (BaseApplication.isDebug()) {
                                    LogUtil.i(" 服务器成功  请求高分 全部数据 组合后。转成服务器数据。。" + newResult);
                                }

                            } else if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
                                // The caiyun merge is layered on the server data. When the city
                                // has no coordinates, requestCaiYun returns that data unchanged
                                // and it is simply serialised again.
                                OldHeWeatherInfo oldHeWeatherInfo2 = requestCaiYun(oldHeWeatherInfo, cityInfo, null, false, "国内定位城市服务器请求成功,未来有雨雪 后台指定再次请求彩云");
                                serviceResult = changeServiceResult(oldHeWeatherInfo2);

                                if (BaseApplication.isDebug()) {
                                    LogUtil.i(" 服务器成功  彩云数据 替换 实况天气 。组合后。转成服务器数据。" + serviceResult);
                                }
                            }
                        }
                    }
                }

                // If every source failed, the parse is flagged local and reads the stored JSON
                // returned by the next call.
                if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(serviceResult))) {
                    isLocalRequrest = true;
                }
            }

            String saveResult = getLocalJsonOfHeWeather(context, key, serviceResult);
            weatherInfo = ServiceWeatherUtils.parseWeatherInfoJsonOfHeWeather(context, saveResult, isLocalRequrest, isLocation);

            return weatherInfo;
        } catch (Exception e) {
            // The full throwable detail is logged only in debug builds before null is returned.
            if (BaseApplication.isDebug()) {
                LogUtil.i("异常了  getHeWeatherInfoByCityId " + MyExceptionHandler.getThrowableDetail(e));
            }
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查服务器返回时间 是否有效  必须近期的数据
     */
    private static boolean checkServiceTimeIsEffective(OldHeWeatherInfo oldHeWeatherInfo) {
        Date serviceDate;
        boolean isOk = false;
        try {
            // Seconds are stripped before DateUtils parses the local update time. A null anywhere
            // in the chain, or a parse failure, leaves isOk false.
            serviceDate = DateUtils.parseDateYYYYMMDDHHmm(DateUtils.turnNOContainSeconds(oldHeWeatherInfo.getBasic().getUpdate().getLoc()));
            long time = System.currentTimeMillis() - serviceDate.getTime();
            // The limit is 3,600,000 ms. An update 59 minutes old (3,540,000) passes and one 61
            // minutes old fails; a future time gives a negative age and also passes.
            if (time < 60 * 60 * 1000) {
                isOk = true;
            }
        } catch (Exception e) {
        }
        return isOk;
    }

    /**
     * 是否 发布 彩云或者高分的 平台
     *
     * @param oldHeWeatherInfo 服务器返回的数据
     * @param requestWeatherType 当前请求方式
     * @param isLocation 是否是定位数据
     * @return
     */
    private static boolean isRequestGaoFenOrCaiYun(OldHeWeatherInfo oldHeWeatherInfo, String requestWeatherType, boolean isLocation) {
        // Cities that are neither located nor poi, and empty types, never trigger the extra
        // merging.
        if (isLocation && !TextUtils.isEmpty(requestWeatherType)) {
            // Any type containing "part" is gated on rain, and a null server object gives false.
            if (requestWeatherType.contains("part")) {
                if (oldHeWeatherInfo != null) {
                    return isHaveRain(oldHeWeatherInfo.getMinutely_forecast(), oldHeWeatherInfo.getHourly_forecast(), null);
                }
            } else{
                // Only the exact values "caiyun" and "gaofen" merge unconditionally; any other
                // value without "part" gives false.
                if ("caiyun".equals(requestWeatherType) || "gaofen".equals(requestWeatherType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有雨雪
     *
     * @param minutelyBean 彩云短时间降水  ...
     * @param hourly 老和风的天气预报数据 小时... ...
     * @param hourly2 新和风的 小时天气预报
     * @return
     */
    private static boolean isHaveRain(CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBean, List<OldHeHourlyForecasInfo> hourly, List<HourlyForecastInfo> hourly2) {
        // Any exception, such as an hourly entry without a cond, ends in false.
        try {
            //彩云 部分。。。考虑 2个小时之内 的。。。
            if (minutelyBean != null) {
                // Any non-zero value in the two-hour precipitation list counts and nulls are
                // skipped. For example, [0.0, 0.0, 0.12] returns true at the third value.
                List<Double> precipitation = minutelyBean.getPrecipitation_2h();

                if (precipitation != null && precipitation.size() > 0) {
                    for(Double num : precipitation) {
                        if (num != null && num.compareTo(0d) != 0) {
                            return true;
                        }
                    }
                }

            }
            int size;
            //和风 考虑12小时之内的
            if (hourly != null) {
                size = hourly.size();
                // Only the first 12 entries are scanned, so a 48-hour list is checked at indexes 0
                // to 11.
                if (size > 12) {
                    size = 12;
                }
                for (int i = 0; i < size; i++) {
                    if (WeatherUtils.isRainOrSnow(hourly.get(i).getCond().getCode())) {
                        return true;
                    }
                }
            }

            //和风 考虑12小时之内的
            if (hourly2 != null) {
                // The new-format hourly list gets the same 12-entry limit, reading its code
                // directly.
                size = hourly2.size();
                if (size > 12) {
                    size = 12;
                }
                for (int i = 0; i < size; i++) {
                    if (WeatherUtils.isRainOrSnow(hourly2.get(i).getCode())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 检查缓存 天气数据 到未有 经纬度信息的天气缓存数据
     *
     * @param cityInfo
     * @param weatherInfo
     */
    private static void checkCityInfo(CityInfo cityInfo, WeatherInfo weatherInfo) {
        if (cityInfo != null) {
            // A latitude and longitude of -1 mark missing coordinates. A cached lat or lon string
            // that is not numeric throws NumberFormatException, which the callers' try blocks
            // catch.
            if ((cityInfo.getLat() == -1 && cityInfo.getLon() == -1) || (cityInfo.getLat() == -1 && cityInfo.getLon() == -1)) {
                BasicInfo basicInfo = weatherInfo.getBasicInfo();
                cityInfo.setLon(Double.parseDouble(basicInfo.getLon()));
                cityInfo.setLat(Double.parseDouble(basicInfo.getLat()));
            }
        }
    }

    /**
     * 缓存天气数据 超过一定时间后  需要在此请求 替换实况天气
     */
    private static void replaceRtWeather(WeatherInfo weatherInfo, CityInfo cityInfo, String localResult, String key, String requestWeatherType, Context context) {

        String result;

        // The gaofen types merge onto the parsed stored JSON and the cached object. The log text
        // describes the case as cache older than five minutes but within the refresh time.
        if ("gaofen".equals(requestWeatherType) || "gaofen_part".equals(requestWeatherType)) {
            result = requestGaoFenWeather(cityInfo, turnOldHeWeatherInfo(localResult), weatherInfo, "缓存数据 超过5分钟小于刷新时间 后台指定请求高分");
            if (BaseApplication.isDebug()) {
                LogUtil.i("wnx", "高分 替换 实况天气 生成 json 数据：" + result);
            }

        } else if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
            // The caiyun types pass the cached object as the merge's info and the parsed stored
            // JSON as its base.
            result = requestMergeCaiYunRtWeather(cityInfo, weatherInfo, turnOldHeWeatherInfo(localResult), "缓存数据 超过5分钟小于刷新时间 后台指定请求彩云");
            if (BaseApplication.isDebug()) {
                LogUtil.i("wnx", "彩云 替换 实况天气 生成 json 数据：" + result);
            }
        } else {
            // Any other type returns without writing anything.
            return;
        }
        // A null or invalid result is not saved, because the call only reads back the existing
        // value, so the stored data stays as it was.
        getLocalJsonOfHeWeather(context, key, result);
    }

    /**
     * 是否 需要 重新请求天气
     *
     * @param weatherInfo
     * @param context
     * @param isLocation
     * @param requestWeatherType
     * @return
     */
    private static boolean isRequestWeatherToReplaceRtWeather(WeatherInfo weatherInfo, Context context, boolean isLocation, String requestWeatherType) {
        try {
            if (isLocation && !TextUtils.isEmpty(requestWeatherType)) {
                // The age is measured from getRequestRtWeatherTime, not from the main request
                // time, and compared directly with the gf_rt_weather_time integer resource.
                if (System.currentTimeMillis() - weatherInfo.getRequestRtWeatherTime() > context.getResources().getInteger(R.integer.gf_rt_weather_time) && Utils.userIsUsing()) {
                    if (requestWeatherType.contains("part")) {
                        // When caiyun data is present its minutely block is checked too. The
                        // new-format hourly list is checked in both branches.
                        if (weatherInfo.getCaiYunBean() != null && weatherInfo.getCaiYunBean().getResult() != null) {
                            return isHaveRain(weatherInfo.getCaiYunBean().getResult().getMinutely(), null, weatherInfo.getHourlyForecastInfoList());
                        } else {
                            return isHaveRain(null, null, weatherInfo.getHourlyForecastInfoList());
                        }
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否是15天天气预报
     *
     * @param oldHeWeatherInfo
     * @return
     */
    private static boolean isLess15DayWeather(OldHeWeatherInfo oldHeWeatherInfo) {
        if (oldHeWeatherInfo != null) {
            List<OldHeDailyForecastInfo> daily_forecastList = oldHeWeatherInfo.getDaily_forecast();
            // The name reads inverted: true means unusable. A null object, or any count other than
            // 16 (for example 15), returns true, and the server data is treated as failed.
            if (daily_forecastList != null && daily_forecastList.size() == 16) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是 有效的 天气数据
     *
     * @param weatherInfo
     * @param context
     * @return
     */
    public static boolean isEffective(WeatherInfo weatherInfo, Context context) {
        boolean isEffective = false;
        try {
            // The age is measured from getRequestTime. A null weatherInfo throws, and the
            // exception leaves the result false.
            long time = System.currentTimeMillis() - weatherInfo.getRequestTime();

            if (BaseApplication.isDebug()) {
                LogUtil.i("天气数据校验：距离上次请求 是否在有效期内  " + (time > 0 && time < context.getResources().getInteger(R.integer.auto_update_interval)) + "  ...服务器抓取数据时间 是 ...   " + com.lu.utils.DateUtils.getYMDHMS(weatherInfo.getRequestTime()));
            }

            // The data is valid only for 0 < age < auto_update_interval. A request time in the
            // future gives a negative age and fails, which forces a refresh.
            if (time > 0 && time < context.getResources().getInteger(R.integer.auto_update_interval)) {
                isEffective = true;
            }

        } catch (Exception e) {
        }
        return isEffective;
    }

    /**
     * 是否是 同一个 城市 数据
     *
     * @param weatherInfo
     * @param cityInfo
     * @return
     */
    public static boolean isSameCityId(WeatherInfo weatherInfo, CityInfo cityInfo) {
        if (weatherInfo != null && cityInfo != null) {
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            // For poi cities, the city id only has to end with the data id. All others need exact
            // equality, and a null basic info or id throws NullPointerException.
            if (cityInfo.isPoiSearch()) {
                return cityInfo.getId().endsWith(basicInfo.getId());
            } else {
                return basicInfo.getId().equals(cityInfo.getId());
            }
        }
        return false;
    }

    /**
     * This check is like isEffective without the lower bound, so a request time in the future also
     * counts. An exception, for example a null weatherInfo, gives false.
     */
    public static boolean isLess10Minutes(WeatherInfo weatherInfo, Context context) {
        boolean isEffective = false;
        try {
            long time = System.currentTimeMillis() - weatherInfo.getRequestTime();
            if (time < context.getResources().getInteger(R.integer.auto_update_interval)) {
                isEffective = true;
            }
        } catch (Exception e) {
        }
        return isEffective;
    }

    //重新组装老和风的数据库
    private static String changeServiceResult(OldHeWeatherInfo oldHeWeatherInfo) {
        String result = null;
        if (oldHeWeatherInfo != null) {
            try {
                // The single item is wrapped in OldHeWeatherResult, giving the same shape that
                // turnOldHeWeatherInfo reads back through getHeWeather5().get(0).
                List<OldHeWeatherInfo> heWeatherInfos = new ArrayList<>(1);
                heWeatherInfos.add(oldHeWeatherInfo);
                // HTML escaping is disabled, so characters such as '<' or '=' stay literal in the
                // stored JSON.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                result = gson.toJson(new OldHeWeatherResult(heWeatherInfos));
            } catch (Exception e) {
            }
        }
        // The result is null for null input or a failed serialisation. Callers treat it as failed
        // through WeatherUtils.checkWeatherInfoJsonOfHeWeather.
        return result;
    }

    //转换成 老和风的json 数据库
    private static OldHeWeatherInfo turnOldHeWeatherInfo(String serviceResult) {
        try {
            Gson gson = new Gson();
            // Only the first entry of the list is used. Null input, malformed JSON or an empty
            // list all end in null through the caught exception.
            OldHeWeatherResult oldHeWeatherResult = gson.fromJson(serviceResult, OldHeWeatherResult.class);
            OldHeWeatherInfo weatherInfo = oldHeWeatherResult.getHeWeather5().get(0);
            return weatherInfo;
        } catch (Exception e) {
        }
        return null;
    }

    /***
     *
     * @param cityInfo
     * @param info                 请求彩云成功生成老和风的 天气数据 此值若不为空, 重要 当服务器返回的是彩云数据 混合到 此彩数据
     * @return 彩云生成数据
     */
    private static String requestMergeCaiYunRtWeather(CityInfo cityInfo, WeatherInfo info, OldHeWeatherInfo serviceInfo, String mark) {
        //请求彩云
        OldHeWeatherInfo oldHeWeatherInfo = requestCaiYun(serviceInfo, cityInfo, info, false, mark);
        // The result is null when the caiyun merge yields null. It becomes the unchanged base
        // serialised again when the city has no coordinates.
        return changeServiceResult(oldHeWeatherInfo);
    }

    /***
     *
     * @param cityInfo
     * @param oldServiceInfo 服务器返回的旧和风成功数据   也可能是彩云 作为底层数据
     * @param cacheGaoFenInfo 缓存的天气数据
     * @param mark 请求服务器 标识
     * @return
     */
    private static String requestGaoFenWeather(CityInfo cityInfo, OldHeWeatherInfo oldServiceInfo, WeatherInfo cacheGaoFenInfo, String mark) {
        // The gaofen merge runs with its cache flag false. A null merge becomes a null string.
        return changeServiceResult(MergeWeatherUtils.merageGaoFWeather(cityInfo, oldServiceInfo, cacheGaoFenInfo, false, mark));
    }

    /***
     * 添加 彩云数据
     * @param serviceInfo   老和风  底层
     * @param cityInfo      用户当前打开的城市
     * @param weatherInfo   系统缓存天气数据 上次打开的城市...
     * @param mark
     * @return
     */
    private static OldHeWeatherInfo requestCaiYun(OldHeWeatherInfo serviceInfo, CityInfo cityInfo, WeatherInfo weatherInfo, boolean isCache, String mark) {
        // One known coordinate is enough to request caiyun; only when both are -1, or the city is
        // null, is the base returned unchanged, which may be null.
        if (cityInfo != null && (cityInfo.getLat() != -1 || cityInfo.getLon() != -1)) {
            return MergeWeatherUtils.merageCaiYWeather(cityInfo, serviceInfo, weatherInfo, isCache, mark);
        } else {
            return serviceInfo;
        }
    }

    /**
     * 存储天气到本地 并且 取出最新缓存数据
     */
    private static String getLocalJsonOfHeWeather(Context context, String key, String result) {
        try {
            // With an empty key nothing is read or written, and the result comes back as passed,
            // possibly null.
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                // A null or invalid result is replaced by the stored string, or "" when nothing is
                // stored under the key.
                if (TextUtils.isEmpty(WeatherUtils.checkWeatherInfoJsonOfHeWeather(result))) {
                    result = preferences.getString(key, "");
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(key, result);
                    // commit writes synchronously, so the new value is already persisted when this
                    // method returns.
                    editor.commit();
                }
            }
            if (BaseApplication.isDebug()) {
                LogUtil.i("wxn", "getLocalJsonOfHeWeather: " + result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the method returns "" rather than null.
            return "";
        }
    }
}
