/*
 * Loads the remote config from AppHost's local server and waits until AD_INTERSTITIAL_TIMER has a
 * value. It then drives TabScreenAdManager by writing show times into the preferences. The time
 * shared by all tabs is stored under LAST_SHOW_TABLE_SCREEN_AD_TIME, and each tab's own time under
 * the tab's name.
 */
package ad.helper;

import android.content.Context;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.stat.PrefsUtil;
import app.weather.ui.RemoteConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time limits between two tab interstitials: one across all tabs, one per tab (the remote config's "tab;global" seconds). */
@RunWith(RobolectricTestRunner.class)
public class TabScreenAdManagerTest {

    @Test
    public void anAdWaitsForTheGlobalGapAndForItsOwnTabsGap() throws java.io.IOException {
        AppHost host = new AppHost();
        Context context = RuntimeEnvironment.getApplication();
        RemoteConfig.fetchConfig(context, true); // the local server's config: "300;60"
        assertTrue(AppHost.idleUntil(() -> !TextUtils.isEmpty(RemoteConfig.getValue(context, "AD_INTERSTITIAL_TIMER")), Duration.ofSeconds(10)));
        host.close();
        TabScreenAdManager manager = new TabScreenAdManager(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        long now = System.currentTimeMillis();

        // No show time is stored yet, so the first ad is allowed.
        assertTrue(manager.canShowAd("WEATHER_TABLE"));

        PrefsUtil.putLongCommit(context, "LAST_SHOW_TABLE_SCREEN_AD_TIME", now - 30_000);
        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 30_000);
        // 30 s ago is inside the 60 s shared gap, so even a different tab is refused.
        assertFalse(manager.canShowAd("NEWS_TABLE"));

        PrefsUtil.putLongCommit(context, "LAST_SHOW_TABLE_SCREEN_AD_TIME", now - 90_000);
        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 90_000);
        // 90 s ago clears the 60 s shared gap, so another tab may show.
        assertTrue(manager.canShowAd("NEWS_TABLE"));
        // WEATHER_TABLE's own 300 s gap still blocks it at 90 s.
        assertFalse(manager.canShowAd("WEATHER_TABLE"));

        // 301 s ago passes the 300 s gap of the tab itself as well.
        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 301_000);
        assertTrue(manager.canShowAd("WEATHER_TABLE"));
    }
}
