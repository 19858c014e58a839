package com.lu.ashionweather.city;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.utils.WeatherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.AppState;

import static org.junit.Assert.assertEquals;

/** A harmless mistake: adding a city that is already in the list only switches to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AddCityTwiceTest {

    private final AppHost host;

    public AddCityTwiceTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void addingAKnownCityKeepsOneEntry() {
        Activity origin = FirstCity.beijing(host);
        AddCityActivity.launch(origin);
        Activity addCity = host.next(origin);
        FirstCity.tapHotCity(addCity, "北京");

        assertEquals("[CN101010100]", WeatherUtils.getCityList().getArrayList().toString());
        assertEquals(0, AppState.selectedCityIndex);
    }
}
