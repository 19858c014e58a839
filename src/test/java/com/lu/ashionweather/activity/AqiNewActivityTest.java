package com.lu.ashionweather.activity;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 5: the air quality of the current city, as the home's AQI button opens it, and one pollutant's detail. */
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
        Activity origin = FirstCity.beijing(host);
        AqiNewActivity.launch(origin);
        Activity aqi = host.next(origin);

        List<String> shown = AppHost.texts(aqi.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("PM2.5") && shown.contains("45"));

        aqi.findViewById(R.id.AirExponPm25).performClick();
        Activity detail = host.next(aqi);
        assertTrue(detail instanceof AirDetailActivity);
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("PM2.5") && shown.contains("45良"));
    }
}
