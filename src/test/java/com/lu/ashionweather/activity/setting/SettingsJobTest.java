package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;
import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeManager.ReadModeType;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeManager.TextSizeType;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the settings page of the me tab, its help pages and its font and read-mode page. The first test starts
 * the app as a new user; the others reuse that process's cities (the app keeps its state in statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        ReadModeManager.prefs = null;
        host = new AppHost();
        TextSizeManager.loadTextSizeType(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The start as a new user makes it: consent, then 北京 from the hot cities, whose weather the app fetches. */
    private Activity startWithBeijing() {
        Activity addCity = FirstCity.beijing(host);
        assertTrue(AppHost.idleUntil(() -> WeatherUtils.getWeatherMap().get("CN101010100") != null, Duration.ofSeconds(20)));
        return addCity;
    }

    private Activity openReadMode() throws InterruptedException {
        if (WeatherUtils.getWeatherMap().get("CN101010100") == null) {
            startWithBeijing();
        }
        // as SetFragment.openSettings starts the settings page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromSetFragment", true);
        intent.putExtra("SHOW_DESKTOP_WEATHER", false);
        Activity settings = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        AppHost.idle(Duration.ofSeconds(1));
        List<String> shown = AppHost.texts(settings.findViewById(R.id.scrollContent));
        assertTrue(shown.toString(), shown.containsAll(List.of("字体与阅读模式", "通知栏天气", "意见反馈", "广告设置", "隐私政策")));

        AppHost.tap(settings.findViewById(R.id.read_mode_item));
        Activity readMode = host.next(settings);
        assertTrue(String.valueOf(readMode), readMode instanceof ReadModeActivity);
        return readMode;
    }

    @Test
    public void aSettingsAndHelpFromTheMeTab() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        List<String> shown = AppHost.texts(settings.findViewById(R.id.scrollContent));
        assertTrue(shown.toString(), shown.containsAll(List.of("字体与阅读模式", "通知栏天气", "使用帮助", "意见反馈", "广告设置")));

        AppHost.tap(settings.findViewById(R.id.news_set_item));
        shown = AppHost.texts(host.next(settings).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("资讯设置", "首页资讯", "首页视频", "今日热点")));
        AppHost.tap(settings.findViewById(R.id.permission_item));
        shown = AppHost.texts(host.next(settings).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("设备权限", "位置权限", "电话权限")));

        AppHost.tap(settings.findViewById(R.id.help_item));
        Activity help = host.next(settings);
        assertEquals(List.of("使用帮助", "界面说明", "添加桌面插件", "桌面插件设置", "城市添加与删除", "内存不足解决方案", "问题反馈"),
                AppHost.texts(help.getWindow().getDecorView()));

        // 桌面插件设置: the help page under its title (the WebView draws nothing and takes no size here: its frame, the page it loads)
        AppHost.tap(help.findViewById(R.id.si_widget_set));
        Activity widgetHelp = host.next(help);
        assertEquals(List.of("离线天气"), AppHost.texts(widgetHelp.getWindow().getDecorView()));
        WebView page = widgetHelp.findViewById(R.id.welcome_web_view);
        assertTrue(page.isShown() && ((View) page.getParent()).getGlobalVisibleRect(new Rect()));
        assertEquals("http://help.example/page_weather/my/solution_my.html", shadowOf(page).getLastLoadedUrl());

        AppHost.tap(help.findViewById(R.id.si_interface_description));
        Activity description = host.next(help);
        assertEquals(List.of("天气说明"), AppHost.texts(description.getWindow().getDecorView()));
        assertTrue(description.findViewById(R.id.iv_acWeatherDescription).getHeight() > 0);

        AppHost.tap(help.findViewById(R.id.si_city_manager));
        Activity cities = host.next(help);
        assertEquals(List.of("城市添加与删除", "去管理城市"), AppHost.texts(cities.getWindow().getDecorView()));
        LottieAnimationView animation = cities.findViewById(R.id.description_lottie);
        assertNotNull(animation.getComposition());
        AppHost.tap(cities.findViewById(R.id.describe_to_manage));
        assertEquals(com.lu.ashionweather.city.ManageCityActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readModeChosenOnTheSettingsPageIsStored() throws Exception {
        Activity readMode = openReadMode();
        assertEquals(ReadModeType.DAY, ReadModeManager.getReadMode(readMode));
        // the weather background behind the page: the static one while the animated one is not loaded
        assertTrue(readMode.findViewById(R.id.static_bg_layout) instanceof StaticWeatherBgLayout);
        assertEquals(View.GONE, readMode.findViewById(R.id.dynamic_bg_container).getVisibility());

        AppHost.tap(readMode.findViewById(R.id.night_mode));
        ((ModifyTextSizeView) readMode.findViewById(R.id.text_size_view)).onSelected("大");

        assertEquals(ReadModeType.NIGHT, ReadModeManager.getReadMode(readMode));
        assertEquals("large", PrefsUtil.getString(readMode, "uc_text_mode", ""));
        assertEquals(TextSizeType.LARGE, TextSizeManager.textSizeType);

        // closing asks whether to keep the change; keeping it closes the page
        AppHost.tap(readMode.findViewById(R.id.close_settings_button));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.confirmButton.performClick();
        assertTrue(readMode.isFinishing());
        assertEquals(ReadModeType.NIGHT, ReadModeManager.getReadMode(readMode));
    }

    /** Closing without keeping puts back the read mode and text size the page opened with; no change closes at once. */
    @Test
    public void readModeAndTextSizeRules() throws Exception {
        Activity readMode = openReadMode();
        AppHost.tap(readMode.findViewById(R.id.product_mode));
        ((ModifyTextSizeView) readMode.findViewById(R.id.text_size_view)).onSelected("最大");
        assertEquals(ReadModeType.PRODUCT, ReadModeManager.getReadMode(readMode));
        assertEquals(TextSizeType.MAX, TextSizeManager.textSizeType);

        AppHost.tap(readMode.findViewById(R.id.title_center_img));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(readMode.isFinishing());
        assertEquals(ReadModeType.DAY, ReadModeManager.getReadMode(readMode));
        assertEquals("middle", PrefsUtil.getString(readMode, "uc_text_mode", ""));
        assertEquals(TextSizeType.MIDDLE, TextSizeManager.textSizeType);

        // the stored choice is what the next opening starts from; nothing changed closes without asking
        Activity again = openReadMode();
        ShadowDialog.reset();
        AppHost.tap(again.findViewById(R.id.close_settings_button));
        assertTrue(again.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Settings persistence: the personalised-ads switch of the ad settings is stored and shown so on the next opening. */
    @Test
    public void adSettingIsKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        Activity settings = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        AppHost.tap(settings.findViewById(R.id.heigh_item));
        Activity ads = host.next(settings);
        assertTrue(String.valueOf(ads), ads instanceof AdSetActivity);
        View personal = ads.findViewById(R.id.ad_switch);
        assertTrue(personal.isSelected());
        AppHost.tap(personal);
        assertEquals(false, PrefsUtil.getBoolean(ads, "PERSONAL_ADS_TYPE", true));
        ads.finish();

        AppHost.tap(settings.findViewById(R.id.heigh_item));
        assertEquals(false, host.next(settings).findViewById(R.id.ad_switch).isSelected());
    }
}
