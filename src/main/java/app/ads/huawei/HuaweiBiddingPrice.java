/*
 * Reads the bid price from Huawei interstitial, native and splash ads as an int scaled by 100. All
 * three use the same fallback: 100 when the price is missing and BaseApplication is initialized,
 * -1 otherwise.
 */
package app.ads.huawei;

import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.splash.SplashAd;
import com.lu.base.BaseApplication;

import app.util.Logger;

public class HuaweiBiddingPrice {
    /**
     * 获取广告的竞价结果 100 分
     * @return 返回获取的广告的竞价结果 已经 * 100
     */
    public static int getInterstitialBiddingPrice(InterstitialAd interstitialAd) {
        // Expects a non-null ad, since getBiddingInfo is called on it directly.
        BiddingInfo biddingInfo = interstitialAd.getBiddingInfo();
        if(biddingInfo != null && biddingInfo.getPrice() != null){
            // The cast truncates, e.g. a price of 1.239 becomes 123.9 and then 123.
            return (int) (biddingInfo.getPrice() * 100);
        }
        // 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效
        if (BaseApplication.isInitialized()) {
            Logger.info("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效， " +
                    (biddingInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            return 100;
        }
        // -1 marks that no usable price exists and the app is not initialized.
        return -1;
    }

    public static int getNativeBiddingPrice(NativeAd nativeAd) {
        BiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if(biddingInfo != null && biddingInfo.getPrice() != null){
            // Same scaling and truncation as the interstitial method.
            return (int) (biddingInfo.getPrice() * 100);
        }
        // 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效
        if (BaseApplication.isInitialized()) {
            Logger.info("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效， " +
                    (biddingInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            return 100;
        }
        return -1;
    }

    public static int getSplashBiddingPrice(SplashAd splashAd) {
        BiddingInfo biddingInfo = splashAd.getBiddingInfo();
        if(biddingInfo != null && biddingInfo.getPrice() != null){
            // Same scaling, truncation and fallback as the other two methods.
            return (int) (biddingInfo.getPrice() * 100);
        }
        // 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效
        if (BaseApplication.isInitialized()) {
            Logger.info("华为广告 当前广告有问题无法获取价格，默认设置价格给100，只在测试环境下生效，" +
                    (biddingInfo == null ? "biddingInfo 为null" : "biddingInfo.getPrice() 值为null"));
            return 100;
        }
        return -1;
    }
}
