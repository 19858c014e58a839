/*
 * Taps the update check on the settings page and waits for a new AppUpdateDialog. It then checks
 * the dialog's texts, that AppHost.resourceNames finds none among them, and that the card fills
 * the dialog's window. Last, it checks that the update button starts a market VIEW intent for this
 * app. The dialog that was latest before the tap is kept, so the wait can tell the answer to this
 * tap from an earlier offer.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.autoupdate.dialog.AppUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Check for updates" in the settings (from the me tab), against the update list of the local server: a newer version is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UpdateCheckTest {

    private final AppHost host;

    public UpdateCheckTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aNewerVersionOfThisAppIsOfferedWithItsLogAndUpdateOpensTheMarket() throws InterruptedException {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        Dialog before = ShadowDialog.getLatestDialog(); // the main screen's own check may have offered it already
        AppHost.tap(settings.findViewById(R.id.check_set_item));
        // Polls for up to ten seconds. Requiring a dialog other than `before` stops an offer from
        // the main screen's own check from passing as the answer to this tap.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog
                && ShadowDialog.getLatestDialog() != before, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1)); // the frames that lay it out
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The texts are read from the dialog's decor view, so they include every text view laid
        // out in the dialog's window.
        List<String> shown = AppHost.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("发现新版本", "1.新增15天空气质量预报", "以后再说", "立即更新")));
        assertEquals(List.of(), AppHost.resourceNames(shown));
        View card = (View) dialog.findViewById(com.lu.autoupdate.R.id.tv_title).getParent();   // floats: no rim round the card
        // Width and height are joined into one "WxH" string, so a mismatch in either one shows
        // both sizes of card and window in the failure message.
        assertEquals(card.getWidth() + "x" + card.getHeight(), dialog.getWindow().getDecorView().getWidth() + "x" + dialog.getWindow().getDecorView().getHeight());

        AppHost.tap(dialog.findViewById(com.lu.autoupdate.R.id.btn_update));
        // The intent comes from Robolectric's record of started activities; nothing is launched in
        // the test, so only the action and data URI can be checked.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lu.ashionweather", market.getDataString());
    }
}
