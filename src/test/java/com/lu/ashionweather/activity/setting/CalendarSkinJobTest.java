/*
 * Checks that the me tab's 桌面天气 entry opens WidgetSkinActivity. The test waits for its list to
 * show a 日历皮肤 row, taps the row, and checks that the calendar skin page shows its titles, the
 * weekday heads, and the days 1, 15 and the current month's last day.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 15, the calendar skin: the me tab's 桌面天气 list leads to the calendar skin's page, which shows this month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CalendarSkinJobTest {
    private final AppHost host;

    public CalendarSkinJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theCalendarSkinPageShowsTheMonth() throws Exception {
        Activity skins = MeTab.openEntry(host, MeTab.open(host), R.id.micc_livebg);
        assertTrue(String.valueOf(skins), skins instanceof WidgetSkinActivity);
        // The skin list fills in after the page opens, so the row is polled for up to 10 s before
        // the tap.
        assertTrue(AppHost.idleUntil(() -> AppHost.row(skins.findViewById(R.id.recycler_view), "日历皮肤") != null, Duration.ofSeconds(10)));
        AppHost.tap(AppHost.row(skins.findViewById(R.id.recycler_view), "日历皮肤"));
        Activity calendar = host.next(skins);
        assertTrue(String.valueOf(calendar), calendar instanceof CalendarSkinDetailActivity);
        List<String> shown = AppHost.texts(calendar.getWindow().getDecorView());
        // The last day follows today's month, for example "30" in April or "29" in a leap-year
        // February.
        String lastDay = String.valueOf(LocalDate.now().lengthOfMonth());
        assertTrue(shown.toString(), shown.containsAll(List.of("日历", "日历设置", "一", "日", "1", "15", lastDay)));
    }
}
