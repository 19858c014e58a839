/*
 * Merges a CaiYun weather response into an existing OldHeWeatherInfo and converts CaiYun values
 * into the fields and codes that OldHeWeatherInfo uses. merageCaiyunWeather fetches data through
 * requestCaiYunWeather, which checks counts and dates with checkCaiYWeatherIsEffective and, in
 * yesterday mode, drops the first 24 hourly entries. It then overwrites the minutely, current,
 * hourly, daily and alert data on the shared weatherInfo in a fixed order, and can also add life
 * indices. Helper mappers turn sky strings and precipitation into weather codes, degrees into
 * direction words, speeds into level strings and life-index numbers into advice text. Success and
 * failure are logged in debug builds and sent as UmengUtils events.
 */
package com.lu.ashionweather.utils.weather;

import android.content.Context;
import android.text.TextUtils;

import app.almanac.lunar.DateUtil;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldAqiInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeAqiCity;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeAstro;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeCondInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyCondInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyForecastInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeNowInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeTmp;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWindInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionCwInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionDrsgInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionFluInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionUvInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.AlarmsComparator;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.DoMerageWeatherUtils;
import com.lu.ashionweather.utils.FishingIndexUtil;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.news.city.CityInfo;
import com.lu.utils.DataUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;
import com.lu.utils.MyExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static methods and no fields; all state lives in the OldHeWeatherInfo and
 * CaiYunWeatherBean objects passed between methods, and those objects are changed in place.
 */
public class CaiYunWeatherUtils {

