/*
 * Reads the bid price of a loaded Huawei native, interstitial or splash ad and turns it into an
 * integer eCPM for ranking. All three overloads follow the same rule: the price is multiplied by
 * 100 and truncated, so 1.237 becomes 123. When the bidding info or its price is null, the result
 * is -1 in release builds. In debug builds it is 100, and a log line says which of the two values
 * was missing.
 */
package com.lu.figerflyads.huawei;

import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.splash.SplashAd;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class HuaweiAdUtils {
    /**获取eCPM*/
    public static int getEcpm(NativeAd nativeAd) {
        int ecpm = -1;
        BiddingInfo bidInfo = nativeAd.getBiddingInfo();
        if (bidInfo != null && bidInfo.getPrice() != null) {
            ecpm = (int) (bidInfo.getPrice() * 100);
        }else if (BaseApplication.isDebug()){//无法获取价格时默认设置为100，只测试环境下生效
            LogUtil.i("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效， " + (bidInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            ecpm = 100;
        }
        return ecpm;
    }
    public static int getEcpm(InterstitialAd interstitialAd) {
        int ecpm = -1;
        BiddingInfo bidInfo = interstitialAd.getBiddingInfo();
        if (bidInfo != null && bidInfo.getPrice() != null) {
            ecpm = (int) (bidInfo.getPrice() * 100);
        }else if (BaseApplication.isDebug()){//无法获取价格时默认设置为100，只测试环境下生效
            LogUtil.i("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效， " + (bidInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            ecpm = 100;
        }
        return ecpm;
    }
    public static int getEcpm(SplashAd splashAd) {
        int ecpm = -1;
        BiddingInfo bidInfo = splashAd.getBiddingInfo();
        if (bidInfo != null && bidInfo.getPrice() != null) {
            ecpm = (int) (bidInfo.getPrice() * 100);
        }else if (BaseApplication.isDebug()){//无法获取价格时默认设置为100，只测试环境下生效
            LogUtil.i("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效，" + (bidInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            ecpm = 100;
        }
        return ecpm;
    }
}
