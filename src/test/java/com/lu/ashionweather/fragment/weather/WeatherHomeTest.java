package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.AddCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;

/** Job 2: the weather home shows the local server's weather of the default city, then of a second city swiped to. */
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
    public void showsTheWeatherOfEachCityAndSwipesBetweenThem() {
        Activity addCity = FirstCity.beijing(host);
        MainActivity main = (MainActivity) host.next(addCity);
        MainFragment home = main.tabManager.getWeatherFragment();

        WeatherFragment beijing = showsWeather(home, 0);
        assertEquals("北京", home.titleText.getText().toString());
        assertEquals("24", beijing.temperatureText.getText().toString());
        assertEquals("多云", beijing.weatherText.getText().toString());
        assertEquals("西北风4级  湿度38%", beijing.windHumidityText.getText().toString());
        assertEquals("68 良", beijing.aqiText.getText().toString());
        assertEquals(View.VISIBLE, beijing.alarmLayout.getVisibility());
        assertEquals(2, beijing.alarmFlipper.getChildCount());
        assertEquals("雷电黄色预警", ((TextView) beijing.alarmFlipper.getChildAt(0)).getText().toString());
        assertEquals("大风蓝色预警", ((TextView) beijing.alarmFlipper.getChildAt(1)).getText().toString());

        AddCityActivity.launch(main);
        FirstCity.tapHotCity(host.next(main), "上海");
        WeatherFragment shanghai = showsWeather(home, 1);
        home.pager.setCurrentItem(1);
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("上海", home.titleText.getText().toString());
        assertEquals("19", shanghai.temperatureText.getText().toString());
        assertEquals("小雨", shanghai.weatherText.getText().toString());
        assertEquals("32 优", shanghai.aqiText.getText().toString());
        assertEquals(View.GONE, shanghai.alarmLayout.getVisibility());
    }

    /** Waits until the page at position has bound its weather. */
    private static WeatherFragment showsWeather(MainFragment home, int position) {
        AppHost.idleUntil(() -> home.weatherFragments.size() > position
                && ((WeatherFragment) home.weatherFragments.get(position)).temperatureText != null
                && ((WeatherFragment) home.weatherFragments.get(position)).temperatureText.getText().length() > 0,
                Duration.ofSeconds(20));
        AppHost.idle(Duration.ofSeconds(1));
        return (WeatherFragment) home.weatherFragments.get(position);
    }
}
