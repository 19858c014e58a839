package com.lu.ashionweather.activity;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 4: the multi-day forecast of the current city, as the home's today card opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MultDayWeatherActivityTest {

    private final AppHost host;

    public MultDayWeatherActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheDaysOfTheCity() {
        Activity origin = FirstCity.beijing(host);
        MultDayWeatherActivity.launchWithScrollBack(origin, 1, true);
        Activity days = host.next(origin);

        List<String> shown = AppHost.texts(days.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("多云转雷阵雨") && shown.contains("雷阵雨转多云"));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("今天")));
    }
}
