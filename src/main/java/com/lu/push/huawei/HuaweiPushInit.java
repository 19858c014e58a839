/*
 * Starts Huawei HMS push by enabling automatic token initialization on the application context;
 * any exception is swallowed and only logged in debug builds.
 */
package com.lu.push.huawei;

import com.huawei.hms.push.HmsMessaging;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

public class HuaweiPushInit {
    public HuaweiPushInit() {
    }

    public static void init() {
        try {
            LogUtil.i("华为推送 初始化");
            HmsMessaging.getInstance(BaseApplication.getContext()).setAutoInitEnabled(true);
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为推送 初始化异常" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }
}
