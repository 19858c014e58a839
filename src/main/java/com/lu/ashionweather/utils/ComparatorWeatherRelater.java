/*
 * Comparator for WeatherRelateOrderEntity lists, ordering by parsed maximum temperature or AQI,
 * ascending or descending. Both fields are public and can be changed through setParam between
 * sorts.
 */
package com.lu.ashionweather.utils;

import com.lu.ashionweather.bean.WeatherRelateOrderEntity;
import com.lu.utils.DataUtils;

import java.util.Comparator;

public class ComparatorWeatherRelater implements Comparator{

    /**0 最高气温，1空气质量*/
    public int paramType;
    /**排序类型，0 从小到大，1从大到小*/
    public int sortType;

    public ComparatorWeatherRelater(int paramType,int sortType){
        this.paramType = paramType;
        this.sortType = sortType;
    }

    public void setParam(int paramType,int sortType){
        this.paramType = paramType;
        this.sortType = sortType;
    }

    @Override
    public int compare(Object o1, Object o2) {
        WeatherRelateOrderEntity data1 = (WeatherRelateOrderEntity) o1;
        WeatherRelateOrderEntity data2 = (WeatherRelateOrderEntity) o2;

        // paramType 0 compares the maximum temperature, 1 compares AQI, and any other value makes
        // every pair equal.
        if (paramType == 0){
            int high1 = 0;
            try {
                // If parsing throws, the value stays 0, so unparseable entries sort as if they
                // were 0.
                high1 = DataUtils.parseInt(data1.getMaxtTemp());
            } catch (Exception e) {
            }

            int high2 = 0;
            try {
                high2 = DataUtils.parseInt(data2.getMaxtTemp());
            } catch (Exception e) {
            }


            if (sortType == 0){
                // The result is the difference; for example, 30 and 25 ascending give 5, a
                // positive value, so 25 sorts first, while descending gives -5.
                return high1 - high2;
            }else if (sortType == 1){
                return high2 - high1;
            }

            // An unknown sortType reports the pair as equal.
            return 0;

        }else if (paramType == 1){
            int aqi1 = 0;
            try {
                aqi1 = DataUtils.parseInt(data1.getAqi());
            } catch (Exception e) {
            }

            int aqi2 = 0;
            try {
                aqi2 = DataUtils.parseInt(data2.getAqi());
            } catch (Exception e) {
            }

            if (sortType == 0){
                // This is the same subtraction as for temperature; for example, AQI 80 against 120
                // ascending gives -40, so 80 comes first.
                return aqi1 - aqi2;
            }else if (sortType == 1){
                return aqi2 - aqi1;
            }

            return 0;
        }


        return 0;
    }
}
