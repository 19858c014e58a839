/*
 * Takes a returning user's weather page, through AdUser, down to the hourly ad slot and waits for
 * the download ad to fill it. It then taps the ad's permission, function and privacy links in
 * turn. After each tap, host.next(main) gives the activity that tap started, whose window texts or
 * intent extra are checked. The AppHost built in the constructor is closed after each test.
 */
package app.home.ads;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.figerflyads.permission.activity.AdPermissionsActivity;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A download ad's app details on the weather page: its permission link lists the permissions the ad server
 * gives, its function link shows the app's description, and its privacy link opens the privacy page at the
 * ad's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdPermissionPagesTest {

    private final AppHost host;

    public AdPermissionPagesTest() throws java.io.IOException {
        // The "ads" folder is where the ad server's answers come from, as AdUser describes.
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theDownloadAdsLinksOpenItsPermissionFunctionAndPrivacyPages() {
        MainActivity main = AdUser.weatherPage(host);
        AdUser.scrollDown(main);
        View ad = main.findViewById(R.id.layout_hour_ad);
        AppHost.scrollTo(ad);
        // idleUntil gives false after ten seconds without the company name, so a slot that never
        // fills fails here, before any tap.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(ad).contains("示例科技有限公司"), Duration.ofSeconds(10)));

        // The permission link is brought on screen before the tap.
        AppHost.scrollTo(ad.findViewById(R.id.tv_app_permission));
        AppHost.tap(ad.findViewById(R.id.tv_app_permission));
        Activity permissions = host.next(main);
        assertTrue(permissions instanceof AdPermissionsActivity);
        List<String> shown = AppHost.texts(permissions.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("爱尚日历", "访问网络", "拍照")));

        // The function and privacy links are tapped on the same ad view without another scroll.
        AppHost.tap(ad.findViewById(R.id.tv_app_function_des));
        Activity function = host.next(main);
        assertTrue(AppHost.texts(function.getWindow().getDecorView()).contains("查看节气与黄历"));

        AppHost.tap(ad.findViewById(R.id.tv_app_privacy));
        Activity privacy = host.next(main);
        assertTrue(privacy instanceof PrivacyActivity);
        // Only the end of the URL extra is compared, so any host before the path passes.
        assertTrue(privacy.getIntent().getStringExtra("URL").endsWith("/ads/privacy.html"));
    }
}