    // 处理和风天气未更新的部分
    public static void merageCaiyunWeather(OldHeWeatherInfo weatherInfo, boolean isUseCaiyun, String type) {

        // 如果和风天气已经请求成功
        if (weatherInfo != null) {
            // Any exception from parsing or from the replacement steps is caught below. A failure
            // partway therefore leaves the earlier replacements in weatherInfo but skips
            // setStatus("ok") and successReport. A null weatherInfo makes the whole method do
            // nothing.
            try {
                Context context = BaseApplication.getContext();
                // 先请求彩云数据，如果彩云数据没有获取到，直接走和风数据
                // The request is made for the place weatherInfo's basic info names.
                CityInfo cityInfo = new CityInfo();
                // Double.parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException on null, so a bad lat or lon ends in the catch below before
                // any request is sent.
                cityInfo.setLat(Double.parseDouble(weatherInfo.getBasic().getLat()));
                cityInfo.setLon(Double.parseDouble(weatherInfo.getBasic().getLon()));
                // isShowYesterDay is passed as true, so a valid bean arrives with 16 daily entries
                // starting yesterday and 48 hourly entries, the 72 returned minus the first 24.
                // requestCaiYunWeather returns null for any invalid or failed response.
                CaiYunWeatherBean caiYunWeatherBean = requestCaiYunWeather(cityInfo, true, type);

                // Nothing is merged unless both the bean and its result exist; otherwise
                // weatherInfo stays exactly as received and a failure is reported.
                if (caiYunWeatherBean != null && caiYunWeatherBean.getResult() != null) {

                    // 处理分钟级降水（如果彩云的分钟级降水是有效的也使用彩云的分钟级降水）
                    if (!isUseCaiyun && weatherInfo.getMinutely_forecast() != null &&
                            (System.currentTimeMillis() / 1000 - weatherInfo.getMinutely_forecast().getServer_time()) < 2 * 3600) {
                        // The existing minutely timestamp is kept only when CaiYun is not
                        // preferred and the old block falls inside the 2 * 3600 = 7,200 second
                        // window. The minutely data itself is always CaiYun's.
                        caiYunWeatherBean.getResult().getMinutely().setServer_time(weatherInfo.getMinutely_forecast().getServer_time());
                    } else {
                        // In every other case the CaiYun minutely block is stamped 45 * 60 = 2,700
                        // seconds before now; at epoch second 1,000,000 the stamp becomes 997,300.
                        caiYunWeatherBean.getResult().getMinutely().setServer_time(System.currentTimeMillis() / 1000 - 45 * 60);
                    }

                    // The old minutely object is replaced by CaiYun's, which now carries whichever
                    // server_time was chosen above.
                    weatherInfo.setMinutely_forecast(caiYunWeatherBean.getResult().getMinutely());


                    // 增加 或 替换 和风中彩云实况
                    replaceServerRtWeather(weatherInfo, caiYunWeatherBean, context);
                    // 增加 或 替换 和风中彩云数据
                    replaceServerHourWeather(weatherInfo, caiYunWeatherBean, context);
                    // 增加 或 替换 和风中彩云数据
                    replaceServerDailyWeather(weatherInfo, caiYunWeatherBean, context);

                    // The calls above run in an order that later steps rely on.
                    // replaceServerRtWeather sets now and a fresh aqi city, and
                    // checkTodyMaxLowTemp reads both. The hourly rebuild must come before that
                    // check because the check overwrites the first hourly entry. The daily merge
                    // must come before addFishIndex, which walks the daily list.
                    addFishIndex(weatherInfo);

                    // 处理今日最高最低温和当前温度不一致问题
                    checkTodyMaxLowTemp(weatherInfo);

                    // 预警信息采用显示彩云的
                    replaceAlert(weatherInfo, caiYunWeatherBean);

                    // 增加生活指数
                    if (isUseCaiyun) {
                        // Life indices are added only when CaiYun is preferred, and addIndexof
                        // fills them only when weatherInfo has no suggestion yet.
                        addIndexof(weatherInfo, caiYunWeatherBean);
                    }
                    // The status becomes "ok" only after every step above has finished without
                    // throwing.
                    weatherInfo.setStatus("ok");

                    if (BaseApplication.isDebug()) {
                        LogUtil.i("解析替换 和风数据正常。。。");
                    }

                    successReport(type);

                } else {
                    errorReport(type);
                }

            } catch (Exception e) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("请求彩云 解析失败：" + MyExceptionHandler.getThrowableDetail(e));
                }
                e.printStackTrace();
            }

        }

    }

    /**
     * Sets each daily entry's fishing index from its pressure, max and min temperature, day code
     * and wind level. It also passes the previous day's day code so that consecutive days can be
     * compared; the first day gets an empty string for it. Any exception, for example from a null
     * list or a missing tmp, cond or wind, is swallowed. Days before the failing one keep their
     * new index and the rest keep their old one.
     */
    private static void addFishIndex(OldHeWeatherInfo weatherInfo) {

        try {
            List<OldHeDailyForecastInfo> dailyForecastList = weatherInfo.getDaily_forecast();

            OldHeDailyForecastInfo lastHeWeatherDaily = null;

            for (OldHeDailyForecastInfo daily : dailyForecastList) {
                // 调用方法获取钓鱼指数，并传递气压、最高温、最低温、当天天气码、前一天天气码、风力信息
                daily.setFishing(FishingIndexUtil.getFishingIndex(daily.getPres(), daily.getTmp().getMax(),
                        daily.getTmp().getMin(), daily.getCond().getCode_d(), lastHeWeatherDaily == null ? "" : lastHeWeatherDaily.getCond().getCode_d(), daily.getWind().getSc()));

                // Stored after the day is processed so the next iteration sees it as the previous
                // day, which makes the list order matter.
                lastHeWeatherDaily = daily;

            }

        } catch (Exception e) {

        }

    }


    /**
     * 用实况温度和空气质量更新24小时预报中的第一条，并更新多天预报第一天的最高最低气温
     *
     * @param oldHeWeatherInfo
     */
    private static void checkData(OldHeWeatherInfo oldHeWeatherInfo) {
        // Copies the current temperature and city AQI into the first hourly entry, then widens the
        // first daily entry's max or min so that it includes the current temperature. Non-numeric
        // temperatures make Double.valueOf throw; the exception is caught and logged only in debug
        // builds.
        try {
            // 更新hourly中最近的一小时温度，更新daily的最高最低气温
            OldHeNowInfo now = oldHeWeatherInfo.getNow();
            OldAqiInfo aqi = oldHeWeatherInfo.getAqi();
            String nowTemperature = now.getTmp(); // 当前温度（摄氏度）
            String aqiStr = aqi.getCity().getAqi(); // 空气质量

            List<OldHeHourlyForecasInfo> hourly_forecast = oldHeWeatherInfo.getHourly_forecast();
            if (hourly_forecast != null && hourly_forecast.size() > 0) {
                OldHeHourlyForecasInfo hourlyForecasInfo = hourly_forecast.get(0);
                hourlyForecasInfo.setAqi(aqiStr);
                hourlyForecasInfo.setTmp(nowTemperature);
            }

            // 在多天预报中，找到当天的天气，更新它的最高最低气温
            String loc = oldHeWeatherInfo.getBasic().getUpdate().getLoc();  // 2017-01-02 14:40
            // A loc without a space skips the daily update entirely; a null loc throws and is
            // handled by the catch below.
            if (loc.contains(" ")) {
                String[] ss = loc.split(" ");
                String date = ss[0];

                List<OldHeDailyForecastInfo> daily_forecast = oldHeWeatherInfo.getDaily_forecast();
                if (daily_forecast != null && daily_forecast.size() > 0) {
                    OldHeTmp tmp = daily_forecast.get(0).getTmp();
                    String max = tmp.getMax();
                    String min = tmp.getMin();

                    double temperature = Double.valueOf(nowTemperature);
                    double maxDouble = Double.valueOf(max);
                    double minDouble = Double.valueOf(min);

                    // Because of the else-if, at most one bound moves. With max 28 and min 18, a
                    // current 30 sets max to "30", a current 15 sets min to "15", and a current 22
                    // changes nothing.
                    if (temperature > maxDouble) {
                        tmp.setMax(nowTemperature);
                    } else if (temperature < minDouble) {
                        tmp.setMin(nowTemperature);
                    }
                }

            }

        } catch (Exception ex) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("替换 多天预报 温度 异常了。。。。" + MyExceptionHandler.getThrowableDetail(ex));
            }
        }
    }

    /**
     * Rebuilds the alarm list from CaiYun alerts. Each alert content becomes an AlarmsInfo whose
     * type and level come from DoMerageWeatherUtils, and the prevention guides are looked up from
     * that type and level. When the alert block or its content is null, the existing alarms stay
     * as they are. An empty content list leaves only the kept "爱尚天气" alarms.
     */
    private static void replaceAlert(OldHeWeatherInfo weatherInfo, CaiYunWeatherBean caiYunWeatherBean) {
        CaiYunWeatherBean.ResultBean.AlertBean caiyunAlerts = caiYunWeatherBean.getResult().getAlert();

        if (caiyunAlerts != null) {

            List<CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean> alertContents = caiyunAlerts.getContent();

            if (alertContents != null) {

                List<AlarmsInfo> caiyunAlarmsInfos = new ArrayList<>();

                // 彩云的预警
                for (CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean alertContent : alertContents) {

                    // Type and level are computed once per alert and used both in the AlarmsInfo
                    // and for the guide lookup, so the two always agree.
                    String caiyArarmsType = DoMerageWeatherUtils.getCaiyArarmsType(alertContent);
                    String caiyArarmsLevel = DoMerageWeatherUtils.getCaiyArarmsLevel(alertContent);

                    AlarmsInfo alarmsInfo = new AlarmsInfo(alertContent.getTitle(), caiyArarmsType,
                            caiyArarmsLevel, alertContent.getStatus(), alertContent.getDescription(),
                            DoMerageWeatherUtils.getPreventionGuideEntityList(caiyArarmsType, caiyArarmsLevel));

                    caiyunAlarmsInfos.add(alarmsInfo);
                }

                // 把彩云的预警信息进行排序
                Collections.sort(caiyunAlarmsInfos, new AlarmsComparator());


                // The sort runs before the kept alarms are added, so those alarms always come
                // after the sorted CaiYun alerts, whatever the comparator would say.
                List<AlarmsInfo> alarmsInfos = weatherInfo.getAlarms();

                if (alarmsInfos != null && alarmsInfos.size() > 0) {

                    for (AlarmsInfo alarmsInfo : alarmsInfos) {
                        // Only existing alarms of exactly this type are kept; every other existing
                        // alarm is dropped.
                        if ("爱尚天气".equals(alarmsInfo.getType())) {
                            caiyunAlarmsInfos.add(alarmsInfo);
                        }
                    }

                }

                weatherInfo.setAlarms(caiyunAlarmsInfos);

            }
        }

    }

    /**
     * 处理今日最高最低温和当前温度不一致问题
     *
     * @param weatherInfo
     */
    private static void checkTodyMaxLowTemp(OldHeWeatherInfo weatherInfo) {

        // 实测数据中的温度和24小时预报中的第一个预报值不一致，需要以实况的值为准进行替换。对daily中的当天最高最低气温值也进行对比替换。
        OldHeNowInfo now = weatherInfo.getNow();
        // Both getAqi().getCity() and getNow() are non-null here, because replaceServerRtWeather
        // runs first, installs a new OldAqiInfo with a city, and builds a now when there was none.
        OldAqiInfo aqi = weatherInfo.getAqi();

        String nowTemperature = now.getTmp(); // 当前温度（摄氏度）
        String aqiStr = aqi.getCity().getAqi(); // 空气质量

        List<OldHeHourlyForecasInfo> hourly_forecast = weatherInfo.getHourly_forecast();

        // The first hourly entry is treated as the current hour: its temperature and AQI are
        // overwritten with the live values, so the hourly series starts at the reading shown as
        // current.
        if (hourly_forecast != null && hourly_forecast.size() > 0) {
            OldHeHourlyForecasInfo hourlyForecasInfo = hourly_forecast.get(0);
            hourlyForecasInfo.setAqi(aqiStr);
            hourlyForecasInfo.setTmp(nowTemperature);
        }

        // 去获取daily中当天的预报
        List<OldHeDailyForecastInfo> daily_forecast = weatherInfo.getDaily_forecast();
        if (daily_forecast != null) {

            OldHeDailyForecastInfo forecastInfo = null;
            // 获取当前日期  yyyy-MM-dd
            String now2 = DateUtils.formatDateyyyyMMdd(new Date());

            // Today's entry is found by exact string match against the device date formatted by
            // DateUtils.formatDateyyyyMMdd. If no date matches, nothing below changes.
            for (OldHeDailyForecastInfo dailyForecastInfo : daily_forecast) {
                if (now2.equals(dailyForecastInfo.getDate())) {
                    forecastInfo = dailyForecastInfo;
                    break;
                }
            }

            if (forecastInfo != null) {
                forecastInfo.setAqi(aqiStr);

                // 比对最高最低温
                OldHeTmp tmp = forecastInfo.getTmp();
                String max = tmp.getMax();
                String min = tmp.getMin();

                // The comparison is done on whole degrees after DataUtils.parseInt. With max "29"
                // and min "20", a current "31" sets max to "31", "18" sets min to "18", and "25"
                // leaves both as they are.
                int temperature = DataUtils.parseInt(nowTemperature);
                int maxi = DataUtils.parseInt(max);
                int mini = DataUtils.parseInt(min);

                if (temperature > maxi) {
                    tmp.setMax(String.valueOf(temperature));
                } else if (temperature < mini) {
                    tmp.setMin(String.valueOf(temperature));
                }
            }

        }

    }

    /**
     * 给多天预报增加 空气质量、温度、风信息、湿度信息、压强信息
     *
     * @param weatherInfo
     * @param caiYunWeatherBean
     * @param context
     */
    private static void replaceServerDailyWeather(OldHeWeatherInfo weatherInfo, CaiYunWeatherBean caiYunWeatherBean, Context context) {
        // CaiYun's daily AQI list drives the merge: its size sets how many CaiYun days are
        // processed, and its first date is used to align with the existing daily list.
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> caiyuAqis = caiYunWeatherBean.getResult().getDaily().getAqi();

        List<OldHeDailyForecastInfo> heDailyForecastInfos = weatherInfo.getDaily_forecast();
        // A missing daily list is created and attached first, so every append below goes into the
        // list that weatherInfo holds.
        if (heDailyForecastInfos == null) {
            heDailyForecastInfos = new ArrayList<>();
            weatherInfo.setDaily_forecast(heDailyForecastInfos);
        }

        int heSize = heDailyForecastInfos.size();
        int length = caiyuAqis.size();
        int startIndex = 0;
        // startIndex becomes the position of CaiYun's first date in the existing list. A match at
        // position 0 and no match at all both leave it at 0, and that case clears the existing
        // list so every day is rebuilt from CaiYun.
        if (heSize > 0 && length > 0) {
            String firstDate = caiyuAqis.get(0).getDate();
            if (!TextUtils.isEmpty(firstDate)) {
                for (int i = 0; i < heSize; i++) {
                    if (firstDate.equals(heDailyForecastInfos.get(i).getDate())) {
                        startIndex = i;
                        break;
                    }
                }
            }
            // 起始位置为0时清空和风的多天预报，全部使用彩云数据
            if (startIndex == 0) {

                // Example of a non-zero start: existing dates D-2, D-1, D0 … D4 (7 entries) and
                // CaiYun starting at D-1 with 16 days give startIndex 1. CaiYun days 0–5 map to
                // existing positions 1–6 and update only AQI. Days 6–15 are appended, which gives
                // 17 entries.
                heDailyForecastInfos.clear();

                // heSize is reset so that the loop treats every index as new and appends it.
                heSize = 0;
            }
        }

        for (int i = 0; i < length; i++) {

            int currentIndex = startIndex + i;

            // A reused entry takes only CaiYun's average AQI, truncated to an int (57.8 becomes
            // "57"); its temperature, wind and conditions stay as they were.
            if (currentIndex < heSize) {
                // 处理复用的， 可能有日期不一致问题
                heDailyForecastInfos.get(currentIndex).setAqi(String.valueOf((int) caiYunWeatherBean.getResult().getDaily().getAqi().get(i).getAvg()));
            } else {
                // 处理增加的
                String sunrise = caiYunWeatherBean.getResult().getDaily().getAstro().get(i).getSunrise().getTime();
                String sunset = caiYunWeatherBean.getResult().getDaily().getAstro().get(i).getSunset().getTime();

                // Day and night codes come from the 08h–20h and 20h–32h sky values, both paired
                // with the same daily average precipitation. An unknown sky string gives -1, which
                // is stored and passed to getWeatherWord unchanged.
                int code_d = getHeWeatherCode(caiYunWeatherBean.getResult().getDaily().getSkycon_08h_20h().get(i).getValue(), caiYunWeatherBean.getResult().getDaily().getPrecipitation().get(i).getAvg());
                int code_n = getHeWeatherCode(caiYunWeatherBean.getResult().getDaily().getSkycon_20h_32h().get(i).getValue(), caiYunWeatherBean.getResult().getDaily().getPrecipitation().get(i).getAvg());

                // The (int) cast truncates toward zero: 27.9 becomes "27" and -3.6 becomes "-3".
                String tmpMax = String.valueOf((int) caiYunWeatherBean.getResult().getDaily().getTemperature().get(i).getMax());
                String tmpMin = String.valueOf((int) caiYunWeatherBean.getResult().getDaily().getTemperature().get(i).getMin());

                // The speed keeps CaiYun's double as text. The level is a range built from the
                // day's minimum and maximum speeds; for example, 4 and 15 give "1-3".
                String windSpeed = String.valueOf(caiYunWeatherBean.getResult().getDaily().getWind().get(i).getAvg().getSpeed());

                String windSc = getWindLevelBySpeed(caiYunWeatherBean.getResult().getDaily().getWind().get(i).getMin().getSpeed(), caiYunWeatherBean.getResult().getDaily().getWind().get(i).getMax().getSpeed());

                List<CaiYunWeatherBean.ResultBean.DailyBean.Pres> presBeans = caiYunWeatherBean.getResult().getDaily().getPres();

                double windDir = caiYunWeatherBean.getResult().getDaily().getWind().get(i).getAvg().getDirection();

                // Positional arguments: date, humidity as a percentage (0.63 becomes "63"), two
                // empty strings, pressure divided by 100 and truncated (101325 becomes "1013"),
                // another empty string, then the average AQI. Astro also gets two empty strings
                // before sunrise and sunset.
                heDailyForecastInfos.add(
                        new OldHeDailyForecastInfo(
                                caiyuAqis.get(i).getDate(),
                                String.valueOf((int) (caiYunWeatherBean.getResult().getDaily().getHumidity().get(i).getAvg() * 100)),
                                "",
                                "",
                                String.valueOf((int) (presBeans.get(i).getAvg() / 100)),
                                "",
                                String.valueOf((int) caiYunWeatherBean.getResult().getDaily().getAqi().get(i).getAvg()),
                                // windDeg  windDir  windSc  windSpd
                                new OldHeWindInfo(String.valueOf(windDir), CaiYunWeatherUtils.getWindDirection(windDir), windSc, windSpeed),
                                new OldHeDailyCondInfo(String.valueOf(code_d), String.valueOf(code_n), Utils.getWeatherWord(context, String.valueOf(code_d)), Utils.getWeatherWord(context, String.valueOf(code_n))),
                                new OldHeAstro("", "", sunrise, sunset),

                                new OldHeTmp(tmpMax, tmpMin)));
            }


        }

    }

    /**
     * Rebuilds the hourly forecast from CaiYun. The existing list is cleared or newly created, so
     * heSize is 0 and every index takes the full-build branch. The loop length is the temperature
     * count, which is 48 after the yesterday trim.
     */
    private static void replaceServerHourWeather(OldHeWeatherInfo weatherInfo, CaiYunWeatherBean caiYunWeatherBean, Context context) {

        // 需要覆盖先清空，不再以和风的逻辑为依据进行替换
        List<OldHeHourlyForecasInfo> heHourlyForecasInfos = weatherInfo.getHourly_forecast();
        if (heHourlyForecasInfos == null) {
            heHourlyForecasInfos = new ArrayList<>();
            weatherInfo.setHourly_forecast(heHourlyForecasInfos);
        } else {
            heHourlyForecasInfos.clear();
        }

        int heSize = heHourlyForecasInfos.size();

        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temperature = caiYunWeatherBean.getResult().getHourly().getTemperature();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> skycon = caiYunWeatherBean.getResult().getHourly().getSkycon();


        // The same index i is read from every hourly series, so each one needs at least as many
        // entries as temperature. checkCaiYWeatherIsEffective checks the counts only for aqi,
        // skycon and wind.
        int length = temperature.size();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqi = caiYunWeatherBean.getResult().getHourly().getAqi();

        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> wind = null;
        List<CaiYunWeatherBean.ResultBean.HourlyBean.HumidityBean> humidity = null;
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PresBean> pres = null;
        // 只有全部新增时才需要风、湿度、压强数据
        if (heSize == 0) {
            wind = caiYunWeatherBean.getResult().getHourly().getWind();
            humidity = caiYunWeatherBean.getResult().getHourly().getHumidity();
            pres = caiYunWeatherBean.getResult().getHourly().getPres();
        }

        for (int i = 0; i < length; i++) {

            // 增加 全量数据使用彩云 的逻辑
            if (heSize == 0) {

                OldHeHourlyForecasInfo heHourlyForecasInfo = new OldHeHourlyForecasInfo();

                // Conversions: pressure divided by 100 and truncated (100850 becomes "1008"),
                // humidity times 100 (0.71 becomes "71"), temperature truncated (18.6 becomes
                // "18"). AQI is the String.valueOf of its value.
                heHourlyForecasInfo.setPres(String.valueOf((int) (pres.get(i).getValue() / 100)));
                heHourlyForecasInfo.setHum(String.valueOf((int) (humidity.get(i).getValue() * 100)));
                heHourlyForecasInfo.setTmp(String.valueOf((int) temperature.get(i).getValue()));
                heHourlyForecasInfo.setAqi(String.valueOf(aqi.get(i).getValue()));
                // The hour's date is CaiYun's datetime string from the temperature series, used
                // unchanged.
                heHourlyForecasInfo.setDate(temperature.get(i).getDatetime());

                OldHeWindInfo oldHeWin = new OldHeWindInfo();
                oldHeWin.setSpd(String.valueOf(wind.get(i).getSpeed()));
                // Level and direction text come from the single-speed getWindLevelBySpeed and from
                // getWindDirection; for example, speed 10.0 gives "2" and 200 degrees gives "南风".
                oldHeWin.setSc(getWindLevelBySpeed(wind.get(i).getSpeed()));
                oldHeWin.setDeg(String.valueOf(wind.get(i).getDirection())); // 风向360角度
                oldHeWin.setDir(CaiYunWeatherUtils.getWindDirection(wind.get(i).getDirection()));
                heHourlyForecasInfo.setWind(oldHeWin);

                OldHeCondInfo condInfo = new OldHeCondInfo();
                // The sky value and that hour's precipitation select the code, and getWeatherWord
                // supplies the matching text, including for -1.
                int code = getHeWeatherCode(skycon.get(i).getValue(), caiYunWeatherBean.getResult().getHourly().getPrecipitation().get(i).getValue());
                condInfo.setCode(String.valueOf(code));
                condInfo.setTxt(Utils.getWeatherWord(context, String.valueOf(code)));
                heHourlyForecasInfo.setCond(condInfo);

                heHourlyForecasInfos.add(heHourlyForecasInfo);

            } else if (i < heSize) {

                // 复用的使用彩云的 空气质量 时间字段
                heHourlyForecasInfos.get(i).setAqi(String.valueOf(aqi.get(i).getValue()));
                heHourlyForecasInfos.get(i).setDate(temperature.get(i).getDatetime());

                // 复用的不使用彩云的压力、湿度、风,天气使用彩云替换。

                int code = getHeWeatherCode(skycon.get(i).getValue(), caiYunWeatherBean.getResult().getHourly().getPrecipitation().get(i).getValue());

                // 当状态码指异常的时候不考虑使用彩云的逻辑；或彩云的温度比之前小时预报中大5度及以上的情况下不考虑使用彩云天气
                if (code != -1 && isUseCaiyunTemp(String.valueOf((int) temperature.get(i).getValue()), heHourlyForecasInfos.get(i).getTmp())) {
                    heHourlyForecasInfos.get(i).getCond().setCode(String.valueOf(code));
                    heHourlyForecasInfos.get(i).getCond().setTxt(Utils.getWeatherWord(context, String.valueOf(code)));

                    heHourlyForecasInfos.get(i).setTmp(String.valueOf((int) temperature.get(i).getValue()));
                }

            }

        }

    }

    /**
     * 如果和风中已有实况，则用彩云的数据进行替换，否则新增彩云实况；空气质量全部使用彩云的
     *
     * @param weatherInfo
     * @param caiYunWeatherBean
     * @param context
     */
    private static void replaceServerRtWeather(OldHeWeatherInfo weatherInfo, CaiYunWeatherBean caiYunWeatherBean, Context context) {
        // 实况天气
        CaiYunWeatherBean.ResultBean.RealTimeBean realTimeBean = caiYunWeatherBean.getResult().getRealtime();

        // Current values are gathered into locals and written to weatherInfo at the end. Text
        // fields start empty and numbers start at 0. The wind, humidity, precipitation, pressure
        // and visibility locals are filled only when weatherInfo has no now, because only a newly
        // built now reads them.
        String tmp = "";  //温度
        int code = 0;  // 天气状况代码

        // 空气质量
        String pm25 = ""; // PM2.5
        String aqi = "";  // AQI
        String pm10 = ""; // PM10
        String no2 = "";  // 二氧化氮
        String so2 = "";  // 二氧化硫
        String co = ""; // 一氧化碳
        String o3 = ""; // 臭氧

        // 以下数据为和风实况为null使用
        double windDeg = 0;// 风向（360度）
        String hum = ""; // 湿度（%）
        String pcpn = ""; // 降水量
        String pres = ""; // 气压
        double windSpd = 0;// 风速
        String vis = ""; // 能见度

        // With a realtime block, temperature and code come from it; the code uses the local
        // precipitation intensity. All seven pollutant values are copied as their String.valueOf
        // text.
        if (realTimeBean != null) {
            tmp = String.valueOf((int) caiYunWeatherBean.getResult().getRealtime().getTemperature());  //温度
            code = getHeWeatherCode(caiYunWeatherBean.getResult().getRealtime().getSkycon(), caiYunWeatherBean.getResult().getRealtime().getPrecipitation().getLocal().getIntensity());  // 天气状况代码

            // 空气质量  pm25 aqi pm10 no2 so2 co o3
            pm25 = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getPm25()); // PM2.5
            aqi = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getAqi());  // AQI
            pm10 = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getPm10()); // PM10
            no2 = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getNo2());  // 二氧化氮
            so2 = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getSo2());  // 二氧化硫
            co = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getCo()); // 一氧化碳
            o3 = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getO3()); // 臭氧


            if (weatherInfo.getNow() == null) {
                // 以下数据为和风实况为null使用  windDeg  windSpd hum pcpn pres vis
                hum = String.valueOf((int) (caiYunWeatherBean.getResult().getRealtime().getHumidity() * 100)); // 湿度（%）
                vis = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getVisibility()); // 能见度
                pres = String.valueOf((int) (caiYunWeatherBean.getResult().getRealtime().getPres() / 100)); // 气压
                pcpn = String.valueOf(caiYunWeatherBean.getResult().getRealtime().getPrecipitation().getLocal().getIntensity());  // 降水量
                windDeg = caiYunWeatherBean.getResult().getRealtime().getWind().getDirection();// 风向（360度）
                windSpd = caiYunWeatherBean.getResult().getRealtime().getWind().getSpeed();// 风速
            }

        } else {

            // Without realtime, temperature and code come from hourly index 1, while AQI and PM2.5
            // come from index 0, truncated to ints. The other pollutants are set to "0". This
            // branch needs at least two hourly entries.
            tmp = String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getTemperature().get(1).getValue());  //温度
            code = getHeWeatherCode(caiYunWeatherBean.getResult().getHourly().getSkycon().get(1).getValue(), caiYunWeatherBean.getResult().getHourly().getPrecipitation().get(1).getValue());
            // 天气状况代码

            // 空气质量  pm25 aqi pm10 no2 so2 co o3
            pm25 = String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getPm25().get(0).getValue()); // PM2.5
            aqi = String.valueOf((int) caiYunWeatherBean.getResult().getHourly().getAqi().get(0).getValue());  // AQI
            pm10 = "0"; // PM10
            no2 = "0";  // 二氧化氮
            so2 = "0";  // 二氧化硫
            co = "0"; // 一氧化碳
            o3 = "0"; // 臭氧

            // The fill for a missing now uses hourly index 0 for wind, visibility, humidity,
            // pressure and precipitation, with the same ×100 and ÷100 conversions as the realtime
            // branch.
            if (weatherInfo.getNow() == null) {
                // 以下数据为和风实况为null使用  windDeg  windSpd hum pcpn pres vis
                windDeg = caiYunWeatherBean.getResult().getHourly().getWind().get(0).getDirection();
                windSpd = caiYunWeatherBean.getResult().getHourly().getWind().get(0).getSpeed();
                vis = String.valueOf(caiYunWeatherBean.getResult().getHourly().getVisibility().get(0).getValue());
                hum = String.valueOf((int) (caiYunWeatherBean.getResult().getHourly().getHumidity().get(0).getValue() * 100)); // 湿度（%）
                pres = String.valueOf((int) (caiYunWeatherBean.getResult().getHourly().getPres().get(0).getValue() / 100)); // 气压
                pcpn = String.valueOf(caiYunWeatherBean.getResult().getHourly().getPrecipitation().get(0).getValue());
            }

        }

        // A missing now is built entirely from the locals, with an empty first field; an existing
        // now is only patched.
        if (weatherInfo.getNow() == null) {
            OldHeNowInfo nowInfo = new OldHeNowInfo("", hum, pcpn, pres, tmp, vis,
                    new OldHeCondInfo(String.valueOf(code), Utils.getWeatherWord(context, String.valueOf(code))),
                    new OldHeWindInfo(String.valueOf(windDeg), CaiYunWeatherUtils.getWindDirection(windDeg), CaiYunWeatherUtils.getWindLevelBySpeed(windSpd), String.valueOf(windSpd)));
            weatherInfo.setNow(nowInfo);
        } else {
            // 当状态码指异常的时候不考虑使用彩云的逻辑；或彩云的温度比之前实况中大5度及以上的情况下不考虑使用彩云天气
            if (code != -1 && isUseCaiyunTemp(tmp, weatherInfo.getNow().getTmp())) {
                // An existing now keeps its humidity, wind and pressure. Only the condition and
                // temperature change, and only when the code is known and CaiYun is not 5
                // or more degrees warmer. With an old 20, CaiYun 24 or 10 is taken, but 25 is not.
                weatherInfo.getNow().getCond().setCode(String.valueOf(code));
                weatherInfo.getNow().getCond().setTxt(Utils.getWeatherWord(context, String.valueOf(code)));
                weatherInfo.getNow().setTmp(tmp);
            }
        }

        // AQI is always replaced by a fresh OldAqiInfo, so any earlier city values and AQI
        // forecasts are discarded. A city is created when the new object has none, and then all
        // seven values are written.
        OldAqiInfo oldAqiInfo = new OldAqiInfo();
        weatherInfo.setAqi(oldAqiInfo);

        if (weatherInfo.getAqi().getCity() == null) {
            weatherInfo.getAqi().setCity(new OldHeAqiCity());
        }

        weatherInfo.getAqi().getCity().setPm25(pm25);
        weatherInfo.getAqi().getCity().setAqi(aqi);
        weatherInfo.getAqi().getCity().setPm10(pm10);
        weatherInfo.getAqi().getCity().setNo2(no2);
        weatherInfo.getAqi().getCity().setSo2(so2);
        weatherInfo.getAqi().getCity().setCo(co);
        weatherInfo.getAqi().getCity().setO3(o3);

        // The hourly and daily AQI forecasts come straight from the CaiYun response; in yesterday
        // mode the hourly list is the one left after the trim.
        weatherInfo.getAqi().setHourly_forecast(caiYunWeatherBean.getResult().getHourly().getAqi());
        weatherInfo.getAqi().setDaily_forecast(caiYunWeatherBean.getResult().getDaily().getAqi());

    }

    /**
     * Adds life indices only when weatherInfo has no suggestion; an existing suggestion is left as
     * it is. The new, empty OldSuggestionInfo is attached before it is filled, so it stays
     * attached even if filling stops partway. Exceptions are swallowed.
     */
    private static void addIndexof(OldHeWeatherInfo weatherInfo, CaiYunWeatherBean caiYunWeatherBean) {

        try {
            // 生活指数
            if (weatherInfo.getSuggestion() == null) {
                // 处理生活指数
                OldSuggestionInfo oldSuggestionInfo = new OldSuggestionInfo();
                weatherInfo.setSuggestion(oldSuggestionInfo);

                caiyunLifTHeLifUtils(oldSuggestionInfo, caiYunWeatherBean.getResult().getRealtime());
            }

        } catch (Exception ex) {

        }


    }

    /**
     * isShowYesterDay 为true：显示昨天的数据：hourlysteps = 72，即返回3天的小时级数据, begin为昨天
     * false :显示今天的数据：使用默认的小时级条数, begin不传。
     */
    public static CaiYunWeatherBean requestCaiYunWeather(CityInfo cityInfo, boolean isShowYesterDay, String type) {

        // Builds the query parameters, puts the location into the URL template, then fetches and
        // validates the response. It returns the bean or null and reports success or failure for
        // type. Outside yesterday mode it asks for 15 days and sets no hourlysteps, and
        // checkCaiYWeatherIsEffective then requires exactly 48 hourly entries.
        try {
            // Yesterday mode adds two keys beyond the expected three and overwrites dailysteps;
            // the map simply grows.
            HashMap<String, Object> param = Maps.newHashMapWithExpectedSize(3);
            param.put("dailysteps", "15");
            param.put("alert", true);
            param.put("unit", "metric:v1");

            if (isShowYesterDay) {
                // 昨天数据展示从昨天开始，begin 使用秒级时间戳
                long time = DateUtils.getYesterDay().getTime();
                // begin is sent in seconds: yesterday's millisecond time 1,700,000,000,000 becomes
                // 1,700,000,000.
                long oldDate = time / 1000;
                param.put("dailysteps", "16");
                param.put("hourlysteps", "72");
                param.put("begin", oldDate);
            }

            // The location is longitude first: lon 120.5 and lat 30.2 give "120.5,30.2". It
            // replaces {location} in the template read from the CAIYUN_WEATHER_URL parameter.
            String url = cityInfo.getLon() + "," + cityInfo.getLat();

            String caiyCityWeatherUrl = ParamUtils.getParamLocal(BaseApplication.getContext(), "CAIYUN_WEATHER_URL");

            // String.replace leaves a template without {location} unchanged. A null template
            // throws, and the catch turns that into a null result.
            caiyCityWeatherUrl = caiyCityWeatherUrl.replace("{location}", url);

            CaiYunWeatherBean caiYunWeatherBean = FingerFlyApiServiceHelper.get().getCaiYunWeatherData(caiyCityWeatherUrl, param);

            // Validation runs before the trim, so yesterday mode is checked against the full 72
            // hourly entries and 16 days.
            if (!checkCaiYWeatherIsEffective(caiYunWeatherBean, isShowYesterDay)) {
                errorReport(type);
                return null;
            }

            // After the trim, each hourly series starts 24 entries later, so 72 entries become 48.
            if (isShowYesterDay) {
                // 如果查询昨天数据，则需移除查询结果中小时级的前24条
                removeYesterdayWeatherHour(caiYunWeatherBean);
            }

            successReport(type);

            return caiYunWeatherBean;

        } catch (Exception e) {
            // 彩云天气失败报错
            errorReport(type);
            // Any exception, including network and parse failures, reports failure and returns
            // null.
            return null;
        }

    }

    /**
     * 校验彩云天气数据是否有效
     * 检查实况、小时级、多天预报数据是否齐全、条数是否正确，
     * 并验证多天预报的第一天日期是否为服务器时间的日期（查询昨天数据时为前一天）
     *
     * @param bean 彩云天气json格式化后的数据
     * @return true表示有效
     */
    private static boolean checkCaiYWeatherIsEffective(CaiYunWeatherBean bean, boolean isShowYesterDay) {

        // Rejects a null bean or result, a missing realtime or hourly block, and any hourly aqi,
        // sky, temperature or wind series that is null or of the wrong size. It also rejects a
        // missing daily block, any daily precipitation, day sky, night sky or temperature series
        // that is null or of the wrong size, and a first daily date other than the expected one.
        if (bean != null) {
            CaiYunWeatherBean.ResultBean result = bean.getResult();
            // server_time is in seconds and is scaled to milliseconds for Date, so 1,700,000,000
            // becomes 1,700,000,000,000.
            long serverTime = bean.getServer_time() * 1000;
            // The counts must match exactly, so a response with more entries is rejected as well
            // as one with fewer: 72 hourly and 16 daily in yesterday mode, otherwise 48 and 15.
            int hourlyNum = isShowYesterDay ? 72 : 48;
            int dailyNum = isShowYesterDay ? 16 : 15;

            if (result != null) {

                if (result.getRealtime() == null) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的实况数据为null ");
                    return false;
                }

                CaiYunWeatherBean.ResultBean.HourlyBean minute = result.getHourly();
                if (minute == null) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的小时级 数据为null ");
                    return false;
                }

                List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqi = minute.getAqi();
                List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> skycon = minute.getSkycon();
                List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temperature = minute.getTemperature();
                List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> wind = minute.getWind();

                if (aqi == null || skycon == null || temperature == null || wind == null) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的小时级 数据 空气质量，温度，天气码，风力 有为null的 ");
                    return false;
                }

                if (hourlyNum != aqi.size() || hourlyNum != skycon.size()
                        || hourlyNum != temperature.size() || hourlyNum != wind.size()) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的小时级 数据 空气质量，温度，天气码，风力 条数不一致");
                    return false;
                }

                CaiYunWeatherBean.ResultBean.DailyBean daily = result.getDaily();
                if (daily == null) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的多天预报数据 为null ");
                    return false;
                }

                List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> skycon_08h_20h = daily.getSkycon_08h_20h(); // 白天天气现象预报
                List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> skycon_20h_32h = daily.getSkycon_20h_32h();//晚间天气现象预报
                List<CaiYunWeatherBean.ResultBean.DailyBean.TemperatureBeanX> daTemperature = daily.getTemperature();
                List<CaiYunWeatherBean.ResultBean.DailyBean.PrecipitationBeanX> dePrecipitation = daily.getPrecipitation();

                // 多天预报中降水、白天晚间天气现象、温度都不能为null
                if (dePrecipitation == null || skycon_08h_20h == null||skycon_20h_32h == null || daTemperature == null) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的多天预报数据 空气质量，温度，天气 有为null的");
                    return false;
                }

                if (dailyNum != dePrecipitation.size() || dailyNum != skycon_08h_20h.size() || dailyNum != skycon_20h_32h.size()
                        || dailyNum != daTemperature.size()) {
                    LogUtil.i("彩云 数据不合法 不使用 请求下发的多天预报数据 空气质量，温度，天气 大小不一致");
                    return false;
                }

                // The expected first date is the server's date, moved back one day in yesterday
                // mode through the default-zone Calendar, and formatted by DateUtil.getDate. It
                // must equal the first daily temperature date exactly; a server time on day D in
                // yesterday mode expects D-1. The server clock, not the device clock, decides the
                // day.
                String firstDate = daTemperature.get(0).getDate();// 使用彩云天气的 第一个时间字段进行原始时间的判断
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date(serverTime));
                if (isShowYesterDay) {
                    instance.add(Calendar.DAY_OF_MONTH, -1);
                }

                String serverDate = DateUtil.getDate(instance.getTime());

                if (serverDate.equals(firstDate)) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * 如果查询昨天数据，则需移除查询结果中小时级的前24条
     *
     * @param bean
     */
    private static void removeYesterdayWeatherHour(CaiYunWeatherBean bean) {
        // Drops the first 24 entries of each hourly series, from aqi through pm25, using subList.
        // Each series must therefore hold at least 24 entries, or subList throws
        // IndexOutOfBoundsException, which requestCaiYunWeather catches and turns into a null
        // result.
        CaiYunWeatherBean.ResultBean.HourlyBean hourly = bean.getResult().getHourly();

        // aqi
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqi = hourly.getAqi();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqiBeans = aqi.subList(24, aqi.size());
        hourly.setAqi(aqiBeans);

        // WindBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> wind = hourly.getWind();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> windBeans = wind.subList(24, wind.size());
        hourly.setWind(windBeans);

        // TemperatureBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temperature = hourly.getTemperature();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> temperatureBeans = temperature.subList(24, temperature.size());
        hourly.setTemperature(temperatureBeans);

        // VisibilityBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.VisibilityBean> visibility = hourly.getVisibility();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.VisibilityBean> visibilityBeans = visibility.subList(24, visibility.size());
        hourly.setVisibility(visibilityBeans);

        // PresBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PresBean> pres = hourly.getPres();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PresBean> presBeans = pres.subList(24, pres.size());
        hourly.setPres(presBeans);

        // HumidityBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.HumidityBean> humidity = hourly.getHumidity();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.HumidityBean> humidityBeans = humidity.subList(24, humidity.size());
        hourly.setHumidity(humidityBeans);

        // SkyconBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> skycon = hourly.getSkycon();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> skyconBeans = skycon.subList(24, skycon.size());
        hourly.setSkycon(skyconBeans);

        // CloudrateBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.CloudrateBean> cloudrate = hourly.getCloudrate();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.CloudrateBean> cloudrateBeans = cloudrate.subList(24, cloudrate.size());
        hourly.setCloudrate(cloudrateBeans);

        // PrecipitationBean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PrecipitationBean> precipitation = hourly.getPrecipitation();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PrecipitationBean> precipitationBeans = precipitation.subList(24, precipitation.size());
        hourly.setPrecipitation(precipitationBeans);

        //Pm25Bean
        List<CaiYunWeatherBean.ResultBean.HourlyBean.Pm25Bean> pm25 = hourly.getPm25();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.Pm25Bean> pm25Beans = pm25.subList(24, pm25.size());
        hourly.setPm25(pm25Beans);
    }


    /**
     * Matches the sky string case-insensitively, and precipitation matters only for SNOW and RAIN.
     * Any other string, including null, returns -1, which callers treat as an unknown code. For
     * example, "rain" with 0.3 goes to getRainCode and gives 306.
     */
    public static int getHeWeatherCode(String skycon, double precipitation) {
        int result = -1;
        if ("SLEET".equalsIgnoreCase(skycon)) { // 雨加雪
            // 和风天气的“313”冻雨(冻雨)同彩云的“雨加雪”对应
            result = 313;
        } else if ("HAZE".equalsIgnoreCase(skycon)) {   // 雾霾
            result = 502;

        } else if ("FOG".equalsIgnoreCase(skycon)) {
            // 实况FOG和小时级FOG都换成“501”
            result = 501;
        } else if ("WIND".equalsIgnoreCase(skycon)) { // 风
            result = 207;
        } else if ("SNOW".equalsIgnoreCase(skycon)) { // 雪
            result = getSnowCode(precipitation);

        } else if ("RAIN".equalsIgnoreCase(skycon)) { // 雨
            result = getRainCode(precipitation);

        } else if ("CLOUDY".equalsIgnoreCase(skycon)) { // 阴
            result = 104;

        } else if ("PARTLY_CLOUDY_NIGHT".equalsIgnoreCase(skycon)) { // 多云
            result = 101;

        } else if ("PARTLY_CLOUDY_DAY".equalsIgnoreCase(skycon)) { // 多云
            result = 101;

        } else if ("CLEAR_DAY".equalsIgnoreCase(skycon)) { // 晴
            result = 100;

        } else if ("CLEAR_NIGHT".equalsIgnoreCase(skycon)) { // 晴
            result = 100;
        }

        return result;
    }


    /**
     * Splits the circle into eight 45-degree sectors centred on the compass points, each including
     * its upper bound: 22.5 is 北风, 22.6 is 东北风 and 100 is 东风. Anything above 337.5 or up to 22.5,
     * including negative values and values above 360, gives 北风. Only NaN fails every test and
     * reaches the empty string.
     */
    private static String getWindDirection(double deg) {

        if (deg > 337.5 || deg <= 22.5) {
            return "北风";
        } else if (deg <= 67.5) {
            return "东北风";
        } else if (deg <= 112.5) {
            return "东风";
        } else if (deg <= 157.5) {
            return "东南风";
        } else if (deg <= 202.5) {
            return "南风";
        } else if (deg <= 247.5) {
            return "西南风";
        } else if (deg <= 292.5) {
            return "西风";
        } else if (deg <= 337.5) {
            return "西北风";
        } else {
            return "";
        }
    }

    /**
     * Builds a level range from a minimum and a maximum speed. Equal levels collapse to one value
     * ("3"). A 微风 minimum becomes "1-" plus the maximum, so 5 and 25 give "1-4". Otherwise the
     * result is "min-max", so 8 and 15 give "2-3". An empty level, which only NaN produces, gives
     * "-".
     */
    private static String getWindLevelBySpeed(double windSpeedMin, double windSpeedMax) {
        String minFloat = getWindLevelBySpeed(windSpeedMin);
        String maxFloat = getWindLevelBySpeed(windSpeedMax);

        if (TextUtils.isEmpty(minFloat) || TextUtils.isEmpty(maxFloat)) {
            return "-";
        } else if (minFloat.equals(maxFloat)) {
            return maxFloat;
        } else if (minFloat.equals("微风")) {
            return "1-" + maxFloat;
        } else {
            return minFloat + "-" + maxFloat;
        }

    }

    /**
     * 确定是否使用彩云天气
     * 规则：当彩云的温度比之前温度大5度及以上的情况下不考虑使用彩云天气
     * 方法逻辑：之前温度为空返回true；彩云温度为空返回false；彩云的温度减去之前温度大于等于5，返回false，否则返回true
     *
     * @param caiyunTemp 彩云温度
     * @param zhishuiTemp 之前温度
     * @return true 使用彩云天气
     */
    private static boolean isUseCaiyunTemp(String caiyunTemp, String zhishuiTemp) {
        // Extra cases: an earlier "-3" with CaiYun "2" is a rise of exactly 5, so the result is
        // false, while CaiYun "1.9" gives true. A non-numeric string makes Float.valueOf throw;
        // the swallowed exception leaves isUse true.
        boolean isUse = true;
        try {

            if (TextUtils.isEmpty(zhishuiTemp)) {
                isUse = true;
            } else if (TextUtils.isEmpty(caiyunTemp)) {
                isUse = false;
            } else {
                float caiyunFloat = Float.valueOf(caiyunTemp);
                float zhishuiFloat = Float.valueOf(zhishuiTemp);

                if ((caiyunFloat - zhishuiFloat) >= 5) {
                    isUse = false;
                }
            }
        } catch (Exception ex) {

        }

        return isUse;
    }

    /**
     * Thresholds exclude their upper bound: below 6.0 gives 微风, 6.0 up to but not including 12.0
     * gives "2", 15.0 gives "3", and 202.0 or more gives "17". No separate levels 0 or 1 are
     * returned. NaN matches no branch and yields an empty string.
     */
    private static String getWindLevelBySpeed(double windSpeed) {

        if (windSpeed < 6.0) {
            return "微风";
        } else if (windSpeed < 12.0) {
            return "2";
        } else if (windSpeed < 20.0) {
            return "3";
        } else if (windSpeed < 29.0) {
            return "4";
        } else if (windSpeed < 39.0) {
            return "5";
        } else if (windSpeed < 50.0) {
            return "6";
        } else if (windSpeed < 62.0) {
            return "7";
        } else if (windSpeed < 75.0) {
            return "8";
        } else if (windSpeed < 89.0) {
            return "9";
        } else if (windSpeed < 103.0) {
            return "10";
        } else if (windSpeed < 117.0) {
            return "11";
        } else if (windSpeed < 134.0) {
            return "12";
        } else if (windSpeed < 150.0) {
            return "13";
        } else if (windSpeed < 167.0) {
            return "14";
        } else if (windSpeed < 184.0) {
            return "15";
        } else if (windSpeed < 202.0) {
            return "16";
        } else if (windSpeed >= 202.0) {
            return "17";
        }
        return "";
    }

    /**
     * 根据彩云实况中的生活指数设置紫外线、穿衣、洗车、感冒建议
     */
    public static void caiyunLifTHeLifUtils(OldSuggestionInfo suggestionInfo, CaiYunWeatherBean.ResultBean.RealTimeBean realtimeBean) {

        // Each of the four indices is optional, and a missing one leaves its suggestion field
        // unset. An exception stops the remaining indices but keeps those already set. Nothing
        // happens when either argument is null.
        if (suggestionInfo != null && realtimeBean != null) {
            try {
                // Ultraviolet(紫外线)
                CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex ultraviolet = realtimeBean.getUltraviolet();
                if (ultraviolet != null) {

                    OldSuggestionUvInfo heUv = getOldSuggestionUvInfo(ultraviolet);

                    suggestionInfo.setUv(heUv);
                }

                // Comfort(舒适度)
                CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex comfort = realtimeBean.getComfort();
                if (comfort != null) {
                    // The comfort index, not a dressing index, chooses the dressing description
                    // and text.
                    OldSuggestionDrsgInfo heDrsg = getOldSuggestionDrsgInfo(comfort);
                    suggestionInfo.setDrsg(heDrsg);
                }

                // Carwashing(洗车)
                CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex carWashing = realtimeBean.getCarWashing();
                if (carWashing != null) {
                    OldSuggestionCwInfo heCw = getOldSuggestionCwInfo(carWashing);
                    suggestionInfo.setCw(heCw);
                }

                //ColdRisk(感冒风险)
                CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex coldRisk = realtimeBean.getColdRisk();
                if (coldRisk != null) {
                    OldSuggestionFluInfo heFlu = getOldSuggestionFluInfo(coldRisk);
                    suggestionInfo.setFlu(heFlu);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Description and text are derived from the same index, so they always describe the same
     * level; the other three builders below follow the same pattern.
     */
    private static OldSuggestionFluInfo getOldSuggestionFluInfo(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex coldRisk) {
        OldSuggestionFluInfo heFlu = new OldSuggestionFluInfo(
                getFluEntityDesc(coldRisk.getIndex()), getFluEntityText(coldRisk.getIndex()));
        return heFlu;
    }

    private static OldSuggestionCwInfo getOldSuggestionCwInfo(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex carWashing) {
        OldSuggestionCwInfo heCw = new OldSuggestionCwInfo(
                getCwEntityDesc(carWashing.getIndex()),
                getCwEntityText(carWashing.getIndex()));
        return heCw;
    }

    private static OldSuggestionDrsgInfo getOldSuggestionDrsgInfo(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex comfort) {
        OldSuggestionDrsgInfo heDrsg = new OldSuggestionDrsgInfo(
                getDrsgEntityDesc(comfort.getIndex()),
                getDrsgEntityText(comfort.getIndex()));
        return heDrsg;
    }

    private static OldSuggestionUvInfo getOldSuggestionUvInfo(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex ultraviolet) {
        OldSuggestionUvInfo heUv = new OldSuggestionUvInfo(getUvEntityDesc(ultraviolet.getIndex()),
                getUvEntityText(ultraviolet.getIndex()));
        return heUv;
    }

    /**
     * The failure event is sent only when IS_SHOW_NORMAL is true (true when unset) and a network
     * is available, so failures while offline are only logged in debug builds.
     */
    private static void errorReport(String type) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("天气数据请求失败：" + type);
        }

        Context context = BaseApplication.getContext();
        if (SharedPreferenceUtils.getBoolean(context, AppConstant.StaticVariable.IS_SHOW_NORMAL, true)
                && NetworkUtils.isNetworkAvailable(context)) {
            UmengUtils.onEvent(context, "RequestCaiYunWeather_failure", "Type", type);
        }
    }

    /**
     * Unlike errorReport, the success event does not depend on network state; only IS_SHOW_NORMAL
     * gates it.
     */
    private static void successReport(String type) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("天气数据请求成功：" + type);
        }

        Context context = BaseApplication.getContext();
        if (SharedPreferenceUtils.getBoolean(context, AppConstant.StaticVariable.IS_SHOW_NORMAL, true)) {
            UmengUtils.onEvent(context, "RequestCaiYunWeather_Success", "Type", type);
        }

    }

    /**
     * Only indices 1 to 3 have their own descriptions; any other value, including 0 or 4, keeps
     * 不适宜.
     */
    private static String getCwEntityDesc(int index) {

        String desc = "不适宜";

        if (index == 1) {
            desc = "适宜";
        } else if (index == 2) {
            desc = "较适宜";
        } else if (index == 3) {
            desc = "较不适宜";
        }

        return desc;
    }

    /**
     * Uses the same 1 to 3 split as getCwEntityDesc, so description and text agree; every other
     * index gets the rain-and-mud default.
     */
    private static String getCwEntityText(int index) {

        String text = "雨（雪）水和泥水会弄脏您的爱车，不宜洗车";

        if (index == 1) {
            text = "洗车后，可至少保持4天车辆清洁，非常适宜洗车。";
        } else if (index == 2) {
            text = "洗车后，可保持2天车辆清洁，比较适宜洗车。";
        } else if (index == 3) {
            text = "洗车后，只能保持1天车辆清洁，较不适宜洗车。";
        }

        return text;
    }

    /**
     * 根据舒适度指数获取穿衣指数的描述
     *
     * @param index
     */
    private static String getDrsgEntityDesc(int index) {

        // 1 or below, including 0 and negative values, gives 极热; 2–3 gives 热; 4 温暖; 5 舒适; 6 凉爽; 7
        // 凉; 8, 12 and 13 give 冷. 9, 10, 11 and 14 or more keep the 寒冷 default.
        String desc = "寒冷";

        if (index <= 1) {
            desc = "极热";
        } else if (index <= 3) {
            desc = "热";
        } else if (index == 4) {
            desc = "温暖";
        } else if (index == 5) {
            desc = "舒适";
        } else if (index == 6) {
            desc = "凉爽";
        } else if (index == 7) {
            desc = "凉";
        } else if (index == 8 || index == 12 || index == 13) {
            desc = "冷";
        }

        return desc;
    }

    /**
     * 根据舒适度指数获取穿衣指数的建议内容
     *
     * @param index
     * @return
     */
    private static String getDrsgEntityText(int index) {

        // The branches mirror getDrsgEntityDesc exactly, so index 10 gets 寒冷 there and this
        // default cold-weather text here.
        String text = "天气寒冷，冬季着装：棉衣、羽绒服、冬大衣、皮夹克加羊毛衫、厚呢外套、呢帽、手套等；年老体弱者尽量少外出。";

        if (index <= 1) {
            text = "天气极热，适宜着丝麻、轻棉织物制作的短衣、短裙、薄短裙、短裤等夏季服装。午后尽量减少户外活动。";
        } else if (index <= 3) {
            text = "天气炎热，适宜着短衫、短裙、短裤、薄型T恤衫、敞领短袖棉衫等夏季服装。";
        } else if (index == 4) {
            text = "天气温暖，适宜着短衫、短裙、短套装、T恤等夏季服装。年老体弱者：单层薄衫裤、薄型棉衫。";
        } else if (index == 5) {
            text = "天气舒适，适宜着单层棉麻面料的短套装、T恤衫、薄牛仔衫裤、休闲服、职业套装等春秋过渡装。年老体弱者请适当增减衣服。";
        } else if (index == 6) {
            text = "天气凉爽，适宜着夹衣、马甲衬衫、长裤、夹克衫、西服套装加薄羊毛衫等春秋服装。年老体弱者：夹衣或风衣加羊毛衫。";
        } else if (index == 7) {
            text = "天气凉，适宜着一到两件羊毛衫、大衣、毛套装、皮夹克等春秋着装；年老体弱者宜着大衣、夹衣或风衣加羊毛衫等厚型春秋着装。";
        } else if (index == 8 || index == 12 || index == 13) {
            text = "天气很冷，冬季着装：棉衣、羽绒衣、冬大衣、皮夹克、毛衣再外罩大衣等；年老体弱者尤其要注意保暖防冻。";
        }

        return text;
    }

    /**
     * 获取感冒风险，根据index获取相应的Desc
     *
     * @param index 不同的index对应不同的值
     * @return
     */
    private static String getFluEntityDesc(int index) {
        // Only 1, 2 and 3 have their own descriptions; 0, 4 and every other value keep 极易发.
        String desc = "极易发";

        if (index == 1) {
            desc = "少发";
        } else if (index == 2) {
            desc = "较易发";
        } else if (index == 3) {
            desc = "易发";
        }

        return desc;
    }

    /**
     * 获取感冒风险，根据index获取相应的Text
     *
     * @param index 不同的index对应不同的值
     * @return
     */
    private static String getFluEntityText(int index) {
        // Same split as getFluEntityDesc, so any index outside 1 to 3 pairs 极易发 with this default
        // text.
        String text = "感冒极易发生，避免去人群密集的场所，勤洗手勤通风有利于降低感冒机率。";

        if (index == 1) {
            text = "各项气象条件适宜，发生感冒机率较低。但请避免长期处于空调房间中，以免感冒。";
        } else if (index == 2) {
            text = "感冒较易发生，干净整洁的环境和清新流通的空气都有利于降低感冒的机率，体质较弱的朋友们要特别加强自我防护。";
        } else if (index == 3) {
            text = "感冒容易发生，少去人群密集的场所有利于降低感冒的机率。";
        }

        return text;
    }

    private static int getRainCode(double rainValue) {

        // Thresholds exclude their upper bound: 0.02 gives 309, 0.1 gives 305, 0.3 gives 306, 0.4
        // gives 307, and 0.48 or more gives 310. Every branch overwrites the initial 309.
        int code = 309;

        if (rainValue < 0.03) {
            code = 309;
        } else if (rainValue < 0.25) {
            code = 305;// 小雨
        } else if (rainValue < 0.35) {
            code = 306;// 中雨
        } else if (rainValue < 0.48) {
            code = 307;// 大雨
        } else {
            code = 310;//暴雨
        }

        return code;
    }

    /**
     * 获取雪的状态
     * 根据彩云降水强度转换成和风天气的雪天代码：小雪、中雪、大雪、暴雪
     */
    private static int getSnowCode(double snowValue) {

        // Same cut points as getRainCode from 0.25 upward, but everything below 0.25, including 0,
        // gives 400; 0.3 gives 401 and 0.5 gives 403.
        int code = 400; // 小雪

        if (snowValue < 0.25) {
            code = 400; // 小雪
        } else if (snowValue < 0.35) {
            code = 401; // 中雪
        } else if (snowValue < 0.48) {
            code = 402; // 大雪
        } else {
            code = 403; // 暴雪
        }

        return code;
    }

    private static String getUvEntityDesc(int uvi) {

        // 0 is 最弱, 1–2 弱, 3–5 中等, 6–7 强, 8–10 很强, and above 10 极强. A negative value passes the uvi
        // <= 2 test and reads as 弱.
        String desc = "极强";

        if (uvi == 0) {
            desc = "最弱";
        } else if (uvi <= 2) {
            desc = "弱";
        } else if (uvi <= 5) {
            desc = "中等";
        } else if (uvi <= 7) {
            desc = "强";
        } else if (uvi <= 10) {
            desc = "很强";
        }

        return desc;
    }

    private static String getUvEntityText(int uvi) {

        // Uses the same thresholds as getUvEntityDesc, so 11 or more gets this default text
        // together with the 极强 description.
        String text = "紫外线辐射极强，建议涂擦SPF30、PA+++的防晒护肤品，尽量避免暴露于日光下。";

        if (uvi == 0) {
            text = "紫外线辐射最弱，无需特别防护。若长期在户外，建议涂擦SPF在8-12之间的防晒护肤品。";
        } else if (uvi <= 2) {
            text = "紫外线强度弱，建议出门前涂擦SPF在12-15之间、PA+的防晒护肤品。";
        } else if (uvi <= 5) {
            text = "紫外线辐射中等强度天气，外出时建议涂擦SPF高于15、PA+的防晒护肤品，戴帽子、太阳镜。";
        } else if (uvi <= 7) {
            text = "避免在10点至14点暴露于日光下.外出时戴好遮阳帽、太阳镜和太阳伞等，涂擦SPF20左右、PA++的防晒护肤品。";
        } else if (uvi <= 10) {
            text = "紫外线辐射很强，建议涂擦SPF20-30之间、PA+++的防晒护肤品。尽可能不在室外活动，必须外出时，要采取各种有效的防护措施。";
        }

        return text;
    }

}
