/*
 * Opens the minute-rain page from the home's rain card and checks its city, forecast sentence and
 * time labels. It then calls the time label's surface callbacks by hand to check that its render
 * thread ends on destroy and a new one runs after the next create. Last, it returns to the home
 * and opens the typhoon page, waiting for the typhoon's data to load.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.CustomTextViewWithBackgroundAndPosition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the minute-rain and radar map of the current city, as the home's rain card opens it, and the typhoon's track from the home's typhoon icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MinuteRainForecastActivityTest {

    private final AppHost host;

    public MinuteRainForecastActivityTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsTheRainOutlookAndTheTyphoonOfTheCity() {
        Activity main = HomeCards.home(host);
        Activity rain = HomeCards.tap(host, main, R.id.rain_forecast_View);

        List<String> shown = AppHost.texts(rain.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("北京") && shown.contains("未来两小时不会下雨，放心出门吧"));
        // Exactly three texts must be two digits, a colon and two digits; a fourth time label, or
        // a missing one, fails the count.
        assertTrue(shown.toString(), shown.stream().filter(text -> text.matches("\\d\\d:\\d\\d")).count() == 3);

        // the surface calls the system gives the time label as the app goes to the background and back
        CustomTextViewWithBackgroundAndPosition time = rain.findViewById(R.id.time);
        // Robolectric gives the view a fake surface holder, so the callbacks registered on it are
        // called directly: created, destroyed, then created again.
        Set<SurfaceHolder.Callback> surface = shadowOf(time).getFakeSurfaceHolder().getCallbacks();
        surface.forEach(callback -> callback.surfaceCreated(time.getHolder()));
        // renderThread is read again after the second create, so the first thread is kept here.
        // isAlive is checked straight after surfaceDestroyed, with no idling, so destroy must have
        // ended it by then.
        Thread drawing = time.renderThread;
        surface.forEach(callback -> callback.surfaceDestroyed(time.getHolder()));
        assertFalse(drawing.isAlive());
        surface.forEach(callback -> callback.surfaceCreated(time.getHolder()));
        assertTrue(time.renderThread.isAlive());

        // The minute-rain page is still open; toFront brings main back so the tap reaches its
        // typhoon icon.
        host.toFront(main);
        Activity typhoon = HomeCards.tap(host, main, R.id.animation_view_typhoon_right_icon);
        // The typhoon's data arrives after the page opens, so this waits up to 20 seconds. The
        // wait's result is not asserted; the check below fails if 海葵 never came.
        AppHost.idleUntil(() -> AppHost.texts(typhoon.getWindow().getDecorView()).contains("海葵"), Duration.ofSeconds(20));
        shown = AppHost.texts(typhoon.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("海葵") && shown.contains("STS202509"));
    }
}
