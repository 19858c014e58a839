package com.lu.ashionweather.background;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.drawer.Sidebar;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: weather backgrounds, chosen from the sidebar's 天气背景 row or the me tab (the server's scenes):
 * the home then shows the chosen scene for its weather, by day and by night, and the sidebar names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BackgroundJobTest {
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private final AppHost host;

    public BackgroundJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(DEVICE_ZONE);
        host.close();
    }

    /** The device's zone is set so that its clock reads the given hour now (Beijing's sun rises 05:12, sets 19:32). */
    static void clockAt(int hour) {
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    static Activity preview(AppHost host, BackgroundChooseActivity list, int position) throws InterruptedException {
        RecyclerView items = list.recyclerView.get();
        AppHost.tap(items.getChildAt(position).findViewById(R.id.bg_root_ll));
        return host.next(list);
    }

    /** Chooses 春暖花开 (sunny and cloudy days) from the sidebar and returns the home's background. */
    static StaticWeatherBgLayout chooseSpringFromTheSidebar(AppHost host, MainActivity main) throws InterruptedException {
        List<String> row = AppHost.texts(Sidebar.open(main).findViewById(R.id.background_layout));
        assertEquals(List.of("天气背景", "盛夏时节"), row);
        AppHost.tap(main.findViewById(R.id.background_layout));
        BackgroundChooseActivity list = (BackgroundChooseActivity) host.next(main);
        assertTrue(AppHost.idleUntil(() -> list.adapter != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));
        List<String> shown = AppHost.texts(list.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("盛夏时节", "春暖花开", "一起旅行", "更多天气背景")));

        Activity preview = preview(host, list, 1);
        assertEquals("春暖花开", ((TextView) preview.findViewById(R.id.common_title_text)).getText().toString());
        TextView use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("可试用3次", use.getText().toString()); // membership is offered: a free user tries it
        AppHost.tap(use);
        assertEquals("使用中", use.getText().toString());
        preview.finish();
        list.finish();
        host.toFront(main);
        Sidebar.slide(main); // the sidebar closed behind the list
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        return main.tabManager.getWeatherFragment().backgroundHelper.staticLayout;
    }

    @Test
    public void theHomeShowsTheBackgroundChosenInTheSidebarByDay() throws Exception {
        clockAt(11);
        MainActivity main = (MainActivity) host.next(FirstCity.beijing(host));
        StaticWeatherBgLayout home = chooseSpringFromTheSidebar(host, main);

        // 北京 is cloudy: by day the home loads the spring scene's cloudy-day art, shown over the whole page
        assertEquals(WeatherType.CLOUDY_D, home.weatherType);
        assertEquals("cloudy_d_spring", home.currentKey);
        assertTrue(home.isShown() && home.getHeight() > 400);
        assertEquals(List.of("天气背景", "春暖花开"), AppHost.texts(Sidebar.open(main).findViewById(R.id.background_layout)));
    }
}
