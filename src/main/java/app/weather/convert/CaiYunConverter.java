/*
 * Turns one CaiYun weather response bean into the OldHeWeatherInfo model the rest of the app
 * reads. convert is the entry point and calls the build and fill helpers in turn for basic info,
 * current conditions, air quality, the minutely block, hourly and daily forecasts, alarms and
 * lifestyle suggestions. Condition names become numeric weather codes through toWeatherCode, where
 * rain and snow pick a code by precipitation intensity, and each code gets its display text from
 * WeatherUtils.getCondText. Numeric lifestyle indices, wind speeds and wind degrees become Chinese
 * labels and advice strings through the small lookup methods further down.
 */
package app.weather.convert;

import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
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
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionCwInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionDrsgInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionFluInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldSuggestionUvInfo;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.weather.ui.AlarmTypeComparator;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WeatherTextUtils;
import app.weather.ui.PreventionGuideProvider;

/**
 * Holds only static methods and keeps no fields, so each call works only on the bean and objects
 * passed to it.
 */
public class CaiYunConverter {

    /**
     * Returns null for a null bean and for any exception thrown while building, so one missing
     * nested field or a short list drops the whole result. Fields are filled in a fixed order and
     * WeatherConverter.fillAqiAndTemps runs last, on the completed object.
     */
    public static OldHeWeatherInfo convert(CaiYunWeatherBean bean, CityInfo fllowLoc_cityInfo) {
        try {
            if (bean == null) {
                return null;
            }
            // A fresh result object is built on every call, so fillSuggestion further down always
            // finds no suggestion yet and fills one in.
            OldHeWeatherInfo heWeatherInfo = new OldHeWeatherInfo();
            heWeatherInfo.setBasic(buildBasic(bean, fllowLoc_cityInfo));
            heWeatherInfo.setNow(buildNow(bean));
            heWeatherInfo.setAqi(buildAqi(bean));
            // The minutely block is not converted; the bean's own object is stored as
            // minutely_forecast. If it is null, the next line throws and convert returns null.
            CaiYunWeatherBean.ResultBean.MinutelyBean minutely = bean.getResult().getMinutely();
            // 分钟级预报的基准时间取当前时间回退3000秒
            minutely.setServer_time(System.currentTimeMillis() / 1000 - 3000);
            heWeatherInfo.setMinutely_forecast(minutely);
            heWeatherInfo.setHourly_forecast(buildHourlyForecast(bean));
            heWeatherInfo.setDaily_forecast(buildDailyForecast(bean));
            // When the response has no alert block, alarms are left unset rather than set to an
            // empty list.
            fillAlarms(heWeatherInfo, bean);
            fillSuggestion(heWeatherInfo, bean);
            heWeatherInfo.setStatus("ok");
            heWeatherInfo.setDataFrom("caiyun");
            WeatherConverter.fillAqiAndTemps(heWeatherInfo);
            return heWeatherInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds one AlarmsInfo for each alert entry, sorts them and stores the list. A null alert or
     * null content list returns without touching the alarms. An empty content list stores an empty
     * list. A null result from bean.getResult() throws here, and convert catches it.
     */
    public static void fillAlarms(OldHeWeatherInfo heWeatherInfo, CaiYunWeatherBean bean) {
        CaiYunWeatherBean.ResultBean.AlertBean alertBean = bean.getResult().getAlert();
        if (alertBean == null) {
            return;
        }
        List<CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean> list = alertBean.getContent();
        if (list == null) {
            return;
        }
        List<AlarmsInfo> alarmsInfos = new ArrayList<>();
        for (CaiYunWeatherBean.ResultBean.AlertBean.AlertContentBean alarmsContentBean : list) {
            // The type and level strings are computed once and reused both as AlarmsInfo fields
            // and as the key for the prevention guide lookup, so the guide always matches the type
            // and level shown.
            String typeStr = PreventionGuideProvider.getAlertTypeName(alarmsContentBean);
            String levelStr = PreventionGuideProvider.getWarningColor(alarmsContentBean);
            alarmsInfos.add(new AlarmsInfo(alarmsContentBean.getTitle(),
                    typeStr,
                    levelStr,
                    alarmsContentBean.getStatus(),
                    alarmsContentBean.getDescription(),
                    PreventionGuideProvider.getPreventionGuides(typeStr, levelStr)
            ));
        }
        // Collections.sort is stable, so alarms that AlarmTypeComparator treats as equal keep the
        // order the response gave them.
        Collections.sort(alarmsInfos, new AlarmTypeComparator());
        heWeatherInfo.setAlarms(alarmsInfos);
    }

    /**
     * The new suggestion is attached before it is filled. If filling throws, an empty suggestion
     * still stays set and the exception is swallowed. An existing suggestion is never overwritten.
     */
    public static void fillSuggestion(OldHeWeatherInfo heWeatherInfo, CaiYunWeatherBean bean) {
        try {
            if (heWeatherInfo.getSuggestion() == null) {
                OldSuggestionInfo suggestionInfo = new OldSuggestionInfo();
                heWeatherInfo.setSuggestion(suggestionInfo);
                fillSuggestionIndices(suggestionInfo, bean.getResult().getRealtime());
            }
        } catch (Exception igonred) {
        }

    }

    /**
     * Each of the four indices is handled on its own, and a null index leaves its field unset.
     * Because one try covers all four, an exception part way through keeps the fields already set
     * and skips the rest.
     */
    public static void fillSuggestionIndices(OldSuggestionInfo suggestionInfo, CaiYunWeatherBean.ResultBean.RealTimeBean realTimeBean) {
        if (suggestionInfo == null || realTimeBean == null) {
            return;
        }
        try {
            CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex ultraviolet = realTimeBean.getUltraviolet();
            if (ultraviolet != null) {
                OldSuggestionUvInfo uv = uvSuggestion(ultraviolet);
                suggestionInfo.setUv(uv);
            }
            CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex comfort = realTimeBean.getComfort();
            if (comfort != null) {
                OldSuggestionDrsgInfo comfortInfo = comfortSuggestion(comfort);
                suggestionInfo.setDrsg(comfortInfo);
            }
            CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex car_washing = realTimeBean.getCarWashing();
            if (car_washing != null) {
                OldSuggestionCwInfo cwInfo = carWashSuggestion(car_washing);
                suggestionInfo.setCw(cwInfo);
            }
            CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex cold_risk = realTimeBean.getColdRisk();
            if (cold_risk != null) {
                OldSuggestionFluInfo fluInfo = coldRiskSuggestion(cold_risk);
                suggestionInfo.setFlu(fluInfo);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * One entry is produced for each day-time condition. The temperature, night condition,
     * precipitation and humidity lists are read at the same index without bounds checks, so each
     * must be at least that long or an IndexOutOfBoundsException ends the conversion. AQI, astro,
     * wind, visibility and pressure are optional per day.
     */
    public static List<OldHeDailyForecastInfo> buildDailyForecast(CaiYunWeatherBean bean) {
        // -1 marks an optional list as null or empty. Since the index i is never below zero, a
        // test such as i < -1 is never true, and the matching field stays null or "".
        int aqi_size = -1;
        int astro_size = -1;
        int winds_size = -1;
        int visibility_size = -1;
        int pres_size = -1;
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqis = bean.getResult().getDaily().getAqi();
        if (aqis != null && aqis.size() > 0) {
            aqi_size = aqis.size();
        }
        List<CaiYunWeatherBean.ResultBean.DailyBean.AstroBean> astros = bean.getResult().getDaily().getAstro();
        if (astros != null && astros.size() > 0) {
            astro_size = astros.size();
        }
        List<CaiYunWeatherBean.ResultBean.DailyBean.TemperatureBeanX> tmps = bean.getResult().getDaily().getTemperature();
        List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> condition_day = bean.getResult().getDaily().getSkycon_08h_20h();
        List<CaiYunWeatherBean.ResultBean.DailyBean.SkyconBeanX> condition_night = bean.getResult().getDaily().getSkycon_20h_32h();
        List<CaiYunWeatherBean.ResultBean.DailyBean.PrecipitationBeanX> rains = bean.getResult().getDaily().getPrecipitation();

        List<CaiYunWeatherBean.ResultBean.DailyBean.WindBeanX> winds = bean.getResult().getDaily().getWind();
        if (winds != null && winds.size() > 0) {
            winds_size = winds.size();
        }
        List<CaiYunWeatherBean.ResultBean.DailyBean.HumidityBeanX> hums = bean.getResult().getDaily().getHumidity();
        List<CaiYunWeatherBean.ResultBean.DailyBean.Visibility> visibilities = bean.getResult().getDaily().getVisibility();
        if (visibilities != null && visibilities.size() > 0) {
            visibility_size = visibilities.size();
        }
        List<CaiYunWeatherBean.ResultBean.DailyBean.Pres> press = bean.getResult().getDaily().getPres();
        if (press != null && press.size() > 0) {
            pres_size = press.size();
        }
        List<OldHeDailyForecastInfo> daily_forecast = new ArrayList<>();
        for (int i = 0; i < condition_day.size(); i++) {
            // Day and night codes both use the same daily average precipitation, so a rainy day
            // and a rainy night of one date get the same intensity code.
            int cond_code_d = toWeatherCode(condition_day.get(i).getValue(), rains.get(i).getAvg());
            int cond_code_n = toWeatherCode(condition_night.get(i).getValue(), rains.get(i).getAvg());
            String tmp_max = (int) tmps.get(i).getMax() + "";
            String tmp_min = (int) tmps.get(i).getMin() + "";
            OldHeAstro astro = null;
            if (i < astro_size) {
                String sr = astros.get(i).getSunrise().getTime();
                String ss = astros.get(i).getSunset().getTime();
                // The constructor gets the sunset and sunrise strings twice, in the order sunset,
                // sunrise, sunrise, sunset; what each position means is decided by OldHeAstro.
                astro = new OldHeAstro(ss, sr, sr, ss);
            }
            OldHeWindInfo wind = null;
            if (i < winds_size) {
                CaiYunWeatherBean.ResultBean.DailyBean.WindBeanX.AvgBean avg = winds.get(i).getAvg();
                String spd = avg.getSpeed() + "";
                // The scale range comes from the day's minimum and maximum speed. Example: min 5
                // and max 15 give "微风" and "3", and windRange turns that into "1-3".
                String sc = windRange(winds.get(i).getMin().getSpeed(), winds.get(i).getMax().getSpeed());
                // Direction label and degree both come from the average direction, while the speed
                // string is the average speed.
                String dir = windDirection(avg.getDirection()) + "";
                String deg = avg.getDirection() + "";
                wind = new OldHeWindInfo(deg, dir, sc, spd);
            }
            String aqi = "";
            if (i < aqi_size) {
                aqi = aqis.get(i).getAvg() + "";
            }
            String vis = "";
            if (i < visibility_size) {
                vis = visibilities.get(i).getAvg() + "";
            }
            String pres = "";
            if (i < pres_size) {
                // Pressure is divided by 100 and truncated toward zero. Example: 101325.0 becomes
                // 1013.
                pres = (int) (press.get(i).getAvg() / 100.0) + "";
            }
            // Humidity arrives as a fraction and is shown as a truncated percent, so 0.5 becomes
            // "50". The fourth argument is always an empty string. Date comes from the temperature
            // entry of the same index.
            daily_forecast.add(new OldHeDailyForecastInfo(
                            tmps.get(i).getDate(),
                            (int) (100.0 * hums.get(i).getAvg()) + "",
                            rains.get(i).getAvg() + "",
                            "",
                            pres,
                            vis,
                            aqi,
                            wind,
                            new OldHeDailyCondInfo(
                                    cond_code_d + "",
                                    cond_code_n + "",
                                    WeatherUtils.getCondText(BaseApplication.getContext(), cond_code_d + ""),
                                    WeatherUtils.getCondText(BaseApplication.getContext(), cond_code_n + ""))
                            , astro
                            , new OldHeTmp(
                            tmp_max, tmp_min
                    )
                    )
            );
        }
        return daily_forecast;
    }

    /**
     * Matching ignores case. Any unlisted name, and null, gives -1. Day and night forms of clear
     * and partly cloudy share one code. Rainfall is used only for RAIN and SNOW. Example: ("rain",
     * 0.3) goes to rainCode and gives 306.
     */
    public static int toWeatherCode(String condition, double rainfall) {
        int cond = -1;
        if ("SLEET".equalsIgnoreCase(condition)) {
            cond = 313;
        } else if ("HAZE".equalsIgnoreCase(condition)) {
            cond = 502;
        } else if ("FOG".equalsIgnoreCase(condition)) {
            cond = 501;
        } else if ("WIND".equalsIgnoreCase(condition)) {
            cond = 207;
        } else if ("SNOW".equalsIgnoreCase(condition)) {
            cond = snowCode(rainfall);
        } else if ("RAIN".equalsIgnoreCase(condition)) {
            cond = rainCode(rainfall);
        } else if ("CLOUDY".equalsIgnoreCase(condition)) {
            cond = 104;
        } else if ("PARTLY_CLOUDY_NIGHT".equalsIgnoreCase(condition)) {
            cond = 101;
        } else if ("PARTLY_CLOUDY_DAY".equalsIgnoreCase(condition)) {
            cond = 101;
        } else if ("CLEAR_DAY".equalsIgnoreCase(condition)) {
            cond = 100;
        } else if ("CLEAR_NIGHT".equalsIgnoreCase(condition)) {
            cond = 100;
        }
        return cond;
    }

    /**
     * Builds at most 48 hourly entries. Temperature, AQI, wind, humidity, pressure and
     * precipitation lists are read in step with the condition list and must each hold at least
     * that many entries.
     */
    public static List<OldHeHourlyForecasInfo> buildHourlyForecast(CaiYunWeatherBean bean) {
        List<CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean> tmps = bean.getResult().getHourly().getTemperature();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqis = bean.getResult().getHourly().getAqi();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean> conditions = bean.getResult().getHourly().getSkycon();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.WindBean> winds = bean.getResult().getHourly().getWind();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.HumidityBean> hums = bean.getResult().getHourly().getHumidity();
        List<CaiYunWeatherBean.ResultBean.HourlyBean.PresBean> press = bean.getResult().getHourly().getPres();
        // Example: 72 condition entries are cut to 48. 10 entries give 10 forecasts.
        int size = conditions.size();
        if (size > 48) {
            size = 48;
        }
        List<OldHeHourlyForecasInfo> hourButhourly_forecastlyForecasInfos = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CaiYunWeatherBean.ResultBean.HourlyBean.TemperatureBean temperatureBean = tmps.get(i);
            CaiYunWeatherBean.ResultBean.HourlyBean.SkyconBean skyconBean = conditions.get(i);
            CaiYunWeatherBean.ResultBean.HourlyBean.WindBean windBean = winds.get(i);
            // The precipitation list is fetched from the bean again on each pass rather than once
            // before the loop; the value feeds only the condition code.
            CaiYunWeatherBean.ResultBean.HourlyBean.PrecipitationBean precipaBean = bean.getResult().getHourly().getPrecipitation().get(i);
            double precip = precipaBean.getValue();
            int condCode = toWeatherCode(skyconBean.getValue(), precip);
            OldHeHourlyForecasInfo hourlyForecasInfo = new OldHeHourlyForecasInfo();
            hourlyForecasInfo.setAqi(aqis.get(i).getValue() + "");
            hourlyForecasInfo.setDate(temperatureBean.getDatetime());
            OldHeCondInfo heCondInfo = new OldHeCondInfo();
            heCondInfo.setCode(condCode + "");
            heCondInfo.setTxt(WeatherUtils.getCondText(BaseApplication.getContext(), condCode + ""));
            hourlyForecasInfo.setCond(heCondInfo);
            hourlyForecasInfo.setTmp((int) temperatureBean.getValue() + "");
            //setWind
            OldHeWindInfo heWindInfo = new OldHeWindInfo();
            heWindInfo.setSpd(windBean.getSpeed() + "");
            // The raw hourly speed goes straight into windScale's thresholds with no unit
            // conversion.
            String wind_sc = windScale(windBean.getSpeed());
            heWindInfo.setSc(wind_sc);
            heWindInfo.setDeg(windBean.getDirection() + "");
            String windDir = windDirection(windBean.getDirection());
            heWindInfo.setDir(windDir);
            hourlyForecasInfo.setWind(heWindInfo);
            // Humidity fraction to truncated percent, and pressure divided by 100 and truncated,
            // the same as in the daily forecast.
            hourlyForecasInfo.setHum((int) (hums.get(i).getValue() * 100.0) + "");
            hourlyForecasInfo.setPres((int) (press.get(i).getValue() / 100.0) + "");
            hourButhourly_forecastlyForecasInfos.add(hourlyForecasInfo);
        }
        return hourButhourly_forecastlyForecasInfos;
    }

    /**
     * If the daily AQI list has exactly 16 entries, entry 0 is dropped and entries 1 to 15 are
     * kept. Any other size, null included, is used as it is. The current realtime AQI then
     * replaces the first hourly value and the first remaining daily average.
     */
    public static OldAqiInfo buildAqi(CaiYunWeatherBean bean) {
        OldAqiInfo mTodayAqi = new OldAqiInfo();
        List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqis = bean.getResult().getDaily().getAqi();
        if (aqis != null && aqis.size() == 16) {
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> daily_forecast = new ArrayList<>();
            for (int i = 1; i < 16; i++) {
                daily_forecast.add(aqis.get(i));
            }
            mTodayAqi.setDaily_forecast(daily_forecast);
        } else {
            mTodayAqi.setDaily_forecast(aqis);
        }
        mTodayAqi.setHourly_forecast(bean.getResult().getHourly().getAqi());
        mTodayAqi.setCity(buildAqiCity(bean));
        // The city AQI was stored as text by buildAqiCity and is parsed back here. A string that
        // is not a number throws NumberFormatException, and convert returns null.
        Double aqi_now = Double.valueOf(mTodayAqi.getCity().getAqi());

        // Throws if the hourly AQI list is null or empty, which makes convert return null.
        mTodayAqi.getHourly_forecast().get(0).setValue((aqi_now));

        if (mTodayAqi.getDaily_forecast() != null && mTodayAqi.getDaily_forecast().size() > 0) {
            // After the 16-entry trim, this first element is the original entry 1. Example: with
            // 16 entries, original entry 1 gets the realtime AQI, and original entry 0 is no
            // longer in the list.
            mTodayAqi.getDaily_forecast().get(0).setAvg(aqi_now);
        }
        return mTodayAqi;
    }

    /**
     * Copies the realtime pollutant readings into the city AQI object as strings, with
     * String.valueOf doing every conversion.
     */
    public static OldHeAqiCity buildAqiCity(CaiYunWeatherBean bean) {
        String pm25 = String.valueOf(bean.getResult().getRealtime().getPm25());
        String aqi = String.valueOf(bean.getResult().getRealtime().getAqi());
        String pm10 = String.valueOf(bean.getResult().getRealtime().getPm10());
        String no2 = String.valueOf(bean.getResult().getRealtime().getNo2());
        String so2 = String.valueOf(bean.getResult().getRealtime().getSo2());
        String co = String.valueOf(bean.getResult().getRealtime().getCo());
        String o3 = String.valueOf(bean.getResult().getRealtime().getO3());
        OldHeAqiCity aqiCity = new OldHeAqiCity();
        aqiCity.setPm25(pm25);
        aqiCity.setAqi(aqi);
        aqiCity.setPm10(pm10);
        aqiCity.setNo2(no2);
        aqiCity.setSo2(so2);
        aqiCity.setCo(co);
        aqiCity.setO3(o3);
        return aqiCity;
    }

    /**
     * The L suffix keeps the seconds-to-milliseconds multiplication in long arithmetic. Both the
     * city and the response's server time go to WeatherTextUtils.buildBasicInfo.
     */
    public static OldHeBasicInfo buildBasic(CaiYunWeatherBean bean, CityInfo cityInfo) {
        Date date = new Date(bean.getServer_time() * 1000L);
        OldHeBasicInfo basicInfo = WeatherTextUtils.buildBasicInfo(cityInfo, date);
        return basicInfo;
    }

    /**
     * Builds current conditions from the realtime block. The local precipitation intensity is used
     * twice: to choose the rain or snow code and as the insitu string.
     */
    public static OldHeNowInfo buildNow(CaiYunWeatherBean bean) {
        int weatherCode = toWeatherCode(bean.getResult().getRealtime().getSkycon(),
                bean.getResult().getRealtime().getPrecipitation().getLocal().getIntensity());
        double windDeg = bean.getResult().getRealtime().getWind().getDirection();
        // The same speed value is stored unchanged as the speed string and passed to windScale,
        // which compares it against its own thresholds without conversion.
        double windSpeed_mph = bean.getResult().getRealtime().getWind().getSpeed();
        String windDir = windDirection(windDeg);
        String humidity = (int) (bean.getResult().getRealtime().getHumidity() * 100.0) + "";
        String visibility = bean.getResult().getRealtime().getVisibility() + "";
        String pres = (int) (bean.getResult().getRealtime().getPres() / 100.0) + "";
        String insitu = bean.getResult().getRealtime().getPrecipitation().getLocal().getIntensity() + "";
        String tmp = (int) bean.getResult().getRealtime().getTemperature() + "";
        String apparent_temp = (int) bean.getResult().getRealtime().getApparent_temperature() + "";
        OldHeWindInfo windInfo = new OldHeWindInfo();
        windInfo.setDeg(String.valueOf(windDeg));
        windInfo.setDir(windDir);
        windInfo.setSc(windScale(windSpeed_mph));
        windInfo.setSpd(String.valueOf(windSpeed_mph));
        String code = String.valueOf(weatherCode);
        String txt = WeatherUtils.getCondText(MyApplication.getInstance(), code);
        OldHeCondInfo condInfo = new OldHeCondInfo(code, txt);
        // The constructor takes apparent temperature, humidity, insitu, pressure, temperature and
        // visibility as strings, then the condition and wind objects; the order must match
        // OldHeNowInfo.
        OldHeNowInfo nowInfo = new OldHeNowInfo(apparent_temp, humidity, insitu, pres, tmp, visibility, condInfo, windInfo);
        return nowInfo;
    }

    /**
     * The level and advice both come from the same index value, so the two always describe the
     * same case.
     */
    public static OldSuggestionCwInfo carWashSuggestion(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex car_washing) {
        OldSuggestionCwInfo cw = new OldSuggestionCwInfo(carWashSuitability(car_washing.getIndex()), carWashAdvice(car_washing.getIndex()));
        return cw;
    }

    /**
     * Pairs the comfortLevel label with the comfortAdvice text for one index; those two methods
     * share branch bounds, so the pair always agrees.
     */
    public static OldSuggestionDrsgInfo comfortSuggestion(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex comfort) {
        OldSuggestionDrsgInfo comfortInfo = new OldSuggestionDrsgInfo(comfortLevel(comfort.getIndex()), comfortAdvice(comfort.getIndex()));
        return comfortInfo;
    }

    /**
     * Pairs the coldRiskLevel label with coldRiskAdvice for one index.
     */
    public static OldSuggestionFluInfo coldRiskSuggestion(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex cold_risk) {
        OldSuggestionFluInfo fluInfo = new OldSuggestionFluInfo(coldRiskLevel(cold_risk.getIndex()), coldRiskAdvice(cold_risk.getIndex()));
        return fluInfo;
    }

    /**
     * Pairs the uvLevel label with uvAdvice for one index.
     */
    public static OldSuggestionUvInfo uvSuggestion(CaiYunWeatherBean.ResultBean.RealTimeBean.LifeIndex ultraviolet) {
        OldSuggestionUvInfo uvInfo = new OldSuggestionUvInfo(uvLevel(ultraviolet.getIndex()), uvAdvice(ultraviolet.getIndex()));
        return uvInfo;
    }

    /**
     * Gives "-" when either scale is empty, which windScale returns only for NaN. Gives a single
     * scale when both ends match, such as "3". Otherwise it gives "min-max", with a "微风" minimum
     * written as "1". Example: 5 and 15 give "1-3".
     */
    public static String windRange(double from, double to) {
        //设置 sc:3-4 这种
        String minWindScale = windScale(from);
        String maxWindScale = windScale(to);
        String range;
        if (TextUtils.isEmpty(minWindScale) || TextUtils.isEmpty(maxWindScale)) {
            range = "-";
        } else if (minWindScale.equals(maxWindScale)) {
            range = maxWindScale;
        } else {
            if (minWindScale.equals("微风")) {
                minWindScale = "1";
            }
            range = minWindScale + "-" + maxWindScale;
        }
        return range;
    }

    /**
     * Only 1, 2 and 3 have their own labels. Every other value, including 0, negative values and
     * anything above 4, gets the least-suitable label.
     */
    public static String carWashSuitability(int carWash_index_code) {
        String suitability;
        if (carWash_index_code == 1) { //1适 2较适 3较不适 4不适
            suitability = "适宜";
        } else if (carWash_index_code == 2) {
            suitability = "较适宜";
        } else if (carWash_index_code == 3) {
            suitability = "较不适宜";
        } else {
            suitability = "不适宜";
        }
        return suitability;
    }

    /**
     * Uses the same branches as carWashSuitability, so any unlisted index gets the do-not-wash
     * advice.
     */
    public static String carWashAdvice(int carWash_index_code) {
        String advice;
        if (carWash_index_code == 1) {
            advice = "洗车后，可至少保持4天车辆清洁，非常适宜洗车。";
        } else if (carWash_index_code == 2) {
            advice = "洗车后，可保持2天车辆清洁，比较适宜洗车。";
        } else if (carWash_index_code == 3) {
            advice = "洗车后，只能保持1天车辆清洁，较不适宜洗车。";
        } else {
            advice = "雨（雪）水和泥水会弄脏您的爱车，不宜洗车";
        }
        return advice;
    }

    /**
     * Values of 1 or less, including 0 and negative values, count as the hottest case, and 2 to 3
     * as hot. Values 4 to 7 each have a label. 8, 12 and 13 give "冷". 9, 10, 11 and anything above
     * 13 fall to "寒冷". Example: 10 gives "寒冷".
     */
    public static String comfortLevel(int comfort_index_code) {
        String t_feel_des;
        if (comfort_index_code <= 1) {
            t_feel_des = "极热";
        } else if (comfort_index_code <= 3) {
            t_feel_des = "热";
        } else if (comfort_index_code == 4) {
            t_feel_des = "温暖";
        } else if (comfort_index_code == 5) {
            t_feel_des = "舒适";
        } else if (comfort_index_code == 6) {
            t_feel_des = "凉爽";
        } else if (comfort_index_code == 7) {
            t_feel_des = "凉";
        } else if (comfort_index_code == 8 || comfort_index_code == 12 || comfort_index_code == 13) {
            t_feel_des = "冷";
        } else {
            t_feel_des = "寒冷";
        }
        return t_feel_des;
    }

    /**
     * Its branches must stay the same as comfortLevel so label and clothing advice agree; any
     * index comfortLevel calls "寒冷" gets the coldest advice here.
     */
    public static String comfortAdvice(int comfort_index_code) {
        String comfort_advice;
        if (comfort_index_code <= 1) {
            comfort_advice = "天气极热，适宜着丝麻、轻棉织物制作的短衣、短裙、薄短裙、短裤等夏季服装。午后尽量减少户外活动。";
        } else if (comfort_index_code <= 3) {
            comfort_advice = "天气炎热，适宜着短衫、短裙、短裤、薄型T恤衫、敞领短袖棉衫等夏季服装。";
        } else if (comfort_index_code == 4) {
            comfort_advice = "天气温暖，适宜着短衫、短裙、短套装、T恤等夏季服装。年老体弱者：单层薄衫裤、薄型棉衫。";
        } else if (comfort_index_code == 5) {
            comfort_advice = "天气舒适，适宜着单层棉麻面料的短套装、T恤衫、薄牛仔衫裤、休闲服、职业套装等春秋过渡装。年老体弱者请适当增减衣服。";
        } else if (comfort_index_code == 6) {
            comfort_advice = "天气凉爽，适宜着夹衣、马甲衬衫、长裤、夹克衫、西服套装加薄羊毛衫等春秋服装。年老体弱者：夹衣或风衣加羊毛衫。";
        } else if (comfort_index_code == 7) {
            comfort_advice = "天气凉，适宜着一到两件羊毛衫、大衣、毛套装、皮夹克等春秋着装；年老体弱者宜着大衣、夹衣或风衣加羊毛衫等厚型春秋着装。";
        } else if (comfort_index_code == 8 || comfort_index_code == 12 || comfort_index_code == 13) {
            comfort_advice = "天气很冷，冬季着装：棉衣、羽绒衣、冬大衣、皮夹克、毛衣再外罩大衣等；年老体弱者尤其要注意保暖防冻。";
        } else {
            comfort_advice = "天气寒冷，冬季着装：棉衣、羽绒服、冬大衣、皮夹克加羊毛衫、厚呢外套、呢帽、手套等；年老体弱者尽量少外出。";
        }

        return comfort_advice;
    }

    /**
     * Only 1, 2 and 3 are distinct. Every other value, 0 included, is treated as the highest risk.
     */
    public static String coldRiskLevel(int cold_risk_index_code) {
        String risk_level;
        if (cold_risk_index_code == 1) {
            risk_level = "少发";
        } else if (cold_risk_index_code == 2) {
            risk_level = "较易发";
        } else if (cold_risk_index_code == 3) {
            risk_level = "易发";
        } else {
            risk_level = "极易发";
        }
        return risk_level;
    }

    /**
     * Same branch bounds as coldRiskLevel, so an unlisted index gets the highest-risk advice.
     */
    public static String coldRiskAdvice(int cold_risk_index_code) {
        String risk_advice;
        if (cold_risk_index_code == 1) {
            risk_advice = "各项气象条件适宜，发生感冒机率较低。但请避免长期处于空调房间中，以免感冒。";
        } else if (cold_risk_index_code == 2) {
            risk_advice = "感冒较易发生，干净整洁的环境和清新流通的空气都有利于降低感冒的机率，体质较弱的朋友们要特别加强自我防护。";
        } else if (cold_risk_index_code == 3) {
            risk_advice = "感冒容易发生，少去人群密集的场所有利于降低感冒的机率。";
        } else {
            risk_advice = "感冒极易发生，避免去人群密集的场所，勤洗手勤通风有利于降低感冒机率。";
        }
        return risk_advice;
    }

    /**
     * Each bound is exclusive, so a value exactly on a bound moves to the next code: 0.25 gives
     * 306, not 305. Negative values fall into the lowest tier, 309.
     */
    public static int rainCode(double rainFall_mm) {
        int cond_code;
        if (rainFall_mm < 0.03) {
            cond_code = 309; //毛毛雨/细雨
        } else if (rainFall_mm < 0.25) {
            cond_code = 305; //小雨
        } else if (rainFall_mm < 0.35) {
            cond_code = 306; //中雨
        } else if (rainFall_mm < 0.48) {
            cond_code = 307; //大雨
        } else {
            cond_code = 310; //暴雨
        }
        return cond_code;
    }

    /**
     * Uses the rain bounds from 0.25 up but has no lighter tier, so anything below 0.25, zero
     * included, gives 400. Example: 0.4 gives 402.
     */
    public static int snowCode(double rainFall_mm) {
        int cond_code;
        if (rainFall_mm < 0.25) {
            cond_code = 400; //小雪
        } else if (rainFall_mm < 0.35) {
            cond_code = 401; //中雪
        } else if (rainFall_mm < 0.48) {
            cond_code = 402; //大雪
        } else {
            cond_code = 403; //暴雪
        }
        return cond_code;
    }

    /**
     * 0 alone gets the weakest label. Negative values pass the <= 2 test and get "弱". Example: 6
     * gives "强", and 11 or more gives "极强".
     */
    public static String uvLevel(int uv_index_code) {
        String uv_level;
        if (uv_index_code == 0) {
            uv_level = "最弱";
        } else if (uv_index_code <= 2) {
            uv_level = "弱";
        } else if (uv_index_code <= 5) {
            uv_level = "中等";
        } else if (uv_index_code <= 7) {
            uv_level = "强";
        } else if (uv_index_code <= 10) {
            uv_level = "很强";
        } else {
            uv_level = "极强";
        }
        return uv_level;
    }

    /**
     * Same bounds as uvLevel, so each level label and its advice come from the same branch.
     */
    public static String uvAdvice(int uv_index_code) {
        String uv_advice;
        if (uv_index_code == 0) {
            uv_advice = "紫外线辐射最弱，无需特别防护。若长期在户外，建议涂擦SPF在8-12之间的防晒护肤品。";
        } else if (uv_index_code <= 2) {
            uv_advice = "紫外线强度弱，建议出门前涂擦SPF在12-15之间、PA+的防晒护肤品。";
        } else if (uv_index_code <= 5) {
            uv_advice = "紫外线辐射中等强度天气，外出时建议涂擦SPF高于15、PA+的防晒护肤品，戴帽子、太阳镜。";
        } else if (uv_index_code <= 7) {
            uv_advice = "避免在10点至14点暴露于日光下.外出时戴好遮阳帽、太阳镜和太阳伞等，涂擦SPF20左右、PA++的防晒护肤品。";
        } else if (uv_index_code <= 10) {
            uv_advice = "紫外线辐射很强，建议涂擦SPF20-30之间、PA+++的防晒护肤品。尽可能不在室外活动，必须外出时，要采取各种有效的防护措施。";
        } else {
            uv_advice = "紫外线辐射极强，建议涂擦SPF30、PA+++的防晒护肤品，尽量避免暴露于日光下。";
        }
        return uv_advice;
    }

    /**
     * Splits the circle into eight 45-degree sectors centred on the compass points, with north
     * wrapping around 0. Example: 350 and -10 both give "北风", and 45 gives "东北风". Every comparison
     * fails only for NaN, the sole input that reaches the empty-string branch.
     */
    public static String windDirection(double deg) {
        String dir;
        if (deg > 337.5 || deg <= 22.5) {
            dir = "北风";
        } else if (deg <= 67.5) {
            dir = "东北风";
        } else if (deg <= 112.5) {
            dir = "东风";
        } else if (deg <= 157.5) {
            dir = "东南风";
        } else if (deg <= 202.5) {
            dir = "南风";
        } else if (deg <= 247.5) {
            dir = "西南风";
        } else if (deg <= 292.5) {
            dir = "西风";
        } else if (deg <= 337.5) {
            dir = "西北风";
        } else {
            dir = "";
        }
        return dir;
    }

    /**
     * Maps a speed to a scale string with exclusive upper bounds. Below 6 gives "微风" rather than
     * "1", and 202 or more gives "17". Example: 25 gives "4". Only NaN fails every test and
     * returns "", which windRange turns into "-".
     */
    public static String windScale(double windSpeed_mph) {
        String windScale;
        double km_h = windSpeed_mph;
        if (km_h < 6.0) {
            windScale = "微风";
        } else if (km_h < 12) {
            windScale = "2";
        } else if (km_h < 20) {
            windScale = "3";
        } else if (km_h < 29) {
            windScale = "4";
        } else if (km_h < 39) {
            windScale = "5";
        } else if (km_h < 50) {
            windScale = "6";
        } else if (km_h < 62) {
            windScale = "7";
        } else if (km_h < 75) {
            windScale = "8";
        } else if (km_h < 89) {
            windScale = "9";
        } else if (km_h < 103) {
            windScale = "10";
        } else if (km_h < 117) {
            windScale = "11";
        } else if (km_h < 134) {
            windScale = "12";
        } else if (km_h < 150) {
            windScale = "13";
        } else if (km_h < 167) {
            windScale = "14";
        } else if (km_h < 184) {
            windScale = "15";
        } else if (km_h < 202) {
            windScale = "16";
        } else if (km_h >= 202) {
            windScale = "17";
        } else {
            windScale = "";
        }
        return windScale;
    }
}
