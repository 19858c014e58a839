/*
 * Checks how an AQI number maps to a quality word and an icon drawable. Each band is tested at
 * both its lower and upper bound. It also checks how the AQI value is read from an AqiInfo when
 * fields are missing.
 */
package com.lu.ashionweather.utils;

import android.content.Context;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AqiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The AQI levels the air-quality screens and the home show: word and icon per band, and the value read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AqiRulesTest {

    @Test
    public void eachBandIncludesItsUpperBoundForWordAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        // Each band appears twice, once at its lower and once at its upper bound. For example, 50
        // must still give 优 and its first icon, while 51 moves to 良.
        Object[][] bands = {
                {0, "优", R.drawable.weather_aqi_icon_01}, {50, "优", R.drawable.weather_aqi_icon_01},
                {51, "良", R.drawable.weather_aqi_icon_02}, {100, "良", R.drawable.weather_aqi_icon_02},
                {101, "轻度污染", R.drawable.weather_aqi_icon_03}, {150, "轻度污染", R.drawable.weather_aqi_icon_03},
                {151, "中度污染", R.drawable.weather_aqi_icon_04}, {200, "中度污染", R.drawable.weather_aqi_icon_04},
                {201, "重度污染", R.drawable.weather_aqi_icon_05}, {300, "重度污染", R.drawable.weather_aqi_icon_05},
                {301, "严重污染", R.drawable.weather_aqi_icon_06}, {500, "严重污染", R.drawable.weather_aqi_icon_06},
        };
        for (Object[] band : bands) {
            int aqi = (Integer) band[0];
            // The AQI value goes into the message, so a failure names the bound that broke.
            assertEquals("aqi " + aqi, band[1], WeatherUtils.getAqiQlty(context, aqi));
            // The double cast unboxes the drawable id, so it is compared with the int that
            // getAqiDrawId returns.
            assertEquals("aqi " + aqi, (int) (Integer) band[2], WeatherUtils.getAqiDrawId(aqi));
        }
    }

    @Test
    public void theValueFallsBackFromAqiToPm25ToPm10() {
        // A numeric aqi field wins over both PM values.
        assertEquals(68, WeatherUtils.getAqiInt(aqi("68", "45", "80")));
        // An empty aqi field falls through to pm25, giving 45.
        assertEquals(45, WeatherUtils.getAqiInt(aqi("", "45", "80")));
        // "-" counts as no value, just as "" does, so with an empty pm25 the result comes from
        // pm10, giving 80.
        assertEquals(80, WeatherUtils.getAqiInt(aqi("-", "", "80")));
        // With every field null, or no AqiInfo at all, the result is 0 instead of an exception.
        assertEquals(0, WeatherUtils.getAqiInt(aqi(null, null, null)));
        assertEquals(0, WeatherUtils.getAqiInt(null));
    }

    /**
     * Any of the three fields may be null or a non-number; the tests above rely on this.
     */
    private static AqiInfo aqi(String aqi, String pm25, String pm10) {
        AqiInfo info = new AqiInfo();
        info.setAqi(aqi);
        info.setPm25(pm25);
        info.setPm10(pm10);
        return info;
    }
}
