/*
 * Reuses AlmanacTabTest.mainScreen, then waits for the WelfareLinearlayout on the calendar tab to
 * be visible and to fill its recycler view with the server's recommended apps. After scrolling to
 * it, its texts must be exactly the 惠民专区 heading and one app, 天气日历. Tapping that app's row must
 * bring up a "开始下载" toast within five seconds.
 */
package com.lu.ashionweather.almanac;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.almanac.view.WelfareLinearlayout;
import com.lu.downloadapp.entity.RecommendAppEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.config.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: the calendar's 惠民专区, the server's recommended apps, switched on by the remote flag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WelfareAppsTest {

    private final AppHost host;

    public WelfareAppsTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theCalendarShowsTheRecommendedAppsAndATapDownloadsOne() throws Exception {
        MainActivity main = AlmanacTabTest.mainScreen(host);
        WelfareLinearlayout welfare = main.findViewById(R.id.view_aaa_welfare);
        // Waits up to ten seconds for the view to be visible and for its list to have at least one
        // child laid out.
        assertTrue(AppHost.idleUntil(() -> welfare.getVisibility() == View.VISIBLE && welfare.recyclerView.getChildCount() > 0,
                Duration.ofSeconds(10)));
        NestedScrollView calendar = main.findViewById(R.id.panel);                    // at the foot of the day's details
        // The welfare view's top is relative to its parent, so the parent's top is added to get an
        // offset within the scroll view's content.
        calendar.scrollTo(0, welfare.getTop() + ((View) welfare.getParent()).getTop());
        AppHost.idle(Duration.ofSeconds(1));
        // Equality with a two-item list means no other text is shown, such as a second app or an
        // empty-state line.
        assertEquals(List.of("惠民专区", "天气日历"), AppHost.texts(welfare));

        RecyclerView apps = welfare.recyclerView;
        // AppHost.row gives the recycler row holding the 天气日历 text, and tapping it starts that
        // app's download.
        AppHost.tap(AppHost.row(apps, "天气日历"));
        // The download start is seen only through the toast's text, polled for up to five seconds.
        assertTrue(AppHost.idleUntil(() -> "开始下载".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
    }
}
