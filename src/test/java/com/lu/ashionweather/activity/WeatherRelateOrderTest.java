/*
 * Goes from the home to the air-quality screen, waits for its ranking card, then opens the ranking
 * page. On that page it checks the best and worst cities, the list rows and the home city's marked
 * row. The list is reached through the PracticalRecyclerView wrapper's get. Two taps on the header
 * button reverse the order, so the fourth-ranked city comes first.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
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

/** Job 20: the air ranking, as the air-quality screen (the home's air tile) shows its ranking card and opens its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherRelateOrderTest {

    private final AppHost host;

    public WeatherRelateOrderTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Casts the found view to TextView, so a missing id throws NullPointerException and a view of
     * another type throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void airRankingFromTheAirQualityScreen() throws InterruptedException {
        Activity aqi = HomeCards.tap(host, HomeCards.home(host), R.id.aqiDetailLayout);
        View card = aqi.findViewById(R.id.rl_order);
        // The rank arrives after the screen opens, so the card is polled for up to 10 seconds
        // until it reads 第3位, the same rank 3 that 北京's list row shows below.
        assertTrue(AppHost.idleUntil(() -> "第3位".equals(text(card, R.id.rank_rt_tv)), Duration.ofSeconds(10)));
        assertEquals("全国空气质量排行", text(card, R.id.rank_title_tv));

        // The card lies further down the screen, so it is scrolled into view before the tap.
        AppHost.scrollTo(card);
        AppHost.tap(card);
        Activity order = host.next(aqi);
        assertTrue(String.valueOf(order), order instanceof WeatherRelateOrderActivity);
        List<String> shown = AppHost.texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("空气质量排行", "全国城市空气质量排行")));
        shown = AppHost.texts(order.findViewById(R.id.content_layout));
        // The two spaces between AQI and the number are part of the expected text.
        assertEquals(List.of("空气最好", "拉萨", "AQI  18", "空气最差", "石家庄", "AQI  152"), shown);

        RecyclerView list = ((PracticalRecyclerView) order.findViewById(R.id.order_list_rcv)).get();
        // Four rows in all, so after reversing, the row ranked 4 comes first.
        assertEquals(4, list.getAdapter().getItemCount());
        View beijing = AppHost.row(list, "北京");
        assertEquals(List.of("3", "北京", "北京", "68"), AppHost.texts(beijing));
        assertTrue(beijing.findViewById(R.id.list_item_fl).getBackground() instanceof ColorDrawable); // the city's own row is marked

        View sort = order.findViewById(R.id.header_action_btn);
        AppHost.tap(sort);                                               // the first tap only scrolls to the top
        AppHost.tap(sort);                                               // then the order turns round
        AppHost.idle(Duration.ofSeconds(1));
        // The first child is now 石家庄 with AQI 152, the same city as the 空气最差 entry above.
        assertEquals(List.of("4", "石家庄", "河北", "152"), AppHost.texts(list.getChildAt(0)));
    }
}
