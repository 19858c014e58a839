package app.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.setting.SetActivity;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: "recommend to friends" on the settings page (me tab → 设置) shares the app's download link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShareJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private FragmentActivity recommend(FragmentActivity settings) throws InterruptedException {
        Thread.sleep(510); // the app ignores a second tap within half a second
        settings.findViewById(R.id.recommend_item).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        return settings;
    }

    @Test
    public void theSharePanelOffersThePlatformsAndHandsTheChoiceToTheShareSdk() throws Exception {
        FragmentActivity settings = recommend((FragmentActivity) MeTab.openEntry(host, MeTab.open(host), R.id.micc_set));
        DialogFragment panel = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("customShareAppDialog");
        View shown = panel.getView();
        assertEquals(List.of("分享到", "微信", "朋友圈", "QQ", "QQ空间", "短信", "更多"), AppHost.texts(shown));

        // no share app is installed here: the share SDK's stand-in reports that, and the panel has closed
        shown.findViewById(R.id.ll_wx).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("customShareAppDialog"));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Outside mainland China the text and the link go straight to the system's share chooser. */
    @Test
    @Config(qualifiers = "en-rUS")
    public void elsewhereTheLinkGoesToTheSystemChooser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class);
        intent.putExtra("isFromSetFragment", true);
        Activity settings = recommend(Robolectric.buildActivity(SetActivity.class, intent).setup().get());
        assertNull(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("customShareAppDialog"));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(settings.getString(R.string.ashion_weather_google_play_url)));
    }
}
