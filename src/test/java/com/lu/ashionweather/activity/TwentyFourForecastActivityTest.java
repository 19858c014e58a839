/*
 * Opens the 24-hour page from the home's hourly card, found by its id as it stands, and checks the
 * city, the weather, a 24° temperature, at least one hour label and the wind 西北风4级.
 */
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

/** Job 4: the 24-hour forecast of the current city, as the home's hourly card opens it: the hours with weather, temperature, wind and air. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TwentyFourForecastActivityTest {

    private final AppHost host;

    public TwentyFourForecastActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheHoursOfTheCity() {
        Activity main = HomeCards.home(host);
        Activity forecast = HomeCards.tap(host, main, R.id.id_7f0904cd);

        List<String> shown = AppHost.texts(forecast.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("多云") && shown.contains("24°"));
        // The pattern needs two digits before 点, so an hour written as 8点 would not match.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("\\d\\d点")) && shown.contains("西北风4级"));
    }
}
