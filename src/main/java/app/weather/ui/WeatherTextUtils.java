/*
 * Turns a WeatherInfo into spoken broadcast text and supplies the small helpers that text needs:
 * weather-code sets, temperature and wind wording, AQI levels, traffic-restriction wording and a
 * few cache and response checks. The entry point buildBroadcast chooses among three paths. For a
 * Chinese locale it uses ForecastHelper when that is enabled, and otherwise buildLocalBroadcast.
 * Any other locale gets getGreetingAndBroadcast, which prefixes a clock-based greeting to the
 * English buildBroadcastText. buildLocalBroadcast picks today's or tomorrow's forecast from
 * getDayGreeting and builds its text from formatTemperature, formatDayNightWeather, the day
 * comparisons, formatWindScale and buildTrafficRestriction. All methods are static; the only
 * shared state read is AppState.cachedIntC, which chooses the city when the broadcast is not for
 * the selected city.
 */
package app.weather.ui;

import com.lu.ashionweather.bean.TrafficInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.LifeSuggestionsBean;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeBasicInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeUpdateInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.SuggestionAds;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import app.config.AppState;
import app.main.weather.ui.AppHelper;
import app.util.DateUtils;
import app.util.LocaleUtils;
import app.broadcast.ui.ForecastHelper;
import app.weather.convert.WeatherDataHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据天气数据 生成播报文本
 */
public class WeatherTextUtils {

    /**
     * The greeting and body are always joined by a comma, so when buildBroadcastText returns an
     * empty string the result is just the greeting followed by ",".
     */
    public static String getGreetingAndBroadcast(WeatherInfo mWeatherInfo, boolean isSelected) {
        return WeatherTextUtils.getTimeOfDayGreeting(MyApplication.getAppContext2()) + "," + WeatherTextUtils.buildBroadcastText(mWeatherInfo, isSelected);
    }

    /**
     * Returns an empty string when the translated direction text equals the scale text, so the
     * same words are not spoken twice. The scale "微风" is kept bare, and any other scale gets the
     * weather_scale suffix. Example: "3-4" becomes "3-4" plus the suffix, and the dash step then
     * turns it into "3到4" plus the suffix.
     */
    public static String formatWindScale(String dir, String sc) {
        String windScale = !TextUtils.equals(AppHelper.translateWindDirection(dir), sc) ?
                (sc.equals("微风")) ? sc : sc + MyApplication.getAppContext2().getString(R.string.weather_scale) : "";

        String str1 = windScale;

        // The length guard leaves short values such as a lone "-" untouched; only longer ranges
        // have the dash spoken as "到".
        if (str1.contains("-") && str1.length() > 2) {
            windScale = str1.replace("-", "到");
        }
        return windScale;
    }

    /**
     * Compares the integer maxima as today minus yesterday, and a gap of at most 2 degrees either
     * way counts as about the same. Example: today 25 and yesterday 21 give 4, so "比昨天高,4度"; today
     * 20 and yesterday 22 give -2, so "跟昨天差不多".
     */
    public static String compareWithYesterday(DailyForecastInfo info, DailyForecastInfo yestInfo) {
        int todayMax = info.getMax_int();
        int yesterdayMax = yestInfo.getMax_int();
        int result = todayMax - yesterdayMax;
        int absResult = Math.abs(result);

        if (absResult <= 2) {
            return "跟昨天差不多";
        } else if (result > 0) {
            return "比昨天高," + result + "度";
        } else {
            return "比昨天低," + absResult + "度";
        }
    }

    /**
     * Like every code test below, this matches exact strings with the literal on the left, so a
     * null code returns false instead of throwing.
     */
    public static boolean isCloudyCode(String code) {
        return "101".equals(code) || "102".equals(code) || "103".equals(code);
    }

    public static boolean isFogOrHazeCode(String code) {
        return "500".equals(code) || "501".equals(code) || "509".equals(code) || "510".equals(code) ||
                "514".equals(code) || "515".equals(code);
    }

    public static boolean isSevereHazeCode(String code) {
        return "501".equals(code) || "509".equals(code) || "510".equals(code) || "514".equals(code) ||
                "515".equals(code) || "502".equals(code) || "511".equals(code) || "512".equals(code) ||
                "513".equals(code);
    }

