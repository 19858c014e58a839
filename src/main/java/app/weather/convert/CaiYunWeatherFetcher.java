/*
 * Fetches a forecast for a city's coordinates from the CaiYun weather API and keeps it only if its
 * hourly and daily series have the expected lengths and start on the expected day. fetchWeather
 * builds the query and calls isValidResponse. In ten-day mode it then trims the hourly data with
 * dropPastHours. It reports the outcome through onFetchWeatherSuccess or onFetchWeatherFailure.
 * The isTenDays flag must be passed to isValidResponse as its second argument, since the required
 * sizes and the expected first date both depend on it. Any rejection or exception yields null.
 */
package app.weather.convert;

import android.content.Context;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.almanac.lunar.DateUtil;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;
import app.util.MapUtils;
import app.config.AppState;
import app.weather.ui.DateUtils;
import app.weather.ui.RemoteConfig;

public class CaiYunWeatherFetcher {
    /**
     * Checks the realtime, hourly and daily blocks in nesting order and returns false at the first
     * missing or wrongly sized part; only a full pass with a matching first date returns true. The
     * second argument selects ten-day mode, in which 72 hourly and 16 daily entries are required
     * instead of 48 and 15.
     */
    public static boolean isValidResponse(CaiYunWeatherBean caiYunWeatherBean, boolean isTodayWeather) {
        if (caiYunWeatherBean != null) {
            CaiYunWeatherBean.ResultBean result = caiYunWeatherBean.getResult();
            // server_time is in seconds; it is scaled to milliseconds for the Calendar check
            // below.
            long serverMillis = caiYunWeatherBean.getServer_time() * 1000L;
            int minHourly = 48;
            if (isTodayWeather) {
                minHourly = 72;
            } else {
                minHourly = 48;
            }
            int minDaily;

            if (isTodayWeather) {
                minDaily = 16;
            } else {
                minDaily = 15;
            }
            if (result != null) {
                if (result.getRealtime() != null) {
                    CaiYunWeatherBean.ResultBean.HourlyBean hourly = result.getHourly();
                    if (hourly != null) {
                        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqis = hourly.getAqi();
                        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> sky = hourly.getSkycon();
                        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temp = hourly.getTemperature();
                        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> wind = hourly.getWind();
                        if(aqis == null || sky == null || temp == null || wind == null){
                            Logger.info("彩云 数据不合法 不使用 请求下发的小时级 数据 空气质量，温度，天气码，风力 有为null的 ");
                            return false;
                        }
                        // Sizes must match exactly, not merely reach a minimum: 72 entries with
                        // the flag set, 48 without.
                        if (minHourly == aqis.size() && minHourly == sky.size() && minHourly == temp.size() && minHourly == wind.size()) {
                            CaiYunWeatherBean.ResultBean.DailyBean dailyBean = result.getDaily();
                            if (dailyBean != null) {
                                List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> skycons = dailyBean.getSkycon_08h_20h();
                                List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> skycons_20h_32h = dailyBean.getSkycon_20h_32h();
                                List<CaiYunWeatherBean.ResultBean.DailyBean.TemperatureBeanX> temps = dailyBean.getTemperature();
                                List<CaiYunWeatherBean.ResultBean.DailyBean.PrecipitationBeanX> pres = dailyBean.getPrecipitation();
                                if(pres== null || skycons == null ||skycons_20h_32h ==null || temps == null ){
                                    Logger.info("彩云 数据不合法 不使用 请求下发的多天预报数据 空气质量，温度，天气 有为null的");
                                    return  false;
                                }
                                // Each daily series must have exactly 16 entries in ten-day mode
                                // or 15 otherwise.
                                if( minDaily == pres.size() && minDaily == skycons.size() && minDaily == skycons_20h_32h.size() && minDaily ==temps.size() ) {
                                    //判断第一天的日期是否与服务器日期一致（十日模式下为服务器日期的前一天）
                                    String firstDay = temps.get(0).getDate();
                                    // Uses the device's default time zone, so serverDay is the
                                    // server instant's date as seen locally. Example: in ten-day
                                    // mode a server time on the 10th gives an expected first day
                                    // of the 9th.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(serverMillis));
                                    if (isTodayWeather) {
                                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                                    }
                                    String serverDay =DateUtil.formatYmd(calendar.getTime());

                                    // A date mismatch falls through to the final false without
                                    // writing a log line.
                                    if (serverDay.equals(firstDay)) {
                                        return true;
                                    }
                                }else{
                                    Logger.info("彩云 数据不合法 不使用 请求下发的多天预报数据 空气质量，温度，天气 大小不一致");
                                }
                            }else{
                                Logger.info("彩云 数据不合法 不使用 请求下发的多天预报数据 为null ");
                            }

                        } else {
                            Logger.info("彩云 数据不合法 不使用 请求下发的小时级 数据 空气质量，温度，天气码，风力 条数不一致");
                        }
                    }else{
                        Logger.info("彩云 数据不合法 不使用 请求下发的小时级 数据为null ");
                    }
                } else {
                    Logger.info("彩云 数据不合法 不使用 请求下发的实况数据为null ");
                }
            }
        }
        return false;
    }

