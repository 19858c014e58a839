/*
 * Groups weather-related entries under one tab title, and both values are set through the
 * constructor.
 */
package com.lu.ashionweather.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气相关信息
 */
public class WeatherRelateBean {

    /** 标签名称*/
    private String title;

    /** 天气相关的条目列表*/
    private List<WeatherRelateOrderEntity> orderEntityList;

    public WeatherRelateBean(String title, List<WeatherRelateOrderEntity> orderEntityList) {
        this.title = title;
        this.orderEntityList = orderEntityList;
    }

    /**
     * When the list is null this returns a new empty ArrayList, so callers can loop without a null
     * check. Items added to that fallback list are not kept, because the field itself stays null.
     */
    public List<WeatherRelateOrderEntity> getOrderEntityList() {
        return orderEntityList == null ? new ArrayList<>() : orderEntityList;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setOrderEntityList(List<WeatherRelateOrderEntity> orderEntityList) {
        this.orderEntityList = orderEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
