/*
 * Callback that receives a list of upcoming festival data beans once they are available.
 */
package com.lu.ashionweather.almanac.festival.view;

import com.valletix.calendar.bean.FestivalDataBean;

import java.util.ArrayList;

public interface IFestivalNextList {
    void getFestivalNextList(ArrayList<FestivalDataBean> beanArrayList);
}
