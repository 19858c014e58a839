package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Job 2: the weather home shows the local server's weather of the first city, says at a pull on fresh weather that
 * it is the latest, shows a second and a third city added from its title with their own weather and lower cards at
 * once (the third added while a page is scrolled down), and a swipe to the third city and back shows the first
 * city's weather again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherHomeTest {

    private final AppHost host;

    public WeatherHomeTest() throws IOException {
        host = new AppHost("nominutely"); // 杭州's weather comes without the minute forecast
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsEachCitysOwnWeatherAndCardsRefreshesAtEachPullAndSwipesBack() {
        Activity addCity = FirstCity.beijing(host);
        MainActivity main = (MainActivity) host.next(addCity);
        View screen = main.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.texts(screen).contains("多云"), Duration.ofSeconds(20));
        List<String> shown = AppHost.texts(screen);
        for (String text : new String[] {"北京", "24", "多云", "西北风4级  湿度38%", "68 良", "雷电黄色预警",
                "未来两小时不会下雨，放心出门吧", "今天", "多云转雷阵雨", "明天", "雷阵雨转多云"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // each pull shows the header until the page has its answer: the weather just fetched is fresh (under
        // auto_update_interval, 30 minutes), so the page says so and asks nothing
        MainFragment home = main.tabManager.getWeatherFragment();
        AppHost.idle(Duration.ofSeconds(3));
        for (int pulls = 1; pulls <= 2; pulls++) {
            int before = host.requests("/weather/weather");
            AppHost.pull(home.weatherFragments.get(0).pullRefreshView);
            assertTrue("pull " + pulls + " " + AppHost.texts(screen), header(screen));
            assertTrue("pull " + pulls, AppHost.idleUntil(() -> AppHost.texts(screen).contains("已是最新天气")
                    && !header(screen), Duration.ofSeconds(10)));
            assertEquals(before, host.requests("/weather/weather"));
        }

        // a second and a third city, each shown with its own weather, 40-day card and life indices at once; the third
        // is added while the second's page is scrolled down to its tiles, and opens at its top
        String[][] cities = {{"上海", "19", "小雨", "32 优", "04:52", "[23天升温]", "小雨正在下，25分钟后雨停"},
                {"杭州", "23", "晴", "85 良", "05:01", "[20天升温]", "近2小时内不会下雨的，放心出门吧"}};
        for (String[] city : cities) {
            FirstCity.addFromHome(host, main, city[0]);
            AppHost.frames(home.pager, Duration.ofSeconds(1));
            assertEquals(1, home.pager.getCurrentItem());
            WeatherFragment page = (WeatherFragment) home.weatherFragments.get(1);
            assertTrue(AppHost.idleUntil(() -> AppHost.texts(screen).contains(city[2]) && page.lifeIndexLayout != null,
                    Duration.ofSeconds(5)));
            shown = AppHost.texts(screen);
            for (int i = 0; i < 4; i++) {
                assertTrue(city[i] + " in " + shown, shown.contains(city[i]));
            }
            assertTrue(city[6] + " in " + shown, shown.contains(city[6])); // the rain row, without a minute forecast too
            assertFalse(shown.toString(), shown.contains("北京") || shown.contains("雷电黄色预警"));
            AppHost.scrollTo(page.fortyWeatherView);
            assertEquals(city[5], AppHost.texts(page.fortyWeatherView).toString());
            AppHost.scrollTo(page.lifeIndexLayout);
            assertTrue(city[4], lifeTileShows(page.lifeIndexLayout, city[4]));
        }

        // back at the second city's top, a left swipe goes on to the third city; right swipes go back a city each, the
        // side drawer stays shut, and the first city's page, let go while the third showed, shows its weather and
        // voice button again
        home.weatherFragments.get(1).pullRefreshView.getRefreshableView().scrollTo(0, 0);
        int[] left = {300, 260, 200, 140, 80, 40};
        int[] right = {40, 80, 140, 200, 260, 300};
        int[][] swipes = {left, right, right};
        for (int i = 0; i < swipes.length; i++) {
            AppHost.idle(Duration.ofSeconds(1));
            swipe(main, swipes[i]);
            AppHost.frames(home.pager, Duration.ofSeconds(1));
            assertEquals(2 - i, home.pager.getCurrentItem());
        }
        shown = AppHost.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "24", "多云", "68 良")));
        View voice = ((WeatherFragment) home.weatherFragments.get(0)).voiceIcon;
        assertTrue(voice.isShown() && voice.getGlobalVisibleRect(new Rect()));
    }

    /** Whether a life-index tile shows the text, the tiles swiped sideways as a user does. */
    private static boolean lifeTileShows(View lifeIndex, String text) {
        RecyclerView tiles = lifeIndex.findViewById(R.id.recyclerView);
        for (int swipe = 0; swipe < 20; swipe++) {
            if (AppHost.texts(tiles).contains(text)) {
                return true;
            }
            tiles.scrollBy(tiles.getWidth() / 2 + 1, 0);
            AppHost.idle(Duration.ofMillis(300));
        }
        return false;
    }

    /** The pull header shows its label (the time of the last update, which a pull on fresh weather stamps anew). */
    private static boolean header(View screen) {
        return AppHost.texts(screen).stream().anyMatch(text -> text.startsWith("更新于") || text.startsWith("天气已更新"));
    }

    /** A finger drawn across the weather through the x positions. */
    private static void swipe(Activity main, int[] x) {
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x[0], 200, 0));
        for (int i = 1; i < x.length; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 30L * i, MotionEvent.ACTION_MOVE, x[i], 200, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x[x.length - 1], 200, 0));
    }
}
