package com.lu.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.HomeCards;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, the web article page: a life-index tile the weather server sends opens its link in the
 * article page, titled with the tile's name; a page video plays fullscreen and back leaves it;
 * share offers the platforms and hands the link to the system's chooser; back closes the page.
 * The page opens as a plain web page (not a news article), so the code shows no collect button on
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsWebArticleTest {
    private final AppHost host;

    public NewsWebArticleTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void lifeIndexTileOpensTheArticleWhichSharesAndGoesBack() {
        Activity main = HomeCards.home(host);
        View tile = HomeCards.lifeTile(main, "绿萝养护");
        assertTrue(AppHost.texts(tile).toString(), AppHost.texts(tile).contains("秋季要点"));

        Activity article = HomeCards.tap(host, main, tile);
        assertEquals(NewsDetailActivity.class, article.getClass());
        List<String> shown = AppHost.texts(article.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("绿萝养护"));
        WebView page = article.findViewById(R.id.webkit);
        assertEquals(UrlConfig.hostOverride + "/news/life-1", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, article.findViewById(R.id.imgBtnCollection).getVisibility());
        // a video on the page goes fullscreen (as the device's WebView asks): the title bar leaves; back brings it again
        shadowOf(page).getWebChromeClient().onShowCustomView(new View(article), () -> { });
        assertFalse(AppHost.texts(article.getWindow().getDecorView()).contains("绿萝养护"));
        article.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHost.texts(article.getWindow().getDecorView()).contains("绿萝养护"));
        assertFalse(article.isFinishing());

        AppHost.tap(article.findViewById(R.id.shareBtn));
        AppHost.idle(Duration.ofSeconds(1));
        Dialog share = ShadowDialog.getLatestDialog();
        View sheet = share.getWindow().getDecorView();
        assertTrue(AppHost.texts(sheet).toString(), AppHost.texts(sheet).containsAll(List.of("微信", "朋友圈", "QQ", "取消")));
        // the platforms run past the sheet's edge: the row is swiped to its end
        ViewGroup buttons = share.findViewById(R.id.ll_share);
        share.findViewById(R.id.hs_share).scrollTo(buttons.getWidth(), 0);
        AppHost.idle(Duration.ofMillis(300));
        View more = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            more = AppHost.texts(buttons.getChildAt(i)).contains("更多") ? buttons.getChildAt(i) : more;
        }
        assertNotNull(AppHost.texts(sheet).toString(), more);
        AppHost.tap(more);
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(share.isShowing());
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(UrlConfig.hostOverride + "/news/life-1", send.getStringExtra(Intent.EXTRA_TEXT));

        AppHost.tap(article.findViewById(R.id.backBtn));
        assertTrue(article.isFinishing());
    }
}
