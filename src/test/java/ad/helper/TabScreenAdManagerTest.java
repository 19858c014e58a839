package ad.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time limits between two tab interstitials: one across all tabs, one per tab (remote "tab;global" seconds). */
@RunWith(RobolectricTestRunner.class)
public class TabScreenAdManagerTest {

    @Test
    public void anAdWaitsForTheGlobalGapAndForItsOwnTabsGap() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("AD_INTERSTITIAL_TIMER", "300;60").commit();
        TabScreenAdManager manager = new TabScreenAdManager(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        long now = System.currentTimeMillis();

        assertTrue(manager.canShowAd("WEATHER_TABLE"));

        PrefsUtil.putLongCommit(context, "LAST_SHOW_TABLE_SCREEN_AD_TIME", now - 30_000);
        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 30_000);
        assertFalse(manager.canShowAd("NEWS_TABLE"));

        PrefsUtil.putLongCommit(context, "LAST_SHOW_TABLE_SCREEN_AD_TIME", now - 90_000);
        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 90_000);
        assertTrue(manager.canShowAd("NEWS_TABLE"));
        assertFalse(manager.canShowAd("WEATHER_TABLE"));

        PrefsUtil.putLongCommit(context, "WEATHER_TABLE", now - 301_000);
        assertTrue(manager.canShowAd("WEATHER_TABLE"));
    }
}
