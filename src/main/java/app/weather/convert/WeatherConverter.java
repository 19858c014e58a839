/*
 * Converts one GaoFenWeather response into the app's OldHeWeatherInfo model, using CaiYun-style
 * beans for the AQI lists and the minute-level precipitation block. convertWeather drives the work
 * in this order: basic info, current conditions, AQI (skipped when underLoading), the minute-level
 * block, hourly and daily lists, alarms, traffic limits and life-index suggestions, and finally a
 * patch that writes current readings into the first hour and the matching day. The order matters
 * for three reasons. buildMinutely may overwrite the condition object held by the now block, and
 * fillAqiAndTemps then copies that same object into the first hourly slot. fillTraffic and
 * fillSuggestions also share one suggestion object, created by whichever of them runs first. Any
 * exception inside convertWeather makes it return null rather than a partial result.
 */
package app.weather.convert;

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
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.MapUtils;
import app.weather.ui.AlarmTypeComparator;
import app.weather.ui.DateUtils;
import app.weather.ui.PreventionGuideProvider;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * WeatherConverter：GaoFenWeather -> OldHeWeatherInfo 转换器。
 * 将 GaoFen 天气数据转换为项目统一的OldHeWeatherInfo格式，
 * 包括实时天气、预报、空气质量、预警等信息的转换。
 */
public class WeatherConverter {

    /*
    实时天气
     */
    public static OldHeNowInfo buildNowInfo(GaoFenWeather gaoFenWeather) {
        /*
        当前天气
         */
        RtWeather rt_weather = gaoFenWeather.getRt_weather();
        // Each numeric reading is cast to int before formatting, which truncates toward zero
        // instead of rounding: 23.7 gives "23" and -3.7 gives "-3".
        String tmp = String.valueOf((int) rt_weather.getTemp());
        String fl = String.valueOf((int) rt_weather.getFeels_like()); // 体感温度
        String pop = String.valueOf((int) rt_weather.getPrec()); // 降水
        String hum = String.valueOf((int) rt_weather.getRh()); // 相对湿度
        String pres = String.valueOf((int) rt_weather.getPressure()); // 大气压
        // Visibility goes through formatVisibility, so a reading of 8000 becomes "8.00". Unlike
        // the other fields here, it keeps two decimals.
        String vis = formatVisibility(rt_weather.getVis()); // 能见度

        OldHeWindInfo oldHeWindInfo = new OldHeWindInfo();
        oldHeWindInfo.setDir(rt_weather.getWind_dir());
        // Wind speed is scaled by 3.6 and kept to one decimal, e.g. 5.0 becomes "18.0". The wind
        // class is normalised by formatWindClass, so "3~4级" arrives here as "3-4".
        oldHeWindInfo.setSpd(formatWindSpeed(rt_weather.getWind_speed()));
        oldHeWindInfo.setDeg(String.valueOf((int) rt_weather.getWind_angle()));
        oldHeWindInfo.setSc(formatWindClass(rt_weather.getWind_class()));

        // The source code is mapped first, and the localized text is looked up by the mapped code,
        // so any unknown source code gets the text looked up for "999".
        String code = mapWeatherCode(rt_weather.getCode());
        String weatherInfo = WeatherUtils.getLocalizedString(MyApplication.getContext(), code);
        OldHeCondInfo oldHeCondInfo = new OldHeCondInfo(code, weatherInfo);
        // The condition object returned here may later be overwritten in place by buildMinutely,
        // when the nowcast window covers the real-time update time.
        return new OldHeNowInfo(fl, hum, pop, pres, tmp, vis, oldHeCondInfo, oldHeWindInfo);
    }

    /*
    天气现象代码映射
     */
    public static String mapWeatherCode(String code) {
        // Codes are compared as strings. Single-digit codes match both with and without a leading
        // zero ("07" and "7"), while longer codes match only in their exact form. Many source
        // codes share a target, e.g. "11", "12", "24" and "25" all give "311".
        if ("00".equals(code) || "0".equals(code)) {
            return "100";
        } else if ("01".equals(code) || "1".equals(code)) {
            return "101";
        } else if ("02".equals(code) || "2".equals(code)) {
            return "104";
        } else if ("03".equals(code) || "3".equals(code)) {
            return "300";
        } else if ("04".equals(code) || "4".equals(code) || "05".equals(code) || "5".equals(code)) {
            return "302";
        } else if ("06".equals(code) || "6".equals(code)) {
            return "404";
        } else if ("07".equals(code) || "7".equals(code)) {
            return "305";
        } else if ("08".equals(code) || "8".equals(code)) {
            return "306";
        } else if ("09".equals(code) || "9".equals(code)) {
            return "307";
        } else if ("10".equals(code)) {
            return "310";
        } else if ("11".equals(code)) {
            return "311";
        } else if ("12".equals(code)) {
            return "311";
        } else if ("13".equals(code)) {
            return "407";
        } else if ("14".equals(code)) {
            return "400";
        } else if ("15".equals(code)) {
            return "401";
        } else if ("16".equals(code)) {
            return "402";
        } else if ("17".equals(code)) {
            return "403";
        } else if ("18".equals(code)) {
            return "501";
        } else if ("19".equals(code)) {
            return "313";
        } else if ("20".equals(code)) {
            return "507";
        } else if ("21".equals(code)) {
            return "306";
        } else if ("22".equals(code)) {
            return "307";
        } else if ("23".equals(code)) {
            return "310";
        } else if ("24".equals(code)) {
            return "311";
        } else if ("25".equals(code)) {
            return "311";
        } else if ("26".equals(code)) {
            return "401";
        } else if ("27".equals(code)) {
            return "402";
        } else if ("28".equals(code)) {
            return "403";
        } else if ("29".equals(code)) {
            return "504";
        } else if ("30".equals(code)) {
            return "503";
        } else if ("31".equals(code)) {
            return "507";
        } else if ("32".equals(code)) {
            return "501";
        } else if ("33".equals(code)) {
            return "212";
        } else if ("34".equals(code)) {
            return "207";
        } else if ("35".equals(code)) {
            return "500";
        } else if ("49".equals(code)) {
            return "501";
        } else if ("53".equals(code)) {
            return "502";
        } else if ("54".equals(code)) {
            return "502";
        } else if ("55".equals(code)) {
            return "502";
        } else if ("56".equals(code)) {
            return "502";
        } else if ("57".equals(code)) {
            return "501";
        } else if ("58".equals(code)) {
            return "501";
        } else if ("301".equals(code)) {
            return "305";
        } else if ("302".equals(code)) {
            return "400";
        } else {
            // Null, empty and every unlisted code fall through to "999". This includes "36" to
            // "48", "50" to "52", and anything above "58" other than "301" and "302".
            return "999";
        }
    }

