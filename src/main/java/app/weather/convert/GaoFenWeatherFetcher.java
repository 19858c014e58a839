/*
 * Fetches combined realtime, hourly and daily weather for a city from the GaoFen API and decides
 * whether to keep it. fetchWeather builds the query from getLocationQuery and remote-config
 * values, then checks the envelope status. It optionally validates the payload with
 * isValidResponse and reports the outcome through onFetchWeatherSuccess or onFetchWeatherFailure.
 * getWeatherCode is a standalone mapping from a warning text to an integer code.
 */
package app.weather.convert;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.bean.gaofen.AllWeatherGaoFenBean;
import com.lu.ashionweather.bean.gaofen.DailyWea;
import com.lu.ashionweather.bean.gaofen.GaoFenWeather;
import com.lu.ashionweather.bean.gaofen.HourlyAir;
import com.lu.ashionweather.bean.gaofen.HourlyWea;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.HashMap;
import java.util.List;

import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;
import app.util.MapUtils;
import app.config.AppState;
import app.weather.ui.RemoteConfig;

public class GaoFenWeatherFetcher {
    /**
     * Unlike the CaiYun check, sizes here are minimums: at least 16 daily entries and at least 48
     * hourly entries. The air and weather hourly lists must also have equal length. A null bean,
     * or any exception thrown by the getters, also yields false.
     */
    public static boolean isValidResponse(GaoFenWeather businessBean) {
        // 满足以下条件，说明返回的数据包含了 最小的数据，即实况天气，实况空气质量，16天预报
        // 小时级天气，小时级空气质量；遇到第一个不满足的条件即返回不合法
        boolean hasInvalidData = false;
        try {
            if (businessBean != null) {
                if (null == businessBean.getRt_air()
                        || null == businessBean.getRt_weather()) {
                    Logger.info("高分 数据不合法 不使用 请求下发的实况数据为null ");
                    return false;
                }
                List<DailyWea> dailyWeas = businessBean.getWea_daily();
                if (dailyWeas == null || dailyWeas.size() < 16) {
                    Logger.info("高分 数据不合法 不使用 请求下发的 多天预报数据不足 16天 ");
                    return false;
                }
                List<HourlyAir> airHourlys = businessBean.getAir_hourly();
                List<HourlyWea> weaHourlys = businessBean.getWea_hourly();
                if (airHourlys == null || weaHourlys == null || airHourlys.size() != weaHourlys.size() || weaHourlys.size() < 48) {
                    Logger.info("高分 数据不合法 不使用 请求下发的 小时及空气质量 或 天气 不足48条 ");
                    return false;
                }
            } else {
                hasInvalidData = true;

            }
        } catch (Exception e) {
            hasInvalidData = true;
        }
        return !hasInvalidData;
    }

    /**
     * Checks keywords in a fixed priority order and returns the code of the first one contained in
     * the text. Example: text containing 雷雨大风 returns 16, even though it also contains 大风, because
     * that branch is tested first. Null or empty text returns 0, and text matching none of the
     * keywords returns 3.
     */
    public static int getWeatherCode(String weather) {
        if (TextUtils.isEmpty(weather)) {
            return 0;
        }
        if (weather.contains("台风")) {
            return 20;
        } else if (weather.contains("暴雨")) {
            return 19;
        } else if (weather.contains("暴雪")) {
            return 18;
        } else if (weather.contains("冰雹")) {
            return 17;
        } else if (weather.contains("雷雨大风") || weather.contains("雷电")) {
            return 16;
        } else if (weather.contains("沙尘暴")) {
            return 14;
        } else if (weather.contains("大雾")) {
            return 13;
        } else if (weather.contains("大风")) {
            return 12;
        } else if (weather.contains("霾")) {
            return 11;
        } else if (weather.contains("霜冻")) {
            return 10;
        } else if (weather.contains("高温")) {
            return 9;
        } else if (weather.contains("道路结冰")) {
            return 8;
        } else if (weather.contains("寒潮")) {
            return 7;
        } else if (weather.contains("森林火灾")) {
            return 0;
        } else if (weather.contains("干旱")) {
            return 0;
        } else {
            return 3;
        }
    }

    public static String getLocationQuery(CityInfo cityInfo) {

        // Longitude comes before latitude, the same order the CaiYun fetcher uses.
        return cityInfo.getLon() + "," + cityInfo.getLat();

    }


    /**
     * The second argument decides whether payload validation is skipped. When true, any result in
     * a status-0 envelope is returned as is; when false, it must pass isValidResponse. This method
     * has no try/catch, so an exception from the request reaches the caller.
     */
    public static GaoFenWeather fetchWeather(CityInfo mCityInfo, boolean isFetchWeatherSuccess, String whoRequest) {
        HashMap<String, String> params = MapUtils.createHashMap(3);
        params.put("location", getLocationQuery(mCityInfo));
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        params.put("output_type", "json");

        String gaoFenAllWeatherUrl = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_ALLWEATHER_URL");
        AllWeatherGaoFenBean allWeatherGaoFenBean = FingerFlyApiServiceHelper.get().getGaoFenAllWeather(gaoFenAllWeatherUrl, params);

        // A non-zero status or a missing result counts as failure whatever the flag.
        if (allWeatherGaoFenBean != null && allWeatherGaoFenBean.getStatus() == 0 && allWeatherGaoFenBean.getResult() != null) {

            GaoFenWeather gaoFenWeather = allWeatherGaoFenBean.getResult();
            if (isFetchWeatherSuccess) {
                if (gaoFenWeather != null) {
                    onFetchWeatherSuccess(whoRequest);
                } else {
                    onFetchWeatherFailure(whoRequest);
                }
                return gaoFenWeather;

            } else {
                boolean isVaild = isValidResponse(gaoFenWeather);
                if (isVaild) {
                    onFetchWeatherSuccess(whoRequest);
                    return gaoFenWeather;
                } else {
                    onFetchWeatherFailure(whoRequest);
                    return null;
                }
            }

        } else {
            onFetchWeatherFailure(whoRequest);
            return null;
        }
    }

    public static void onFetchWeatherSuccess(String whoRequest) {
        if (BaseApplication.isInitialized()) {
            Logger.info("天气数据请求成功：" + whoRequest);
        }

        Context context = BaseApplication.getAppContext();
        if (PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true)) {
            AnalyticsUtil.onEventWithKeyValue(context, "RequestGaoFenWeather_Success", "Type", whoRequest);
        }
    }

    public static void onFetchWeatherFailure(String whoRequest) {
        if (BaseApplication.isInitialized()) {
            Logger.info("天气数据请求失败：" + whoRequest);
        }
        Context context = BaseApplication.getAppContext();
        // As in the success case, events require the isShowNormalKey preference to be true or
        // absent. Failures while offline are only logged.
        if (PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true) && NetworkUtils.isNetworkAvailable(context)) {
            AnalyticsUtil.onEventWithKeyValue(context, "RequestGaoFenWeather_failure", "Type", whoRequest);
        }
    }

}
