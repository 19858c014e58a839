package com.lu.ashionweather.utils;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.config.AppState;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Temperatures shown in Celsius or Fahrenheit by language, country and the Celsius setting. */
@RunWith(RobolectricTestRunner.class)
public class UnitsAndLanguagesTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(before);
    }

    @Test
    public void fahrenheitOnlyForEnglishWithoutTheCelsiusSetting() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.CHINA);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
        Locale.setDefault(Locale.UK);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
        Locale.setDefault(Locale.US);
        assertEquals("68", WeatherUtils.convertTempForDisplay("20"));
        PrefsUtil.putBooleanCommit(context, AppState.isShowCtemKey, true);
        assertEquals("20", WeatherUtils.convertTempForDisplay("20"));
    }

    @Test
    public void celsiusConvertsRoundedAndNonNumbersGiveNothing() {
        assertEquals("32", WeatherUtils.celsiusToFahrenheit("0"));
        assertEquals("99", WeatherUtils.celsiusToFahrenheit("37"));
        assertEquals("70", WeatherUtils.celsiusToFahrenheit("21"));
        assertNull(WeatherUtils.celsiusToFahrenheit("N/A"));
    }
}
