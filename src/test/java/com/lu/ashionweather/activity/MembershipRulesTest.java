package com.lu.ashionweather.activity;

import android.app.Activity;
import android.view.View;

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

/** Job 17's rules: a paid member (only this test sets it) sees the end date and renewal, and manages the auto-renewal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MembershipRulesTest {
    private final AppHost host;

    public MembershipRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        UserInfo.User_Phone = "";
        UserInfo.VIP_ENDTIMER = "";
        host.close();
    }

    @Test
    public void aPaidMemberSeesTheEndDateAndManagesTheRenewal() throws Exception {
        UserInfo.User_Phone = "13800000000";
        UserInfo.IS_VIP = true;
        UserInfo.Vip_Status = 1;
        UserInfo.VIP_ENDTIMER = "2027-06-30 23:59:59";
        MainActivity main = MeTab.open(host);
        Activity member = MembershipJobTest.shown(MeTab.openEntry(host, main, R.id.user_card));
        List<String> shown = AppHost.texts(member.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("会员有效期至2027.06.30到期", "续费")));
        member.finish();

        // 设置 → 会员功能 → 支付管理, whose auto-renewal switch opens on
        Activity settings = MeTab.openEntry(host, main, R.id.micc_set);
        AppHost.scrollTo(settings.findViewById(R.id.vip_item));
        AppHost.tap(settings.findViewById(R.id.vip_item));
        Activity functions = host.next(settings);
        assertEquals(List.of("会员功能", "支付管理"), AppHost.texts(functions.findViewById(android.R.id.content)));
        AppHost.tap(functions.findViewById(R.id.item_payment_manager));
        Activity payment = host.next(functions);
        assertTrue(String.valueOf(payment), payment instanceof PaymentManagerActivtiy);
        assertEquals(List.of("支付管理", "自动续费"), AppHost.texts(payment.findViewById(android.R.id.content)));
        View autoRenew = payment.findViewById(R.id.sb_shifang);
        assertTrue(autoRenew.isSelected());
        AppHost.tap(autoRenew);
        assertEquals(false, autoRenew.isSelected());
    }
}
