/*
 * Tests how AppUpdater judges an update list entry against the installed version code, which is
 * 891 from the manifest. The offered helper builds an entry for a version, with an optional
 * forced-version list. The check helper feeds that entry through UpdateCheckCallback, as a manual
 * check would, and then drains the main looper so any dialog or toast is in place. The last test
 * runs a real manual check against the local server and expects the failure toast.
 */
package app.update;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.autoupdate.dialog.AppUpdateDialog;
import com.lu.autoupdate.entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** When the update list's version is offered to the user, and when it forces the update, against the app's own version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionRuleTest {

    /**
     * Passing any forced versions turns forced update on and sets the list to exactly them; with
     * none, neither forced field is touched.
     */
    private static AppInfoEntity offered(int version, Integer... forced) {
        AppInfoEntity info = new AppInfoEntity();
        info.setPackageName("com.lu.ashionweather");
        info.setVersionCode(version);
        info.setUrl("market://details?id=com.lu.ashionweather");
        if (forced.length > 0) {
            info.setForcedUpdate(true);
            info.setForceVersionList(List.of(forced));
        }
        return info;
    }

    /** The update list's answer to a check of the app's own version, as a manual check asks it. */
    private static void check(Activity activity, AppInfoEntity info) {
        AppUpdater updater = new AppUpdater(activity, activity.getPackageName(), "");
        new UpdateCheckCallback(new UpdateCheckTask(updater, updater.getVersionCode(activity), new boolean[]{true})).onUpdateAvailable(info);
        // Any dialog or toast the callback left queued on the main looper runs here, before the
        // asserts read them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAForcedListTakesItOutOfTheOffer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int own = new AppUpdater(activity, activity.getPackageName(), "").getVersionCode(activity);
        assertEquals(891, own); // the manifest's versionCode, which the installed app reports

        // An equal version shows no dialog, gives the already-newest toast and stores the offered
        // code under new_version.
        check(activity, offered(own));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(com.lu.autoupdate.R.string.already_Newest), ShadowToast.getTextOfLatestToast());
        assertEquals(own, PrefsUtil.getInt(activity, "new_version", 0));

        // A newer version whose forced list holds the app's own version still shows no offer
        // dialog.
        check(activity, offered(own + 1, own));
        assertNull(ShadowDialog.getLatestDialog());

        // Only a newer version with no forced list brings up the AppUpdateDialog.
        check(activity, offered(own + 1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void theUpdateIsForcedForAListedVersionOrAtOrBelowASingleOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdater updater = new AppUpdater(activity, activity.getPackageName(), "");

        // the app is version 891
        assertTrue(updater.needsForcedUpdate(offered(920, 880, 891)));
        // With two or more listed versions, forcing needs an exact match, so 880 and 885 leave 891
        // unforced while 880 and 891 force it.
        assertFalse(updater.needsForcedUpdate(offered(920, 880, 885)));
        // A single listed version forces at or below it: 891 equals it and forces, 900 is above
        // the app and forces, and 890 is below the app and does not.
        assertTrue(updater.needsForcedUpdate(offered(920, 891)));
        assertTrue(updater.needsForcedUpdate(offered(920, 900)));
        assertFalse(updater.needsForcedUpdate(offered(920, 890)));
        // With no forced list, nothing is forced even though the offered version is newer.
        assertFalse(updater.needsForcedUpdate(offered(920)));
    }

    @Test
    public void anEmptyUpdateListIsReportedAsAFailedCheck() throws java.io.IOException {
        AppHost host = new AppHost(); // the local server has no English update list, and the backup host is refused
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The answer comes back over the network, so the test polls with idleUntil for up to
            // ten seconds rather than reading the toast at once.
            new AppUpdater(activity, activity.getPackageName(), "").checkUpdateManually(true);
            // The expected toast is the two strings joined with nothing between them.
            String failed = activity.getString(com.lu.autoupdate.R.string.check_update) + activity.getString(com.lu.autoupdate.R.string.failed);
            assertTrue(AppHost.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
        } finally {
            // Closing in finally stops the server and clears the host override even when the wait
            // fails, so a later test does not reach this server.
            host.close();
        }
    }
}
