/*
 * Sets the clock to 02:00, before sunrise, then picks the 春暖花开 scene from the sidebar and checks
 * that the home shows the plain cloudy night type and key.
 */
package com.lu.ashionweather.background;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Job 15 at night: the chosen scene has no art for a cloudy night, so the home shows the plain cloudy night. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BackgroundAtNightTest {
    /**
     * Captured once at class load, so tearDown can undo clockAt's change to the JVM-wide default
     * zone.
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private final AppHost host;

    public BackgroundAtNightTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(DEVICE_ZONE);
        host.close();
    }

    @Test
    public void atNightTheHomeShowsTheNightBackground() throws Exception {
        // clockAt shifts the default zone before the main screen starts; at 20:00 UTC the offset
        // is floorMod(2 - 20 + 12, 24) - 12 = 6, giving UTC+6 and 02:00 local.
        BackgroundJobTest.clockAt(2);
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        StaticWeatherBgLayout home = BackgroundJobTest.chooseSpringFromTheSidebar(host, main);
        assertEquals(WeatherType.CLOUDY_N, home.weatherType);
        assertEquals("cloudy_n", home.currentKey);
    }
}
