package com.lu.ashionweather.broadcast;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.broadcast.ui.ForecastHelper;
import app.util.UrlConfig;
import app.weather.convert.WeatherJsonParser;
import app.weather.ui.WeatherTextUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The broadcast text built from the weather: the chosen items in their order, unticked ones left out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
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
    public void itemsSpokenInOrderUntickedLeftOut() throws Exception {
        String json;
        try (InputStream in = new URL(UrlConfig.hostOverride + "/weather/weather?city=CN101010100").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WeatherInfo beijing = WeatherJsonParser.parseWeather(RuntimeEnvironment.getApplication(), json, false, false);

        List<BroadcastBean> items = ForecastHelper.loadBroadcasts();
        String all = ForecastHelper.buildForecastBroadcast(beijing, items, "北京");
        assertTrue(all, all.contains("北京,当前天气,"));
        assertTrue(all, all.indexOf("当前天气") < all.indexOf("今天天气") && all.indexOf("今天天气") < all.indexOf("明天天气"));
        // the words, not the names, of the strings the text is built from; so too the text spoken without chosen items
        String plain = WeatherTextUtils.buildBroadcast(beijing, true);
        String voice = com.lu.ashionweather.utils.WeatherUtils.getWeatherVoice(beijing, true);
        assertTrue(plain + voice, plain.contains("北京") && voice.contains("北京"));
        assertEquals(List.of(), AppHost.resourceNames(List.of(all, plain, voice)));

        for (BroadcastBean item : items) {
            item.setSelect("实况天气".equals(item.getName()) || "明日天气".equals(item.getName()));
        }
        String some = ForecastHelper.buildForecastBroadcast(beijing, items, "北京");
        assertTrue(some, some.contains("当前天气") && some.contains("明天天气"));
        assertFalse(some, some.contains("今天天气"));

        // The first item is spoken even when unticked.
        items.get(0).setSelect(false);
        assertTrue(ForecastHelper.buildForecastBroadcast(beijing, items, "北京").contains("当前天气"));
    }
}
