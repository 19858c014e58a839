package com.lu.news;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.util.UrlConfig;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule the picture menu rests on: in an article shown as its web page (the server's switch on), a long
 * press opens the menu only on a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsPictureRulesTest {
    private final AppHost host;

    public NewsPictureRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    private Activity openArticle(MainActivity main) throws InterruptedException {
        RecyclerView feed = NewsTab.feed(main);
        AppHost.touch(feed, NewsTab.row(feed, "家常红烧肉怎样做不腻"));
        return host.next(main);
    }

    /** The server's switch on: the web page; a long press on its text opens nothing, on its link neither. */
    @Test
    public void menuOnlyOnAPicture() throws Exception {
        MainActivity main = NewsTab.open(host);
        Activity detail = openArticle(main);
        assertTrue(AppHost.idleUntil(() -> detail.findViewById(R.id.double_scroll_view).isShown(), Duration.ofSeconds(10)));
        WebView page = detail.findViewById(R.id.webView);
        Dialog before = ShadowDialog.getLatestDialog();
        for (int type : new int[]{WebView.HitTestResult.UNKNOWN_TYPE, WebView.HitTestResult.SRC_ANCHOR_TYPE}) {
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(type, UrlConfig.hostOverride + "/news/life-1"));
            page.showContextMenu();
            AppHost.idle(Duration.ofSeconds(1));
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }
}
