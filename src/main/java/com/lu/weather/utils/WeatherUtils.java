/*
 * Fetches, caches and parses weather data for a city and turns it into display and spoken text.
 * getWeatherInfo is the entry point: it chooses a lookup by name or by id, and each lookup checks
 * an in-memory map from Utils, then JSON cached in the "pref" SharedPreferences, and only then
 * makes an HTTP request. Valid responses are saved to that cache; invalid or failed ones are
 * replaced by the cached copy. The parsed WeatherInfo may then be overlaid with data from a
 * secondary JSON source, which rewrites current, hourly and AQI values. Static fields hold the
 * URLs and key for the call in progress, plus a flag that parsing sets and getWeatherInfo reads at
 * its end, so calls depend on order and share state.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import app.util.NetworkUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherUtils {

    /**
     * URL prefix for lookups by name, set from the HEWEATHER_API_URL parameter at the start of
     * each getHeWeatherInfoByCityName call.
     */
    private static String urlCityName;
    /**
     * URL prefix for lookups by id, set at the start of each getHeWeatherInfoByCityId call. When
     * the first request fails it is replaced by the HEWEATHER_API_URL value and keeps that value
     * until the next call resets it.
     */
    private static String urlCityId;
    /**
     * Query suffix appended after the city: the WEATHER_API_KEY parameter plus a lang of zh-cn or
     * en, chosen on each call by LanguageUtils.isChinaContainsTWUser.
     */
    private static String urlkey;
    private static String urlCityip;
    /**
     * Flag shared across methods. getWeatherInfo clears it first, parseWeatherInfoJsonOfHeWeather
     * sets it when minutely data is missing for a city whose country is 中国, and getWeatherInfo
     * sets it on a city's first fetch. getWeatherInfo reads it last to decide whether to call
     * getWeatherInfoOfCaiyun. Because it is static, all callers share it.
     */
    private static boolean isNeedGetWeatherInfoOfCaiyun = false;

    /**
     * Returns weather for a city looked up by id; the cityName parameter receives the id from
     * getWeatherInfo. It tries a fresh in-memory entry, then fresh cached JSON, then the network.
     * Passing ischecklocalhaveresult as true skips the network and parses whatever is cached.
     * Returns null when nothing parses or on any exception.
     */
    public static WeatherInfo getHeWeatherInfoByCityId(Context context, String cityName, boolean currentCity, boolean ischecklocalhaveresult) {
        try {
            urlCityId = ParamUtils.getParamLocal(context, "FINGERFLY_WEATHER_API");
            if (LanguageUtils.isChinaContainsTWUser()) {
                urlkey = ParamUtils.getParamLocal(context, "WEATHER_API_KEY") + "&lang=zh-cn";
            } else {
                urlkey = ParamUtils.getParamLocal(context, "WEATHER_API_KEY") + "&lang=en";
            }

            String weatherJsonStringKey;
            // The current-location city is always cached under the fixed key "Location", whatever
            // place it resolves to. Other cities are cached under their id.
            if (currentCity) {
                weatherJsonStringKey = "Location";
            } else {
                weatherJsonStringKey = cityName;
            }


            // 首先检查Map中是否已经有数据
            WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(weatherJsonStringKey);
            Date date = new Date();
            // A map entry that exists but is stale skips the disk cache and goes straight to the
            // network below. Only a missing entry reads the stored JSON.
            if (weatherInfo != null) {
                // 如果map中数据还未过期，直接用
                if (date.getTime() - weatherInfo.getRequestTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                    return weatherInfo;
                }
            } else {
                // 如果Map中没有数据，去查看本地缓存数据
                String jsonString = getLocalJsonOfHeWeather(context, weatherJsonStringKey, null);
                // Passing true makes the parser reuse the stored request time instead of stamping
                // the current one, so freshness reflects when the cached JSON was actually
                // fetched. When no time was ever stored it reads as 0, and the entry counts as
                // stale.
                weatherInfo = parseWeatherInfoJsonOfHeWeather(context, jsonString, true);
                // Freshness test: age in milliseconds must be below the auto_update_interval
                // resource. If that interval were 1800000, data fetched 600000 ms ago would be
                // returned, while data fetched 2000000 ms ago would fall through to a new request.
                if (weatherInfo != null && date.getTime() - weatherInfo.getRequestTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                    return weatherInfo;
                }
            }

            String jsonString = "";
            // Skipped in cache-only mode. jsonString then stays "", and the cache helper below
            // swaps in the stored copy.
            if (!ischecklocalhaveresult) {
                // The request URL is prefix + id + key suffix. request returns null on a non-200
                // status or on any exception.
                jsonString = request(urlCityId + cityName + urlkey);
                // A null, empty or literal "-1" body triggers one retry against the
                // HEWEATHER_API_URL prefix. The retry also overwrites the static urlCityId for the
                // rest of the call.
                if (TextUtils.isEmpty(jsonString) || "-1".equals(jsonString)) {
                    urlCityId = ParamUtils.getParamLocal(context, "HEWEATHER_API_URL");
                    jsonString = request(urlCityId + cityName + urlkey);
                }
                // Only an empty result sets the flag, so the cached JSON loaded next keeps its
                // stored request time. A non-empty body whose status is not ok leaves the flag
                // false; the cached JSON that replaces it is then parsed with the current time.
                if (TextUtils.isEmpty(jsonString)) {
                    ischecklocalhaveresult = true;
                }
            }
            // Saves the response under the cache key when its status is ok. Otherwise it swaps in
            // the cached JSON, or "" when there is none, so a failed request still yields the last
            // good data.
            jsonString = getLocalJsonOfHeWeather(context, weatherJsonStringKey, jsonString);
            // An empty string makes the JSONObject constructor throw inside the parser, which then
            // returns null.
            return parseWeatherInfoJsonOfHeWeather(context, jsonString, ischecklocalhaveresult);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Follows the same cache-then-network order as the id lookup, but the query is a place name or
     * a "lon,lat" string and the cache key is cityId. For current-location requests outside
     * mainland China it also records analytics counts through Utils.addUmCount: once when asking
     * and once when the response passes the status check.
     */
    public static WeatherInfo getHeWeatherInfoByCityName(Context context, String cityName, String cityId, boolean currentCity, boolean ischecklocalhaveresult) {
        try {
            urlCityName = ParamUtils.getParamLocal(context, "HEWEATHER_API_URL");
            if (LanguageUtils.isChinaContainsTWUser()) {
                urlkey = ParamUtils.getParamLocal(context, "WEATHER_API_KEY") + "&lang=zh-cn";
            } else {
                urlkey = ParamUtils.getParamLocal(context, "WEATHER_API_KEY") + "&lang=en";
            }

            String weatherJsonStringKey;
            if (currentCity) {
                weatherJsonStringKey = "Location";
            } else {
                weatherJsonStringKey = cityId;
            }

            // 首先检查Map中是否已经有数据
            WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(weatherJsonStringKey);
            Date date = new Date();
            if (weatherInfo != null) {
                // 如果map中数据还未过期，直接用
                if (date.getTime() - weatherInfo.getRequestTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                    return weatherInfo;
                }
            } else {
                // 如果Map中没有数据，去查看本地缓存数据
                String jsonString = getLocalJsonOfHeWeather(context, weatherJsonStringKey, null);
                weatherInfo = parseWeatherInfoJsonOfHeWeather(context, jsonString, true);
                if (weatherInfo != null && date.getTime() - weatherInfo.getRequestTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                    return weatherInfo;
                }
            }

            String jsonString = "";
            if (!ischecklocalhaveresult) {
                // The "," test separates a "lon,lat" query from a place name; getWeatherInfo
                // builds the former as lon + "," + lat.
                if (!LanguageUtils.isChinaMainlandUser() && currentCity) {
                    Utils.addUmCount("Getweather", "国家", LanguageUtils.getCountryName());
                    if (!TextUtils.isEmpty(cityName)) {
                        if (cityName.contains(",")) {
                            Utils.addUmCount("Getweather", "经纬度", "经纬度");
                        } else {
                            Utils.addUmCount("Getweather", "城市名称", "城市名称");
                        }
                    }
                }
                // This path has no retry URL: an empty body only switches to the cache.
                jsonString = request(urlCityName + cityName + urlkey);
                if (TextUtils.isEmpty(jsonString)) {
                    ischecklocalhaveresult = true;
                } else if (!TextUtils.isEmpty(checkWeatherInfoJsonOfHeWeather(jsonString))) {
                    if (!LanguageUtils.isChinaMainlandUser() && currentCity) {
                        Utils.addUmCount("Getweatherok", "国家", LanguageUtils.getCountryName());
                        if (!TextUtils.isEmpty(cityName)) {
                            if (cityName.contains(",")) {
                                Utils.addUmCount("Getweatherok", "经纬度", "经纬度");
                            } else {
                                Utils.addUmCount("Getweatherok", "城市名称", "城市名称");
                            }
                        }
                    }
                }
            }

            // Same store-or-fall-back step as the id path; an ok response is written under cityId
            // or "Location".
            jsonString = getLocalJsonOfHeWeather(context, weatherJsonStringKey, jsonString);
            weatherInfo = parseWeatherInfoJsonOfHeWeather(context, jsonString, ischecklocalhaveresult);
            // The key is null only when the city is not the current location and cityId is null.
            // In that case the JSON is also stored under the id reported in the response's basic
            // block.
            if (weatherInfo != null && weatherJsonStringKey == null) {
                getLocalJsonOfHeWeather(context, weatherInfo.getBasicInfo().getId(), jsonString);
            }
            return weatherInfo;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * he weather检查天气JSON数据正确性
     */
    private static String checkWeatherInfoJsonOfHeWeather(String jsonString) {
        // Returns the input unchanged when the first object of the top-level array has status
        // "ok". Otherwise it returns null, including for null, empty or non-JSON input, all of
        // which make the constructor throw. Callers only test the result for emptiness.
        try {
            JSONObject mainJsonObject = new JSONObject(jsonString);
            // The array's key is not fixed. getArraykey takes the first quoted string in the text,
            // which is the array's name when the array is the object's first member.
            JSONArray heWeatherJsonArray = mainJsonObject.getJSONArray(getArraykey(jsonString));
            JSONObject weatherInfoJsonObject = heWeatherJsonArray.getJSONObject(0);
            String status = weatherInfoJsonObject.getString("status");
            if (!"ok".equals(status)) {
                jsonString = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonString = null;
        }
        return jsonString;
    }

    /**
     * caiyun检查天气JSON数据正确性
     */
    private static String checkWeatherInfoJsonOfCaiyun(String jsonString) {
        // The secondary source has a top-level status field. Same contract as the check above: the
        // input for ok, null for anything else or for text that cannot be parsed.
        try {
            JSONObject mainJsonObject = new JSONObject(jsonString);
            String status = mainJsonObject.getString("status");
            if (!"ok".equals(status)) {
                jsonString = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonString = null;
        }
        return jsonString;
    }

    /**
     * Builds a WeatherInfo from the primary JSON, or returns null for a status other than ok or
     * for any parse failure. ischeckJionString true means the JSON came from the cache, so the
     * stored request time is reused. False means the data is new, so the current time is stamped
     * and saved.
     */
    private static WeatherInfo parseWeatherInfoJsonOfHeWeather(Context context, String jsonString, boolean ischeckJionString) {

        WeatherInfo weatherInfo = null;
        try {
            JSONObject mainJsonObject = new JSONObject(jsonString);
            JSONArray heWeatherJsonArray = mainJsonObject.getJSONArray(getArraykey(jsonString));
            JSONObject weatherInfoJsonObject = heWeatherJsonArray.getJSONObject(0);
            String status = weatherInfoJsonObject.getString("status");
            // Any other status leaves weatherInfo null, so no partial object is returned.
            if ("ok".equals(status)) {
                // Every section is read with opt*, so a missing section gives null and the
                // matching sub-parser returns null instead of throwing.
                JSONObject basicJsonObject = weatherInfoJsonObject.optJSONObject("basic");
                JSONObject aqiJsonObject = weatherInfoJsonObject.optJSONObject("aqi");
                JSONArray alarmJsonArray = weatherInfoJsonObject.optJSONArray("alarms");
                JSONObject nowJsonObject = weatherInfoJsonObject.optJSONObject("now");
                JSONArray dailyJsonArray = weatherInfoJsonObject.optJSONArray("daily_forecast");
                JSONArray hourJsonArray = weatherInfoJsonObject.optJSONArray("hourly_forecast");
                JSONObject miutelyJsonObject = weatherInfoJsonObject.optJSONObject("minutely_forecast");
                JSONObject suggestionJsonObject = weatherInfoJsonObject.optJSONObject("suggestion");

                BasicInfo basicInfo = parseBasicInfoJson(basicJsonObject);
                AqiInfo aqiInfo = parseAqiInfoJson(aqiJsonObject);
                BaseArrayList<AlarmsInfo> alarmsInfoList = parseAlarmsInfoJson(alarmJsonArray);
                NowInfo nowInfo = parseNowInfoJson(nowJsonObject);
                BaseArrayList<DailyForecastInfo> dailyForecastInfoList = parseDailyJson(dailyJsonArray);
                List<HourlyForecastInfo> hourlyForecastInfoList = parseHourJson(hourJsonArray);
                SuggestionInfo suggestionInfo = parseSuggestionJson(suggestionJsonObject);

                weatherInfo = new WeatherInfo();
                weatherInfo.setBasicInfo(basicInfo);
                weatherInfo.setAqiInfo(aqiInfo);
                weatherInfo.setAlarmsInfoList(alarmsInfoList);
                weatherInfo.setNowInfo(nowInfo);
                weatherInfo.setDailyForecastInfoList(dailyForecastInfoList);
                weatherInfo.setHourlyForecastInfoList(hourlyForecastInfoList);
                weatherInfo.setSuggestionInfo(suggestionInfo);

                // Minutely data is handled in its own try, so a failure there does not lose the
                // rest of the result. When the section is absent and the country is not 中国,
                // toString on null throws here and no bean is attached.
                try {
                    //如果miutelyJsonObject为空并且国家是中国，则需要重新请求彩云天气
                    if (miutelyJsonObject == null && "中国".equals(basicInfo.getCnty())) {
                        isNeedGetWeatherInfoOfCaiyun = true;
                    } else {
                        CaiYunWeatherBean caiYunWeatherBean = new CaiYunWeatherBean();
                        CaiYunWeatherBean.ResultBean resultBean = new CaiYunWeatherBean.ResultBean();
                        // Gson maps the minutely section onto the same MinutelyBean type that
                        // parseWeatherInfoJsonOfCaiyun fills from the secondary source, placed
                        // inside an otherwise empty bean.
                        CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBean = new Gson().fromJson(miutelyJsonObject.toString(), CaiYunWeatherBean.ResultBean.MinutelyBean.class);
                        resultBean.setMinutely(minutelyBean);
                        caiYunWeatherBean.setResult(resultBean);
                        // server_time is read as seconds and multiplied by 1000, so 1500000000
                        // becomes 1500000000000 ms. optLong gives 0 when the field is absent.
                        caiYunWeatherBean.setServer_time(miutelyJsonObject.optLong("server_time") * 1000);
                        weatherInfo.setCaiYunBean(caiYunWeatherBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ischeckJionString) {
                    // The key is the basic block's id plus "-RequestTime". It defaults to 0 when
                    // never saved, which makes the data count as stale in the freshness checks.
                    weatherInfo.setRequestTime(SharedPreferenceUtils.getLong(context, basicInfo.getId() + "-RequestTime", 0));
                } else {
                    long timeTmp = new Date().getTime();
                    SharedPreferenceUtils.saveLong(context, basicInfo.getId() + "-RequestTime", timeTmp);
                    weatherInfo.setRequestTime(timeTmp);
                }
                // Refresh time is the current time when a network is connected. Without a network
                // it equals the request time.
                if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                    weatherInfo.setRefreshTime(System.currentTimeMillis());
                } else {
                    weatherInfo.setRefreshTime(weatherInfo.getRequestTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherInfo;
    }

    /**
     * Overlays the secondary source's JSON onto an existing WeatherInfo, mutating and returning
     * the same object. With empty JSON or a null weatherInfo it returns the input unchanged.
     * ischeckJionString chooses stored or fresh request time, as in the primary parser, under the
     * key id + "-RequestCaiyunTime".
     */
    private static WeatherInfo parseWeatherInfoJsonOfCaiyun(Context context, String jsonString, boolean ischeckJionString, WeatherInfo weatherInfo) {
        try {
            if (!TextUtils.isEmpty(jsonString) && weatherInfo != null) {
                Gson gson = new Gson();
                CaiYunWeatherBean caiYunWeatherBean = gson.fromJson(jsonString, CaiYunWeatherBean.class);
                weatherInfo.setCaiYunBean(caiYunWeatherBean);
                // server_time in the JSON is converted in place on the bean, from seconds to
                // milliseconds.
                weatherInfo.getCaiYunBean().setServer_time(weatherInfo.getCaiYunBean().getServer_time() * 1000);
                // Current temperature and condition come from hourly index 1, not 0. The
                // temperature is truncated to an int, so 23.8 becomes "23".
                weatherInfo.getNowInfo().setTmp(String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getTemperature().get(1).getValue()));
                // Skycon names map to codes through getHeWeatherCode. An unknown name gives -1,
                // which keeps the code already in NowInfo.
                int nowHeWeatherCode = getHeWeatherCode(caiYunWeatherBean.getResult().getHourly().getSkycon().get(1).getValue());
                if (nowHeWeatherCode != -1) {
                    weatherInfo.getNowInfo().setCode(String.valueOf(nowHeWeatherCode));
                }

                // Creates an AqiInfo when the primary JSON had no aqi section, so the PM2.5 and
                // AQI values below always have a holder.
                if (weatherInfo.getAqiInfo() == null) {
                    weatherInfo.setAqiInfo(new AqiInfo());
                }
                // PM2.5 and AQI use hourly index 0, truncated to int.
                weatherInfo.getAqiInfo().setPm25(String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getPm25().get(0).getValue()));
                weatherInfo.getAqiInfo().setAqi(String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getAqi().get(0).getValue()));
                weatherInfo.getAqiInfo().setAqiHourList(caiYunWeatherBean.getResult().getHourly().getAqi());
                weatherInfo.getAqiInfo().setAqiDailList(caiYunWeatherBean.getResult().getDaily().getAqi());
                // This block has its own try. A list shorter than 23 entries, or a missing hourly
                // or daily list, throws and skips the rest of the block, but the request time
                // below is still stamped.
                try {
                    List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> Temperatures = caiYunWeatherBean.getResult().getHourly().getTemperature();
                    // Entries are paired by position only, with no date matching, so both hourly
                    // lists must start at the same hour for the values to line up.
                    for (int i = 0; i < 23; i++) {
                        weatherInfo.getHourlyForecastInfoList().get(i).setTmp(String.valueOf((int) Temperatures.get(i).getValue()));
                        weatherInfo.getHourlyForecastInfoList().get(i).setDate((Temperatures.get(i).getDatetime()));
                    }
                    List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> hourlySkycons = caiYunWeatherBean.getResult().getHourly().getSkycon();
                    for (int i = 0; i < 23; i++) {
                        int heWeatherCode = getHeWeatherCode(hourlySkycons.get(i).getValue());
                        if (heWeatherCode != -1) {
                            weatherInfo.getHourlyForecastInfoList().get(i).setCode(String.valueOf(heWeatherCode));
                        }
                    }
                    List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> Daily = caiYunWeatherBean.getResult().getDaily().getAqi();
                    BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
                    // For each daily AQI entry, finds the forecast day with the same date string
                    // and stops at the first match. Days with no match keep the avgAQI set by the
                    // primary parser.
                    for (int i = 0; i < Daily.size(); i++) {
                        for (int k = 0; k < dailyForecastInfoList.size(); k++) {
                            if (Daily.get(i).getDate().equals(dailyForecastInfoList.get(k).getDate())) {
                                // Today's entry gets the current hourly AQI at index 0 instead of
                                // the daily average; other days get the daily avg.
                                if (DateUtils.formatDateyyyyMMdd(new Date()).equals(dailyForecastInfoList.get(k).getDate())) {
                                    dailyForecastInfoList.get(k).setAvgAQI(caiYunWeatherBean.getResult().getHourly().getAqi().get(0).getValue());
                                } else {
                                    dailyForecastInfoList.get(k).setAvgAQI(Daily.get(i).getAvg());
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ischeckJionString) {
                    weatherInfo.setRequestCaiyunTime(SharedPreferenceUtils.getLong(context, weatherInfo.getBasicInfo().getId() + "-RequestCaiyunTime", 0));
                } else {
                    long timeTmp = new Date().getTime();
                    SharedPreferenceUtils.saveLong(context, weatherInfo.getBasicInfo().getId() + "-RequestCaiyunTime", timeTmp);
                    weatherInfo.setRequestCaiyunTime(timeTmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherInfo;
    }

    /**
     * Deserialises a JSON array string into a list of SuggestionAdsInfo with Gson; a null or empty
     * string yields null.
     */
    private static List<SuggestionAdsInfo> parseSuggestionItem(String itemsValue) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<SuggestionAdsInfo>>() {
        }.getType();
        List<SuggestionAdsInfo> myList = gson.fromJson(itemsValue, listType);
        return myList;
    }

    /**
     * Returns null when the aqi section is absent. The city block's values are stored as strings,
     * with "" for a missing field. Daily and hourly arrays are mapped with Gson into the secondary
     * source's bean types, so setAqiDailList and setAqiHourList receive the same list types
     * whichever parser fills them.
     */
    private static AqiInfo parseAqiInfoJson(JSONObject aqiJsonObject) {
        AqiInfo aqiInfo = null;
        if (aqiJsonObject != null) {
            aqiInfo = new AqiInfo();
            JSONObject cityJsonObject = aqiJsonObject.optJSONObject("city");
            JSONArray aqiDailListArray = aqiJsonObject.optJSONArray("daily_forecast");
            JSONArray aqiHourListArray = aqiJsonObject.optJSONArray("hourly_forecast");
            if (cityJsonObject != null) {
                aqiInfo.setAqi(cityJsonObject.optString("aqi"));
                aqiInfo.setCo(cityJsonObject.optString("co"));
                aqiInfo.setNo2(cityJsonObject.optString("no2"));
                aqiInfo.setO3(cityJsonObject.optString("o3"));
                aqiInfo.setPm10(cityJsonObject.optString("pm10"));
                aqiInfo.setPm25(cityJsonObject.optString("pm25"));
                aqiInfo.setQlty(cityJsonObject.optString("qlty"));
                aqiInfo.setSo2(cityJsonObject.optString("so2"));
            }
            if (aqiDailListArray != null) {
                List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiDailList = new Gson().fromJson(aqiDailListArray.toString(), new TypeToken<List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>>() {
                }.getType());
                aqiInfo.setAqiDailList(aqiDailList);
            }
            if (aqiHourListArray != null) {
                List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiHourList = new Gson().fromJson(aqiHourListArray.toString(), new TypeToken<List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean>>() {
                }.getType());
                aqiInfo.setAqiHourList(aqiHourList);
            }
        }
        return aqiInfo;
    }

    /**
     * Returns null, not an empty list, when the alarms array is missing or empty, so callers must
     * check for null.
     */
    private static BaseArrayList<AlarmsInfo> parseAlarmsInfoJson(JSONArray alarmJsonArray) {
        BaseArrayList<AlarmsInfo> alarmsInfoList = null;
        if (alarmJsonArray != null && alarmJsonArray.length() > 0) {
            alarmsInfoList = new BaseArrayList<AlarmsInfo>();
            for (int i = 0; i < alarmJsonArray.length(); i++) {
                AlarmsInfo alarmsInfo = new AlarmsInfo();
                JSONObject alarmJsonObject = alarmJsonArray.optJSONObject(i);
                alarmsInfo.setLevel(alarmJsonObject.optString("level"));
                alarmsInfo.setStat(alarmJsonObject.optString("stat"));
                alarmsInfo.setTitle(alarmJsonObject.optString("title"));
                alarmsInfo.setTxt(alarmJsonObject.optString("txt"));
                alarmsInfo.setType(alarmJsonObject.optString("type"));
                alarmsInfoList.add(alarmsInfo);
            }
        }
        return alarmsInfoList;
    }

    /**
     * Returns null when the now section is absent. Fields come from optString, so a missing field
     * becomes "".
     */
    private static NowInfo parseNowInfoJson(JSONObject nowJsonObject) {
        NowInfo nowInfo = null;
        if (nowJsonObject != null) {
            nowInfo = new NowInfo();
            nowInfo.setFl(nowJsonObject.optString("fl"));
            nowInfo.setHum(nowJsonObject.optString("hum"));
            nowInfo.setPcpn(nowJsonObject.optString("pcpn"));
            nowInfo.setPres(nowJsonObject.optString("pres"));
            nowInfo.setTmp(nowJsonObject.optString("tmp"));
            nowInfo.setVis(nowJsonObject.optString("vis"));
            // Temperature and feels-like fill each other when only one is present: tmp "" with fl
            // "12" gives "12" for both. If both are empty they stay empty.
            if (TextUtils.isEmpty(nowInfo.getTmp()) && !TextUtils.isEmpty(nowInfo.getFl())) {
                nowInfo.setTmp(nowInfo.getFl());
            }
            if (!TextUtils.isEmpty(nowInfo.getTmp()) && TextUtils.isEmpty(nowInfo.getFl())) {
                nowInfo.setFl(nowInfo.getTmp());
            }
            JSONObject condJsonObject = nowJsonObject.optJSONObject("cond");
            if (condJsonObject != null) {
                nowInfo.setCode(condJsonObject.optString("code"));
                nowInfo.setTxt(condJsonObject.optString("txt"));
            }
            JSONObject windJsonObject = nowJsonObject.optJSONObject("wind");
            if (windJsonObject != null) {
                nowInfo.setDeg(windJsonObject.optString("deg"));
                nowInfo.setDir(windJsonObject.optString("dir"));
                nowInfo.setSc(windJsonObject.optString("sc"));
                nowInfo.setSpd(windJsonObject.optString("spd"));
            }
        }
        return nowInfo;
    }

    /**
     * Returns null for a missing or empty array. Otherwise it returns one DailyForecastInfo per
     * element, sorted ascending by date.
     */
    private static BaseArrayList<DailyForecastInfo> parseDailyJson(JSONArray dailyJsonArray) {
        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = null;
        if (dailyJsonArray != null && dailyJsonArray.length() > 0) {
            dailyForecastInfoList = new BaseArrayList<DailyForecastInfo>();
            for (int i = 0; i < dailyJsonArray.length(); i++) {
                DailyForecastInfo dailyForecastInfo = new DailyForecastInfo();
                JSONObject dailyJsonObject = dailyJsonArray.optJSONObject(i);
                dailyForecastInfo.setDate(dailyJsonObject.optString("date"));
                dailyForecastInfo.setHum(dailyJsonObject.optString("hum"));
                dailyForecastInfo.setPcpn(dailyJsonObject.optString("pcpn"));
                dailyForecastInfo.setPop(dailyJsonObject.optString("pop"));
                dailyForecastInfo.setPres(dailyJsonObject.optString("pres"));
                dailyForecastInfo.setVis(dailyJsonObject.optString("vis"));
                // optDouble gives NaN when a day has no aqi; parseWeatherInfoJsonOfCaiyun may
                // later replace it.
                dailyForecastInfo.setAvgAQI(dailyJsonObject.optDouble("aqi"));
                JSONObject astroJsonObject = dailyJsonObject.optJSONObject("astro");
                if (astroJsonObject != null) {
                    dailyForecastInfo.setSr(astroJsonObject.optString("sr"));
                    dailyForecastInfo.setSs(astroJsonObject.optString("ss"));
                }
                JSONObject condJsonObject = dailyJsonObject.optJSONObject("cond");
                if (condJsonObject != null) {
                    dailyForecastInfo.setCode_d(condJsonObject.optString("code_d"));
                    dailyForecastInfo.setCode_n(condJsonObject.optString("code_n"));
                    dailyForecastInfo.setTxt_d(condJsonObject.optString("txt_d"));
                    dailyForecastInfo.setTxt_n(condJsonObject.optString("txt_n"));
                }
                JSONObject tmpJsonObject = dailyJsonObject.optJSONObject("tmp");
                if (tmpJsonObject != null) {
                    String max = tmpJsonObject.optString("max");
                    String min = tmpJsonObject.optString("min");
                    dailyForecastInfo.setMax(max);
                    dailyForecastInfo.setMin(min);
                    // Max is parsed first. "28" and "17" set both ints, "28.5" sets neither, and
                    // "28" with "17.5" sets only the max.
                    try {
                        //最大值最小值可能不是整数，解析失败时忽略
                        dailyForecastInfo.setMax_int(Integer.parseInt(max));
                        dailyForecastInfo.setMin_int(Integer.parseInt(min));
                    } catch (Exception e) {
                    }
                }
                JSONObject windJsonObject = dailyJsonObject.optJSONObject("wind");
                if (windJsonObject != null) {
                    dailyForecastInfo.setDeg(windJsonObject.optString("deg"));
                    dailyForecastInfo.setDir(windJsonObject.optString("dir"));
                    dailyForecastInfo.setSc(windJsonObject.optString("sc"));
                    dailyForecastInfo.setSpd(windJsonObject.optString("spd"));
                }
                dailyForecastInfoList.add(dailyForecastInfo);
            }
            try {
                // Sorts by the time value of each date parsed with DateUtils.parseDateYYYYMMdd. A
                // date that fails to parse throws inside compare; the exception is caught below
                // and the list is still returned.
                Collections.sort(dailyForecastInfoList.getArrayList(), new Comparator<DailyForecastInfo>() {
                    public int compare(DailyForecastInfo o1, DailyForecastInfo o2) {
                        long l1 = DateUtils.parseDateYYYYMMdd(o1.getDate()).getTime();
                        long l2 = DateUtils.parseDateYYYYMMdd(o2.getDate()).getTime();
                        if (l1 < l2) {
                            return -1;
                        } else if (l1 > l2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                System.out.println("排序  ---   " + e);
            }
        }
        return dailyForecastInfoList;
    }

    /**
     * Same shape as the daily parser, but into a plain ArrayList with no sorting, so the server's
     * order is kept. Returns null for a missing or empty array, and aqi is NaN when absent.
     */
    private static List<HourlyForecastInfo> parseHourJson(JSONArray hourJsonArray) {
        List<HourlyForecastInfo> hourlyForecastInfoList = null;
        if (hourJsonArray != null && hourJsonArray.length() > 0) {
            hourlyForecastInfoList = new ArrayList<HourlyForecastInfo>();
            for (int i = 0; i < hourJsonArray.length(); i++) {
                HourlyForecastInfo hourlyForecastInfo = new HourlyForecastInfo();
                JSONObject hourJsonObject = hourJsonArray.optJSONObject(i);
                hourlyForecastInfo.setDate(hourJsonObject.optString("date"));
                hourlyForecastInfo.setHum(hourJsonObject.optString("hum"));
                hourlyForecastInfo.setPop(hourJsonObject.optString("pop"));
                hourlyForecastInfo.setPres(hourJsonObject.optString("pres"));
                hourlyForecastInfo.setTmp(hourJsonObject.optString("tmp"));
                hourlyForecastInfo.setAvgAQI(hourJsonObject.optDouble("aqi"));
                JSONObject windJsonObject = hourJsonObject.optJSONObject("wind");
                if (windJsonObject != null) {
                    hourlyForecastInfo.setDeg(windJsonObject.optString("deg"));
                    hourlyForecastInfo.setDir(windJsonObject.optString("dir"));
                    hourlyForecastInfo.setSc(windJsonObject.optString("sc"));
                    hourlyForecastInfo.setSpd(windJsonObject.optString("spd"));
                }
                JSONObject condObj = hourJsonObject.optJSONObject("cond");
                if (condObj != null) {
                    hourlyForecastInfo.setCode(condObj.optString("code"));
                    hourlyForecastInfo.setTxt(condObj.optString("txt"));
                }
                hourlyForecastInfoList.add(hourlyForecastInfo);
            }
        }
        return hourlyForecastInfoList;
    }

    /**
     * Returns null when the suggestion section is absent. Traffic and ads are parsed inside one
     * try. The seven advice categories below sit outside it, so they are filled even when traffic
     * or ads fail.
     */
    private static SuggestionInfo parseSuggestionJson(JSONObject suggestionJsonObject) {
        SuggestionInfo suggestionInfo = null;
        if (suggestionJsonObject != null) {
            suggestionInfo = new SuggestionInfo();
            try {
                JSONObject trafficJsonObject = suggestionJsonObject.optJSONObject("traffic");
                TrafficInfo trafficInfo = null;
                // When the traffic object is missing, optJSONObject returns null and the first
                // call on it throws; the exception is caught here and trafficInfo stays null.
                try {
                    JSONObject tomorrowObject = trafficJsonObject.optJSONObject("tomorrow");
                    String trafficMsg = trafficJsonObject.optString("msg");
                    String trafficUrl = trafficJsonObject.optString("url");
                    String time = trafficJsonObject.optString("time");
                    trafficInfo = new TrafficInfo();
                    trafficInfo.setMsg(trafficMsg);
                    trafficInfo.setUrl(trafficUrl);
                    trafficInfo.setTime(time);
                    TrafficInfo.TomorrowTra tomorrowTra = parseTomorrowJson(tomorrowObject);
                    trafficInfo.setTomorrow(tomorrowTra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Traffic is kept only when its time parses to today. If parsing or the today
                // check throws, the outer catch skips setting both traffic and ads.
                if (trafficInfo != null) {
                    //判断时间和当前时间是否相同
                    boolean istime = DateUtils.isToday(DateUtils.parseDateYYYYMMdd(trafficInfo.getTime()));
                    if (!istime) {
                        trafficInfo = null;
                    }
                }
                suggestionInfo.setTrafficInfo(trafficInfo);
                JSONObject adsJsonObject = suggestionJsonObject.optJSONObject("ads");
                // Ads are read from the list string inside the ads object; a missing ads object
                // throws into the outer catch.
                suggestionInfo.setSuggestionAdsInfo(parseSuggestionItem(adsJsonObject.optString("list")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject comfJsonObject = suggestionJsonObject.optJSONObject("comf");
            JSONObject cwJsonObject = suggestionJsonObject.optJSONObject("cw");
            JSONObject drsgJsonObject = suggestionJsonObject.optJSONObject("drsg");
            JSONObject fluJsonObject = suggestionJsonObject.optJSONObject("flu");
            JSONObject sportJsonObject = suggestionJsonObject.optJSONObject("sport");
            JSONObject travJsonObject = suggestionJsonObject.optJSONObject("trav");
            JSONObject uvJsonObject = suggestionJsonObject.optJSONObject("uv");
            // Each category has a short label (brf) and a long text (txt). A missing category
            // leaves both unset.
            if (comfJsonObject != null) {
                suggestionInfo.setBrf_comf(comfJsonObject.optString("brf"));
                suggestionInfo.setTxt_comf(comfJsonObject.optString("txt"));
            }
            if (cwJsonObject != null) {
                suggestionInfo.setBrf_cw(cwJsonObject.optString("brf"));
                suggestionInfo.setTxt_cw(cwJsonObject.optString("txt"));
            }
            if (drsgJsonObject != null) {
                suggestionInfo.setBrf_drsg(drsgJsonObject.optString("brf"));
                suggestionInfo.setTxt_drsg(drsgJsonObject.optString("txt"));
            }
            if (fluJsonObject != null) {
                suggestionInfo.setBrf_flu(fluJsonObject.optString("brf"));
                suggestionInfo.setTxt_flu(fluJsonObject.optString("txt"));
            }
            if (sportJsonObject != null) {
                suggestionInfo.setBrf_sport(sportJsonObject.optString("brf"));
                suggestionInfo.setTxt_sport(sportJsonObject.optString("txt"));
            }
            if (travJsonObject != null) {
                suggestionInfo.setBrf_trav(travJsonObject.optString("brf"));
                suggestionInfo.setTxt_trav(travJsonObject.optString("txt"));
            }
            if (uvJsonObject != null) {
                suggestionInfo.setBrf_uv(uvJsonObject.optString("brf"));
                suggestionInfo.setTxt_uv(uvJsonObject.optString("txt"));
            }
        }
        return suggestionInfo;

    }


    /**
     * Returns null when the basic section is absent. The id read here keys the stored request
     * times, and the lon and lat become the location sent to the secondary source.
     */
    private static BasicInfo parseBasicInfoJson(JSONObject jsonObject) {
        BasicInfo basicInfo = null;
        if (jsonObject != null) {
            basicInfo = new BasicInfo();
            basicInfo.setCity(jsonObject.optString("city"));
            basicInfo.setCnty(jsonObject.optString("cnty"));
            basicInfo.setId(jsonObject.optString("id"));
            basicInfo.setLat(jsonObject.optString("lat"));
            basicInfo.setLon(jsonObject.optString("lon"));
            JSONObject updateJsonObject = jsonObject.optJSONObject("update");
            if (updateJsonObject != null) {
                basicInfo.setLoc(updateJsonObject.optString("loc"));
                basicInfo.setUtc(updateJsonObject.optString("utc"));
            }
        }
        return basicInfo;
    }


    /**
     * Performs a blocking GET with a 3000 ms connect timeout and a 10000 ms read timeout, and
     * returns the body decoded as UTF-8. Returns null for any status other than 200 or on any
     * exception. Network calls on the Android main thread throw, so callers need a background
     * thread.
     */
    private static String request(String httpUrl) {
        String result = null;
        HttpClient httpclient = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            httpclient = new DefaultHttpClient(httpParams);
            // Only spaces are escaped, as %20, so "New York" becomes New%20York; every other
            // character goes into the URL as given.
            HttpGet httpReqest = new HttpGet(httpUrl.replaceAll(" ", "%20"));
            HttpResponse response = httpclient.execute(httpReqest);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                HttpEntity entity = response.getEntity();
                BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line = "";
                // Lines are joined with no separator, so any newlines inside the body are dropped.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                String temp = sb.toString();
                result = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                // Shutting down the connection manager in finally releases the client's
                // connections on every path, including failures.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return result;
    }


    // 设置AQI-质量
    public static String setAqiQlty(Context context, AqiInfo aqiInfo, View view) {
        // Chooses an air-quality label from the first of aqi, PM2.5 and PM10 that parses as an
        // int: aqi "" with PM2.5 "80" gives 80 and weather_aqi_2. If none parses, the view is
        // hidden and aqi stays 0, so the lowest label is still returned. aqiInfo is not
        // null-checked.
        String qlty = "";
        int aqi = 0;
        String aqiStr = aqiInfo.getAqi();
        String pM25 = aqiInfo.getPm25();
        String pM10 = aqiInfo.getPm10();
        try {
            aqi = Integer.parseInt(aqiStr);
        } catch (Exception e) {
            try {
                aqi = Integer.parseInt(pM25);
            } catch (Exception e1) {
                try {
                    aqi = Integer.parseInt(pM10);
                } catch (Exception e2) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        // Band upper bounds are inclusive: 50, 100, 150, 200 and 300. So 100 falls in the second
        // band, 101 in the third, and anything above 300 in the last.
        if (aqi <= 50) {
            qlty = context.getString(R.string.weather_aqi_1);
        } else if (aqi <= 100) {
            qlty = context.getString(R.string.weather_aqi_2);
        } else if (aqi <= 150) {
            qlty = context.getString(R.string.weather_aqi_3);
        } else if (aqi <= 200) {
            qlty = context.getString(R.string.weather_aqi_4);
        } else if (aqi <= 300) {
            qlty = context.getString(R.string.weather_aqi_5);
        } else {
            qlty = context.getString(R.string.weather_aqi_6);
        }
        return qlty;
    }

    /**
     * Both stores and loads. With a non-empty key, a JSON string whose status is ok is written
     * under the key and returned; anything else is replaced by the stored string, or "" when none
     * is stored. An empty key returns the input as is, and any exception returns "".
     */
    private static String getLocalJsonOfHeWeather(Context context, String weatherJsonStringKey, String jsonString) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(weatherJsonStringKey)) {
                String errorStr = checkWeatherInfoJsonOfHeWeather(jsonString);//数据无效时为空，改用本地缓存
                if (TextUtils.isEmpty(errorStr)) {
                    jsonString = prefs.getString(weatherJsonStringKey, "");
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(weatherJsonStringKey, jsonString);
                    // commit writes synchronously, so the cache is on disk before this method
                    // returns.
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return "";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return jsonString;
    }

    /**
     * Works like the primary cache helper, except that an invalid response is replaced by the
     * stored copy only when ischeckJionString is true. Otherwise it returns "", so a failed
     * network fetch produces no overlay and old data is not reused.
     */
    private static String getLocalJsonOfCaiyun(Context context, String weatherJsonStringKey, String jsonString, boolean ischeckJionString) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(weatherJsonStringKey)) {
                String errorStr = checkWeatherInfoJsonOfCaiyun(jsonString);//数据无效时为空，改用本地缓存
                if (TextUtils.isEmpty(errorStr)) {
                    if (!ischeckJionString) {
                        return "";
                    }
                    jsonString = prefs.getString(weatherJsonStringKey, "");
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(weatherJsonStringKey, jsonString);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return "";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return jsonString;
    }

    /**
     * Does no content check: any non-empty string is saved, and an empty one is replaced by the
     * stored copy.
     */
    private static String getLocalJsonOfTraffic(Context context, String weatherJsonStringKey, String jsonString) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(weatherJsonStringKey)) {
                if (TextUtils.isEmpty(jsonString)) {
                    jsonString = prefs.getString(weatherJsonStringKey, "");
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(weatherJsonStringKey, jsonString);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return "";
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return jsonString;
    }

    /**
     * Removes both cached JSON strings for a city: the primary one keyed by the id and the
     * secondary one keyed by id + "CAIYUN_API_V2". Each removal is committed separately, and any
     * exception is only printed.
     */
    public static void removeLocalJson(Context context, String cityId) {
        try {

            // 获取返回数据保存在本地的时候key值
            String weatherJsonStringKey_HeWeather = cityId;
            String weatherJsonStringKey_Caiyun = cityId + "CAIYUN_API_V2";
            SharedPreferences prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            if (!TextUtils.isEmpty(weatherJsonStringKey_HeWeather)) {
                editor.remove(weatherJsonStringKey_HeWeather);
                editor.commit();
            }
            if (!TextUtils.isEmpty(weatherJsonStringKey_Caiyun)) {
                editor.remove(weatherJsonStringKey_Caiyun);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for one city. It dispatches by country code, pins the location city's
     * coordinates, and may then overlay the secondary source. Returns null for a null city or when
     * every lookup fails. With ischeckJionString true, every step uses cached data and makes no
     * network request.
     */
    public static WeatherInfo getWeatherInfo(Context context, CityInfo city, boolean ischeckJionString) {
        // Reset first, because the flag is static and the primary parser may set it during the
        // lookup below. Without the reset, the check at the end could see a previous city's value.
        isNeedGetWeatherInfoOfCaiyun = false;
        //获取和风天气预报
        WeatherInfo weatherInfo = null;
        if (city == null) {
            return null;
        }
        // Code "2" looks up by English name and, if that yields nothing, retries with "lon,lat"
        // when neither value is -1. Code "1" and any other value look up by id.
        if ("2".equals(city.getCountry())) {
            weatherInfo = getHeWeatherInfoByCityName(context, city.getNameEnglish(), city.getId(), city.isLocation(), ischeckJionString);
            if (weatherInfo == null) {
                if (city.getLon() != -1 && city.getLat() != -1) {
                    weatherInfo = getHeWeatherInfoByCityName(context, city.getLon() + "," + city.getLat(), city.getId(), city.isLocation(), ischeckJionString);
                }
            }
        } else if ("1".equals(city.getCountry())) {
            weatherInfo = getHeWeatherInfoByCityId(context, city.getId(), city.isLocation(), ischeckJionString);
        } else {
            weatherInfo = getHeWeatherInfoByCityId(context, city.getId(), city.isLocation(), ischeckJionString);
        }

        // For the location city, the device coordinates replace those in the response; they then
        // drive the secondary source's URL.
        if (weatherInfo != null && city.isLocation()) {
            weatherInfo.getBasicInfo().setLon(String.valueOf(city.getLon()));
            weatherInfo.getBasicInfo().setLat(String.valueOf(city.getLat()));
        }

        // 第一次添加城市，则需要请求彩云天气
        if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "isFirstNeedGetWeatherInfoOfCaiyun" + city.getId(), true)) {
            // The first-fetch marker is stored per city id and cleared at once, so only the first
            // call for a city forces the secondary request. Its default of true means a city never
            // seen before counts as a first fetch.
            SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isFirstNeedGetWeatherInfoOfCaiyun" + city.getId(), false);
            isNeedGetWeatherInfoOfCaiyun = true;
        }

        //获取彩云天气预报
        if (LanguageUtils.isChinaContainsTWUser() && isNeedGetWeatherInfoOfCaiyun) {
            // Runs only for users matched by isChinaContainsTWUser. The overlay returns null when
            // weatherInfo was null, so the result here can still be null.
            weatherInfo = getWeatherInfoOfCaiyun(context, weatherInfo, city, ischeckJionString);
        }
        return weatherInfo;
    }


    /**
     * 获取彩云天气信息
     */
    public static WeatherInfo getWeatherInfoOfCaiyun(Context context, WeatherInfo weatherInfo, CityInfo city, boolean ischeckJionString) {
        try {
            // Primary data is required, because the request location comes from its basic lon and
            // lat.
            if (weatherInfo == null || city == null) {
                return null;
            }
            // This local variable hides the static urlCityId. The template's {location}
            // placeholder is replaced by "lon,lat".
            String urlCityId = ParamUtils.getParamLocal(context, "CAIYUN_WEARHER_URL_V2");
            urlCityId = urlCityId.replace("{location}", weatherInfo.getBasicInfo().getLon() + "," + weatherInfo.getBasicInfo().getLat());
            String weatherJsonStringKey;
            // The location city uses a fixed key; other cities use id + "CAIYUN_API_V2", the same
            // key removeLocalJson deletes.
            if (city.isLocation()) {
                weatherJsonStringKey = "LocationCAIYUN_API_V2";
            } else {
                weatherJsonStringKey = city.getId() + "CAIYUN_API_V2";
            }


            Date date = new Date();
            // An attached bean that is still fresh by RequestCaiyunTime is kept, while a stale one
            // skips the disk cache and goes to the network. With no bean attached, the cached JSON
            // is parsed first and used if fresh.
            if (weatherInfo.getCaiYunBean() != null) {
                // 如果彩云数据还未过期，直接用
                if (date.getTime() - weatherInfo.getRequestCaiyunTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                    return weatherInfo;
                }
            } else {
                String jsonString = getLocalJsonOfCaiyun(context, weatherJsonStringKey, null, true);
                weatherInfo = parseWeatherInfoJsonOfCaiyun(context, jsonString, true, weatherInfo);
                if (weatherInfo != null && weatherInfo.getCaiYunBean() != null) {
                    if (date.getTime() - weatherInfo.getRequestCaiyunTime() < context.getResources().getInteger(R.integer.auto_update_interval)) {
                        return weatherInfo;
                    }
                }
            }

            String jsonString = "";
            // No request is made in cache-only mode. jsonString stays "", and the cache helper
            // then loads the stored copy.
            if (!ischeckJionString) {
                jsonString = request(urlCityId);
            }
            jsonString = getLocalJsonOfCaiyun(context, weatherJsonStringKey, jsonString, ischeckJionString);
            return parseWeatherInfoJsonOfCaiyun(context, jsonString, ischeckJionString, weatherInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherInfo;
    }


    /**
     * 获取交通消息
     */
    private static WeatherInfo getTrafficInfo(Context context, WeatherInfo weatherInfo, CityInfo city, boolean ischeckJionString) {
        // Fetches plate-restriction data from the TRAFFIC URL + id, caches it under
        // LocationTRAFFIC or id + "TRAFFIC", and sets it on the suggestion info. Returns null for
        // a null weatherInfo or city, and the input unchanged on any exception.
        try {
            if (weatherInfo == null || city == null) {
                return null;
            }
            String urlCityId = ParamUtils.getParamLocal(context, "TRAFFIC");
            urlCityId = urlCityId + city.getId();
            String weatherJsonStringKey;
            if (city.isLocation()) {
                weatherJsonStringKey = "LocationTRAFFIC";
            } else {
                weatherJsonStringKey = city.getId() + "TRAFFIC";
            }
            String jsonString = "";
            if (!ischeckJionString) {
                jsonString = request(urlCityId);
                // An empty body switches to cache mode, so the stored copy is used.
                if (TextUtils.isEmpty(jsonString)) {
                    ischeckJionString = true;
                }
            }
            jsonString = getLocalJsonOfTraffic(context, weatherJsonStringKey, jsonString);
            return parseTrafficInfoJson(context, jsonString, ischeckJionString, weatherInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherInfo;
    }

    /**
     * Empty or invalid JSON makes the constructor throw and leaves trafficInfo null, which clears
     * the traffic on the suggestion info. Traffic whose time is not today is cleared too. A null
     * SuggestionInfo throws at the end, and getTrafficInfo catches it.
     */
    private static WeatherInfo parseTrafficInfoJson(Context context, String jsonString, boolean ischeckJionString, WeatherInfo weatherInfo) {
        TrafficInfo trafficInfo = null;
        try {
            JSONObject trafficJsonObject = new JSONObject(jsonString);
            JSONObject tomorrowObject = trafficJsonObject.optJSONObject("tomorrow");
            String trafficMsg = trafficJsonObject.optString("msg");
            String trafficUrl = trafficJsonObject.optString("url");
            String time = trafficJsonObject.optString("time");
            trafficInfo = new TrafficInfo();
            trafficInfo.setMsg(trafficMsg);
            trafficInfo.setUrl(trafficUrl);
            trafficInfo.setTime(time);
            TrafficInfo.TomorrowTra tomorrowTra = parseTomorrowJson(tomorrowObject);
            trafficInfo.setTomorrow(tomorrowTra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (trafficInfo != null) {
            //判断时间和当前时间是否相同
            boolean istime = DateUtils.isToday(DateUtils.parseDateYYYYMMdd(trafficInfo.getTime()));
            if (!istime) {
                trafficInfo = null;
            }
        }
        weatherInfo.getSuggestionInfo().setTrafficInfo(trafficInfo);
        return weatherInfo;
    }

    /**
     * Returns null for a null object; missing fields become "".
     */
    private static TrafficInfo.TomorrowTra parseTomorrowJson(JSONObject tomorrowObject) {
        TrafficInfo.TomorrowTra tomorrow = null;
        if (tomorrowObject != null) {
            tomorrow = new TrafficInfo.TomorrowTra();
            String trafficMsg = tomorrowObject.optString("msg");
            String trafficUrl = tomorrowObject.optString("url");
            String time = tomorrowObject.optString("time");
            tomorrow.setMsg(trafficMsg);
            tomorrow.setUrl(trafficUrl);
            tomorrow.setTime(time);
        }
        return tomorrow;
    }

    /**
     * Returns the text after the first double quote up to the next one, which is the first key of
     * a JSON object: for {"abc":[...]} it returns abc. Text with no quote gives "", and a null
     * string throws, which callers catch.
     */
    private static String getArraykey(String Json) {
        String str = "\"([^\"]*)";
        Pattern pattern = Pattern.compile(str);
        Matcher mach = pattern.matcher(Json);
        String group = "";
        if (mach.find()) {
            group = mach.group(1);
        }
        return group;
    }


    /**
     * Builds the spoken forecast. For Chinese users after DateUtils.isNightAt8, it covers tonight
     * into tomorrow; otherwise it covers today's day into night. Other users get the greeting plus
     * getEngWord.
     */
    public static String getWeatherVoice(WeatherInfo weatherinfo, boolean isFromWidget) {
        // 天气播报
        StringBuilder weatherVoice = new StringBuilder();
        try {
            DateUtils.isMorning();
            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherinfo.getDailyForecastInfoList();
            // Requires an entry after today. When today is the last entry, get(todayIndex + 1)
            // throws and the fallback message is returned.
            int todayIndex = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
            DailyForecastInfo todayForecastInfo = dailyForecastInfoList.get(todayIndex);
            DailyForecastInfo tomorrowForecastInfo = dailyForecastInfoList.get(todayIndex + 1);
            // The night path uses tonight's txt_n and tomorrow's txt_d, the highest and lowest
            // across both days, tomorrow's wind and tomorrow's restriction. The day path maps
            // today's code_d and code_n to words, truncates today's max and min through Double (so
            // "23.6" speaks 23), and uses today's wind and restriction.
            if (DateUtils.isNightAt8()) {
                // 判断语言
                if (LanguageUtils.isChinaContainsTWUser()) {

                    // 问候语，城市，今天夜间到明天白天的天气，最高温度，最低温度，明天的风向和风力，明天限行尾号
                    weatherVoice.append(getGreetStr(MyApplication.getContextObject()) + "，")// 问候语+，
                            .append("爱尚天气为您播报，")// 爱尚天气为您播报，
                            .append(getCityName(weatherinfo, isFromWidget) + "，")// 城市名，
                            .append("今天夜间到明天白天，")// 今天夜间到明天白天，
                            .append(getWeatherChangeStr(todayForecastInfo.getTxt_n(), tomorrowForecastInfo.getTxt_d()) + "，")// {夜间天气}+转+明天白天天气
                            .append("最高温度，" + getMaxTem(todayForecastInfo.getMax(), tomorrowForecastInfo.getMax()))// 最高温度
                            .append("最低温度" + getMinTem(todayForecastInfo.getMin(), tomorrowForecastInfo.getMin()))// 最低温度
                            .append(Utils.getWindDir(tomorrowForecastInfo.getDir()) + "，" + getWindSC(tomorrowForecastInfo.getDir(), tomorrowForecastInfo.getSc()) + "，")// {风向}，{风力大小}
                            .append(getTraNum(weatherinfo, false));// （明天）限行尾号；
                } else {
                    weatherVoice.append(getGreetStr(MyApplication.getContextObject()) + ",")// 问候语+，
                            .append(getEngWord(weatherinfo, isFromWidget));
                }
            } else {
                // 判断语言
                if (LanguageUtils.isChinaContainsTWUser()) {
                    // 问候语，城市，今天白天到夜间的天气，最高温度，最低温度，今天的风向和风力，今天限行尾号
                    weatherVoice.append(getGreetStr(MyApplication.getContextObject()) + "，")// 问候语+，
                            .append("爱尚天气为您播报，")// 爱尚天气为您播报，
                            .append(getCityName(weatherinfo, isFromWidget) + "，")// 城市名，
                            .append("今天白天到夜间，")
                            .append(getWeatherChangeStr(Utils.getWeatherWord(MyApplication.getContextObject(),todayForecastInfo.getCode_d()),
                                    Utils.getWeatherWord(MyApplication.getContextObject(),todayForecastInfo.getCode_n())) + "，")// {白天天气}+转+夜间天气
                            .append("最高温度，" + getCurrentTem((int) Double.parseDouble(todayForecastInfo.getMax())))// 最高温度
                            .append("最低温度" + getCurrentTem((int) Double.parseDouble(todayForecastInfo.getMin())))// 最低温度
                            .append(Utils.getWindDir(todayForecastInfo.getDir()) + "，" + getWindSC(todayForecastInfo.getDir(), todayForecastInfo.getSc()) + "，")// {风向}，{风力大小}
                            .append(getTraNum(weatherinfo, true));// （今日）限行尾号；
                } else {
                    weatherVoice.append(getGreetStr(MyApplication.getContextObject()) + ",")// 问候语+，
                            .append(getEngWord(weatherinfo, isFromWidget));
                }
            }
        } catch (Exception e) {
            // Any failure, from missing lists to a non-integer temperature reaching getMaxTem or
            // getMinTem on the night path, lands here. The partly built text is discarded in
            // favour of the please_click_later string.
            return MyApplication.getContextObject().getString(R.string.please_click_later);
        }
        return weatherVoice.toString();

    }

    /**
     * @return {城市名}
     */
    private static String getCityName(WeatherInfo weatherinfo, boolean isFromWidget) {
        // Widget callers use the default city index and others use the current one. If that slot
        // in Utils.getCityList() is "Location", the name saved under the Location preference is
        // spoken, or "N/A" when unset; otherwise the city from the response is used.
        String cityName = "";
        if (isFromWidget) {
            if (TextUtils.equals("Location", Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex))) {
                cityName = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A");
            } else {
                cityName = weatherinfo.getBasicInfo().getCity();
            }
        } else {
            if (TextUtils.equals("Location", Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex))) {
                cityName = SharedPreferenceUtils.getString(MyApplication.getContextObject(), "Location", "N/A");
            } else {
                cityName = weatherinfo.getBasicInfo().getCity();
            }
        }
        return cityName;
    }

    /**
     * @return 判断两段字符串是否相同，如果相同返回其中的一段，不同则返回“第一段+转+第二段”
     */
    public static String getWeatherChangeStr(String firstStr, String secondStr) {
        // "晴" and "多云" give "晴转多云", while "晴" twice gives "晴". Two nulls count as equal and return
        // null.
        String weatherStr = "";
        if (TextUtils.equals(firstStr, secondStr)) {// 如果夜间和白天文字相同，只显示其中一个
            weatherStr = firstStr;
        } else {
            weatherStr = firstStr + "转" + secondStr;
        }
        return weatherStr;
    }

    /**
     * @return 风力与风向相同时返回空，否则返回风力描述
     */
    public static String getWindSC(String dir, String sc) {
        // Returns "" when the direction word from Utils.getWindDir equals sc, and sc unchanged for
        // "微风". Otherwise it returns sc followed by the wind_unit string, so "3-4" gets that unit
        // appended. A null sc throws on the equals call.
        return (TextUtils.equals(Utils.getWindDir(dir), sc)) ? "" : (sc.equals("微风") ? sc : sc + MyApplication.getContextObject().getString(R.string.wind_unit));
    }

    /**
     * @return 判断风向是否相同，无持续风向按微风处理
     */
    public static String getWeatherWindChangeStr(String firstStr, String secondStr) {
        // "无持续风向" is treated as "微风" on both sides before comparing. So "无持续风向" and "微风" give just
        // "微风", while "东风" and "无持续风向" give "东风转微风".
        String weatherStr = "";
        if (TextUtils.equals(firstStr, "无持续风向")) { // 无持续风向，按微风处理
            firstStr = "微风";
        }
        if (TextUtils.equals(secondStr, "无持续风向")) { // 无持续风向，按微风处理
            secondStr = "微风";
        }
        if (TextUtils.equals(firstStr, secondStr)) { // 如果夜间和白天风向相同，只输出其中一个
            weatherStr = firstStr;
        } else {
            weatherStr = firstStr + "转" + secondStr;
        }
        return weatherStr;
    }

    /**
     * @return 两天中较大风力的绝对值
     */
    public static String getMaxWind(String todayWind, String tomorrowWind) {
        // 做风级比较
        int todayMaxWind_int = Integer.valueOf(todayWind);
        // Both values must be whole numbers, and the larger is returned as its absolute value. "3"
        // and "5" give "5", while "-7" and "-2" give "2".
        int tomorrowWind_int = Integer.valueOf(tomorrowWind);
        // 获取最大值
        int maxTem = (todayMaxWind_int > tomorrowWind_int) ? todayMaxWind_int : tomorrowWind_int;
        return Math.abs(maxTem) + "";
    }

    /**
     * Speaks the larger of two whole-number temperatures: "3" and "-2" give "3摄氏度，", and "-5" and
     * "-8" give "零下5摄氏度，". A decimal such as "3.5" throws NumberFormatException.
     */
    public static String getMaxTem(String todayMax_tem, String tomorrowMax_tem) {
        String maxTemStr = "";
        // 做温度比较
        int todayMax_tem_int = Integer.valueOf(todayMax_tem);
        int tomorrowMax_tem_int = Integer.valueOf(tomorrowMax_tem);
        // 获取最大值
        int maxTem = (todayMax_tem_int > tomorrowMax_tem_int) ? todayMax_tem_int : tomorrowMax_tem_int;
        if (maxTem < 0) {
            // 正负值
            maxTemStr = "零下" + Math.abs(maxTem) + "摄氏度，";
        } else {
            maxTemStr = Math.abs(maxTem) + "摄氏度，";
        }
        return maxTemStr;
    }

    /**
     * -3 gives "零下3摄氏度，", and 0 gives "0摄氏度，" because only negatives get the 零下 prefix.
     */
    public static String getCurrentTem(int tem) {
        String temStr = "";
        // 正负值
        if (tem < 0) {
            temStr = "零下" + Math.abs(tem) + "摄氏度，";
        } else {
            temStr = Math.abs(tem) + "摄氏度，";
        }
        return temStr;
    }

    /**
     * Picks the smaller value: "4" and "-1" give "零下1摄氏度，". It has the same whole-number
     * requirement as getMaxTem.
     */
    public static String getMinTem(String todayMin_tem, String tomorrowMin_tem) {
        String minTemStr = "";
        // 做温度比较
        int todayMin_tem_int = Integer.valueOf(todayMin_tem);
        int tomorrowMin_tem_int = Integer.valueOf(tomorrowMin_tem);
        // 获取最小值
        int minTem = (todayMin_tem_int > tomorrowMin_tem_int) ? tomorrowMin_tem_int : todayMin_tem_int;
        if (minTem < 0) {
            // 正负值
            minTemStr = "零下" + Math.abs(minTem) + "摄氏度，";
        } else {
            minTemStr = Math.abs(minTem) + "摄氏度，";
        }
        return minTemStr;
    }

    /**
     * Chooses a greeting by hour. The ranges overlap at 8, 12 and 18, and the first matching
     * branch wins, so 8 is early morning, 12 morning and 18 afternoon. HOUR_OF_DAY runs from 0 to
     * 23, so every hour matches a branch and the initial weather_hello value is always replaced.
     */
    public static String getGreetStr(Context context) {
        String greetStr = context.getString(R.string.weather_hello);
        if (context != null) {
            Calendar now = Calendar.getInstance();
            int hionrofday = now.get(Calendar.HOUR_OF_DAY);
            if (hionrofday >= 0 && hionrofday <= 8) {
                greetStr = context.getString(R.string.weather_early_goodmorning);
            } else if (hionrofday >= 8 && hionrofday <= 12) {
                greetStr = context.getString(R.string.weather_goodmorning);
            } else if (hionrofday >= 12 && hionrofday <= 18) {
                greetStr = context.getString(R.string.weather_goodafternoon);
            } else if (hionrofday >= 18 && hionrofday <= 24) {
                greetStr = context.getString(R.string.weather_goodevening);
            }
        }
        return greetStr;
    }

    /**
     * @param weatherinfo isTodayTra:是否是当天限号
     * @return 获取限号尾数
     */
    public static String getTraNum(WeatherInfo weatherinfo, boolean isTodayTra) {
        // Defaults to "无" when there is no suggestion, no traffic, an empty message, or when
        // tomorrow is requested and absent. A message of "不限行" for today gives "今天不限行". Any other
        // message is spoken as the restricted tail numbers, followed by the rule for plates ending
        // in a letter.
        String today_traNum = "无";
        if (weatherinfo != null) {
            SuggestionInfo suggestionInfo = weatherinfo.getSuggestionInfo();
            if (suggestionInfo != null) {
                TrafficInfo trafficInfo = suggestionInfo.getTrafficInfo();
                if (trafficInfo != null && !trafficInfo.getMsg().equals("")) {
                    if (isTodayTra) {
                        if (TextUtils.equals(trafficInfo.getMsg(), "不限行")) {
                            today_traNum = "今天" + trafficInfo.getMsg();
                        } else {
                            today_traNum = "今天限行的尾号是，" + trafficInfo.getMsg() + "，车牌尾号为字母的按零为准。";
                        }
                    } else if (trafficInfo.getTomorrow() != null) {
                        if (TextUtils.equals(trafficInfo.getTomorrow().getMsg(), "不限行")) {
                            today_traNum = "明天" + trafficInfo.getTomorrow().getMsg();
                        } else {
                            today_traNum = "明天限行的尾号是，" + trafficInfo.getTomorrow().getMsg() + "，车牌尾号为字母的按零为准。";
                        }
                    }
                }
            }
        }
        return today_traNum;
    }

    /**
     * Builds the English broadcast: city name, today's and tomorrow's conditions from code_d via
     * Utils.getWeatherWord, and max and min via Utils.showFOrCTmp. Returns "" unless there are at
     * least three daily entries.
     */
    public static String getEngWord(WeatherInfo weatherInfo, boolean isFromWidget) {
        Context context = MyApplication.getContextObject();
        String shareWord = "";
        String cityName = "";
        if (weatherInfo != null) {
            BasicInfo shareBasicInfo = weatherInfo.getBasicInfo();
            if (shareBasicInfo != null) {
                cityName = getCityName(weatherInfo, isFromWidget);
            }
            BaseArrayList<DailyForecastInfo> shareDailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
            if (shareDailyForecastInfoList != null && shareDailyForecastInfoList.size() > 2) {
                int todayIndex = Utils.getTodayIndexInDailyForecastInfos(shareDailyForecastInfoList);
                DailyForecastInfo todayForecast = shareDailyForecastInfoList.get(todayIndex);
                DailyForecastInfo tomorrowForecast = shareDailyForecastInfoList.get(todayIndex+1);
                String todayRangeTmp = "The highest temperature is, " + Utils.showFOrCTmp(todayForecast.getMax())
                        + ", The lowest temperature is, " + Utils.showFOrCTmp(todayForecast.getMin());
                String todayCodition = Utils.getWeatherWord(MyApplication.getContextObject(),todayForecast.getCode_d());

                String tomorrowRangeTmp = "The highest temperature is, " + Utils.showFOrCTmp(tomorrowForecast.getMax())
                        + ", The lowest temperature is, " + Utils.showFOrCTmp(tomorrowForecast.getMin());
                String tomorrowCodition = Utils.getWeatherWord(MyApplication.getContextObject(),tomorrowForecast.getCode_d());
                shareWord = "A shion weather broadcast for you, " + cityName + ", " +
                        context.getString(R.string.today) + ", " + todayCodition + ", " + todayRangeTmp +
                        ", " + context.getString(R.string.tomorrow)  + ", " + tomorrowCodition + ", " + tomorrowRangeTmp + ".";
            }
        }
        return shareWord;
    }
    /**
     * Maps a skycon name, ignoring case, to the numeric code stored in NowInfo and hourly entries.
     * Day and night variants share one code, so "clear_night" and "CLEAR_DAY" both give 100. An
     * unknown or null name gives -1, which callers treat as keeping the existing code.
     */
    public static int getHeWeatherCode(String Skycons) {
        int code = -1;
        //和风天气中的天气代码
        if ("CLEAR_DAY".equalsIgnoreCase(Skycons) || "CLEAR_NIGHT".equalsIgnoreCase(Skycons)) {//晴
            code = 100;
        } else if ("PARTLY_CLOUDY_DAY".equalsIgnoreCase(Skycons) || "PARTLY_CLOUDY_NIGHT".equalsIgnoreCase(Skycons)) {//多云
            code = 101;
        } else if ("CLOUDY".equalsIgnoreCase(Skycons)) {//阴
            code = 104;
        } else if ("RAIN".equalsIgnoreCase(Skycons)) {//雨
            code = 306;
        } else if ("SNOW".equalsIgnoreCase(Skycons)) {//雪
            code = 401;
        } else if ("WIND".equalsIgnoreCase(Skycons)) {//风
            code = 204;
        } else if ("FOG".equalsIgnoreCase(Skycons)) {//雾
            code = 501;
        } else if ("HAZE".equalsIgnoreCase(Skycons)) {//霾
            code = 502;
        } else if ("SLEET".equalsIgnoreCase(Skycons)) {//雨夹雪
            code = 313;
        }
        return code;
    }
}
