/*
 * Starts vivo push and, when Umeng is enabled, forwards the vivo registration id to the Umeng
 * channel as a third-party token. initPush initializes PushClient with the privacy statement
 * agreed and turns push on. When the state reported back is 0, it asks for the regId. A non-empty
 * regId is stored in VendorPush before it is reported, so VivoTagManager can later read it from
 * there.
 */
package app.push.vivo;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;

import app.push.VendorPush;
import app.push.umeng.UmengPushManager;
import app.util.CrashHandler;
import app.util.Logger;

import org.android.agoo.control.NotifManager;

public class VivoPushHelper {

    /**
     * Thin alias kept so the callback below reads as reporting a registration id.
     */
    public static void reportRegId(String regId) {
        reportThirdPartyToken(regId);
    }

    public static void initPush() {
        try {
            Logger.info("vivo推送 初始化");
            // The privacy statement is agreed in code, so initialization does not wait on any
            // prompt here.
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(BaseApplication.getAppContext()).initialize(config);
            PushClient.getInstance(BaseApplication.getAppContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("vivo推送 初始化 state " + state);
                    }
                    // Only state 0 leads to the regId query; any other state is just logged and
                    // push setup goes no further.
                    if (state == 0) {
                        PushClient.getInstance(BaseApplication.getAppContext()).getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onFail(Integer errorCode) {
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("vivo推送 获取设备唯一标识失败，错误码 " + errorCode);
                                }
                            }

                            @Override
                            public void onSuccess(String regId) {
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("vivo推送 regId:" + regId);
                                }
                                // An empty regId is ignored entirely, so VendorPush keeps whatever
                                // value it held before.
                                if (!TextUtils.isEmpty(regId)) {
                                    VendorPush.getInstance().setRegId(regId);
                                    if (UmengPushManager.isUmengEnabled()) {
                                        reportRegId(regId);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            Logger.info("vivo推送 初始化异常" + CrashHandler.getStackTraceText(e));
        }
    }

    /**
     * Creates and initializes a fresh NotifManager on each call, then reports the token under the
     * "VIVO_TOKEN" label with the fixed "1.1.5" string and true. Exceptions are dropped, so a
     * failed report leaves no trace here.
     */
    public static void reportThirdPartyToken(String token) {
        try {
            NotifManager notifManager = new NotifManager();
            notifManager.init(BaseApplication.getAppContext());
            notifManager.reportThirdPushToken(token, "VIVO_TOKEN", "1.1.5", true);
        } catch (Exception ignored) {
        }
    }
}
