/*
 * Finds weather for a city by trying an in-memory map, then JSON stored in SharedPreferences, then
 * the network, and converts between parsed weather objects and the JSON stored for them.
 * getWeatherInfo sends cities to getOverseasWeather or getWeatherByCityId. Both accept a cached
 * record only when isWeatherValid and matchesCity hold. Otherwise they call the server and fall
 * back between the "gaofen" and "caiyun" builders, following the remote REQUEST_WEATHER_TYPE
 * value. cacheWeatherJson then either stores valid JSON under the location key or reads the stored
 * copy back, and WeatherJsonParser.parseWeather turns that string into the returned WeatherInfo.
 */
package app.weather.convert;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.weather.common.AppConstants;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;
import app.util.CrashHandler;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.config.AppState;
import app.weather.ui.RemoteConfig;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.DateUtils;

/**
 * @Description: 天气数据加工助手
 */
public class WeatherDataHelper {
    /**
     * 天气对象转成json
     */
    public static String toWeatherJson(OldHeWeatherInfo weatherInfo) {
        // Starts as null, so a null input or any serialization exception returns null rather than
        // an empty string.
        String gaofenWeatherJson = null;
        try {
            if (null != weatherInfo) {
                // The single record is wrapped in a one-element list because OldHeWeatherResult
                // holds a list; parseOldHeWeather reads element 0 back, so the two methods
                // round-trip.
                List<OldHeWeatherInfo> list = new ArrayList<OldHeWeatherInfo>(1);
                list.add(weatherInfo);
                OldHeWeatherResult result = new OldHeWeatherResult(list);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                gaofenWeatherJson = gson.toJson(result);
            }
        } catch (Exception e) {

        }
        // Any failure inside the try block is swallowed, and the caller only sees the null.
        return gaofenWeatherJson;
    }

    /**
     * 设置city中的经纬度
     *
     * @param target
     * @param weatherInfo
     */
    public static void fillCityCoordinates(CityInfo target, WeatherInfo weatherInfo) {
        // Coordinates are copied only when both lat and lon are -1, the same pair
        // fetchGaofenForecast treats as having no coordinates; weatherInfo must be non-null here.
        if (target != null && (target.getLat() == -1 && target.getLon() == -1 || target.getLat() == -1 && target.getLon() == -1)) {
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            // parseDouble throws on a null or non-numeric string; every caller in this class runs
            // inside a try block, so such a failure ends that lookup with null.
            target.setLon(Double.parseDouble(basicInfo.getLon()));
            target.setLat(Double.parseDouble(basicInfo.getLat()));
        }
    }

    /**
     * 数据更新时间距当前时间小于1小时
     *
     * @param oldWeatherInfo
     * @return
     */
    public static boolean isUpdatedWithinHour(OldHeWeatherInfo oldWeatherInfo) {
        // Defaults to false, so a null record, a missing basic or update field, or an unparseable
        // time all count as not recent.
        boolean leQualsHour = false;
        try {
            String serverTime = oldWeatherInfo.getBasic().getUpdate().getLoc();
            // The local update time string is passed through DateUtils.trimSeconds before
            // DateUtils.parseDateTime reads it.
            serverTime = DateUtils.trimSeconds(serverTime);
            Date parseServerDate = DateUtils.parseDateTime(serverTime);
            // 1 * 60 * 60 * 1000 is 3,600,000 ms. An update at 10:00 checked at 10:59 gives
            // 3,540,000, which is below the limit, so the result is true; at 11:00 it is false. A
            // timestamp in the future gives a negative difference, which also counts as within the
            // hour.
            leQualsHour = (System.currentTimeMillis() - parseServerDate.getTime()) < (1 * 60 * 60 * 1000);
        } catch (Exception e) {

        }
        return leQualsHour;
    }

