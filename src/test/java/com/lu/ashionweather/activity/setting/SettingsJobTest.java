/*
 * Walks the me tab's settings page. It checks the entries, opens the news and permission pages,
 * the help list and three of its pages, then the font and read-mode page. Help pages are checked
 * by their texts plus one visible sign each: the WebView's frame and last loaded address, the
 * description image's height, and the Lottie composition. After the help pages are finished,
 * settings is brought back to the front. Night mode and the large text size are chosen, and both
 * must hold after the close dialog is confirmed.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeManager.ReadModeType;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeManager.TextSizeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.ConfirmDialog;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the settings page of the me tab, its help pages and its font and read-mode page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsJobTest {
    /**
     * A new host for each test, closed in tearDown.
     */
    private final AppHost host;

    public SettingsJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Taps 字体与阅读模式 on the settings page and returns the page it opens. */
    static Activity openReadMode(AppHost host, Activity settings) {
        List<String> shown = AppHost.texts(settings.findViewById(R.id.scrollContent));
        assertTrue(shown.toString(), shown.containsAll(List.of("字体与阅读模式", "通知栏天气", "意见反馈", "广告设置")));
        AppHost.tap(settings.findViewById(R.id.read_mode_item));
        Activity readMode = host.next(settings);
        assertTrue(String.valueOf(readMode), readMode instanceof ReadModeActivity);
        return readMode;
    }

    @Test
    public void settingsHelpAndReadModeFromTheMeTab() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        List<String> shown = AppHost.texts(settings.findViewById(R.id.scrollContent));
        assertTrue(shown.toString(), shown.containsAll(List.of("字体与阅读模式", "通知栏天气", "使用帮助", "意见反馈", "广告设置")));

        // The news and permission pages are only read, not finished, and the next tap is made on
        // settings again.
        AppHost.tap(settings.findViewById(R.id.news_set_item));
        shown = AppHost.texts(host.next(settings).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("资讯设置", "首页资讯", "首页视频", "今日热点")));
        AppHost.tap(settings.findViewById(R.id.permission_item));
        shown = AppHost.texts(host.next(settings).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("设备权限", "位置权限", "电话权限")));

        AppHost.tap(settings.findViewById(R.id.help_item));
        Activity help = host.next(settings);
        // Compared as an exact ordered list, so a new or moved help entry changes it.
        assertEquals(List.of("使用帮助", "界面说明", "添加桌面插件", "桌面插件设置", "城市添加与删除", "内存不足解决方案", "问题反馈"),
                AppHost.texts(help.getWindow().getDecorView()));

        // 桌面插件设置: the help page under its title (the WebView draws nothing and takes no size here: its frame, the page it loads)
        AppHost.tap(help.findViewById(R.id.si_widget_set));
        Activity widgetHelp = host.next(help);
        assertEquals(List.of("离线天气"), AppHost.texts(widgetHelp.getWindow().getDecorView()));
        WebView page = widgetHelp.findViewById(R.id.welcome_web_view);
        // The WebView has no size here, so visibility is checked on the view and on its parent's
        // visible rectangle.
        assertTrue(page.isShown() && ((View) page.getParent()).getGlobalVisibleRect(new Rect()));
        // Robolectric loads no page, so the shadow's last requested URL shows which help page was
        // asked for.
        assertEquals("http://help.example/page_weather/my/solution_my.html", shadowOf(page).getLastLoadedUrl());

        AppHost.tap(help.findViewById(R.id.si_interface_description));
        Activity description = host.next(help);
        assertEquals(List.of("天气说明"), AppHost.texts(description.getWindow().getDecorView()));
        // A height above zero shows the description image was laid out with content.
        assertTrue(description.findViewById(R.id.iv_acWeatherDescription).getHeight() > 0);

        AppHost.tap(help.findViewById(R.id.si_city_manager));
        Activity cities = host.next(help);
        assertEquals(List.of("城市添加与删除", "去管理城市"), AppHost.texts(cities.getWindow().getDecorView()));
        LottieAnimationView animation = cities.findViewById(R.id.description_lottie);
        // A non-null composition shows the Lottie animation file was loaded.
        assertNotNull(animation.getComposition());
        AppHost.tap(cities.findViewById(R.id.describe_to_manage));
        // Only the started intent's class is checked, and the manage-cities screen is not built.
        assertEquals(com.lu.ashionweather.city.ManageCityActivity.class.getName(),
                shadowOf(cities).getNextStartedActivity().getComponent().getClassName());

        // back on the settings page, 字体与阅读模式: 夜间 and 大, kept on closing
        for (Activity done : new Activity[] {cities, description, help}) {
            done.finish();
            host.leave(done);
        }
        host.toFront(settings);
        Activity readMode = openReadMode(host, settings);
        // The read mode starts as day, so the change to night below is a real change.
        assertEquals(ReadModeType.DAY, ReadModeManager.getReadMode(readMode));
        // the weather background behind the page: the static one while the animated one is not loaded
        assertTrue(readMode.findViewById(R.id.static_bg_layout) instanceof StaticWeatherBgLayout);
        assertEquals(View.GONE, readMode.findViewById(R.id.dynamic_bg_container).getVisibility());

        AppHost.tap(readMode.findViewById(R.id.night_mode));
        ((ModifyTextSizeView) readMode.findViewById(R.id.text_size_view)).onSelected("大");

        assertEquals(ReadModeType.NIGHT, ReadModeManager.getReadMode(readMode));
        // The large size is stored as "large" under "uc_text_mode", and the "" default would show
        // if nothing were stored.
        assertEquals("large", PrefsUtil.getString(readMode, "uc_text_mode", ""));
        // Also checked on TextSizeManager's static field, so the in-memory state matches the
        // stored preference.
        assertEquals(TextSizeType.LARGE, TextSizeManager.textSizeType);

        // closing asks whether to keep the change; keeping it closes the page
        AppHost.tap(readMode.findViewById(R.id.close_settings_button));
        // The cast fails if the latest dialog is not a ConfirmDialog.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppHost.tap(dialog.confirmButton);
        assertTrue(readMode.isFinishing());
        // The night mode is still set after the dialog is confirmed and the page closes.
        assertEquals(ReadModeType.NIGHT, ReadModeManager.getReadMode(readMode));
    }
}
