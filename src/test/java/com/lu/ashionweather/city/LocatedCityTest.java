package com.lu.ashionweather.city;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.fragment.weather.AbsWeatherFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: a city located on the add screen (定位, 去开启, allowed; the fix for 广州 越秀区 handed to the app's location
 * listener as the location SDK hands it) shows its place name on the home and in the manager, with its own weather;
 * in English too, once the phone's language turns English, and after the English home locates it again at a pull.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LocatedCityTest {

    private final AppHost host;
    private final Locale before = Locale.getDefault();

    public LocatedCityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
        Locale.setDefault(before);
    }

    @Test
    public void locatedCityShowsItsPlaceName() {
        Activity start = host.launch();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_dialogAgreement));
        AppHost.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15));
        AddCityActivity addCity = (AddCityActivity) host.next(start);

        // 定位, 去开启, and Android's request allowed: the screen starts locating
        LocationGuideTest.answerLocation(addCity, PackageManager.PERMISSION_GRANTED);

        // the fix reaches the listener the app gave AMap's client, as the SDK hands it (AMap gives none here)
        assertNotNull(addCity.locator);
        addCity.locator.client.listener.onLocationChanged(yuexiu());
        assertTrue(AppHost.idleUntil(addCity::isFinishing, Duration.ofSeconds(20)));

        // the home and the manager name the place, and the page shows 广州's own weather
        Activity main = host.next(addCity);
        View screen = main.getWindow().getDecorView();
        assertTrue(AppHost.texts(screen).toString(), AppHost.idleUntil(() -> AppHost.texts(screen).containsAll(
                Arrays.asList("越秀区", "28", "阴", "41 优")), Duration.ofSeconds(20)));

        AppHost.tap(main.findViewById(R.id.weatherTitle));
        Activity manager = host.next(main);
        List<String> rows = AppHost.texts((ListView) manager.findViewById(R.id.city_list));
        assertTrue(rows.toString(), rows.contains("越秀区"));

        // the phone's language turns English and the app starts anew: the page shows 广州's weather in English (28 °C 阴)
        Locale.setDefault(Locale.US);
        RuntimeEnvironment.setQualifiers("en-rUS");
        ReturningUser.newProcess();
        Activity restart = ReturningUser.relaunch();
        AppHost.idleUntil(() -> shadowOf(restart).peekNextStartedActivity() != null, Duration.ofSeconds(15));
        ShadowChoreographer.setPaused(true); // frames come with the clock: the English home's wind vanes turn endlessly
        MainActivity home = (MainActivity) host.next(restart);
        View english = home.getWindow().getDecorView();
        assertTrue(AppHost.texts(english).toString(), AppHost.idleUntil(() -> AppHost.texts(english).containsAll(
                Arrays.asList("82", "Overcast")), Duration.ofSeconds(20)));

        // a pull on the located page locates again (the fix handed to the page's listener): the English home names the
        // place in English, keeps its weather and says it is up to date; the manager names it too
        AbsWeatherFragment page = home.tabManager.englishFragment.weatherFragments.get(0);
        AppHost.pull(page.pullRefreshView);
        page.locationClient.client.listener.onLocationChanged(yuexiu());
        assertTrue(AppHost.texts(english).toString(), AppHost.idleUntil(() -> AppHost.texts(english).containsAll(
                Arrays.asList("Guangzhou", "82", "Overcast", "Weather is up to date")), Duration.ofSeconds(20)));
        AppHost.tap(home.findViewById(R.id.weatherTitle));
        rows = AppHost.texts((ListView) host.next(home).findViewById(R.id.city_list));
        assertTrue(rows.toString(), rows.contains("Guangzhou"));
    }

    /** A fix as AMap gives it in 广州's 越秀区: the place's names, no street or nearby place. */
    private static AMapLocation yuexiu() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setLatitude(23.1290);
        fix.setLongitude(113.2668);
        fix.setCountry("中国");
        fix.setProvince("广东省");
        fix.setCity("广州市");
        fix.setDistrict("越秀区");
        return fix;
    }
}
