/*
 * Sends show and click events for self-rendered interstitial ads to Umeng, passing the caller's
 * type as the "Type" attribute. In debug builds it also logs each report.
 */
package com.lu.figerflyads.utils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class TabScreenAdEvents {

    public static void showEvents(String type){
        if (BaseApplication.isDebug()){
            LogUtil.i("自渲染插屏广告可见上报 " + type);
        }
        UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_SelfRendering_Show", "Type", type);
    }

    public static void clickEvents(String type){
        if (BaseApplication.isDebug()){
            LogUtil.i("自渲染插屏广告点击上报 " + type);
        }
        UmengUtils.onEvent(BaseApplication.getContext(), "ScreenAD_SelfRendering_Click", "Type", type);
    }
}
