/*
 * Builds a Tanx SDK configuration from the four app credentials plus device identifiers, and
 * starts the SDK on the application context. The success result is always logged, while an error
 * code and reason are logged only in debug builds. Any exception thrown while building or
 * initialising is swallowed, so a failed start leaves the caller unaware.
 */
package com.lu.figerflyads.tanx;

import android.app.Application;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;
import com.lu.utils.MiitHelper;
import com.lu.utils.SystemConfigure;

/**
 * Tanx 广告初始化配置
 */
public class TanxSdkInitConfig {

    public void init(String appName,String appId,String appkey,String appSecret){
        try {
            LogUtil.i("开始 初始化 Tanx广告SDK");
            // The Android ID fills the imei slot and the OAID comes from stored preferences, while
            // the identifier switches and both debug flags are all off.
            TanxConfig config = new TanxConfig.Builder()
                    .appName(appName)
                    .appId(appId)
                    .appKey(appkey)
                    .appSecret(appSecret)
                    .imei(SystemConfigure.getInstance().getAndroidID(BaseApplication.getContext()))
                    .oaid(MiitHelper.getOAIdFromSp())
                    .oaidSwitch(false)
                    .imeiSwitch(false)
                    .idAllSwitch(false)
                    .netDebug(false)
                    .debug(false)
                    .build();
            // The cast throws ClassCastException if the context is not an Application, and the
            // catch below silently absorbs it.
            TanxSdk.init((Application) BaseApplication.getContext(), config, new TanxInitListener() {
                @Override
                public void succ() {
                    LogUtil.i("Tanx广告SDK初始化成功");
                }

                @Override
                public void error(int i, String s) {
                    if(BaseApplication.isDebug()) {
                        LogUtil.i("Tanx广告SDK初始化失败 错误码" + i + " 错误原因：" + s);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
