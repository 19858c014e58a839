/*
 * Registers the app with the OPPO (HeyTap) push service and passes the resulting registration id
 * on. initOppoPush initializes the SDK with the application context and registers only when the
 * device supports it. On a successful callback it stores the id in the shared VendorPush instance.
 * When Umeng push is enabled, the same id also goes through reportToken to reportThirdPushToken,
 * which hands it to an agoo NotifManager labelled "OPPO_TOKEN".
 */
package app.push.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lu.base.BaseApplication;

import app.push.VendorPush;
import app.push.umeng.UmengPushManager;
import app.util.CrashHandler;
import app.util.Logger;

import org.android.agoo.control.NotifManager;

public class OppoPushHelper {


    /**
     * Delegates unchanged to reportThirdPushToken, so the empty-token and null-context checks
     * there apply here too.
     */
    public static void reportToken(Context context, String token) {
        reportThirdPushToken(context, token);
    }

    public static void initOppoPush(String appKey, String appSecret) {
        try {
            Logger.info("oppo推送 初始化");
            HeytapPushManager.init(BaseApplication.getAppContext(), true);

            // Without push support the method returns without registering, and no regId is set
            // here.
            if (HeytapPushManager.isSupportPush(BaseApplication.getAppContext())) {
                HeytapPushManager.register(BaseApplication.getAppContext(), appKey, appSecret, new ICallBackResultService() {
                    @Override
                    public void onRegister(int code, String regId, String s1, String s2) {

                        // Only code 0 counts as success; an empty regId with code 0 is logged but
                        // neither stored nor reported.
                        if (code == 0) {
                            if (!TextUtils.isEmpty(regId)) {
                                VendorPush.getInstance().setRegId(regId);

                                if (UmengPushManager.isUmengEnabled()) {
                                    reportToken(BaseApplication.getAppContext(), regId);
                                }
                            }
                            if (BaseApplication.isInitialized()) {
                                Logger.info("oppo推送 regId:" + regId);
                            }
                        } else {

                            if (BaseApplication.isInitialized()) {
                                Logger.info("oppo推送 初始化失败" + "code:" + code + " regId: " + regId);
                            }

                        }

                    }

                    @Override
                    public void onUnRegister(int i, String s, String s1) {

                    }

                    @Override
                    public void onError(int i, String s, String s1, String s2) {

                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }
                });
            }

        } catch (Exception e) {
            // Exceptions from init or register end here as a log entry rather than reaching the
            // caller.
            Logger.info("oppo推送 初始化异常" + CrashHandler.getStackTraceText(e));
        }
    }


    public static void reportThirdPushToken(Context context, String token) {
        try {
            // An empty token or null context is skipped; otherwise a fresh NotifManager is built
            // and initialized with the application context on each call, and any exception is
            // swallowed.
            if (!TextUtils.isEmpty(token) && context != null) {
                NotifManager notifManager = new NotifManager();
                notifManager.init(context.getApplicationContext());
                notifManager.reportThirdPushToken(token, "OPPO_TOKEN", true);
            }
        } catch (Exception ignored) {
        }

    }

}
