/*
 * Starts the vivo push client and turns push on. Once push is on, it fetches the vivo registration
 * id, stores it in ManufacturerPush, and, when Umeng push is enabled, reports it as a third-party
 * token through NotifManager. Each stage runs inside the previous stage's callback, so a failure
 * at any point stops the chain. Errors are only logged, and the token report fails silently.
 */
package com.lu.push.vivo;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.push.ManufacturerPush;
import com.lu.push.umeng.UMPushHelpr;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;

import org.android.agoo.control.NotifManager;

public class VivoPushInit {
    public static void init(){
        try {
            LogUtil.i("vivo推送 初始化");
            // The privacy statement is marked as agreed in the config, and initialize runs before
            // turnOnPush on the same PushClient.
            PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(BaseApplication.getContext()).initialize(pushConfig);
            PushClient.getInstance(BaseApplication.getContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("vivo推送 初始化 state " + state);
                    }
                    // Only state 0 moves on to fetch the registration id. Any other state is just
                    // logged in debug mode.
                    if (state == 0) {
                        PushClient.getInstance(BaseApplication.getContext()).getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onSuccess(String regId) {
                                if (BaseApplication.isDebug()) {
                                    LogUtil.i("vivo推送 regId:" + regId);
                                }
                                // An empty id is neither stored nor reported. isUmpush reads the
                                // preference again at this point, so the flag's value at callback
                                // time decides whether the token is reported.
                                if (!TextUtils.isEmpty(regId)) {
                                    ManufacturerPush.getInstance().setRegId(regId);
                                    if (UMPushHelpr.isUmpush()) {
                                        reportTokenToUM(regId);
                                    }
                                }
                            }

                            @Override
                            public void onFail(Integer errCode) {
                                if (BaseApplication.isDebug()) {
                                    LogUtil.i("vivo推送 获取设备唯一标识失败，错误码 " + errCode);
                                }
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            LogUtil.i("vivo推送 初始化异常" + MyExceptionHandler.getThrowableDetail(e));
        }
    }

    /**
     * Builds a new NotifManager for each report and initializes it with the application context
     * before reporting. Any exception is swallowed.
     */
    private static void reportTokenToUM(String regId) {
        try {
            NotifManager notifyManager = new NotifManager();
            notifyManager.init(BaseApplication.getContext());
            notifyManager.reportThirdPushToken(regId, "VIVO_TOKEN", "1.1.5", true);
        }catch (Exception e){}
    }
}