    /**
     * Returns the parsed response only when it passes isValidResponse. Otherwise, or if anything
     * in the try block throws, it reports failure and returns null. whoRequest is passed on to the
     * log line and the analytics event.
     */
    public static CaiYunWeatherBean fetchWeather(CityInfo cityInfo, boolean isTenDays,String whoRequest) {

        try {


            HashMap<String, Object> params = MapUtils.createHashMap(3);
            // Defaults for normal mode: 15 daily steps, with no begin or hourlysteps parameter, so
            // validation expects 48 hourly entries.
            params.put("dailysteps", "15");
            params.put("alert", true);
            params.put("unit", "metric:v1");

            if (isTenDays) {
                //十日模式：从前一天开始，请求16天的日级数据和72小时的小时级数据
                long yesterdayTimeStamp = DateUtils.getYesterday().getTime() / 1000;

                // These overwrite the 15-step default and match the sizes isValidResponse demands
                // in ten-day mode. The begin value is a Unix time in seconds.
                params.put("dailysteps", "16");
                params.put("hourlysteps", "72");

                params.put("begin", yesterdayTimeStamp);
            }

            String lon = String.valueOf(cityInfo.getLon());
            String lat = String.valueOf(cityInfo.getLat());
            String locationPart = lon + "," + lat;

            String caiyunWeatherUrl = RemoteConfig.getValue(BaseApplication.getAppContext() ,"CAIYUN_WEATHER_URL") ;

            // The remote-config URL must contain the {location} placeholder. It is replaced with
            // longitude then latitude, e.g. 116.4,39.9.
            String caiYunWeatherUrl = caiyunWeatherUrl.replace("{location}", locationPart);

            CaiYunWeatherBean weatherBean = FingerFlyApiServiceHelper.get().getCaiYunWeatherData(caiYunWeatherUrl, params);
            boolean isFetchWeatherSuccess = isValidResponse(weatherBean,isTenDays);
            if (!isFetchWeatherSuccess) {
                onFetchWeatherFailure(whoRequest);
                return  null;
            } else {
                if (isTenDays) {
                    // Trims 72 hourly entries to 48, so ten-day results have the same hourly
                    // length as normal-mode ones. Daily data still starts at the previous day.
                    dropPastHours(weatherBean);
                }
                onFetchWeatherSuccess(whoRequest);
                return  weatherBean;
            }
        } catch (Exception e) {
            //请求或解析出错时按失败处理
            onFetchWeatherFailure(whoRequest);
            return  null;
        }
    }

    /**
     * Replaces each of ten hourly series with the view from index 24 onward; subList views stay
     * backed by the original lists. Every series must be non-null and hold at least 24 entries, or
     * this throws. When called from fetchWeather, that exception is caught and the fetch counts as
     * failed. Example: 72 entries become 48, the old indices 24 to 71.
     */
    public static void dropPastHours(CaiYunWeatherBean caiYunWeatherBean){
        /**
         * 去掉各项逐小时数据的前24条
         */
        CaiYunWeatherBean.ResultBean.HourlyBean hourly = caiYunWeatherBean.getResult().getHourly();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqis = hourly.getAqi();
        aqis = aqis.subList(24, aqis.size());
        hourly.setAqi(aqis);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> wind = hourly.getWind();
        wind = wind.subList(24, wind.size());
        hourly.setWind(wind);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temp = hourly.getTemperature();
        temp = temp.subList(24,temp.size());
        hourly.setTemperature(temp);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.VisibilityBean> visibilityBeans = hourly.getVisibility();
        visibilityBeans = visibilityBeans.subList(24, visibilityBeans.size());
        hourly.setVisibility(visibilityBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.PresBean> presBeans = hourly.getPres();
        presBeans = presBeans.subList(24,presBeans.size());
        hourly.setPres(presBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.HumidityBean> humidityBeans = hourly.getHumidity();
        humidityBeans = humidityBeans.subList(24,humidityBeans.size());
        hourly.setHumidity(humidityBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> skyconBeans = hourly.getSkycon();
        skyconBeans = skyconBeans.subList(24,skyconBeans.size());
        hourly.setSkycon(skyconBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.CloudrateBean> cloudrateBeans = hourly.getCloudrate();
        cloudrateBeans = cloudrateBeans.subList(24,cloudrateBeans.size());
        hourly.setCloudrate(cloudrateBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.PrecipitationBean> precipitationBeans = hourly.getPrecipitation();
        precipitationBeans = precipitationBeans.subList(24,precipitationBeans.size());
        hourly.setPrecipitation(precipitationBeans);

        List<CaiYunWeatherBean.ResultBean.HourlyBean.Pm25Bean> pm25Beans = hourly.getPm25();
        pm25Beans = pm25Beans.subList(24,pm25Beans.size());
        hourly.setPm25(pm25Beans);

    }
    /**
     * Logs only once the application is initialized. The analytics event is sent when the
     * isShowNormalKey preference is true or absent.
     */
    public static void onFetchWeatherSuccess(String whoRequest) {
        if (BaseApplication.isInitialized()) {
            Logger.info("天气数据请求成功："+whoRequest);
        }
        Context context = BaseApplication.getAppContext();
        if (PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true)) {
            AnalyticsUtil.onEventWithKeyValue(context, "RequestCaiYunWeather_Success", "Type", whoRequest);
        }
    }

    public static void onFetchWeatherFailure(String whoRequest) {
        if (BaseApplication.isInitialized()) {
            Logger.info("天气数据请求失败："+whoRequest);
        }
        Context context = BaseApplication.getAppContext();
        // Failures are counted only while a network connection is available, so offline failures
        // are logged but not sent to analytics.
        if (PrefsUtil.getBoolean(context, AppState.isShowNormalKey, true) && NetworkUtils.isNetworkAvailable(context)) {
            AnalyticsUtil.onEventWithKeyValue(context, "RequestCaiYunWeather_failure", "Type", whoRequest);
        }
    }
}
