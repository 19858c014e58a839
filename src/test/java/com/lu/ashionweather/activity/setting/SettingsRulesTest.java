/*
 * Drives the settings page reached from the me tab and checks two rules that must hold across
 * openings. The first rule: on the read-mode page, product mode and the largest text size are
 * chosen, then the close is cancelled in the confirm dialog, and the page must finish with read
 * mode DAY and text size MIDDLE. After that, an unchanged reopened page must close with no dialog.
 * The second rule: the personalised-ads switch, turned off, must be stored and shown off on the
 * next AdSetActivity. Between screens the test calls host.leave on the finished page and
 * host.toFront on settings, so each new page opens from settings.
 */
package com.lu.ashionweather.activity.setting;

import android.app.Activity;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeManager.ReadModeType;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeManager.TextSizeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 16's rules, on the me tab's settings page: closing the read-mode page without keeping puts back what it
 * opened with, no change closes at once; the personalised-ads switch is stored and shown so on the next opening.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsRulesTest {
    private final AppHost host;

    /**
     * JUnit builds a new instance for each test method, so each test gets its own AppHost, and
     * tearDown closes it afterwards.
     */
    public SettingsRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void readModeTextSizeAndAdSettingRules() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        Activity readMode = SettingsJobTest.openReadMode(host, settings);
        // Both choices differ from the values checked after the close, and the two asserts below
        // confirm they took effect first.
        AppHost.tap(readMode.findViewById(R.id.product_mode));
        ((ModifyTextSizeView) readMode.findViewById(R.id.text_size_view)).onSelected("最大");
        assertEquals(ReadModeType.PRODUCT, ReadModeManager.getReadMode(readMode));
        assertEquals(TextSizeType.MAX, TextSizeManager.textSizeType);

        // With changes pending, the title's centre image brings up a ConfirmDialog, and its cancel
        // button drops the changes and closes the page.
        AppHost.tap(readMode.findViewById(R.id.title_center_img));
        AppHost.tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton);
        assertTrue(readMode.isFinishing());
        assertEquals(ReadModeType.DAY, ReadModeManager.getReadMode(readMode));
        // Text size is checked twice: once as the stored preference string "middle", and once in
        // the static TextSizeManager.textSizeType.
        assertEquals("middle", PrefsUtil.getString(readMode, "uc_text_mode", ""));
        assertEquals(TextSizeType.MIDDLE, TextSizeManager.textSizeType);

        // the stored choice is what the next opening starts from; nothing changed closes without asking
        host.leave(readMode);
        host.toFront(settings);
        Activity again = SettingsJobTest.openReadMode(host, settings);
        // Clearing ShadowDialog's record lets the assertNull below prove that the unchanged page
        // opened no dialog, instead of finding the earlier ConfirmDialog.
        ShadowDialog.reset();
        AppHost.tap(again.findViewById(R.id.close_settings_button));
        assertTrue(again.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        host.leave(again);
        host.toFront(settings);

        // 广告设置: the personalised-ads switch, off, is off on the next opening
        View adItem = settings.findViewById(R.id.heigh_item);
        AppHost.scrollTo(adItem);
        AppHost.tap(adItem);
        Activity ads = host.next(settings);
        // The activity's string form is the failure message, so a failure names whatever activity
        // opened instead.
        assertTrue(String.valueOf(ads), ads instanceof AdSetActivity);
        View personal = ads.findViewById(R.id.ad_switch);
        assertTrue(personal.isSelected());
        AppHost.tap(personal);
        // The default of true makes this fail when the tap stored nothing under PERSONAL_ADS_TYPE,
        // not only when it stored true.
        assertEquals(false, PrefsUtil.getBoolean(ads, "PERSONAL_ADS_TYPE", true));
        // The ads page is finished and left before settings comes back, so the second tap opens a
        // fresh AdSetActivity that must read the stored false.
        ads.finish();
        host.leave(ads);
        host.toFront(settings);

        AppHost.tap(adItem);
        assertEquals(false, host.next(settings).findViewById(R.id.ad_switch).isSelected());
    }
}
