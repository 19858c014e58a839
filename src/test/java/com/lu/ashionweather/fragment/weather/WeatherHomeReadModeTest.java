/*
 * Takes the first city's home through 我的, 设置 and 字体与阅读模式 to pick 夜间, confirms keeping it, returns
 * to the home, and checks that the calendar tab gained a top icon while the weather texts still
 * show.
 */
package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import app.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2, read mode: night mode chosen under 我的 restyles the home's tab bar, and the home still shows its weather. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherHomeReadModeTest {

    private final AppHost host;

    public WeatherHomeReadModeTest() throws IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void nightModeRestylesTheHome() throws InterruptedException {
        Activity main = host.next(FirstCity.beijing(host));
        View screen = main.getWindow().getDecorView();
        // Waits for the weather to arrive before the tab bar's default state is read.
        AppHost.idleUntil(() -> AppHost.texts(screen).contains("多云"), Duration.ofSeconds(20));
        RadioButton calendarTab = main.findViewById(R.id.radio_calendar_tab);
        // Index 1 of getCompoundDrawables is the top drawable, which is null in the default style
        // and gives the baseline.
        assertNull(calendarTab.getCompoundDrawables()[1]);

        // 我的 -> 设置 -> 字体与阅读模式 -> 夜间, kept on closing
        AppHost.tap(main.findViewById(R.id.radio_settings));
        AppHost.tap(main.findViewById(R.id.micc_set));
        Activity settings = host.next(main);
        AppHost.tap(settings.findViewById(R.id.read_mode_item));
        Activity readMode = host.next(settings);
        AppHost.tap(readMode.findViewById(R.id.night_mode));
        AppHost.tap(readMode.findViewById(R.id.close_settings_button));
        // Closing read mode asks through a ConfirmDialog; its confirm button keeps the night
        // choice.
        AppHost.tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton);
        // The settings and read-mode screens lie above the home, so it is brought back to the
        // front.
        host.toFront(main);
        AppHost.tap(main.findViewById(R.id.radio_weather));

        // The same RadioButton read before the change now has a top icon, so the home's existing
        // tab bar was restyled.
        assertNotNull(calendarTab.getCompoundDrawables()[1]);
        List<String> shown = AppHost.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "24", "多云", "天气", "日历")));
    }
}
