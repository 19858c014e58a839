/*
 * Fetches weather from one of two providers, converts it to the shared OldHeWeatherInfo form, and
 * merges it into the data already held for a city. Each public entry runs request, conversion and
 * merge, then copies the result into a real-time WeatherInfo through replaceRtWeather. The merge
 * also stamps the request time and runs consistency checks. It mutates and returns the earlier
 * object when one exists, and any exception during it yields null. A partial flag limits the work;
 * full mode also refreshes AQI, reconciles current, hourly and daily values, and adds life
 * suggestions and fishing indexes to freshly adopted data.
 */
package com.lu.ashionweather.utils.weather;

import android.text.TextUtils;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.gaofen.GaoFenWeather;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldAqiInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeBasicInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyForecastInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeNowInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeTmp;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.ashionweather.utils.FishingIndexUtil;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.fishing.FishingIndex;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

import app.weather.convert.CaiYunConverter;

/**
 * 融合 高分 与 彩云
 */
public class MergeWeatherUtils {
    public static OldHeWeatherInfo merageGaoFWeather(CityInfo cityInfo, OldHeWeatherInfo lastData, WeatherInfo newRtInfo,
                                                     boolean checkGaoFenWeatherImpotantIndex, String type) {
        // The flag serves both as the partial-merge flag and as the request's skip-validation
        // flag, so a partial request accepts any non-null result.
        OldHeWeatherInfo heWeatherInfo = merageServiceGaoF(cityInfo, lastData, checkGaoFenWeatherImpotantIndex, type);
        replaceRtWeather(heWeatherInfo, newRtInfo);
        return heWeatherInfo;

    }

    public static OldHeWeatherInfo merageCaiYWeather(CityInfo cityInfo, OldHeWeatherInfo lastData, WeatherInfo newRtInfo,
                                                     boolean checkGaoFenWeatherImpotantIndex, String type) {
        // Same sequence as the other entry point, using the second provider; a null merge result
        // leaves newRtInfo untouched.
        OldHeWeatherInfo heWeatherInfo = merageServiceCaiY(cityInfo, lastData, checkGaoFenWeatherImpotantIndex, type);
        replaceRtWeather(heWeatherInfo, newRtInfo);
        return heWeatherInfo;
    }

    /**
     * @param isPartial 为 true 时只做部分处理
     */
    private static OldHeWeatherInfo merageServiceCaiY(CityInfo cityInfo, OldHeWeatherInfo lastData, boolean isPartial, String type) {
        // rejoinCheck is true only when nothing is held yet and the city's country code is not
        // "2".
        boolean rejoinCheck = lastData == null && !"2".equals(cityInfo.getCountry());
        CaiYunWeatherBean caiYunWeatherBean = CaiYunWeatherUtils.requestCaiYunWeather(cityInfo, rejoinCheck, type);
        OldHeWeatherInfo caiyunHeWeatherInfo = CaiYunConverter.convert(caiYunWeatherBean, cityInfo);
        lastData = replacePartOrAllServiceMessage(lastData, caiyunHeWeatherInfo, cityInfo, isPartial);
        return lastData;
    }

    /**
     * @param isPartial 为 true 时只做部分处理
     */
    private static OldHeWeatherInfo merageServiceGaoF(CityInfo cityInfo, OldHeWeatherInfo lastData, boolean isPartial, String type) {
        GaoFenWeather gaoFenWeather = GaoFenWeatherUtils.requestGaoFenWeather(cityInfo, isPartial, type);
        // The converter also receives isPartial; a null response from a failed request is passed
        // straight to it.
        OldHeWeatherInfo gaofenHeWeatherInfo = GaoFenToOldHeWeatherUtils.toOldHeWeatherInfo(gaoFenWeather, cityInfo, isPartial);
        lastData = replacePartOrAllServiceMessage(lastData, gaofenHeWeatherInfo, cityInfo, isPartial);
        return lastData;
    }

