/*
 * Signs in by phone through the me tab's member centre, then returns to the weather tab and
 * follows the sidebar's settings to the list of collected information, one group's rows, and that
 * group's time-range picker. Signing in comes first because the phone row shows the signed-in
 * number masked: SignIn.PHONE 13800138000 keeps its first three and last four digits, giving
 * 138****8000.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.SignIn;
import com.lu.ashionweather.drawer.Sidebar;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: the list of collected personal information, from the sidebar's settings, and one group's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CollectionInfoTest {

    private final AppHost host;

    public CollectionInfoTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void profileDetailFromTheSidebarsSettings() throws InterruptedException {
        // a signed-in user: from the me tab's card, the member centre's 立即开通 signs in by phone
        MainActivity main = MeTab.open(host);
        // The user card opens the member centre, whose bottom button 立即开通 opens the phone sign-in
        // page.
        Activity member = MeTab.openEntry(host, main, R.id.user_card);
        AppHost.tap(member.findViewById(R.id.bottom_button));
        SignIn.byPhone(host, host.next(member));
        // After the code page closes, the main screen is brought back to the front before its
        // weather tab is tapped.
        host.toFront(main);
        AppHost.tap(main.findViewById(R.id.radio_weather)); // back on the weather tab, whose tap opens the sidebar
        View sidebar = Sidebar.open(main);
        assertTrue(AppHost.texts(sidebar.findViewById(R.id.settings_layout)).contains("设置"));
        Activity settings = Sidebar.openEntry(host, main, sidebar, R.id.settings_layout);
        View personal = settings.findViewById(R.id.personel_set_item);
        // The settings item is scrolled into view before its text is read and it is tapped.
        AppHost.scrollTo(personal);
        assertEquals(List.of("个人信息收集清单"), AppHost.texts(personal));
        AppHost.tap(personal);
        Activity list = host.next(settings);
        assertTrue(String.valueOf(list), list instanceof AppCollectionInfoActivity);
        // The screen's content view is read rather than its decor, so only the page's own texts
        // are listed.
        List<String> shown = AppHost.texts(list.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("个人信息收集清单", "当前设备信息", "个人资料", "使用过程信息")));

        AppHost.tap(list.findViewById(R.id.item2));
        Activity detail = host.next(list);
        assertTrue(String.valueOf(detail), detail instanceof CollectionInfoDetailActivity);
        assertEquals("个人资料", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        // The first row is the phone group: its name, whether it was collected, the masked number,
        // its purpose and its scene.
        assertEquals(List.of("信息名称", "手机号", "已收集", "收集内容", "138****8000", "使用目的", "为你创建账号", "使用场景", "你登录账号时"),
                AppHost.texts(rows.getChildAt(0)));
        // Scrolling by the second row's top brings that row to the top of the list, and the one
        // second that follows lets the list lay out before AppHost.row looks for it.
        rows.scrollBy(0, rows.getChildAt(1).getTop());                                  // the next group, scrolled up
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(List.of("信息名称", "性别信息", "未收集", "收集内容", "未收集", "使用目的", "为你推荐衣服穿搭", "使用场景", "穿衣推荐界面"),
                AppHost.texts(AppHost.row(rows, "性别信息")));

        TextView range = detail.findViewById(R.id.tv_weather_type);
        // The range starts at seven days. Tapping it shows the panel, and picking the second
        // choice sets thirty days and hides the panel again.
        assertEquals("最近7天", range.getText().toString());
        AppHost.tap(range);
        View panel = detail.findViewById(R.id.main_drawer_limit);
        assertEquals(View.VISIBLE, panel.getVisibility());
        AppHost.tap(detail.findViewById(R.id.tv_limits_2));
        assertEquals("最近30天", range.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
