/*
 * Groups an area string, a rule string and a list of TrafficLimits entries behind plain getters
 * and setters, with no checks or copying.
 */
package com.lu.ashionweather.bean.gaofen;

import java.util.List;

public class DailyTraffic {

    private String limitArea;
    private String limitRule;
    private List<TrafficLimits> limits;

    public String getLimitArea() {
        return limitArea;
    }

    public String getLimitRule() {
        return limitRule;
    }

    /**
     * Returns the stored list reference itself, which is null if setLimits never ran, so check it
     * before iterating.
     */
    public List<TrafficLimits> getLimits() {
        return limits;
    }

    public void setLimitArea(String limitArea) {
        this.limitArea = limitArea;
    }

    public void setLimitRule(String limitRule) {
        this.limitRule = limitRule;
    }

    public void setLimits(List<TrafficLimits> limits) {
        this.limits = limits;
    }

}
