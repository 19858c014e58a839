/*
 * Follows the temperature ranking from the home's current-temperature view to the weather details
 * page, then to the ranking list. The details page's rank card must reach 第2位 under 全国城市温度排行. The
 * list page shows the highest and lowest cities above four ranked rows, with 哈尔滨 first and 北京
 * second. Screens are reached one after another through host.next, and each wait polls until the
 * text appears.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WeatherRelateOrderActivity;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the temperature ranking, from the home's current temperature to the weather details' ranking card and its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TemperatureRankingTest {

    private final AppHost host;

    public TemperatureRankingTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns null rather than failing when the view is absent, so the idleUntil polls can run
     * before the card is inflated.
     */
    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void temperatureRankingFromTheWeatherDetails() throws InterruptedException {
        Activity origin = FirstCity.beijing(host);
        Activity main = host.next(origin);
        // The current-temperature view appears only after the weather loads, so the test waits up
        // to 20 s before tapping it.
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.rlv_currentTmp) != null, Duration.ofSeconds(20)));

        AppHost.tap(main.findViewById(R.id.rlv_currentTmp));
        Activity details = host.next(main);
        assertTrue(String.valueOf(details), details instanceof MeteoroDetailAddUCActivity);
        // The rank text fills in after the details page opens, so the test polls it for up to 10
        // s.
        assertTrue(AppHost.idleUntil(() -> "第2位".equals(text(details, R.id.rank_rt_tv)), Duration.ofSeconds(10)));
        assertEquals("全国城市温度排行", text(details, R.id.rank_title_tv));

        AppHost.tap(details.findViewById(R.id.weatherRankContainer));
        Activity order = host.next(details);
        assertTrue(String.valueOf(order), order instanceof WeatherRelateOrderActivity);
        List<String> shown = AppHost.texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("温度排行", "全国城市温度排行")));
        // Compared as one ordered list, so both the order (highest before lowest) and each label
        // must match.
        assertEquals(List.of("温度最高", "广州", "温度：33℃", "温度最低", "哈尔滨", "温度：15℃"),
                AppHost.texts(order.findViewById(R.id.content_layout)));

        RecyclerView list = ((PracticalRecyclerView) order.findViewById(R.id.order_list_rcv)).get();
        assertEquals(4, list.getAdapter().getItemCount());
        // The first row is 哈尔滨 at 15℃, the same lowest city shown above, so the list runs from
        // cold to hot. 北京 at 27℃ is number 2, the place the details card gave.
        assertEquals(List.of("1", "哈尔滨", "黑龙江", "15℃"), AppHost.texts(list.getChildAt(0)));
        assertEquals(List.of("2", "北京", "北京", "27℃"), AppHost.texts(AppHost.row(list, "北京")));
    }
}
