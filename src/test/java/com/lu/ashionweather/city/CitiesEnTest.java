package com.lu.ashionweather.city;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 3, English home: a row tapped in the city manager after the shown city is deleted opens the tapped city with its own weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CitiesEnTest {

    private final AppHost host;

    public CitiesEnTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRowTappedAfterTheShownCityIsDeletedOpensTheTappedCity() {
        Activity addCity = FirstCity.beijing(host);
        ShadowChoreographer.setPaused(true); // frames come with the clock: the English home's wind vanes turn endlessly
        Activity main = host.next(addCity);
        View screen = main.getWindow().getDecorView();
        // 杭州, no hot city in English, is found by its name
        Activity search = HomeCards.tap(host, HomeCards.tap(host, main, R.id.weatherTitle), R.id.cityAddButton);
        ((EditText) search.findViewById(R.id.et_search)).setText("hangzhou");
        AppHost.idle(Duration.ofSeconds(1));
        View row = CitiesTest.rowOf(search.findViewById(R.id.column_list), "Hangzhou");
        assertTrue(AppHost.texts(search.getWindow().getDecorView()).toString(), row != null);
        AppHost.tap(row);
        AppHost.idleUntil(search::isFinishing, Duration.ofSeconds(20));
        host.toFront(main);
        FirstCity.addFromHome(host, main, "Shanghai");
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).contains("上海"), Duration.ofSeconds(10)));

        // 杭州's row opens the home on 杭州; deleted from the manager, a tap on 北京's row opens the home on 北京's own weather
        Activity manager = HomeCards.tap(host, main, R.id.weatherTitle);
        AppHost.tap(CitiesTest.rowOf(manager.findViewById(R.id.city_list), "杭州"));
        host.toFront(main);
        AppHost.frames(screen, Duration.ofSeconds(1));
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                List.of("杭州", "73", "Sunny")), Duration.ofSeconds(10)));
        manager = HomeCards.tap(host, main, R.id.weatherTitle);
        ListView rows = manager.findViewById(R.id.city_list);
        AppHost.tap(manager.findViewById(R.id.manageButton));
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(CitiesTest.rowOf(rows, "北京")).contains("Default"));
        AppHost.tap(CitiesTest.rowOf(rows, "杭州").findViewById(R.id.arrowImage));
        AppHost.tap(manager.findViewById(R.id.doneButton));
        AppHost.tap(CitiesTest.rowOf(rows, "北京"));
        host.toFront(main);
        AppHost.frames(screen, Duration.ofSeconds(1));
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                List.of("北京", "75", "Cloudy")) && !AppHost.texts(screen).contains("上海"), Duration.ofSeconds(10)));
    }
}
