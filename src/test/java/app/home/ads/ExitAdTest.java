package app.home.ads;

import android.app.Dialog;
import android.view.KeyEvent;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ad.tablescreen.ExitAdDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Back on the main screen of a user past the new-user window: the exit ad dialog is prepared AD_EXIT_TIME seconds
 * after the screen opens, the ad server names the GDT exit ad, whose stand-in gives no ad, so back falls to the hint
 * and a second quick back closes the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ExitAdTest {

    private final AppHost host;

    public ExitAdTest() throws java.io.IOException {
        host = new AppHost("ads");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void withNoExitAdBackGivesTheHintNotTheDialog() {
        MainActivity main = AdUser.weatherPage(host);
        AppHost.idle(Duration.ofSeconds(6));
        assertNotNull("the exit dialog is prepared", main.exitDialog);

        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest instanceof ExitAdDialog && latest.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle(Duration.ofMillis(100));
    }
}
