/*
 * Converts a weather JSON response into a WeatherInfo, and can overlay an older weather object
 * onto one already built. parseWeather is the entry point: it takes the first element of the
 * top-level array and checks its status. It then passes each section (basic, aqi, alarms, now,
 * daily, hourly, suggestion, forty-day) to its own parse method and assembles the results. Last,
 * it chooses alarms by locale and country and sets request and refresh times, which are also
 * stored in preferences. mergeOldWeather runs its copy steps in a fixed order and ends with
 * mergeNowIntoToday, which reads the current reading and AQI those steps fill. Many parse methods
 * return null for a missing section and swallow exceptions, so callers get partly filled objects
 * rather than errors.
 */
package app.weather.convert;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.TrafficInfo;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.MyApplication;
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
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.view.fishing.FishingIndex;
import com.lu.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.Logger;
import app.util.CrashHandler;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WeatherTextUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.AlarmHelper;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气数据解析器
 */

public class WeatherJsonParser {

    /**
     * 将天气中的时时数据合并到当天的预报中去
     */
    public static void mergeNowIntoToday(WeatherInfo weatherInfo) {

        // One try covers the whole merge. Any exception ends it silently, leaving today's entry as
        // it stands at that point.
        try {
            BaseArrayList<DailyForecastInfo> dailyForecastInfoBaseArrayList = weatherInfo.getDailyForecastInfoList();
            NowInfo nowInfo = weatherInfo.getNowInfo();
            // AqiInfo is read before any null check. If WeatherInfo has no AqiInfo, this throws
            // and nothing is changed. copyOldAqi creates one first when it runs through
            // mergeOldWeather.
            String avgAqi = weatherInfo.getAqiInfo().getAqi();
            if (nowInfo != null && dailyForecastInfoBaseArrayList != null && dailyForecastInfoBaseArrayList.size() > 0) {

                // The entry treated as today comes from WeatherUtils.getTodayForecastIndex, not
                // from position zero, because the list is sorted by date and may start before
                // today.
                DailyForecastInfo today = dailyForecastInfoBaseArrayList.get(WeatherUtils.getTodayForecastIndex(weatherInfo));
                // The AQI is parsed before the temperatures. A missing or non-numeric AQI is
                // skipped on its own, so max and min are still widened.
                try {
                    today.setAvgAQI(Double.valueOf(avgAqi));
                } catch (Exception e) {
                }
                String tmp = nowInfo.getTmp();
                String max = today.getMax();
                String min = today.getMin();

                // Each string is parsed as a double, so an empty or non-numeric current, max or
                // min temperature throws. The outer catch then leaves both bounds unchanged,
                // although the AQI above may already be set.
                double tmpDouble = Double.valueOf(tmp);
                double maxDouble = Double.valueOf(max);
                double minDouble = Double.valueOf(min);
                // Only one bound is widened. Example: now "31", max "29", min "20" gives max "31"
                // and max_int 31. Now "18.6" with min "20" gives min "18.6" and min_int 18,
                // because the cast truncates toward zero. When the current value lies between the
                // bounds, nothing changes.
                if (tmpDouble > maxDouble) {
                    today.setMax(tmp);
                    today.setMax_int((int) tmpDouble);
                } else if (tmpDouble < minDouble) {
                    today.setMin(tmp);
                    today.setMin_int((int) tmpDouble);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 解析主页的广告列表
     */
    public static List<MainPageBannerAd> parseMainPageBannerAds(JSONObject rootJsonObject) {
        // optJSONArray yields null when the key is absent or is not an array, so a missing banner
        // section returns null rather than an empty list.
        JSONArray bannerArray = rootJsonObject.optJSONArray("mainPageBannerAds");
        if(bannerArray != null) {
            return parseBannerAdList(bannerArray);
        }
        return null;
    }

    public static List<SuggestionAdsInfo> parseSuggestionAds(JSONObject rootJsonObject) {
        // The ad list sits under "ads" as a "list" value, which is read as text with optString and
        // decoded by parseSuggestionAdList. A missing "list" key gives an empty string.
        JSONObject suggestionAdsJsonObj = rootJsonObject.optJSONObject("ads");
        if(suggestionAdsJsonObj != null) {
            String listJsonStr = suggestionAdsJsonObj.optString("list");
            return parseSuggestionAdList(listJsonStr);
        }
        return null;
    }

    /**
     * Returns a TrafficInfo only when its "time" string equals today's date formatted for the
     * city's local time. An entry stamped with another day yields null, and so does any exception
     * thrown while parsing or formatting, after its stack trace is printed.
     */
    public static TrafficInfo parseTraffic(JSONObject rootJsonObject, String cityID) {
        try {
            JSONObject trafficObj = rootJsonObject.optJSONObject("traffic");
            if (trafficObj != null) {
                JSONObject tomorrowObj = trafficObj.optJSONObject("tomorrow");
                JSONArray weekArr = trafficObj.optJSONArray("week");
                String desc = trafficObj.optString("desc");
                String msg = trafficObj.optString("msg");
                String url = trafficObj.optString("url");
                String time = trafficObj.optString("time");

                TrafficInfo trafficInfo = new TrafficInfo();
                trafficInfo.setDesc(desc);
                trafficInfo.setMsg(msg);
                trafficInfo.setUrl(url);
                trafficInfo.setTime(time);

                TrafficInfo.TomorrowTra tomorrowTra = parseTomorrowTraffic(tomorrowObj);
                trafficInfo.setTomorrow(tomorrowTra);

                List<TrafficInfo.WeekTra> ls=parseWeekTraffic(weekArr);
                trafficInfo.setWeek(ls);

                // parseSuggestion passes the basic section's local update time (loc) here as
                // cityID, so "today" is taken from that value through DateUtils.parseLocalTime and
                // formatDate.
                String now=DateUtils.formatDate(DateUtils.parseLocalTime(cityID));
                String updateTime=trafficInfo.getTime();
                if(now.equals(updateTime)){
                    return trafficInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty. parseWeather attaches this
     * list only for a Chinese locale with country "中国".
     */
    public static BaseArrayList<AlarmsInfo> parseAlarms(JSONArray alarmsArray) {
        BaseArrayList<AlarmsInfo> alarmsInfos = null;
        if (alarmsArray != null && alarmsArray.length() > 0) {
            alarmsInfos = new BaseArrayList<AlarmsInfo>();
            for (int i = 0; i < alarmsArray.length(); i++) {
                AlarmsInfo alarmsInfo = new AlarmsInfo();
                JSONObject alarm = alarmsArray.optJSONObject(i);
                // optString yields "" for a missing key, so absent alarm fields become empty
                // strings rather than null.
                alarmsInfo.setLevel(alarm.optString("level"));
                alarmsInfo.setStat(alarm.optString("stat"));
                alarmsInfo.setTitle(alarm.optString("title"));
                alarmsInfo.setTxt(alarm.optString("txt"));
                alarmsInfo.setType(alarm.optString("type"));

                // Guide entries are attached to the same AlarmsInfo before it is added, so each
                // alarm in the list already carries its prevention guide.
                parseAlarmGuide(alarmsInfo, alarm);
                alarmsInfos.add(alarmsInfo);
            }
        }
        return alarmsInfos;
    }

    /**
     * Returns a non-null AqiInfo whenever aqiObj is non-null. An exception at any step is
     * swallowed, leaving whatever was set before it, for example city values without the forecast
     * lists.
     */
    public static AqiInfo parseAqi(JSONObject aqiObj) {
        AqiInfo aqiInfo = null;
        if (aqiObj != null) {
            try {
                aqiInfo = new AqiInfo();
                JSONObject city = aqiObj.optJSONObject("city");
                JSONArray daily_forecast = aqiObj.optJSONArray("daily_forecast");
                JSONArray hourly_forecast = aqiObj.optJSONArray("hourly_forecast");

                if (city != null) {
                    // These pollutant values are kept as strings exactly as sent; only the "aqi"
                    // string is later parsed by mergeNowIntoToday and copyOldAqi.
                    aqiInfo.setAqi(city.optString("aqi"));
                    aqiInfo.setCo(city.optString("co"));
                    aqiInfo.setNo2(city.optString("no2"));
                    aqiInfo.setO3(city.optString("o3"));
                    aqiInfo.setPm10(city.optString("pm10"));
                    aqiInfo.setPm25(city.optString("pm25"));
                    aqiInfo.setQlty(city.optString("qlty"));
                    aqiInfo.setSo2(city.optString("so2"));
                }

                if (daily_forecast != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs because List<T> is erased at runtime. The array is re-serialized with
                    // toString() and decoded into CaiYun daily AQI beans.
                    Type type2 = new TypeToken<List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX>>() {
                    }.getType();
                    List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiData = gson.fromJson(daily_forecast.toString(), type2);
                    aqiInfo.setAqiDailList(aqiData);
                }

                if (hourly_forecast != null) {
                    Gson gson = new Gson();
                    // Same approach for the hourly array, decoded into CaiYun hourly AQI beans. A
                    // malformed element throws, and the outer catch keeps the daily list already
                    // set.
                    Type type3 = new TypeToken<List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean>>() {
                    }.getType();
                    List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiHourData = gson.fromJson(hourly_forecast.toString(), type3);
                    aqiInfo.setAqiHourList(aqiHourData);
                }
            } catch (Exception e) {
            }
        }

        return aqiInfo;
    }

    public static List<MainPageBannerAd> parseBannerAdList(JSONArray mainListArray) {
        try {
            // Date-typed fields of MainPageBannerAd, if it has any, are read with the "yyyy-MM-dd
            // HH:mm" pattern. A value in another format makes fromJson throw, and the method
            // returns null, as it also does for a null array.
            Type type = new TypeToken<List<MainPageBannerAd>>() {}.getType();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
            return gson.fromJson(mainListArray.toString(), type);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns null for a null section. Otherwise each field defaults to "" through optString, and
     * loc and utc are set only when an "update" object exists.
     */
    public static BasicInfo parseBasic(JSONObject basic) {
        BasicInfo basicInfo = null;
        if (basic != null) {
            basicInfo = new BasicInfo();

            String city = basic.optString("city");
            basicInfo.setCity(city);
            String cnty = basic.optString("cnty");
            basicInfo.setCnty(cnty);
            String id = basic.optString("id");
            basicInfo.setId(id);
            String lat = basic.optString("lat");
            basicInfo.setLat(lat);
            String lon = basic.optString("lon");
            basicInfo.setLon(lon);
            String prov = basic.optString("prov");
            basicInfo.setProv(prov);
            JSONObject update = basic.optJSONObject("update");
            if (update != null) {
                // trimSeconds is applied to the local update time. That trimmed loc is what
                // parseWeather passes on to parseTraffic as its cityID.
                String loc = DateUtils.trimSeconds(update.optString("loc"));
                basicInfo.setLoc(loc);
                String utc = update.optString("utc");
                basicInfo.setUtc(utc);
            }
        }
        return basicInfo;
    }

    /**
     * Unlike the hourly and alarm parsers, this always returns a non-null list, which is empty
     * when the array is null or empty. Entries are then sorted by date, oldest first.
     */
    public static BaseArrayList<DailyForecastInfo> parseDailyForecasts(JSONArray daily_forecasts) {
        BaseArrayList<DailyForecastInfo> dailyForecastInfos = new BaseArrayList<DailyForecastInfo>();
        if (daily_forecasts != null && daily_forecasts.length() > 0) {

            for (int j = 0; j < daily_forecasts.length(); j++) {
                DailyForecastInfo dailyForecastInfo = new DailyForecastInfo();
                JSONObject daily_forecast = daily_forecasts.optJSONObject(j);

                String date = daily_forecast.optString("date");
                dailyForecastInfo.setDate(date);
                String hum = daily_forecast.optString("hum");
                dailyForecastInfo.setHum(hum);
                String pcpn = daily_forecast.optString("pcpn");
                dailyForecastInfo.setPcpn(pcpn);
                String pop = daily_forecast.optString("pop");
                dailyForecastInfo.setPop(pop);
                String pres = daily_forecast.optString("pres");
                dailyForecastInfo.setPres(pres);
                String vis = daily_forecast.optString("vis");
                dailyForecastInfo.setVis(vis);
                // optDouble returns NaN when "aqi" is absent or not numeric, so a day without AQI
                // carries NaN rather than zero.
                double dailyForecastAvgAqi = daily_forecast.optDouble("aqi");
                dailyForecastInfo.setAvgAQI(dailyForecastAvgAqi);

                JSONObject astro = daily_forecast.optJSONObject("astro");
                if (astro != null) {
                    String sr = astro.optString("sr");
                    dailyForecastInfo.setSr(sr);
                    String ss = astro.optString("ss");
                    dailyForecastInfo.setSs(ss);
                }

                JSONObject cond = daily_forecast.optJSONObject("cond");
                if (cond != null) {
                    String code_d = cond.optString("code_d");
                    dailyForecastInfo.setCode_d(code_d);
                    String code_n = cond.optString("code_n");
                    dailyForecastInfo.setCode_n(code_n);
                    String txt_d = cond.optString("txt_d");
                    dailyForecastInfo.setTxt_d(txt_d);
                    String txt_n = cond.optString("txt_n");
                    dailyForecastInfo.setTxt_n(txt_n);
                }

                JSONObject tmp = daily_forecast.optJSONObject("tmp");
                if (tmp != null) {
                    String max = tmp.optString("max");
                    String min = tmp.optString("min");
                    dailyForecastInfo.setMax(max);
                    dailyForecastInfo.setMin(min);

                    // Both integers are parsed in one try. "25" works, but "25.5" throws, so
                    // Integer.parseInt leaves that int unset. If max parses and min does not,
                    // max_int is set while min_int keeps its default.
                    try {
                        dailyForecastInfo.setMax_int(Integer.parseInt(max));
                        dailyForecastInfo.setMin_int(Integer.parseInt(min));
                    } catch (Exception e) {
                    }
                }

                JSONObject wind = daily_forecast.optJSONObject("wind");
                if (wind != null) {
                    String deg = wind.optString("deg");
                    dailyForecastInfo.setDeg(deg);
                    String dir = wind.optString("dir");
                    dailyForecastInfo.setDir(dir);
                    String sc = wind.optString("sc");
                    dailyForecastInfo.setSc(sc);
                    String spd = wind.optString("spd");
                    dailyForecastInfo.setSpd(spd);
                }

                JSONObject fishing = daily_forecast.optJSONObject("fishing");
                if (fishing != null) {
                    FishingIndex fishingIndex = new FishingIndex();
                    dailyForecastInfo.setFishingIndex(fishingIndex);
                    // optInt yields 0 for a missing or non-numeric value, so an absent water
                    // temperature or index is stored as 0.
                    fishingIndex.setWaterTemp(fishing.optInt("waterTemp"));
                    fishingIndex.setFishingIndex(fishing.optInt("fishingIndex"));
                    fishingIndex.setFishingDesc(fishing.optString("fishingDesc"));
                    fishingIndex.setReminder(fishing.optString("reminder"));
                    dailyForecastInfo.setFishingIndex(fishingIndex);
                }
                dailyForecastInfos.add(dailyForecastInfo);
            }
            try{
                // Dates are compared as epoch milliseconds through explicit comparisons rather
                // than subtraction, so the long difference never has to fit an int.
                Collections.sort(dailyForecastInfos.getArrayList(), new Comparator<DailyForecastInfo>() {
                    @Override
                    public int compare(DailyForecastInfo o1, DailyForecastInfo o2) {
                        long t1 = DateUtils.parseDateOnly(o1.getDate()).getTime();
                        long t2 = DateUtils.parseDateOnly(o2.getDate()).getTime();
                        if (t1 < t2) {
                            return -1;
                        } else if (t1 > t2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                });
            }catch (Exception e){
                // An unparsable date makes the comparator throw and stops the sort. The exception
                // is printed and the list is still returned with all its entries.
                System.out.println("排序  ---   "+e);
            }
        }
        return dailyForecastInfos;
    }

    /**
     * Returns null for a null object. Every field uses optInt, so a missing value reads as 0, the
     * same as a real zero.
     */
    public static FortyWeatherMessage parseFortyWeatherMessage(JSONObject jsonObject) {
        FortyWeatherMessage fortyWeatherMessage = null;
        if (jsonObject != null) {
            fortyWeatherMessage = new FortyWeatherMessage();
            fortyWeatherMessage.setDayTempRise(jsonObject.optInt("tempRise"));
            fortyWeatherMessage.setDayTempDrop(jsonObject.optInt("tempDrop"));
            fortyWeatherMessage.setDayTempAvg(jsonObject.optInt("tempAvg"));
            fortyWeatherMessage.setDayTempHigh(jsonObject.optInt("tempHigh"));
            fortyWeatherMessage.setNightTempLow(jsonObject.optInt("tempLow"));
            fortyWeatherMessage.setRainOrSnowDay(jsonObject.optInt("rainOrSnowDay"));
        }
        return fortyWeatherMessage;
    }

    /**
     * Returns null for a null or empty array. Entries keep the order of the response; no sorting
     * is done here, unlike the daily list.
     */
    public static List<HourlyForecastInfo> parseHourlyForecasts(JSONArray hourly_forecasts) {
        List<HourlyForecastInfo> hourlyForecastInfos = null;
        if (hourly_forecasts != null && hourly_forecasts.length() > 0) {
            hourlyForecastInfos = new ArrayList<HourlyForecastInfo>();
            for (int k = 0; k < hourly_forecasts.length(); k++) {
                HourlyForecastInfo hourlyForecastInfo = new HourlyForecastInfo();
                JSONObject hourly_forecast = hourly_forecasts.optJSONObject(k);

                String date = hourly_forecast.optString("date");
                hourlyForecastInfo.setDate(date);
                String hum = hourly_forecast.optString("hum");
                hourlyForecastInfo.setHum(hum);
                String pop = hourly_forecast.optString("pop");
                hourlyForecastInfo.setPop(pop);
                String pres = hourly_forecast.optString("pres");
                hourlyForecastInfo.setPres(pres);
                String tmp = hourly_forecast.optString("tmp");
                hourlyForecastInfo.setTmp(tmp);
                // As with daily entries, a missing hourly "aqi" becomes NaN through optDouble.
                double hourlyForecastAvgAqi = hourly_forecast.optDouble("aqi");
                hourlyForecastInfo.setAvgAQI(hourlyForecastAvgAqi);

                JSONObject wind = hourly_forecast.optJSONObject("wind");
                if (wind != null) {
                    String deg = wind.optString("deg");
                    hourlyForecastInfo.setDeg(deg);
                    String dir = wind.optString("dir");
                    hourlyForecastInfo.setDir(dir);
                    String sc = wind.optString("sc");
                    hourlyForecastInfo.setSc(sc);
                    String spd = wind.optString("spd");
                    hourlyForecastInfo.setSpd(spd);
                }

                JSONObject cond = hourly_forecast.optJSONObject("cond");
                if (cond != null) {
                    String code = cond.optString("code");
                    hourlyForecastInfo.setCode(code);
                    String txt = cond.optString("txt");
                    hourlyForecastInfo.setTxt(txt);
                }
                hourlyForecastInfos.add(hourlyForecastInfo);
            }
        }
        return hourlyForecastInfos;
    }

    /**
     * Returns null for a null section. Missing fields become "" through optString before the
     * temperature fallbacks below are applied.
     */
    public static NowInfo parseNow(JSONObject now) {
        NowInfo nowInfo = null;
        if (now != null) {
            nowInfo = new NowInfo();

            String fl = now.optString("fl");
            nowInfo.setFl(fl);
            String hum = now.optString("hum");
            nowInfo.setHum(hum);
            String pcpn = now.optString("pcpn");
            nowInfo.setPcpn(pcpn);
            String pres = now.optString("pres");
            nowInfo.setPres(pres);
            String tmp = now.optString("tmp");
            nowInfo.setTmp(tmp);
            String vis = now.optString("vis");
            nowInfo.setVis(vis);

            // Each of tmp and fl fills the other when only one is present. Example: tmp "" and fl
            // "12" gives tmp "12"; tmp "9" and fl "" gives fl "9". When both are empty, both stay
            // empty.
            if(TextUtils.isEmpty(nowInfo.getTmp()) && !TextUtils.isEmpty(nowInfo.getFl())){
                nowInfo.setTmp(nowInfo.getFl());
            }

            if(!TextUtils.isEmpty(nowInfo.getTmp()) && TextUtils.isEmpty(nowInfo.getFl())){
                nowInfo.setFl(nowInfo.getTmp());
            }

            JSONObject cond = now.optJSONObject("cond");
            if (cond != null) {
                String code = cond.optString("code");
                nowInfo.setCode(code);
                // The condition text is not read from JSON. It is looked up by code through
                // WeatherUtils.getResourceString, so it is set only when a "cond" object exists.
                String txt = WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(), true);
                nowInfo.setTxt(txt);
            }

            JSONObject wind = now.optJSONObject("wind");
            if (wind != null) {
                String deg = wind.optString("deg");
                nowInfo.setDeg(deg);
                String dir = wind.optString("dir");
                nowInfo.setDir(dir);
                String sc = wind.optString("sc");
                nowInfo.setSc(sc);
                String spd = wind.optString("spd");
                nowInfo.setSpd(spd);
            }
        }
        return nowInfo;
    }

    /**
     * Gson decodes the JSON text straight into a list of SuggestionAdsInfo. Malformed text throws
     * and yields null.
     */
    public static List<SuggestionAdsInfo> parseSuggestionAdList(String suggestionAdsJsonStr) {
        try {
            Type type = new TypeToken<List<SuggestionAdsInfo>>() {}.getType();
            Gson gson = new Gson();
            return gson.fromJson(suggestionAdsJsonStr, type);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Returns null for a null section. Traffic, suggestion ads and banner ads are all read from
     * this same suggestion object, and cityID is passed only to parseTraffic for its date check.
     */
    public static SuggestionInfo parseSuggestion(JSONObject suggestion, String cityID) {
        SuggestionInfo suggestionInfo = null;
        if (suggestion != null) {
            suggestionInfo = new SuggestionInfo();

            TrafficInfo trafficInfo = parseTraffic(suggestion, cityID);
            suggestionInfo.setTrafficInfo(trafficInfo);
            List<SuggestionAdsInfo> suggestionAds = parseSuggestionAds(suggestion);
            suggestionInfo.setSuggestionAdsInfo(suggestionAds);

            List<MainPageBannerAd> mainPageBannerAds = parseMainPageBannerAds(suggestion);
            suggestionInfo.setMainPageBannerAds(mainPageBannerAds);

            JSONObject airJson = suggestion.optJSONObject("comf");
            JSONObject clothJson = suggestion.optJSONObject("cw");
            JSONObject drsg = suggestion.optJSONObject("drsg");
            JSONObject flu = suggestion.optJSONObject("flu");
            JSONObject sport = suggestion.optJSONObject("sport");
            JSONObject trav = suggestion.optJSONObject("trav");
            JSONObject uv = suggestion.optJSONObject("uv");
            JSONObject allergy = suggestion.optJSONObject("allergy");
            JSONObject dry = suggestion.optJSONObject("dry");
            JSONObject exercise = suggestion.optJSONObject("exercise");
            JSONObject makeUp = suggestion.optJSONObject("makeUp");
            JSONObject shopping = suggestion.optJSONObject("shopping");
            JSONObject trafficWeather = suggestion.optJSONObject("trafficWeather");

            // Each index sets its brief (brf) and text pair only when its object is present, so
            // absent indexes keep the SuggestionInfo defaults.
            if (airJson != null) {
                suggestionInfo.setBrf_comf(airJson.optString("brf"));
                suggestionInfo.setTxt_comf(airJson.optString("txt"));
            }
            if (clothJson != null) {
                suggestionInfo.setBrf_cw(clothJson.optString("brf"));
                suggestionInfo.setTxt_cw(clothJson.optString("txt"));
            }
            if (drsg != null) {
                suggestionInfo.setBrf_drsg(drsg.optString("brf"));
                suggestionInfo.setTxt_drsg(drsg.optString("txt"));
            }
            if (flu != null) {
                suggestionInfo.setBrf_flu(flu.optString("brf"));
                suggestionInfo.setTxt_flu(flu.optString("txt"));
            }
            if (sport != null) {
                suggestionInfo.setBrf_sport(sport.optString("brf"));
                suggestionInfo.setTxt_sport(sport.optString("txt"));
            }
            if (trav != null) {
                suggestionInfo.setBrf_trav(trav.optString("brf"));
                suggestionInfo.setTxt_trav(trav.optString("txt"));
            }
            if (uv != null) {
                suggestionInfo.setBrf_uv(uv.optString("brf"));
                suggestionInfo.setTxt_uv(uv.optString("txt"));
            }

            if (allergy != null) {
                suggestionInfo.setBrf_allergy(allergy.optString("brf"));
                suggestionInfo.setTxt_allergy(allergy.optString("txt"));
            }

            if (dry != null) {
                suggestionInfo.setBrf_dry(dry.optString("brf"));
                suggestionInfo.setTxt_dry(dry.optString("txt"));
            }

            if (exercise != null) {
                suggestionInfo.setBrf_exercise(exercise.optString("brf"));
                suggestionInfo.setTxt_exercise(exercise.optString("txt"));
            }

            if (makeUp != null) {
                suggestionInfo.setBrf_makeUp(makeUp.optString("brf"));
                suggestionInfo.setTxt_makeUp(makeUp.optString("txt"));
            }

            if (shopping != null) {
                suggestionInfo.setBrf_shopping(shopping.optString("brf"));
                suggestionInfo.setTxt_shopping(shopping.optString("txt"));
            }

            if (trafficWeather != null) {
                suggestionInfo.setBrf_trafficWeather(trafficWeather.optString("brf"));
                suggestionInfo.setTxt_trafficWeather(trafficWeather.optString("txt"));
            }

        }
        return suggestionInfo;
    }

    /**
     * Returns null when the "tomorrow" object is absent. Otherwise its three strings default to ""
     * when missing.
     */
    public static TrafficInfo.TomorrowTra parseTomorrowTraffic(JSONObject tomorrowObj) {
        if (tomorrowObj != null) {
            TrafficInfo.TomorrowTra trafficInfo = new TrafficInfo.TomorrowTra();

            String msg = tomorrowObj.optString("msg");
            String url = tomorrowObj.optString("url");
            String time = tomorrowObj.optString("time");

            trafficInfo.setMsg(msg);
            trafficInfo.setUrl(url);
            trafficInfo.setTime(time);
            return trafficInfo;
        }
        return null;
    }

    /**
     * Returns null for empty content, a bad top-level structure or a status other than "ok".
     * isOldOrLocation chooses between reading the stored request time and computing and storing a
     * new one. isZhEnName only takes part in building that preference key.
     */
    public static WeatherInfo parseWeather(Context c, String content, boolean isOldOrLocation, boolean isZhEnName) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        WeatherInfo weatherInfo = null;

        try {
            JSONObject jsonObject = new JSONObject(content);
            // The array key is taken from the content by WeatherTextUtils.getFirstJsonKey, and
            // only element 0 is used. getJSONArray, getJSONObject and getString throw when
            // missing, and since weatherInfo is still null, the catch then returns null.
            JSONArray resultArray = jsonObject.getJSONArray(WeatherTextUtils.getFirstJsonKey(content));
            JSONObject rweather = resultArray.getJSONObject(0);
            String weatherUpdateStatus = rweather.getString("status");
            if (!"ok".equals(weatherUpdateStatus)) {
                return null;
            }
            JSONObject basic = rweather.optJSONObject("basic");
            JSONObject aqi = rweather.optJSONObject("aqi");
            JSONArray alarmsArray = rweather.optJSONArray("alarms");
            JSONObject now = rweather.optJSONObject("now");
            JSONArray daily_forecasts = rweather.optJSONArray("daily_forecast");
            JSONArray hourly_forecasts = rweather.optJSONArray("hourly_forecast");
            JSONObject minutely_forecast = rweather.optJSONObject("minutely_forecast");
            JSONObject suggestion = rweather.optJSONObject("suggestion");
            JSONObject fortyWeatherMessage = rweather.optJSONObject("fortyWeatherMessage");

            // A missing requestRtWeatherTime leaves -1 rather than 0, so the marker can be told
            // apart from a real time.
            boolean isOkRequestRtTime = rweather.has("requestRtWeatherTime");
            long requestRtWeatherTime = -1;
            if (isOkRequestRtTime) {
                requestRtWeatherTime = rweather.getLong("requestRtWeatherTime");
            }

            BasicInfo basicInfo = parseBasic(basic);
            AqiInfo aqiInfo = parseAqi(aqi);
            BaseArrayList<AlarmsInfo> alarmsInfoList = parseAlarms(alarmsArray);
            NowInfo nowInfo = parseNow(now);
            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = parseDailyForecasts(daily_forecasts);
            List<HourlyForecastInfo> hourlyForecastInfoList = parseHourlyForecasts(hourly_forecasts);
            // basicInfo.getLoc() is passed as the traffic parser's cityID, with "" when the basic
            // section is missing.
            SuggestionInfo suggestionInfo = parseSuggestion(suggestion, basicInfo == null ? "" : basicInfo.getLoc());
            FortyWeatherMessage fortyWeatherMessage1 = parseFortyWeatherMessage(fortyWeatherMessage);

            // From here on, an exception no longer yields null. weatherInfo is already assigned,
            // so the outer catch returns it with whatever had been set before the failure.
            weatherInfo = new WeatherInfo();

            weatherInfo.setBasicInfo(basicInfo);
            weatherInfo.setAqiInfo(aqiInfo);
            weatherInfo.setNowInfo(nowInfo);
            weatherInfo.setDailyForecastInfoList(dailyForecastInfoList);
            weatherInfo.setHourlyForecastInfoList(hourlyForecastInfoList);
            weatherInfo.setSuggestionInfo(suggestionInfo);
            weatherInfo.setFortyWeatherMessage(fortyWeatherMessage1);

            weatherInfo.setRequestRtWeatherTime(requestRtWeatherTime);

            boolean isContainKey = rweather.has("dataFrom");
            if (isContainKey) {
                String dataFrom = rweather.getString("dataFrom");
                weatherInfo.setDataFrom(dataFrom);
            }

            try {
                // A CaiYun bean is built only when minutely_forecast is present. It wraps just the
                // minutely part in a new result, so its other result sections stay unset. The
                // block has its own catch, so a failure here does not stop the steps after it.
                if(minutely_forecast != null || !"中国".equals(basicInfo.getCnty())) {
                    if (minutely_forecast != null) {
                        CaiYunWeatherBean weatherBean = new CaiYunWeatherBean();
                        CaiYunWeatherBean.ResultBean resultBean = new CaiYunWeatherBean.ResultBean();
                        CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBean = new Gson().fromJson(minutely_forecast.toString(), CaiYunWeatherBean.ResultBean.MinutelyBean.class);
                        resultBean.setMinutely(minutelyBean);
                        weatherBean.setResult(resultBean);

                        // server_time is read as seconds and scaled to milliseconds, for example
                        // 1700 becomes 1,700,000. A missing value gives 0, which the request-time
                        // branch below treats as "no server time".
                        long mServiceTime = minutely_forecast.optLong("server_time") * 1000L;
                        weatherBean.setServer_time(mServiceTime);
                        weatherInfo.setCaiYunBean(weatherBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Parsed alarms are used only for a Chinese locale with country "中国". Every other case
            // calls AlarmHelper.buildAlarms on the assembled WeatherInfo, so the parsed list is
            // not attached.
            if (WeatherUtils.isChineseLocale()) {
                if ("中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                    weatherInfo.setAlarmsInfoList(alarmsInfoList);
                } else {
                    AlarmHelper.buildAlarms(weatherInfo);
                }
            } else {
                AlarmHelper.buildAlarms(weatherInfo);
            }

            //从配置文件中获取请求时间
            if (isOldOrLocation) {

                // The key is the location or name from WeatherUtils.getLocationOrName plus
                // "-RequestTime". A city never stored reads as 0.
                long requestTime = PrefsUtil.getLong(c, WeatherUtils.getLocationOrName(basicInfo.getId(), isZhEnName) + "-RequestTime", 0L);
                weatherInfo.setRequestTime(requestTime);
            } else {
                // When the network is unavailable, this branch sets and stores no request time at
                // all, so the WeatherInfo keeps whatever request time it was created with.
                if(NetworkUtils.isNetworkAvailable(MyApplication.getAppContext2())) {
                    long mServiceTime = 0L;
                    if (weatherInfo.getCaiYunBean() != null) {
                        mServiceTime = weatherInfo.getCaiYunBean().getServer_time();
                    }

                    // A server time at least auto_update_interval milliseconds old, or not earlier
                    // than now, is replaced. Example: now 10,000,500 ms becomes 10,000 s, then
                    // 7,000 s after subtracting 3000, giving 7,000,000 ms. The integer division
                    // drops the sub-second part.
                    if (mServiceTime != 0L) {
                        // 整数资源中的时长阈值
                        if (System.currentTimeMillis() - mServiceTime >= c.getResources().getInteger(R.integer.auto_update_interval) || System.currentTimeMillis() - mServiceTime <= 0L) {
                            //服务器时间过旧或晚于本地时间时，把请求时间设为3000秒前
                            mServiceTime = (System.currentTimeMillis() / 1000L - 3000L) * 1000L;
                        }

                        // putLongCommit stores the value under the same key that the
                        // isOldOrLocation branch reads, so a later cached parse gets this request
                        // time back.
                        PrefsUtil.putLongCommit(c, WeatherUtils.getLocationOrName(basicInfo.getId(), isZhEnName) + "-RequestTime", mServiceTime);

                        weatherInfo.setRequestTime(mServiceTime);
                    } else {
                        //没有服务器时间时，把请求时间设为3000秒前
                        long rt = (System.currentTimeMillis() / 1000L - 3000L) * 1000L;
                        PrefsUtil.putLongCommit(c, WeatherUtils.getLocationOrName(basicInfo.getId(), isZhEnName) + "-RequestTime", rt);

                        weatherInfo.setRequestTime(rt);
                    }
                }
            }

            // Offline, the refresh time copies the request time. On the non-cached path that
            // request time was not set in this call (see above), so it is the WeatherInfo's own
            // value.
            if (NetworkUtils.isNetworkAvailable(MyApplication.getAppContext2())) {
                //每次刷新成功时间
                weatherInfo.setRefreshTime(System.currentTimeMillis());
            } else {
                //如果没有网络，刷新时间需要设置成天气数据产生时间
                weatherInfo.setRefreshTime(weatherInfo.getRequestTime());
            }
        } catch (Exception e) {
            // Reached for structural errors before assembly, where null is returned, and for
            // failures after it, where a partly filled weatherInfo is returned.
            e.printStackTrace();

        }
        return weatherInfo;
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Non-object entries are
     * skipped, so the list can be shorter than the array it was sized for.
     */
    public static List<TrafficInfo.WeekTra> parseWeekTraffic(JSONArray statusArr) {
        if(statusArr!=null){
            List<TrafficInfo.WeekTra> ls = new ArrayList<>(statusArr.length());
            for (int i=0;i<statusArr.length();i++){
                JSONObject statusObj=statusArr.optJSONObject(i);
                if(statusObj!=null){
                    String weekDay=statusObj.optString("weekDay");
                    String trafficCodes=statusObj.optString("trafficCodes");
                    String day=statusObj.optString("day");
                    ls.add(new TrafficInfo.WeekTra(weekDay,trafficCodes,day));
                }
            }
            return ls;
        }
        return null;
    }

    /**
     * Leaves the guide unset when either argument is null or "guide" is missing, empty or not an
     * array. Any other exception is swallowed.
     */
    public static void parseAlarmGuide(AlarmsInfo info, JSONObject alarmObj) {
        try {
            if (info == null || alarmObj == null) {
                return;
            }

            if (alarmObj.has("guide")) {
                JSONArray guide = alarmObj.optJSONArray("guide");
                if (guide != null && guide.length() > 0) {
                    ArrayList<PreventionGuideEntity> ls = new ArrayList<>();
                    for (int i = 0; i < guide.length(); i++) {
                        JSONObject gg = guide.optJSONObject(i);
                        // getInt and getString throw on a missing field. An incomplete guide
                        // entry is skipped and the other entries are kept.
                        try {
                            // A null entry (not an object) also throws here and is skipped like an
                            // incomplete one. If every entry fails, an empty guide list is still
                            // set.
                            int type = gg.getInt("type");
                            String txt = gg.getString("txt");

                            PreventionGuideEntity g = new PreventionGuideEntity(type, txt);
                            ls.add(g);
                        } catch (Exception e) {
                        }
                    }
                    info.setGuide(ls);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Always replaces the alarm list with a new one built from the old object, which is empty when
     * the old object has no alarms. Any alarms set by parseWeather or AlarmHelper are dropped.
     * There is no try here, so oldHeWeatherInfo must be non-null.
     */
    public static void copyOldAlarms(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        BaseArrayList<AlarmsInfo> alarmsInfoList = new BaseArrayList<>();
        List<AlarmsInfo> oldAlarms = oldHeWeatherInfo.getAlarms();
        if (oldAlarms != null && oldAlarms.size() > 0) {
            for (AlarmsInfo alarmsInfo : oldAlarms) {
                alarmsInfoList.add(alarmsInfo);
            }
        }
        weatherInfo.setAlarmsInfoList(alarmsInfoList);
    }

    /**
     * Old hours are turned into HourlyForecastInfo entries and replace the current list only when
     * there are at least as many usable ones. Any exception is logged, when the application is
     * initialized, and leaves the current hours in place.
     */
    public static void copyOldHourlyForecasts(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        try {
            List<OldHeHourlyForecasInfo> oldHourlyForecasts = oldHeWeatherInfo.getHourly_forecast();
            List<HourlyForecastInfo> svrHours = weatherInfo.getHourlyForecastInfoList();
            // Old hours replace the current ones only when there are at least as many of them.
            // A null svrHours counts as having no hours.
            if (svrHours == null) {
                svrHours = new ArrayList<HourlyForecastInfo>();
            }
            if (oldHourlyForecasts != null && oldHourlyForecasts.size() > 0 && oldHourlyForecasts.size() >= svrHours.size()) {
                // Old hours are copied into a separate list, which replaces the current ones only
                // if it is not empty and not shorter than them.
                List<HourlyForecastInfo> copied = new ArrayList<HourlyForecastInfo>();
                // Conversion stops at the first old hour lacking cond or wind, so only the leading
                // complete hours are copied. Example: 24 old hours, 20 current, hour 5 lacks wind
                // gives 4 copied, which is fewer than 20, so the current hours are kept.
                for (OldHeHourlyForecasInfo oh : oldHourlyForecasts) {
                    HourlyForecastInfo svrHour = new HourlyForecastInfo();
                    OldHeCondInfo oldHeCondInfo = oh.getCond();
                    if (oldHeCondInfo != null) {
                        svrHour.setCode(oldHeCondInfo.getCode());
                        svrHour.setTxt(oldHeCondInfo.getTxt());
                        OldHeWindInfo windInfo = oh.getWind();
                        if (windInfo != null) {
                            svrHour.setDir(windInfo.getDir());
                            svrHour.setSpd(windInfo.getSpd());
                            svrHour.setDeg(windInfo.getDeg());
                            svrHour.setSc(windInfo.getSc());
                            svrHour.setTmp(oh.getTmp());
                            svrHour.setDate(oh.getDate());
                            svrHour.setPres(oh.getPres());
                            svrHour.setHum(oh.getHum());
                            svrHour.setPop(oh.getPop());

                            try {
                                String aqi = oh.getAqi();
                                if (!TextUtils.isEmpty(aqi)) {
                                    // An unparsable AQI is logged and skipped. The hour is still
                                    // added without an average AQI.
                                    svrHour.setAvgAQI(Double.valueOf(oh.getAqi()));
                                }
                            } catch (Exception e) {
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("异常 空气质量转换异常  " + CrashHandler.getStackTraceText(e));
                                }
                            }

                            copied.add(svrHour);
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The same svrHours list is cleared and refilled, then set again, which also
                // covers the case where it was created above because the current list was null.
                if (copied.size() > 0 && copied.size() >= svrHours.size()) {
                    svrHours.clear();
                    svrHours.addAll(copied);
                    weatherInfo.setHourlyForecastInfoList(svrHours);
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常 替换24小时预报异常  " + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * Current conditions and AQI are copied before mergeNowIntoToday, which reads nowInfo's
     * temperature and aqiInfo's AQI. copyOldAqi also creates the AqiInfo that mergeNowIntoToday
     * needs. Each step except copyOldAlarms catches its own exceptions, so one failure does not
     * skip the rest.
     */
    public static void mergeOldWeather(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        copyOldNow(weatherInfo, oldHeWeatherInfo);
        copyOldAqi(weatherInfo, oldHeWeatherInfo);
        copyOldMinutely(weatherInfo, oldHeWeatherInfo);
        copyOldHourlyForecasts(weatherInfo, oldHeWeatherInfo);
        copyOldAlarms(weatherInfo, oldHeWeatherInfo);
        mergeNowIntoToday(weatherInfo);
    }

    /**
     * Creates an AqiInfo when none exists, then overwrites its city values (not qlty) from the old
     * object's city. Failures are logged when the application is initialized.
     */
    public static void copyOldAqi(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        try {
            AqiInfo aqiInfo = weatherInfo.getAqiInfo();

            if(aqiInfo == null){
                aqiInfo = new AqiInfo();
                weatherInfo.setAqiInfo(aqiInfo);
            }

            OldAqiInfo opAqiInfo = oldHeWeatherInfo.getAqi();
            if (opAqiInfo != null) {
                OldHeAqiCity city = opAqiInfo.getCity();
                if (city != null) {
                    aqiInfo.setAqi(city.getAqi());
                    aqiInfo.setCo(city.getCo());
                    aqiInfo.setNo2(city.getNo2());
                    aqiInfo.setSo2(city.getSo2());
                    aqiInfo.setO3(city.getO3());
                    aqiInfo.setPm25(city.getPm25());
                    aqiInfo.setPm10(city.getPm10());
                }

                // Parses the AQI now held, whether copied or left over. An empty or non-numeric
                // value throws, so the hourly and daily updates below are skipped. Example: "75"
                // gives 75.0.
                Double aqivalue = Double.valueOf(aqiInfo.getAqi());

                //更新24小时预报中的当前小时AQI数值
                List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourly_forecast = opAqiInfo.getHourly_forecast();
                // The first hourly AQI entry is taken as the current hour and set to the parsed
                // value. A null or empty hourly list throws, so the daily update is skipped too.
                CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean hh = hourly_forecast.get(0);
                hh.setValue(aqivalue);
                aqiInfo.setAqiHourList(hourly_forecast);

                //更新每日预报中当天的AQI数值
                List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> daily = opAqiInfo.getDaily_forecast();
                if (daily != null && daily.size() > 0) {
                    // Only the first daily entry is treated as today and gets the same value, for
                    // example avg 75.0.
                    CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX day = daily.get(0);
                    day.setAvg(aqivalue);
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常 替换当前天气空气质量  " + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * Builds any missing link in the CaiYun bean, result and minutely chain, then overwrites the
     * minutely fields from the old object. Failures are logged when the application is
     * initialized.
     */
    public static void copyOldMinutely(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        try {
            CaiYunWeatherBean.ResultBean.MinutelyBean opMinutely = oldHeWeatherInfo.getMinutely_forecast();

            if (opMinutely != null) {
                CaiYunWeatherBean caiYunWeatherBean = weatherInfo.getCaiYunBean();
                if (caiYunWeatherBean == null) {
                    caiYunWeatherBean = new CaiYunWeatherBean();
                    // The old server_time is scaled from seconds to milliseconds only for a newly
                    // created bean or minutely object. Existing ones keep their own server time.
                    caiYunWeatherBean.setServer_time(opMinutely.getServer_time() * 1000L);
                    weatherInfo.setCaiYunBean(caiYunWeatherBean);
                }

                CaiYunWeatherBean.ResultBean r = caiYunWeatherBean.getResult();
                if (r == null) {
                    r = new CaiYunWeatherBean.ResultBean();
                    caiYunWeatherBean.setResult(r);
                }

                CaiYunWeatherBean.ResultBean.MinutelyBean svrBean = r.getMinutely();
                if (svrBean == null) {
                    svrBean = new CaiYunWeatherBean.ResultBean.MinutelyBean();
                    svrBean.setServer_time(opMinutely.getServer_time() * 1000L);
                }

                svrBean.setPrecipitation(opMinutely.getPrecipitation());
                svrBean.setPrecipitation_2h(opMinutely.getPrecipitation_2h());
                svrBean.setProbability(opMinutely.getProbability());
                svrBean.setDescription(opMinutely.getDescription());
                svrBean.setDatasource(opMinutely.getDatasource());
                svrBean.setCid(opMinutely.getCid());
                svrBean.setStatus(opMinutely.getStatus());

                // Setting the minutely object back is needed when svrBean was just created, since
                // until now it was not attached to the result.
                r.setMinutely(svrBean);
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常 替换分钟级降雨  " + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * Does nothing when either argument is null or the WeatherInfo has no NowInfo. It does not
     * create a NowInfo, unlike copyOldAqi with AqiInfo.
     */
    public static void copyOldNow(WeatherInfo weatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        if (weatherInfo == null || oldHeWeatherInfo == null) {
            return;
        }
        try {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            OldHeNowInfo now = oldHeWeatherInfo.getNow();

            if (nowInfo != null && now != null) {
                OldHeCondInfo condInfo = now.getCond();
                if (condInfo != null) {
                    nowInfo.setCode(condInfo.getCode());
                    // The text comes from WeatherUtils.getLocalizedString for the old code, not
                    // from the old object's own text.
                    nowInfo.setTxt(WeatherUtils.getLocalizedString(MyApplication.getAppContext2(), condInfo.getCode()));
                }

                // Old values overwrite the current ones as they are, even when empty. The tmp and
                // fl fallback done in parseNow is not reapplied here.
                nowInfo.setTmp(now.getTmp());
                nowInfo.setFl(now.getFl());
                nowInfo.setPcpn(now.getPcpn());
                nowInfo.setHum(now.getHum());
                nowInfo.setPres(now.getPres());
                nowInfo.setVis(now.getVis());
                OldHeWindInfo wind = now.getWind();
                if (wind != null) {
                    nowInfo.setDir(wind.getDir());
                    nowInfo.setSpd(wind.getSpd());
                    nowInfo.setDeg(wind.getDeg());
                    nowInfo.setSc(wind.getSc());
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常  替换当前天气信息  " + CrashHandler.getStackTraceText(e));
            }
        }

    }

}
