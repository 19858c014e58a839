package com.lu.ashionweather.activity.fishing;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.news.view.tab.MyTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the fishing weather page, opened as the daily forecast's fishing tile opens it, on 北京's weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FishingWeatherTest {

    private final AppHost host;

    public FishingWeatherTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void fishingPageShowsTheChosenDayOfTheCity() {
        Activity addCity = FirstCity.beijing(host);
        Activity main = host.next(addCity);
        Intent intent = new Intent(main, FishingNewActivity.class);            // as MultDayWeatherFragment's fishing tile
        intent.putExtra("index", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.startActivity(intent);
        Activity fishing = host.next(main);
        assertTrue(fishing instanceof FishingNewActivity);
        AppHost.idle(Duration.ofSeconds(1));

        assertEquals("北京", ((TextView) fishing.findViewById(R.id.tv_title)).getText().toString());
        MyTabLayout tabs = fishing.findViewById(R.id.tab_layout_daily);
        ViewPager days = fishing.findViewById(R.id.vp_content);
        assertEquals(days.getAdapter().getCount(), tabs.getTabCount());
        assertEquals(2, days.getCurrentItem());
        List<String> shown = AppHost.texts(days);                                // tomorrow, from the server's daily_forecast[2]
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("雷阵雨", "24/15°", "18°", "不适宜钓鱼")));
        assertTrue(shown.toString(), shown.contains("今天适宜钓鱼"));                  // today's page beside it

        tabs.getTabAt(4).select();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(4, days.getCurrentItem());
        assertTrue(AppHost.texts(days).toString(), AppHost.texts(days).contains("28/15°"));
        assertTrue(AppHost.texts(tabs).toString(), AppHost.texts(tabs).contains("3天后"));   // today is tab 1
    }
}
