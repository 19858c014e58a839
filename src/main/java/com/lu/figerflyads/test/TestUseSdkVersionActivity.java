/*
 * Builds a multi-line text listing the versions of the ad, push, login, analytics, location,
 * payment and OAID SDKs in the app, and shows it once in a single TextView from onCreate. Some
 * lines query an SDK at runtime, and some read a static field by reflection with a fixed fallback.
 * The rest are fixed strings. Several lines appear only when a runtime condition holds: a manager
 * instance is non-null, a ROM tag matches, or the API level is high enough.
 */
package com.lu.figerflyads.test;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.alimm.tanx.core.TanxCoreManager;
import com.alimm.tanx.ui.TanxSdkManager;
import com.amap.api.location.AMapLocationClient;
import com.baidu.mobads.sdk.api.AdSettings;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.qq.e.comm.managers.status.SDKStatus;
import com.umeng.umverify.UMVerifyHelper;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import com.lu.utils.SolarEngineUtils;

/**
 * 测试使用的SDK版本号
 */
public class TestUseSdkVersionActivity extends TestBaseActivity {
    public TextView versionText;

    public final void showSdkVersions() {
        StringBuffer stringBuffer = new StringBuffer();
        // Lines that come from manager instances are skipped when the instance is null, so the
        // list can be shorter than the full set.
        TTAdManager dayNight = TTAdSdk.getAdManager();
        if (dayNight != null) {
            stringBuffer.append("头条广告SDK：" + dayNight.getSDKVersion() + "\n");
        }
        stringBuffer.append("广点通广告SDK：" + SDKStatus.getIntegrationSDKVersion() + "\n");
        stringBuffer.append("百度广告SDK：" + AdSettings.getSDKVersion() + "\n");

        TanxCoreManager sdkManager = TanxSdkManager.getInstance();
        if (sdkManager != null) {
            stringBuffer.append("TanXSDK：" + sdkManager.getSDKVersion() + "\n");
        }

        stringBuffer.append("荣耀广告SDK：1.0.32.300\n");
        stringBuffer.append("微信支付SDK：android 6.8.0\n");
        // This line appears only when the device carries either of the two ROM tags.
        if (DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"})) {
            stringBuffer.append("华为广告 SDK：13.4.86.300" + "\n");
        }
        // The version is read from a public static field by reflection. Any failure, such as the
        // class or field being absent, appends the fixed string instead.
        try {
            Class<?> aClass = Class.forName("com.umeng.common.AnalyticsSdkVersion");
            Object  version = aClass.getField("SDK_VERSION").get(null);
            stringBuffer.append("Umeng Common SDK版本：" + ((String) version) + "\n");
        } catch (Exception e) {
            stringBuffer.append("Umeng Common SDK版本：9.8.8\n");  //获取不了就固定写死
        }

        stringBuffer.append("友盟推送SDK：6.7.1\n");
        stringBuffer.append("友盟分享SDK：7.3.7\n");
        stringBuffer.append("友盟一键登录SDK：" + UMVerifyHelper.getUVerifyVersion() + "\n");
        try {
            Class<?> aClass = Class.forName("m.w.d.a");
            Object version = aClass.getField("VERSION_NAME").get(null);
            stringBuffer.append("小米推送SDK：" + ((String) version) + "\n");
        }catch (Exception e){
            stringBuffer.append("小米推送SDK版本：5.9.9\n");  //获取不了就固定写死
        }
        stringBuffer.append("VIVO推送SDK：3.0.0.7\n");
        stringBuffer.append("巨量引擎归因 SDK：2.0.0\n");
        stringBuffer.append("汇量云热力引擎 SDK：" + SolarEngineUtils.getSdkVersion() + "\n");
        try {
            // A client is created only to read its version and is destroyed right after. If
            // anything throws, this line is left out and the rest of the list is still built.
            AMapLocationClient locationClient = new AMapLocationClient(BaseApplication.getAppContext());
            stringBuffer.append("高德定位SDK：" + locationClient.getVersion() + "\n");
            locationClient.onDestroy();
        }catch (Exception e){
        }

        // These three lines are added only on API 29 (Q) or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stringBuffer.append("华为 OAID SDK：3.4.62.300 \n");
            stringBuffer.append("荣耀 OAID SDK：1.0.3.300 \n");
            stringBuffer.append("AndroidCN OAID SDK：4.2.12 \n");
        }
        stringBuffer.append("阿里支付SDK：15.8.37\n");
        stringBuffer.append("友盟 asms SDK：1.8.7\n");
        stringBuffer.append("友盟 apm SDK：2.0.6\n");
        stringBuffer.append("华为推送SDK：6.12.0.300\n");
        stringBuffer.append("oppo推送SDK：3.4.0\n");
        stringBuffer.append("华为定位SDK：6.11.0.301\n");
        String androidId = DeviceInfoCache.getInstance().getAndroidId(getApplicationContext());
        stringBuffer.append("app渠道号：" + androidId + "\n");

        // The text is set once here and is not refreshed anywhere in this class.
        versionText.setText(stringBuffer.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_use_sdkversion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionText = (TextView) findViewById(R.id.tv_sdk_version);

        showSdkVersions();
    }

    @Override
    public String getTitleText() {
        return "使用SDK版本号";
    }
}