    /**
     * 实时空气质量
     */
    public static OldAqiInfo buildAqi(GaoFenWeather gaoFenWeather) {
        // Builds hourly AQI, daily AQI and the city block independently, then aligns the first
        // chart entries with the city value.
        OldAqiInfo oldAqiInfo = new OldAqiInfo();

        oldAqiInfo.setHourly_forecast(getHourlyAqi(gaoFenWeather));
        oldAqiInfo.setDaily_forecast(getDailyAqi(gaoFenWeather));
        oldAqiInfo.setCity(buildAqiCity(gaoFenWeather));

        // Parses the integer string that buildAqiCity wrote, e.g. "57" becomes 57.0.
        Double aqi = Double.valueOf(oldAqiInfo.getCity().getAqi());
        // The hourly slot is skipped when air_hourly is empty or missing. The first hourly slot and
        // the first daily slot are overwritten with the real-time city AQI, so the charts start at
        // the current reading.
        if (oldAqiInfo.getHourly_forecast().size() > 0) {
            oldAqiInfo.getHourly_forecast().get(0).setValue(aqi);
        }
        if (oldAqiInfo.getDaily_forecast() != null && oldAqiInfo.getDaily_forecast().size() > 0) {
            oldAqiInfo.getDaily_forecast().get(0).setAvg(aqi);
        }

        return oldAqiInfo;
    }

