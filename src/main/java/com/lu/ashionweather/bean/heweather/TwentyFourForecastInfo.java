/*
 * List item extending AbstractAdListBean that carries an int type, a drawable resource id, text
 * content and one hourly forecast. The int constructor sets only type; every other field stays
 * unset until its setter is called.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.ashionweather.bean.AbstractAdListBean;

public class TwentyFourForecastInfo extends AbstractAdListBean {

    /**
     * Set by the int constructor or setType; the no-arg constructor leaves it 0.
     */
    private int type;
    private int sunDrawableId;
    private String content;
    private HourlyForecastInfo hourlyForecastInfo;
    public TwentyFourForecastInfo(int type){
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public HourlyForecastInfo getHourlyForecastInfo() {
        return hourlyForecastInfo;
    }

    public int getSunDrawableId() {
        return sunDrawableId;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHourlyForecastInfo(HourlyForecastInfo hourlyForecastInfo) {
        this.hourlyForecastInfo = hourlyForecastInfo;
    }

    public void setSunDrawableId(int sunDrawableId) {
        this.sunDrawableId = sunDrawableId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This leaves type and sunDrawableId at 0 and content and hourlyForecastInfo null.
     */
    public TwentyFourForecastInfo(){
        super();
    }
}
