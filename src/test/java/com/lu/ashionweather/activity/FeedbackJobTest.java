package com.lu.ashionweather.activity;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.setting.SetActivity;
import com.lu.ashionweather.fragment.MeTab;
import com.lu.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.stat.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: feedback, opened from the settings page and posted to the feedback server. The first test starts the
 * app as a new user (the feedback page then offers its tabs and the weather-condition feedback); the others are
 * a returning user's process, which keeps the cities of the first (the app keeps its state in statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeedbackJobTest {
    private static final String FEEDBACK = "/page_feedback/insertFeedBack.jsp";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        PrefsUtil.prefs = null; // a new process: the preferences are read again
        host = new AppHost();
        // the device's own id, which the condition feedback sends as its channel
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String decoded(String body) throws Exception {
        return body == null ? null : URLDecoder.decode(body, StandardCharsets.UTF_8.name());
    }

    @Test
    public void aNewUserSendsFeedbackAndTheWeatherTheySee() throws Exception {
        Activity settings = MeTab.openEntry(host, MeTab.open(host), R.id.micc_set);
        AppHost.tap(settings.findViewById(R.id.feedback_rl));
        Activity feedback = host.next(settings);
        List<String> shown = AppHost.texts(feedback.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("意见反馈", "常见问题", "反馈当前天气", "请选择反馈类型", "天气不准", "定位不准", "提交")));

        // a tag, the text, then submit: the feedback server receives both
        AppHost.tap(feedback.findViewById(R.id.tag1));
        EditText text = feedback.findViewById(R.id.et_title);
        text.requestFocus(); // the user taps the field and types
        shadowOf(feedback).setCurrentFocus(text);
        text.setText("首页温度不准");
        AppHost.tap(feedback.findViewById(R.id.submit_button));
        assertTrue(AppHost.idleUntil(() -> host.received(FEEDBACK) != null, Duration.ofSeconds(10)));
        String sent = decoded(host.received(FEEDBACK));
        assertTrue(sent, sent.contains("首页温度不准") && sent.contains("天气不准"));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(feedback.findViewById(R.id.practical_recyclerview)).contains("首页温度不准"),
                Duration.ofSeconds(5)));

        // the weather the user sees: 小雨 where the server says 多云
        AppHost.tap(feedback.findViewById(R.id.contact_layout));
        Activity condition = host.next(feedback);
        GridView conditions = condition.findViewById(R.id.id_7f090428);
        shown = AppHost.texts(condition.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "选择您所在位置的实际天气", "晴", "多云", "小雨", "提交")));
        conditions.performItemClick(conditions.getChildAt(4), 4, 4);
        AppHost.tap(condition.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(() -> host.received("/weather/commitWeatherFeedBack") != null, Duration.ofSeconds(10)));
        sent = decoded(host.received("/weather/commitWeatherFeedBack"));
        assertTrue(sent, sent.contains("city=北京") && sent.contains("feedBackWeather=305") && sent.contains("serviceWeather=101"));
        shown = AppHost.texts(condition.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("感谢您的反馈", "您反馈的天气", "小雨")));
    }

    private Activity openFeedback() throws InterruptedException {
        BaseApplication.setIsNewUser(false); // a returning user's process
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        AppHost.tap(settings.findViewById(R.id.feedback_rl));
        Activity feedback = host.next(settings);
        assertTrue(String.valueOf(feedback), feedback instanceof WeatherFeedBackActivity);
        return feedback;
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("首页温度不准");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("13800000000");
        AppHost.tap(feedback.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("感谢您的反馈，我们会尽快处理"), Duration.ofSeconds(10)));
        AppHost.idle(Duration.ofSeconds(1));

        String sent = decoded(host.received(FEEDBACK));
        assertTrue(sent, sent.contains("\"feedback_content\":\"首页温度不准\"") && sent.contains("\"contact\":\"13800000000\""));
    }

    /** A harmless mistake: submitting only blanks asks for the text and sends nothing. */
    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("   ");
        AppHost.tap(feedback.findViewById(R.id.btn_submit));
        AppHost.idle(Duration.ofSeconds(2));

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(host.received(FEEDBACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