    /**
     * Fills the city AQI block from rt_air; when rt_air is missing, the block is returned with no
     * pollutant fields set. Every value except CO is truncated to an int string, so PM2.5 of 35.8
     * becomes "35". CO keeps its decimal form, e.g. 0.6 stays "0.6".
     */
    public static OldHeAqiCity buildAqiCity(GaoFenWeather gaoFenWeather) {
        RtAir rtAir = gaoFenWeather.getRt_air();
        OldHeAqiCity oldHeAqiCity = new OldHeAqiCity();
        if (rtAir != null) {
            String aqi = String.valueOf((int) rtAir.getAqi());
            String co = String.valueOf(rtAir.getCo());
            String no2 = String.valueOf((int) rtAir.getNo2());
            String so2 = String.valueOf((int) rtAir.getSo2());
            String o3 = String.valueOf((int) rtAir.getO3());
            String pm10 = String.valueOf((int) rtAir.getPm10());
            String pm25 = String.valueOf((int) rtAir.getPm25());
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
     * Copies at most the first 48 hourly AQI entries in source order, with seconds trimmed from
     * each timestamp and the value truncated to int. A missing air_hourly list yields an empty
     * list, never null.
     */
    public static List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> getHourlyAqi(GaoFenWeather gaoFenWeather) {
        List<HourlyAir> air_hourly = gaoFenWeather.getAir_hourly();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> hourly_forecast = new ArrayList<>();
        if (air_hourly != null) {
            int pos = 0;
            while (pos < 48 && pos < air_hourly.size()) { // 最多获取48个
                HourlyAir hourlyAir = air_hourly.get(pos);
                CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean aqiBean = new CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean();
                aqiBean.setDatetime(DateUtils.trimSeconds(hourlyAir.getData_time()));
                aqiBean.setValue((int) hourlyAir.getAqi());
                hourly_forecast.add(aqiBean);
                pos++;
            }
        }
        return hourly_forecast;
    }

    /**
     * Returns the position of the first daily forecast whose date string exactly equals the given
     * one. It returns -1 for an empty date, a null list or no match, and callers treat -1 as "do
     * not align".
     */
    public static int indexOfDate(String date, List<DailyWea> daily_forecast) {
        if (TextUtils.isEmpty(date) || daily_forecast == null) {
            return -1;
        } else {
            for (int pos = 0; pos < daily_forecast.size(); pos++) {
                DailyWea weatherBean = daily_forecast.get(pos);
                if (date.equals(weatherBean.getDate())) {
                    return pos;
                }
            }
            return -1;
        }
    }

    /**
     * Copies every daily AQI entry with no length cap, passing date and average through unchanged.
     * A missing air_daily list yields an empty list.
     */
    public static List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> getDailyAqi(GaoFenWeather gaoFenWeather) {
        List<DailyAir> air_daily = gaoFenWeather.getAir_daily();
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> daily_forecast = new ArrayList<>();
        if (air_daily != null) {
            for (DailyAir aqiDailyBean : air_daily) {
                CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBeanX = new CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX();
                aqiBeanX.setDate(aqiDailyBean.getDate());
                aqiBeanX.setAvg(aqiDailyBean.getAqi());
                daily_forecast.add(aqiBeanX);
            }
        }
        return daily_forecast;
    }

    /**
     * Builds one entry per wea_daily item. The sunrise and daily-air lists are aligned to it by an
     * offset, because those lists may start on a later day than wea_daily. The offset is the
     * wea_daily position whose date equals the first date of the other list. wea_daily must be
     * present; a null list throws at its size call, and convertWeather then returns null.
     */
    public static List<OldHeDailyForecastInfo> buildDailyForecasts(GaoFenWeather gaoFenWeather) {
        List<DailyWea> daily_forecast = gaoFenWeather.getWea_daily();
        int SUN_LEN = 0;
        int currentDailyLongerSun = -1;
        DailySun sun;

        String temp;
        final List<DailySun> sunrise = gaoFenWeather.getSunrise();
        if (sunrise != null && sunrise.size() > 0) {
            SUN_LEN = sunrise.size();
            temp = sunrise.get(0).getData_time();
            // The first sunrise timestamp is compared to the daily date strings exactly. If it
            // matches none, the offset stays -1 and no day gets sunrise or sunset.
            currentDailyLongerSun = indexOfDate(temp, daily_forecast);
        }

        int AQI_DAILY_LEN = 0;
        int currentDailyLongerAir = -1;
        final List<DailyAir> air_daily = gaoFenWeather.getAir_daily();
        if (air_daily != null && air_daily.size() > 0) {
            AQI_DAILY_LEN = air_daily.size();
            String date = air_daily.get(0).getDate();
            currentDailyLongerAir = indexOfDate(date, daily_forecast);
        }
        int recentDailySize = daily_forecast.size();

        List<OldHeDailyForecastInfo> dailyForecastInfoList = new ArrayList<>();
        for (int pos = 0; pos < recentDailySize; pos++) {
            OldHeDailyForecastInfo bean = new OldHeDailyForecastInfo();

            // Sun
            if (currentDailyLongerSun != -1
                    && pos < currentDailyLongerSun
                    && currentDailyLongerSun < SUN_LEN) {
                // With offset k, every day before k reuses sunrise entry k, while days from k on
                // read entry pos-k. Example with k = 2 and seven sunrise entries: days 0 and 1 use
                // entry 2, day 2 uses entry 0, day 8 uses entry 6, and day 9 onward gets no astro.
                sun = sunrise.get(currentDailyLongerSun);
                temp = sun.getSunrise();
                String ssr = sun.getSunset();
                OldHeAstro astro = new OldHeAstro("", "", temp, ssr);
                bean.setAstro(astro);
            } else if (currentDailyLongerSun != -1
                    && pos >= currentDailyLongerSun) {
                int pos2 = pos - currentDailyLongerSun;
                if (pos2 < SUN_LEN) {
                    sun = sunrise.get(pos2);
                    temp = sun.getSunrise();
                    String ssr = sun.getSunset();
                    OldHeAstro astro = new OldHeAstro("", "", temp, ssr);
                    bean.setAstro(astro);
                }
            }

            DailyWea weatherBean = daily_forecast.get(pos);

            // Day and night codes are mapped and localized separately, so one day can carry two
            // different conditions.
            String dayCode = mapWeatherCode(weatherBean.getCode_day());
            String nightCode = mapWeatherCode(weatherBean.getCode_night());
            OldHeDailyCondInfo condInfo = new OldHeDailyCondInfo(dayCode, nightCode, WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), dayCode), WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), nightCode));
            bean.setCond(condInfo);

            String maxTmp = String.valueOf((int) weatherBean.getHigh());
            String minTmp = String.valueOf((int) weatherBean.getLow());
            OldHeTmp tmp = new OldHeTmp(maxTmp, minTmp);
            bean.setTmp(tmp);
            bean.setDate(weatherBean.getDate());

            // Wind uses only the daytime fields wc_day and wd_day. The class is normalised by
            // formatWindClass, e.g. "<3级" becomes "1-3".
            String sc = formatWindClass(weatherBean.getWc_day());
            String dir = weatherBean.getWd_day();
            OldHeWindInfo wind = new OldHeWindInfo("", dir, sc, "");
            bean.setWind(wind);

