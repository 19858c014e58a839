/*
 * Turns on automatic initialization of HMS push messaging for the application context; any
 * exception is swallowed, and once the base application is initialized its stack trace is logged.
 */
package push.huawei;

import com.huawei.hms.push.HmsMessaging;
import com.lu.base.BaseApplication;

import app.util.CrashHandler;
import app.util.Logger;

/**
 * 华为推送 厂商初始化
 */

public class HuaweiPushInitializer {
    /**
     * 初始化华为厂商推送（只专注于厂商服务提供的功能，不做其他操作）
     */
    public static void init() {
        try {
            Logger.info("华为推送 初始化");
            HmsMessaging.getInstance(BaseApplication.getAppContext()).setAutoInitEnabled(true);
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为推送 初始化异常" + CrashHandler.getStackTraceText(e));
            }
        }
    }
}