    /**
     * Returns true only when basic info exists and its country field is not "中国", the value
     * buildBasicInfo writes for country codes "0" and "1". Null info, missing basic info or any
     * exception from the getters gives false.
     */
    public static boolean isForeignCity(WeatherInfo info) {
        try {
            return (info != null && info.getBasicInfo() != null) &&
                    !"中国".equals(info.getBasicInfo().getCnty());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHeavyRainCode(String code) {
        return "307".equals(code) || "308".equals(code) || "310".equals(code) || "311".equals(code) ||
                "312".equals(code) || "316".equals(code) || "317".equals(code) || "318".equals(code);
    }

    public static boolean isHeavySnowCode(String code) {
        return "402".equals(code) || "403".equals(code) || "410".equals(code);
    }

    public static boolean isLightRainCode(String code) {
        return "305".equals(code) || "309".equals(code) || "314".equals(code) || "399".equals(code);
    }

    public static boolean isSnowCode(String code) {
        return "400".equals(code) || "407".equals(code) || "408".equals(code) || "499".equals(code);
    }

    public static boolean isStormRainCode(String code) {
        return "306".equals(code) || "313".equals(code) || "315".equals(code);
    }

    public static boolean isLightSnowCode(String code) {
        return "401".equals(code) || "409".equals(code);
    }

    public static boolean isOvercastCode(String code) {
        return "104".equals(code);
    }

    /**
     * Returns true for any code in the heavy, storm or light sets, plus the extra codes listed in
     * the last branch.
     */
    public static boolean isRainyCode(String code) {
        boolean rain = false;
        if (isHeavyRainCode(code)) {
            rain = true;
        } else if (isStormRainCode(code)) {
            rain = true;
        } else if (isLightRainCode(code)) {
            rain = true;
        } else if ("300".equals(code) ||
                "301".equals(code) ||
                "302".equals(code) ||
                "303".equals(code) ||
                "304".equals(code) ||
                "308".equals(code) ||
                "309".equals(code) ||
                "313".equals(code)) {
            rain = true;
        }
        return rain;
    }


    /**
     * 是否强降雨
     */
    public static boolean isStrongRainCode(String code) {
        // Any of the three code groups gives true; unlike isRainyCode, it lists its codes directly
        // instead of delegating to the other tests.
        if ("306".equals(code)) {
            return true;
        } else if ("307".equals(code) || "316".equals(code) ||
                "310".equals(code) ||
                "311".equals(code) ||
                "312".equals(code) ||
                "317".equals(code) ||
                "318".equals(code)) {
            return true;
        } else if ("301".equals(code) ||
                "302".equals(code) ||
                "303".equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * 是否属于雨雪类天气代码
     */
    public static boolean isKnownWeatherCode(String code) {
        // Empty or null codes are rejected before the lookup. Membership is checked against the
        // 32-entry list from getAllWeatherCodes, which is rebuilt on every call.
        return !TextUtils.isEmpty(code) && getAllWeatherCodes().contains(code);
    }

    public static boolean isSandCode(String code) {
        return "404".equals(code) || "405".equals(code) || "406".equals(code) || "407".equals(code);
    }

    public static boolean isHazeCode(String code) {
        return "503".equals(code) || "504".equals(code) || "506".equals(code) || "507".equals(code) ||
                "508".equals(code);
    }

    public static boolean isSnowyCode(String code) {
        return "502".equals(code) || "511".equals(code) || "512".equals(code) || "513".equals(code);
    }

    /**
     * Returns true for the union of the heavy-snow, light-snow, snow and sand sets; "407" belongs
     * to both the snow and the sand set.
     */
    public static boolean isSunnyCode(String code) {
        return isHeavySnowCode(code) || isLightSnowCode(code) || isSnowCode(code) || isSandCode(code);
    }

    public static boolean isClearOrCloudyCode(String code) {
        return "100".equals(code);
    }

    /**
     * Returns true for "100" and for exactly the codes isCloudyCode accepts, which equals
     * isClearOrCloudyCode(code) || isCloudyCode(code).
     */
    public static boolean isThunderstormCode(String code) {
        if ("100".equals(code)) {
            return true;
        }

        if ("101".equals(code) ||
                "102".equals(code) ||
                "103".equals(code)) {
            return true;
        }
        return false;
    }

    public static boolean isWeatherExpired(WeatherInfo weatherInfo) {
        // A missing WeatherInfo is treated as expired, so callers fetch fresh data.
        if (weatherInfo == null) {
            return true;
        }
        long cachePeriod = MyApplication.getAppContext2().getResources().getInteger(R.integer.cache_period);
        // The cache_period resource value is compared directly with milliseconds since the
        // request, and reaching the period exactly counts as expired. Example: a period of 600000
        // and a request made 600000 ms ago gives true.
        return System.currentTimeMillis() - weatherInfo.getRequestTime() >= cachePeriod;
    }

    // 复制实时天气数据到逐小时天气数据
    public static void copyNowToHourly(HourlyForecastInfo info2, NowInfo nowInfo, boolean isCurrent) {
        // Does nothing if either argument is null. Every field is copied as is except the weather
        // code, which passes through AppHelper.convertWeatherCode with the isCurrent flag.
        if (info2 != null && nowInfo != null) {
            info2.setTmp(nowInfo.getTmp());
            info2.setSpd(nowInfo.getSpd());
            info2.setSc(nowInfo.getSc());
            info2.setDeg(nowInfo.getDeg());
            info2.setDir(nowInfo.getDir());
            info2.setHum(nowInfo.getHum());
            info2.setPres(nowInfo.getPres());
            info2.setCode(AppHelper.convertWeatherCode(BaseApplication.getAppContext(), nowInfo.getCode(), isCurrent));
            info2.setTxt(nowInfo.getTxt());
        }
    }

    /**
     * 添加生活建议
     */
    public static void attachLifeSuggestions(OldHeWeatherInfo weatherInfo) {
        // The suggestion block is changed only when the helper returns a non-empty list. An absent
        // OldSuggestionInfo is created first so the ads have a container, which means weatherInfo
        // itself must not be null in that case.
        LifeSuggestionsBean lifeSuggestionsBean = FingerFlyApiServiceHelper.get().getLifeSuggestions();
        if (lifeSuggestionsBean != null && lifeSuggestionsBean.getList() != null && lifeSuggestionsBean.getList().size() > 0) {
            if (weatherInfo.getSuggestion() == null) {
                weatherInfo.setSuggestion(new OldSuggestionInfo());
            }
            weatherInfo.getSuggestion().setAds(new SuggestionAds(lifeSuggestionsBean.getList()));
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCachedWeather(Context context, String cityid) {
        try {
            // This is the second key to clear, kept under the same preference file. The suffix is
            // never empty, so this key is non-empty even when cityid is empty or null, and its
            // removal below always runs.
            String ff = cityid + "CAIYUN_API_V2";
            SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The bare city id key is removed only when the id is non-empty. commit writes
            // synchronously before the next removal.
            if (!TextUtils.isEmpty(cityid)) {
                editor.remove(cityid);
                editor.commit();
            }
            if (!TextUtils.isEmpty(ff)) {
                editor.remove(ff);
                editor.commit();
            }
        } catch (Exception e) {
            // Failures are only printed, so a caller cannot tell whether the keys were removed.
            e.printStackTrace();
        }
    }

    /**
     * Returns the input unchanged when it is valid, otherwise null. The top-level key comes from
     * getFirstJsonKey; the value under that key must be an array whose first element has status
     * "ok". Example: {"data":[{"status":"ok"}]} passes. A missing key, a non-array value, an empty
     * array or a missing status throws inside the try and yields null.
     */
    public static String checkWeatherResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(content);
            JSONArray ja = jo.getJSONArray(getFirstJsonKey(content));
            JSONObject jItem = ja.getJSONObject(0);
            String status = jItem.getString("status");
            if (!"ok".equals(status)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }

    /**
     * 获取常见的天气类型
     */
    public static ArrayList<String> getCommonWeatherCodes() {
        // Builds a new mutable list on each call in a fixed order, so callers may change it
        // without affecting later calls.
        ArrayList<String> codeList = new ArrayList<>();
        codeList.add("100");
        codeList.add("104");
        codeList.add("101");
        codeList.add("302");
        codeList.add("305");
        codeList.add("306");
        codeList.add("307");
        codeList.add("310");
        codeList.add("400");
        codeList.add("401");
        codeList.add("402");
        codeList.add("404");
        codeList.add("501");
        codeList.add("502");
        codeList.add("504");
        codeList.add("507");
        return codeList;
    }

    /**
     * Tries aqi, then pm25, then pm10, and the first value that parses as an integer wins.
     * Example: aqi null makes parseInt throw, so a pm25 of "35" gives 35. If nothing parses, or
     * mAirInfo is null and the outer catch takes it, the result is 0.
     */
    public static int parseAqiValue(AqiInfo mAirInfo) {
        int vValue = 0;
        try {
            String aqi = mAirInfo.getAqi();
            String pm25 = mAirInfo.getPm25();
            String pm10 = mAirInfo.getPm10();
            try {
                vValue = Integer.parseInt(aqi);
            } catch (Exception e1) {
                try {
                    vValue = Integer.parseInt(pm25);
                } catch (Exception e2) {
                    try {
                        vValue = Integer.parseInt(pm10);
                    } catch (Exception e3) {
                    }
                }
            }
        } catch (Exception e) {

        }
        return vValue;
    }

    /**
     * Upper bounds are inclusive: 150 maps to aqi_level3 and 151 to aqi_level4. Zero and negative
     * values fall into level 1. getAqiIconRes uses the same thresholds, so change both together.
     */
    public static String getAqiDescription(Context mContext, int vValue) {
        if (vValue <= 50) {
            return mContext.getString(R.string.aqi_level1);
        } else if (vValue <= 100) {
            return mContext.getString(R.string.aqi_level2);
        } else if (vValue <= 150) {
            return mContext.getString(R.string.aqi_level3);
        } else if (vValue <= 200) {
            return mContext.getString(R.string.aqi_level4);
        } else if (vValue <= 300) {
            return mContext.getString(R.string.aqi_level5);
        } else {
            return mContext.getString(R.string.aqi_level6);
        }
    }

    /**
     * Returns the text after the first double quote, up to the next quote or the end. For a JSON
     * object this is its first key, but no JSON structure is checked. Input with no quote gives
     * "".
     */
    public static String getFirstJsonKey(String json) {

        String patternStr = "\"([^\"]*)"; // 第一个双引号之后、下一个双引号之前的字符

        String firstJsonKey = "";

        Pattern pattern = Pattern.compile(patternStr);

        Matcher match = pattern.matcher(json);
        if (match.find()) {
            firstJsonKey = match.group(1);
        }

        return firstJsonKey;
    }

    /**
     * For the selected city the name comes from basic info, which must be non-null;
     * buildBroadcastText checks this before calling. Otherwise the name is looked up by the index
     * in AppState.cachedIntC.
     */
    public static String getCityName(WeatherInfo mWeatherInfo, boolean isSelectedCity) {
        String strCity;
        if (isSelectedCity) {
            strCity = mWeatherInfo.getBasicInfo().getCity();
        } else {
            strCity = AppHelper.getCityNameAt(BaseApplication.getAppContext(), AppState.cachedIntC);
        }
        return strCity;
    }

    /**
     * Cuts from the last "车牌尾号" through the end of the last "为准"; the +2 is the length of "为准".
     * Example: "限行规则以车牌尾号为准" gives "车牌尾号为准". If either marker is missing, or the last "为准" comes
     * before the last "车牌尾号", the result is "".
     */
    public static String extractPlateNumber(String s) {

        if (!TextUtils.isEmpty(s)) {

            final String weiHao = "车牌尾号";
            final String weiHao2 = "为准";

            if (s.contains(weiHao) && s.contains(weiHao2)) {
                int wh = s.lastIndexOf(weiHao);
                int wh2 = s.lastIndexOf(weiHao2);
                if (wh2 > wh) {
                    return s.substring(wh, wh2 + 2);

                }
            }
        }

        return "";
    }

    public static WeatherInfo getCachedWeatherInfo() {
        try {
            // An index outside the city list, or any null along the chain, ends in the catch and
            // returns null. A city with no map entry also gives null through Map.get.
            return AppHelper.getWeatherMap().get(AppHelper.getCityList().get(AppState.cachedIntC));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 零下温度增加 零下 前缀
     */
    public static String formatTemperature(int temperatureText) {
        // Example: -5 gives "零下5度," and 12 gives "12度,". The result always ends in a comma, which
        // is why buildLocalBroadcast appends the next phrase straight after it.
        return (temperatureText < 0 ? "零下" + Math.abs(temperatureText) : Math.abs(temperatureText)) + "度,";
    }

    /**
     * Builds the English broadcast. It needs more than two daily entries, and reads the entry at
     * todayIndex and the one after it as today and tomorrow, plus the current code and temperature
     * from now info. A null WeatherInfo or too few days gives an empty string.
     */
    public static String buildBroadcastText(WeatherInfo mWeatherInfo, boolean isSelectedCity) {
        Context mActivity = MyApplication.getAppContext2();
        String broadcastText =   "";
        if (mWeatherInfo != null) {
            String strCity = (mWeatherInfo.getBasicInfo() != null) ? getCityName(mWeatherInfo, isSelectedCity) : "";

            BaseArrayList<DailyForecastInfo> dayWeather = mWeatherInfo.getDailyForecastInfoList();

            if (dayWeather != null && dayWeather.size() > 2) {
                int todayIndex = AppHelper.getTodayForecastIndex(mWeatherInfo);
                DailyForecastInfo todayDailyForecast = dayWeather.get(todayIndex);
                DailyForecastInfo info = dayWeather.get(todayIndex + 1);

                String condition = AppHelper.getResourceString(MyApplication.getAppContext2(), mWeatherInfo.getNowInfo().getCode(), true);

                String currentDegree = "The current weather is " + condition + "，" + AppHelper.formatDegreeText(mWeatherInfo.getNowInfo().getTmp());

                String todaydegree = "The highest temperature is, " + AppHelper.formatDegreeText(todayDailyForecast.getMax()) + ", The lowest temperature is, " + AppHelper.formatDegreeText(todayDailyForecast.getMin());

                String todayDayCondition = AppHelper.getLocalizedString(MyApplication.getAppContext2(), todayDailyForecast.getCode_d());

                String degree = "The highest temperature is, " + AppHelper.formatDegreeText(info.getMax()) + ", The lowest temperature is, " + AppHelper.formatDegreeText(info.getMin());

                String condition_d = AppHelper.getLocalizedString(MyApplication.getAppContext2(), info.getCode_d());

                broadcastText = "A shion weather broadcast for you, " + strCity + ", " + currentDegree + "," + mActivity.getString(R.string.place_holder_today) + ", " + todayDayCondition + ", " + todaydegree + ", " + mActivity.getString(R.string.place_holder_tomorrow) + ", " + condition_d + ", " + degree + ".";
            }
        }
        return broadcastText;
    }

    /**
     * 根据时间获取问候语
     */
    public static String getTimeOfDayGreeting(Context mContext) {
        if (mContext == null) {
            return "";
        }
        // This value is replaced on every path, because HOUR_OF_DAY is always 0–23 and the ranges
        // below cover that span.
        String broadcastGreetings = mContext.getString(2131822540);
        Calendar vCalendarNow = Calendar.getInstance();
        int vInt = vCalendarNow.get(Calendar.HOUR_OF_DAY);
        // The ranges overlap at 8, 12 and 18, and the earlier branch wins. The result is morning
        // for 0–8, morning_00 for 9–11, afternoon for 12–18 and evening for 19–23.
        if (vInt >= 0 && vInt <= 8) {
            broadcastGreetings = mContext.getString(R.string.task_greetings_morning);
        } else if (vInt >= 8 && vInt < 12) {
            broadcastGreetings = mContext.getString(R.string.task_greetings_morning_00);
        } else if (vInt >= 12 && vInt <= 18) {
            broadcastGreetings = mContext.getString(R.string.task_greetings_afternoon);
        } else if (vInt >= 18 && vInt <= 24) {
            broadcastGreetings = mContext.getString(R.string.task_greetings_evening);
        }
        return broadcastGreetings;
    }

    /**
     * Compares sunrise, "12:00", sunset and the current time as strings. This matches time order
     * only when all four are zero-padded HH:mm of the same format. Example: with sunrise "05:30",
     * sunset "19:10" and current "19:30", the result is "晚上好,". Before sunrise, or from sunrise
     * until 12:00, it is "您好,".
     */
    public static String getDayGreeting(WeatherInfo mWeatherInfo, int todayIndex) {
        String vGreetings;
        DailyForecastInfo todayDailyForecast = mWeatherInfo.getDailyForecastInfoList().get(todayIndex);
        String sunrise = todayDailyForecast.getSr();
        String sunset = todayDailyForecast.getSs();
        String currentTime = getCurrentTimeHm(mWeatherInfo);

        if (currentTime.compareTo(sunrise) >= 0) {
            if (currentTime.compareTo("12:00") < 0) {
                vGreetings = "您好,";
            } else if (currentTime.compareTo(sunset) <= 0) {
                vGreetings = "下午好,";
            } else {
                vGreetings = "晚上好,";
            }
        } else {
            vGreetings = "您好,";
        }
        return vGreetings;
    }

    public static WeatherInfo loadWeatherInfo(Context context, CityInfo city, boolean updateIfExpired) {
        return WeatherDataHelper.getWeatherInfo(context, city, updateIfExpired);
    }

    /**
     * POI-search entries use their database id instead of the plain id. The app locale decides
     * whether Chinese or English province and city names are stored.
     */
    public static OldHeBasicInfo buildBasicInfo(CityInfo entry, Date currentDate) {
        OldHeBasicInfo basicInfo = new OldHeBasicInfo();
        basicInfo.setId(entry.isPoiSearch() ? entry.poiSearchGetDatabaseId() : entry.getId());
        basicInfo.setLat(String.valueOf(entry.getLat()));
        basicInfo.setLon(String.valueOf(entry.getLon()));
        if (AppHelper.isChineseLocale()) {
            basicInfo.setProv(entry.getProvince());
            basicInfo.setCity(entry.getNameChinese());
        } else {
            basicInfo.setProv(entry.getProvince_en());
            basicInfo.setCity(entry.getNameEnglish());
        }

        // Country codes "0" and "1" are written as "中国" and anything else as "外国". isForeignCity
        // later reads this field.
        if ("0".equals(entry.getCountry()) || "1".equals(entry.getCountry())) {
            basicInfo.setCnty("中国");
        } else {
            basicInfo.setCnty("外国");
        }
        OldHeUpdateInfo updateInfo = new OldHeUpdateInfo();
        // The update time is the given date formatted to minute precision, so it reflects the
        // caller's clock rather than any server time.
        updateInfo.setLoc(DateUtils.formatDateMinutes(currentDate));
        basicInfo.setUpdate(updateInfo);
        return basicInfo;
    }

    /**
     * 获取降雨天气
     */
    public static List<String> getRainCodes() {
        // Holds the 20 codes that also open getAllWeatherCodes, in the same order.
        List<String> codeList = new ArrayList<>();
        codeList.add("300");
        codeList.add("301");
        codeList.add("302");
        codeList.add("303");
        codeList.add("304");
        codeList.add("305");
        codeList.add("306");
        codeList.add("307");
        codeList.add("308");
        codeList.add("309");
        codeList.add("310");
        codeList.add("311");
        codeList.add("312");
        codeList.add("313");
        codeList.add("314");
        codeList.add("315");
        codeList.add("316");
        codeList.add("317");
        codeList.add("318");
        codeList.add("399");
        return codeList;
    }

    /**
     * 获取所有雨雪天气类型
     */
    public static List<String> getAllWeatherCodes() {
        // Concatenates the 20 codes of getRainCodes and the 12 of getSnowCodes, 32 entries in all.
        // The three lists are written out separately, so a code added to one must be added to the
        // others by hand.
        List<String> codeList = new ArrayList<>();
        // Rain 雨
        codeList.add("300");
        codeList.add("301");
        codeList.add("302");
        codeList.add("303");
        codeList.add("304");
        codeList.add("305");
        codeList.add("306");
        codeList.add("307");
        codeList.add("308");
        codeList.add("309");
        codeList.add("310");
        codeList.add("311");
        codeList.add("312");
        codeList.add("313");
        codeList.add("314");
        codeList.add("315");
        codeList.add("316");
        codeList.add("317");
        codeList.add("318");
        codeList.add("399");
        // Snow 雪
        codeList.add("400");
        codeList.add("401");
        codeList.add("402");
        codeList.add("403");
        codeList.add("404");
        codeList.add("405");
        codeList.add("406");
        codeList.add("407");
        codeList.add("408");
        codeList.add("409");
        codeList.add("410");
        codeList.add("499");
        return codeList;
    }

    /**
     * 获取下雪天气
     */
    public static List<String> getSnowCodes() {
        List<String> codeList = new ArrayList<>();
        codeList.add("400");
        codeList.add("401");
        codeList.add("402");
        codeList.add("403");
        codeList.add("404");
        codeList.add("405");
        codeList.add("406");
        codeList.add("407");
        codeList.add("408");
        codeList.add("409");
        codeList.add("410");
        codeList.add("499");
        return codeList;
    }

    /**
     * The sign is other minus today, the reverse operand order of compareWithYesterday; both
     * describe the later day against the earlier one. Example: today 20 and tomorrow 17 give -3,
     * so "比今天低,3度".
     */
    public static String compareWithToday(DailyForecastInfo todayWeather, DailyForecastInfo weather) {
        int todayMax = todayWeather.getMax_int();
        int otherMax = weather.getMax_int();
        int result = otherMax - todayMax;
        int absResult = Math.abs(result);

        if (absResult <= 2) {
            return "跟今天差不多";
        } else if (result > 0) {
            return "比今天高," + result + "度";
        } else {
            return "比今天低," + absResult + "度";
        }
    }

    /**
     * A null WeatherInfo, suggestion or traffic block gives an empty string. An empty message is
     * written back into the TrafficInfo as "不限行", so the bean is changed as a side effect.
     */
    public static String buildTrafficRestriction(WeatherInfo mWeatherInfo, boolean todayTraffic) {
        if (mWeatherInfo == null) {
            return "";
        }
        SuggestionInfo vSuggestionInfo = mWeatherInfo.getSuggestionInfo();
        if (vSuggestionInfo == null) {
            return "";
        }
        StringBuffer vTrafficBuffer = new StringBuffer();
        TrafficInfo vTraifficInfo = vSuggestionInfo.getTrafficInfo();
        if (vTraifficInfo != null) {
            if (todayTraffic) {
                if (TextUtils.isEmpty(vTraifficInfo.getMsg())) {
                    vTraifficInfo.setMsg("不限行");
                }
                if (TextUtils.equals(vTraifficInfo.getMsg(), "不限行")) {
                    vTrafficBuffer.append("今天");
                    vTrafficBuffer.append(vTraifficInfo.getMsg());
                } else {
                    // A restricted day is read as the formatted tail numbers, a comma, and the
                    // rule text cut from desc.
                    vTrafficBuffer.append("今天限行的尾号是");
                    vTrafficBuffer.append(formatPlateNumbers(vTraifficInfo.getMsg()));
                    vTrafficBuffer.append(",");
                    vTrafficBuffer.append(extractPlateNumber(vTraifficInfo.getDesc()));
                }
            } else {
                // The tomorrow branch reads its message from getTomorrow(), but its rule text
                // comes from the same desc used for today.
                if (TextUtils.isEmpty(vTraifficInfo.getTomorrow().getMsg())) {
                    vTraifficInfo.getTomorrow().setMsg("不限行");
                }
                if (TextUtils.equals(vTraifficInfo.getTomorrow().getMsg(), "不限行")) {
                    vTrafficBuffer.append("明天");
                    vTrafficBuffer.append(vTraifficInfo.getTomorrow().getMsg());
                } else {
                    vTrafficBuffer.append("明天限行的尾号是");
                    vTrafficBuffer.append(formatPlateNumbers(vTraifficInfo.getTomorrow().getMsg()));
                    vTrafficBuffer.append(",");
                    vTrafficBuffer.append(extractPlateNumber(vTraifficInfo.getDesc()));
                }
            }
        }
        return vTrafficBuffer.toString();
    }

    /**
     * A value with exactly two comma-separated parts is joined with "和"; for example "3,8" becomes
     * "3和8". Values with one part or more than two parts, and null or empty values, are returned
     * unchanged.
     */
    public static String formatPlateNumbers(String plateNumbers) {
        try {
            if (!TextUtils.isEmpty(plateNumbers)) {
                if (plateNumbers.contains(",")) {
                    String[] plates = plateNumbers.split(",");
                    if (plates.length == 2) {
                        plateNumbers = plates[0] + "和" + plates[1];
                    }
                }
            }
        } catch (Exception e) {
        }

        return plateNumbers;
    }

    /**
     * 格式化天气状况
     *
     * @param dayTxt   白天天气
     * @param nightTxt 夜间天气
     */
    public static String formatDayNightWeather(String dayTxt, String nightTxt) {
        // Identical day and night texts are spoken once; otherwise the night text follows the
        // separator resource. TextUtils.equals treats two nulls as equal.
        String vWeatherText = dayTxt;
        if (!TextUtils.equals(dayTxt, nightTxt)) {
            String weahterSeparator = MyApplication.getAppContext2().getResources().getString(R.string.weather_separator);
            vWeatherText += (weahterSeparator + nightTxt);
        }
        return vWeatherText;
    }

    public static String getCurrentTimeHm(WeatherInfo weatherInfo) {
        // Needs at least two hourly entries. The current clock is used only when it lies between
        // the first two hourly timestamps, inclusive; otherwise the first slot's time stands in
        // for now.
        HourlyForecastInfo forecast = weatherInfo.getHourlyForecastInfoList().get(0);
        HourlyForecastInfo nextForecast = weatherInfo.getHourlyForecastInfoList().get(1);
        Date hourlyDate = app.weather.ui.DateUtils.parseDateTime(forecast.getDate());
        Date nextHourlyDate = app.weather.ui.DateUtils.parseDateTime(nextForecast.getDate());
        Date currentTime = new Date();
        // 当前时间
        Date currentDate = (currentTime.getTime() >= hourlyDate.getTime() && currentTime.getTime() <= nextHourlyDate.getTime()) ? currentTime : hourlyDate;
        // Assumes formatDateTime puts a space between the date and the time, and keeps the part
        // after it.
        String currentTimeHm = app.weather.ui.DateUtils.formatDateTime(currentDate).split(" ")[1];
        return currentTimeHm;
    }

    /**
     * 生成语音播报文本
     */
    public static String buildBroadcast(WeatherInfo mWeatherInfo, boolean isSelectedCity) {
        // Any exception thrown while building the text, such as a missing field or an unparseable
        // temperature, is replaced by the no_weather_data_broadcast message instead of reaching
        // the caller.
        String speechText = "";
        try {
            if (LocaleUtils.isChinese()) {
                if (ForecastHelper.isEnabled()) {
                    speechText = ForecastHelper.buildForecastBroadcast(mWeatherInfo, null, getCityName(mWeatherInfo, isSelectedCity));
                } else {
                    speechText = buildLocalBroadcast(mWeatherInfo, isSelectedCity);
                }
            } else {
                speechText = getGreetingAndBroadcast(mWeatherInfo, isSelectedCity);
            }
        } catch (Exception e) {
            speechText = MyApplication.getAppContext2().getString(R.string.no_weather_data_broadcast);
        }
        return speechText;
    }

    /**
     * 本地生成中文播报文本
     */
    public static String buildLocalBroadcast(WeatherInfo mWeatherInfo, boolean isSelectedCity) {
        String vBroadcastText;
        // The daily entry at todayIndex must exist; the tomorrow and yesterday entries are read
        // only after the bounds checks below.
        int todayIndex = AppHelper.getTodayForecastIndex(mWeatherInfo);
        DailyForecastInfo todayDailyForecast = mWeatherInfo.getDailyForecastInfoList().get(todayIndex);
        // 如果是晚上,在播报明天的天气，否则播报今天的天气
        StringBuffer vBroadcastBuffer = new StringBuffer();
        String vGreetings = getDayGreeting(mWeatherInfo, todayIndex);
        if (!TextUtils.isEmpty(vGreetings)) {
            vBroadcastBuffer.append(vGreetings);
        }
        vBroadcastBuffer.append("爱尚天气为您播报,");
        vBroadcastBuffer.append(getCityName(mWeatherInfo, isSelectedCity));
        vBroadcastBuffer.append(",当前天气,");
        vBroadcastBuffer.append(AppHelper.getResourceString(MyApplication.getAppContext2(), mWeatherInfo.getNowInfo().getCode(), true));
        vBroadcastBuffer.append(",");
        // The current temperature must be an integer string, or parseInt throws. Through
        // buildBroadcast, that leads to the fallback message.
        vBroadcastBuffer.append(formatTemperature(Integer.parseInt(mWeatherInfo.getNowInfo().getTmp())));

        // Tomorrow is announced only when the greeting is the evening one and a later daily entry
        // exists. Otherwise today is announced even in the evening.
        if (vGreetings.contains("晚上") && todayIndex < mWeatherInfo.getDailyForecastInfoList().size() - 1) {
            DailyForecastInfo tomorrowDailyForecast = mWeatherInfo.getDailyForecastInfoList().get(todayIndex + 1);
            vBroadcastBuffer.append("明天天气");
            vBroadcastBuffer.append(formatDayNightWeather(AppHelper.getLocalizedString(MyApplication.getAppContext2(), tomorrowDailyForecast.getCode_d()), AppHelper.getLocalizedString(MyApplication.getAppContext2(), tomorrowDailyForecast.getCode_n())));
            vBroadcastBuffer.append(",");
            vBroadcastBuffer.append(formatTemperature(tomorrowDailyForecast.getMin_int()));
            vBroadcastBuffer.append("到");
            vBroadcastBuffer.append(formatTemperature(tomorrowDailyForecast.getMax_int()));
            vBroadcastBuffer.append(",");
            vBroadcastBuffer.append(compareWithToday(todayDailyForecast, tomorrowDailyForecast));
            vBroadcastBuffer.append(",");
            vBroadcastBuffer.append(AppHelper.translateWindDirection(tomorrowDailyForecast.getDir()));
            vBroadcastBuffer.append(",");
            String sc = tomorrowDailyForecast.getSc();
            // The scale is skipped for no-data values, so formatWindScale never sees them. The
            // direction text above is still appended.
            if (!AppHelper.isNoDataValue(sc)) {
                vBroadcastBuffer.append(formatWindScale(tomorrowDailyForecast.getDir(), sc));
                vBroadcastBuffer.append(",");
            }
            vBroadcastBuffer.append(buildTrafficRestriction(mWeatherInfo, false));
        } else {
            vBroadcastBuffer.append("今天天气,");
            vBroadcastBuffer.append(formatDayNightWeather(AppHelper.getLocalizedString(MyApplication.getAppContext2(), todayDailyForecast.getCode_d()), AppHelper.getLocalizedString(MyApplication.getAppContext2(), todayDailyForecast.getCode_n())));
            vBroadcastBuffer.append(",");
            vBroadcastBuffer.append(formatTemperature(todayDailyForecast.getMin_int()));
            vBroadcastBuffer.append("到");
            vBroadcastBuffer.append(formatTemperature(todayDailyForecast.getMax_int()));
            // A yesterday entry exists only when today is not the first daily entry, so the
            // comparison is skipped at index 0.
            if (todayIndex > 0) {
                vBroadcastBuffer.append(",");
                vBroadcastBuffer.append(compareWithYesterday(todayDailyForecast, mWeatherInfo.getDailyForecastInfoList().get(todayIndex - 1)));
            }
            vBroadcastBuffer.append(",");
            vBroadcastBuffer.append(AppHelper.translateWindDirection(todayDailyForecast.getDir()));
            vBroadcastBuffer.append(",");
            String sc_d = todayDailyForecast.getSc();
            if (!AppHelper.isNoDataValue(sc_d)) {
                vBroadcastBuffer.append(formatWindScale(todayDailyForecast.getDir(), sc_d));
                vBroadcastBuffer.append(",");
            }
            vBroadcastBuffer.append(buildTrafficRestriction(mWeatherInfo, true));
        }
        vBroadcastText = vBroadcastBuffer.toString();
        return vBroadcastText;
    }

    /**
     * Uses the same inclusive thresholds as getAqiDescription, so the icon and the text level
     * always agree for the same value.
     */
    public static int getAqiIconRes(int aqiValue) {
        int res;
        if (aqiValue <= 50) {
            res = R.drawable.aqi_intro_level1;
        } else if (aqiValue <= 100) {
            res = R.drawable.aqi_intro_level2;
        } else if (aqiValue <= 150) {
            res = R.drawable.aqi_intro_level3;
        } else if (aqiValue <= 200) {
            res = R.drawable.aqi_intro_level4;
        } else if (aqiValue <= 300) {
            res = R.drawable.aqi_intro_level5;
        } else {
            res = R.drawable.aqi_intro_level6;
        }
        return res;
    }
}
