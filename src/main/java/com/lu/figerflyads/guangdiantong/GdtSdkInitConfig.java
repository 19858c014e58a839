/*
 * Starts the GDT SDK in two phases. initWithoutStart registers the app id, then privacy settings
 * from AdSdkInit.isPersonalAdsType are applied, and only after that is start called, so the
 * settings are in place before the SDK starts. init returns true once start has been requested,
 * not when startup succeeds; the outcome appears only in the logging callbacks.
 * setAgreePrivacyStrategy is public, so the privacy choice can be applied again later.
 */
package com.lu.figerflyads.guangdiantong;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;
import com.lu.utils.MyExceptionHandler;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

/**
 * 广点通Sdk 初始化配置
 */
public class GdtSdkInitConfig {


    /**
     * 广点通Sdk 初始化
     */
    public boolean init(String appId) {
        try {
            // An empty or null app id returns false without touching the SDK.
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            GDTAdSdk.initWithoutStart(BaseApplication.getContext(), appId);
            setAgreePrivacyStrategy(AdSdkInit.isPersonalAdsType());
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    //启动成功
                    LogUtil.i("广点通SDK初始化成功");
                }

                @Override
                public void onStartFailed(Exception e) {
                    //启动失败
                    LogUtil.i("广点通SDK初始化失败");
                }
            });
            return true;
        } catch (Exception e) {
            // Exception details are logged only in debug builds; either way, init reports false.
            if (BaseApplication.isDebug()) {
                LogUtil.i("广点通广告 初始化异常 " + MyExceptionHandler.getThrowableDetail(e));
            }
            return false;
        }
    }

    /**
     * @param isAgree 是否同意隐私政策规则
     */
    public void setAgreePrivacyStrategy(boolean isAgree) {
        try {
            // Agreement maps to personalized state 0 and refusal maps to 1.
            GlobalSetting.setPersonalizedState(isAgree ? 0 : 1);
            // Collection of app install status is switched off whatever the privacy choice.
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            if (isAgree) {
                // With agreement, only android_id and device_id may be read; mac_address and
                // cell_id stay off.
                Map<String, Boolean> privacyMapAgree = Maps.newHashMapWithExpectedSize(3);
                privacyMapAgree.put("mac_address", false);
                privacyMapAgree.put("android_id", true);
                privacyMapAgree.put("device_id", true);
                privacyMapAgree.put("cell_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(privacyMapAgree);
                setConvOptimizeInfoByConfig();//同意
            } else {
                // Without agreement, all four identifiers are switched off.
                Map<String, Boolean> privacyMapNotAgree = Maps.newHashMapWithExpectedSize(3);
                privacyMapNotAgree.put("mac_address", false);
                privacyMapNotAgree.put("android_id", false);
                privacyMapNotAgree.put("device_id", false);
                privacyMapNotAgree.put("cell_id", false);
                GlobalSetting.setAgreeReadPrivacyInfo(privacyMapNotAgree);
                setConvOptimizeInfoByConfig();//不同意
            }
        } catch (Exception e) {
        }
    }

    /**
     * The soate flag follows the ad config key GDT_SOATE, which defaults to "on"; any value other
     * than exactly "on", such as "ON" or "off", disables it.
     */
    private void setConvOptimizeInfoByConfig() {
        //开关关闭时禁用，默认 on
        setConvOptimizeInfo("on".equals(AdParameterUtils.getAdValue("GDT_SOATE", "on")));
    }

    /**
     * 转化优化配置
     */
    private void setConvOptimizeInfo(boolean isAgreeReadPrivacyInfo) {
        // A one-entry map under the key soate carries the flag to
        // GlobalSetting.setConvOptimizeInfo.
        Map<String, Boolean> privacyMapNotAgree = Maps.newHashMapWithExpectedSize(1);
        privacyMapNotAgree.put("soate", isAgreeReadPrivacyInfo);
        GlobalSetting.setConvOptimizeInfo(privacyMapNotAgree);
    }

}