    /**
     * 国外城市的天气 和定位城市选到国外的天气数据
     *
     * @param context
     * @param city
     * @param ignoreError 出现错误是否忽略
     * @return
     */
    public static WeatherInfo getOverseasWeather(Context context, CityInfo city, boolean ignoreError) {
        try {
            // Without a network, ignoreError is switched on. Cached data is then accepted without
            // resetting its request time, and the network branch below is skipped.
            if (!ignoreError) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ignoreError = true;
                }
            }
            // This key is used both for the in-memory map lookup and as the SharedPreferences key.
            String locationKey = WeatherUtils.getLocationOrName(city.getId(), city.isLocation());
            String cacheWeatherJson = null;
            // 先从缓存中取 取出来判断一下 缓存中的 天气数据的时间是不是 否合理
            WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(locationKey);
            // An in-memory hit that is stale or belongs to another city falls straight through to
            // the network branch; stored JSON is not consulted in that case.
            if (weatherInfo != null) {
                boolean weatherInvalid = isWeatherValid(weatherInfo, context);
                if (weatherInvalid) {
                    if (matchesCity(weatherInfo, city)) {
                        if (!ignoreError) {
                            // The reset happens only when errors are not ignored, so offline reads
                            // keep their old realtime timestamp.
                            weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis()); // 重置一下时间
                        }
                        return weatherInfo;
                    }
                }
            } else {
                // 从本地json中取出来 判断
                cacheWeatherJson = cacheWeatherJson(context, locationKey, null);
                // 既解析又设置
                weatherInfo = WeatherJsonParser.parseWeather(context, cacheWeatherJson, true, city.isLocation());
                if (weatherInfo != null) {
                    boolean weatherInvalid = isWeatherValid(weatherInfo, context);
                    if (weatherInvalid) {
                        if (matchesCity(weatherInfo, city)) {
                            if (!ignoreError) {
                                weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis()); // 重置一下时间
                            }
                            return weatherInfo;
                        }
                    }
                }
            }
            // Reset to an empty string so that, if nothing valid is fetched, cacheWeatherJson
            // below treats it as absent and returns the stored copy.
            cacheWeatherJson = ""; // 缓存天气数据
            if (!ignoreError) {
                // 从网络中取得
                if (NetworkUtils.isNetworkAvailable(context)) {
                    String dizhi = "国外城市请求高分";
                    // buildHeWeatherInfo is tried first with isXline true. On null,
                    // fetchGaofenForecast is tried, and it returns its null input unchanged when
                    // the city's lat and lon are both -1.
                    OldHeWeatherInfo oldWeatherInfo = WeatherDataUtils.buildHeWeatherInfo(city, null, weatherInfo, true, dizhi);
                    if (oldWeatherInfo == null) {
                        if (BaseApplication.isInitialized()) {
                            Logger.info("高分请求失败 请求彩云数据。。。");
                        }
                        String yinwei = "国外城市高分请求失败请求彩云";
                        oldWeatherInfo = fetchGaofenForecast(oldWeatherInfo, city, null, true, yinwei);
                    }
                    // Life suggestions are attached only in a Chinese locale and only to a
                    // non-null result.
                    if (LocaleUtils.isChinese() && oldWeatherInfo != null) {
                        WeatherTextUtils.attachLifeSuggestions(oldWeatherInfo);
                    }
                    if (oldWeatherInfo != null) {
                        if (city.isLocation()) {
                            // For location cities, the basic city name is overwritten with
                            // province plus Chinese name before serialization.
                            String cityName = city.getProvince() + city.getNameChinese();
                            oldWeatherInfo.getBasic().setCity(cityName); //  设置到头布局中删除
                        }
                        oldWeatherInfo.setRequestRtWeatherTime(System.currentTimeMillis());
                        // toWeatherJson can return null, which cacheWeatherJson also treats as no
                        // new data.
                        cacheWeatherJson = toWeatherJson(oldWeatherInfo);
                    }
                    // The fetch event is reported only outside mainland China and only for
                    // location cities, whether or not the fetch produced data.
                    if (!LocaleUtils.isChineseMainland()) {
                        // 只有海外统计
                        if (city.isLocation()) {
                            WeatherUtils.reportWeatherFetched(city.getNameEnglish());
                        }
                    }
                }
                // When the fetch gave nothing valid, the final parse runs with ignoreError true.
                if (TextUtils.isEmpty(WeatherTextUtils.checkWeatherResponse(cacheWeatherJson))) {
                    ignoreError = true; // 没有有效数据时忽略错误
                }
            }
            // Valid fresh JSON is stored under locationKey and returned; otherwise the stored copy
            // is returned. With a null or empty key, the string passes through unchanged.
            cacheWeatherJson = cacheWeatherJson(context, locationKey, cacheWeatherJson);
            weatherInfo = WeatherJsonParser.parseWeather(context, cacheWeatherJson, ignoreError, city.isLocation());
            if (weatherInfo != null) {
                // With no location key, nothing was stored above, so the JSON is saved under the
                // id taken from the parsed basic info instead.
                if (locationKey == null) {
                    cacheWeatherJson(context, weatherInfo.getBasicInfo().getId(), cacheWeatherJson);
                }
            }
            return weatherInfo;
        } catch (Exception e) {
            // Any exception in the lookup is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过城市id获取天气信息
     */
    public static WeatherInfo getWeatherByCityId(Context context, String id, CityInfo city, boolean isLocationCity, boolean isPoiCity, boolean ignoreError) {
        // Keeps the incoming id for the server request; POI cities replace it below.
        String heWeatherId = id;
        if (BaseApplication.isInitialized()) {
            Logger.info("getHeWeatherInfoByCityId id " + id);
        }
        try {
            if (!ignoreError) {
                // Offline forces ignoreError, so cache entries are accepted and no network request
                // is made.
                ignoreError = !NetworkUtils.isNetworkAvailable(context);
            }
            // The remote value selects the secondary source: "gaofen"/"gaofen_part" or
            // "caiyun"/"caiyun_part". Any other value, including empty, disables the refresh and
            // precipitation branches below.
            String requestWeatherType = RemoteConfig.getValue(context, "REQUEST_WEATHER_TYPE");
            // 定位的地点
            String locationKey = WeatherUtils.getLocationOrName(id, isLocationCity);
            // 先从缓存中取 取出来判断一下 缓存中的 天气数据的时间是不是 否合理
            WeatherInfo weatherInfo = null;
            // An empty key skips the map and goes to the stored-JSON branch, where
            // cacheWeatherJson neither reads nor writes.
            if (!TextUtils.isEmpty(locationKey)) {
                weatherInfo = WeatherUtils.getWeatherMap().get(locationKey);
            }
            if (weatherInfo != null) {
                // Coordinates are filled before the validity check, so even a cached entry that is
                // then rejected can set the city's lat and lon.
                fillCityCoordinates(city, weatherInfo);
                boolean weatherInvalid = isWeatherValid(weatherInfo, context);
                if (weatherInvalid) {
                    if (matchesCity(weatherInfo, city)) {
                        // A refresh is attempted only when errors are not ignored and
                        // needsRealtimeRefresh agrees. The merged JSON goes to SharedPreferences
                        // only; the cached object is still what this call returns.
                        boolean needFresh = !ignoreError && needsRealtimeRefresh(weatherInfo, context, isLocationCity || isPoiCity, requestWeatherType);
                        if (needFresh) {
                            // For a map hit, the stored JSON is read back to serve as the base of
                            // the merge.
                            String weatherJson = cacheWeatherJson(context, locationKey, null);
                            cacheCombinedWeather(weatherInfo, city, weatherJson, locationKey,
                                    requestWeatherType, context);
                        }
                        if (!ignoreError) {
                            weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis()); // 重置一下时间
                        }
                        return weatherInfo;
                    }
                }
            } else {
                // 从本地json中取出来 判断
                String weatherJson = cacheWeatherJson(context, locationKey, null);
                // Stored JSON is parsed with ignoreError true, as in the overseas path.
                weatherInfo = WeatherJsonParser.parseWeather(context, weatherJson, true, isLocationCity);
                if (weatherInfo != null) {
                    fillCityCoordinates(city, weatherInfo);
                    boolean weatherInvalid = isWeatherValid(weatherInfo, context);
                    if (weatherInvalid) {
                        if (matchesCity(weatherInfo, city)) {
                            // The same refresh rule as the map-hit branch, with location and POI
                            // cities treated alike.
                            boolean needFresh = !ignoreError && (needsRealtimeRefresh(weatherInfo, context, (isLocationCity || isPoiCity), requestWeatherType));
                            if (needFresh) {
                                cacheCombinedWeather(weatherInfo, city, weatherJson, locationKey,
                                        requestWeatherType, context);
                            }
                            if (!ignoreError) {
                                weatherInfo.setRequestRtWeatherTime(System.currentTimeMillis()); // 重置一下时间
                            }
                            return weatherInfo;
                        }
                    }
                }
            }
            // Empty means no new data, so the final cacheWeatherJson call falls back to the stored
            // copy if nothing valid arrives.
            String weatherJson = ""; // 缓存天气数据

            // The network is used only when errors are not ignored and there is an id to request.
            if (!ignoreError && !TextUtils.isEmpty(id)) {
                // 从网络中取得
                if (NetworkUtils.isNetworkAvailable(context)) {
                    OldHeWeatherInfo oldWeatherInfo = null; // 高分天气
                    HashMap<String, String> params = MapUtils.createHashMap(4);
                    String id2UseWhenRequestWeather;
                    // POI cities send the database id from poiSearchGetDatabaseId instead of the
                    // passed id.
                    if (isPoiCity) { //  我们的poi数据 就是返回和风的cityId  没有单独的name和id了 直接用poiSearchId
                        id2UseWhenRequestWeather = city.poiSearchGetDatabaseId();
                    } else {
                        id2UseWhenRequestWeather = heWeatherId;
                    }
                    // The fixed query asks for language zh-cn, 15 daily steps and 48 hours.
                    params.put("city", id2UseWhenRequestWeather);
                    params.put("lang", "zh-cn");
                    params.put("dailysteps", "15");
                    params.put("hours", "48");
                    weatherJson = FingerFlyApiServiceHelper.get().requestWeather(params);
                    // 服务器数据无效 或数据过时 或预报不完整 需要请求其他数据源
                    String checkedWeather = WeatherTextUtils.checkWeatherResponse(weatherJson);
                    // A fallback is needed when checkWeatherResponse rejects the body or the raw
                    // body is exactly "-1".
                    boolean needRequestOther = TextUtils.isEmpty(checkedWeather) || "-1".equals(weatherJson);
                    boolean needRequestOtherOther = false;
                    if (!needRequestOther) {
                        oldWeatherInfo = parseOldHeWeather(weatherJson);
                        // A response older than one hour, or one whose time cannot be read, forces
                        // requestWeatherType to "gaofen", which makes the fallback below try the
                        // gaofen builder first.
                        boolean timeWithinLimit = isUpdatedWithinHour(oldWeatherInfo);
                        needRequestOther = !timeWithinLimit;
                        if (needRequestOther) {
                            requestWeatherType = "gaofen";
                        } else {
                            // Otherwise a fresh response still triggers the fallback when its
                            // daily forecast does not hold exactly 16 entries.
                            needRequestOtherOther = isDailyForecastIncomplete(oldWeatherInfo); // 预报天数不完整时请求其他数据源
                            needRequestOther = needRequestOtherOther;
                        }
                    }
                    // showNormal only controls whether the analytics events are sent.
                    boolean showNormal = PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true);
                    if (needRequestOther) {
                        // Fallback sources are tried only on Wi-Fi. On other connections the
                        // server body stays as is, and the check at the end decides whether it is
                        // used.
                        if (NetworkUtils.isWifiConnected(context)) {
                            if (showNormal) {
                                AnalyticsUtil.onEvent(context, "RequestServerWeather_failure");
                            }
                            // Caiyun types try the caiyun builder first and use the gaofen builder
                            // only if that result fails checkWeatherResponse.
                            if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
                                String dizhi = "服务器请求失败 后台指定请求彩云";
                                weatherJson = caiyunWeatherJson(city, null, null, dizhi);
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("服务器失败后 请求彩云 转成 json 后的数据。。" + weatherJson);
                                }
                                if (TextUtils.isEmpty(WeatherTextUtils.checkWeatherResponse(weatherJson))) {
                                    weatherJson = gaofenWeatherJson(city, null, null, "服务器请求失败 后台指定请求彩云失败，再次请求高分");
                                    if (BaseApplication.isInitialized()) {
                                        Logger.info("服务器失败后 彩云失败  请求高分 转成 json 后的数据。。" + weatherJson);
                                    }
                                }

                            } else {
                                // All other types try gaofen first, and caiyun only when the
                                // remote REQUEST_CAIYUN value is exactly "on".
                                weatherJson = gaofenWeatherJson(city, null, null, "服务器请求失败 后台指定请求高分");
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("服务器失败 后 高分天气 转成 json 后的数据。。" + weatherJson);
                                }
                                if (TextUtils.isEmpty(WeatherTextUtils.checkWeatherResponse(weatherJson))) {
                                    String isOpenCaiyunRequest = RemoteConfig.getValue(context, "REQUEST_CAIYUN");
                                    if (!"on".equals(isOpenCaiyunRequest)) {
                                        if (BaseApplication.isInitialized()) {
                                            Logger.info("天气数据 请求服务器失败后，请求高分失败，后台配置不请求彩云" + isOpenCaiyunRequest);
                                        }
                                    } else {
                                        String dizhi = "服务器请求失败 后台指定请求高分失败，再次请求彩云";
                                        weatherJson = caiyunWeatherJson(city, null, null, dizhi);
                                        if (BaseApplication.isInitialized()) {
                                            Logger.info("天气数据 请求服务器失败后 请求高分失败，请求彩云 转成 json 后的数据。。" + weatherJson);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (showNormal) {
                            AnalyticsUtil.onEvent(context, "RequestServerWeather_Success");
                        }

                        // The precipitation re-request runs only when WeatherUtils.shouldShowGuide
                        // is true.
                        if (WeatherUtils.shouldShowGuide()) {
                            // The response may already have been parsed for the age check; it is
                            // parsed here only if not.
                            if (oldWeatherInfo == null) {
                                oldWeatherInfo = parseOldHeWeather(weatherJson);
                            }
                            // needsPrecipitationCheck is true only for location or POI cities.
                            // Plain "gaofen" or "caiyun" types always get it; "_part" types get it
                            // only when the data shows precipitation.
                            boolean needPrecipitationCheck = needsPrecipitationCheck(oldWeatherInfo, requestWeatherType, isLocationCity || isPoiCity);
                            if (needPrecipitationCheck) {
                                // 有降水的检查
                                if ("gaofen".equals(requestWeatherType) || "gaofen_part".equals(requestWeatherType)) {
                                    String dizhi = "国内定位城市服务器请求成功,未来有雨雪 后台指定再次请求高分";
                                    String gaofenMerged = gaofenWeatherJson(city, oldWeatherInfo, null, dizhi);
                                    // The merged gaofen JSON replaces the server body only when
                                    // non-empty, so a failed merge keeps the server response.
                                    if (!TextUtils.isEmpty(gaofenMerged)) {
                                        weatherJson = gaofenMerged;
                                    }
                                    if (BaseApplication.isInitialized()) {
                                        Logger.info(" 服务器成功  请求高分 全部数据 组合后。转成服务器数据。。" + gaofenMerged);
                                    }
                                } else if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
                                    String dizhi = "国内定位城市服务器请求成功,未来有雨雪 后台指定再次请求彩云";
                                    // If the city has no coordinates, fetchGaofenForecast returns
                                    // the server record unchanged. If it returns null,
                                    // toWeatherJson gives null and the stored copy is used.
                                    oldWeatherInfo = fetchGaofenForecast(oldWeatherInfo, city, null, false, dizhi);
                                    String caiyunMerged = toWeatherJson(oldWeatherInfo);
                                    if (BaseApplication.isInitialized()) {
                                        Logger.info(" 服务器成功  彩云数据 替换 实况天气 。组合后。转成服务器数据。" + caiyunMerged);
                                    }
                                    weatherJson = caiyunMerged;
                                }
                            }
                        }
                    }
                    // A final invalid body turns on ignoreError, which is passed to the parse
                    // below.
                    String checkedResult = WeatherTextUtils.checkWeatherResponse(weatherJson);
                    if (TextUtils.isEmpty(checkedResult)) {
                        ignoreError = true; // 没有有效数据时忽略错误
                    }
                }
            }
            // Valid JSON is written under locationKey and returned; otherwise the stored copy is
            // returned, or "" when none exists.
            String cacheWeatherJson1 = cacheWeatherJson(context, locationKey, weatherJson);
            weatherInfo = WeatherJsonParser.parseWeather(context, cacheWeatherJson1, ignoreError, isLocationCity);
            return weatherInfo;
        } catch (Exception e) {
            // Failures are logged with the full stack trace when logging is available, and the
            // method returns null.
            if (BaseApplication.isInitialized()) {
                Logger.info("异常了  getHeWeatherInfoByCityId " + CrashHandler.getStackTraceText(e));
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context
     * @param locationKey
     * @param json        可以为空 为空时代表取缓存
     * @return
     */
    public static String cacheWeatherJson(Context context, String locationKey, String json) {
        // The empty default is returned only when an exception occurs; every normal path returns
        // json.
        String jsonexchange = "";
        try {
            // With a null or empty key, nothing is read or written and the given json is returned
            // as is, so null stays null.
            if (!TextUtils.isEmpty(locationKey)) {
                // Input counts as new data only when checkWeatherResponse returns non-empty.
                // Passing null reads the stored value, or "" if none; passing valid JSON saves it
                // and returns it unchanged.
                if (TextUtils.isEmpty(WeatherTextUtils.checkWeatherResponse(json))) {
                    // 从缓存中拿取
                    json = SharedPreferenceUtils_Pref.getString(context, locationKey, "");
                } else {
                    // 写入缓存
                    SharedPreferenceUtils_Pref.saveString(context, locationKey, json);
                }
            }
            // Logs the full JSON string on every call while logging is available.
            if (BaseApplication.isInitialized()) {
                final String main = "getLocalJsonOfHeWeather: " + json;
                Logger.infoAt("wxn", main);
            }
            jsonexchange = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonexchange;
    }

    /**
     * @param context
     * @param city
     * @param ignoreError 忽略请求错误
     * @return
     */
    public static WeatherInfo getWeatherInfo(Context context, CityInfo city, boolean ignoreError) {
        // A null city returns null before any cache or network access.
        if (city == null) {
            return null;
        }
        WeatherInfo weatherInfo;
        // A country value of "2" goes to getOverseasWeather; every other value, including null,
        // goes to getWeatherByCityId.
        if ("2".equals(city.getCountry())) {
            weatherInfo = getOverseasWeather(context, city, ignoreError);
        } else {
            weatherInfo = getWeatherByCityId(context, city.getId(), city, city.isLocation(), city.isPoiSearch(), ignoreError);
        }
        // When the basic id equals AppConstants.cityCodeHome, the display name is replaced with
        // AppConstants.liangjiangDistrict.
        if (null != weatherInfo && weatherInfo.getBasicInfo() != null && AppConstants.cityCodeHome.equals(weatherInfo.getBasicInfo().getId())) {
            weatherInfo.getBasicInfo().setCity(AppConstants.liangjiangDistrict);
        }
        // 定位城市和poi搜索城市 使用city中的经纬度
        if (weatherInfo != null && (city.isLocation() || city.isPoiSearch())) {
            weatherInfo.getBasicInfo().setLon(String.valueOf(city.getLon()));
            weatherInfo.getBasicInfo().setLat(String.valueOf(city.getLat()));
        }
        return weatherInfo;
    }

    /**
     * 通过采集的数据时间和刷新时间对比 验证是否有效
     *
     * @param weatherInfo
     * @param context
     * @return
     */
    public static boolean isWeatherValid(WeatherInfo weatherInfo, Context context) {
        try {
            // The elapsed time is measured from getRequestTime.
            long distance = System.currentTimeMillis() - weatherInfo.getRequestTime(); // 离上次刷新过了多少时间
            // The entry is valid only when the elapsed time is strictly positive and below
            // R.integer.time_refreshweather. With a limit of 1,800,000, a request 600,000 ms ago
            // is valid; a request time in the future gives a negative distance and is invalid.
            boolean isTrue = distance > 0 && distance < (context.getResources().getInteger(R.integer.time_refreshweather));
            if (BaseApplication.isInitialized()) {
                Logger.info("天气数据校验：距离上次请求 是否在有效期内  " + isTrue + "  ...服务器抓取数据时间 是 ...   " + app.util.DateUtils.formatDateTime(weatherInfo.getRequestTime()));
            }
            return isTrue;
        } catch (Exception e) {
        }
        // Any exception, such as a null record, makes the entry invalid.
        return false;
    }

    /**
     * 检查是否有降水
     */
    public static boolean hasPrecipitation(CaiYunWeatherBean.ResultBean.MinutelyBean minutely_forecast, List<OldHeHourlyForecasInfo> hourly_forecast, List<HourlyForecastInfo> hourlyForecastInfoList) {
        try {
            // Any non-null, non-zero value in the two-hour minutely series counts as precipitation
            // and returns at once.
            if (minutely_forecast != null) {
                List<Double> pre2h = minutely_forecast.getPrecipitation_2h();
                if (pre2h != null && pre2h.size() > 0) {
                    for (Double aDouble : pre2h) {
                        if (aDouble != null && aDouble.compareTo(0.0) != 0) { // 有降水
                            return true;
                        }
                    }
                }
            }
            if (null != hourly_forecast) {
                int size = hourly_forecast.size();
                // Only the first 12 hourly entries are checked, so a list of 48 is cut to indices
                // 0 to 11.
                if (size > 12) {
                    size = 12; // 只验证12 小时数据
                }
                for (int i = 0; i < size; i++) {
                    OldHeHourlyForecasInfo heHourlyForecasInfo = hourly_forecast.get(i);
                    String code = heHourlyForecasInfo.getCond().getCode();
                    // Each code is classified by WeatherTextUtils.isKnownWeatherCode, and the
                    // first match returns true.
                    boolean isRainOrSnow = WeatherTextUtils.isKnownWeatherCode(code);
                    if (isRainOrSnow) {
                        return true;
                    }
                }
            }
            // The same 12-entry scan is applied to the newer HourlyForecastInfo list, which reads
            // its code directly.
            if (null != hourlyForecastInfoList) {
                int size = hourlyForecastInfoList.size();
                if (size > 12) {
                    size = 12; // 只验证12 小时数据
                }
                for (int i = 0; i < size; i++) {
                    HourlyForecastInfo heHourlyForecasInfo = hourlyForecastInfoList.get(i);
                    String code = heHourlyForecasInfo.getCode();
                    boolean isRainOrSnow = WeatherTextUtils.isKnownWeatherCode(code);
                    if (isRainOrSnow) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        // An exception partway through, such as an entry with a null cond, ends the scan with
        // false even if later entries would match.
        return false;

    }

    /**
     * The same window as isWeatherValid, but without the positive-distance check or logging, so a
     * request time in the future counts as within the limit.
     */
    public static boolean isRequestTimeWithinLimit(WeatherInfo weatherInfo, Context context) {
        try {
            long rtRequestTime = weatherInfo.getRequestTime();
            boolean noRequestmore = System.currentTimeMillis() - rtRequestTime < context.getResources().getInteger(R.integer.time_refreshweather);
            return noRequestmore;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Exactly 16 daily entries means complete. A null record, a null list, or any other count,
     * such as 15 or 17, returns true.
     */
    public static boolean isDailyForecastIncomplete(OldHeWeatherInfo oldWeatherInfo) {
        if (null != oldWeatherInfo) {
            List<OldHeDailyForecastInfo> dailyForecasts = oldWeatherInfo.getDaily_forecast();
            if (null != dailyForecasts && dailyForecasts.size() == 16) {
                return false;
            }
        }
        return true;
    }

    /**
     * 需不需要检查有降水
     */
    public static boolean needsPrecipitationCheck(OldHeWeatherInfo weatherInfo, String requestWeatherType, boolean isDingweiCity) {
        // Only location or POI cities are checked, and only when a request type is configured.
        if (!isDingweiCity) {
            return false;
        }
        if (TextUtils.isEmpty(requestWeatherType)) {
            return false;
        }
        // The substring test matches both "gaofen_part" and "caiyun_part". Those types scan the
        // record's minutely and hourly data, and a null record gives false.
        if (requestWeatherType.contains("part")) {
            if (weatherInfo != null) {
                return hasPrecipitation(weatherInfo.getMinutely_forecast(), weatherInfo.getHourly_forecast(), null);
            }
            return false;
        } else if ("caiyun".equals(requestWeatherType) || "gaofen".equals(requestWeatherType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 定位城市 实况天气是否需要刷新
     */
    public static boolean needsRealtimeRefresh(WeatherInfo weatherInfo, Context context, boolean isDingweiCity, String requestWeatherType) {
        try {
            // The result is true only for location or POI cities with a configured type whose
            // realtime data is older than R.integer.time_refreshRtWeather, and only when
            // shouldShowGuide is true.
            if (isDingweiCity) {
                if (TextUtils.isEmpty(requestWeatherType)) { // 服务器没指定请求哪个
                    return false;
                }
                if ((System.currentTimeMillis() - weatherInfo.getRequestRtWeatherTime()) > context.getResources().getInteger(R.integer.time_refreshRtWeather)) {
                    // 超过实况刷新时间再去请求新的
                    boolean showWeatherSourceTV = WeatherUtils.shouldShowGuide();
                    if (showWeatherSourceTV) {
                        // "_part" types refresh only when precipitation is found, using the caiyun
                        // minutely series when present plus the hourly list. Other configured
                        // types always refresh.
                        if (requestWeatherType.contains("part")) {
                            // 有降水就再次请求
                            if (weatherInfo.getCaiYunBean() != null && weatherInfo.getCaiYunBean().getResult() != null) {
                                return hasPrecipitation(weatherInfo.getCaiYunBean().getResult().getMinutely(), null, weatherInfo.getHourlyForecastInfoList());
                            } else {
                                return hasPrecipitation(null, null, weatherInfo.getHourlyForecastInfoList());
                            }
                        } else {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception, such as a null record, means no refresh.
        return false;
    }

    /**
     * Returns false when either argument is null. Otherwise it compares the city id with the id in
     * the record's basic info.
     */
    public static boolean matchesCity(WeatherInfo weatherInfo, CityInfo city) {
        if (weatherInfo != null && city != null) {
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            if (city.isPoiSearch()) {
                // 搜索城市 和返回天气的cityId 不同
                if (city.getId().endsWith(basicInfo.getId())) {
                    return true;
                }
            } else {
                // Other cities need an exact match, and the basic id must be non-null.
                if (basicInfo.getId().equals(city.getId())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 缓存高分或者彩云和实时天气 混合数据
     */
    public static void cacheCombinedWeather(WeatherInfo weatherInfo, CityInfo city, String weatherJson, String locationKey, String requestWeatherType, Context context) {
        // cacheJson stays null for unrecognized types, and nothing is written.
        String cacheJson = null;
        if ("gaofen".equals(requestWeatherType) || "gaofen_part".equals(requestWeatherType)) {
            // The stored JSON is parsed as the base record, and gaofenWeatherJson merges it with
            // the live in-memory record.
            OldHeWeatherInfo parsedWeatherInfo = parseOldHeWeather(weatherJson);
            String dizhi = "缓存数据 超过5分钟小于刷新时间 后台指定请求高分";
            cacheJson = gaofenWeatherJson(city, parsedWeatherInfo, weatherInfo, dizhi);
            if (BaseApplication.isInitialized()) {
                Logger.infoAt("wnx", "高分 替换 实况天气 生成 json 数据：" + cacheJson);
            }
            // cacheWeatherJson stores the merge only if it passes checkWeatherResponse; a null
            // merge leaves the stored copy untouched.
            cacheWeatherJson(context, locationKey, cacheJson);
        } else if ("caiyun".equals(requestWeatherType) || "caiyun_part".equals(requestWeatherType)) {
            OldHeWeatherInfo oldHeWeatherInfo = parseOldHeWeather(weatherJson);
            String dizhi = "缓存数据 超过5分钟小于刷新时间 后台指定请求彩云";
            // The caiyun merge takes the live record and the parsed stored record, and the result
            // is written to the same key.
            cacheJson = caiyunWeatherJson(city, weatherInfo, oldHeWeatherInfo, dizhi);
            cacheWeatherJson(context, locationKey, cacheJson);
            if (BaseApplication.isInitialized()) {
                Logger.infoAt("wnx", "彩云 替换 实况天气 生成 json 数据：" + cacheJson);
            }
        }
    }

    public static OldHeWeatherInfo fetchGaofenForecast(OldHeWeatherInfo weatherInfo, CityInfo city, WeatherInfo colorWeatherInfo, boolean isXline, String dizhi) {
        // A null city, or lat and lon both -1, skips the merge and returns the given record, which
        // may be null.
        boolean notShouldChange = city == null || (city.getLat() == -1 && city.getLon() == -1);
        if (notShouldChange) {
            return weatherInfo;
        }
        // WeatherDataUtils.buildMergedWeather combines the old record, the live record and the
        // city's coordinates; isXline and dizhi are passed through.
        OldHeWeatherInfo heWeatherInfo = WeatherDataUtils.buildMergedWeather(city, weatherInfo, colorWeatherInfo, isXline, dizhi);
        return heWeatherInfo;
    }

    /**
     * 转成高分天气字符串
     */
    public static String gaofenWeatherJson(CityInfo city, OldHeWeatherInfo weatherInfo, WeatherInfo colorWeatherInfo, String dizhi) {
        // The builder is called with isXline false, unlike the overseas first attempt, which
        // passes true; a null build becomes a null JSON string.
        OldHeWeatherInfo gaofenWeatherInfo = WeatherDataUtils.buildHeWeatherInfo(city, weatherInfo, colorWeatherInfo, false, dizhi);
        return toWeatherJson(gaofenWeatherInfo);
    }

    /**
     * 转成彩云天气字符串
     */
    public static String caiyunWeatherJson(CityInfo city, WeatherInfo weatherInfo, OldHeWeatherInfo oldWeatherInfo, String dizhi) {
        // Builds through fetchGaofenForecast, so a city without coordinates yields the old
        // record's JSON, or null when that record is null.
        OldHeWeatherInfo gaofenWeatherInfo = fetchGaofenForecast(oldWeatherInfo, city, weatherInfo, false, dizhi);
        return toWeatherJson(gaofenWeatherInfo);
    }

    /**
     * 天气字串 转对象
     *
     * @param weatherJson
     * @return
     */
    public static OldHeWeatherInfo parseOldHeWeather(String weatherJson) {
        try {
            // Null or empty input makes fromJson return null, and the dereference below throws. An
            // empty list throws on get(0). Both are caught and return null.
            Gson gson = new Gson();
            OldHeWeatherResult result = gson.fromJson(weatherJson, OldHeWeatherResult.class);
            List<OldHeWeatherInfo> heWeather5 = result.getHeWeather5();
            // Only the first record of the result list is returned; any others are ignored.
            return heWeather5.get(0);
        } catch (Exception e) {
        }
        return null;
    }
}
