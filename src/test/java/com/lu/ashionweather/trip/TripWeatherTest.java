/*
 * Walks the trip-weather flow on the emulated app host. It opens the home and taps the 出行天气 tile,
 * then picks an arrival city on the add-city page, which is started for a result. After that it
 * opens the comparison of the two cities. Robolectric does not hand results back by itself, so
 * pickCity passes the picked city back to the trip screen. Each test builds its own AppHost and
 * closes it afterwards.
 */
package com.lu.ashionweather.trip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;
import com.lu.ashionweather.city.AddCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: trip weather, from the home's 出行天气 life-index tile: the home's city to a picked city, compared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class TripWeatherTest {

    /**
     * Owns the emulated app and its server responses for one test; close() releases it after each
     * test.
     */
    private final AppHost host;

    public TripWeatherTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Reads a TextView's current text by id; it throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the grid children that are currently laid out are searched, so a city must be visible
     * among the hot cities. A miss fails the test with the city's name.
     */
    private static void tapCity(Activity addCity, String name) throws InterruptedException {
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        for (int i = 0; i < hotCities.getChildCount(); i++) {
            View item = hotCities.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(name)) {
                AppHost.tap(item);
                return;
            }
        }
        throw new AssertionError(name + " is not among the hot cities");
    }

    /** Opens the city page from a trip row and picks a hot city; the departure city is refused as arrival. */
    private void pickCity(Activity trip, int row, String name) throws InterruptedException {
        // Tapping the row starts the city page for a result.
        AppHost.tap(trip.findViewById(row));
        // The pending intent is captured before host.next takes the new activity, so that
        // receiveResult can match the request.
        Intent pick = shadowOf(trip).peekNextStartedActivityForResult().intent;
        Activity addCity = host.next(trip);
        assertTrue(addCity instanceof AddCityActivity);
        // Only the arrival row checks that Beijing, the departure city, is refused with a toast
        // while the page stays open.
        if (row == R.id.ll_trip_end) {
            tapCity(addCity, "北京");
            // One second of idling lets the toast show before it is read.
            AppHost.idle(Duration.ofSeconds(1));
            assertEquals(addCity.getString(R.string.str_city_exist), ShadowToast.getTextOfLatestToast());
            assertFalse(addCity.isFinishing());
        }
        tapCity(addCity, name);
        // The page finishes once a valid city is picked; the wait is capped at 20 seconds.
        assertTrue(AppHost.idleUntil(addCity::isFinishing, Duration.ofSeconds(20)));
        // The result code and intent the city page set are passed to the trip screen, which then
        // shows the chosen city.
        shadowOf(trip).receiveResult(pick, shadowOf(addCity).getResultCode(), shadowOf(addCity).getResultIntent());
    }

    @Test
    public void twoCitiesArePickedAndCompared() throws Exception {
        Activity main = HomeCards.home(host);
        Activity trip = HomeCards.tap(host, main, HomeCards.lifeTile(main, "出行天气"));
        assertTrue(trip instanceof TripActivity);
        List<String> shown = AppHost.texts(trip.getWindow().getDecorView());
        // The departure side starts with the home's city, and the arrival side shows the select
        // prompt.
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains(trip.getString(R.string.select)));  // from: the home's city

        pickCity(trip, R.id.ll_trip_end, "上海");
        assertEquals("上海", text(trip, R.id.tv_weather_end));

        AppHost.tap(trip.findViewById(R.id.iv_trip_compare));
        Activity detail = host.next(trip);
        assertTrue(detail instanceof TripDetailActivity);
        RecyclerView temperatures = detail.findViewById(R.id.compare_list);
        // The comparison rows arrive from the server, so the test waits for the list to fill
        // before reading it.
        AppHost.idleUntil(() -> temperatures.getChildCount() > 0, Duration.ofSeconds(20));
        assertEquals("北京", text(detail, R.id.city_one));
        assertEquals("上海", text(detail, R.id.city_two));
        shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("24℃", "19℃")));              // now, from the server
        assertFalse(ShadowToast.showedToast("加载失败，请稍后重试"));                 // both cities' weather is fresh
        View summary = detail.findViewById(R.id.temp_summary_one);                   // below the rows: scrolled to
        ((NestedScrollView) summary.getParent().getParent()).scrollTo(0, summary.getTop());
        AppHost.idle(Duration.ofSeconds(1));
        List<String> below = AppHost.texts(detail.getWindow().getDecorView());
        // The first comparison sentence starts with its number, then Shanghai measured against
        // Beijing.
        assertTrue(below.toString(), below.stream().anyMatch(t -> t.startsWith("1、上海比北京")));
    }
}
