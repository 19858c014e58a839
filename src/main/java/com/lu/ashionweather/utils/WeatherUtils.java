/*
 * Static weather helpers that build on AppHelper: they grade AQI numbers, classify weather
 * condition codes, check and drop cached weather JSON in shared preferences, and compose spoken
 * weather broadcasts. getWeatherVoice picks the broadcast by language. For Chinese or Taiwan users
 * it uses ForecastHelper's text when that is enabled and getWeatherVoiceCN otherwise, and for all
 * other users it uses getWeatherVoiceEN. The Chinese text joins a greeting, the city, the current
 * conditions, one daily forecast (today or tomorrow), a temperature comparison, wind and a
 * traffic-restriction clause. getCityName and getCurrentCityWeather both read the shared
 * AppConstant.StaticVariable.currentCityIndex. The last block gives other names to AppHelper
 * members and forwards each call unchanged.
 */
package com.lu.ashionweather.utils;

import app.main.weather.ui.AppHelper;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lu.ashionweather.bean.UserInfo;
import java.util.Map;
import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.LifeSuggestionsBean;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeBasicInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeUpdateInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.SuggestionAds;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.weather.WeatherManager;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.broadcast.ui.ForecastHelper;

/**
 * Extending AppHelper is what lets the unqualified calls below, such as getCityList, isNumeric,
 * getAppName() and getCachedLabel(Context, String), resolve to inherited static members.
 */
public class WeatherUtils extends AppHelper {
    /**
     * Each band's upper bound is inclusive: 0 to 50 gives weather_aqi_1, 51 to 100 gives
     * weather_aqi_2, and so on, and anything above 300 gives weather_aqi_6. For example, 120 fails
     * the first two tests and returns weather_aqi_3. A negative value falls into the first band.
     */
    public static String getAqiQlty(Context context, int q) {
        if (q <= 50) {
            return context.getString(R.string.weather_aqi_1);
        } else if (q <= 100) {
            return context.getString(R.string.weather_aqi_2);
        } else if (q <= 150) {
            return context.getString(R.string.weather_aqi_3);
        } else if (q <= 200) {
            return context.getString(R.string.weather_aqi_4);
        } else if (q <= 300) {
            return context.getString(R.string.weather_aqi_5);
        } else {
            return context.getString(R.string.weather_aqi_6);
        }
    }

