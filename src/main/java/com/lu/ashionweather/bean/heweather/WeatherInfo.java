/*
 * Serializable top-level weather result. It combines basic info, alarms, AQI, CaiYun data, current
 * conditions, daily and hourly forecasts, suggestions and a forty-day trend, plus a status string,
 * a data source and several long timestamps. Most getters hand back a fresh empty object when
 * their field is null, so callers can chain calls. The alarms list is instead created and stored
 * on first read, and the forty-day message and hourly list are returned raw and may be null.
 * toString prints markers to standard output and calls toString on each part that is present.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.ashionweather.bean.CaiYunWeatherBean;
import com.lu.ashionweather.utils.BaseArrayList;

import java.io.Serializable;
import java.util.List;

/**
 * 天气数据返回实体
 */

public class WeatherInfo implements Serializable {

    /**
     * Changing this breaks reading older serialized copies. Serializing an instance also requires
     * the runtime class of every non-null field to be Serializable, or Java throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 接口返回状态码
     */
    private String status;

    /**
     * 是否为本地数据
     */
    private boolean isLocalData;

    /**
     * 基础数据
     */
    private BasicInfo basicInfo;

    /**
     * 灾害预警
     */
    private BaseArrayList<AlarmsInfo> alarmsInfoList;

    /**
     * AQI
     */
    private AqiInfo aqiInfo;

    /**
     * 彩云天气数据
     */
    private CaiYunWeatherBean caiYunBean;

    /**
     * 实况天气
     */
    private NowInfo nowInfo;

    /**
     * 每日预报
     */
    private BaseArrayList<DailyForecastInfo> dailyForecastInfoList;

    /**
     * 小时预报
     */
    private List<HourlyForecastInfo> hourlyForecastInfoList;

    /**
     * 生活指数
     */
    private SuggestionInfo suggestionInfo;

    /**
     * 未来四十天趋势指数
     */
    private FortyWeatherMessage fortyWeatherMessage;

    /**
     * These times are plain values set by callers; no unit or ordering between them is enforced
     * here, and an unset one reads as 0.
     */
    private long refreshTime;
    private long requestRtWeatherTime;
    private long requestCaiyunTime;
    private String dataFrom;

    public WeatherInfo() {
        super();
    }

    public long getRequestCaiyunTime() {
        return requestCaiyunTime;
    }

    public void setRequestCaiyunTime(long requestCaiyunTime) {
        this.requestCaiyunTime = requestCaiyunTime;
    }

    public long getRequestRtWeatherTime() {
        return requestRtWeatherTime;
    }

    public void setRequestRtWeatherTime(long requestRtWeatherTime) {
        this.requestRtWeatherTime = requestRtWeatherTime;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * Unlike the other defaulting getters, this one stores the new list. Alarms added to the
     * returned list persist, and the getter can change the object's state even on a read.
     */
    public BaseArrayList<AlarmsInfo> getAlarmsInfoList() {
        if (alarmsInfoList == null) {
            alarmsInfoList = new BaseArrayList<AlarmsInfo>();
        }
        return alarmsInfoList;
    }

    public AqiInfo getAqiInfo() {
        // The default AqiInfo is new on each call and is not stored, so changes made to it are
        // lost; call setAqiInfo to keep one. The same holds for the basic, CaiYun, now and
        // suggestion getters.
        return aqiInfo == null ? new AqiInfo() : aqiInfo;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo == null ? new BasicInfo() : basicInfo;
    }

    public CaiYunWeatherBean getCaiYunBean() {
        return caiYunBean == null ? new CaiYunWeatherBean() : caiYunBean;
    }

    /**
     * When unset, a new empty list comes back each time, and anything added to it is discarded.
     */
    public BaseArrayList<DailyForecastInfo> getDailyForecastInfoList() {
        return dailyForecastInfoList == null ? new BaseArrayList<DailyForecastInfo>() : dailyForecastInfoList;
    }

    /**
     * No default here, so callers must handle null.
     */
    public FortyWeatherMessage getFortyWeatherMessage() {
        return fortyWeatherMessage;
    }

    /**
     * Returned as stored; it may be null, which is why toString checks it.
     */
    public List<HourlyForecastInfo> getHourlyForecastInfoList() {
        return hourlyForecastInfoList;
    }

    public NowInfo getNowInfo() {
        return nowInfo == null ? new NowInfo() : nowInfo;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getStatus() {
        return status;
    }

    public SuggestionInfo getSuggestionInfo() {
        return suggestionInfo == null ? new SuggestionInfo() : suggestionInfo;
    }

    public void setAlarmsInfoList(BaseArrayList<AlarmsInfo> alarmsInfoList) {
        this.alarmsInfoList = alarmsInfoList;
    }

    public void setAqiInfo(AqiInfo aqiInfo) {
        this.aqiInfo = aqiInfo;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setCaiYunBean(CaiYunWeatherBean caiYunBean) {
        this.caiYunBean = caiYunBean;
    }

    public void setDailyForecastInfoList(BaseArrayList<DailyForecastInfo> dailyForecastInfoList) {
        this.dailyForecastInfoList = dailyForecastInfoList;
    }

    public void setFortyWeatherMessage(FortyWeatherMessage fortyWeatherMessage) {
        this.fortyWeatherMessage = fortyWeatherMessage;
    }

    public void setHourlyForecastInfoList(List<HourlyForecastInfo> hourlyForecastInfoList) {
        this.hourlyForecastInfoList = hourlyForecastInfoList;
    }

    public void setNowInfo(NowInfo nowInfo) {
        this.nowInfo = nowInfo;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestionInfo(SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 like the other timestamps.
     */
    private long requestTime;

    @Override
    public String toString() {
        // Each toString call writes to System.out, including during logging or debugging.
        System.out.println("天气对象开始");
        if (basicInfo != null) {
            // The returned string is discarded, so these calls only produce output if the nested
            // toString itself prints.
            basicInfo.toString();
        }
        if (aqiInfo != null) {
            aqiInfo.toString();
        }
        if (alarmsInfoList != null) {
            for (int i = 0; i < alarmsInfoList.size(); i++) {
                alarmsInfoList.get(i).toString();
            }
        }
        if (nowInfo != null) {
            nowInfo.toString();
        }
        if (dailyForecastInfoList != null) {
            for (int i = 0; i < dailyForecastInfoList.size(); i++) {
                dailyForecastInfoList.get(i).toString();
            }
        }

        // The getter returns the raw field, so this null check is still required before iterating.
        if (getHourlyForecastInfoList() != null) {
            for (HourlyForecastInfo info : getHourlyForecastInfoList()) {
                info.toString();
            }
        }

        if (suggestionInfo != null) {
            suggestionInfo.toString();
        }
        if (fortyWeatherMessage != null) {
            fortyWeatherMessage.toString();
        }
        System.out.println("天气结束");
        // Returns Object's class-name-and-hash string, not a description of the weather data.
        return super.toString();
    }
}
