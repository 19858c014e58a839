/*
 * Prints info logs for each step of a bidding round: starting to load an ad id with its price and
 * type, request success or failure, the winning ad, and show success or failure. Every method
 * checks BaseApplication.isDebug() first, so nothing is logged in release builds.
 */
package com.lu.figerflyads.bidding;

import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class BiddingLog {
    public static void printLoadAdLog(AdIdEntity adIdInfo, String adType) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 开始加载 "+adType+"广告  id : " +adIdInfo.adId +"  价格："+adIdInfo.ecpm +"  adType: " + adIdInfo.adType);
    }

    public static void printLoadAdSuccessLog(String adType, String id) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 "+adType+"广告 请求成功 广告位id " +id );

    }

    public static void printLoadAdErrorLog(String adType, String id) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 "+adType+"广告 请求失败 广告位id " +id );

    }

    /**
     * In debug builds this reads adInfo.idEntity, so adInfo and its idEntity must be non-null
     * there.
     */
    public static void printWinLog(AdEntity adInfo, String adType) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 "+adType+"广告 胜出 id : " +adInfo.idEntity.adId +"  价格："+adInfo.idEntity.ecpm);
    }

    public static void printShowSuccessLog(String adType) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 "+adType+"广告 显示成功" );
    }

    public static void printShowErrorLog(String adType) {
        if(BaseApplication.isDebug())
            LogUtil.i("bidding模式 "+adType+"广告 显示失败" );
    }
}
