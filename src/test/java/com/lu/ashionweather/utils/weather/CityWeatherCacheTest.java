/*
 * Checks how WeatherManager serves a city's stored weather. One call with false fetches Beijing's
 * weather. After the in-memory map is cleared, a call with true must return the stored copy for
 * the same city id, and nothing for another city. It also checks that a copy whose request time
 * lies in the future does not count as fresh.
 */
package com.lu.ashionweather.utils.weather;

import android.content.Context;

import com.lu.ashionweather.AppHost;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cached weather of a city: fetched once, then served from the stored copy while fresh, never to another city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CityWeatherCacheTest {

    /**
     * The emulated app host answers the weather request for this test and is closed after it.
     */
    private final AppHost host;

    public CityWeatherCacheTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void storedWeatherServesTheSameCityOfflineButNoOther() {
        Context context = RuntimeEnvironment.getApplication();
        // With false, the weather comes from the host's server; the returned city name shows the
        // Beijing data arrived.
        WeatherInfo fetched = WeatherManager.getWeatherInfo(context, city("CN101010100", "北京"), false);
        assertEquals("北京", fetched.getBasicInfo().getCity());

        // Clearing the map means the next call cannot be answered from memory and must use the
        // stored copy.
        Utils.getWeatherInfoMap().clear();
        WeatherInfo cached = WeatherManager.getWeatherInfo(context, city("CN101010100", "北京"), true);
        assertNotNull(cached);
        assertEquals("CN101010100", cached.getBasicInfo().getId());
        assertTrue(WeatherManager.isEffective(cached, context));
        // Shanghai has no stored weather, so asking with true yields null rather than Beijing's
        // data.
        assertNull(WeatherManager.getWeatherInfo(context, city("CN101020100", "上海"), true));
        // Cities are matched by id, so Beijing's copy does not match Shanghai's id CN101020100.
        assertFalse(WeatherManager.isSameCityId(cached, city("CN101020100", "上海")));

        // A request time one minute ahead of the clock must not count as fresh.
        cached.setRequestTime(System.currentTimeMillis() + 60_000);
        assertFalse("a time after now is not fresh", WeatherManager.isEffective(cached, context));
    }

    /**
     * Builds a city with only an id, a Chinese name and country "0"; the cache is keyed on the id.
     */
    private static CityInfo city(String id, String name) {
        CityInfo city = new CityInfo();
        city.setId(id);
        city.setNameChinese(name);
        city.setCountry("0");
        return city;
    }
}
