package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 7: the minute-rain and radar map of the current city, as the home's rain card opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MinuteRainForecastActivityTest {

    private final AppHost host;

    public MinuteRainForecastActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheRainOutlookOfTheCity() {
        Activity origin = FirstCity.beijing(host);
        origin.startActivity(new Intent(origin, MinuteRainForecastActivity.class).putExtra("RADAR_STYLE", (String) null));
        Activity rain = host.next(origin);

        List<String> shown = AppHost.texts(rain.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("未来两小时不会下雨，放心出门吧"));
    }
}
