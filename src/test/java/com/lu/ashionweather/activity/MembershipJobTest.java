package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;

import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.pay.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 17: the member centre, reached from the me tab, with the server's offers; signing in comes first. Whether
 * membership is offered is the ad server's answer, which the app fetches at its start. (The app keeps its cities
 * in statics, so a class holds one new user's start: the rules are MembershipRulesTest and MembershipOffTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MembershipJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // the device's own id, which the order names
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        UserInfo.User_Phone = "";
        host.close();
    }

    /** The member centre, once it lists the server's two offers. */
    static Activity shown(Activity member) {
        assertTrue(String.valueOf(member), member instanceof AssociatorActivity);
        RecyclerView offers = member.findViewById(R.id.vip_prices_list);
        assertTrue(AppHost.idleUntil(() -> offers.getChildCount() == 2, Duration.ofSeconds(10)));
        return member;
    }

    /** The sign-in page's hint under the number, after a tap on 登录; it hides itself after 3 s. */
    private static String hintAfterLogin(Activity login) {
        TextView hint = login.findViewById(R.id.submit_form_toast_tv);
        assertTrue(AppHost.idleUntil(() -> hint.getVisibility() == View.GONE, Duration.ofSeconds(5)));
        AppHost.tap(login.findViewById(R.id.first_login_layout));
        assertTrue(AppHost.idleUntil(() -> hint.getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));
        List<String> shown = AppHost.texts(login.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(hint.getText().toString()));
        return hint.getText().toString();
    }

    /**
     * The member button under a member-only background's preview (me tab → 天气背景), then 立即开通: a guest signs in
     * by phone first; signed in (the test sets the phone: no sign-in completes here), the user opens the pay choices
     * and stays unpaid.
     */
    @Test
    public void aGuestSignsInFirstThenPaysAndStaysUnpaid() throws Exception {
        BackgroundChooseActivity list = (BackgroundChooseActivity) MeTab.openEntry(host, MeTab.open(host), R.id.micc_bg);
        assertTrue(AppHost.idleUntil(() -> list.adapter != null, Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));
        AppHost.tap(list.recyclerView.get().getChildAt(1).findViewById(R.id.bg_root_ll));
        Activity preview = host.next(list);
        AppHost.tap(preview.findViewById(R.id.view_dialog_normal_button_vip_tips));
        Activity member = shown(host.next(preview));
        List<String> shown = AppHost.texts(member.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("未登录", "登录后可开通会员", "月度会员", "10", "¥15", "年度会员", "68", "立即开通")));

        AppHost.tap(member.findViewById(R.id.bottom_button));
        Activity login = host.next(member);
        assertTrue(String.valueOf(login), login instanceof LoginPhoneActivity);
        shown = AppHost.texts(login.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("手机号登录", "请阅读并同意《用户协议》和《隐私政策》")));
        // the agreement first, then the number: empty, malformed, then one the server is asked a code for
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", hintAfterLogin(login));
        AppHost.tap(login.findViewById(R.id.first_agreement_layout));
        assertEquals("手机号码格式错误", hintAfterLogin(login));
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText("2380013800");
        assertEquals("手机号码格式错误", hintAfterLogin(login));
        assertEquals(0, host.requests("/userpay/weather/getVerifyCode"));
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText("13800138000");
        // no server sends the code here: the request goes out and the page says to try later
        assertEquals("请稍后重试", hintAfterLogin(login));
        assertEquals(1, host.requests("/userpay/weather/getVerifyCode"));
        assertEquals("", UserInfo.User_Phone);
        AppHost.tap(login.findViewById(R.id.login_phone_close_layout));
        assertTrue(login.isFinishing());

        UserInfo.User_Phone = "13800000000";
        AppHost.tap(member.findViewById(R.id.bottom_button));
        AppHost.idle(Duration.ofSeconds(1));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        shown = AppHost.texts(pay.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("支付", "10  元", "微信支付", "支付宝支付", "同意协议并支付")));
        // Alipay chosen and confirmed: with no Alipay on the device the payment does not start, and the user stays unpaid
        AppHost.tap(pay.findViewById(R.id.ll_ali));
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        assertEquals("支付失败，请安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.IS_VALID_VIP());
    }
}
