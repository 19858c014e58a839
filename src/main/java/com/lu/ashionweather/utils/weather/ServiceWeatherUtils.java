/*
 * Turns a weather JSON response string into a WeatherInfo model, and later patches an existing
 * WeatherInfo with fresher fields taken from an OldHeWeatherInfo. The parse path takes the first
 * element of the keyed top-level array and stops unless its status is "ok". It then hands each
 * section to a private parser and, in separate try blocks, attaches minutely rain data, picks the
 * alarm source and stamps request and refresh times, saving the request time in shared preferences
 * under a per-city key. The patch path runs five replace steps in a fixed order and then
 * reconciles today's min/max temperature and AQI with the new current values, so that last step
 * must stay after the now and AQI replacements. Most section parsers return null for a missing
 * section and swallow their own failures, so callers must expect null parts.
 */
package com.lu.ashionweather.utils.weather;

import com.lu.ashionweather.bean.TrafficInfo;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.MainPageBannerAd;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.PreventionGuideEntity;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldAqiInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeAqiCity;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeCondInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeNowInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWindInfo;
import com.lu.ashionweather.utils.AlarmsUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.fishing.FishingIndex;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市天气的 json 解析
 *
 */
public class ServiceWeatherUtils {

    /**
     * 解析 json 成weatherInfo
     *
     * @param context
     * @param jsonArray2
     * @param date       是否是从缓存中取得数据    是 true     否 false
     * @param isLocated
     * @return 成功  返回 结果weatherInfo   失败 返回null
     */
    public static WeatherInfo parseWeatherInfoJsonOfHeWeather(Context context, String jsonArray2, boolean date, boolean isLocated) {
        // Null or empty input returns null before any JSON work. Later, a failure in the first try
        // block also yields null, because the WeatherInfo is only built after all sections have
        // been parsed.
        if (TextUtils.isEmpty(jsonArray2)) {
            return null;
        }

        WeatherInfo weatherInfo = null;
        JSONObject jsonObject2;
        BasicInfo basicInfo;
        BaseArrayList<AlarmsInfo> alarmsInfoList;
        // Declared outside the try so the second try block can still read the minutely section
        // after the first block finishes.
        JSONObject minutelyBeanJson = null;

        try {
            // The key returned by WeatherUtils.getArraykey names the wrapping array, and only
            // element 0 is read; for input shaped like {"K":[{...},{...}]} only the first inner
            // object is parsed.
            String keyOfWeatherArray = WeatherUtils.getArraykey(jsonArray2);
            //去掉 jsonArray2 中的 key,获取 json的主体部分
            jsonObject2 = new JSONObject(jsonArray2).getJSONArray(keyOfWeatherArray).getJSONObject(0);

            // getString throws when "status" is absent; the catch below then returns null, the
            // same as a status other than "ok".
            String status = jsonObject2.getString("status");
            // 如果返回的status不是ok  就不解析了
            if (!"ok".equals(status)) {
                return null;
            }

            // The opt* getters return null for absent keys or values of the wrong type, and every
            // section parser below accepts a null argument.
            JSONObject basicInfoJson = jsonObject2.optJSONObject("basic");
            JSONObject aqiInfoJson = jsonObject2.optJSONObject("aqi");
            JSONArray alarmsInfoListJson = jsonObject2.optJSONArray("alarms");
            JSONObject nowInfoJson = jsonObject2.optJSONObject("now");
            JSONArray dailyInfoJson = jsonObject2.optJSONArray("daily_forecast");
            JSONArray hourJson = jsonObject2.optJSONArray("hourly_forecast");
            minutelyBeanJson = jsonObject2.optJSONObject("minutely_forecast");
            JSONObject suggestionInfoJson = jsonObject2.optJSONObject("suggestion");
            JSONObject fortyWeatherJson = jsonObject2.optJSONObject("fortyWeatherMessage");
            // -1 marks "not supplied by the server", so it stays distinct from any real timestamp
            // read with getLong.
            long requestRtWeatherTime = -1;

            //jsonObject2 中不包含 requestRtWeatherTime 时为 -1
            if (jsonObject2.has("requestRtWeatherTime")) {
                requestRtWeatherTime = jsonObject2.getLong("requestRtWeatherTime");
            }

            // basicInfo is null when the "basic" section is missing; the suggestion call below
            // then passes "" as the update time.
            basicInfo = parseBasicInfoJson(basicInfoJson);
            AqiInfo aqiInfo = parseAqiInfoJson(aqiInfoJson);
            alarmsInfoList = parseAlarmsInfoJson(alarmsInfoListJson);
            NowInfo nowInfo = parseNowInfoJson(nowInfoJson);
            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = parseDailyJson(dailyInfoJson);
            List<HourlyForecastInfo> hourlyForecastInfoList = parseHourJson(hourJson);
            // The update time ("loc") is passed on so the traffic parser can check that the
            // traffic data belongs to the current day.
            SuggestionInfo suggestionInfo = parseSuggestionJson(suggestionInfoJson, basicInfo == null ? "" : basicInfo.getLoc());
            FortyWeatherMessage fortyWeatherMessage = parseFortyWeatherMessageJson(fortyWeatherJson);

            weatherInfo = new WeatherInfo();

            weatherInfo.setBasicInfo(basicInfo);
            weatherInfo.setAqiInfo(aqiInfo);
            weatherInfo.setNowInfo(nowInfo);
            weatherInfo.setDailyForecastInfoList(dailyForecastInfoList);
            weatherInfo.setHourlyForecastInfoList(hourlyForecastInfoList);
            weatherInfo.setSuggestionInfo(suggestionInfo);
            weatherInfo.setFortyWeatherMessage(fortyWeatherMessage);
            weatherInfo.setRequestRtWeatherTime(requestRtWeatherTime);

            if (jsonObject2.has("dataFrom")) {
                //数据来源
                weatherInfo.setDataFrom(jsonObject2.getString("dataFrom"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // At this point weatherInfo is still null unless the exception came after the object
            // was constructed, so most failures here return null.
            return weatherInfo;
        }


        try {

            // Checked case by case, this block runs only when the minutely JSON is present; when
            // it is absent the whole condition is false whatever the country.
            if ((minutelyBeanJson != null || !"中国".equals(basicInfo.getCnty())) && minutelyBeanJson != null) {
                CaiYunWeatherBean CaiYunWeatherBean = new CaiYunWeatherBean();
                CaiYunWeatherBean.ResultBean resultBean = new CaiYunWeatherBean.ResultBean();
                // Gson maps the raw minutely JSON straight onto the MinutelyBean fields, so its
                // field names must match the JSON keys.
                CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBean = new Gson().fromJson(minutelyBeanJson.toString(), CaiYunWeatherBean.ResultBean.MinutelyBean.class);
                resultBean.setMinutely(minutelyBean);
                CaiYunWeatherBean.setResult(resultBean);
                // The server time arrives in seconds and is stored in milliseconds; a missing
                // value gives optLong's 0, which the request-time logic below treats as "no server
                // time".
                CaiYunWeatherBean.setServer_time(minutelyBeanJson.optLong("server_time") * 1000);
                weatherInfo.setCaiYunBean(CaiYunWeatherBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Server-sent alarms are used only when Utils.isChinaContainsTWUser() is true and the
            // city's country is the Chinese name for China; in every other case
            // AlarmsUtils.getAlarmsInfoList fills the alarms on weatherInfo.
            if (Utils.isChinaContainsTWUser()) {
                if ("中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                    //国内城市  直接使用返回的预警信息
                    weatherInfo.setAlarmsInfoList(alarmsInfoList);
                } else {
                    AlarmsUtils.getAlarmsInfoList(weatherInfo);
                }
            } else {
                AlarmsUtils.getAlarmsInfoList(weatherInfo);
            }


            // For data read from cache, the request time saved by an earlier online parse is
            // restored from the "-RequestTime" preference of this city key, or 0 if none was
            // saved.
            if (date) {
                weatherInfo.setRequestTime(SharedPreferenceUtils.getLong(context, Utils.getCityKey(basicInfo.getId(), isLocated) + "-RequestTime", 0));
            } else {

                // Offline, the request time of freshly parsed data is left untouched; only the
                // refresh time below is set.
                if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                    long requestTime;//服务器数据更新时间

                    // requestTime is assigned inside the condition, so the branch uses the
                    // minutely server time in milliseconds only when it is non-zero.
                    if (weatherInfo.getCaiYunBean() != null && (requestTime = weatherInfo.getCaiYunBean().getServer_time()) != 0) {

                        // A server time older than the auto_update_interval resource (compared in
                        // milliseconds) or not earlier than now is replaced by now minus 3000
                        // seconds, truncated to whole seconds; for example, now = 10,000,500 ms
                        // gives (10,000 − 3,000) s = 7,000,000 ms.
                        if (System.currentTimeMillis() - requestTime >= context.getResources().getInteger(R.integer.auto_update_interval) || System.currentTimeMillis() - requestTime <= 0) {
                            requestTime = (System.currentTimeMillis() / 1000 - 3000) * 1000;
                        }

                        // Saved so that a later parse of the same city from cache, with date set
                        // to true, restores this request time.
                        SharedPreferenceUtils.saveLong(context, Utils.getCityKey(basicInfo.getId(), isLocated) + "-RequestTime", requestTime);
                        weatherInfo.setRequestTime(requestTime);
                    } else {
                        //服务器数据更新时间  为 当前时间减去 3000秒
                        requestTime = (System.currentTimeMillis() / 1000 - 3000) * 1000;
                        SharedPreferenceUtils.saveLong(context, Utils.getCityKey(basicInfo.getId(), isLocated) + "-RequestTime", requestTime);
                        weatherInfo.setRequestTime(requestTime);
                    }
                }
            }

            // Online, the refresh time is the current moment; offline it falls back to the request
            // time set above, which may still be its default.
            if (NetworkUtils.isNetworkConnected(MyApplication.getContextObject())) {
                weatherInfo.setRefreshTime(System.currentTimeMillis());
            } else {
                weatherInfo.setRefreshTime(weatherInfo.getRequestTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherInfo;
    }

    ///////////////////////////    具体的  weatherInfo  中的 每一项json解析   解析成对应的序列化实体类


    /**
     * 把BasicInfo的json 解析成 BasicInfo 对象
     *
     * @param basicInfoJson
     * @return
     */
    private static BasicInfo parseBasicInfoJson(JSONObject basicInfoJson) {

        // Returns null for a missing section; each field uses optString, so an absent key becomes
        // an empty string rather than null.
        BasicInfo basicInfo = null;
        if (basicInfoJson != null) {
            basicInfo = new BasicInfo();
            basicInfo.setCity(basicInfoJson.optString("city"));
            basicInfo.setCnty(basicInfoJson.optString("cnty"));
            basicInfo.setId(basicInfoJson.optString("id"));
            basicInfo.setLat(basicInfoJson.optString("lat"));
            basicInfo.setLon(basicInfoJson.optString("lon"));
            basicInfo.setProv(basicInfoJson.optString("prov"));
            JSONObject updateJson = basicInfoJson.optJSONObject("update");
            if (updateJson != null) {

                // "loc" is passed through DateUtils.turnNOContainSeconds before it is stored,
                // while "utc" is kept exactly as received.
                basicInfo.setLoc(DateUtils.turnNOContainSeconds(updateJson.optString("loc")));
                basicInfo.setUtc(updateJson.optString("utc"));
            }

        }
        return basicInfo;
    }

    /**
     * 把AqiInfo的json 解析成 AqiInfo 对象
     *
     * @param aqiInfoJson
     * @return
     */
    private static AqiInfo parseAqiInfoJson(JSONObject aqiInfoJson) {

        // A non-null section always produces an AqiInfo, even if everything inside fails; the
        // empty catch leaves it filled only up to the failing step.
        AqiInfo aqiInfo = null;
        if (aqiInfoJson != null) {
            aqiInfo = new AqiInfo();
            try {
                JSONObject cityJson = aqiInfoJson.optJSONObject("city");
                JSONArray dailyJson = aqiInfoJson.optJSONArray("daily_forecast");
                JSONArray houlyJson = aqiInfoJson.optJSONArray("hourly_forecast");

                if (cityJson != null) {
                    aqiInfo.setAqi(cityJson.optString("aqi"));
                    aqiInfo.setCo(cityJson.optString("co"));
                    aqiInfo.setNo2(cityJson.optString("no2"));
                    aqiInfo.setO3(cityJson.optString("o3"));
                    aqiInfo.setPm10(cityJson.optString("pm10"));
                    aqiInfo.setPm25(cityJson.optString("pm25"));
                    aqiInfo.setQlty(cityJson.optString("qlty"));
                    aqiInfo.setSo2(cityJson.optString("so2"));

                }
                // A TypeToken is needed because Gson cannot recover the element type of a generic
                // List from the class alone.
                if (dailyJson != null) {
                    aqiInfo.setAqiDailList(new Gson().fromJson(dailyJson.toString(), new TypeToken<List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>>() {
                    }.getType()));
                }
                if (houlyJson != null) {
                    aqiInfo.setAqiHourList(new Gson().fromJson(houlyJson.toString(), new TypeToken<List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean>>() {
                    }.getType()));
                }

            } catch (Exception e) {

            }
        }
        return aqiInfo;
    }

    /**
     * 把alarmsInfo的json 解析成 alarmsInfo 对象
     *
     * @param alarmsInfoListJson
     * @return
     */
    private static BaseArrayList<AlarmsInfo> parseAlarmsInfoJson(JSONArray alarmsInfoListJson) {

        // A missing or empty array gives null rather than an empty list, and the caller may pass
        // that null straight to setAlarmsInfoList.
        BaseArrayList<AlarmsInfo> alarmsInfoList = null;
        if (alarmsInfoListJson != null && alarmsInfoListJson.length() > 0) {
            alarmsInfoList = new BaseArrayList<>();
            for (int i = 0; i < alarmsInfoListJson.length(); i++) {
                AlarmsInfo alarmsInfo = new AlarmsInfo();
                JSONObject alarmsJsonObject = alarmsInfoListJson.optJSONObject(i);
                alarmsInfo.setLevel(alarmsJsonObject.optString("level"));
                alarmsInfo.setStat(alarmsJsonObject.optString("stat"));
                alarmsInfo.setTitle(alarmsJsonObject.optString("title"));
                alarmsInfo.setTxt(alarmsJsonObject.optString("txt"));
                alarmsInfo.setType(alarmsJsonObject.optString("type"));

                // Guide parsing has its own try block, so a bad guide never stops the alarm itself
                // from being added.
                passeAlarmsPreventionGuide(alarmsInfo, alarmsJsonObject);

                alarmsInfoList.add(alarmsInfo);
            }
        }
        return alarmsInfoList;
    }


    /**
     * 解析灾害预警防御指南
     * {"guide":[{"txt":"...","type":1}]}
     *
     * @param alarmsInfo
     * @param alarmsJsonObject
     */
    private static void passeAlarmsPreventionGuide(AlarmsInfo alarmsInfo, JSONObject alarmsJsonObject) {

        try {
            // Nothing is set for null input, and the alarm keeps whatever guide it had.
            if (alarmsInfo == null || alarmsJsonObject == null) {
                return;
            }

            if (alarmsJsonObject.has("guide")) {
                JSONArray guideArray = alarmsJsonObject.optJSONArray("guide");
                if (guideArray != null && guideArray.length() > 0) {
                    ArrayList<PreventionGuideEntity> preventionGuideEntities = new ArrayList<>();
                    for (int i = 0; i < guideArray.length(); i++) {
                        JSONObject jsonObject = guideArray.optJSONObject(i);
                        // getInt and getString throw when "type" or "txt" is missing; setGuide
                        // runs only after the loop, so a single bad entry leaves the alarm with no
                        // guide list at all.
                        PreventionGuideEntity preventionGuideEntity = new PreventionGuideEntity(jsonObject.getInt("type"), jsonObject.getString("txt"));
                        preventionGuideEntities.add(preventionGuideEntity);
                    }

                    alarmsInfo.setGuide(preventionGuideEntities);

                }

            }
        } catch (Exception e) {
            //解析失败时忽略
        }

    }


    /**
     * 把nowInfo的json 解析成 nowInfo 对象
     *
     * @param nowInfoJson
     * @return
     */
    private static NowInfo parseNowInfoJson(JSONObject nowInfoJson) {

        // Returns null for a missing section; otherwise the values stay as strings, with "" for
        // absent keys.
        NowInfo nowInfo = null;
        if (nowInfoJson != null) {
            nowInfo = new NowInfo();
            nowInfo.setFl(nowInfoJson.optString("fl"));
            nowInfo.setHum(nowInfoJson.optString("hum"));
            nowInfo.setPcpn(nowInfoJson.optString("pcpn"));
            nowInfo.setPres(nowInfoJson.optString("pres"));
            nowInfo.setTmp(nowInfoJson.optString("tmp"));
            nowInfo.setVis(nowInfoJson.optString("vis"));

            // Each temperature fills the other when only one is present; for example tmp "" and fl
            // "12" give tmp "12", and tmp "8" with fl "" gives fl "8".
            if (TextUtils.isEmpty(nowInfo.getTmp()) && !TextUtils.isEmpty(nowInfo.getFl())) {
                //当前温度为空而体感温度不为空时  用体感温度作为当前温度
                nowInfo.setTmp(nowInfo.getFl());
            }
            if (!TextUtils.isEmpty(nowInfo.getTmp()) && TextUtils.isEmpty(nowInfo.getFl())) {
                nowInfo.setFl(nowInfo.getTmp());
            }

            JSONObject condInfoJson = nowInfoJson.optJSONObject("cond");
            if (condInfoJson != null) {

                nowInfo.setCode(condInfoJson.optString("code"));
                // The text is not read from the JSON; it is looked up from the condition code
                // through Utils.getWeatherWord with the application context.
                nowInfo.setTxt(Utils.getWeatherWord(MyApplication.getContextObject(), nowInfo.getCode()));
            }

            JSONObject windInfoJson = nowInfoJson.optJSONObject("wind");
            if (windInfoJson != null) {

                nowInfo.setDeg(windInfoJson.optString("deg"));
                nowInfo.setDir(windInfoJson.optString("dir"));
                nowInfo.setSc(windInfoJson.optString("sc"));
                nowInfo.setSpd(windInfoJson.optString("spd"));
            }

        }
        return nowInfo;
    }

    /**
     * 把dailyForecastInfo的json 解析成 dailyForecastInfo 对象
     *
     * @param dailyInfoJson
     * @return
     */
    private static BaseArrayList<DailyForecastInfo> parseDailyJson(JSONArray dailyInfoJson) {
        // Unlike the other list parsers, this one always returns a list, which is empty when the
        // array is missing or empty.
        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = new BaseArrayList<>();
        if (dailyInfoJson != null && dailyInfoJson.length() > 0) {
            for (int i = 0; i < dailyInfoJson.length(); i++) {

                DailyForecastInfo dailyForecastInfo = new DailyForecastInfo();
                JSONObject dailyJsonObject = dailyInfoJson.optJSONObject(i);

                dailyForecastInfo.setDate(dailyJsonObject.optString("date"));
                dailyForecastInfo.setHum(dailyJsonObject.optString("hum"));
                dailyForecastInfo.setPcpn(dailyJsonObject.optString("pcpn"));
                dailyForecastInfo.setPop(dailyJsonObject.optString("pop"));
                dailyForecastInfo.setPres(dailyJsonObject.optString("pres"));
                dailyForecastInfo.setVis(dailyJsonObject.optString("vis"));
                // optDouble returns NaN when "aqi" is absent or not numeric, so callers should not
                // read a missing daily AQI as 0.
                dailyForecastInfo.setAvgAQI(dailyJsonObject.optDouble("aqi"));

                JSONObject astro = dailyJsonObject.optJSONObject("astro");
                if (astro != null) {
                    dailyForecastInfo.setSr(astro.optString("sr"));
                    dailyForecastInfo.setSs(astro.optString("ss"));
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

                    String maxStr = tmpJsonObject.optString("max");
                    String minStr = tmpJsonObject.optString("min");
                    dailyForecastInfo.setMax(maxStr);
                    dailyForecastInfo.setMin(minStr);

                    // Both ints are parsed in one try block: if max parses and min does not,
                    // max_int is set and min_int keeps its default.
                    try {
                        dailyForecastInfo.setMax_int(Integer.parseInt(maxStr));
                        dailyForecastInfo.setMin_int(Integer.parseInt(minStr));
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

                JSONObject fishingJsonObject = dailyJsonObject.optJSONObject("fishing");
                if (fishingJsonObject != null) {
                    // optInt yields 0 for a missing water temperature or index, so 0 cannot be
                    // told apart from "not sent".
                    FishingIndex fishingIndex = new FishingIndex();
                    fishingIndex.setWaterTemp(fishingJsonObject.optInt("waterTemp"));
                    fishingIndex.setFishingIndex(fishingJsonObject.optInt("fishingIndex"));
                    fishingIndex.setFishingDesc(fishingJsonObject.optString("fishingDesc"));
                    fishingIndex.setReminder(fishingJsonObject.optString("reminder"));
                    dailyForecastInfo.setFishingIndex(fishingIndex);
                    dailyForecastInfo.setFishingIndex(fishingIndex);
                }

                dailyForecastInfoList.add(dailyForecastInfo);

            }


            //排序  日期小的排在前面
            try {
                // The days are sorted ascending by date so that index 0 is the earliest day,
                // whatever order the server used.
                Collections.sort(dailyForecastInfoList.getArrayList(), new Comparator<DailyForecastInfo>() {
                    @Override
                    public int compare(DailyForecastInfo lhs, DailyForecastInfo rhs) {
                        // Each comparison parses both dates with DateUtils.parseDateYYYYMMdd; if a
                        // date cannot be parsed, the exception leaves the sort through the catch
                        // below and is only printed.
                        long timel = DateUtils.parseDateYYYYMMdd(lhs.getDate()).getTime();
                        long timer = DateUtils.parseDateYYYYMMdd(rhs.getDate()).getTime();


                        // An explicit three-way comparison is used because subtracting two long
                        // millisecond values and casting the result to int could overflow.
                        if (timel < timer) {
                            return -1;
                        } else if (timel > timer) {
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
     * 逐小时解析
     *
     * @param hourJson
     * @return
     */
    private static List<HourlyForecastInfo> parseHourJson(JSONArray hourJson) {

        // A missing or empty array gives null, not an empty list; the hourly replacement step
        // later calls size() on this list.
        List<HourlyForecastInfo> hourlyForecastInfoList = null;

        if (hourJson != null && hourJson.length() > 0) {
            hourlyForecastInfoList = new ArrayList<>();
            for (int i = 0; i < hourJson.length(); i++) {
                HourlyForecastInfo hourlyForecastInfo = new HourlyForecastInfo();
                JSONObject hourlyJO = hourJson.optJSONObject(i);
                hourlyForecastInfo.setDate(hourlyJO.optString("date"));
                hourlyForecastInfo.setHum(hourlyJO.optString("hum"));
                hourlyForecastInfo.setPop(hourlyJO.optString("pop"));
                hourlyForecastInfo.setPres(hourlyJO.optString("pres"));
                hourlyForecastInfo.setTmp(hourlyJO.optString("tmp"));
                hourlyForecastInfo.setAvgAQI(hourlyJO.optDouble("aqi"));
                JSONObject windjo = hourlyJO.optJSONObject("wind");
                if (windjo != null) {
                    hourlyForecastInfo.setDeg(windjo.optString("deg"));
                    hourlyForecastInfo.setDir(windjo.optString("dir"));
                    hourlyForecastInfo.setSc(windjo.optString("sc"));
                    hourlyForecastInfo.setSpd(windjo.optString("spd"));
                }
                JSONObject condjo = hourlyJO.optJSONObject("cond");
                if (condjo != null) {
                    hourlyForecastInfo.setCode(condjo.optString("code"));
                    // Unlike the current conditions, the hourly text is taken as sent and is not
                    // looked up from the code.
                    hourlyForecastInfo.setTxt(condjo.optString("txt"));
                }
                hourlyForecastInfoList.add(hourlyForecastInfo);
            }
        }
        return hourlyForecastInfoList;
    }

    /**
     * 把SuggestionInfo的json 解析成 SuggestionInfo 对象
     *
     * @param suggestionInfoJson
     * @param dataUpdateTime
     * @return
     */
    private static SuggestionInfo parseSuggestionJson(JSONObject suggestionInfoJson, String dataUpdateTime) {

        // Returns null for a missing section; any index object that is absent simply leaves its
        // brf/txt pair unset.
        SuggestionInfo suggestionInfo = null;

        if (suggestionInfoJson != null) {
            suggestionInfo = new SuggestionInfo();
            // Traffic, ads and banners are nested structures parsed by their own helpers, while
            // the index entries below are flat brief/text pairs.
            suggestionInfo.setTrafficInfo(getTrafficInfo(suggestionInfoJson, dataUpdateTime));
            suggestionInfo.setSuggestionAdsInfo(getSuggestionAdsInfo(suggestionInfoJson));
            suggestionInfo.setMainPageBannerAds(getMainPageBannerAds(suggestionInfoJson));

            JSONObject comfJsonObj = suggestionInfoJson.optJSONObject("comf");
            JSONObject cwJsonObj = suggestionInfoJson.optJSONObject("cw");
            JSONObject drsgJsonObj = suggestionInfoJson.optJSONObject("drsg");
            JSONObject fluJsonObj = suggestionInfoJson.optJSONObject("flu");
            JSONObject sportJsonObj = suggestionInfoJson.optJSONObject("sport");
            JSONObject travJsonObj = suggestionInfoJson.optJSONObject("trav");
            JSONObject uvJsonObj = suggestionInfoJson.optJSONObject("uv");
            JSONObject allergyJsonObj = suggestionInfoJson.optJSONObject("allergy");
            JSONObject dryJsonObj = suggestionInfoJson.optJSONObject("dry");
            JSONObject exerciseJsonObj = suggestionInfoJson.optJSONObject("exercise");
            JSONObject makeUpJsonObj = suggestionInfoJson.optJSONObject("makeUp");
            JSONObject shoppingJsonObj = suggestionInfoJson.optJSONObject("shopping");
            JSONObject trafficWeatherJsonObj = suggestionInfoJson.optJSONObject("trafficWeather");


            if (comfJsonObj != null) {
                suggestionInfo.setBrf_comf(comfJsonObj.optString("brf"));
                suggestionInfo.setTxt_comf(comfJsonObj.optString("txt"));
            }
            if (cwJsonObj != null) {
                suggestionInfo.setBrf_cw(cwJsonObj.optString("brf"));
                suggestionInfo.setTxt_cw(cwJsonObj.optString("txt"));
            }
            if (drsgJsonObj != null) {
                suggestionInfo.setBrf_drsg(drsgJsonObj.optString("brf"));
                suggestionInfo.setTxt_drsg(drsgJsonObj.optString("txt"));
            }
            if (fluJsonObj != null) {
                suggestionInfo.setBrf_flu(fluJsonObj.optString("brf"));
                suggestionInfo.setTxt_flu(fluJsonObj.optString("txt"));
            }
            if (sportJsonObj != null) {
                suggestionInfo.setBrf_sport(sportJsonObj.optString("brf"));
                suggestionInfo.setTxt_sport(sportJsonObj.optString("txt"));
            }
            if (travJsonObj != null) {
                suggestionInfo.setBrf_trav(travJsonObj.optString("brf"));
                suggestionInfo.setTxt_trav(travJsonObj.optString("txt"));
            }
            if (uvJsonObj != null) {
                suggestionInfo.setBrf_uv(uvJsonObj.optString("brf"));
                suggestionInfo.setTxt_uv(uvJsonObj.optString("txt"));
            }
            if (allergyJsonObj != null) {
                suggestionInfo.setBrf_allergy(allergyJsonObj.optString("brf"));
                suggestionInfo.setTxt_allergy(allergyJsonObj.optString("txt"));
            }

            if (dryJsonObj != null) {
                suggestionInfo.setBrf_dry(dryJsonObj.optString("brf"));
                suggestionInfo.setTxt_dry(dryJsonObj.optString("txt"));
            }
            if (exerciseJsonObj != null) {
                suggestionInfo.setBrf_exercise(exerciseJsonObj.optString("brf"));
                suggestionInfo.setTxt_exercise(exerciseJsonObj.optString("txt"));
            }
            if (makeUpJsonObj != null) {
                suggestionInfo.setBrf_makeUp(makeUpJsonObj.optString("brf"));
                suggestionInfo.setTxt_makeUp(makeUpJsonObj.optString("txt"));
            }
            if (shoppingJsonObj != null) {
                suggestionInfo.setBrf_shopping(shoppingJsonObj.optString("brf"));
                suggestionInfo.setTxt_shopping(shoppingJsonObj.optString("txt"));
            }
            if (trafficWeatherJsonObj != null) {
                suggestionInfo.setBrf_trafficWeather(trafficWeatherJsonObj.optString("brf"));
                suggestionInfo.setTxt_trafficWeather(trafficWeatherJsonObj.optString("txt"));
            }
        }
        return suggestionInfo;
    }


    /**
     * 从 suggestionInfoJson 中 获取trafficInfo的对象
     *
     * @param suggestionInfoJson
     * @param dataUpdateTime     城市的更新时间
     * @return
     */
    private static TrafficInfo getTrafficInfo(JSONObject suggestionInfoJson, String dataUpdateTime) {
        // Any exception during parsing yields null, the same as a missing "traffic" object.
        try {
            JSONObject trajo = suggestionInfoJson.optJSONObject("traffic");

            if (trajo != null) {
                JSONObject tomorrow = trajo.optJSONObject("tomorrow");
                JSONArray week = trajo.optJSONArray("week");
                String desc = trajo.optString("desc");
                String msg = trajo.optString("msg");
                String url = trajo.optString("url");
                String time = trajo.optString("time");
                TrafficInfo trafficInfo = new TrafficInfo();
                trafficInfo.setDesc(desc);
                trafficInfo.setMsg(msg);
                trafficInfo.setUrl(url);
                trafficInfo.setTime(time);
                trafficInfo.setTomorrow(parseTomorrowJson(tomorrow));
                trafficInfo.setWeek(paseWeekJson(week));
                //时间不同就不是一个正确的对象
                String currentTime = DateUtils.formatDateyyyyMMdd(DateUtils.selectMoreCorrectTimeForCurrent(dataUpdateTime));
                if (!currentTime.equals(trafficInfo.getTime())) {
                    trafficInfo = null;
                }

                return trafficInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析40天天气信息
     *
     * @param fortyWeatherJson
     * @return
     */
    private static FortyWeatherMessage parseFortyWeatherMessageJson(JSONObject fortyWeatherJson) {

        // Missing numbers default to 0 through optInt; "tempHigh" and "tempLow" are stored as the
        // daytime high and the nighttime low.
        FortyWeatherMessage fortyWeatherMessage = null;
        if (fortyWeatherJson != null) {

            fortyWeatherMessage = new FortyWeatherMessage();
            fortyWeatherMessage.setDayTempRise(fortyWeatherJson.optInt("tempRise"));
            fortyWeatherMessage.setDayTempDrop(fortyWeatherJson.optInt("tempDrop"));
            fortyWeatherMessage.setDayTempAvg(fortyWeatherJson.optInt("tempAvg"));
            fortyWeatherMessage.setDayTempHigh(fortyWeatherJson.optInt("tempHigh"));
            fortyWeatherMessage.setNightTempLow(fortyWeatherJson.optInt("tempLow"));
            fortyWeatherMessage.setRainOrSnowDay(fortyWeatherJson.optInt("rainOrSnowDay"));

        }
        return fortyWeatherMessage;
    }

    /**
     * 从 suggestionInfoJson 中 获取ads的对象
     *
     * @param suggestionInfoJson
     * @return
     */
    private static List<SuggestionAdsInfo> getSuggestionAdsInfo(JSONObject suggestionInfoJson) {
        List<SuggestionAdsInfo> ads = null;
        // Gets "list" with optString, so a JSON array under that key reaches Gson as its text and
        // is parsed from there.
        JSONObject adsJsonObject = suggestionInfoJson.optJSONObject("ads");
        if (adsJsonObject != null) {
            String list = adsJsonObject.optString("list");
            ads = parseSuggestionItem(list);
        }
        return ads;
    }


    /**
     * 解析轮播广告
     *
     * @param json
     * @return
     */
    private static List<SuggestionAdsInfo> parseSuggestionItem(String json) {
        // Malformed JSON, or a null string, leaves the result null; the catch swallows the
        // exception.
        List<SuggestionAdsInfo> adsInfoList = null;
        try {
            Type type = new TypeToken<List<SuggestionAdsInfo>>() {
            }.getType();
            Gson gson = new Gson();
            adsInfoList = gson.fromJson(json, type);
        } catch (Exception e) {

        }
        return adsInfoList;
    }


    /**
     * 解析一周的交通信息
     *
     * @param weekJson
     * @return
     */
    private static List<TrafficInfo.WeekTra> paseWeekJson(JSONArray weekJson) {

        // Elements that are not JSON objects are skipped, so the list can be shorter than the
        // array; a missing array gives null.
        List<TrafficInfo.WeekTra> weekList = null;

        if (weekJson != null) {
            weekList = new ArrayList<>(weekJson.length());
            for (int i = 0; i < weekJson.length(); i++) {
                JSONObject weekJsonObject = weekJson.optJSONObject(i);
                if (weekJsonObject != null) {
                    String weekDay = weekJsonObject.optString("weekDay");
                    String trafficCodes = weekJsonObject.optString("trafficCodes");
                    String day = weekJsonObject.optString("day");
                    TrafficInfo.WeekTra weekTra = new TrafficInfo.WeekTra(weekDay, trafficCodes, day);
                    weekList.add(weekTra);
                }
            }
        }


        return weekList;
    }

    /**
     * 解析 main page banner   ads
     *
     * @param suggestionInfoJson
     * @return
     */
    private static List<MainPageBannerAd> getMainPageBannerAds(JSONObject suggestionInfoJson) {
        // Returns null when "mainPageBannerAds" is absent or is not an array.
        List<MainPageBannerAd> mainPageBannerAds = null;
        JSONArray mainPageBannerAdsJsonArray = suggestionInfoJson.optJSONArray("mainPageBannerAds");
        if (mainPageBannerAdsJsonArray != null) {

            mainPageBannerAds = parseBannerAds(mainPageBannerAdsJsonArray);
        }
        return mainPageBannerAds;
    }

    private static List<MainPageBannerAd> parseBannerAds(JSONArray mainPageBannerAdsJsonArray) {
        List<MainPageBannerAd> mainPageBannerAds = null;
        try {
            Type type = new TypeToken<List<MainPageBannerAd>>() {
            }.getType();
            // Date fields in MainPageBannerAd are read in the "yyyy-MM-dd HH:mm" pattern; a value
            // in any other format makes Gson throw, and the whole list becomes null.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
            mainPageBannerAds = gson.fromJson(mainPageBannerAdsJsonArray.toString(), type);
        } catch (Exception e) {
            mainPageBannerAds = null;
        }
        return mainPageBannerAds;
    }

    /**
     * 从 suggestionInfoJson 中 获取tomorrow的对象
     *
     * @param tomorrowJson
     * @return
     */
    private static TrafficInfo.TomorrowTra parseTomorrowJson(JSONObject tomorrowJson) {
        // Returns null for a missing object; the three strings default to "" through optString.
        TrafficInfo.TomorrowTra tomorrowTra = null;
        if (tomorrowJson != null) {
            tomorrowTra = new TrafficInfo.TomorrowTra();

            String msg = tomorrowJson.optString("msg");
            String url = tomorrowJson.optString("url");
            String time = tomorrowJson.optString("time");
            tomorrowTra.setMsg(msg);
            tomorrowTra.setUrl(url);
            tomorrowTra.setTime(time);
        }
        return tomorrowTra;
    }


    /**
     * 替换 weatherInfo的 部分主要信息
     *
     * @param weatherInfo       原有的weatherInfo
     * @param oldHeWeatherInfo2 新的weatherInfo中的部分主要信息
     */
    public static void replacePartWeatherMessage(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {


        //替换当前天气
        replaceWeatherNowInfo(weatherInfo, oldHeWeatherInfo2);

        //替换空气质量
        replaceWeatherAqiInfo(weatherInfo, oldHeWeatherInfo2);


        //替换分钟级别降雨
        replaceWeatherMinutelyBean(weatherInfo, oldHeWeatherInfo2);

        //替换24小时预报
        replaceHourWeather(weatherInfo, oldHeWeatherInfo2);

        //替换天气预警
        replaceAlarms(weatherInfo, oldHeWeatherInfo2);


        //检查今日气温  -  要在重置了当前温度和 空气质量之后 在读取
        checkTodyTemp(weatherInfo);


    }

    /**
     * 检查 今日气温
     *
     * @param weatherInfo
     */
    private static void checkTodyTemp(WeatherInfo weatherInfo) {

        try {
            // Today's row is matched with the newly replaced current temperature and AQI, widening
            // its min/max range when the current reading falls outside it.
            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
            NowInfo nowInfo = weatherInfo.getNowInfo();
            AqiInfo aqiInfo = weatherInfo.getAqiInfo();
            // The AQI is read before the null checks, so a null AqiInfo throws here and the empty
            // catch skips the whole check.
            String aqi = aqiInfo.getAqi();
            if (nowInfo != null && dailyForecastInfoList != null && dailyForecastInfoList.size() > 0) {
                // The index of today comes from
                // Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime, not from position 0,
                // because the sorted list can start on an earlier day.
                int mainTodayIndexInDailyList = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
                DailyForecastInfo today = dailyForecastInfoList.get(mainTodayIndexInDailyList);

                //跟新空气质量
                try {
                    // A non-numeric AQI is ignored on its own, so the temperature check below
                    // still runs.
                    today.setAvgAQI(Double.valueOf(aqi));
                } catch (Exception e) {

                }


                String tmp = nowInfo.getTmp();
                String max = today.getMax();
                String min = today.getMin();
                // If any of the three strings is not numeric, Double.valueOf throws and today's
                // max and min are left unchanged.
                double tmpValue = Double.valueOf(tmp);
                double maxValue = Double.valueOf(max);
                double minValue = Double.valueOf(min);

                // Only one bound can move: for example, current "31" with max "29" sets max to
                // "31" and max_int to 31, while current "3" with min "5" lowers min; the int cast
                // drops the fraction, so 12.7 becomes 12.
                if (tmpValue > maxValue) {

                    today.setMax(tmp);
                    today.setMax_int((int) tmpValue);

                } else if (tmpValue < minValue) {

                    today.setMin(tmp);
                    today.setMin_int((int) tmpValue);
                }
            }


        } catch (Exception e) {

        }

    }

    /**
     * 更换 alarms
     *
     * @param weatherInfo
     * @param oldHeWeatherInfo2
     */
    private static void replaceAlarms(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {
        // The alarm list is always replaced; when the new data carries no alarms the result is an
        // empty list, which clears the old alarms rather than keeping them.
        BaseArrayList<AlarmsInfo> newAlarmsInfoList = new BaseArrayList<AlarmsInfo>();
        List<AlarmsInfo> alarms = oldHeWeatherInfo2.getAlarms();
        if (alarms != null && alarms.size() > 0) {
            for (AlarmsInfo newAlarmsInfo : alarms) {
                newAlarmsInfoList.add(newAlarmsInfo);
            }
        }

        weatherInfo.setAlarmsInfoList(newAlarmsInfoList);
    }

    /**
     * 替换24小时预报
     *
     * @param weatherInfo
     * @param oldHeWeatherInfo2
     */
    private static void replaceHourWeather(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {
        try {
            List<OldHeHourlyForecasInfo> hourly_forecast_old = oldHeWeatherInfo2.getHourly_forecast();
            List<HourlyForecastInfo> oldHourlyForecastInfoList = weatherInfo.getHourlyForecastInfoList();
            // Replacement happens only when the new hourly data is non-empty and at least as long
            // as the current list; for example 12 new entries against 24 existing leave the old
            // forecast in place.
            if (hourly_forecast_old != null && hourly_forecast_old.size() > 0 && hourly_forecast_old.size() >= oldHourlyForecastInfoList.size()) {


                //清空原有的 24 小时预报  重新写入
                List<HourlyForecastInfo> newHourlyForecastInfoList = new ArrayList<>();
                for (OldHeHourlyForecasInfo oldHeHourlyForecasInfo : hourly_forecast_old) {
                    HourlyForecastInfo hourlyForecastInfo = new HourlyForecastInfo();
                    OldHeCondInfo cond = oldHeHourlyForecasInfo.getCond();
                    // A return here happens before the clear below, so one entry without a
                    // condition or wind block leaves the whole existing list untouched.
                    if (cond == null) {
                        return;
                    }
                    hourlyForecastInfo.setCode(cond.getCode());
                    hourlyForecastInfo.setTxt(cond.getTxt());

                    OldHeWindInfo windInfo = oldHeHourlyForecasInfo.getWind();
                    if (windInfo == null) {
                        return;
                    }


                    hourlyForecastInfo.setDir(windInfo.getDir());
                    hourlyForecastInfo.setSpd(windInfo.getSpd());
                    hourlyForecastInfo.setDeg(windInfo.getDeg());
                    hourlyForecastInfo.setSc(windInfo.getSc());
                    hourlyForecastInfo.setTmp(oldHeHourlyForecasInfo.getTmp());
                    hourlyForecastInfo.setDate(oldHeHourlyForecasInfo.getDate());
                    hourlyForecastInfo.setPres(oldHeHourlyForecasInfo.getPres());
                    hourlyForecastInfo.setHum(oldHeHourlyForecasInfo.getHum());
                    hourlyForecastInfo.setPop(oldHeHourlyForecasInfo.getPop());

                    // An AQI that cannot be parsed is only logged in debug builds; the entry is
                    // still added, without an AQI value.
                    try {
                        if (!TextUtils.isEmpty(oldHeHourlyForecasInfo.getAqi())) {
                            hourlyForecastInfo.setAvgAQI(Double.valueOf(oldHeHourlyForecasInfo.getAqi()));
                        }
                    } catch (Exception e) {
                        if (BaseApplication.isDebug()) {
                            LogUtil.i("异常 空气质量转换异常  " + MyExceptionHandler.getThrowableDetail(e));

                        }
                    }
                    newHourlyForecastInfoList.add(hourlyForecastInfo);
                }
                // The existing list object is emptied and refilled in place, so anything else
                // holding a reference to it sees the new entries.
                oldHourlyForecastInfoList.clear();
                oldHourlyForecastInfoList.addAll(newHourlyForecastInfoList);

            }
        } catch (Exception e) {

            if (BaseApplication.isDebug()) {
                LogUtil.i("异常 替换24小时预报异常  " + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }

    /**
     * 替换 oldHeWeatherInfo2 中 的 分钟实时天气
     *
     * @param newWeatherInfo
     * @param oldHeWeatherInfo2
     */
    private static void replaceWeatherMinutelyBean(WeatherInfo newWeatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {
        try {

            // A missing minutely section leaves the current minutely data as it is.
            CaiYunWeatherBean.ResultBean.MinutelyBean minutely = oldHeWeatherInfo2.getMinutely_forecast();
            if (minutely == null) {
                return;
            }
            CaiYunWeatherBean caiYunWeatherBean = newWeatherInfo.getCaiYunBean();
            if (caiYunWeatherBean == null) {
                caiYunWeatherBean = new CaiYunWeatherBean();
                // The server time arrives in seconds; multiplying by 1000L keeps the product in
                // long arithmetic when it is stored in milliseconds.
                caiYunWeatherBean.setServer_time(minutely.getServer_time() * 1000L);
                newWeatherInfo.setCaiYunBean(caiYunWeatherBean);
            }
            CaiYunWeatherBean.ResultBean resultBean = caiYunWeatherBean.getResult();
            if (resultBean == null) {
                resultBean = new CaiYunWeatherBean.ResultBean();
                caiYunWeatherBean.setResult(resultBean);
            }

            CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBeanOld = resultBean.getMinutely();
            // An existing minutely bean is updated field by field and keeps its own server time;
            // only a newly created bean takes the incoming one.
            if (minutelyBeanOld == null) {
                minutelyBeanOld = new CaiYunWeatherBean.ResultBean.MinutelyBean();
                minutelyBeanOld.setServer_time(minutely.getServer_time() * 1000L);
            }

            minutelyBeanOld.setPrecipitation(minutely.getPrecipitation());
            minutelyBeanOld.setPrecipitation_2h(minutely.getPrecipitation_2h());
            minutelyBeanOld.setProbability(minutely.getProbability());
            minutelyBeanOld.setDescription(minutely.getDescription());
            minutelyBeanOld.setDatasource(minutely.getDatasource());
            minutelyBeanOld.setCid(minutely.getCid());
            minutelyBeanOld.setStatus(minutely.getStatus());
            // Stored again so that a bean created above is attached; for an existing bean this is
            // the same object.
            resultBean.setMinutely(minutelyBeanOld);
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("异常 替换分钟级降雨  " + MyExceptionHandler.getThrowableDetail(e));
            }
        }

    }

    /**
     * 替换 weatherInfo 中 的  空气质量情况
     *
     * @param newWeatherInfo
     * @param oldHeWeatherInfo2
     */
    private static void replaceWeatherAqiInfo(WeatherInfo newWeatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {

        try {
            AqiInfo aqiInfo = newWeatherInfo.getAqiInfo();

            // The AqiInfo is created and attached before the null check on the new data, so after
            // this step getAqiInfo() returns non-null even when no new AQI arrived.
            if (aqiInfo == null) {
                aqiInfo = new AqiInfo();
                newWeatherInfo.setAqiInfo(aqiInfo);
            }
            OldAqiInfo tempAqi = oldHeWeatherInfo2.getAqi();
            if (tempAqi == null) {
                return;
            }
            OldHeAqiCity city = tempAqi.getCity();
            // Only the pollutant values are copied; the quality label "qlty" keeps its earlier
            // value.
            if (city != null) {
                aqiInfo.setAqi(city.getAqi());
                aqiInfo.setCo(city.getCo());
                aqiInfo.setNo2(city.getNo2());
                aqiInfo.setSo2(city.getSo2());
                aqiInfo.setO3(city.getO3());
                aqiInfo.setPm25(city.getPm25());
                aqiInfo.setPm10(city.getPm10());
            }
            // An empty or non-numeric AQI throws here, so the hourly and daily AQI lists below are
            // not touched, though the city values above have already been copied.
            Double aqiNow = Double.valueOf(aqiInfo.getAqi());
            List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiBeen = tempAqi.getHourly_forecast();
            // The first hourly point is set to the current AQI so that the hourly curve starts
            // from the reading shown as current.
            aqiBeen.get(0).setValue(aqiNow);
            aqiInfo.setAqiHourList(aqiBeen);
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiBeanXes = tempAqi.getDaily_forecast();
            if (aqiBeanXes != null && aqiBeanXes.size() > 0) {
                // The first daily entry's average is set to the current AQI as well, on the list
                // held by the new data.
                CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBeanX = aqiBeanXes.get(0);
                aqiBeanX.setAvg(aqiNow);
            }


        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("异常 替换当前天气空气质量  " + MyExceptionHandler.getThrowableDetail(e));
            }
        }

    }

    /**
     * 替换 oldHeWeatherInfo2 中 的 天气情况
     *
     * @param weatherInfo
     * @param oldHeWeatherInfo2
     */
    private static void replaceWeatherNowInfo(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo2) {

        // Returns without changes when either argument is null, and the step after it also needs
        // an existing NowInfo, because this method only updates one and never creates it.
        if (weatherInfo == null || oldHeWeatherInfo2 == null) {
            return;
        }
        try {

            NowInfo nowInfo = weatherInfo.getNowInfo();
            OldHeNowInfo old_now = oldHeWeatherInfo2.getNow();

            if (nowInfo == null || old_now == null) {
                return;
            }

            //解析单条weatherInfo  也就是当前天气情况
            OldHeCondInfo old_cond = old_now.getCond();
            if (old_cond != null) {

                nowInfo.setCode(old_cond.getCode());
                // As in the initial parse, the text is looked up from the condition code rather
                // than copied from the new data.
                nowInfo.setTxt(Utils.getWeatherWord(MyApplication.getContextObject(), old_cond.getCode()));
            }

            // Unlike the initial parse, no fallback between temperature and feels-like temperature
            // is applied here, so an empty new value replaces the old one.
            nowInfo.setTmp(old_now.getTmp());
            nowInfo.setFl(old_now.getFl());
            nowInfo.setPcpn(old_now.getPcpn());
            nowInfo.setHum(old_now.getHum());
            nowInfo.setPres(old_now.getPres());
            nowInfo.setVis(old_now.getVis());

            OldHeWindInfo old_wind = old_now.getWind();
            if (old_wind != null) {
                nowInfo.setDir(old_wind.getDir());
                nowInfo.setSpd(old_wind.getSpd());
                nowInfo.setDeg(old_wind.getDeg());
                nowInfo.setSc(old_wind.getSc());

            }
        } catch (Exception e) {

            if (BaseApplication.isDebug()) {
                LogUtil.i("异常  替换当前天气信息  " + MyExceptionHandler.getThrowableDetail(e));

            }
        }
    }
}
