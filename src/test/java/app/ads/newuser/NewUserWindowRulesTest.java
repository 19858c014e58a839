/*
 * Two Robolectric tests drive NewUserConfigManager with config strings, each wrapped by answer in
 * a one-item MediaInfo list, and read the parsed values back through NewUserChecker's static
 * getters. The second test pins the first-open time on StartCounter's entity and moves its net
 * timer across the window's edge. After each move it reloads ModuleDisplayControl's default flags,
 * so news and download-ad flags follow the new-user state. All of these are singletons, so each
 * store stays in effect for the assertions after it.
 */
package app.ads.newuser;

import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.bean.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ads.control.ModuleDisplayControl;
import app.util.StartCounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The new-user window the ad jobs rest on: the ad server's new-user config sets it, a user is new while the time
 * since the first open is inside it, and a new user starts with ads, download ads and news off.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserWindowRulesTest {

    private static final long MINUTE = 60_000L;

    @Test
    public void theAdServersConfigSetsTheWindowAndIgnoresAnEntryWithoutItsSeparator() {
        NewUserConfigManager config = NewUserConfigManager.getInstance();
        // Expects the 60-minute window before this test stores anything.
        assertEquals(60, NewUserChecker.getNewUserMins());

        config.storeNewUserConfig(answer("NewUserMins_30;CheckMins_45;NewUserDay_5;"));
        assertEquals(30, NewUserChecker.getNewUserMins());
        assertEquals(45, NewUserChecker.getCheckMins());
        assertEquals(5, NewUserChecker.getNewUserDay());

        config.storeNewUserConfig(answer("NewUserMins_5")); // one entry needs its ";"
        // The entry without its ";" is skipped, so the 30 from the previous store stays in place.
        assertEquals(30, NewUserChecker.getNewUserMins());

        config.storeNewUserConfig(answer("NewUserMins_abc;"));
        // A non-numeric value resets the window to 60, unlike the missing separator, which kept
        // the earlier value.
        assertEquals(60, NewUserChecker.getNewUserMins());
    }

    @Test
    public void aUserIsNewInsideTheWindowSinceTheFirstOpenAndStartsWithTheModulesOff() {
        NumberOfStartEntity start = StartCounter.getInstance().getEntity();
        start.setFirstOpenTime(1_000_000_000L);
        NewUserConfigManager config = NewUserConfigManager.getInstance();
        config.storeNewUserConfig(answer("NewUserMins_60;"));

        // Exactly 60 minutes after the first open (1_000_000_000 + 3_600_000 ms) still counts as
        // new, so the window's end is inclusive.
        start.setNetTimer(start.getFirstOpenTime() + 60 * MINUTE);
        assertTrue(NewUserChecker.isNewUserByMins());
        ModuleDisplayControl.getInstance().loadDefaultFlags();
        assertTrue(ModuleDisplayControl.getInstance().isNewsOff());
        assertTrue(ModuleDisplayControl.getInstance().isDownloadAdOff());

        // One minute past the window the user is no longer new, and reloading the flags turns news
        // back on.
        start.setNetTimer(start.getFirstOpenTime() + 61 * MINUTE);
        assertFalse(NewUserChecker.isNewUserByMins());
        ModuleDisplayControl.getInstance().loadDefaultFlags();
        assertFalse(ModuleDisplayControl.getInstance().isNewsOff());

        // A negative window makes no one new, even at the first-open instant itself.
        config.storeNewUserConfig(answer("NewUserMins_-1;"));
        start.setNetTimer(start.getFirstOpenTime());
        assertFalse(NewUserChecker.isNewUserByMins());
    }

    /**
     * storeNewUserConfig takes a list of MediaInfo, and only desc is filled here.
     */
    private static ArrayList<MediaInfo> answer(String desc) {
        MediaInfo media = new MediaInfo();
        media.setDesc(desc);
        ArrayList<MediaInfo> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}
