package com.lu.ashionweather.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the full-screen air map, as the AQI page's map card opens it: the index shown, the levels' legend, and the index selector. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class GaoDeMapActivityTest {

    private final AppHost host;

    public GaoDeMapActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheMapsIndexAndLevels() {
        Activity aqi = HomeCards.tap(host, HomeCards.home(host), R.id.aqiDetailLayout);
        AppHost.scrollTo(aqi.findViewById(R.id.bt_full_screen));
        Activity map = HomeCards.tap(host, aqi, R.id.bt_full_screen);

        assertTrue(String.valueOf(map), map instanceof GaoDeMapActivity);
        List<String> shown = AppHost.texts(map.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("AQI") && shown.contains("优") && shown.contains("严重污染"));

        // the index button lists the indexes; PM2.5 picked there is the index the map shows
        AppHost.tap(map.findViewById(R.id.rl_air_index));
        ListView indexes = (ListView) shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("AQI", "PM2.5", "PM10", "SO2", "NO2", "O3", "CO"), AppHost.texts(indexes));
        AppHost.tap(indexes.getChildAt(1));
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("PM2.5", ((TextView) map.findViewById(R.id.tv_air_index)).getText().toString());
        assertTrue(AppHost.texts(map.getWindow().getDecorView()).contains("PM2.5"));

        // a city whose weather answer gave no latitude: its map still switches the index
        host.toFront(aqi);
        AqiNewActivity.locationBean.setLat("");
        map = HomeCards.tap(host, aqi, R.id.bt_full_screen);
        AppHost.tap(map.findViewById(R.id.rl_air_index));
        indexes = (ListView) shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.tap(indexes.getChildAt(2));
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("PM10", ((TextView) map.findViewById(R.id.tv_air_index)).getText().toString());
    }
}
