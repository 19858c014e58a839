package com.lu.ashionweather.activity;

import android.app.Activity;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 17 with membership not offered (the ad server's answer at the start is off, the 'membership-off' server
 * folder): the me tab's card leads a signed-in user (the test sets the phone) to the personal information, and on
 * to 账号与安全.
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
        UserInfo.User_Phone = "";
        host.close();
    }

    @Test
    public void theCardLeadsToThePersonalInformationAndTheAccountSecurity() throws Exception {
        MainActivity main = MeTab.open(host);
        UserInfo.User_Phone = "13800000000";
        Activity info = MeTab.openEntry(host, main, R.id.user_card);
        assertTrue(String.valueOf(info), info instanceof PersonalInformationActivity);
        List<String> shown = AppHost.texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("个人信息", "手机号", "138****0000", "账号与安全", "退出登录")));

        AppHost.tap(info.findViewById(R.id.tv_account_security));
        Activity security = host.next(info);
        assertTrue(String.valueOf(security), security instanceof AccountSecurityActivity);
        assertEquals(List.of("账号与安全", "退出登录"), AppHost.texts(security.getWindow().getDecorView()));
    }
}
