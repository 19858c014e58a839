package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.pay.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17: the member centre, reached from a member-only background, with the server's offers; signing in comes first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MembershipJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        MembershipManager.getInstance().resetState();
        AssociatorManager.getInstance().setDefault();
        host = new AppHost();
        // the device's own id, which the order names
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PrefsUtil.putStringCommit(RuntimeEnvironment.getApplication(), "BEIYE_ASSOCIATOR_VALUE", "on");
    }

    @After
    public void tearDown() {
        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        UserInfo.User_Phone = "";
        UserInfo.VIP_ENDTIMER = "";
        host.close();
    }

    /** The member button under a background's preview, as the user meets it. */
    private Activity memberCentre() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundChooseActivity.class);
        BackgroundChooseActivity list = Robolectric.buildActivity(BackgroundChooseActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> list.adapter != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));
        AppHost.tap(list.recyclerView.get().getChildAt(1).findViewById(R.id.bg_root_ll));
        Activity preview = host.next(list);
        AppHost.tap(preview.findViewById(R.id.view_dialog_normal_button_vip_tips));
        return shown(host.next(preview));
    }

    private static Activity shown(Activity member) {
        assertTrue(String.valueOf(member), member instanceof AssociatorActivity);
        RecyclerView offers = member.findViewById(R.id.vip_prices_list);
        assertTrue(AppHost.idleUntil(() -> offers.getChildCount() == 2, Duration.ofSeconds(10)));
        return member;
    }

    @Test
    public void memberCentreShowsTheOffersAndAGuestSignsInFirst() throws Exception {
        Activity member = memberCentre();
        List<String> shown = AppHost.texts(member.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("未登录", "登录后可开通会员", "月度会员", "10", "¥15", "年度会员", "68", "立即开通")));

        AppHost.tap(member.findViewById(R.id.bottom_button));
        Activity next = host.next(member);
        assertTrue(String.valueOf(next), next instanceof com.lu.ashionweather.associator.LoginPhoneActivity);
        assertEquals("", UserInfo.User_Phone);
    }

    /** A signed-in user (the test sets the phone: no sign-in completes here) opens the pay choices from the me tab and stays unpaid. */
    @Test
    public void aSignedInUserOpensThePayChoicesAndStaysUnpaid() throws Exception {
        MainActivity main = MeTab.open(host);
        UserInfo.User_Phone = "13800000000";
        Activity member = shown(MeTab.openEntry(host, main, R.id.user_card));
        AppHost.tap(member.findViewById(R.id.bottom_button));
        AppHost.idle(Duration.ofSeconds(1));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        List<String> shown = AppHost.texts(pay.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(member.getString(R.string.pay), "10  元",
                member.getString(R.string.wx_pay), member.getString(R.string.ali_pay), member.getString(R.string.agree_confirm_pay))));

        // Alipay chosen and confirmed: with no Alipay on the device the payment does not start, and the user stays unpaid
        AppHost.tap(pay.findViewById(R.id.ll_ali));
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        assertEquals("支付失败，请安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.IS_VALID_VIP());
    }

    /** A paid member (only this test sets it) sees the end date and renewal; with membership not offered the centre closes. */
    @Test
    public void membershipRules() throws Exception {
        UserInfo.User_Phone = "13800000000";
        UserInfo.IS_VIP = true;
        UserInfo.Vip_Status = 1;
        UserInfo.VIP_ENDTIMER = "2027-06-30 23:59:59";
        // the member card of the me tab
        FragmentActivity meTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginLauncher.openMemberOrLogin(meTab, meTab, "我_会员中心");
        Activity member = shown(host.next(meTab));
        List<String> shown = AppHost.texts(member.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("会员有效期至2027.06.30到期"));
        assertTrue(shown.toString(), shown.contains("续费"));

        UserInfo.IS_VIP = false;
        UserInfo.Vip_Status = 0;
        PrefsUtil.putStringCommit(RuntimeEnvironment.getApplication(), "BEIYE_ASSOCIATOR_VALUE", "off");
        MembershipManager.getInstance().resetState();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociatorActivity.class);
        Activity hidden = Robolectric.buildActivity(AssociatorActivity.class, intent).setup().get();
        assertTrue(hidden.isFinishing());
        // then the me tab's card leads the signed-in user to the personal information
        LoginLauncher.openMemberOrLogin(meTab, meTab, "我_会员中心");
        Activity info = host.next(meTab);
        assertTrue(String.valueOf(info), info instanceof PersonalInformationActivity);
        shown = AppHost.texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("个人信息", "手机号", "138****0000", "账号与安全", "退出登录")));
    }

    /** The settings' member functions lead to payment management, whose auto-renewal switch opens on. */
    @Test
    public void paymentManagementFromTheSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lu.ashionweather.activity.setting.SetActivity.class);
        Activity settings = Robolectric.buildActivity(com.lu.ashionweather.activity.setting.SetActivity.class, intent).setup().get();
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
