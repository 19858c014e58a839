package app.home.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.SoftReference;
import java.time.Duration;
import java.util.List;

import ads.banner.BannerAdLoader;
import ads.control.AdPositionFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The weather page's ads for a user past the new-user window, as the ad server answers (the ad SDKs give no ad):
 * the top banner shows its house text ad with the ad tag until closed, and the native slots below the hourly
 * forecast show its self-rendered download ad as the page is scrolled to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeBannerAdTest {

    private final AppHost host;

    public HomeBannerAdTest() throws java.io.IOException {
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theAdServersHouseAdsShowOnTheWeatherPage() throws InterruptedException {
        MainActivity main = AdUser.weatherPage(host);

        View banner = main.findViewById(R.id.main_ad_container);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(banner).contains("爱尚日历 节气提醒"), Duration.ofSeconds(10)));
        assertTrue(AppHost.texts(banner).contains("广告"));
        AppHost.tap(banner.findViewById(R.id.small_pic_view));
        assertEquals(View.GONE, banner.findViewById(R.id.flipper).getVisibility());

        AdUser.scrollDown(main);
        View hourly = main.findViewById(R.id.layout_hour_ad);
        AppHost.scrollTo(hourly);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(hourly).contains("爱尚日历"), Duration.ofSeconds(10)));
        List<String> ad = AppHost.texts(hourly);
        assertTrue(ad.toString(), ad.containsAll(List.of("节气、宜忌一手掌握", "立即下载", "广告", "示例科技有限公司", "V2.1.0")));
    }

    /** A banner stays on screen while a new one loads (the city manager releases the old loader first): a tap on it does nothing. */
    @Test
    public void aTapOnABannerWhoseLoaderWasReleasedDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdLoader banner = new BannerAdLoader(new SoftReference<>(activity), new FrameLayout(activity),
                AdPositionFactory.createEmptyBannerAd(), null, null, "横幅", null, null);
        banner.release();

        banner.clickCallback.onClick(); // as the released banner's ad view reports a tap
    }
}
