/*
 * Opens the current city's alarm list from the home's scrolling alarm line, using HomeCards to
 * reach the home and to tap it, and checks that the two alarms come in order and that the first
 * carries its text.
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

/** Job 6: the alarms of the current city, as the home's scrolling alarm line opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlarmsActivityTest {

    private final AppHost host;

    public AlarmsActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void listsTheAlarmsOfTheCityInTheirOrder() {
        Activity main = HomeCards.home(host);
        Activity alarms = HomeCards.tap(host, main, R.id.rl_autoScrollDetail);

        List<String> shown = AppHost.texts(alarms.findViewById(R.id.recyclerview));
        // indexOf gives -1 for a missing title, so the next check needs both titles present and
        // the wind alarm after the thunder alarm.
        int thunder = shown.indexOf("雷电黄色预警");
        int wind = shown.indexOf("大风蓝色预警");
        assertTrue(shown.toString(), thunder >= 0 && wind > thunder);
        // The text right after an alarm's title is its description.
        assertTrue(shown.toString(), shown.get(thunder + 1).startsWith("北京市气象台发布雷电黄色预警"));
    }
}