    /**
     * @param lastData  数据对象
     * @param newRtInfo 待替换的天气数据
     * @param cityInfo  城市
     * @param isPartial 为 false 时还需要替换 AQI、添加生活建议和钓鱼指数
     */
    private static OldHeWeatherInfo replacePartOrAllServiceMessage(OldHeWeatherInfo lastData, OldHeWeatherInfo newRtInfo,
                                                                   CityInfo cityInfo, boolean isPartial) {
        try {
            // With nothing held, the converted data is adopted whole; if both are null, nothing is
            // merged and null is returned.
            if (lastData == null && newRtInfo != null) {
                lastData = newRtInfo;
                if (!isPartial) {
                    WeatherUtils.addLifeSuggestion(lastData);
                    addFishIndex(lastData);
                }
            } else if (newRtInfo != null) {
                // Merging keeps the earlier daily forecast and basic info. It replaces only
                // current conditions, AQI in full mode, the minute and hourly forecasts, and
                // alarms.
                lastData.setNow(newRtInfo.getNow());
                if (!isPartial) {
                    replaceAqi(lastData, newRtInfo);
                }

                //沿用上一个数据的时间
                long lastTime = lastData.getMinutely_forecast().getServer_time();
                // Earlier data must already have a minute forecast, or the read above throws and
                // the whole merge returns null. Its server time is carried onto the new block, and
                // checkData sets it again afterwards.
                CaiYunWeatherBean.ResultBean.MinutelyBean minutely_forecast = newRtInfo.getMinutely_forecast();
                minutely_forecast.setServer_time(lastTime);
                lastData.setMinutely_forecast(minutely_forecast);


                lastData.setHourly_forecast(newRtInfo.getHourly_forecast());//小时预报

                List<AlarmsInfo> lastAlarmList = lastData.getAlarms();
                List<AlarmsInfo> newAlarmList = newRtInfo.getAlarms();
                // Alarms from the new data are kept, and only earlier alarms of one specific type
                // are appended; see merageAlarms.
                lastAlarmList = merageAlarms(lastAlarmList, newAlarmList);
                lastData.setAlarms(lastAlarmList);

                lastData.setDataFrom(lastData.getDataFrom());
            }
            if (lastData != null) {
                // For a located city, the stored coordinates are overwritten with cityInfo's
                // current longitude and latitude.
                if (cityInfo.isLocation()) {
                    OldHeBasicInfo city = lastData.getBasic();
                    city.setLon(String.valueOf(cityInfo.getLon()));
                    city.setLat(String.valueOf(cityInfo.getLat()));
                }
                lastData.setRequestRtWeatherTime(System.currentTimeMillis());
                checkData(lastData, isPartial);
            }
        } catch (Exception e) {
            // Any failure discards the result entirely, even though lastData may already have been
            // changed in place.
            lastData = null;
        }
        return lastData;
    }

