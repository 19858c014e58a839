/*
 * Drives a new user's first start in the zh-rCN locale, from the launcher through the privacy
 * consent and a hot city to the main screen with that city's weather. Each screen is reached with
 * host.next from the screen that opened it, and the clock is stepped with AppHost.idle or
 * idleUntil between taps so that the app's delayed work can run. The main screen is read only once
 * its current temperature has text.
 */
package com.lu.ashionweather;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.fragment.weather.WeatherFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start, as a new user meets it: launcher, privacy consent, a first city, the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host.
     */
    private final AppHost host;

    public StartTest() throws java.io.IOException {
        host = new AppHost();
    }

    /**
     * Runs after each test, whether it passed or failed, so the next test starts from a new host.
     */
    @After
    public void close() {
        host.close();
    }

    @Test
    public void newUserReachesTheMainScreenWithTheWeatherOfTheChosenCity() {
        Activity start = host.launch();
        assertTrue(start instanceof StartActivity);

        Dialog consent = ShadowDialog.getLatestDialog();
        List<String> consentTexts = AppHost.texts(consent.getWindow().getDecorView());
        assertTrue(consentTexts.toString(), consentTexts.containsAll(List.of("隐私政策", "用户协议", "同意", "不同意")));
        // The consent's texts must all be real words: resourceNames must find none among them.
        assertEquals(List.of(), AppHost.resourceNames(consentTexts));
        AppHost.tap(consent.findViewById(R.id.tv_agree_dialogAgreement));
        // Three seconds on the clock let the consent's work run before the next screen is taken
        // from the start screen.
        AppHost.idle(Duration.ofSeconds(3));

        Activity addCity = host.next(start);
        assertTrue(addCity instanceof AddCityActivity);
        RecyclerView hotCities = addCity.findViewById(R.id.city_grid_view);
        View beijing = null;
        // The loop stops at the first match and only searches the grid's laid-out children.
        for (int i = 0; i < hotCities.getChildCount() && beijing == null; i++) {
            View item = hotCities.getChildAt(i);
            // The pattern accepts either the English or the Chinese name, whichever the grid
            // shows.
            if (item instanceof TextView && ((TextView) item).getText().toString().matches("Beijing|北京")) {
                beijing = item;
            }
        }
        AppHost.tap(beijing);
        // Picking a city closes the add-city screen, which then opens the main screen, so its
        // finishing marks the point at which host.next can take it.
        AppHost.idleUntil(() -> addCity.isFinishing(), Duration.ofSeconds(20));

        Activity main = host.next(addCity);
        assertTrue(main instanceof MainActivity);
        // The null check covers a layout that is not yet inflated, and the length check waits for
        // the weather to fill the temperature.
        AppHost.idleUntil(() -> main.findViewById(R.id.currentTmp) != null
                && ((TextView) main.findViewById(R.id.currentTmp)).getText().length() > 0, Duration.ofSeconds(20));
        AppHost.idle(Duration.ofSeconds(1));
        List<String> shown = AppHost.texts(main.getWindow().getDecorView());
        System.out.println("Main screen: " + shown);
        // the chosen city with its weather from the local server: 24 °C, cloudy
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "24", "多云")));
        // and its lower cards: the 40-day card of 北京
        WeatherFragment page = (WeatherFragment) ((MainActivity) main).tabManager.getWeatherFragment().weatherFragments.get(0);
        // The 40-day card's view is set only some time after the page is shown, so the test waits
        // for it before scrolling it into view and reading it.
        AppHost.idleUntil(() -> page.fortyWeatherView != null, Duration.ofSeconds(10));
        AppHost.scrollTo(page.fortyWeatherView);
        assertEquals(List.of("24天升温"), AppHost.texts(page.fortyWeatherView));
    }
}
