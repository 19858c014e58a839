/*
 * Requests a combined weather payload for a city's coordinates from an endpoint held in local
 * parameters. It screens the payload and reports the outcome as analytics events. A request
 * returns null when the response is missing, has a non-zero status or a null result, or, unless
 * validation is skipped, fails the completeness check. Each request calls exactly one of the two
 * report methods. Alarm descriptions are separately ranked by keyword.
 */
package com.lu.ashionweather.utils.weather;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.gaofen.AllWeatherGaoFenBean;
import com.lu.ashionweather.bean.gaofen.DailyWea;
import com.lu.ashionweather.bean.gaofen.GaoFenWeather;
import com.lu.ashionweather.bean.gaofen.HourlyAir;
import com.lu.ashionweather.bean.gaofen.HourlyWea;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.news.city.CityInfo;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;

import java.util.HashMap;
import java.util.List;

public class GaoFenWeatherUtils {

    public static GaoFenWeather requestGaoFenWeather(CityInfo cityInfo, boolean checkGaoFenWeatherImpotantIndex, String type) {
        // The key and the endpoint URL are read from locally stored parameters; location is
        // "lon,lat" built by getLonLat.
        HashMap<String, String> params = Maps.newHashMapWithExpectedSize(3);
        params.put("location", getLonLat(cityInfo));
        params.put("key", ParamUtils.getParamLocal(MyApplication.getContext(), "GAOFEN_API_KEY_2"));
        params.put("output_type", "json");
        String gafr_all_weaher = ParamUtils.getParamLocal(MyApplication.getContext(), "GAOFEN_ALLWEATHER_URL");
        AllWeatherGaoFenBean allWeatherGaoFenBean = FingerFlyApiServiceHelper.get().getGaoFenAllWeather(gafr_all_weaher, params);
        if(allWeatherGaoFenBean==null){
            errorReport(type);
            return null;
        }
        if(allWeatherGaoFenBean.getStatus()!=0|| allWeatherGaoFenBean.getResult()==null){
            errorReport(type);
            return null;
        }

        GaoFenWeather gaoFenWeather = allWeatherGaoFenBean.getResult();
        // When this flag is set the completeness check is skipped; the result is already known to
        // be non-null here, so the success branch is the one taken.
        if(checkGaoFenWeatherImpotantIndex){
            /*不校验数据*/
            if(gaoFenWeather!=null){
                successReport(type);
            }else{
                errorReport(type);
            }
            return gaoFenWeather;
        }

        if (checkGaoFenWeatherEntityIsEffective(gaoFenWeather)) {
            successReport(type);
            return gaoFenWeather;
        }
        errorReport(type);
        return null;
    }

    /**
     * Logs only in debug builds. The failure event is sent only when the IS_SHOW_NORMAL preference
     * (default true) is on and a network is available, while successReport skips the network
     * check.
     */
    private static void errorReport(String type) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("天气数据请求失败：" + type);
        }
        final Context context = BaseApplication.getContext();
        if (SharedPreferenceUtils.getBoolean(context,
                AppConstant.StaticVariable.IS_SHOW_NORMAL, true)) {
            if(NetworkUtils.isNetworkAvailable(context)){
                UmengUtils.onEvent(context, "RequestGaoFenWeather_failure", "Type", type);
            }
        }
    }

    private static void successReport(String type) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("天气数据请求成功：" + type);
        }
        final Context context = BaseApplication.getContext();
        if (SharedPreferenceUtils.getBoolean(context,
                AppConstant.StaticVariable.IS_SHOW_NORMAL, true)) {
            UmengUtils.onEvent(context, "RequestGaoFenWeather_Success", "Type", type);
        }
    }


    /*校验高分数据是否合法*/
    private static boolean checkGaoFenWeatherEntityIsEffective(GaoFenWeather gaoFenWeather) {
        if (gaoFenWeather == null) {
            return false;
        }
        try {
            // Valid data needs both real-time blocks, at least 16 daily entries, and hourly air
            // and weather lists of equal length with at least 48 items. For example, 48 weather
            // hours with 47 air hours fails. Any exception while reading also counts as invalid.
            if (gaoFenWeather.getRt_air() != null
                    && gaoFenWeather.getRt_weather() != null) {
                List<DailyWea> dailyWeaList = gaoFenWeather.getWea_daily();
                if (dailyWeaList != null && dailyWeaList.size() >= 16) {
                    List<HourlyAir> hourlyAirList = gaoFenWeather.getAir_hourly();
                    List<HourlyWea> hourlyWeaList = gaoFenWeather.getWea_hourly();
                    if (hourlyAirList == null || hourlyWeaList == null || hourlyAirList.size() != hourlyWeaList.size() || hourlyWeaList.size() < 48) {
                        LogUtil.i("高分 数据不合法 不使用 请求下发的 小时及空气质量 或 天气 不足48条 ");
                        return false;
                    }
                    return true;
                } else {
                    LogUtil.i("高分 数据不合法 不使用 请求下发的 多天预报数据不足 16天 ");
                    return false;
                }
            } else {
                LogUtil.i("高分 数据不合法 不使用 请求下发的实况数据为null ");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 拼接经纬度
     */
    private static String getLonLat(CityInfo cityInfo) {
        // Longitude comes first, then latitude, joined by a comma; a null cityInfo throws here.
        return cityInfo.getLon() + "," + cityInfo.getLat();
    }

    public static int getAlarmsLevel(String alarmDesc) {
        // Keywords are tested in order and the first match wins, so text containing 雷雨大风, which
        // also contains 大风, ranks 16 rather than 12. Empty or null gives 0, 森林火灾 and 干旱 also give
        // 0, and 20 is the highest rank.
        if (TextUtils.isEmpty(alarmDesc)) {
            return 0;
        } else if (alarmDesc.contains("台风")) {
            return 20;
        } else if (alarmDesc.contains("暴雨")) {
            return 19;
        } else if (alarmDesc.contains("暴雪")) {
            return 18;
        } else if (alarmDesc.contains("冰雹")) {
            return 17;
        } else if (alarmDesc.contains("雷雨大风")) {
            return 16;
        } else if (alarmDesc.contains("雷电")) {
            return 16;
        } else if (alarmDesc.contains("沙尘暴")) {
            return 14;
        } else if (alarmDesc.contains("大雾")) {
            return 13;
        } else if (alarmDesc.contains("大风")) {
            return 12;
        } else if (alarmDesc.contains("霾")) {
            return 11;
        } else if (alarmDesc.contains("霜冻")) {
            return 10;
        } else if (alarmDesc.contains("高温")) {
            return 9;
        } else if (alarmDesc.contains("道路结冰")) {
            return 8;
        } else if (alarmDesc.contains("寒潮")) {
            return 7;
        } else if (alarmDesc.contains("森林火灾")) {
            return 0;
        } else if (alarmDesc.contains("干旱")) {
            return 0;
        }
        // Fallback rank for any non-empty text that matches no keyword.
        return 3;
    }
}
