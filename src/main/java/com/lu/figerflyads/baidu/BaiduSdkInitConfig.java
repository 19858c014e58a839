/*
 * Sets up the Baidu ads SDK from an app id, with an optional WeChat app id read from shared
 * preferences, and then applies privacy and permission settings. init returns true only when the
 * config is built and its init call returns without an exception. The SDK's own success or fail
 * callback is only logged and does not change that result.
 */
package com.lu.figerflyads.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.utils.LogUtil;

/**
 * 百度广告初始化
 */
public class BaiduSdkInitConfig {

    /**
     * 初始化
     */
    public boolean init(String appId) {
        boolean result = false;
        try {
            // TextUtils.isEmpty covers both null and "", so either one returns false before any
            // SDK call.
            if (TextUtils.isEmpty(appId)) return false;
            // An absent key yields the "" default, which the check below treats as no WeChat id,
            // so setWXAppid is skipped.
            String wxAppId = SharedPreferenceUtils.getString(BaseApplication.getContext(), "WX_APP_KEY_ID", "");
            BDAdConfig.Builder builder = new BDAdConfig.Builder().setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0).build());
            if (!TextUtils.isEmpty(wxAppId)) {
                builder.setWXAppid(wxAppId);
            }
            // The callbacks only log; init has already returned true by the time either one can
            // report a failure.
            builder.setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                @Override
                public void success() {
                    LogUtil.i("百度广告SDK 初始化成功");
                }

                @Override
                public void fail() {
                    LogUtil.i("百度广告SDK 初始化失败");
                }
            });
            builder.build(BaseApplication.getContext()).init();
            // Privacy settings are applied again on every successful init, based on the current
            // personal-ads choice.
            setAgreePrivacyStrategy(AdSdkInit.isPersonalAdsType());
            result = true;
        } catch (Exception e) {
            // The exception is swallowed; outside debug builds it is not even logged, and the
            // caller sees only false.
            if (BaseApplication.isDebug()) {
                LogUtil.i("百度广告初始化异常 ");
            }
            result = false;
        }
        return result;
    }

    /**
     * 设置为true后，请求个性化广告
     */
    public void setAgreePrivacyStrategy(boolean isAgree) {
        // Inverted flag: isAgree true gives limitPersonalAds false, so personalised ads are
        // allowed; isAgree false limits them.
        boolean limitPersonalAds = !isAgree;
        try {
            // If this call throws, the remaining permission settings below are skipped, because
            // the empty catch ends the method.
            MobadsPermissionSettings.setLimitPersonalAds(limitPersonalAds);
            //是否允许SDK 读取device_id
            MobadsPermissionSettings.setPermissionReadDeviceID(!NewUserConfigUtils.isCheckMins());
            //是否允许SDK使用GPS定位
            MobadsPermissionSettings.setPermissionLocation(false);
            //是否允许SDK使用存储权限
            MobadsPermissionSettings.setPermissionStorage(false);
        } catch (Exception e) {

        }
    }
}
