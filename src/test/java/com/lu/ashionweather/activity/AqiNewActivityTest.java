package com.lu.ashionweather.activity;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Job 5: the air quality of the current city, as the home's AQI button opens it; two pollutants' details one after
 * the other, and the AQI's levels from its dial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AqiNewActivityTest {

    private final AppHost host;

    public AqiNewActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheAirOfTheCity() {
        Activity main = HomeCards.home(host);
        Activity aqi = HomeCards.tap(host, main, R.id.aqiDetailLayout);

        List<String> shown = AppHost.texts(aqi.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("PM2.5") && shown.contains("45"));

        Activity detail = HomeCards.tap(host, aqi, R.id.AirExponPm25);
        assertTrue(String.valueOf(detail), detail instanceof AirDetailActivity);
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("PM2.5") && shown.contains("45良"));

        host.toFront(aqi);
        detail = HomeCards.tap(host, aqi, R.id.AirExponNo2);
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("38优"));

        host.toFront(aqi);
        Activity levels = HomeCards.tap(host, aqi, R.id.AirPollutePanelView);
        assertTrue(String.valueOf(levels), levels instanceof AqiDetailActivity);
        shown = AppHost.texts(levels.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("68良") && shown.contains("优") && shown.contains("非常适合户外活动"));
    }
}
