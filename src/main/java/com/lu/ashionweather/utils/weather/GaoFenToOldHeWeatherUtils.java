/*
 * Converts a GaoFenWeather response into the OldHeWeatherInfo model, filling basic, realtime, AQI,
 * minutely, hourly and daily sections, then adding alerts, traffic limits and index suggestions to
 * the same object. toOldHeWeatherInfo is the entry point, and the order of its steps matters: the
 * realtime section is built before the minutely step because that step may overwrite the realtime
 * condition, and the basic section is set before alerts because alert filtering reads its city.
 * The private helpers convert units, truncate doubles to integer strings and map GaoFen weather
 * codes to HeWeather codes.
 */
package com.lu.ashionweather.utils.weather;

import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.utils.DateStyle;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.gaofen.Alerts;
import com.lu.ashionweather.bean.gaofen.DailyAir;
import com.lu.ashionweather.bean.gaofen.DailyIndex;
import com.lu.ashionweather.bean.gaofen.DailySun;
import com.lu.ashionweather.bean.gaofen.DailyTraffic;
import com.lu.ashionweather.bean.gaofen.DailyWea;
import com.lu.ashionweather.bean.gaofen.GaoFenWeather;
import com.lu.ashionweather.bean.gaofen.HourlyAir;
import com.lu.ashionweather.bean.gaofen.HourlyWea;
import com.lu.ashionweather.bean.gaofen.IndexesDetails;
import com.lu.ashionweather.bean.gaofen.Nowcast;
import com.lu.ashionweather.bean.gaofen.RtAir;
import com.lu.ashionweather.bean.gaofen.RtWeather;
import com.lu.ashionweather.bean.gaofen.TrafficLimits;
import com.lu.ashionweather.bean.gaofen.UpdateTime;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldAqiInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeAqiCity;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeAstro;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeBasicInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeCondInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyCondInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyForecastInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeNowInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeTmp;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWindInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionComfInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionCwInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionDrsgInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionFluInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionSportInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionTravInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionUvInfo;
import com.lu.ashionweather.utils.AlarmsComparator;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.DoMerageWeatherUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.utils.Maps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Describe: 处理高分返回数据
 */
public class GaoFenToOldHeWeatherUtils {

    /**
     * Any exception thrown by a builder step is swallowed and null is returned, so callers get
     * null both for a null input and for a malformed response. When whetherLeadingAlarms is true,
     * the AQI section is skipped and checkData is not run.
     */
    public static OldHeWeatherInfo toOldHeWeatherInfo(GaoFenWeather gaoFenWeather, CityInfo selectCity,
                                                      boolean whetherLeadingAlarms) {
        if (null == gaoFenWeather) return null;
        try {
            OldHeWeatherInfo oldHeWeatherInfo = new OldHeWeatherInfo();
            oldHeWeatherInfo.setBasic(getOldHeBasicInfo(gaoFenWeather, selectCity));
            // Built here because getMinutelyForecast below receives this object and may replace
            // its condition code and text.
            oldHeWeatherInfo.setNow(getOldHeNowInfo(gaoFenWeather));
            if (!whetherLeadingAlarms){
                oldHeWeatherInfo.setAqi(getOldAqiInfo(gaoFenWeather));
            }
            oldHeWeatherInfo.setMinutely_forecast(getMinutelyForecast(gaoFenWeather, oldHeWeatherInfo.getNow()));
            oldHeWeatherInfo.setHourly_forecast(getHourlyForecast(gaoFenWeather));
            oldHeWeatherInfo.setDaily_forecast(getDailyForecast(gaoFenWeather));
            // replaceAlert reads getBasic().getCity(), so the basic section must already be set.
            replaceAlert(oldHeWeatherInfo, gaoFenWeather);
            // addDailyTraffic and addIndexof both write into the same OldSuggestionInfo, each
            // creating it if it is still absent.
            addDailyTraffic(oldHeWeatherInfo, gaoFenWeather);
            addIndexof(oldHeWeatherInfo, gaoFenWeather);
            oldHeWeatherInfo.setStatus("ok");
            oldHeWeatherInfo.setDataFrom("gaofen");
            // checkData dereferences the AQI section, which is only present when it was built
            // above under the same condition.
            if (!whetherLeadingAlarms){
                checkData(oldHeWeatherInfo);
            }
            return oldHeWeatherInfo;
        } catch (Exception e) {
            return null;
        }
    }

