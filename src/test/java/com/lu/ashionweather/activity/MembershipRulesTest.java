/*
 * Takes a paid member from the app's start through the expiry notice to the membership page, then
 * through settings to the payment manager's auto-renewal switch, checking the visible Chinese
 * texts at each step. The member's state lives in static UserInfo fields. They are set before
 * MeTab.open, so the start reads them, and reset in tearDown. Each page is taken with host.next
 * from the page that started it, so the steps must run in this order.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.dialog.VipExpireDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 17's rules: a paid member (only this test sets it) whose membership ends within 30 days is told so at the start,
 * whose 立即续费 opens the membership page with the end date and renewal; the member manages the auto-renewal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MembershipRulesTest {
    private final AppHost host;

    public MembershipRulesTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // The static fields outlive the test object, and @After runs whether the test passed or
        // failed, so resetting them here keeps the paid-member state from reaching other tests.
        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        UserInfo.User_Phone = "";
        UserInfo.VIP_ENDTIMER = "";
        host.close();
    }

    @Test
    public void aPaidMemberSeesTheEndDateAndManagesTheRenewal() throws Exception {
        LocalDate end = LocalDate.now().plusDays(10); // within the 30 days before the end, which the start tells of
        // The expected texts put dots between year, month and day, unlike VIP_ENDTIMER below, so
        // the app must reformat the stored end for both the notice and the membership page.
        String date = end.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        UserInfo.User_Phone = "13800000000";
        UserInfo.IS_VIP = true;
        UserInfo.Vip_Status = 1;
        // LocalDate's toString gives yyyy-MM-dd, so the stored end reads as that day's date
        // followed by 23:59:59, its last second.
        UserInfo.VIP_ENDTIMER = end + " 23:59:59";
        // The fields must already hold the member before this call, because opening the me tab
        // starts the app and the expiry notice is shown at that start.
        MainActivity main = MeTab.open(host);
        Dialog notice = AppHost.shownDialog(VipExpireDialog.class);
        assertEquals(List.of("会员已到期", "您的会员将于" + date + "到期，续费后可继续享受会员特权", "立即续费", "确定"),
                AppHost.texts(notice.getWindow().getDecorView()));
        AppHost.tap(notice.findViewById(R.id.tv_submit));
        // The tap starts the membership page from the main screen, so host.next takes it from
        // main.
        Activity member = MembershipJobTest.shown(host.next(main));
        List<String> shown = AppHost.texts(member.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("会员有效期至" + date + "到期", "续费")));
        // Finishing the membership page leaves main in front for the settings entry that follows.
        member.finish();

        // 设置 → 会员功能 → 支付管理, whose auto-renewal switch opens on
        Activity settings = MeTab.openEntry(host, main, R.id.micc_set);
        // vip_item lies lower in the settings list, so it is scrolled into view before the tap.
        AppHost.scrollTo(settings.findViewById(R.id.vip_item));
        AppHost.tap(settings.findViewById(R.id.vip_item));
        Activity functions = host.next(settings);
        assertEquals(List.of("会员功能", "支付管理"), AppHost.texts(functions.findViewById(android.R.id.content)));
        AppHost.tap(functions.findViewById(R.id.item_payment_manager));
        Activity payment = host.next(functions);
        assertTrue(String.valueOf(payment), payment instanceof PaymentManagerActivtiy);
        assertEquals(List.of("支付管理", "自动续费"), AppHost.texts(payment.findViewById(android.R.id.content)));
        View autoRenew = payment.findViewById(R.id.sb_shifang);
        // The switch keeps its on state in isSelected: auto-renewal starts on, and one tap turns
        // it off.
        assertTrue(autoRenew.isSelected());
        AppHost.tap(autoRenew);
        assertEquals(false, autoRenew.isSelected());
    }
}
