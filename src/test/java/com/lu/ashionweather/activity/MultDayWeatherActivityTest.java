/*
 * Opens the 15-day page from the home's today row and checks the current day's city, weather,
 * temperature range, almanac year and fishing entry. It then taps the tab at index 2 and checks
 * that the page shows another day's weather in place of today's. Last, it scrolls to the almanac
 * row and checks that day's sunrise and sunset.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 4: the 15-day forecast of the current city, as the home's today row opens it: the day's page, its tabs, and the next day by its tab. */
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
        Activity main = HomeCards.home(host);
        Activity days = HomeCards.tap(host, main, R.id.todayWeather);

        List<String> shown = AppHost.texts(days.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("多云转雷阵雨") && shown.contains("27/16℃"));
        assertTrue(shown.toString(), shown.contains("丙午年") && shown.contains("钓鱼天气"));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("今天")));

        TabLayout tabs = days.findViewById(R.id.tablayout);
        // The tap goes to the parent of the tab's custom view, the tab's own view, so TabLayout
        // handles it as a tab click. Index 2 is the day after today, as the first tab is
        // yesterday's.
        View tomorrow = ((View) tabs.getTabAt(2).getCustomView().getParent());
        HomeCards.tap(host, days, tomorrow);
        // A second of idling lets the page finish switching days before its texts are read again.
        AppHost.idle(Duration.ofSeconds(1));
        shown = AppHost.texts(days.getWindow().getDecorView());
        // Today's 多云转雷阵雨 must be gone, so the page replaced the day's content instead of adding to
        // it.
        assertTrue(shown.toString(), shown.contains("雷阵雨转多云") && shown.contains("24/15℃") && !shown.contains("多云转雷阵雨"));
        AppHost.scrollTo(days.findViewById(R.id.sr_container));                     // the almanac row, below
        shown = AppHost.texts(days.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("日出05:12") && shown.contains("日落19:32"));
    }
}
