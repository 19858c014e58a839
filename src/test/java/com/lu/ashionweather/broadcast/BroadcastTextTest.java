package com.lu.ashionweather.broadcast;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.broadcast.ui.ForecastHelper;
import app.voice.forecast.ForecastAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the app speaks for the city the home shows, a second city added by the user: the weather announcer's text,
 * and the custom broadcast's chosen items in their order, unticked ones left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = VoiceBroadcastTest.Speaker.class, instrumentedPackages = "com.iflytek.cloud")
public class BroadcastTextTest {
    private final AppHost host;

    public BroadcastTextTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theShownCitysWeatherIsSpokenWithTheChosenItemsInOrder() {
        VoiceBroadcastTest.Speaker.spoken.clear();
        Activity main = host.next(FirstCity.beijing(host));
        FirstCity.addFromHome(host, main, "上海");
        AppHost.idleUntil(() -> AppHost.texts(main.getWindow().getDecorView()).contains("小雨"), Duration.ofSeconds(10));

        // the announcer the home's voice button plays speaks 上海 (19 度, 小雨), not the first city's weather (多云 now;
        // in the evening it goes on to tomorrow's, 上海's 阴转多云)
        new ForecastAnnouncer(main).start();
        String spoken = VoiceBroadcastTest.Speaker.spoken.get(VoiceBroadcastTest.Speaker.spoken.size() - 1);
        assertTrue(spoken, spoken.contains("上海,当前天气,小雨,19度"));
        assertFalse(spoken, spoken.contains("北京") || spoken.contains("当前天气,多云"));

        List<BroadcastBean> items = ForecastHelper.loadBroadcasts();
        String all = ForecastHelper.buildSpeechText(items);
        assertTrue(all, all.contains("上海,当前天气,小雨,19度"));
        assertTrue(all, all.indexOf("当前天气") < all.indexOf("今天天气") && all.indexOf("今天天气") < all.indexOf("明天天气"));
        // the words, not the names, of the strings the texts are built from
        assertEquals(List.of(), AppHost.resourceNames(List.of(spoken, all)));

        for (BroadcastBean item : items) {
            item.setSelect("实况天气".equals(item.getName()) || "明日天气".equals(item.getName()));
        }
        String some = ForecastHelper.buildSpeechText(items);
        assertTrue(some, some.contains("当前天气") && some.contains("明天天气"));
        assertFalse(some, some.contains("今天天气"));

        // The first item is spoken even when unticked.
        items.get(0).setSelect(false);
        assertTrue(ForecastHelper.buildSpeechText(items).contains("当前天气"));
    }
}
