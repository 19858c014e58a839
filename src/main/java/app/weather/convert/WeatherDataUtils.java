/*
 * Builds a combined weather record for a city by fetching fresh data through one of two fetchers,
 * converting it to an OldHeWeatherInfo, and merging it into an earlier record. The result is then
 * copied into a WeatherInfo. mergeWeatherInfo is the hub. When an earlier record exists, it takes
 * the current conditions, minutely, hourly and alarm data from the fetched one; otherwise it
 * adopts the fetched record. It then stamps coordinates and request time and calls
 * mergeAqiIntoForecast, which uses fillMissingTemp and folds the current temperature and AQI into
 * the hourly and daily forecasts. Most helpers change their arguments in place and swallow
 * exceptions, so a failure partway leaves the earlier changes applied.
 */
package app.weather.convert;

import android.text.TextUtils;

import com.lu.ashionweather.bean.gaofen.GaoFenWeather;
import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldAqiInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeBasicInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeDailyForecastInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeHourlyForecasInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeNowInfo;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeTmp;
import com.lu.ashionweather.bean.heweather.oldheweather.OldHeWeatherInfo;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

import app.weather.ui.FishingAdvisor;
import app.weather.ui.WeatherTextUtils;

/**
 * Only static helpers; no state is kept between calls, so every input arrives through parameters.
 */
public class WeatherDataUtils {

