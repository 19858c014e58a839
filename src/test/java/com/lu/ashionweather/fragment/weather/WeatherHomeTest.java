package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: the weather home shows the local server's weather of the first city, then of a second city swiped to; a pull on fresh weather says it is the latest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherHomeTest {

    private final AppHost host;

    public WeatherHomeTest() throws IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheWeatherOfEachCitySwipedToAndRefreshesItAtEachPull() throws InterruptedException {
        Activity addCity = FirstCity.beijing(host);
        MainActivity main = (MainActivity) host.next(addCity);
        View screen = main.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.texts(screen).contains("多云"), Duration.ofSeconds(20));
        List<String> shown = AppHost.texts(screen);
        for (String text : new String[] {"北京", "24", "多云", "西北风4级  湿度38%", "68 良", "雷电黄色预警",
                "未来两小时不会下雨，放心出门吧", "今天", "多云转雷阵雨", "明天", "雷阵雨转多云"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // each pull ends; the weather just fetched is fresh (under 10 minutes), so the page says so and asks nothing
        MainFragment home = main.tabManager.getWeatherFragment();
        AppHost.idle(Duration.ofSeconds(3));
        for (int pulls = 1; pulls <= 2; pulls++) {
            int before = host.requests("/weather/weather");
            pull(home.weatherFragments.get(0).pullRefreshView);
            assertTrue("pull " + pulls, AppHost.idleUntil(() -> AppHost.texts(screen).contains("已是最新天气"), Duration.ofSeconds(10)));
            assertEquals(before, host.requests("/weather/weather"));
        }

        // the title opens the city manager, whose add button opens the hot cities
        main.findViewById(R.id.weatherTitle).performClick();
        Activity manager = host.next(main);
        Thread.sleep(600); // taps within 500 ms of each other count as one (FastClickUtil)
        manager.findViewById(R.id.cityAddButton).performClick();
        Activity hotCities = host.next(manager);
        Thread.sleep(600);
        FirstCity.tapHotCity(hotCities, "上海");
        host.toFront(main);

        // the home turns to the city just added (its pager scrolls there frame by frame)
        AppHost.idleUntil(() -> home.weatherFragments.size() > 1, Duration.ofSeconds(10));
        AppHost.frames(home.pager, Duration.ofSeconds(1));
        assertEquals(1, home.pager.getCurrentItem());
        AppHost.idleUntil(() -> AppHost.texts(screen).contains("小雨"), Duration.ofSeconds(20));
        shown = AppHost.texts(screen);
        for (String text : new String[] {"上海", "19", "小雨", "32 优"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown.toString(), shown.contains("北京") || shown.contains("雷电黄色预警"));
    }

    /** A finger drawn 200 px down the page from near its top, then lifted. */
    private static void pull(View page) {
        long down = SystemClock.uptimeMillis();
        int[] y = {100, 130, 200, 300};
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, y[0], 0));
        for (int i = 1; i < y.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, MotionEvent.ACTION_MOVE, 160, y[i], 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 160, y[y.length - 1], 0));
        AppHost.idle(Duration.ofMillis(500));
    }
}
