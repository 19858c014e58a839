/*
 * Top-level city search result; the list is stored and returned as the same object, and is null
 * until set.
 */
package com.lu.ashionweather.bean.heweather;

import java.util.List;

/**
 * The city search answer: {"HeWeather6":[...]}.
 */
public class HeWeather6Entitys {
    private List<HeWeather6Entity> HeWeather6;

    public List<HeWeather6Entity> getHeWeather6() {
        return HeWeather6;
    }

    public void setHeWeather6(List<HeWeather6Entity> heWeather6) {
        HeWeather6 = heWeather6;
    }
}
