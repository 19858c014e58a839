/*
 * Configures and starts the Baidu ad SDK with the app's Baidu id, an optional WeChat app id read
 * from preferences, and fixed dialog and extra settings, then applies personalization and
 * permission limits. init3 returns true once init has been called, not when the SDK reports
 * success; that asynchronous outcome is only logged by the init listener.
 */
package ads.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.lu.base.BaseApplication;

import app.ads.newuser.NewUserChecker;
import app.stat.PrefsUtil;
import app.util.Logger;

import ads.control.AdManager;

/**
 * 百度广告SDK初始化
 */
public class BaiduSdkInitializer {
    /**
     * 初始化百度广告SDK，appSid为空时返回false
     */
    public boolean init3(String appSid) {
        try {

            if (TextUtils.isEmpty(appSid))
                return false;

            // A missing key yields an empty string, in which case no WeChat id is set.
            String wxAppId = PrefsUtil.getString(BaseApplication.getAppContext(),"WX_APP_KEY_ID","");
            BDAdConfig.Builder config = new BDAdConfig.Builder()
                    .setAppsid(appSid) //百度应用ID
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0).setDlDialogAnimStyle(0)
                            .build());
            if(!TextUtils.isEmpty(wxAppId)){
                config.setWXAppid(wxAppId);
            }
            config.putExtraParam("pk_change_rc","false");
            config.putExtraParam("mi_market_rc","false");
            config.setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                @Override
                public void success() {
                    Logger.info("百度广告SDK 初始化成功");
                }

                @Override
                public void fail() {
                    Logger.info("百度广告SDK 初始化失败");
                }
            });
            // Needs the app context from BaseApplication; any exception here or earlier makes the
            // method return false.
            config.build(BaseApplication.getAppContext()).init();

            // Applies the current AdManager consent right after init; setPersonalAdsLimit can be
            // called again later to change it.
            setPersonalAdsLimit(AdManager.isPersonalAdsAllowed());
            return true;
        } catch (Exception e) {
            // Logging is skipped when BaseApplication is not yet initialized.
            if(BaseApplication.isInitialized()){
                Logger.info("百度广告初始化异常 ");
            }
            return false;
        }
    }

    // 个性化广告及权限设置
    public void setPersonalAdsLimit(boolean personalAds){
        try {
            // The SDK flag is inverted: allowing personal ads means not limiting them. Reading the
            // device id is allowed only outside the NewUserChecker window, and location and
            // storage are always off.
            MobadsPermissionSettings.setLimitPersonalAds(!personalAds);
            MobadsPermissionSettings.setPermissionReadDeviceID(!NewUserChecker.isWithinCheckMins());
            MobadsPermissionSettings.setPermissionLocation(false);
            MobadsPermissionSettings.setPermissionStorage(false);
        } catch (Exception ignored) {
        }
    }
}
