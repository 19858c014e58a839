package com.lu.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.activity.ImagePreviewActivity;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.news.view.ZoomImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, image preview: in an article shown as a web page, a long press on its picture offers
 * 查看图片, which opens the picture big.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsImagePreviewTest {
    private final AppHost host;

    public NewsImagePreviewTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Opens 家常红烧肉怎样做不腻, whose page holds no article data: as the server's switch says, the
     * app falls back to the web page. Then a long press on the page's picture; returns the article.
     */
    static Activity longPressPicture(AppHost host, MainActivity main) {
        RecyclerView feed = NewsTab.feed(main);
        AppHost.touch(feed, NewsTab.row(feed, "家常红烧肉怎样做不腻"));
        Activity detail = host.next(main);
        assertEquals(UcNewsDetailActivity.class, detail.getClass());
        AppHost.idleUntil(() -> detail.findViewById(R.id.double_scroll_view).isShown(), Duration.ofSeconds(10));
        WebView page = detail.findViewById(R.id.webView);
        // what the device's web view finds under the finger; its provider then opens the context menu
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                UrlConfig.hostOverride + "/news/img/l1.png"));
        page.showContextMenu();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(List.of("查看图片", "下载图片", "分享图片"),
                AppHost.texts(ShadowDialog.getLatestDialog().findViewById(R.id.ll_all)));
        return detail;
    }

    @Test
    public void pictureOpensBig() {
        MainActivity main = NewsTab.open(host);
        Activity detail = longPressPicture(host, main);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first));
        Activity preview = host.next(detail);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        LinearLayout shown = preview.findViewById(R.id.ll_preview_rootView);
        AppHost.idleUntil(() -> shown.getChildCount() > 0, Duration.ofSeconds(10));
        ImageView picture = (ImageView) shown.getChildAt(0);
        assertEquals(ZoomImageView.class, picture.getClass());
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(List.of(500, 500), List.of(bitmap.getWidth(), bitmap.getHeight()));
    }
}
