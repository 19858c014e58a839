package com.lu.ashionweather.activity;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.fragment.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: feedback, opened from the settings page and posted to the feedback server, by a new user: the feedback
 * page then offers its tabs, the weather-condition feedback and the common questions (a returning user's form: FeedbackReturningUserTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FeedbackJobTest {
    private static final String FEEDBACK = "/page_feedback/insertFeedBack.jsp";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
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

        // submitted with no type chosen: the page asks for one and sends nothing
        AppHost.tap(feedback.findViewById(R.id.submit_button));
        assertEquals("请先选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertNull(host.received(FEEDBACK));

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
        AppHost.tap(conditions.getChildAt(4));
        AppHost.tap(condition.findViewById(R.id.btn_submit));
        assertTrue(AppHost.idleUntil(() -> host.received("/weather/commitWeatherFeedBack") != null, Duration.ofSeconds(10)));
        sent = decoded(host.received("/weather/commitWeatherFeedBack"));
        assertTrue(sent, sent.contains("city=北京") && sent.contains("feedBackWeather=305") && sent.contains("serviceWeather=101"));
        shown = AppHost.texts(condition.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("感谢您的反馈", "您反馈的天气", "小雨")));

        // back on the feedback page, its 常见问题 tab lists the help pages, which open
        host.toFront(feedback);
        AppHost.tap(feedback.findViewById(R.id.rl_question));
        AppHost.frames(feedback.getWindow().getDecorView(), Duration.ofSeconds(1));
        assertEquals(List.of("界面说明", "如何添加桌面插件", "桌面插件设置", "常见问题"), AppHost.texts(feedback.findViewById(R.id.content_container)));
        AppHost.tap(feedback.findViewById(R.id.widgetHelpItem));
        assertTrue(host.next(feedback) instanceof WidgetHelpSetActivity);
        AppHost.tap(feedback.findViewById(R.id.weatherDescriptionItem));
        assertTrue(host.next(feedback) instanceof WeatherDescriptionActivity);
    }
}
