package com.lu.ashionweather.background;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ReturningUser;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.ashionweather.utils.BackgroundUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.dialog.BackgroundUpgradeDialog;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15's rules, from the me tab's 天气背景: with membership offered (the ad server's answer at the start), a free
 * user gets 3 days of trial, an ended trial is refused and told at the next start, a paid user uses a scene at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BackgroundTrialTest {
    private final AppHost host;

    public BackgroundTrialTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        host.close();
    }

    @Test
    public void trialAndMembershipRules() throws Exception {
        BackgroundChooseActivity list = (BackgroundChooseActivity) MeTab.openEntry(host, MeTab.open(host), R.id.micc_bg);
        assertTrue(AppHost.idleUntil(() -> list.adapter != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));

        Activity preview = BackgroundJobTest.preview(host, list, 1);
        TextView use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("可试用3次", use.getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.view_dialog_normal_button_vip_tips).getVisibility());
        AppHost.tap(use);
        assertEquals("使用中", use.getText().toString());
        assertTrue(BackgroundUtils.getBackgroundStartTime("春暖花开") > 0);
        preview.finish();

        // the trial of another background began four days ago: it is over
        PrefsUtil.putLongCommit(RuntimeEnvironment.getApplication(), "一起旅行-" + BackgroundUtils.BACKGROUND_FIRST_TIME,
                System.currentTimeMillis() - Duration.ofDays(4).toMillis());
        preview = BackgroundJobTest.preview(host, list, 2);
        use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("试用已结束", use.getText().toString());
        AppHost.tap(use);
        assertEquals("试用已结束", use.getText().toString());
        preview.finish();

        // four days on, 春暖花开's trial is over too: the next start tells of it, and 升级会员 opens the membership page
        PrefsUtil.putLongCommit(RuntimeEnvironment.getApplication(), "春暖花开-" + BackgroundUtils.BACKGROUND_FIRST_TIME,
                System.currentTimeMillis() - Duration.ofDays(4).toMillis());
        ReturningUser.newProcess();
        Activity start = ReturningUser.relaunch();
        assertTrue(AppHost.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null, Duration.ofSeconds(15)));
        Activity main = host.next(start);
        Dialog ended = AppHost.shownDialog(BackgroundUpgradeDialog.class);
        assertEquals(List.of("会员特权", "请使用春暖花开背景，体验会员功能", "升级会员", "取消"),
                AppHost.texts(ended.getWindow().getDecorView()));
        AppHost.tap(ended.findViewById(R.id.tv_submit));
        assertTrue(host.next(main) instanceof AssociatorActivity);

        // paid (only this test sets it): no trial count, the plain use button
        UserInfo.IS_VIP = true;
        UserInfo.Vip_Status = 1;
        preview = BackgroundJobTest.preview(host, list, 2);
        use = preview.findViewById(R.id.view_dialog_normal_button);
        assertEquals("使用", use.getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.view_dialog_normal_button_vip_tips).getVisibility());
    }
}
