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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 4, English variant: a US user's today row opens the multi-day forecast with the day's details in US units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class MultDayWeatherEnActivityTest {

    private final AppHost host;

    public MultDayWeatherEnActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheDayInUsUnits() {
        Activity addCity = FirstCity.beijing(host);
        // frames come with the clock, as on a device: the English home's wind vanes turn endlessly
        ShadowChoreographer.setPaused(true);
        Activity main = host.next(addCity);
        AppHost.idleUntil(() -> main.findViewById(R.id.rl_today) != null, Duration.ofSeconds(20));
        Activity days = HomeCards.tap(host, main, R.id.rl_today);

        assertTrue(String.valueOf(days), days instanceof MultDayWeatherEnActivity);
        List<String> shown = AppHost.texts(days.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("81/61℉") && shown.contains("6.21mi") && shown.contains("05:12"));
        // the day tabs and the day's weather in English; only the city keeps its Chinese name
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("Yesterday\n"))
                && shown.stream().anyMatch(text -> text.startsWith("Today\n"))
                && shown.stream().anyMatch(text -> text.matches("(Mon|Tue|Wed|Thu|Fri|Sat|Sun)\n\\d\\d/\\d\\d")));
        assertTrue(shown.toString(), shown.contains("Cloudy to Thunderstorm"));
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> !text.equals("北京") && text.matches("(?s).*\\p{IsHan}.*")));
    }
}
