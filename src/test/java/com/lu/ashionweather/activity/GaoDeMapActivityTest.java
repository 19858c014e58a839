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

/** Job 7: the full-screen air map, as the AQI page's map card opens it: the index shown and the levels' legend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class GaoDeMapActivityTest {

    private final AppHost host;

    public GaoDeMapActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheMapsIndexAndLevels() {
        Activity aqi = HomeCards.tap(host, HomeCards.home(host), R.id.aqiDetailLayout);
        Activity map = HomeCards.tap(host, aqi, R.id.bt_full_screen);

        assertTrue(String.valueOf(map), map instanceof GaoDeMapActivity);
        List<String> shown = AppHost.texts(map.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("AQI") && shown.contains("优") && shown.contains("严重污染"));
    }
}
