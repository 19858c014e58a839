package app.home.ads;

import android.app.Dialog;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ad.tablescreen.TableScreenAdDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tab interstitial for a user past the new-user window: switching to the news tab asks the ad server for the news
 * tab's spot, whose answer names a bidding round of its own house ads; the house ad it then fetches shows in the
 * interstitial dialog until closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NewsTabInterstitialTest {

    private final AppHost host;

    public NewsTabInterstitialTest() throws java.io.IOException {
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void switchingToTheNewsTabShowsTheAdServersInterstitialUntilClosed() throws InterruptedException {
        MainActivity main = AdUser.weatherPage(host);
        AppHost.tap(main.findViewById(R.id.radio_news));
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TableScreenAdDialog, Duration.ofSeconds(10)));
        Dialog ad = ShadowDialog.getLatestDialog();
        AppHost.idle(Duration.ofMillis(500)); // the card unfolds 100 ms after the dialog shows
        List<String> shown = AppHost.texts(ad.getWindow().getDecorView());
        assertTrue(shown.toString(), ad.isShowing() && shown.containsAll(List.of("爱尚日历", "示例科技有限公司", "V2.1.0", "广告")));

        AppHost.tap(ad.findViewById(R.id.iv_close_tableScreenAd));
        assertFalse(ad.isShowing());
    }
}
