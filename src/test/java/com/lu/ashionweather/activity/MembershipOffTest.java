package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.SignIn;
import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.fragment.MeTab;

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

/**
 * Job 17 with membership not offered (the ad server's answer at the start is off, the 'membership-off' server
 * folder): the me tab's card leads a guest to the phone sign-in, and the signed-in user to the personal information,
 * on to 账号与安全; 退出登录 on either page signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MembershipOffTest {
    private final AppHost host;

    public MembershipOffTest() throws java.io.IOException {
        host = new AppHost("membership-off");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theCardLeadsToThePersonalInformationAndTheAccountSecurity() throws Exception {
        MainActivity main = MeTab.open(host);
        View card = MeTab.fragment(main).contentView.findViewById(R.id.user_card);
        assertEquals(List.of("进入个人中心", "点击登录"), AppHost.texts(card).subList(0, 2));
        Activity login = MeTab.openEntry(host, main, R.id.user_card);
        assertTrue(String.valueOf(login), login instanceof LoginPhoneActivity);
        Activity info = SignIn.byPhone(host, login);
        assertTrue(String.valueOf(info), info instanceof PersonalInformationActivity);
        List<String> shown = AppHost.texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("个人信息", "手机号", "138****8000", "账号与安全", "退出登录")));

        AppHost.tap(info.findViewById(R.id.tv_account_security));
        Activity security = host.next(info);
        assertTrue(String.valueOf(security), security instanceof AccountSecurityActivity);
        assertEquals(List.of("账号与安全", "退出登录"), AppHost.texts(security.getWindow().getDecorView()));

        // 退出登录 there, confirmed in its dialog: signed out, both pages close and the card leads to the sign-in again
        // (membership off, the card reads 点击登录 whoever is signed in)
        AppHost.tap(security.findViewById(R.id.button_account_security_logout));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals(List.of("退出登录", "退出登录后将无法同步会员信息，确定退出吗？", "确定", "取消"), AppHost.texts(asked.getWindow().getDecorView()));
        AppHost.tap(asked.findViewById(R.id.tv_bottom_left));
        assertTrue(AppHost.idleUntil(security::isFinishing, Duration.ofSeconds(10)));
        host.leave(security);
        host.toFront(info);
        assertTrue(info.isFinishing());
        host.leave(info);
        host.toFront(main);
        login = MeTab.openEntry(host, main, R.id.user_card);
        assertTrue(String.valueOf(login), login instanceof LoginPhoneActivity);

        // signed in again, 退出登录 on the personal information, confirmed in its dialog: signed out the same way
        info = SignIn.byPhone(host, login);
        AppHost.placeWindowsBySize();
        AppHost.tap(info.findViewById(R.id.tv_logout));
        asked = ShadowDialog.getLatestDialog();
        assertEquals(List.of("退出登录", "退出登录后将无法同步会员信息", "退出登录", "确定"), AppHost.texts(asked.getWindow().getDecorView()));
        // the dialog floats centred over the dimmed page, as high as its card
        AppHost.assertFloatsCentred(asked);
        AppHost.tap(asked.findViewById(R.id.tv_bottom_left));
        assertTrue(AppHost.idleUntil(info::isFinishing, Duration.ofSeconds(10)));
        host.leave(info);
        host.toFront(main);
        assertTrue(MeTab.openEntry(host, main, R.id.user_card) instanceof LoginPhoneActivity);
        assertEquals(2, host.requests("/userpay/weather/userExitLogin"));
    }
}
