package app.share;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.HomeCards;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.fragment.MeTab;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 18: share. "Recommend to friends" on the settings page shares the app's download link; a weather page's
 * share button shares the city's weather and the link. What a platform's app would receive is what the share
 * SDK's stand-in was handed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShareJobTest {
    private static final String LINK = "https://www.appserver.example/download";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        ShareAction.lastShared = null;
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Taps the share entry and returns the share panel once it shows the platforms. */
    private static View panel(FragmentActivity screen, View entry) {
        AppHost.tap(entry);
        View panel = screen.getSupportFragmentManager().findFragmentByTag("customShareAppDialog").getView();
        assertEquals(List.of("分享到", "微信", "朋友圈", "QQ", "QQ空间", "短信", "更多"), AppHost.texts(panel));
        View more = panel.findViewById(R.id.ll_more);                         // 更多 shows whole, not cut by the panel's edge
        Rect seen = new Rect();
        boolean shows = more.getGlobalVisibleRect(seen);
        assertTrue(seen + " of " + more.getWidth() + "x" + more.getHeight(), shows && seen.width() == more.getWidth() && seen.height() == more.getHeight());
        return panel;
    }

    @Test
    public void theAppsLinkAndTheWeatherGoToTheChosenPlatform() throws Exception {
        // 我的 → 设置 → 推荐给好友 → 微信: the download link, with a title and words
        MainActivity main = MeTab.open(host);
        FragmentActivity settings = (FragmentActivity) MeTab.openEntry(host, main, R.id.micc_set);
        View recommend = settings.findViewById(R.id.recommend_item);
        AppHost.scrollTo(recommend);
        assertEquals(List.of("推荐给好友"), AppHost.texts(recommend));
        AppHost.tap(panel(settings, recommend).findViewById(R.id.ll_wx));
        ShareAction shared = ShareAction.lastShared;
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals(LINK, shared.web.toUrl());
        assertEquals("天气预报", shared.web.getTitle());
        assertEquals("推荐一款好用的天气应用：", shared.web.getDescription());
        // no share app is installed here: the stand-in reports that, and the panel has closed
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("customShareAppDialog"));

        // back on the weather tab, the 15-day page's share → 短信: the city's weather of today and tomorrow, then the link
        settings.finish();
        host.toFront(main);
        AppHost.tap(main.findViewById(R.id.radio_weather));
        FragmentActivity days = (FragmentActivity) HomeCards.tap(host, main, R.id.todayWeather);
        AppHost.tap(panel(days, days.findViewById(R.id.iv_nav)).findViewById(R.id.ll_sms));
        shared = ShareAction.lastShared;
        assertEquals(SHARE_MEDIA.SMS, shared.platform);
        String text = shared.content.mText;
        assertTrue(text, text.endsWith(" 北京: 今天, 多云, 27℃~16℃,空气质量 良. 明天, 雷阵雨, 24℃~15℃ ( 下载地址)" + LINK));

        // 更多: the same words go to the system's share (the share SDK's MORE)
        AppHost.tap(panel(days, days.findViewById(R.id.iv_nav)).findViewById(R.id.ll_more));
        assertEquals(SHARE_MEDIA.MORE, ShareAction.lastShared.platform);
        assertEquals(text, ShareAction.lastShared.content.mText);
    }
}
