/*
 * Sets up the Toutiao ad SDK. init() checks device support and picks the app id. It then builds a
 * TTAdConfig carrying the personalized-ad flag and a privacy controller, and calls TTAdSdk.init
 * followed by TTAdSdk.start. The start callback only logs, and on failure it also sends an
 * analytics event. setAgreePrivacyStrategy later pushes a new personalized-ad flag through
 * updateAdConfig, using the same JSON built by getData. The public static isSupportCsj gates init
 * and needs no instance.
 */
package com.lu.figerflyads.toutiao;

import android.os.Build;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.utils.LogUtil;
import com.lu.utils.MiitHelper;
import com.lu.utils.SystemConfigure;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * # <p>
 * 基础库管理 <p>
 */

public class ToutiaoSdkInitConfig {

    /** 真的初始化基础库 */
    public boolean init(String appId, String appName) {
        // The method returns true as soon as start has been requested; the real outcome arrives
        // later in the start Callback.
        try {
            if (!isSupportCsj()) {
                return false;
            }
            String mAppId;
            // The fixed test id is used only when the build is debug and the test switch is on; in
            // every other case the caller's appId is used.
            if (BaseApplication.isDebug()) {// 在测试模式 和  开了测试开关
                if (TestUtils.isOpenToutiaoAdTest()) {// 强制修改头条ID
                    mAppId = "YOUR_TOUTIAO_TEST_APP_ID";
                } else {// 软件本身的ID
                    mAppId = appId;
                }
            } else {// 软件本身的ID
                mAppId = appId;
            }

            // The personalized-ad flag is read once, at init; later changes go through
            // setAgreePrivacyStrategy.
            boolean isOpen = AdSdkInit.isPersonalAdsType();
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(mAppId)
                    .appName(appName)
                    .debug(BaseApplication.isDebug())
                    .data(getData(isOpen))
                    .customController(new TTCustomController() {// 隐私化策略
                        // Each capability switch here returns false, and location and MAC return
                        // null. The SDK gets its device ids only from the OAID, IMEI and Android
                        // id getters below.
                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return false;
                        }

                        @Override
                        public boolean alist() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePermissionRecordAudio() {
                            return false;
                        }

                        @Override
                        public LocationProvider getTTLocation() {
                            return null;
                        }

                        @Override
                        public String getDevOaid() {
                            // The OAID is read from stored preferences on Android 10 and above;
                            // older versions get an empty string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                return MiitHelper.getOAIdFromSp();
                            }
                            return "";
                        }

                        @Override
                        public String getDevImei() {
                            return SystemConfigure.getInstance().getIMEI(BaseApplication.getContext()
                            );
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return false;
                        }

                        @Override
                        public String getAndroidId() {
                            return SystemConfigure.getInstance().getAndroidID(BaseApplication.getContext());
                        }

                        @Override
                        public String getMacAddress() {
                            return null;
                        }
                    })
                    .titleBarTheme(0)
                    .allowShowNotify(true)
                    // 允许直接下载的网络类型
                    .directDownloadNetworkType(4, 6, 5, 3);
            LogUtil.i("头条SDK 开始初始化");
            TTAdSdk.init(BaseApplication.getContext(), builder.build());
            // init must come before start; the callbacks below run later, after this method may
            // already have returned.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtil.i("头条SDK 初始化成功");
                }

                @Override
                public void fail(int code, String message) {
                    LogUtil.i("头条SDK 初始化失败 错误码：" + code + "  错误原因：" + message);
                    // Failure is logged under the same ToutiaoAdLoadFailed event name that native
                    // load failures use, with "SDKError" and a fixed message as extra arguments.
                    UmengUtils.onEvent(BaseApplication.getContext(), "ToutiaoAdLoadFailed", "SDKError", "SDK初始化失败");
                }
            });
            return true;
        } catch (Exception e) {
            // Any exception makes init return false; it is logged only in debug builds.
            if (BaseApplication.isDebug()) {
                LogUtil.i("头条广告初始化异常 ");
            }
        }
        return false;
    }

    /** 设置同意隐私策略 */
    public void setAgreePrivacyStrategy(boolean isOpen) {
        try {
            // The builder sets only the data field, which is applied through updateAdConfig; any
            // exception is swallowed.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .data(getData(isOpen));
            TTAdSdk.updateAdConfig(builder.build());
        } catch (Exception e) {
        }
    }


    /**
     * For isOpen true this builds [{"name":"personal_ads_type","value":"1"}], and "0" for false;
     * on a JSON error it returns an empty string.
     */
    private String getData(boolean isOpen) {
        try {
            String isAgree = isOpen ? "1" : "0";
            JSONObject personal = new JSONObject();
            personal.put("name", "personal_ads_type");
            personal.put("value", isAgree);
            JSONArray dataArr = new JSONArray();
            dataArr.put(personal);
            return dataArr.toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * # <p>
     * 是否支持穿山甲：安卓7.0以下不支持，安卓14上的 v2324a 机型不支持 <p>
     */
    public static boolean isSupportCsj() {
        // Below Android 7.0 there is no support. On Android 14, support depends on the model name
        // not matching one specific value, and every other version is supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return !"v2324a".equals(SystemConfigure.getInstance().getMobileName());
        }
        return true;
    }
}
