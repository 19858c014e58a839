/*
 * Opens the 40-day forecast through its home card and checks its rain count, daytime average and
 * extremes. Then it follows the rain-dates link to check one day's conditions and range.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 4: the 40-day forecast, as the home's 40-day card opens it: precipitation and temperature trends, then the rain dates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FortyWeatherActivityTest {

    private final AppHost host;

    public FortyWeatherActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheTrendsAndTheRainDates() {
        Activity main = HomeCards.home(host);
        AppHost.scrollTo(main.findViewById(R.id.weather_forty));
        // The tap goes to the card's top layout, reached inside the weather_forty card.
        Activity forty = HomeCards.tap(host, main, main.findViewById(R.id.weather_forty).findViewById(R.id.top_layout));
        // The page fills after its data load; the result isn't asserted, so a timeout shows up
        // below as failed checks that print every shown text.
        AppHost.idleUntil(() -> AppHost.texts(forty.getWindow().getDecorView()).contains("白天平均气温：27℃"), Duration.ofSeconds(20));

        List<String> shown = AppHost.texts(forty.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("16天降水") && shown.contains("未来40天有16天有雨"));
        assertTrue(shown.toString(), shown.contains("白天平均气温：27℃") && shown.contains("32°") && shown.contains("23°"));

        // This overload finds the link by id on the forecast screen, then returns the rain-dates
        // screen it opens.
        Activity rainDates = HomeCards.tap(host, forty, R.id.tv_rain_date_link);
        shown = AppHost.texts(rainDates.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("多云转雷阵雨") && shown.contains("27°/16°") && shown.contains("阴转小雨"));
    }
}