    //检查处理数据，保证高度一致
    public static void checkData(OldHeWeatherInfo oldHeWeatherInfo) {
        // Makes the first hourly entry and the matching daily entry agree with the realtime data.
        // The first hourly entry takes the realtime AQI, temperature and condition. The daily
        // entry whose date equals the date part of the basic update time takes the realtime AQI
        // and widens its max or min to include the current temperature. It requires non-null now,
        // aqi with a city, and basic with an update.
        OldHeNowInfo now = oldHeWeatherInfo.getNow();
        OldAqiInfo aqi = oldHeWeatherInfo.getAqi();
        String tmp = now.getTmp();
        String caiYunAqi = aqi.getCity().getAqi();
        List<OldHeHourlyForecasInfo> hourly_forecast = oldHeWeatherInfo.getHourly_forecast();
        if (hourly_forecast != null && hourly_forecast.size() > 0) {
            OldHeHourlyForecasInfo oldHeHourlyForecasInfo = hourly_forecast.get(0);
            oldHeHourlyForecasInfo.setAqi(caiYunAqi);
            oldHeHourlyForecasInfo.setTmp(tmp);
            oldHeHourlyForecasInfo.setCond(now.getCond());
        }
        // The update time is expected as "date time". Only the part before the first space is
        // compared with daily dates, so the two must use the same date format. With no space, the
        // daily list is left unchanged.
        String loc = oldHeWeatherInfo.getBasic().getUpdate().getLoc();
        if (loc.contains(" ")) {
            String[] split = loc.split(" ");
            String date = split[0];
            List<OldHeDailyForecastInfo> oldHeDailyForecastInfos = oldHeWeatherInfo.getDaily_forecast();
            if (oldHeDailyForecastInfos != null && oldHeDailyForecastInfos.size() > 0) {
                for (OldHeDailyForecastInfo dateInfo : oldHeDailyForecastInfos) {
                    if (date.equals(dateInfo.getDate())) {
                        dateInfo.setAqi(caiYunAqi);
                        OldHeTmp tmp1 = dateInfo.getTmp();
                        String max = tmp1.getMax();
                        String min = tmp1.getMin();
                        // Double.valueOf throws NumberFormatException on non-numeric strings.
                        // Inside toOldHeWeatherInfo that ends in null, but direct callers of this
                        // public method see the exception.
                        double v = Double.valueOf(tmp);
                        double max1 = Double.valueOf(max);
                        double min1 = Double.valueOf(min);
                        // Only one bound can change. With now 31, max 29 and min 20, max becomes
                        // "31"; with now 18, min becomes "18". The loop then stops at the first
                        // matching date.
                        if (v > max1) {
                            tmp1.setMax(tmp);
                        } else if (v < min1) {
                            tmp1.setMin(tmp);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the details of the first DailyIndex are used. Each two-letter type is routed to one
     * suggestion slot. Unknown types are ignored, and a repeated type overwrites the earlier
     * value.
     */
    private static void addIndexof(OldHeWeatherInfo oldHeWeatherInfo, GaoFenWeather gaoFenWeather) {
        List<DailyIndex> index = gaoFenWeather.getIndex();
        if (index == null || index.size() <= 0) {
            return;
        }
        List<IndexesDetails> details = index.get(0).getDetails();
        if (details == null || details.size() <= 0) {
            return;
        }
        // The suggestion object may already exist because addDailyTraffic runs first, so it is
        // reused rather than replaced.
        OldSuggestionInfo suggestion = oldHeWeatherInfo.getSuggestion();
        if (suggestion == null) {
            suggestion = new OldSuggestionInfo();
            oldHeWeatherInfo.setSuggestion(suggestion);
        }
        for (IndexesDetails detail : details) {
            String type = detail.getType();
            if ("xc".equals(type)) {
                suggestion.setCw(new OldSuggestionCwInfo(detail.getBrief(), detail.getDetail()));
            } else if ("uv".equals(type)) {
                suggestion.setUv(new OldSuggestionUvInfo(detail.getBrief(), detail.getDetail()));
            } else if ("ct".equals(type)) {
                suggestion.setDrsg(new OldSuggestionDrsgInfo(detail.getBrief(), detail.getDetail()));
            } else if ("gm".equals(type)) {
                suggestion.setFlu(new OldSuggestionFluInfo(detail.getBrief(), detail.getDetail()));
            } else if ("yd".equals(type)) {
                suggestion.setSport(new OldSuggestionSportInfo(detail.getBrief(), detail.getDetail()));
            } else if ("tr".equals(type)) {
                suggestion.setTrav(new OldSuggestionTravInfo(detail.getBrief(), detail.getDetail()));
            } else if ("co".equals(type)) {
                suggestion.setComf(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("cl".equals(type)) {
                // From here on, several slots share OldSuggestionComfInfo as a generic
                // brief/detail holder.
                suggestion.setExercise(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("ls".equals(type)) {
                suggestion.setDry(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("ag".equals(type)) {
                suggestion.setAllergy(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("gj".equals(type)) {
                suggestion.setShopping(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("pp".equals(type)) {
                suggestion.setMakeUp(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            } else if ("jt".equals(type)) {
                suggestion.setTrafficWeather(new OldSuggestionComfInfo(detail.getBrief(), detail.getDetail()));
            }
        }
    }

    /**
     * Builds one TrafficInfo from the limit list. Entry 0 gives the main time and message, entry 1
     * gives the tomorrow section, and every entry goes into the week list in order. It returns
     * without touching suggestion when traffic or limits is null or empty.
     */
    private static void addDailyTraffic(OldHeWeatherInfo heWeatherInfo, GaoFenWeather gaoFenWeather) {
        DailyTraffic traffic = gaoFenWeather.getTraffic();
        if (traffic == null) return;

        List<TrafficLimits> limits = traffic.getLimits();
        if (limits == null) return;

        int size = limits.size();
        if (size <= 0) return;

        OldSuggestionInfo suggestion = heWeatherInfo.getSuggestion();
        if (suggestion == null) {
            suggestion = new OldSuggestionInfo();
            heWeatherInfo.setSuggestion(suggestion);
        }
        TrafficInfo trafficInfo1 = new TrafficInfo();

        StringBuilder builder = new StringBuilder();
        builder.append(traffic.getLimitRule());
        // The comma is added only when both rule and area are non-empty, so a single field appears
        // on its own without a separator.
        if (!TextUtils.isEmpty(traffic.getLimitArea()) && !TextUtils.isEmpty(traffic.getLimitRule())) {
            builder.append(",");
        }
        builder.append(traffic.getLimitArea());
        trafficInfo1.setDesc(builder.toString());
        TrafficLimits todayLimit = limits.get(0);
        trafficInfo1.setTime(todayLimit.getDate());
        String todayMsg = getTraficCodes(todayLimit.getNumber());
        // A single pair such as number "49" becomes "4,9", which has length 3, and is rewritten to
        // "4和9". Longer lists such as "1,3,5,7,9" keep their commas. This applies only to the
        // first entry, not to tomorrow or week.
        if (todayMsg.contains(",") && todayMsg.length() == 3) {
            todayMsg = todayMsg.replace(",", "和");
        }
        trafficInfo1.setMsg(todayMsg);
        // The tomorrow section is set only when at least two limit entries exist.
        if (size > 1) {
            TrafficLimits tomorrowLimit = limits.get(1);
            TrafficInfo.TomorrowTra tomorrow = new TrafficInfo.TomorrowTra();
            tomorrow.setMsg(getTraficCodes(tomorrowLimit.getNumber()));
            tomorrow.setTime(tomorrowLimit.getDate());
            trafficInfo1.setTomorrow(tomorrow);
        }
        List<TrafficInfo.WeekTra> week = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            TrafficLimits trafficLimit = limits.get(i);
            TrafficInfo.WeekTra weekTra = new TrafficInfo.WeekTra();
            weekTra.setDay(trafficLimit.getDate());
            weekTra.setTrafficCodes(getTraficCodes(trafficLimit.getNumber()));
            // The weekday comes from the entry date parsed by DateUtils.parseDateYYYYMMdd, so
            // limit dates must match that parser's format.
            weekTra.setWeekDay(String.valueOf(DateUtils.getWeekOfDate(DateUtils.parseDateYYYYMMdd(trafficLimit.getDate()))));
            week.add(weekTra);
        }
        trafficInfo1.setWeek(week);
        suggestion.setTraffic(trafficInfo1);
    }

    /**
     * 天气预警
     */
    private static void replaceAlert(OldHeWeatherInfo heWeatherInfo, GaoFenWeather gaoFenWeather) {
        // Keeps at most one alert per type. Alerts whose level contains none of the four colour
        // words are dropped. If alert is null or empty, the existing alarms are left as they are.
        List<Alerts> alert1 = gaoFenWeather.getAlert();
        if (alert1 == null) return;
        int size = alert1.size();
        if (size <= 0) return;

        Map<String, AlarmsInfo> alertMap = Maps.newHashMapWithExpectedSize(size);
        String city = heWeatherInfo.getBasic().getCity();
        for (Alerts alert : alert1) {
            String level = getAlertLevel(alert.getLevel());
            if (!TextUtils.isEmpty(level)) {
                AlarmsInfo alarmsInfo = new AlarmsInfo();
                alarmsInfo.setLevel(level);
                alarmsInfo.setType(alert.getType());
                alarmsInfo.setTitle(alert.getTitle());
                alarmsInfo.setTxt(alert.getDesc());
                // For a repeated type, the later alert replaces the stored one only if its title
                // or description mentions the basic city; otherwise the first one stays. For
                // example, with two alerts of one type where only the second names the city, the
                // second is kept.
                if (alertMap.containsKey(alert.getType())) {
                    if ((!TextUtils.isEmpty(alert.getTitle()) && alert.getTitle().contains(city))
                            || (!TextUtils.isEmpty(alert.getDesc()) && alert.getDesc().contains(city))) {
                        alertMap.remove(alert.getType());
                    } else {
                        continue;
                    }
                }
                alertMap.put(alert.getType(), alarmsInfo);
            }
        }
        List<AlarmsInfo> alarmsInfos = new ArrayList<>(alertMap.size());
        // HashMap iteration order is arbitrary, so the list is sorted with AlarmsComparator before
        // being stored. Each entry also receives its prevention guides from type and level.
        for (String key : alertMap.keySet()) {
            AlarmsInfo alarmsInfo = alertMap.get(key);
            alarmsInfo.setGuide(DoMerageWeatherUtils.getPreventionGuideEntityList(alarmsInfo.getType(), alarmsInfo.getLevel()));
            alarmsInfos.add(alarmsInfo);
        }
        Collections.sort(alarmsInfos, new AlarmsComparator());
        heWeatherInfo.setAlarms(alarmsInfos);
    }

    /**
     * 处理天预报
     */
    private static List<OldHeDailyForecastInfo> getDailyForecast(GaoFenWeather gaoFenWeather) {
        // Produces one daily entry per wea_daily item. The sunrise and daily-air lists may start
        // on a different day, so their offsets into wea_daily are found by exact date match. A
        // null wea_daily throws at size() below, which toOldHeWeatherInfo turns into null.
        List<DailyWea> wea_daily = gaoFenWeather.getWea_daily();
        /**日出日落数据集合*/
        List<DailySun> sun = gaoFenWeather.getSunrise();
        int sunSize = 0;
        int sunIndex = -1;
        if (sun != null && sun.size() > 0) {
            sunSize = sun.size();
            // sunIndex is the wea_daily position of the first sunrise date. When it is -1 (no
            // match or no data), no day gets astro data.
            sunIndex = getSameDayIndex(sun.get(0).getData_time(), wea_daily);
        }
        List<DailyAir> air_daily1 = gaoFenWeather.getAir_daily();
        /**空气质量集合精确到天*/
        int airSize = 0;
        int airDeviation = -1;
        if (air_daily1 != null && air_daily1.size() > 0) {
            airSize = air_daily1.size();
            airDeviation = getSameDayIndex(air_daily1.get(0).getDate(), wea_daily);
        }
        int weaSize = wea_daily.size();
        List<OldHeDailyForecastInfo> dailyForecas = new ArrayList<>();
        for (int i = 0; i < weaSize; i++) {
            OldHeDailyForecastInfo forecasInfos = new OldHeDailyForecastInfo();
            if (sunIndex != -1) {
                // Days before the sunrise list starts reuse sun[0]. With sunIndex 2, days 0, 1 and
                // 2 use sun[0], day 3 uses sun[1], and so on until sunSize runs out; later days
                // get no astro.
                if (i < sunIndex) {
                    DailySun sun1 = sun.get(0);
                    String sunrise = sun1.getSunrise();
                    String sunset = sun1.getSunset();
                    forecasInfos.setAstro(new OldHeAstro("", "", sunrise, sunset));
                } else if (i >= sunIndex) {
                    int sunDayIndex = i - sunIndex;
                    if (sunDayIndex < sunSize) {
                        DailySun sun1 = sun.get(sunDayIndex);
                        String sunrise = sun1.getSunrise();
                        String sunset = sun1.getSunset();
                        forecasInfos.setAstro(new OldHeAstro("", "", sunrise, sunset));
                    }
                }
            }
            DailyWea wea = wea_daily.get(i);
            // Day and night codes are mapped separately, and each text is looked up from its
            // mapped code, so the text follows the HeWeather code.
            String heCodeDay = getHeWeatherCode(wea.getCode_day());
            String heCodeNight = getHeWeatherCode(wea.getCode_night());
            forecasInfos.setCond(new OldHeDailyCondInfo(heCodeDay, heCodeNight,
                    Utils.getWeatherWord(BaseApplication.getContext(), heCodeDay),
                    Utils.getWeatherWord(BaseApplication.getContext(), heCodeNight)));
            // The int cast truncates toward zero, so a high of 29.8 gives "29" and a low of -3.7
            // gives "-3".
            forecasInfos.setTmp(new OldHeTmp(String.valueOf((int) wea.getHigh()), String.valueOf((int) wea.getLow())));
            forecasInfos.setDate(wea.getDate());
            String wc_day = getWindClass(wea.getWc_day());
            String wd_day = wea.getWd_day();
            // Only the daytime direction and class are carried over; speed and degree are left
            // empty.
            forecasInfos.setWind(new OldHeWindInfo("", wd_day, wc_day, ""));
            // Unlike sunrise, days before the air list starts get no AQI. With airDeviation 1 and
            // airSize 5, day 0 has none, days 1 to 5 use air[0..4], and later days have none.
            if (airDeviation != -1) {
                if (i >= airDeviation) {
                    int airDayIndex = i - airDeviation;
                    if (airDayIndex < airSize) {
                        forecasInfos.setAqi(String.valueOf((int) air_daily1.get(airDayIndex).getAqi()));
                    }
                }
            }
            forecasInfos.setHum(String.valueOf((int) wea.getMaxrh()));
            forecasInfos.setPres(String.valueOf((int) wea.getPressure()));
            // Visibility is converted from metres to kilometres by getVis.
            forecasInfos.setVis(getVis(wea.getVis()));
            dailyForecas.add(forecasInfos);
        }
        return dailyForecas;
    }

    /**
     * 获取在同一天的两个集合中的天气data_time
     *
     * @param dateTime 数据时间
     * @param weaDaily 天气集合
     */
    private static int getSameDayIndex(String dateTime, List<DailyWea> weaDaily) {
        // Returns the first index whose date string equals dateTime exactly, or -1 for an empty
        // dateTime, a null list or no match. No date parsing is done, so formats must be
        // identical.
        if (!TextUtils.isEmpty(dateTime) && weaDaily != null) {
            for (int i = 0; i < weaDaily.size(); i++) {
                DailyWea wea = weaDaily.get(i);
                if (dateTime.equals(wea.getDate())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 处理逐小时预测
     */
    private static List<OldHeHourlyForecasInfo> getHourlyForecast(GaoFenWeather gaoFenWeather) {
        // Emits at most 48 hourly entries. Hourly AQI is paired by list position, not by
        // timestamp, and entries past the end of the air list get no AQI.
        List<HourlyWea> wea_hourly = gaoFenWeather.getWea_hourly();
        List<OldHeHourlyForecasInfo> oldHeForecast = new ArrayList<>(24);
        if (wea_hourly != null) {
            List<HourlyAir> air_hourly = gaoFenWeather.getAir_hourly();
            int size = air_hourly != null ? air_hourly.size() : 0;
            int max = wea_hourly.size();
            if (max > 48) {
                max = 48;
            }
            for (int i = 0; i < max; i++) {
                HourlyWea bean = wea_hourly.get(i);
                OldHeHourlyForecasInfo forecas = new OldHeHourlyForecasInfo();
                forecas.setPres(String.valueOf((int) bean.getPressure()));
                forecas.setHum(String.valueOf((int) bean.getRh()));
                forecas.setTmp(String.valueOf((int) bean.getTemp_fc()));
                if (i < size)
                    forecas.setAqi(String.valueOf((int) air_hourly.get(i).getAqi()));
                // Timestamps are trimmed to minutes by DateUtils.turnNOContainSeconds, which is
                // the same trimming used for hourly AQI times.
                forecas.setDate(DateUtils.turnNOContainSeconds(bean.getData_time()));
                OldHeWindInfo windInfo = new OldHeWindInfo();
                windInfo.setDir(bean.getWind_dir());
                // Wind speed goes from m/s to km/h, and the wind class is normalised by
                // getWindClass, for example "3~4级" becomes "3-4".
                windInfo.setSpd(getWindSpeed(bean.getWind_speed()));
                windInfo.setDeg(String.valueOf((int) bean.getWind_angle()));
                windInfo.setSc(getWindClass(bean.getWind_class()));
                forecas.setWind(windInfo);
                OldHeCondInfo cond = new OldHeCondInfo();
                String code = getHeWeatherCode(bean.getCode());
                cond.setCode(code);
                cond.setTxt(Utils.getWeatherWord(BaseApplication.getContext(), code));
                forecas.setCond(cond);
                oldHeForecast.add(forecas);
            }
        }
        return oldHeForecast;
    }

    /**
     * 处理分钟预测
     */
    private static CaiYunWeatherBean.ResultBean.MinutelyBean getMinutelyForecast(GaoFenWeather gaoFenWeather, OldHeNowInfo now) {
        // Builds the minutely block from nowcast. When nowcast covers the realtime update time,
        // the condition of the passed-in now object is also overwritten with the nowcast code.
        CaiYunWeatherBean.ResultBean.MinutelyBean minutelyBean = new CaiYunWeatherBean.ResultBean.MinutelyBean();
        minutelyBean.setServer_time(System.currentTimeMillis() / 1000 - 3000);

        Nowcast nowcast = gaoFenWeather.getNowcast();

        // Fallback used when nowcast or any of its start, end, message or series is missing. The
        // description is the fixed text when nowcast itself is null and its message (possibly
        // empty) otherwise, the precipitation is 120 zeros, and the now condition is left
        // untouched.
        if (nowcast == null || TextUtils.isEmpty(nowcast.getStartTime())
                || TextUtils.isEmpty(nowcast.getEndTime())
                || TextUtils.isEmpty(nowcast.getMsg())
                || nowcast.getSeries() == null) {
            minutelyBean.setDescription(nowcast == null ? "近2小时内不会下雨的，放心出门吧" : nowcast.getMsg());
            minutelyBean.setStatus("ok");
            List<Double> precipitation2hList = getDefaultPrecipitation_2h();
            minutelyBean.setPrecipitation_2h(precipitation2hList);
            // subList returns a view, so precipitation is the first 60 elements of the same list
            // stored as precipitation_2h.
            precipitation2hList = precipitation2hList.subList(0, 60);
            minutelyBean.setPrecipitation(precipitation2hList);
            return minutelyBean;
        }
        minutelyBean.setDescription(nowcast.getMsg());
        List<Double> list = changeSeries(nowcast.getSeries());
        minutelyBean.setPrecipitation_2h(list);
        // The series is first rescaled by changeSeries. The per-minute list is its first 60
        // values, or the whole list when it has 60 or fewer.
        minutelyBean.setPrecipitation(list.size() > 60 ? list.subList(0, 60) : list);
        UpdateTime update_time = gaoFenWeather.getUpdate_time();
        // Both update_time and now are null-checked, and the replacement happens only when
        // isUseNowWeather accepts the realtime update time as inside the nowcast window.
        if (update_time != null && isUseNowWeather(nowcast.getStartTime(),
                nowcast.getEndTime(), update_time.getRt_weather()) && now != null) {
            //替换天气现象
            OldHeCondInfo cond = now.getCond();
            if (cond != null) {
                String code = getHeWeatherCode(nowcast.getCode());
                cond.setCode(code);
                cond.setTxt(Utils.getWeatherWord(BaseApplication.getContext(), code));
            }
        }
        return minutelyBean;
    }

    /**
     * Returns a new mutable list of 120 zeros on each call, so callers may take subLists or modify
     * it without affecting other results.
     */
    public static List<Double> getDefaultPrecipitation_2h() {
        List<Double> precipitation_2h = new ArrayList<>(120);
        for (int i = 0; i < 120; i++) {
            precipitation_2h.add(0D);
        }
        return precipitation_2h;
    }

    /**
     * 处理aqi,逐时，逐天
     */
    private static OldAqiInfo getOldAqiInfo(GaoFenWeather gaoFenWeather) {
        // Assembles hourly, daily and realtime AQI, then overwrites the first hourly value and the
        // first daily average with the realtime value so all three agree. For example, realtime 57
        // with hourly[0] 60 gives hourly[0] = 57.
        OldAqiInfo aqi = new OldAqiInfo();
        aqi.setHourly_forecast(getAqiHourlyForecast(gaoFenWeather));
        aqi.setDaily_forecast(getAqiDailyForecast(gaoFenWeather));
        aqi.setCity(getOldHeAqiCity(gaoFenWeather));
        //替换实时aqi
        Double caiYunAqi = Double.valueOf(aqi.getCity().getAqi());
        // The realtime AQI string is parsed with Double.valueOf before this point; a non-numeric
        // value throws, and toOldHeWeatherInfo then returns null.
        if (aqi.getHourly_forecast().size() > 0) {
            CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = aqi.getHourly_forecast().get(0);
            aqiBean.setValue(caiYunAqi);
        }
        //替换当天aqi
        if (aqi.getDaily_forecast() != null && aqi.getDaily_forecast().size() > 0) {
            CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBeanX = aqi.getDaily_forecast().get(0);
            aqiBeanX.setAvg(caiYunAqi);
        }

        return aqi;
    }

    /**
     * Integer pollutant values are truncated, for example PM2.5 35.6 gives "35", while CO keeps
     * its decimal string, for example 0.8 gives "0.8". When rt_air is null, an empty OldHeAqiCity
     * is returned.
     */
    private static OldHeAqiCity getOldHeAqiCity(GaoFenWeather gaoFenWeather) {
        RtAir rt_air = gaoFenWeather.getRt_air();
        OldHeAqiCity oldHeAqiCity = new OldHeAqiCity();
        if (rt_air != null) {
            String aqi = String.valueOf((int) rt_air.getAqi());
            String co = String.valueOf(rt_air.getCo());
            String no2 = String.valueOf((int) rt_air.getNo2());
            String so2 = String.valueOf((int) rt_air.getSo2());
            String o3 = String.valueOf((int) rt_air.getO3());
            String pm10 = String.valueOf((int) rt_air.getPm10());
            String pm25 = String.valueOf((int) rt_air.getPm25());
            oldHeAqiCity.setPm25(pm25);
            oldHeAqiCity.setAqi(aqi);
            oldHeAqiCity.setPm10(pm10);
            oldHeAqiCity.setNo2(no2);
            oldHeAqiCity.setSo2(so2);
            oldHeAqiCity.setCo(co);
            oldHeAqiCity.setO3(o3);
        }
        return oldHeAqiCity;
    }

    /**
     * 处理空气质量预测Daily
     */
    private static List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> getAqiDailyForecast(GaoFenWeather gaoFenWeather) {
        // Copies every daily air entry, with no cap, keeping its date string and its untruncated
        // AQI as the average.
        List<DailyAir> air_daily = gaoFenWeather.getAir_daily();
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiDaily = new ArrayList<>();
        if (air_daily != null) {
            for (DailyAir dailyAir : air_daily) {
                CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX daily = new CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX();
                daily.setDate(dailyAir.getDate());
                daily.setAvg(dailyAir.getAqi());
                aqiDaily.add(daily);
            }
        }
        return aqiDaily;
    }

    /**
     * 处理空气质量预测Hourly
     */
    private static List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> getAqiHourlyForecast(GaoFenWeather gaoFenWeather) {
        // Capped at 48 entries, the same cap as the hourly weather list. Values are truncated to
        // int, and times are trimmed to minutes.
        List<HourlyAir> air_hourly = gaoFenWeather.getAir_hourly();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqis = new ArrayList<>();
        if (air_hourly != null) {
            int max = air_hourly.size();
            if (max > 48) {
                max = 48;
            }
            for (int i = 0; i < max; i++) {
                HourlyAir air = air_hourly.get(i);
                CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqi = new CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean();
                aqi.setDatetime(DateUtils.turnNOContainSeconds(air.getData_time()));
                aqi.setValue((int) air.getAqi());
                aqis.add(aqi);
            }
        }
        return aqis;
    }


    /**
     * 处理实时天气
     */
    private static OldHeNowInfo getOldHeNowInfo(GaoFenWeather gaoFenWeather) {
        // Requires rt_weather to be non-null, since it is dereferenced immediately. Temperatures,
        // humidity, pressure and precipitation are truncated to ints, for example 0.8 mm
        // precipitation gives "0"; speed becomes km/h and visibility becomes km.
        OldHeNowInfo now = null;
        //获取高分天气
        RtWeather rtWeather = gaoFenWeather.getRt_weather();
        //风速
        String wind_speed = getWindSpeed(rtWeather.getWind_speed());
        //实际体感
        String feelslike = String.valueOf((int) rtWeather.getFeels_like());
        //降水量
        String precipitation = String.valueOf((int) rtWeather.getPrec());
        //湿度
        String humidity = String.valueOf((int) rtWeather.getRh());
        //气压
        String pressure = String.valueOf((int) rtWeather.getPressure());
        //温度
        String temperature = String.valueOf((int) rtWeather.getTemp());
        //能见度
        String visibility = getVis(rtWeather.getVis());

        OldHeWindInfo oldHeWindInfo = new OldHeWindInfo();
        oldHeWindInfo.setDir(rtWeather.getWind_dir());
        oldHeWindInfo.setSpd(wind_speed);
        oldHeWindInfo.setDeg(String.valueOf((int) rtWeather.getWind_angle()));
        oldHeWindInfo.setSc(getWindClass(rtWeather.getWind_class()));

        // The condition text is looked up from the mapped HeWeather code, not from the GaoFen
        // code.
        String code_weather = getHeWeatherCode(rtWeather.getCode());
        String txt = Utils.getWeatherWord(MyApplication.getContextObject(), code_weather);
        OldHeCondInfo oldHeCondInfo = new OldHeCondInfo(code_weather, txt);
        now = new OldHeNowInfo(feelslike, humidity, precipitation, pressure,
                temperature, visibility, oldHeCondInfo, oldHeWindInfo);

        return now;
    }

    /**
     * 处理basic
     */
    private static OldHeBasicInfo getOldHeBasicInfo(GaoFenWeather gaoFenWeather, CityInfo selectCity) {
        // Basic info is built by WeatherUtils from the selected city and the realtime update time
        // parsed with YYYY_MM_DD_HH_MM_SS. A null update_time throws here and makes
        // toOldHeWeatherInfo return null.
        return WeatherUtils.getOldHeBasicInfo(selectCity, app.util.DateUtils.parseDate(gaoFenWeather.getUpdate_time()
                .getRt_weather(), DateStyle.YYYY_MM_DD_HH_MM_SS));
    }

    //分钟降水数据转化
    public static List<Double> changeSeries(List<Double> series) {
        // Rescales each value piecewise. Below 2.5 it becomes x/10 (2.0 gives 0.2); from 2.5 to 8
        // it becomes 0.25 + (x-2.5)/100 (5 gives 0.275); from 8 to 16 it becomes 0.35 + (x-8)/100
        // (10 gives 0.37); from 16 up it becomes 0.48 + (x-16)/100, capped at 0.9 (58 gives 0.9).
        // A null or empty input is returned unchanged.
        if (series != null && series.size() > 0) {
            List<Double> list = new ArrayList<>(series.size());
            for (Double aDouble : series) {
                Double da = null;
                if (aDouble < 2.5) {
                    da = (aDouble) / 10;
                } else if (aDouble >= 2.5 && aDouble < 8) {
                    da = ((aDouble - 2.5) /100) + 0.25D;
                } else if (aDouble >= 8 && aDouble < 16) {
                    da = ((aDouble - 8) / 100) + 0.35D;
                } else {
                    da = ((aDouble - 16) / 100) + 0.48D;
                    if (da >= 0.9) {
                        da = 0.9D;
                    }
                }
                list.add(da);
            }

            return list;
        }
        return series;
    }

    /**
     * Single-digit codes are accepted with or without a leading zero, and several GaoFen codes
     * share one target. A null or unlisted code yields "999", which is then passed to the text
     * lookup like any other code.
     */
    public static String getHeWeatherCode(String gaoFenCode) {
        if (gaoFenCode == null) {
            return "999";
        }
        return switch (gaoFenCode) {
            case "0" , "00" -> "100";
            case "1" , "01" -> "101";
            case "2" , "02" -> "104";
            case "3" , "03" -> "300";
            case "4" , "04" , "5" , "05" -> "302";
            case "6" , "06" -> "404";
            case "7" , "07" -> "305";
            case "8" , "08" -> "306";
            case "9" , "09" -> "307";
            case "10" -> "310";
            case "11" , "12" -> "311";
            case "13" -> "407";
            case "14" -> "400";
            case "15" -> "401";
            case "16" -> "402";
            case "17" -> "403";
            case "18" -> "501";
            case "19" -> "313";
            case "20" -> "507";
            case "21" -> "306";
            case "22" -> "307";
            case "23" -> "310";
            case "24" , "25" -> "311";
            case "26" -> "401";
            case "27" -> "402";
            case "28" -> "403";
            case "29" -> "504";
            case "30" -> "503";
            case "31" -> "507";
            case "32" -> "501";
            case "33" -> "212";
            case "34" -> "207";
            case "35" -> "500";
            case "49" -> "501";
            case "53" , "54" , "55" , "56" -> "502";
            case "57" , "58" -> "501";
            case "301" -> "305";
            case "302" -> "400";
            default -> "999";
        };
    }

    /**
     * "W" and empty give "", "D" gives the even digits, and "S" gives the odd digits. Any other
     * string is split into its characters joined by commas, so "38" gives "3,8". Because the
     * string is non-empty here, the builder always ends with a trailing comma, and deleteCharAt
     * removes it.
     */
    private static String getTraficCodes(String number) {
        if (TextUtils.isEmpty(number) || "W".equals(number)) {
            return "";
        } else if ("D".equals(number)) {
            return "0,2,4,6,8";
        } else if ("S".equals(number)) {
            return "1,3,5,7,9";
        }
        try {
            char[] aDayChar = number.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (char c : aDayChar) {
                builder.append(c);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Converts metres to kilometres with two decimals, so 12345 gives "12.35".
     */
    private static String getVis(double gfVis) {
        //高分能见度单位：米
        //和风能见度单位：千米
        double v = gfVis * 1.0e-3;
        return String.format("%.2f", v);
    }

    /**
     * Converts m/s to km/h by multiplying by 3.6, with one decimal, so 2.5 gives "9.0".
     */
    private static String getWindSpeed(double gfWindSp) {
        //高分风速单位：米/秒
        //和风风速单位：km/h
        double v1 = gfWindSp * 3.6;
        return String.format("%.1f", v1);
    }

    /**
     * Normalises a wind class string: a string containing 级 loses its last character, "~" becomes
     * "-", and "<N" becomes a range from max(N-2, 0) to N. So "3~4级" gives "3-4", "<3级" gives
     * "1-3" and "<1级" gives "0-1". A null or empty input, or text after "<" that is not a number,
     * is returned as it stands.
     */
    private static String getWindClass(String wc_day) {
        if (!TextUtils.isEmpty(wc_day)) {
            //去掉末尾的"级"
            if (wc_day.contains("级")) {
                wc_day = wc_day.substring(0, wc_day.length() - 1);
            }
            if (wc_day.contains("~")) {
                //替换符号
                wc_day = wc_day.replace("~", "-");
            } else if (wc_day.startsWith("<")) {
                //类似于<3级 "<"
                String substring = wc_day.substring(1);
                try {
                    int nowClass = Integer.parseInt(substring);
                    int before = nowClass >= 2 ? nowClass - 2 : 0;
                    wc_day = before + "-" + nowClass;
                } catch (Exception e) {

                }
            }
        }
        return wc_day;
    }

    //高分天气预警转换和风天气
    private static String getAlertLevel(String alertLevel) {
        // Returns the first colour word found, checked in the order blue, yellow, orange, red.
        // Anything else gives "", which makes replaceAlert drop that alert.
        if (!TextUtils.isEmpty(alertLevel)) {
            if (alertLevel.contains("蓝色")) {
                return "蓝色";
            } else if (alertLevel.contains("黄色")) {
                return "黄色";
            } else if (alertLevel.contains("橙色")) {
                return "橙色";
            } else if (alertLevel.contains("红色")) {
                return "红色";
            }
        }
        return "";
    }

    /**
     * Ranks an alert type by keyword, using the first keyword it contains; higher numbers mean
     * higher priority.
     */
    public static int getAlarmsLevel(String alertType) {
        if (TextUtils.isEmpty(alertType)) return 0;
        // These are substring checks, so order matters. 雷雨大风 must come before 大风 to get 16 instead
        // of 12. Any other non-empty type gets 3, and an empty type gets 0.
        if (alertType.contains("台风")) return 20;
        if (alertType.contains("暴雨")) return 19;
        if (alertType.contains("暴雪")) return 18;
        if (alertType.contains("冰雹")) return 17;
        if (alertType.contains("雷雨大风")) return 16;
        if (alertType.contains("雷电")) return 16;
        if (alertType.contains("沙尘暴")) return 14;
        if (alertType.contains("大雾")) return 13;
        if (alertType.contains("大风")) return 12;
        if (alertType.contains("霾")) return 11;
        if (alertType.contains("霜冻")) return 10;
        if (alertType.contains("高温")) return 9;
        if (alertType.contains("道路结冰")) return 8;
        if (alertType.contains("寒潮")) return 7;
        // These two types map to 0, the same value as an empty type and below the default of 3.
        if (alertType.contains("森林火险")) return 0;
        if (alertType.contains("干旱")) return 0;
        return 3;
    }

    /**
     * All three times are trimmed to minutes. The check returns true when the update time is
     * strictly after start minus five minutes and strictly before end. For a 10:00 to 12:00
     * window, 09:57 passes, while 09:55 and 12:00 fail. Any empty input or parse failure returns
     * false.
     */
    private static boolean isUseNowWeather(String minutely_start_time, String minutely_end_time, String update_time) {
        try {
            if (TextUtils.isEmpty(minutely_end_time) || TextUtils.isEmpty(minutely_start_time) ||
                    TextUtils.isEmpty(update_time)) {
                return false;
            }
            minutely_start_time = DateUtils.turnNOContainSeconds(minutely_start_time);
            minutely_end_time = DateUtils.turnNOContainSeconds(minutely_end_time);
            update_time = DateUtils.turnNOContainSeconds(update_time);

            long minutelyStartTimeMill = getyyyyMMddHHmmDate(minutely_start_time).getTime() - (long) 1000 * 60 * 5;
            long minutelyEndTimeMill = getyyyyMMddHHmmDate(minutely_end_time).getTime();
            long dataTimeMill = getyyyyMMddHHmmDate(update_time).getTime();
            if (dataTimeMill > minutelyStartTimeMill && dataTimeMill < minutelyEndTimeMill) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static Date getyyyyMMddHHmmDate(String dateString) {
        try {
            // A local formatter is created on each call, so no SimpleDateFormat instance is
            // shared. It parses in the default time zone and returns null on failure; the caller's
            // getTime then throws, and the caller catches that as false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            return simpleDateFormat.parse(dateString);
        } catch (Exception e) {

            return null;
        }
    }

}