    /**
     * City and hourly AQI come from the new data, and the first daily entry's average becomes the
     * current city AQI. A non-numeric AQI throws after the first two updates and is swallowed.
     */
    private static void replaceAqi(OldHeWeatherInfo lastData, OldHeWeatherInfo updateAqiData) {
        try {
            OldAqiInfo lastAqi = lastData.getAqi();
            OldAqiInfo updateAqi = updateAqiData.getAqi();
            lastAqi.setCity(updateAqi.getCity());//最新数据
            lastAqi.setHourly_forecast(updateAqi.getHourly_forecast());//最新数据
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> lastDailyAqi = lastAqi.getDaily_forecast();
            if (lastDailyAqi != null && lastDailyAqi.size() > 0) {
                CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX lastDay = lastDailyAqi.get(0);
                lastDay.setAvg(Double.valueOf(updateAqi.getCity().getAqi()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 替换实况 数据
     */
    private static void replaceRtWeather(OldHeWeatherInfo heWeatherInfo, WeatherInfo newRtInfo) {
        // Copies the merged values into newRtInfo, then gives it the merged source tag and request
        // time. Skipped when either side is null.
        if (heWeatherInfo != null && newRtInfo != null) {
            ServiceWeatherUtils.replacePartWeatherMessage(newRtInfo, heWeatherInfo);
            newRtInfo.setDataFrom(heWeatherInfo.getDataFrom());
            newRtInfo.setRequestRtWeatherTime(heWeatherInfo.getRequestRtWeatherTime());
        }
    }

    /**
     * 检查服务数据是否合法，如果不合法，进行替换
     *
     * @param onlyPart true：只检查部分，false：检查所有
     */
    private static void checkData(OldHeWeatherInfo heWeatherInfo, boolean onlyPart) {
        if (heWeatherInfo == null) {
            return;
        }
        try {
            // In both modes, server time is set to 45 minutes before now, in seconds, replacing
            // any value carried from earlier data.
            heWeatherInfo.getMinutely_forecast().setServer_time(System.currentTimeMillis() / 1000 - 45 * 60);
            if (onlyPart) {
                return;
            }

            OldHeNowInfo currentWeather = heWeatherInfo.getNow();
            // Fills an empty current or feels-like temperature from the other one before it is
            // copied into the hourly and daily entries.
            checkCurrentTemp(currentWeather);//校验实况数据
            OldAqiInfo aqiInfo = heWeatherInfo.getAqi();
            String currentTemp = currentWeather.getTmp();
            String currentAQi = aqiInfo.getCity().getAqi();
            List<OldHeHourlyForecasInfo> hourlyForecas = heWeatherInfo.getHourly_forecast();
            /*校验逐小时数据，当前小时*/
            if (hourlyForecas != null && hourlyForecas.size() > 0) {
                // The first hourly entry is treated as the current hour and made to match current
                // AQI, temperature and condition.
                OldHeHourlyForecasInfo currentHour = hourlyForecas.get(0);
                currentHour.setAqi(currentAQi);
                currentHour.setTmp(currentTemp);
                currentHour.setCond(currentWeather.getCond());
            }

            //校验逐日数据，当日
            int todayIndex = -1;
            // Today is the text before the first space of the local update time. Without a space,
            // todayIndex stays -1 and the AQI rebuild below is skipped.
            String time = heWeatherInfo.getBasic().getUpdate().getLoc();
            if (time.contains(" ")) {
                String today = time.split(" ")[0];
                List<OldHeDailyForecastInfo> dailyForecast = heWeatherInfo.getDaily_forecast();
                if (dailyForecast != null && dailyForecast.size() > 0) {
                    for (OldHeDailyForecastInfo day : dailyForecast) {
                        if (today.equals(day.getDate())) {
                            todayIndex = dailyForecast.indexOf(day);
                            day.setAqi(currentAQi);
                            OldHeTmp temp = day.getTmp();
                            String maxTemp = temp.getMax();
                            String minTemp = temp.getMin();
                            double currentServerTemp = Double.valueOf(currentTemp);
                            double maxServerTemp = Double.valueOf(maxTemp);
                            double minServerTemp = Double.valueOf(minTemp);
                            // Today's range is widened to include the current temperature; e.g.
                            // current 31 with max 29 sets max to "31". A non-numeric value throws
                            // and ends all later checks.
                            if (currentServerTemp > maxServerTemp) {
                                temp.setMax(currentTemp);
                            } else if (currentServerTemp < minServerTemp) {
                                temp.setMin(currentTemp);
                            }
                            break;
                        }
                    }
                }
            }

            //校验今日后的AQI 数据
            List<OldHeDailyForecastInfo> dailyForecast = heWeatherInfo.getDaily_forecast();
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqi_forecast = heWeatherInfo.getAqi().getDaily_forecast();
            if (todayIndex != -1 && (aqi_forecast != null && aqi_forecast.size() > 0)) {
                boolean isSame = true;
                String aqiDate0 = aqi_forecast.get(0).getDate();
                String aqiDate1 = aqi_forecast.get(aqi_forecast.size() - 1).getDate();
                String dateDaily0 = dailyForecast.get(todayIndex).getDate();
                String dateDaily1 = dailyForecast.get(dailyForecast.size() - 1).getDate();
                // The daily AQI list is kept only if it runs exactly from today's date to the last
                // daily date; otherwise it is cleared and rebuilt.
                if (!aqiDate0.equals(dateDaily0) || !aqiDate1.equals(dateDaily1)) {
                    isSame = false;
                }
                if (!isSame) {
                    aqi_forecast.clear();
                }
            }
            if (todayIndex != -1) {
                if (aqi_forecast == null) {
                    aqi_forecast = new ArrayList<>();
                    heWeatherInfo.getAqi().setDaily_forecast(aqi_forecast);
                }

                int aqiLength = aqi_forecast.size();
                int dailyLength = dailyForecast.size();
                // Daily entry i maps to AQI position i - todayIndex; e.g. todayIndex 1 with 16
                // days fills positions 0 to 14. Existing entries are overwritten, the rest are
                // appended with the day's date, and averages are truncated to int.
                for (int i = todayIndex; i < dailyLength; i++) {
                    OldHeDailyForecastInfo daily = dailyForecast.get(i);
                    String aqiD = daily.getAqi();
                    double dailyAqi = Double.valueOf(aqiD);
                    int aqiPostion = i - todayIndex;
                    if (aqiPostion < aqiLength) {
                        CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiDaily = aqi_forecast.get(aqiPostion);
                        aqiDaily.setAvg((int) dailyAqi);
                    } else {
                        CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiDaily = new CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX();
                        aqiDaily.setDate(daily.getDate());
                        aqiDaily.setAvg((int) dailyAqi);
                        aqi_forecast.add(aqiDaily);
                    }
                }
            }


        } catch (Exception e) {
        }
    }

    private static void checkCurrentTemp(OldHeNowInfo currentWeather) {
        try {
            String currentTemp = currentWeather.getTmp();
            String bodyTemp = currentWeather.getFl();
            // Only when exactly one of the two values is empty is the other copied over; both
            // empty leaves them unchanged.
            if (TextUtils.isEmpty(currentTemp) || TextUtils.isEmpty(bodyTemp)) {
                if (!TextUtils.isEmpty(currentTemp)) {
                    currentWeather.setFl(currentTemp);
                } else if (!TextUtils.isEmpty(bodyTemp)) {
                    currentWeather.setTmp(bodyTemp);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * @param currentAlarms 当前的
     * @param newAlarms     新的
     */
    private static List<AlarmsInfo> merageAlarms(List<AlarmsInfo> currentAlarms, List<AlarmsInfo> newAlarms) {
        // With no earlier alarms, the new list is returned as is, possibly null.
        if (currentAlarms == null || currentAlarms.size() <= 0) {
            return newAlarms;
        }
        if (newAlarms == null) {
            newAlarms = new ArrayList<>();
        }
        // Earlier alarms of the single type compared here are appended onto the new list, which is
        // modified in place; all other earlier alarms are dropped.
        for (AlarmsInfo alarmsInfo : currentAlarms) {
            String type = alarmsInfo.getType();
            if ("爱尚天气".equals(type)) {
                newAlarms.add(alarmsInfo);
            }
        }
        return newAlarms;
    }

    private static void addFishIndex(OldHeWeatherInfo lastData) {
        try {
            List<OldHeDailyForecastInfo> dailyList = lastData.getDaily_forecast();
            OldHeDailyForecastInfo yesterFishingIndex = null;
            // Each day's index also uses the previous day's daytime condition code, or an empty
            // string for the first day. An exception stops the loop, leaving earlier days with
            // their indexes.
            for (OldHeDailyForecastInfo daily : dailyList) {
                FishingIndex index = FishingIndexUtil.getFishingIndex(daily.getPres(),
                        daily.getTmp().getMax(),
                        daily.getTmp().getMin(),
                        daily.getCond().getCode_d(),
                        yesterFishingIndex == null ? "" : yesterFishingIndex.getCond().getCode_d(),
                        daily.getWind().getSc());
                daily.setFishing(index);
                yesterFishingIndex = daily;
            }
        } catch (Exception e) {
        }
    }
}
