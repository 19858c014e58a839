package com.lu.ashionweather.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: a city found by its name is added with its weather; the city manager lists it and deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CitiesTest {

    private final AppHost host;

    public CitiesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void searchedCityIsAddedThenDeletedInTheManager() throws InterruptedException {
        Activity origin = FirstCity.beijing(host);
        AddCityActivity.launch(origin);
        AddCityActivity addCity = (AddCityActivity) host.next(origin);

        ((EditText) addCity.findViewById(R.id.et_search)).setText("杭州");
        assertTrue(AppHost.idleUntil(() -> addCity.cityListView != null && addCity.cityListView.getCount() > 0, Duration.ofSeconds(10)));
        ListView results = addCity.cityListView;
        View first = results.getAdapter().getView(0, null, results);
        assertTrue(AppHost.texts(first).toString(), AppHost.texts(first).toString().contains("杭州"));
        results.performItemClick(first, 0, 0);
        AppHost.idleUntil(() -> WeatherUtils.getWeatherMap().containsKey("330100"), Duration.ofSeconds(20));

        assertEquals("[CN101010100, 330100]", WeatherUtils.getCityList().getArrayList().toString());
        assertEquals("杭州", WeatherUtils.getWeatherMap().get("330100").getBasicInfo().getCity());

        addCity.startActivity(new Intent(addCity, ManageCityActivity.class));
        Activity manager = host.next(addCity);
        ListView rows = manager.findViewById(R.id.city_list);
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rows).containsAll(Arrays.asList("北京", "杭州")));
        Thread.sleep(600); // taps within 500 ms of each other count as one (FastClickUtil)
        manager.findViewById(R.id.manageButton).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        Thread.sleep(600);
        rows.getChildAt(1).findViewById(R.id.arrowImage).performClick();
        AppHost.idle(Duration.ofSeconds(1));

        assertEquals("[CN101010100]", WeatherUtils.getCityList().getArrayList().toString());
        assertFalse(AppHost.texts(rows).toString(), AppHost.texts(rows).contains("杭州"));
    }
}
