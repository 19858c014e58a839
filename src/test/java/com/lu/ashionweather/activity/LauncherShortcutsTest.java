/*
 * Checks that the main screen, started for a user in Beijing, publishes dynamic launcher shortcuts
 * including one with id no_memory. That shortcut's intent is given to a newly built start screen,
 * which must go on to start the web page activity with a URL ending in the out-of-memory help
 * page. That web page is then built from the same intent, and its WebView's download listener gets
 * an image link. The page must not finish.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.webkit.WebView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.weather.receiver.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util.UrlConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen publishes the launcher's long-press shortcuts; the storage-help one opens its help page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LauncherShortcutsTest {
    private final AppHost host;

    public LauncherShortcutsTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void mainScreenPublishesShortcutsAndTheStorageOneOpensItsHelp() {
        Application app = RuntimeEnvironment.getApplication();
        HomeScreen.startInBeijing(host);
        Activity main = host.next(host.launch());
        assertEquals(MainActivity.class, main.getClass());

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Shortcuts may be published only after the main screen has run, so wait up to 5 s for a
        // non-empty list; the null check below reports failure.
        AppHost.idleUntil(() -> !shortcuts.getDynamicShortcuts().isEmpty(), Duration.ofSeconds(5));
        ShortcutInfo storage = shortcuts.getDynamicShortcuts().stream()
                .filter(shortcut -> "no_memory".equals(shortcut.getId())).findFirst().orElse(null);
        // On failure the message lists every published shortcut.
        assertTrue(String.valueOf(shortcuts.getDynamicShortcuts()), storage != null);

        Intent tapped = storage.getIntent();
        // Build the start screen from the shortcut's own intent, as a launcher tap delivers it.
        Activity start = Robolectric.buildActivity(StartActivity.class, tapped).setup().get();
        AppHost.idle(Duration.ofSeconds(2));
        // Robolectric's getNextStartedActivity removes the intent from the queue of started
        // activities as it returns it.
        Intent help = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("URL").endsWith("/solution_outof_memory.html"));

        // the help page opens; a file a link there hands to its download listener without a
        // content-disposition header (most servers send none) is no app: the page stays, nothing breaks
        Activity page = Robolectric.buildActivity(WebActivity.class, help).setup().get();
        AppHost.idle(Duration.ofSeconds(2));
        WebView web = page.findViewById(R.id.webkit);
        // The arguments are URL, user agent (empty), content disposition (null), MIME type and
        // content length (0).
        shadowOf(web).getDownloadListener().onDownloadStart(UrlConfig.hostOverride + "/news/img/l1.png", "", null, "image/png", 0);
        AppHost.idle(Duration.ofSeconds(1));
        // Still not finishing after the download hand-off means the page stayed open.
        assertFalse(page.isFinishing());
    }
}
