/*
 * Checks three things. First, how AppDownloader routes a click by the app's address. Second, how
 * AppRecommendFilter trims a recommendation list. Third, how the download path fetches an .apk
 * from AppHost's local server. The download tests wait up to ten seconds with AppHost.idleUntil,
 * then compare the stored file byte for byte with the server's tianqirili.apk. Each test that
 * starts AppHost closes it in finally, so a failed assertion does not leave the server running.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lu.activity.WebDowloadActivity;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.recommendapp.utils.ItemOnClickUtils;

import com.lu.ashionweather.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.config.CacheDirHolder;
import app.recommend.download.AppUpdater;
import app.util.UrlConfig;
import app.weather.common.AppConstants;
import app.weather.ui.AppRecommendFilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where a recommended app leads, by its address, and which apps the recommendation lists keep. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RecommendRulesTest {

    @Test
    public void anAppOpensItsStoreItsPageOrTheDownloadPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendAppEntity app = new RecommendAppEntity();
        app.setId("tianqirili");
        app.setName("天气日历");
        app.setPackagename("com.example.tianqirili");

        // A market: link opens as an ACTION_VIEW intent that carries the link unchanged.
        app.setApkDownloadUrl("market://details?id=com.example.tianqirili");
        AppDownloader.getInstance().onAppClick(activity, app);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.tianqirili", store.getDataString());

        // neither a store link nor an .apk: the page, in the app's web page when one is given
        app.setApkDownloadUrl("https://example.com/tianqirili");
        // The page entity carries the same address, which the web activity receives as its URL
        // extra.
        WebActivityEntity page = new WebActivityEntity(app.getApkDownloadUrl(), app.getName(),
                0, 0, false, "", "", 0, AppConstants.WEB_SOURCE);
        AppDownloader.getInstance().handleAppClick(activity, app, null, page);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/tianqirili", web.getStringExtra("URL"));

        // else in the download page, which downloads what the page offers
        AppDownloader.getInstance().onAppClick(activity, app);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDowloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("https://example.com/tianqirili",
                ((RecommendAppEntity) download.getSerializableExtra("entity")).getApkDownloadUrl());
    }

    @Test
    public void theListsKeepTheRecommendedNamesAndDropInstalledAndBarredApps() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registered with the shadow package manager, so the filter sees this package as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        List<AppEntity> apps = new ArrayList<>(List.of(app("天气日历", "com.example.tianqirili"),
                app("万年历", "com.example.installed"), app("免费小说", "com.example.novel"),
                app("幸运求签", "com.example.luck"), app("手电筒", "com.example.torch")));

        // Keeps only apps whose names are listed, in their existing order, so the torch app is
        // dropped.
        AppRecommendFilter.retainListedApps(apps, List.of("天气日历", "万年历", "免费小说", "幸运求签"));
        assertEquals(List.of("天气日历", "万年历", "免费小说", "幸运求签"), names(apps));
        // Removes the installed app and the novel and luck apps, leaving only the first.
        AppRecommendFilter.filterBlockedApps(apps);
        assertEquals(List.of("天气日历"), names(apps));

        // no list of names keeps every app
        List<AppEntity> all = new ArrayList<>(List.of(app("手电筒", "com.example.torch")));
        // An empty name list filters nothing out; it does not mean keep nothing.
        AppRecommendFilter.retainListedApps(all, new ArrayList<>());
        assertEquals(List.of("手电筒"), names(all));
    }

    /** A broken earlier download is not handed to the installer: it is dropped and fetched again. */
    @Test
    public void aBrokenEarlierDownloadIsFetchedAgain() throws Exception {
        AppHost host = new AppHost();
        // Must run before getCachePath below, which builds the path of the broken file.
        CacheDirHolder.getInstance().resolveCacheDir(RuntimeEnvironment.getApplication()); // this test's own folders
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            File apk = new File(CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/tianqirili/tianqirili.apk");
            apk.getParentFile().mkdirs();
            // Three bytes make a file at the download path that is not a valid package.
            Files.write(apk.toPath(), new byte[]{1, 2, 3});
            RecommendAppEntity app = new RecommendAppEntity();
            app.setId("tianqirili");
            app.setPackagename("com.example.tianqirili");
            app.setApkDownloadUrl(UrlConfig.hostOverride + "/apps/tianqirili.apk");
            // The callbacks are left empty; the test instead watches the started install intent
            // and the file on disk.
            AppUpdater.installOrDownloadSimple(activity, app, new AppUpdater.DownloadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError() {
                }
            });
            // A one-element array lets the lambda store the intent it finds, since a lambda cannot
            // assign a local variable.
            Intent[] install = new Intent[1];
            assertTrue(AppHost.idleUntil(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(10)));
            // The install intent has the Android package MIME type, and the file now matches the
            // server's copy, so the three bytes were replaced.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertArrayEquals(Files.readAllBytes(new File("src/test/resources/localserver/apps/tianqirili.apk").toPath()),
                    Files.readAllBytes(apk.toPath()));
        } finally {
            host.close();
        }
    }

    /** An .apk link alone, with no app clicked before, is downloaded. */
    @Test
    public void anApkLinkAloneIsDownloaded() throws Exception {
        AppHost host = new AppHost();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The expected path repeats the file name as its folder name.
            File apk = new File(FileUtils.SDPATH + "fingerFly/app/downloads/tianqirili.apk/tianqirili.apk");
            // A bare .apk address given to onClick starts a download with no app entity.
            ItemOnClickUtils.obtainInstance().onClick(activity, UrlConfig.hostOverride + "/apps/tianqirili.apk");
            assertTrue(AppHost.idleUntil(apk::exists, Duration.ofSeconds(10)));
            assertArrayEquals(Files.readAllBytes(new File("src/test/resources/localserver/apps/tianqirili.apk").toPath()),
                    Files.readAllBytes(apk.toPath()));
        } finally {
            host.close();
        }
    }

    /**
     * Builds a list entry with only a name and a package set.
     */
    private static AppEntity app(String name, String packageName) {
        AppEntity app = new AppEntity();
        app.setName(name);
        app.setPackagename(packageName);
        return app;
    }

    private static List<String> names(List<AppEntity> apps) {
        // getName takes a context, and here it is read with the application context under the
        // class's zh-rCN qualifier.
        return apps.stream().map(a -> a.getName(RuntimeEnvironment.getApplication())).collect(Collectors.toList());
    }
}