    // 设置每日钓鱼建议
    public static void setDailyFishing(OldHeWeatherInfo oldHeWeatherInfo) {
        // Any exception, such as a day with no tmp or cond, ends the loop silently, leaving that
        // day and all later days without a fishing value.
        try {
            List<OldHeDailyForecastInfo> dailyForecastInfos = oldHeWeatherInfo.getDaily_forecast();
            OldHeDailyForecastInfo yesterdayForecastInfo = null;
            for (OldHeDailyForecastInfo dailyForecastInfo : dailyForecastInfos) {
                dailyForecastInfo.setFishing(FishingAdvisor.buildFishingIndex(
                        dailyForecastInfo.getPres(),
                        dailyForecastInfo.getTmp().getMax(),
                        dailyForecastInfo.getTmp().getMin(),
                        dailyForecastInfo.getCond().getCode_d(),
                        yesterdayForecastInfo == null ? "" : yesterdayForecastInfo.getCond().getCode_d(),
                        dailyForecastInfo.getWind().getSc()));
                // Advanced only after the index is built, so day 3 is compared with day 2's day
                // condition code, and the first day gets an empty string instead.
                yesterdayForecastInfo = dailyForecastInfo;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // 当前温度(Tmp)或体感温度(Fl)缺失时,用另一个补全
    public static void fillMissingTemp(OldHeNowInfo oldHeNowInfo) {
        try {
            String Tmp = oldHeNowInfo.getTmp();
            String Fl = oldHeNowInfo.getFl();
            // With both present nothing changes; with both empty nothing can be filled, and the
            // record keeps two empty values.
            if (!TextUtils.isEmpty(Tmp) && !TextUtils.isEmpty(Fl)) {
                return;
            }

            // For example, Tmp "21" with Fl "" sets Fl to "21".
            if (!TextUtils.isEmpty(Tmp)) {
                oldHeNowInfo.setFl(Tmp);
            } else if (!TextUtils.isEmpty(Fl)) {
                oldHeNowInfo.setTmp(Fl);
            }

        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 合并aqi数据到预报数据中
     */
    public static void mergeAqiIntoForecast(OldHeWeatherInfo OldHeWeatherInfo, boolean isAreaOversea) {
        if (OldHeWeatherInfo == null) {
            return;
        }

        try {

            // Runs before the overseas return, so overseas records get it too: current epoch
            // seconds minus 3000. A null minutely forecast throws here and skips the whole merge,
            // because one catch covers the body.
            OldHeWeatherInfo.getMinutely_forecast().setServer_time(System.currentTimeMillis() / 1000 - 3000);

            if (isAreaOversea) {
                return;
            }

            OldHeNowInfo OldHeNowInfo = OldHeWeatherInfo.getNow();
            //补全体感温度或当前温度
            fillMissingTemp(OldHeNowInfo);

            OldAqiInfo OldAqiInfo = OldHeWeatherInfo.getAqi();
            // Read after fillMissingTemp, so tmp holds the feels-like value when the current
            // temperature was empty.
            String tmp = OldHeNowInfo.getTmp();
            String aqi = OldAqiInfo.getCity().getAqi();

            //把天气实况合并到逐时预报的第一条
            List<OldHeHourlyForecasInfo> oldHeHourlyForecasInfos = OldHeWeatherInfo.getHourly_forecast();
            if (oldHeHourlyForecasInfos != null && oldHeHourlyForecasInfos.size() > 0) {
                // The first hourly entry takes the current AQI, temperature and the same cond
                // object as the current conditions.
                OldHeHourlyForecasInfo info = oldHeHourlyForecasInfos.get(0);
                info.setAqi(aqi);
                info.setTmp(tmp);
                info.setCond(OldHeNowInfo.getCond());
            }
            //把天气实况合并到当天预报中,但不修改天气实况中的cond数据
            int currDayIndex = -1;
            // Only the text before the first space is kept as the date. Without a space, no daily
            // entry is matched, currDayIndex stays -1, and the daily AQI list below is left
            // untouched.
            String rtDay = OldHeWeatherInfo.getBasic().getUpdate().getLoc();
            if (rtDay.contains(" ")) {
                rtDay = rtDay.split(" ")[0];
                List<OldHeDailyForecastInfo> oldHeDailyForecastInfos = OldHeWeatherInfo.getDaily_forecast();
                if (oldHeDailyForecastInfos != null && oldHeDailyForecastInfos.size() > 0) {
                    for (OldHeDailyForecastInfo info : oldHeDailyForecastInfos) {
                        if (rtDay.equals(info.getDate())) {
                            currDayIndex = oldHeDailyForecastInfos.indexOf(info);
                            info.setAqi(aqi);
                            OldHeTmp oldHeTmp = info.getTmp();
                            String max = oldHeTmp.getMax();
                            String min = oldHeTmp.getMin();
                            // Double.valueOf throws on empty or non-numeric text, which jumps to
                            // the catch and skips all AQI merging below. Only one bound can widen:
                            // tmp 30 with max 28 and min 20 sets max to "30".
                            double tmpValue = Double.valueOf(tmp);
                            double maxValue = Double.valueOf(max);
                            double minValue = Double.valueOf(min);
                            if (tmpValue > maxValue) {
                                oldHeTmp.setMax(tmp);
                            } else if (tmpValue < minValue) {
                                oldHeTmp.setMin(tmp);
                            }
                            // Stopping at the first date match keeps currDayIndex pointing at that
                            // day.
                            break;
                        }
                    }
                }
            }
            List<OldHeDailyForecastInfo> oldHeDailyForecastInfos = OldHeWeatherInfo.getDaily_forecast();
            //aqi每日预报与天气预报的起止日期不一致时先清空,交给后面重新生成
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiBeanXList = OldHeWeatherInfo.getAqi().getDaily_forecast();
            // The AQI list must cover exactly today through the last daily forecast date. If
            // either end differs, the list is emptied so the loop below rebuilds it purely by
            // appending.
            if (currDayIndex != -1 && aqiBeanXList != null && aqiBeanXList.size() > 0) {
                String aqiStartTime = aqiBeanXList.get(0).getDate();
                String aqiEndTime = aqiBeanXList.get(aqiBeanXList.size() - 1).getDate();
                String dayStartTime = oldHeDailyForecastInfos.get(currDayIndex).getDate();
                String dayEndTime = oldHeDailyForecastInfos.get(oldHeDailyForecastInfos.size() - 1).getDate();
                if (!aqiStartTime.equals(dayStartTime) || !aqiEndTime.equals(dayEndTime)) {
                    aqiBeanXList.clear();
                }
            }
            //把每天预报的aqi值合并到aqi每日预报中
            if (currDayIndex != -1) {
                //aqi预报列表
                List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqiBeanXS = aqiBeanXList;
                // A missing list is created and attached to the AQI info, so the entries appended
                // below stay on the record.
                if (aqiBeanXS == null) {
                    //创造新的aqi预报列表(无aqi预报)
                    aqiBeanXS = new ArrayList<>();
                    OldHeWeatherInfo.getAqi().setDaily_forecast(aqiBeanXS);
                }
                int aqiForecastCount = aqiBeanXS.size();
                //天气预报列表
                List<OldHeDailyForecastInfo> longForecastList = oldHeDailyForecastInfos;
                int forecastCount = longForecastList.size();
                //把每天预报的aqi拷贝到aqi预报中
                for (int i = currDayIndex; i < forecastCount; i++) {
                    OldHeDailyForecastInfo forecast = longForecastList.get(i);
                    // Only today's daily AQI was set above; later days must already carry a
                    // numeric AQI, or the throw ends the copy. The int cast truncates, so 57.8
                    // becomes 57.
                    double aqiMax = Double.valueOf(forecast.getAqi());
                    //替换已经存在的
                    int size = i - currDayIndex;
                    if (size < aqiForecastCount) {
                        aqiBeanXS.get(size).setAvg((int) aqiMax);
                    } else {
                        //新增超出的
                        CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX aqiBeanX = new CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX();
                        aqiBeanX.setDate(forecast.getDate());
                        aqiBeanX.setAvg((int) aqiMax);
                        aqiBeanXS.add(aqiBeanX);
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    //过滤出本应用自身的预警
    public static List<AlarmsInfo> filterAppAlarms(List<AlarmsInfo> rtAlarmsInfoList, List<AlarmsInfo> heAlarmsInfoList) {
        // With an empty or null first list, the second list is returned as given, possibly null.
        // Otherwise entries whose type equals the fixed string are appended to the second list,
        // which changes the caller's list.
        if (rtAlarmsInfoList != null && rtAlarmsInfoList.size() > 0) {
            if (heAlarmsInfoList == null) {
                heAlarmsInfoList = new ArrayList<>();
            }
            //处理原始预警数据,把平台预警过滤出来
            for (AlarmsInfo alarmsInfo : rtAlarmsInfoList) {
                if ("\u7231\u5c1a\u5929\u6c14".equals(alarmsInfo.getType())) {
                    heAlarmsInfoList.add(alarmsInfo);
                }
            }
        }
        return heAlarmsInfoList;
    }

    // 创建组合式天气数据
    public static OldHeWeatherInfo buildMergedWeather(CityInfo city, OldHeWeatherInfo oldWeather,
                                               WeatherInfo oldResult, boolean isAreaOverseas, String country) {
        // Uses the CaiYun fetch path; if merging fails and returns null, copyToWeatherInfo leaves
        // oldResult unchanged.
        OldHeWeatherInfo rtWeather = createCaiyunInfo(city, oldWeather, isAreaOverseas, country);
        copyToWeatherInfo(rtWeather, oldResult);
        return rtWeather;
    }

    public static OldHeWeatherInfo buildHeWeatherInfo(CityInfo city, OldHeWeatherInfo oldRtWeather,
                                                 WeatherInfo result, boolean isAreaOverseas, String country) {
        // Same flow as buildMergedWeather, but fetched through GaoFenWeatherFetcher and converted
        // by WeatherConverter.
        OldHeWeatherInfo heWeatherInfo = createHeWeatherInfo(city, oldRtWeather, isAreaOverseas, country);
        copyToWeatherInfo(heWeatherInfo, result);
        return heWeatherInfo;
    }

    // 创建彩云天气数据
    public static OldHeWeatherInfo createCaiyunInfo(CityInfo city, OldHeWeatherInfo oldWeather, boolean isAreaOverseas, String country) {
        // The fetcher's second argument is true only when there is no earlier record and the
        // city's country is not "2".
        CaiYunWeatherBean rtWeather = CaiYunWeatherFetcher.fetchWeather(city, oldWeather == null && !"2".equals(city.getCountry()), country);
        OldHeWeatherInfo rtWeatherInfo = CaiYunConverter.convert(rtWeather, city);
        // The earlier record goes in the first parameter and the freshly converted one in the
        // second.
        return mergeWeatherInfo(oldWeather, rtWeatherInfo, city, isAreaOverseas);
    }

    public static OldHeWeatherInfo createHeWeatherInfo(CityInfo city, OldHeWeatherInfo oldWeather, boolean isAreaOverseas, String country) {
        GaoFenWeather gaofenResponse = GaoFenWeatherFetcher.fetchWeather(city, isAreaOverseas, country);
        OldHeWeatherInfo rtWeatherInfo = WeatherConverter.convertWeather(gaofenResponse, city, isAreaOverseas);
        return mergeWeatherInfo(oldWeather, rtWeatherInfo, city, isAreaOverseas);
    }

    // 复制aqi数据
    public static void copyAqiData(OldHeWeatherInfo OldHeWeatherInfo, OldHeWeatherInfo oldHeWeatherInfo) {
        try {
            // The first argument receives the second's city and hourly AQI, and its first daily
            // AQI average is replaced with the second's city AQI. An exception midway leaves the
            // first argument partly updated.
            OldAqiInfo OldAqiInfo = OldHeWeatherInfo.getAqi();
            OldAqiInfo oldOldAqiInfo = oldHeWeatherInfo.getAqi();
            OldAqiInfo.setCity(oldOldAqiInfo.getCity()); //复制城市aqi
            OldAqiInfo.setHourly_forecast(oldOldAqiInfo.getHourly_forecast()); //复制逐小时
            List<CaiYunWeatherBean.ResultBean.DailyBean.AqiBeanX> aqi = OldAqiInfo.getDaily_forecast(); //每日aqi
            if (aqi != null && aqi.size() > 0) {
                aqi.get(0).setAvg(Double.valueOf(oldOldAqiInfo.getCity().getAqi())); //替换当日的aqi
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The first parameter is the earlier record and the second is the newly converted one,
     * matching how both create methods call it.
     */
    public static OldHeWeatherInfo mergeWeatherInfo(OldHeWeatherInfo rtWeatherInfo,
                                                    OldHeWeatherInfo OldHeWeatherInfo,
                                                    CityInfo City,
                                                    boolean isAreaOversea) {
        try {

            if (rtWeatherInfo != null && OldHeWeatherInfo != null) {
                // The earlier record keeps its own basic info and daily forecast, but takes
                // current conditions, minutely and hourly data from the fetched record.
                rtWeatherInfo.setNow(OldHeWeatherInfo.getNow()); //替换实况

                if (!isAreaOversea) {
                    copyAqiData(rtWeatherInfo, OldHeWeatherInfo); //关于aqi需要复制
                }

                // The earlier minutely server time is moved onto the fetched minutely object
                // before that object replaces the earlier one.
                long server_time = rtWeatherInfo.getMinutely_forecast().getServer_time();
                CaiYunWeatherBean.ResultBean.MinutelyBean caiMinutely = OldHeWeatherInfo.getMinutely_forecast();
                caiMinutely.setServer_time(server_time);
                rtWeatherInfo.setMinutely_forecast(caiMinutely);

                rtWeatherInfo.setHourly_forecast(OldHeWeatherInfo.getHourly_forecast()); //替换逐时预报
                // The fetched alarms form the base, and earlier alarms of the fixed type are
                // appended to that list.
                rtWeatherInfo.setAlarms(filterAppAlarms(rtWeatherInfo.getAlarms(), OldHeWeatherInfo.getAlarms())); //预警需要过滤

                //还保留之前的数据来源
                rtWeatherInfo.setDataFrom(rtWeatherInfo.getDataFrom());

            } else if (OldHeWeatherInfo != null) {

                // Life suggestions and fishing indexes are added only when there is no earlier
                // record and the area is not overseas.
                if (!isAreaOversea) {
                    WeatherTextUtils.attachLifeSuggestions(OldHeWeatherInfo); //添加生活指数建议
                    setDailyFishing(OldHeWeatherInfo);
                }

                //原有数据为空,直接使用新数据
                rtWeatherInfo = OldHeWeatherInfo;
            }

            //定位城市,把定位坐标写入基本信息
            if (rtWeatherInfo != null) {

                // For a location city, the record's coordinates are overwritten with the city's
                // own lon and lat as strings.
                if (City.isLocation()) {
                    OldHeBasicInfo OldHeBasicInfo = rtWeatherInfo.getBasic();
                    OldHeBasicInfo.setLon(String.valueOf(City.getLon()));
                    OldHeBasicInfo.setLat(String.valueOf(City.getLat()));
                }

                rtWeatherInfo.setRequestRtWeatherTime(System.currentTimeMillis());

                //融合aqi
                mergeAqiIntoForecast(rtWeatherInfo, isAreaOversea);
            }

        } catch (Exception e) {
            // Any exception here turns the whole result into null. mergeAqiIntoForecast catches
            // its own failures, so those do not cause this.
            rtWeatherInfo = null;
        }
        return rtWeatherInfo;
    }

    /**
     * mergeOldWeather runs first, then the data source and request time are set, so these two
     * values come from source whatever the merge did.
     */
    public static void copyToWeatherInfo(OldHeWeatherInfo source, WeatherInfo target) {
        if (source != null && target != null) {
            // 使用 WeatherJsonParser 的合并方法
            WeatherJsonParser.mergeOldWeather(target, source);
            target.setDataFrom(source.getDataFrom());
            target.setRequestRtWeatherTime(source.getRequestRtWeatherTime());
        }
    }
}
