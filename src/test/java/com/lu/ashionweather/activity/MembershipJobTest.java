package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.SignIn;

import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.associator.LoginVerificationCodeActivity;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.pay.PayDialog;

import app.login.dialog.PrivacyDialog;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Taps the link on the words in a text, as a finger on them does; returns the page it opens. */
    private Activity tapLink(Activity from, TextView text, String words) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(words);
        try {
            Thread.sleep(510); // the user's pace past FastClickUtil
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return host.next(from);
    }

    /**
     * The member button under a member-only background's preview (me tab → 天气背景), then 立即开通: with WeChat on
     * the device the agreement is asked first and its confirm hands on to WeChat; without it a guest signs in by phone
     * and the code the local server answers for; signed in, the user opens the pay choices and stays unpaid.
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

        // WeChat installed: the agreement dialog, whose confirm goes on to WeChat's sign-in (WeChat's SDK finds no genuine
        // WeChat here and asks it nothing; no phone page opens)
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.signatures = new Signature[] {new Signature("3082")}; // a package is signed; this is no genuine WeChat's
        shadowOf(member.getPackageManager()).installPackage(weixin);
        AppHost.tap(member.findViewById(R.id.bottom_button));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(agreement), agreement instanceof PrivacyDialog && agreement.isShowing());
        assertEquals(List.of("已阅读并同意《服务协议》和《隐私政策》", "我已阅读并同意"), AppHost.texts(agreement.getWindow().getDecorView()));
        AppHost.tap(agreement.findViewById(R.id.checkbox_container));
        AppHost.tap(agreement.findViewById(R.id.rl_confirm));
        assertFalse(agreement.isShowing());
        assertNull(shadowOf(member).peekNextStartedActivity());
        shadowOf(member.getPackageManager()).deletePackage("com.tencent.mm");

        AppHost.tap(member.findViewById(R.id.bottom_button));
        Activity login = host.next(member);
        assertTrue(String.valueOf(login), login instanceof LoginPhoneActivity);
        shown = AppHost.texts(login.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("手机号登录", "请阅读并同意《隐私政策》和《用户协议》")));
        // each agreement link opens its own page: 隐私政策 the app's protocol, as the consent dialog's does
        TextView links = login.findViewById(R.id.agreement_text_view);
        assertTrue(tapLink(login, links, "《隐私政策》").getIntent().getStringExtra("URL").contains("/weather_app_protocol.jsp"));
        assertTrue(tapLink(login, links, "《用户协议》").getIntent().getStringExtra("URL").contains("/weather_service_protocol.jsp"));
        // the agreement first, then the number: empty, malformed, then one the server sends a code to
        assertEquals("请阅读并同意《隐私政策》和《用户协议》", hintAfterLogin(login));
        AppHost.tap(login.findViewById(R.id.first_agreement_layout));
        assertEquals("手机号码格式错误", hintAfterLogin(login));
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText("2380013800");
        assertEquals("手机号码格式错误", hintAfterLogin(login));
        assertEquals(0, host.requests("/userpay/weather/getVerifyCode"));

        Activity code = SignIn.number(host, login);
        assertTrue(String.valueOf(code), code instanceof LoginVerificationCodeActivity);
        assertEquals(1, host.requests("/userpay/weather/getVerifyCode"));
        shown = AppHost.texts(code.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("输入验证码", "验证码已发送至", "138 0013 8000", "后可重新发送", "登录")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("1\\d\\d秒")));
        assertTrue(code.findViewById(R.id.verification_code).getHeight() > 0);
        // an incomplete code is not sent: the hint says so
        ((EditText) code.findViewById(R.id.verification_code)).setText("12");
        AppHost.tap(code.findViewById(R.id.confirm_container));
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.requests("/userpay/weather/userLogin"));
        // back while the resend countdown runs asks about leaving the page; 继续等待 stays
        AppHost.tap(code.findViewById(R.id.back_container));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals(List.of("验证码已发送，确定离开此页面吗？", "继续等待", "确定"), AppHost.texts(leave.getWindow().getDecorView()));
        AppHost.tap(leave.findViewById(R.id.tv_bottom_left));
        assertFalse(leave.isShowing() || code.isFinishing());
        // once the two-minute countdown has run out, a resend: the server sends another code, and the page says so
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(code.getWindow().getDecorView()).contains("重新获取验证码"), Duration.ofSeconds(130)));
        AppHost.tap(code.findViewById(R.id.resend_container));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(code.getWindow().getDecorView()).contains("验证码已发送"), Duration.ofSeconds(10)));
        assertEquals(2, host.requests("/userpay/weather/getVerifyCode"));

        Activity signedIn = shown(SignIn.code(host, code));
        assertEquals(1, host.requests("/userpay/weather/userLogin"));
        shown = AppHost.texts(signedIn.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("138****8000"));
        AppHost.tap(signedIn.findViewById(R.id.bottom_button));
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
