/*
 * Registers the app with the Xiaomi push SDK via MiPushClient.registerPush, using the application
 * context and the given app id and key. Any exception is caught, and its details are logged only
 * in debug builds.
 */
package com.lu.push.xiaomi;

import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 初始化小米推送
 * XiaomiPush
 */

public class XiaomiPushInit {
    /**
     * 初始化小米推送
     */
    public static void init(String appId, String appKey) {
        try {
            LogUtil.i("小米推送 初始化");
            MiPushClient.registerPush(BaseApplication.getContext(), appId, appKey);
        } catch (Exception e) {
            // The exception is swallowed in every case, so the caller never learns that
            // registration failed. Release builds do not even log it.
            if (BaseApplication.isDebug()) {
                LogUtil.i("小米推送 初始化异常 " + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }
}
