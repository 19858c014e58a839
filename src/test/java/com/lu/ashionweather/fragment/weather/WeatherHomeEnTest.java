package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.ashionweather.fragment.SetFragment;
import com.lu.autoupdate.dialog.AppUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 and 3, English variant: a US user's home shows the first city's weather in US units, under the offer of a newer
 * version; the offer, the me tab's update row, its failed download and the city screens are in English.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class WeatherHomeEnTest {

    private final AppHost host;

    public WeatherHomeEnTest() throws IOException {
        host = new AppHost("update-en"); // the update list read outside mainland China offers a newer version
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheWeatherInUsUnitsAndTheCitiesInEnglish() {
        Activity addCity = FirstCity.beijing(host);
        // From here frames come with the clock, as on a device: the wind vanes of this home turn endlessly.
        ShadowChoreographer.setPaused(true);
        Activity main = host.next(addCity);
        View screen = main.getWindow().getDecorView();
        AppHost.idleUntil(() -> AppHost.texts(screen).contains("81/61℉"), Duration.ofSeconds(20));

        // the start offers the newer version in English; Later closes the offer
        AppUpdateDialog offer = AppHost.shownDialog(AppUpdateDialog.class);
        AppHost.idle(Duration.ofSeconds(1)); // the frames that lay it out
        assertEquals(List.of("New version available", "1. New: 15-day air quality forecast", "Later", "Update now"),
                AppHost.texts(offer.getWindow().getDecorView()));
        AppHost.tap(offer.findViewById(com.lu.autoupdate.R.id.btn_close));

        // 24 °C now, 27/16 °C today
        List<String> shown = AppHost.texts(screen);
        for (String text : new String[] {"北京", "75", "℉", "81/61℉", "75/59℉"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // back on the home's top asks for a second back to exit
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());

        // further down, the current conditions: wind 22 km/h north-west, feels like 25 °C, visibility 18 km, humidity 38 %
        View conditions = main.findViewById(R.id.weather_layout);
        ((ScrollView) main.findViewById(android.R.id.list)).scrollTo(0, ((View) conditions.getParent()).getTop() + conditions.getTop());
        AppHost.idle(Duration.ofSeconds(1));
        shown = AppHost.texts(screen);
        for (String text : new String[] {"4 NW", "13.67mi/h", "77℉", "11.18mi", "38%"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // the me tab's update row, while the newer version waits, offers it; the weather tab takes the user back
        AppHost.tap(main.findViewById(R.id.radio_settings));
        SetFragment me = MeTab.fragment((MainActivity) main);
        assertTrue(AppHost.idleUntil(() -> me.checkUpdateItem != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1)); // the frames that lay it out
        AppHost.scrollTo(me.checkUpdateItem); // the last row, below the fold
        assertEquals(List.of("Check for updates", "Update"), AppHost.texts(me.checkUpdateItem));
        // tapped, it offers the version again; with no market to open, the download (of no backup address) fails
        AppHost.tap(me.checkUpdateItem);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != offer, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1)); // the frames that lay it out
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(com.lu.autoupdate.R.id.btn_update));
        assertTrue(AppHost.idleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AppHost.tap(main.findViewById(R.id.radio_weather));

        // the title opens the city manager, whose add button opens the add-city screen: both in English
        Activity manager = HomeCards.tap(host, main, R.id.weatherTitle);
        assertEquals(List.of("Cities", "Edit", "北京", "Add city"), AppHost.texts(manager.getWindow().getDecorView()));
        AppHost.tap(manager.findViewById(R.id.manageButton));
        assertEquals(List.of("Cities", "Done", "Delete", "北京", "Add city"), AppHost.texts(manager.getWindow().getDecorView()));
        AppHost.tap(manager.findViewById(R.id.doneButton));
        shown = AppHost.texts(HomeCards.tap(host, manager, R.id.cityAddButton).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Add city", "All cities", "Beijing", "Shanghai")));
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.matches("(?s).*\\p{IsHan}.*")));
    }
}