            // Daily AQI follows the same offset rule as sunrise, but only from the offset on. With
            // offset 1, day 0 gets no AQI and day 1 takes air_daily[0]. Days past the end of
            // air_daily are left unset.
            if (currentDailyLongerAir != -1
                    && pos >= currentDailyLongerAir) {
                int pos3 = pos - currentDailyLongerAir;
                if (pos3 < AQI_DAILY_LEN) {
                    bean.setAqi(String.valueOf((int) air_daily.get(pos3).getAqi()));
                }
            }

            // Humidity is taken from the daily maximum relative humidity, truncated to int.
            bean.setHum(String.valueOf((int) weatherBean.getMaxrh()));
            bean.setPres(String.valueOf((int) weatherBean.getPressure()));

            String vis = formatVisibility(weatherBean.getVis());
            bean.setVis(vis);

            dailyForecastInfoList.add(bean);
        }

        return dailyForecastInfoList;
    }

    /**
     * Returns 120 zeros, so that both the two-hour list and its first-60 sub list are fully
     * populated when no usable nowcast exists. A new list is built on every call.
     */
    public static List<Double> emptyPrecipitation() {
        List<Double> precipitationNoop = new ArrayList<>(120);
        for (int pos = 0; pos < 120; pos++) {
            precipitationNoop.add(0D);
        }
        return precipitationNoop;
    }

    /**
     * Rescales precipitation values in four bands. Below 2.5 the value is divided by 10. From 2.5,
     * 8 and 16 upward, the result is a base of 0.25, 0.35 or 0.48 plus one hundredth of the excess
     * over that threshold. Worked values: 1.0 gives 0.1, 5.0 gives 0.275, 10 gives 0.37 and 20
     * gives 0.52. The bands jump upward at 8 and at 16 (0.305 to 0.35, and 0.43 to 0.48), but the
     * output never decreases as the input grows.
     */
    public static List<Double> convertPrecipitation(List<Double> pList) {
        // Null or empty input is returned as the same reference rather than a new list. Otherwise
        // the output has exactly as many values as the input.
        if (pList == null || pList.size() <= 0) {
            return pList;
        }
        List<Double> afterList = new ArrayList<>(pList.size());
        for (Double curValue : pList) {
            if (curValue < 2.5) {
                curValue = curValue / 10;
            } else if (curValue < 8.0) {
                curValue = 0.25 + (curValue - 2.5) / 100;
            } else if (curValue < 16.0) {
                curValue = 0.35 + (curValue - 8.0) / 100;
            } else {
                curValue = 0.48 + (curValue - 16.0) / 100;
                // Only the top band can exceed the cap: 0.48 plus (x - 16)/100 reaches 0.9 when x
                // reaches 58, so every input of 58 or more gives 0.9.
                if (curValue >= 0.9) {
                    curValue = 0.9;
                }
            }
            afterList.add(curValue);
        }
        return afterList;
    }

    /**
     * Builds at most 48 hourly entries from wea_hourly; a missing list yields an empty list.
     * Hourly AQI is matched by position only, not by timestamp, so entry i takes air_hourly[i],
     * and hours beyond the air list get no AQI.
     */
    public static List<OldHeHourlyForecasInfo> buildHourlyForecasts(GaoFenWeather gaoFenWeather) {
        List<HourlyWea> hourly_forecast = gaoFenWeather.getWea_hourly();
        List<OldHeHourlyForecasInfo> hourlyForecastInfoList = new ArrayList<>(24);
        if (hourly_forecast != null) {
            int AQI_HOURLY_LEN = 0;
            List<HourlyAir> air_hourly = gaoFenWeather.getAir_hourly();
            if (air_hourly != null) {
                AQI_HOURLY_LEN = air_hourly.size();
            }
            int recentHourSize = hourly_forecast.size();
            if (recentHourSize > 48) {
                recentHourSize = 48;
            }

            for (int pos = 0; pos < recentHourSize; pos++) {
                HourlyWea data = hourly_forecast.get(pos);
                OldHeHourlyForecasInfo info = new OldHeHourlyForecasInfo();

                info.setPres(String.valueOf((int) data.getPressure()));
                info.setHum(String.valueOf((int) data.getRh()));
                // Temperature comes from temp_fc and, like pressure and humidity, is truncated to
                // int.
                info.setTmp(String.valueOf((int) data.getTemp_fc()));

                if (pos < AQI_HOURLY_LEN) {
                    info.setAqi(String.valueOf((int) air_hourly.get(pos).getAqi()));
                }

                info.setDate(DateUtils.trimSeconds(data.getData_time()));

                OldHeWindInfo wind = new OldHeWindInfo();
                wind.setDir(data.getWind_dir());
                wind.setSpd(formatWindSpeed(data.getWind_speed()));
                wind.setDeg(String.valueOf((int) data.getWind_angle()));
                wind.setSc(formatWindClass(data.getWind_class()));
                info.setWind(wind);

                OldHeCondInfo cond = new OldHeCondInfo();
                String code = mapWeatherCode(data.getCode());
                cond.setCode(code);
                cond.setTxt(WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), code));
                info.setCond(cond);

                hourlyForecastInfoList.add(info);
            }
        }
        return hourlyForecastInfoList;
    }

    /**
     * Builds the minute-level block from the nowcast. A nowcast counts as usable only when its
     * start, end and message are all non-empty and its series is present; otherwise a zero-filled
     * series is used.
     */
    public static CaiYunWeatherBean.ResultBean.MinutelyBean buildMinutely(GaoFenWeather gaoFenWeather, OldHeNowInfo now) {
        CaiYunWeatherBean.ResultBean.MinutelyBean minutely_forecast = new CaiYunWeatherBean.ResultBean.MinutelyBean();
        // The server time is the current epoch time in seconds minus 3000, which is 50 minutes
        // earlier.
        minutely_forecast.setServer_time(System.currentTimeMillis() / 1000 - 3000);
        final Nowcast nowcast = gaoFenWeather.getNowcast();

        final boolean valid = nowcast != null
                && !TextUtils.isEmpty(nowcast.getStartTime())
                && !TextUtils.isEmpty(nowcast.getEndTime())
                && !TextUtils.isEmpty(nowcast.getMsg())
                && nowcast.getSeries() != null;
        if (valid) {
            minutely_forecast.setDescription(nowcast.getMsg());
            // The full converted series becomes the two-hour list, and its first 60 values the
            // short list. List.subList returns a view backed by the same list, not a copy.
            List<Double> precipitation = convertPrecipitation(nowcast.getSeries());
            minutely_forecast.setPrecipitation_2h(precipitation);
            // A series of 60 values or fewer is used untrimmed for both lists.
            if (precipitation.size() > 60) {
                minutely_forecast.setPrecipitation(precipitation.subList(0, 60));
            } else {
                minutely_forecast.setPrecipitation(precipitation);
            }

            UpdateTime update_time = gaoFenWeather.getUpdate_time();

            // When the real-time update time falls inside the nowcast window, the current
            // condition is overwritten in place with the mapped nowcast code and its text. This
            // changes the same condition object that convertWeather's result holds. A null now or
            // a null condition skips the overwrite.
            if (update_time != null
                    && isWithinRange(nowcast.getStartTime(), nowcast.getEndTime(), update_time.getRt_weather())) {
                if (now != null) {
                    OldHeCondInfo cond = now.getCond();
                    if (cond != null) {
                        String mappingCode = mapWeatherCode(nowcast.getCode());
                        cond.setCode(mappingCode);
                        cond.setTxt(WeatherUtils.getLocalizedString(BaseApplication.getAppContext(), mappingCode));
                    }
                }
            }
        } else {
            // An incomplete nowcast still supplies its message, which may be empty. Only a missing
            // nowcast falls back to the fixed no-rain text.
            if (nowcast != null) {
                minutely_forecast.setDescription(nowcast.getMsg());
            } else {
                minutely_forecast.setDescription("近2小时内不会下雨的，放心出门吧");
            }
            minutely_forecast.setStatus("ok");
            List<Double> precipitationNoop = emptyPrecipitation();
            minutely_forecast.setPrecipitation_2h(precipitationNoop);
            minutely_forecast.setPrecipitation(precipitationNoop.subList(0, 60));
        }
        return minutely_forecast;
    }

    /**
     * Returns true when post lies strictly after five minutes before start and strictly before
     * end, after seconds are trimmed from all three. Example with start 10:00 and end 12:00: 09:55
     * gives false, 09:56 gives true, 11:59 gives true and 12:00 gives false. Empty input returns
     * false. An unparsable value makes parseDate return null; the following getTime call then
     * throws, the exception is caught, and the result is also false.
     */
    public static boolean isWithinRange(String start, String end, String post) {
        try {
            boolean notEmpty = !TextUtils.isEmpty(end)
                    && !TextUtils.isEmpty(start)
                    && !TextUtils.isEmpty(post);
            if (!notEmpty) {
                return false;
            }
            start = DateUtils.trimSeconds(start);
            end = DateUtils.trimSeconds(end);
            post = DateUtils.trimSeconds(post);
            long start2 = parseDate(start).getTime();
            long end2 = parseDate(end).getTime();
            long current2 = parseDate(post).getTime();
            // 允许比开始时间早5分钟
            return !(current2 <= start2 - 300 * 1000 || current2 >= end2);
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" with a fresh SimpleDateFormat on each call, because that class
     * keeps mutable state and is not thread-safe. It returns null on any failure.
     * DateFormat.parse(String) stops after the pattern, so any trailing text is ignored.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return simpleDateFormat.parse(date);
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Parses update_time.rt_weather with a seconds-precision style and passes the resulting date,
     * together with the city, to WeatherTextUtils. This is the first step of convertWeather, so a
     * missing update_time throws here and makes the whole conversion return null.
     */
    public static OldHeBasicInfo buildBasicInfo(GaoFenWeather gaoFenWeather, CityInfo cityInfo) {
        String string = gaoFenWeather.getUpdate_time().getRt_weather();
        Date date = app.util.DateUtils.parseDate(string, DateStyle.YYYY_MM_DD_HH_MM_SS);
        return WeatherTextUtils.buildBasicInfo(cityInfo, date);
    }

    /**
     * Turns a traffic limit number string into a comma list. "W" and empty input give "", "D"
     * gives the even digits and "S" the odd digits. Any other string gets a comma between every
     * character, e.g. "37" becomes "3,7" and "4" stays "4".
     */
    public static String joinWithCommas(String data) {
        if (TextUtils.isEmpty(data) || "W".equals(data)) {
            return "";
        }
        if ("D".equals(data)) {
            return "0,2,4,6,8";
        }
        if ("S".equals(data)) {
            return "1,3,5,7,9";
        }
        try {
            char[] chars = data.toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (char c : chars) {
                stringBuilder.append(c).append(",");
            }
            // Removes the trailing comma. The input is non-empty at this point, so the builder
            // always holds at least one character and its comma.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Multiplies by 3.6 and keeps one decimal, formatted with the default locale's separator, e.g.
     * 2.5 becomes "9.0".
     */
    public static String formatWindSpeed(double windSpeed) {
        double v = windSpeed * 3.6;
        return String.format("%.1f", v);
    }

    /**
     * Normalises a wind class label in three steps. The last character is dropped when the string
     * contains "级" anywhere, a "~" range becomes a "-" range, and a "<n" bound becomes a range
     * ending at n and starting two lower, but not below zero. Examples: "3~4级" gives "3-4", "<3级"
     * gives "1-3" and "<1" gives "0-1". Null or empty input is returned unchanged, as is a "<"
     * value whose remainder is not an integer.
     */
    public static String formatWindClass(String windClass) {
        String result = windClass;

        if (!TextUtils.isEmpty(result)) {
            if (result.contains("级")) {
                result = result.substring(0, result.length() - 1);
            }
            if (result.contains("~")) {
                result = result.replace("~", "-");
            } else if (result.startsWith("<")) {
                String size = result.substring(1);
                try {
                    int num = Integer.parseInt(size);
                    int min = 0;
                    if (num >= 2) {
                        min = num - 2;
                    }
                    result = min + "-" + num;
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }

    /**
     * Divides by 1000 and keeps two decimals, formatted with the default locale's separator, e.g.
     * 8000 becomes "8.00" and 12500 becomes "12.50".
     */
    public static String formatVisibility(double vis) {
        return String.format("%.2f", vis * 0.001);
    }

    /**
     * Aligns the forecasts with the real-time reading after everything else is built. It expects
     * now, aqi with its city, and basic with its update time to be set, which is why
     * convertWeather calls it only when AQI was built. The first hourly slot takes the current
     * AQI, the current temperature and the very same condition object as now, so a later change to
     * either shows in both.
     */
    public static void fillAqiAndTemps(OldHeWeatherInfo heWeatherInfo) {
        final OldHeNowInfo now = heWeatherInfo.getNow();
        final OldAqiInfo aqi = heWeatherInfo.getAqi();
        String currentTmp = now.getTmp();
        String currentAqi = aqi.getCity().getAqi();
        List<OldHeHourlyForecasInfo> hourly_forecast = heWeatherInfo.getHourly_forecast();
        if (hourly_forecast != null && hourly_forecast.size() > 0) {
            OldHeHourlyForecasInfo heHourlyForecasInfo = hourly_forecast.get(0);
            heHourlyForecasInfo.setAqi(currentAqi);
            heHourlyForecasInfo.setTmp(currentTmp);
            heHourlyForecasInfo.setCond(now.getCond());
        }

        // The day key is the part of the local update time before the first space. If there is no
        // space, no daily entry is touched.
        String loc = heWeatherInfo.getBasic().getUpdate().getLoc();
        if (loc.contains(" ")) {
            String newDate = loc.split(" ")[0];
            List<OldHeDailyForecastInfo> daily_forecast = heWeatherInfo.getDaily_forecast();
            if (daily_forecast != null && daily_forecast.size() > 0) {
                for (OldHeDailyForecastInfo oldHeDailyForecastInfo : daily_forecast) {
                    // Only the first daily entry whose date equals the day key is patched. It
                    // takes the current AQI, and its range is widened to include the current
                    // temperature: with max 25 and min 18, a current 27 makes max "27" and a
                    // current 15 makes min "15". A non-numeric temperature string throws here, and
                    // convertWeather then returns null.
                    if (newDate.equals(oldHeDailyForecastInfo.getDate())) {
                        oldHeDailyForecastInfo.setAqi(currentAqi);
                        OldHeTmp t = oldHeDailyForecastInfo.getTmp();
                        String max = t.getMax();
                        String min = t.getMin();

                        double curTmpD = Double.valueOf(currentTmp);
                        double maxD = Double.valueOf(max);
                        double minD = Double.valueOf(min);
                        if (curTmpD > maxD) {
                            t.setMax(currentTmp);
                        } else if (curTmpD < minD) {
                            t.setMin(currentTmp);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 静态转换方法：将GaoFenWeather转换为OldHeWeatherInfo。
     * @param gaoFenWeather 原始天气数据
     * @param cityInfo 城市信息
     * @param underLoading 为 true 时不填充空气质量数据
     * @return 转换后的OldHeWeatherInfo，失败返回null
     */
    public static OldHeWeatherInfo convertWeather(GaoFenWeather gaoFenWeather, CityInfo cityInfo, boolean underLoading) {
        OldHeWeatherInfo oldHeWeatherInfo = null;
        if (gaoFenWeather != null) {
            try {
                oldHeWeatherInfo = new OldHeWeatherInfo();
                OldHeBasicInfo oldHeBasicInfo = buildBasicInfo(gaoFenWeather, cityInfo);
                oldHeWeatherInfo.setBasic(oldHeBasicInfo);
                OldHeNowInfo oldHeNowInfo = buildNowInfo(gaoFenWeather);
                oldHeWeatherInfo.setNow(oldHeNowInfo);
                if (!underLoading) {
                    OldAqiInfo oldAqiInfo = buildAqi(gaoFenWeather);
                    oldHeWeatherInfo.setAqi(oldAqiInfo);
                }
                // Minute data is built after now is stored, because it may rewrite now's condition
                // in place.
                oldHeWeatherInfo.setMinutely_forecast(buildMinutely(gaoFenWeather, oldHeWeatherInfo.getNow()));
                oldHeWeatherInfo.setHourly_forecast(buildHourlyForecasts(gaoFenWeather));
                oldHeWeatherInfo.setDaily_forecast(buildDailyForecasts(gaoFenWeather));
                // Alarms read the city name from the basic info set above. Traffic and suggestions
                // both write into the same lazily created suggestion object.
                fillAlarms(oldHeWeatherInfo, gaoFenWeather);
                fillTraffic(oldHeWeatherInfo, gaoFenWeather);
                fillSuggestions(oldHeWeatherInfo, gaoFenWeather);
                oldHeWeatherInfo.setStatus("ok");
                oldHeWeatherInfo.setDataFrom("gaofen");
                // Runs last, so the first hourly slot and the matching daily entry end up with the
                // current values rather than the forecast ones.
                if (!underLoading) {
                    fillAqiAndTemps(oldHeWeatherInfo);
                }
            } catch (Exception ignore) {
                // Any exception from a builder discards the partial object, so callers get either
                // a complete result or null.
                oldHeWeatherInfo = null;
            }
        }
        return oldHeWeatherInfo;
    }

    // 天气预警
    public static void fillAlarms(OldHeWeatherInfo heWeatherInfo, GaoFenWeather gaoFenWeather) {
        // Keeps at most one alert per type. An alert whose level contains none of the four colour
        // words is dropped. When a type repeats, the later alert replaces the kept one only if its
        // title or its description contains the basic city name; otherwise the later alert is
        // skipped.
        final List<Alerts> alert = gaoFenWeather.getAlert();
        if (alert != null && alert.size() > 0) {
            int alertSize = alert.size();
            Map<String, AlarmsInfo> exists2 = MapUtils.createHashMap(alertSize);
            final String basicCityName = heWeatherInfo.getBasic().getCity();
            for (Alerts data : alert) {
                String level = toAlarmLevel(data.getLevel());
                if (!TextUtils.isEmpty(level)) {
                    AlarmsInfo alarmsInfo = new AlarmsInfo();
                    alarmsInfo.setLevel(level);
                    alarmsInfo.setType(data.getType());
                    alarmsInfo.setTitle(data.getTitle());
                    alarmsInfo.setTxt(data.getDesc());
                    if (exists2.containsKey(data.getType())) {
                        if (TextUtils.isEmpty(data.getTitle()) || !data.getTitle().contains(basicCityName)) {
                            if (TextUtils.isEmpty(data.getDesc()) || !data.getDesc().contains(basicCityName)) {
                                continue;
                            }
                        }
                        exists2.remove(data.getType());
                    }
                    exists2.put(data.getType(), alarmsInfo);
                }
            }
            // HashMap iteration order is not defined. Each surviving alert gets its prevention
            // guide, and the list is then sorted with AlarmTypeComparator to fix the order.
            List<AlarmsInfo> data = new ArrayList<>(exists2.size());
            final Set<String> keys = exists2.keySet();
            for (String key : keys) {
                AlarmsInfo alarmsInfo = exists2.get(key);
                alarmsInfo.setGuide(PreventionGuideProvider.getPreventionGuides(alarmsInfo.getType(), alarmsInfo.getLevel()));
                data.add(alarmsInfo);
            }
            Collections.sort(data, new AlarmTypeComparator());
            heWeatherInfo.setAlarms(data);
        }
    }

    /**
     * Reduces a level label to blue, yellow, orange or red (蓝色, 黄色, 橙色, 红色) by searching for each
     * substring in that order, so the first colour found wins. Anything else, including null,
     * gives an empty string, which fillAlarms treats as "drop this alert".
     */
    public static String toAlarmLevel(String level) {
        String result = "";
        if (!TextUtils.isEmpty(level)) {
            if (level.contains("蓝色")) {
                result = "蓝色";
            } else if (level.contains("黄色")) {
                result = "黄色";
            } else if (level.contains("橙色")) {
                result = "橙色";
            } else if (level.contains("红色")) {
                result = "红色";
            }
        }
        return result;
    }

    // 交通限行
    public static void fillTraffic(OldHeWeatherInfo heWeatherInfo, GaoFenWeather gaoFenWeather) {
        // Builds traffic restriction info only when the limits list is non-empty. The description
        // joins the limit rule and the area with a comma only when both are non-empty. The first
        // limit fills the main time and message, the second (if present) fills the tomorrow entry,
        // and every limit becomes a week entry with its weekday index.
        final DailyTraffic daily_traffic = gaoFenWeather.getTraffic();
        if (daily_traffic != null) {
            final List<TrafficLimits> limits = daily_traffic.getLimits();
            if (limits != null) {
                int size = limits.size();
                if (size > 0) {
                    OldSuggestionInfo oldSuggestionInfo = heWeatherInfo.getSuggestion();
                    if (oldSuggestionInfo == null) {
                        oldSuggestionInfo = new OldSuggestionInfo();
                        heWeatherInfo.setSuggestion(oldSuggestionInfo);
                    }

                    TrafficInfo trafficInfo = new TrafficInfo();
                    StringBuilder csb = new StringBuilder();
                    csb.append(daily_traffic.getLimitRule());
                    if (!TextUtils.isEmpty(daily_traffic.getLimitArea())
                            && !TextUtils.isEmpty(daily_traffic.getLimitRule())) {
                        csb.append(",");
                    }
                    csb.append(daily_traffic.getLimitArea());
                    trafficInfo.setDesc(csb.toString());
                    TrafficLimits trafficLimits = limits.get(0);
                    trafficInfo.setTime(trafficLimits.getDate());
                    String number = trafficLimits.getNumber();
                    number = joinWithCommas(number);
                    // A three-character comma list means exactly two single characters, which are
                    // joined with "和" instead, e.g. "3,7" becomes "3和7". Longer lists keep their
                    // commas, as do the tomorrow and week entries.
                    if (number.contains(",") && number.length() == 3) {
                        number = number.replace(",", "和");
                    }
                    trafficInfo.setMsg(number);

                    if (size > 1) {
                        TrafficInfo.TomorrowTra tomorrow = new TrafficInfo.TomorrowTra();
                        TrafficLimits trafficLimits1 = limits.get(1);
                        number = trafficLimits1.getNumber();
                        tomorrow.setMsg(joinWithCommas(number));
                        tomorrow.setTime(trafficLimits1.getDate());
                        trafficInfo.setTomorrow(tomorrow);
                    }

                    List<TrafficInfo.WeekTra> week = new ArrayList<>(size);
                    for (int pos = 0; pos < size; pos++) {
                        TrafficLimits trafficLimits2 = limits.get(pos);
                        TrafficInfo.WeekTra tra = new TrafficInfo.WeekTra();
                        tra.setDay(trafficLimits2.getDate());
                        String number2 = joinWithCommas(trafficLimits2.getNumber());
                        tra.setTrafficCodes(number2);
                        Date date = DateUtils.parseDateOnly(trafficLimits2.getDate());
                        tra.setWeekDay(String.valueOf(DateUtils.getWeekdayIndex(date)));
                        week.add(tra);
                    }
                    trafficInfo.setWeek(week);
                    oldSuggestionInfo.setTraffic(trafficInfo);
                }
            }
        }
    }

    /**
     * Reads only the first DailyIndex and maps each detail's type code to a suggestion slot,
     * filled with that detail's brief and detail text. Unknown types are ignored, and a repeated
     * type overwrites the earlier one. The suggestion object is created here only if fillTraffic
     * has not already created it.
     */
    public static void fillSuggestions(OldHeWeatherInfo heWeatherInfo, GaoFenWeather gaoFenWeather) {
        List<DailyIndex> indexes = gaoFenWeather.getIndex();
        if (indexes != null && indexes.size() > 0) {
            final DailyIndex dailyIndex = indexes.get(0);
            final List<IndexesDetails> indexesDetails = dailyIndex.getDetails();
            if (indexesDetails != null && indexesDetails.size() > 0) {
                OldSuggestionInfo oldSuggestionInfo = heWeatherInfo.getSuggestion();
                if (oldSuggestionInfo == null) {
                    oldSuggestionInfo = new OldSuggestionInfo();
                    heWeatherInfo.setSuggestion(oldSuggestionInfo);
                }

                for (IndexesDetails details : indexesDetails) {
                    String type = details.getType();
                    if ("xc".equals(type)) {
                        OldSuggestionCwInfo old = new OldSuggestionCwInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setCw(old);
                    } else if ("uv".equals(type)) {
                        OldSuggestionUvInfo old = new OldSuggestionUvInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setUv(old);
                    } else if ("ct".equals(type)) {
                        OldSuggestionDrsgInfo old = new OldSuggestionDrsgInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setDrsg(old);
                    } else if ("gm".equals(type)) {
                        OldSuggestionFluInfo old = new OldSuggestionFluInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setFlu(old);
                    } else if ("yd".equals(type)) {
                        OldSuggestionSportInfo old = new OldSuggestionSportInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setSport(old);
                    } else if ("tr".equals(type)) {
                        OldSuggestionTravInfo old = new OldSuggestionTravInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setTrav(old);
                    } else if ("co".equals(type)) {
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setComf(old);
                    } else if ("cl".equals(type)) { // 晨练
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setExercise(old);
                    } else if ("ls".equals(type)) { // 晾晒
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setDry(old);
                    } else if ("ag".equals(type)) { // 过敏
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setAllergy(old);
                    } else if ("gj".equals(type)) { // 购物
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setShopping(old);
                    } else if ("pp".equals(type)) { // 化妆
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setMakeUp(old);
                    } else if ("jt".equals(type)) { // 交通气象
                        OldSuggestionComfInfo old = new OldSuggestionComfInfo(details.getBrief(), details.getDetail());
                        oldSuggestionInfo.setTrafficWeather(old);
                    }
                }
            }
        }
    }
}
