package com.lu.news;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.activity.ShareScreenShotActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, screenshot share: the picture menu's 分享图片 shows the picture on the share screen;
 * its buttons show under it; 微信好友 hands it to the share SDK (its stand-in: no WeChat here, no
 * screen opens, the screen stays), and back from a share the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsScreenshotShareTest {
    private final AppHost host;

    public NewsScreenshotShareTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void pictureSharedToWeChat() {
        MainActivity main = NewsTab.open(host);
        Activity detail = NewsImagePreviewTest.longPressPicture(host, main);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_third));
        Activity share = host.next(detail);
        assertEquals(ShareScreenShotActivity.class, share.getClass());
        ImageView shown = share.findViewById(R.id.iv_zoom);
        AppHost.idleUntil(() -> shown.getDrawable() != null, Duration.ofSeconds(10));
        assertEquals(500, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        List<String> buttons = List.of("取消", "微信好友", "朋友圈", "QQ好友", "QQ空间");
        assertTrue(AppHost.texts(share.getWindow().getDecorView()).toString(),
                AppHost.texts(share.getWindow().getDecorView()).containsAll(buttons));
        ReturningUser.forgetStartedScreens();
        AppHost.tap(share.findViewById(R.id.share_wx_friend));
        // the SDK answers that WeChat is not here: the listener shows nothing and the screen stays with its buttons
        AppHost.idle(Duration.ofSeconds(1));
        assertNull(shadowOf(share).getNextStartedActivity());
        assertFalse(share.isFinishing());
        assertTrue(AppHost.texts(share.getWindow().getDecorView()).containsAll(buttons));
        // back from the share app, the share screen closes
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(share);
        assertTrue(share.isFinishing());
    }
}
