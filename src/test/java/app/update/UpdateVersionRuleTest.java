package app.update;

import android.app.Activity;

import com.lu.autoupdate.dialog.AppUpdateDialog;
import com.lu.autoupdate.entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** When the update list's version is offered to the user, and when it forces the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionRuleTest {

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

    private static void check(Activity activity, int current, AppInfoEntity info) {
        AppUpdater updater = new AppUpdater(activity, activity.getPackageName(), "");
        new UpdateCheckCallback(new UpdateCheckTask(updater, current, new boolean[]{true})).onUpdateAvailable(info);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAForcedListTakesItOutOfTheOffer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        check(activity, 100, offered(100));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(com.lu.autoupdate.R.string.already_Newest), ShadowToast.getTextOfLatestToast());
        assertEquals(100, PrefsUtil.getInt(activity, "new_version", 0));

        check(activity, 100, offered(101, 100));
        assertNull(ShadowDialog.getLatestDialog());

        check(activity, 100, offered(101));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    @Test
    public void theUpdateIsForcedForAListedVersionOrAtOrBelowASingleOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 100;
        AppUpdater updater = new AppUpdater(activity, activity.getPackageName(), "");

        assertTrue(updater.needsForcedUpdate(offered(120, 90, 100)));
        assertFalse(updater.needsForcedUpdate(offered(120, 90, 95)));
        assertTrue(updater.needsForcedUpdate(offered(120, 100)));
        assertTrue(updater.needsForcedUpdate(offered(120, 110)));
        assertFalse(updater.needsForcedUpdate(offered(120, 99)));
        assertFalse(updater.needsForcedUpdate(offered(120)));
    }
}
