/*
 * Builds the Tanx SDK config from the app credentials and cached device ids, then starts SDK
 * initialisation and logs success or failure.
 */
package app.ads.tanx;

import android.app.Application;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.lu.base.BaseApplication;

import device.oaid.OaidHelper;
import app.util.DeviceInfoCache;
import app.util.Logger;

public class TanxSdkInitializer {

    public void init(String appName, String appId, String appKey, String appSecret) {
        try {
            Logger.info("开始 初始化 Tanx广告SDK");
            TanxConfig tanxConfig = new TanxConfig.Builder()
                    .appName(appName)
                    .appId(appId)
                    .appKey(appKey)
                    .appSecret(appSecret)
                    .imei(DeviceInfoCache.getInstance().getMacAddress(BaseApplication.getAppContext()))
                    .oaid(OaidHelper.getCachedOaid())
                    .oaidSwitch(false)
                    .idAllSwitch(false)
                    .netDebug(false)//网络请求debug开关
                    .debug(false)//debug模式
                    .build();
            // The app context is cast to Application; if that cast or any setup step throws, the
            // catch below drops the error silently and no listener call follows.
            TanxSdk.init((Application) BaseApplication.getAppContext(), tanxConfig, new TanxInitListener() {
                @Override
                public void error(int i, String s) {
                    // Failure is logged only once BaseApplication reports that it is initialised;
                    // success is always logged.
                    if (BaseApplication.isInitialized()) {
                        Logger.info("Tanx广告SDK初始化失败 错误码" + i +" 错误原因：" + s );
                    }
                }

                @Override
                public void succ() {
                    Logger.info("Tanx广告SDK初始化成功");
                }
            });
        } catch (Exception ignored) {
        }
    }
}
