package com.lu.ashionweather.activity;

import android.app.Activity;
import android.app.Dialog;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.FirstCity;
import com.lu.ashionweather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Job 16, the basic function mode: a new user who does not agree may use the basic functions, picks a city and
 * sees its weather in the preview; the preview's settings offer the full mode back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BasicModeJobTest {
    private final AppHost host;

    public BasicModeJobTest() throws java.io.IOException {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aUserWhoDisagreesUsesTheBasicFunctions() throws Exception {
        Activity start = host.launch();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree_dialogAgreement));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_basic_function));
        Activity basic = host.next(start);
        assertTrue(String.valueOf(basic), basic instanceof BasicFunctionSetActivity);
        List<String> shown = AppHost.texts(basic.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("基础功能模式", "仅使用天气查询等基础功能")));

        // switched on, the page closes into choosing a city for the preview
        AppHost.tap(basic.findViewById(R.id.switchBtn_basic_model));
        AppHost.tap(basic.findViewById(R.id.header_back_btn));
        assertTrue(basic.isFinishing());
        Activity addCity = host.next(basic);
        FirstCity.tapHotCity(addCity, "北京");
        Activity preview = host.next(addCity);
        assertTrue(String.valueOf(preview), preview instanceof PreviewModeActivity);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(preview.getWindow().getDecorView()).contains("24"), Duration.ofSeconds(20)));
        shown = AppHost.texts(preview.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("北京", "24", "°", "多云", "分钟级降雨", "今天", "明天", "开启完整功能模式")));

        // the preview's settings: the full mode asks first, and its answer leaves the switch off
        AppHost.tap(preview.findViewById(R.id.iv_set));
        Activity settings = host.next(preview);
        assertTrue(String.valueOf(settings), settings instanceof NormalFunctionSetActivity);
        shown = AppHost.texts(settings.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("设置", "完整功能模式", "隐私政策", "服务协议", "第三方服务")));
        AppHost.tap(settings.findViewById(R.id.sb_normal_function));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        shown = AppHost.texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("开启后可使用完整功能", "同意", "不同意")));
        AppHost.tap(confirm.findViewById(R.id.tv_disagree_dialogAgreement));
        assertTrue(!confirm.isShowing());
        assertTrue(!settings.findViewById(R.id.sb_normal_function).isSelected());
    }
}
