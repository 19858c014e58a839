/*
 * Starts vendor push registration with the app context and the given id and key, logging any
 * exception, and only when the base application reports it is initialized.
 */
package app.push.xiaomi;

import com.lu.base.BaseApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.util.CrashHandler;
import app.util.Logger;

public class XiaomiPushRegistrar {

    public static void register(String appId, String appKey) {
        try {
            Logger.info("小米推送 初始化");
            MiPushClient.registerPush(BaseApplication.getAppContext(), appId, appKey);
        } catch (Exception e) {
            if(BaseApplication.isInitialized()) {
                Logger.info("小米推送 初始化异常 "+CrashHandler.getStackTraceText(e));
            }
        }
    }
}
