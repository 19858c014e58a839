/*
 * Sorts weather alerts so that higher levels come first, using the level
 * GaoFenWeatherUtils.getAlarmsLevel derives from each alert's type.
 */
package com.lu.ashionweather.utils;

import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.utils.weather.GaoFenWeatherUtils;

import java.util.Comparator;

/**
 * 按预警级别从高到低排序
 */
public class AlarmsComparator implements Comparator<AlarmsInfo> {

    @Override
    public int compare(AlarmsInfo o1, AlarmsInfo o2) {
        String type1 = o1.getType();
        String type2 = o2.getType();
        // Example: o1 level 3 and o2 level 1 give 1 − 3 = −2, so o1 sorts first.
        return GaoFenWeatherUtils.getAlarmsLevel(type2) - GaoFenWeatherUtils.getAlarmsLevel(type1);
    }
}
