/*
 * Checks that with the device set to Taiwanese Chinese, tapping 推荐给好友 on the settings page does
 * not open the in-app share panel. It starts the system chooser instead, which wraps a send intent
 * whose text is the recommendation words followed directly by the download link. The test reaches
 * settings from the 我的 tab through the MeTab helpers.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 18 outside mainland China (here Taiwan): 推荐给好友 hands its words and the link to the system's share chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class ShareOutsideMainlandTest {
    /**
     * JUnit makes a new instance for each test method, so building the host in the constructor
     * gives each test its own local server, which tearDown stops.
     */
    private final AppHost host;

    public ShareOutsideMainlandTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theLinkGoesToTheSystemChooser() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        View recommend = settings.findViewById(R.id.recommend_item);
        AppHost.scrollTo(recommend);
        assertEquals(List.of("推荐给好友"), AppHost.texts(recommend));
        AppHost.tap(recommend);
        // The share panel's fragment tag is absent, which shows the tap did not open the panel
        // that zh-rCN uses.
        assertNull(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("customShareAppDialog"));
        // getNextStartedActivity takes the newest started intent off Robolectric's queue; that
        // intent is the chooser, and the send intent sits inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("推荐一款好用的天气应用：https://www.appserver.example/download", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