    /**
     * The input comes back unchanged only when the first object in the top-level array has
     * "status" equal to "ok". The array is found under the key that getArraykey returns. Empty
     * input, malformed JSON, a missing key, an empty array, a missing status or any other status
     * all give null, and parse errors are printed rather than thrown.
     */
    public static String checkWeatherInfoJsonOfHeWeather(String heWeatherStr) {
        if (TextUtils.isEmpty(heWeatherStr)) {
            return null;
        }
        boolean status;
        try {
            JSONObject jsonObject = new JSONObject(heWeatherStr);
            // getArraykey returns the text after the first double quote, so this only works when
            // the array's key is the first quoted token in the string, as in
            // {"data":[{"status":"ok"}]}, which yields "data".
            JSONArray array = jsonObject.getJSONArray(getArraykey(heWeatherStr));
            jsonObject = array.getJSONObject(0);
            status = "ok".equals(jsonObject.getString("status"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (status) {
            return heWeatherStr;
        } else {
            return null;
        }
    }

    /**
     * Removes the given key and a companion key from the private "pref" preferences, and commits
     * after each removal. Any exception is printed and swallowed, so a caller cannot tell whether
     * removal happened.
     */
    public static void removeLocalJson(Context c, String key) {
        try {
            // The companion key is the caller's key with a fixed suffix appended. Even for a null
            // or empty key it is never empty, because string concatenation turns null into "null".
            String cyKey = key + "CAIYUN_API_V2";
            SharedPreferences pre = c.getSharedPreferences("pref",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            // An empty or null key skips only its own removal. The suffixed key below is still
            // removed, because its emptiness check always passes.
            if (!TextUtils.isEmpty(key)) {
                editor.remove(key);
                editor.commit();
            }
            if (!TextUtils.isEmpty(cyKey)) {
                editor.remove(cyKey);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the fields in a fixed order (aqi, then pm25, then pm10) and returns the first one that
     * parses as a whole number. For example, aqi "N/A" with pm25 "35" returns 35. If all three
     * fail, including decimal text such as "12.5", or aqiInfo is null, the result stays 0.
     */
    public static int getAqiInt(AqiInfo aqiInfo) {
        int pm25 = 0;
        String aqi;
        String qpm25;
        String pm10;
        try {
            aqi = aqiInfo.getAqi();
            qpm25 = aqiInfo.getPm25();
            pm10 = aqiInfo.getPm10();
            try {
                pm25 = Integer.parseInt(aqi);
                return pm25;
            } catch (Exception e) {
            }
            try {
                pm25 = Integer.parseInt(qpm25);
                return pm25;
            } catch (Exception e) {
            }
            pm25 = Integer.parseInt(pm10);
        } catch (Exception e) {
        }
        return pm25;
    }

    public static WeatherInfo getWeatherInfo(Context context, CityInfo cityInfo, boolean isCache) {
        return WeatherManager.getWeatherInfo(context, cityInfo, isCache);
    }

    /**
     * Captures everything after the first double quote up to the next quote, for example "now"
     * from {"now":{...}}. It returns "" when the string has no double quote, and a null string
     * throws.
     */
    public static String getArraykey(String str) {
        Pattern pattern = Pattern.compile("\"([^\"]*)");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Any exception from the broadcast builders lands in the empty catch, such as a non-integer
     * current temperature or a missing forecast entry. The caller then gets the localized
     * please_click_later text instead of a partial broadcast.
     */
    public static String getWeatherVoice(WeatherInfo weatherInfo, boolean isCurrent) {
        try {
            if (LanguageUtils.isChinaContainsTWUser()) {
                if (ForecastHelper.isEnabled()) {
                    return ForecastHelper.buildForecastBroadcast(weatherInfo, null, getCityName(weatherInfo, isCurrent));
                } else {
                    return getWeatherVoiceCN(weatherInfo, isCurrent);
                }
            } else {
                return getWeatherVoiceEN(weatherInfo, isCurrent);
            }
        } catch (Exception e) {

        }
        return MyApplication.getContextObject().getString(R.string.please_click_later);
    }

    /**
     * The greeting comes from the device clock, not the forecast times. When getEngWord returns ""
     * because there are too few daily entries, the result is just the greeting followed by a
     * comma.
     */
    private static String getWeatherVoiceEN(WeatherInfo weatherInfo, boolean isCurrent) {
        return getGreetStr(MyApplication.getContextObject()) + ","
                + getEngWord(weatherInfo, isCurrent);
    }

    private static String getWeatherVoiceCN(WeatherInfo weatherInfo, boolean isCurrent) {
        // Preconditions: the daily list must contain mainIndex, and the hourly list needs at least
        // two entries because getGreetStr reads the time through getWeatherInfoNowDateHHmm. A
        // failure here throws to getWeatherVoice.
        int mainIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
        DailyForecastInfo dforecastToday = weatherInfo.getDailyForecastInfoList().get(mainIndex);
        StringBuffer vsb = new StringBuffer();
        String greetStr = getGreetStr(weatherInfo, mainIndex);
        if (!TextUtils.isEmpty(greetStr)) {
            vsb.append(greetStr);
        }
        vsb.append("爱尚天气为您播报,");
        vsb.append(getCityName(weatherInfo, isCurrent));
        vsb.append(",当前天气,");
        vsb.append(Utils.getWeatherWord(MyApplication.getContextObject(), weatherInfo.getNowInfo().getCode()));
        vsb.append(",");
        // The current temperature goes through Integer.parseInt, so text such as "21.5" throws.
        // Daily min and max go through Double.parseDouble and are then truncated, so "-3.7" is
        // spoken as -3.
        vsb.append(getCurrentTem(Integer.parseInt(weatherInfo.getNowInfo().getTmp())));
        // Today's forecast is spoken unless the greeting is the evening one and a later daily
        // entry exists. For example, with three daily entries and mainIndex 2, an evening call
        // still takes this branch because 2 >= 3 - 1, which keeps mainIndex + 1 below in range.
        if (!greetStr.contains("晚上") || mainIndex >= weatherInfo.getDailyForecastInfoList().size() - 1) {
            vsb.append("今天天气,");
            vsb.append(getWeatherChangeStr(Utils.getWeatherWord(MyApplication.getContextObject(), dforecastToday.getCode_d()),
                    Utils.getWeatherWord(MyApplication.getContextObject(), dforecastToday.getCode_n())));
            vsb.append(",");
            vsb.append(getCurrentTem((int) Double.parseDouble(dforecastToday.getMin())));
            vsb.append("到");
            vsb.append(getCurrentTem((int) Double.parseDouble(dforecastToday.getMax())));
            // The comparison with yesterday is added only when an earlier daily entry exists, so
            // with mainIndex 0 it is left out instead of reading index -1.
            if (mainIndex > 0) {
                DailyForecastInfo dforecastYes = weatherInfo.getDailyForecastInfoList().get(mainIndex - 1);
                vsb.append(",");
                vsb.append(getYesdayMaxTempCompare(dforecastToday, dforecastYes));
            }
            vsb.append(",");
            vsb.append(Utils.getWindDir(dforecastToday.getDir()));
            vsb.append(",");
            String sc = dforecastToday.getSc();
            // The wind direction is always spoken, but the scale and its trailing comma are added
            // only when Utils.isDataUnusual rejects nothing. getWindSC can still return "", which
            // leaves two commas in a row.
            if (!Utils.isDataUnusual(sc)) {
                vsb.append(getWindSC(dforecastToday.getDir(), sc));
                vsb.append(",");
            }
            vsb.append(getTraNum(weatherInfo, true));
        } else {
            // Reached only when mainIndex is below the last index, so mainIndex + 1 is always a
            // valid entry here.
            DailyForecastInfo dforecastTom = weatherInfo.getDailyForecastInfoList().get(mainIndex + 1);
            vsb.append("明天天气");
            vsb.append(getWeatherChangeStr(Utils.getWeatherWord(MyApplication.getContextObject(), dforecastTom.getCode_d()),
                    Utils.getWeatherWord(MyApplication.getContextObject(), dforecastTom.getCode_n())));
            vsb.append(",");
            vsb.append(getCurrentTem((int) Double.parseDouble(dforecastTom.getMin())));
            vsb.append("到");
            vsb.append(getCurrentTem((int) Double.parseDouble(dforecastTom.getMax())));
            vsb.append(",");
            vsb.append(getTomdayMaxTempCompare(dforecastToday, dforecastTom));
            vsb.append(",");
            vsb.append(Utils.getWindDir(dforecastTom.getDir()));
            vsb.append(",");
            String sc = dforecastTom.getSc();
            if (!Utils.isDataUnusual(sc)) {
                vsb.append(getWindSC(dforecastTom.getDir(), sc));
                vsb.append(",");
            }
            vsb.append(getTraNum(weatherInfo, false));
        }
        return vsb.toString();
    }

    /**
     * Only today's max minus yesterday's max counts, and a gap of 2 degrees or less is reported as
     * about the same. For example, 30 against 28 gives "跟昨天差不多", and 30 against 26 gives
     * "比昨天高,4度".
     */
    public static String getYesdayMaxTempCompare(DailyForecastInfo dforecastToday, DailyForecastInfo dforecastYesterday) {
        int divValue = dforecastToday.getMax_int() - dforecastYesterday.getMax_int();
        int d = Math.abs(divValue);
        if (d <= 2) {
            return "跟昨天差不多";
        }

        if (divValue > 0) {
            return "比昨天高," + divValue + "度";
        } else {
            return "比昨天低," + d + "度";
        }
    }

    /**
     * Mirrors the comparison with yesterday, but subtracts today's max from tomorrow's. For
     * example, tomorrow 22 against today 27 gives -5 and the text "比今天低,5度".
     */
    public static String getTomdayMaxTempCompare(DailyForecastInfo dforecastToday, DailyForecastInfo dforecastTom) {
        int todayintValue = dforecastToday.getMax_int();
        int divValue = dforecastTom.getMax_int() - todayintValue;
        int d = Math.abs(divValue);
        if (d <= 2) {
            return "跟今天差不多";
        }

        if (divValue > 0) {
            return "比今天高," + divValue + "度";
        } else {
            return "比今天低," + d + "度";
        }
    }

    /**
     * 日出前或12:00前 您好，12:00至日落 下午好，日落后 晚上好。
     *
     * @param weatherInfo
     * @param index
     * @return
     */
    public static String getGreetStr(WeatherInfo weatherInfo, int index) {
        DailyForecastInfo dforecastToday = weatherInfo.getDailyForecastInfoList().get(index);
        String sun_up = dforecastToday.getSr(); //"07:02";
        String sun_down = dforecastToday.getSs(); //"17:10";
        // The current time comes from the hourly forecast window, not directly from the device
        // clock, and the sunrise and sunset come from the same daily entry.
        String currentTime = getWeatherInfoNowDateHHmm(weatherInfo);
        // The times are compared as "HH:mm" strings, which orders them correctly only when both
        // are zero-padded to five characters. For example, with sunrise "07:02", sunset "17:10"
        // and now "18:30", the first test passes, 18:30 is not before 12:00 and it is after
        // sunset, so the result is the evening greeting.
        if (currentTime.compareTo(sun_up) >= 0) {
            if (currentTime.compareTo("12:00") < 0) {
                return "您好,";
            } else if (currentTime.compareTo(sun_down) <= 0) {
                return "下午好,";
            } else {
                return "晚上好,";
            }
        } else {
            return "您好,";
        }
    }

    /**
     * Uses the device time only when it lies between the first two hourly entries, and otherwise
     * uses the first entry's time. For example, with entries at 14:00 and 15:00, a device time of
     * 14:20 gives "14:20" and 16:05 gives "14:00". The list needs at least two entries.
     */
    public static String getWeatherInfoNowDateHHmm(WeatherInfo weatherInfo) {
        HourlyForecastInfo ho1 = weatherInfo.getHourlyForecastInfoList().get(0);
        HourlyForecastInfo ho2 = weatherInfo.getHourlyForecastInfoList().get(1);
        Date d1 = DateUtils.parseDateYYYYMMDDHHmm(ho1.getDate());
        Date d2 = DateUtils.parseDateYYYYMMDDHHmm(ho2.getDate());
        Date now = new Date();
        if (now.getTime() < d1.getTime() || now.getTime() > d2.getTime()) {
            now = d1;
        }
        String date = DateUtils.formatDateyyyyMMddHHmm(now);
        // Keeps the part after the first space of the formatted date, which is the hour and
        // minute.
        return date.split(" ")[1];
    }

    /**
     * Integer.valueOf throws on empty or decimal text. A negative value is spoken as 零下 plus its
     * magnitude, so "-5" becomes "零下5摄氏度，", ending in a full-width comma.
     */
    private static String getCurrentTemKeyword(String tmp) {
        int temp = Integer.valueOf(tmp);
        if (temp < 0) {
            return "零下" + Math.abs(temp) + "摄氏度，";
        } else {
            return Math.abs(temp) + "摄氏度，";
        }
    }

    /**
     * When isCurrent is false, the name comes from the city list at the global currentCityIndex,
     * not from the passed weatherInfo, so the two can refer to different cities.
     */
    public static String getCityName(WeatherInfo weatherInfo, boolean isCurrent) {
        return isCurrent ? weatherInfo.getBasicInfo().getCity() : Utils.getCityNameByIndex(BaseApplication.getContext(), AppConstant.StaticVariable.currentCityIndex);
    }

    /**
     * 单句天气变化
     *
     * @param w1
     * @param w2
     * @return
     */
    public static String getWeatherChangeStr(String w1, String w2) {
        // Two different texts are joined with the localized R.string.turn word. Equal texts,
        // including two nulls, return w1 alone.
        if (!TextUtils.equals(w1, w2)) {
            return w1 + MyApplication.getContextObject().getResources().getString(R.string.turn) +
                    w2;
        }
        return w1;
    }

    /**
     * 微风 和 风25mph
     *
     * @param dir
     * @param sc
     * @return
     */
    public static String getWindSC(String dir, String sc) {
        // A scale that equals the localized direction text is dropped entirely. "微风" is kept
        // without a unit, and any other scale gets R.string.wind_unit appended before the dash
        // check.
        if (TextUtils.equals(Utils.getWindDir(dir), sc)) {
            sc = "";
        } else if (!sc.equals("微风")) {
            sc = sc + MyApplication.getContextObject().getString(R.string.wind_unit);
        }
        // The dash becomes 到 after the unit has been added. For example, "3-4" becomes "3-4" plus
        // the unit and then "3到4" plus the unit. A bare "-" of length 1 is left alone.
        if (sc.contains("-") && sc.length() > 2) {
            sc = sc.replace("-", "到");
        }
        return sc;
    }

    public static String getWeatherWindChangeStr(String w1, String w2) {
        // Both sides map "无持续风向" to "微风" before comparing, so those two phrases never produce a
        // "X转X" pair of equal words.
        if (TextUtils.equals(w1, "无持续风向")) {
            w1 = "微风";
        }
        if (TextUtils.equals(w2, "无持续风向")) {
            w2 = "微风";
        }
        if (!TextUtils.equals(w1, w2)) {
            return w1 + "转" + w2;
        }
        return w1;
    }

    /**
     * Returns the larger of two integer strings. A tie returns the second one, and the larger
     * signed value wins, so "-7" and "2" give "2". Non-integer text throws NumberFormatException.
     */
    public static String getMaxWind(String w1, String w2) {
        int windScale1 = Integer.valueOf(w1);
        int windScale2 = Integer.valueOf(w2);
        if (windScale1 > windScale2) {
            return Math.abs(windScale1) + "";
        } else {
            return Math.abs(windScale2) + "";
        }
    }

    /**
     * The two arguments may arrive in either order, because the larger value is spoken whichever
     * slot it is in. For example, "-2" and "-8" give "零下2度，". The comma is full-width, unlike the
     * one in getCurrentTem.
     */
    public static String getMaxTem(String maxTemp, String minTemp) {
        int max = Integer.valueOf(maxTemp);
        int min = Integer.valueOf(minTemp);
        if (max > min) {
            if (max < 0) {
                return "零下" + Math.abs(max) + "度，";
            } else {
                return Math.abs(max) + "度，";
            }
        } else {
            if (min < 0) {
                return "零下" + Math.abs(min) + "度，";
            } else {
                return Math.abs(min) + "度，";
            }
        }
    }

    /**
     * Ends with a half-width comma, which getWeatherVoiceCN relies on when it writes "到" directly
     * after the min value. For example, -3 gives "零下3度,".
     */
    public static String getCurrentTem(int tmp) {
        if (tmp < 0) {
            return "零下" + Math.abs(tmp) + "度,";
        } else {
            return Math.abs(tmp) + "度,";
        }
    }


    /**
     * Same as getMaxTem but speaks the smaller value. For example, "5" and "-1" give "零下1度，".
     * Equal values take the else branch and speak max, which is the same number.
     */
    public static String getMinTem(String maxTemp, String minTemp) {
        int max = Integer.valueOf(maxTemp);
        int min = Integer.valueOf(minTemp);
        if (max > min) {
            if (min < 0) {
                return "零下" + Math.abs(min) + "度，";
            } else {
                return Math.abs(min) + "度，";
            }
        } else {
            if (max < 0) {
                return "零下" + Math.abs(max) + "度，";
            } else {
                return Math.abs(max) + "度，";
            }
        }
    }

    /**
     * Uses the device clock's 0 to 23 hour, and the first matching range wins. Hours 0 to 8 give
     * the early-morning text, 9 to 11 morning, 12 to 18 afternoon, and 19 to 23 evening, because
     * hours 8, 12 and 18 are caught by the earlier test. A null context returns "".
     */
    public static String getGreetStr(Context c) {
        if (c == null) {
            return "";
        }
        String wish = c.getString(R.string.weather_hello);
        int intTQ = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (intTQ >= 0 && intTQ <= 8) {
            wish = c.getString(R.string.weather_early_goodmorning);
        } else if (intTQ >= 8 && intTQ < 12) {
            wish = c.getString(R.string.weather_goodmorning);
        } else if (intTQ >= 12 && intTQ <= 18) {
            wish = c.getString(R.string.weather_goodafternoon);
        } else if (intTQ >= 18 && intTQ <= 24) {
            wish = c.getString(R.string.weather_goodevening);
        }
        return wish;
    }

    /**
     * 上海 ，限行尾号1和6
     */
    public static String getTraNum(WeatherInfo weatherInfo, boolean isToday) {
        // A null weatherInfo, suggestion or TrafficInfo, or a missing tomorrow object when isToday
        // is false, all give "".
        String traNum = "";
        if (weatherInfo == null) {
            return "";
        }
        SuggestionInfo sinfo = weatherInfo.getSuggestionInfo();
        if (sinfo == null) {
            return traNum;
        }
        StringBuffer sb = new StringBuffer();
        TrafficInfo trafficInfo = sinfo.getTrafficInfo();
        if (trafficInfo != null) {
            if (isToday) {
                // An empty message is written back into the shared TrafficInfo as "不限行", so later
                // readers of the same object see that value. A restricted day reads, for example,
                // "今天限行的尾号是1和6," followed by the clause taken from getDesc().
                if (TextUtils.isEmpty(trafficInfo.getMsg())) {
                    trafficInfo.setMsg("不限行");
                }
                if (TextUtils.equals(trafficInfo.getMsg(), "不限行")){
                    sb.append("今天");
                    sb.append(trafficInfo.getMsg());
                }else {
                    sb.append("今天限行的尾号是");
                    sb.append(getTraffic(trafficInfo.getMsg()));
                    sb.append(",");
                    sb.append(getCityTrafficTailNum(trafficInfo.getDesc()));
                }
            } else if (trafficInfo.getTomorrow() != null) {
                // The tomorrow branch is skipped when there is no tomorrow object. The tail-number
                // detail in both branches comes from the same getDesc() text.
                if (TextUtils.isEmpty(trafficInfo.getTomorrow().getMsg())) {
                    trafficInfo.getTomorrow().setMsg("不限行");
                }
                if (TextUtils.equals(trafficInfo.getTomorrow().getMsg(), "不限行")){
                    sb.append("明天");
                    sb.append(trafficInfo.getTomorrow().getMsg());
                }else {
                    sb.append("明天限行的尾号是");
                    sb.append(getTraffic(trafficInfo.getTomorrow().getMsg()));
                    sb.append(",");
                    sb.append(getCityTrafficTailNum(trafficInfo.getDesc()));
                }
            }

        }
        return sb.toString();
    }

    /**
     * Only exactly two comma-separated parts are joined with 和, so "1,6" becomes "1和6", while
     * "1,6,8" and a lone "," come back unchanged.
     */
    private static String getTraffic(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.contains(",")) {
                    String[] split = str.split(",");
                    if (split.length == 2) {
                        str = split[0] + "和" + split[1];
                    }
                }

            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns the text from the last "车牌尾号" through the end of the last "为准", where end + 2 covers
     * the two characters of that marker. For example, "按车牌尾号为准" yields "车牌尾号为准". If the last 为准
     * comes before the last 车牌尾号, the result is "".
     */
    private static String getCityTrafficTailNum(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("车牌尾号") && str.contains("为准")) {
            int start = str.lastIndexOf("车牌尾号");
            int end = str.lastIndexOf("为准");
            if (end > start) {
                return str.substring(start, end + 2);
            }
        }
        return "";
    }

    /**
     * Builds the English text only when there are more than two daily entries, and returns ""
     * otherwise or when weatherInfo is null. Tomorrow is read at todayIndex + 1 without a bounds
     * check, so a failure throws to getWeatherVoice. The city stays "" when the basic info is
     * null.
     */
    public static String getEngWord(WeatherInfo weatherInfo, boolean isCurrent) {
        Context context = MyApplication.getContextObject();
        String engVoice = "";
        if (weatherInfo != null) {
            String cityName = "";
            if (weatherInfo.getBasicInfo() != null) {
                cityName = getCityName(weatherInfo, isCurrent);
            }
            BaseArrayList<DailyForecastInfo> dList = weatherInfo.getDailyForecastInfoList();
            if (dList != null && dList.size() > 2) {
                int todayIndex = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
                DailyForecastInfo dInfo = dList.get(todayIndex);
                DailyForecastInfo dInfoTom = dList.get(todayIndex + 1);
                String currentWeather = "The current weather is " + Utils.getWeatherWord(MyApplication.getContextObject(), weatherInfo.getNowInfo().getCode()) + "，"
                        + Utils.getTmpFoEn(weatherInfo.getNowInfo().getTmp());
                String todayTt = "The highest temperature is, " + Utils.getTmpFoEn(dInfo.getMax()) + ", The lowest temperature is, " + Utils.getTmpFoEn(dInfo.getMin());
                String todayWeather = Utils.getWeatherWord(MyApplication.getContextObject(), dInfo.getCode_d());
                String tomTt = "The highest temperature is, " + Utils.getTmpFoEn(dInfoTom.getMax()) + ", The lowest temperature is, " + Utils.getTmpFoEn(dInfoTom.getMin());
                String tomWeather = Utils.getWeatherWord(MyApplication.getContextObject(), dInfoTom.getCode_d());
                engVoice = "A shion weather broadcast for you, " + cityName + ", " + currentWeather + "," + context.getString(R.string.today) + ", " + todayWeather + ", " + todayTt + ", " + context.getString(R.string.tomorrow) + ", " + tomWeather + ", " + tomTt + ".";
            }
        }
        return engVoice;
    }

    /**
     * Leaves the weather object untouched when the service returns nothing or an empty list.
     * Otherwise it creates a suggestion holder if none exists and replaces any previous ads with
     * the new list.
     */
    public static void addLifeSuggestion(OldHeWeatherInfo heV5WeatherInfo) {
        LifeSuggestionsBean lifeSuggestionsBean = FingerFlyApiServiceHelper.get().getLifeSuggestions();
        if (lifeSuggestionsBean != null && lifeSuggestionsBean.getList() != null
                && lifeSuggestionsBean.getList().size() > 0) {
            if (heV5WeatherInfo.getSuggestion() == null) {
                heV5WeatherInfo.setSuggestion(new OldSuggestionInfo());
            }
            heV5WeatherInfo.getSuggestion().setAds(new SuggestionAds(lifeSuggestionsBean.getList()));
        }
    }

    /**
     * For a POI search result the id is the database id from poiSearchGetDatabaseId rather than
     * getId. Province and city names are Chinese for China or Taiwan users and English for
     * everyone else.
     */
    public static OldHeBasicInfo getOldHeBasicInfo(CityInfo cityInfo, Date updateDate) {
        OldHeBasicInfo basic = new OldHeBasicInfo();
        basic.setId(cityInfo.isPoiSearch() ? cityInfo.poiSearchGetDatabaseId() : cityInfo.getId());
        basic.setLat(String.valueOf(cityInfo.getLat()));
        basic.setLon(String.valueOf(cityInfo.getLon()));
        if (Utils.isChinaContainsTWUser()) {
            basic.setProv(cityInfo.getProvince());
            basic.setCity(cityInfo.getNameChinese());
        } else {
            basic.setProv(cityInfo.getProvince_en());
            basic.setCity(cityInfo.getNameEnglish());
        }

        // 国家编码为 0 或 1 时记为中国，其余记为外国
        if ("0".equals(cityInfo.getCountry()) || "1".equals(cityInfo.getCountry())) {
            basic.setCnty("中国");
        } else {
            basic.setCnty("外国");
        }

        OldHeUpdateInfo oldHeUpdateInfo = new OldHeUpdateInfo();
        // The update time is stored as the local time of updateDate, formatted to minutes.
        oldHeUpdateInfo.setLoc(app.util.DateUtils.formatDateMinutes(updateDate));
        basic.setUpdate(oldHeUpdateInfo);
        return basic;
    }

    /**
     * 返回一组代表性的天气代码
     *
     * @return
     */
    public static ArrayList<String> getAllWeatherConditionCode() {
        // A new list of 16 codes is built on each call in a fixed order, so changes a caller makes
        // to it do not carry over to later calls.
        ArrayList<String> weathers = new ArrayList<>();
        weathers.add("100");
        weathers.add("104");
        weathers.add("101");
        weathers.add("302");
        weathers.add("305");
        weathers.add("306");
        weathers.add("307");
        weathers.add("310");
        weathers.add("400");
        weathers.add("401");
        weathers.add("402");
        weathers.add("404");
        weathers.add("501");
        weathers.add("502");
        weathers.add("504");
        weathers.add("507");
        return weathers;
    }

    public static boolean isWeatherInfoPastOneHour(WeatherInfo weatherInfo) {
        // A null weatherInfo counts as stale. The age in milliseconds is checked against the
        // R.integer.auto_update_interval resource, so the threshold is whatever that resource
        // holds, and an age equal to it already counts as stale.
        return weatherInfo == null || (System.currentTimeMillis() - weatherInfo.getRequestTime()
                >= MyApplication.getContextObject().getResources().getInteger(R.integer.auto_update_interval));
    }

    /**
     * 是否为雨雪天气代码（见 getRainOrSnowCode）
     *
     * @return 如果是则返回true，否则返回false<br/>
     */
    public static boolean isRainOrSnow(String weaCode) {
        if (TextUtils.isEmpty(weaCode)) {
            return false;
        }

        // The 32-code list is rebuilt on every call and searched linearly. Its contents are
        // exactly the union of getRainCode (20 codes) and getSnowCode (12 codes).
        if (getRainOrSnowCode().contains(weaCode)) {
            return true;
        }
        return false;
    }

    public static List<String> getRainOrSnowCode() {
        ArrayList<String> weaCodes = new ArrayList<>();
        weaCodes.add("300");
        weaCodes.add("301");
        weaCodes.add("302");
        weaCodes.add("303");
        weaCodes.add("304");
        weaCodes.add("305");
        weaCodes.add("306");
        weaCodes.add("307");
        weaCodes.add("308");
        weaCodes.add("309");
        weaCodes.add("310");
        weaCodes.add("311");
        weaCodes.add("312");
        weaCodes.add("313");
        weaCodes.add("314");
        weaCodes.add("315");
        weaCodes.add("316");
        weaCodes.add("317");
        weaCodes.add("318");
        weaCodes.add("399");
        weaCodes.add("400");
        weaCodes.add("401");
        weaCodes.add("402");
        weaCodes.add("403");
        weaCodes.add("404");
        weaCodes.add("405");
        weaCodes.add("406");
        weaCodes.add("407");
        weaCodes.add("408");
        weaCodes.add("409");
        weaCodes.add("410");
        weaCodes.add("499");
        return weaCodes;
    }

    public static List<String> getRainCode() {
        ArrayList<String> weaCodes = new ArrayList<>();
        weaCodes.add("300");
        weaCodes.add("301");
        weaCodes.add("302");
        weaCodes.add("303");
        weaCodes.add("304");
        weaCodes.add("305");
        weaCodes.add("306");
        weaCodes.add("307");
        weaCodes.add("308");
        weaCodes.add("309");
        weaCodes.add("310");
        weaCodes.add("311");
        weaCodes.add("312");
        weaCodes.add("313");
        weaCodes.add("314");
        weaCodes.add("315");
        weaCodes.add("316");
        weaCodes.add("317");
        weaCodes.add("318");
        weaCodes.add("399");
        return weaCodes;
    }

    public static List<String> getSnowCode() {
        ArrayList<String> weaCodes = new ArrayList<>();
        weaCodes.add("400");
        weaCodes.add("401");
        weaCodes.add("402");
        weaCodes.add("403");
        weaCodes.add("404");
        weaCodes.add("405");
        weaCodes.add("406");
        weaCodes.add("407");
        weaCodes.add("408");
        weaCodes.add("409");
        weaCodes.add("410");
        weaCodes.add("499");
        return weaCodes;
    }

    /**
     * 检测code是否下雨
     */
    public static boolean isRainDay(String code) {
        // Accepts a fixed 11-code subset. isRain accepts all 20 codes of getRainCode, so codes
        // such as 300, 305 or 399 are rain for isRain but not here. A null code returns false.
        if ("306".equals(code)) {
            return true;
        }
        if ("307".equals(code)) {
            return true;
        }
        if ("316".equals(code)) {
            return true;
        }
        if ("310".equals(code)) {
            return true;
        }
        if ("311".equals(code)) {
            return true;
        }
        if ("312".equals(code)) {
            return true;
        }
        if ("317".equals(code)) {
            return true;
        }
        if ("318".equals(code)) {
            return true;
        }
        if ("301".equals(code)) {
            return true;
        }
        if ("302".equals(code)) {
            return true;
        }
        return "303".equals(code);
    }


    /**
     * 检测code是否下雨
     */
    public static boolean isRain(String code) {
        // Together the three sub-checks and the eight literals cover 300 to 318 plus 399, the same
        // 20 codes as getRainCode. For example, "315" is caught by isModerRain.
        if (isHeavyRain(code)) {
            return true;
        }
        if (isModerRain(code)) {
            return true;
        }
        if (isLightRain(code)) {
            return true;
        }
        if ("300".equals(code)) {
            return true;
        }
        if ("301".equals(code)) {
            return true;
        }
        if ("302".equals(code)) {
            return true;
        }
        if ("303".equals(code)) {
            return true;
        }
        if ("304".equals(code)) {
            return true;
        }
        if ("308".equals(code)) {
            return true;
        }
        if ("309".equals(code)) {
            return true;
        }
        return "313".equals(code);
    }

    /**
     * 检测code是否为雾或霾天
     */
    public static boolean isFoggyDay(String code) {
        // Combines the fog codes of isFogDay except "500" with all four codes of isSmogDay, so
        // "500" is fog for isFogDay but not here.
        if ("501".equals(code)) {
            return true;
        }
        if ("509".equals(code)) {
            return true;
        }
        if ("510".equals(code)) {
            return true;
        }
        if ("514".equals(code)) {
            return true;
        }
        if ("515".equals(code)) {
            return true;
        }
        // 霾
        if ("502".equals(code)) {
            return true;
        }
        if ("511".equals(code)) {
            return true;
        }
        if ("512".equals(code)) {
            return true;
        }
        return "513".equals(code);
    }

    /**
     * 检测code是否为晴或多云
     */
    public static boolean isSunnyDayOrCloudy(String code) {
        // Equivalent to isSunnyDay(code) || isCloudyDay(code).
        if ("100".equals(code)) {
            return true;
        }
        if ("101".equals(code)) {
            return true;
        }
        if ("102".equals(code)) {
            return true;
        }
        return "103".equals(code);
    }

    /**
     * 检测code是否下大雨
     */
    public static boolean isHeavyRain(String code) {
        if ("307".equals(code)) {
            return true;
        }
        if ("316".equals(code)) {
            return true;
        }
        if ("310".equals(code)) {
            return true;
        }
        if ("311".equals(code)) {
            return true;
        }
        if ("312".equals(code)) {
            return true;
        }
        if ("317".equals(code)) {
            return true;
        }
        return "318".equals(code);
    }

    /**
     * 检测code是否雷阵雨
     */
    public static boolean isThunderShower(String code) {
        if ("302".equals(code)) {
            return true;
        }
        if ("303".equals(code)) {
            return true;
        }
        return "304".equals(code);
    }

    /**
     * 检测code是否雨夹雪
     */
    public static boolean isRainSnow(String code) {
        if ("404".equals(code)) {
            return true;
        }
        if ("405".equals(code)) {
            return true;
        }
        if ("406".equals(code)) {
            return true;
        }
        return "407".equals(code);
    }

    /**
     * 检测code是否中雪
     */
    public static boolean isModerSnow(String code) {
        if ("401".equals(code)) {
            return true;
        }
        return "409".equals(code);
    }

    /**
     * 检测code是否大雪
     */
    public static boolean isHeavySnow(String code) {
        if ("402".equals(code)) {
            return true;
        }
        if ("403".equals(code)) {
            return true;
        }
        return "410".equals(code);
    }

    /**
     * 检测code是否下雪
     */
    public static boolean isSnow(String code) {
        // The four sub-checks together cover 400 to 410 plus 499, the same 12 codes as
        // getSnowCode. Sleet codes from isRainSnow count as snow.
        if (isHeavySnow(code)) {
            return true;
        }
        if (isModerSnow(code)) {
            return true;
        }
        if (isLightSnow(code)) {
            return true;
        }
        return isRainSnow(code);
    }

    /**
     * sandstorm 沙尘暴
     */
    public static boolean isSandStorm(String code) {
        if ("503".equals(code)) {
            return true;
        }
        if ("504".equals(code)) {
            return true;
        }
        if ("506".equals(code)) {
            return true;
        }
        if ("507".equals(code)) {
            return true;
        }
        return "508".equals(code);
    }

    /**
     * clearSky 晴天
     */
    public static boolean isSunnyDay(String code) {
        return "100".equals(code);
    }

    /**
     * cloudy 多云
     */
    public static boolean isCloudyDay(String code) {
        if ("101".equals(code)) {
            return true;
        }
        if ("102".equals(code)) {
            return true;
        }
        return "103".equals(code);
    }

    /**
     * overcast 阴天
     */
    public static boolean isOvercastDay(String code) {
        return "104".equals(code);
    }

    /**
     * 小雨
     */
    public static boolean isLightRain(String code) {
        if ("305".equals(code)) {
            return true;
        }
        if ("314".equals(code)) {
            return true;
        }
        return "399".equals(code);
    }

    /**
     * 中雨
     */
    public static boolean isModerRain(String code) {
        if ("306".equals(code)) {
            return true;
        }
        return "315".equals(code);
    }

    /**
     * 小雪，阵雪
     */
    public static boolean isLightSnow(String code) {
        if ("400".equals(code)) {
            return true;
        }
        if ("408".equals(code)) {
            return true;
        }
        return "499".equals(code);
    }

    /**
     * 雾
     */
    public static boolean isFogDay(String code) {
        if ("500".equals(code)) {
            return true;
        }
        if ("501".equals(code)) {
            return true;
        }
        if ("509".equals(code)) {
            return true;
        }
        if ("510".equals(code)) {
            return true;
        }
        if ("514".equals(code)) {
            return true;
        }
        return "515".equals(code);
    }

    /**
     * 霾
     */
    public static boolean isSmogDay(String code) {
        if ("502".equals(code)) {
            return true;
        }
        if ("511".equals(code)) {
            return true;
        }
        if ("512".equals(code)) {
            return true;
        }
        return "513".equals(code);
    }

    /**
     * 检测当前城市是否为国外城市
     */
    public static boolean isForeigncity(WeatherInfo weatherInfo) {
        try {
            // Any country text other than "中国" counts as foreign, including a null country.
            // getOldHeBasicInfo writes either "中国" or "外国". A null weatherInfo or basic info
            // returns false.
            if (weatherInfo != null && weatherInfo.getBasicInfo() != null &&
                    !"中国".equals(weatherInfo.getBasicInfo().getCnty())) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static WeatherInfo getCurrentCityWeather() {
        try {
            // Looks up the city id at the global currentCityIndex, then that city's weather. An
            // index out of range or a null list is caught and gives null, and so does a city with
            // no cached weather.
            return Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        } catch (Exception e) {

        }
        return null;
    }

    public static int getAqiDrawId(int aqiInt) {
        // Uses the same inclusive bands as getAqiQlty, so an icon and its quality text always
        // agree for the same AQI number.
        if (aqiInt <= 50) {
            return R.drawable.weather_aqi_icon_01;
        }
        if (aqiInt <= 100) {
            return R.drawable.weather_aqi_icon_02;
        }
        if (aqiInt <= 150) {
            return R.drawable.weather_aqi_icon_03;
        }
        if (aqiInt <= 200) {
            return R.drawable.weather_aqi_icon_04;
        }
        if (aqiInt <= 300) {
            return R.drawable.weather_aqi_icon_05;
        }
        return R.drawable.weather_aqi_icon_06;
    }

    // ---- the names callers use for AppHelper's members, and the AQI text of a view ----

    /** Cleared once the first page has recorded where its time came from. */
    public static boolean showNewsFlag = true;

    /**
     * These three names return the same inherited getCityList result, so a change through any one
     * of them shows up in the others.
     */
    public static BaseArrayList<String> getCityIds() { return getCityList(); }
    public static BaseArrayList<String> getCityMap() { return getCityList(); }
    public static BaseArrayList<String> getCityIdMap() { return getCityList(); }
    public static Map<String, WeatherInfo> getWeatherInfoMap() { return getWeatherMap(); }
    public static int getTodayIndex(WeatherInfo weatherInfo) { return getTodayForecastIndex(weatherInfo); }
    public static String getLocationCityName(WeatherInfo weatherInfo) { return getDisplayCityName(weatherInfo); }
    /**
     * Despite its name, this only forwards to AppHelper.removeUnnecessaryAlarm with the same
     * arguments and keeps no state here.
     */
    public static void setCurrentWeather(WeatherInfo weatherInfo, int index) { removeUnnecessaryAlarm(weatherInfo, index); }
    public static String formatWeatherInfo(WeatherInfo weatherInfo) { return getWeatherDebugInfo(weatherInfo); }
    /** The first city page was shown: the read mode follows the time of day. */
    public static void onHomePageShown() { applyReadModeByTime(); }

    /** A value that is missing: empty, or the no-data mark "-". */
    public static boolean isEmptyText(String value) { return TextUtils.isEmpty(value) || isNoDataValue(value); }
    /**
     * Both names are plain aliases of isEmptyText.
     */
    public static boolean isEmptyValue(String value) { return isEmptyText(value); }
    public static boolean isUnknown(String value) { return isEmptyText(value); }
    /** A value that carries its unit, i.e. is not a bare number. */
    public static boolean hasUnit(String value) { return !isNumeric(value); }

    /**
     * These three lookups forward code and context unchanged to AppHelper's string helpers. Only
     * getWeatherText passes the isRealTime flag on.
     */
    public static String getCondText(Context context, String code) { return getChineseString(context, code); }
    public static String getWeatherName(Context context, String code) { return getLocalizedString(context, code); }
    public static String getWeatherText(Context context, String code, boolean isRealTime) { return getResourceString(context, code, isRealTime); }

    public static String getCurrentVoiceName(Context context) { return getDefaultVoicePersonName(context); }
    public static void setCurrentVoiceName(Context context, String name) { setDefaultVoicePersonName(context, name); }
    public static void setCurrentVoiceUserName(Context context, String name) { setDefaultVoiceUserName(context, name); }

    public static boolean isNewsHidden(Context context) { return shouldHideNews(context); }
    public static boolean isNewsShown(Context context) { return shouldHideNews(context); }
    /** The privacy agreement is still to be shown (its flags stay set until it is accepted). */
    public static boolean shouldShowAgreement() { return isAgreementPending(); }
    public static int getWebViewHeight(Activity activity) { return getContentHeight(activity); }
    public static String getCityName(Context context, int position) { return getCityNameAt(context, position); }
    /**
     * The context is ignored, and the call resolves to the inherited no-argument getAppName().
     */
    public static String getAppName(Context context) { return getAppName(); }
    /** The label of the city at position in the city list, or "". */
    public static String getCachedLabel(Context context, int position) {
        // Out-of-range positions give "" instead of throwing. For example, with 3 cities, position
        // 3 returns "". A valid position passes that city's id to the inherited
        // getCachedLabel(Context, String).
        return position >= 0 && position < getCityList().size() ? getCachedLabel(context, getCityList().get(position)) : "";
    }
    public static boolean isNewsEnabled() { return isHomeNewsShown(); }
    /**
     * This is the negation of isNewsEnabled, read from the same inherited setting.
     */
    public static boolean isBottomNewsOff() { return !isHomeNewsShown(); }
    public static boolean isHomeNewsEnabled() { return isHomeNewsShown(); }
    public static void setHomeNewsEnabled(boolean enabled) { setHomeNewsShow(enabled); }
    public static boolean isHomeVideoEnabled() { return isHomeVideoShown(); }
    public static void setHomeVideoEnabled(boolean enabled) { setHomeVideoShow(enabled); }
    public static boolean isHotNewsEnabled() { return isTabHotShown(); }
    public static void setHotNewsEnabled(boolean enabled) { setTabHotShow(enabled); }
    /** The app's logo and name, shown by the news pages the weather page hosts. */
    public static int getNewsChannelFlag() { return getAppIconResId(); }
    public static String getNewsChannelExtra() { return getAppName(); }
    /** The number shown on the news tab's notice, 5 to 15. */
    public static int randomNewsCount() { return randomDelay(); }

    /**
     * VIP status is read from UserInfo each time, not cached here.
     */
    public static boolean isVip() { return UserInfo.IS_VALID_VIP(); }
    public static boolean isNewUser() { return BaseApplication.isNewUser(); }
    public static boolean isLowEndDevice() { return isLowMemoryDevice(); }
    /** The launcher badge shows until it has been shown today. */
    public static boolean isLauncherNumEnabled(Context context) { return !isLauncherNumShownToday(context); }
    public static void showLocationIcon(TextView textView) { setRightDrawable(textView); }
    public static void handleLocateFailure(Activity activity) { showPermissionTips(activity); }
    public static Intent createIntent(Context context, Class<?> cls) { return createIntentForClass(context, cls); }

    /** The AQI quality text; the view is hidden when the AQI has no value. */
    public static String setAqiQlty(Context context, AqiInfo aqiInfo, View view) {
        // && binds tighter than ||, so the view is hidden when aqiInfo is null or none of the
        // three fields is numeric. The view is only ever hidden here, never made visible again.
        // The text is still returned, and for a null aqiInfo getAqiInt yields 0, which maps to the
        // first quality band.
        if (aqiInfo == null || !isNumeric(aqiInfo.getAqi()) && !isNumeric(aqiInfo.getPm25()) && !isNumeric(aqiInfo.getPm10())) {
            view.setVisibility(View.GONE);
        }
        return getAqiQlty(context, getAqiInt(aqiInfo));
    }
}
