/*
 * Starts the Huawei Ads SDK with the application context and applies the personalized-ads choice
 * from AdSdkInit. setAgreePrivacyStrategy can also be called on its own later to switch the
 * choice. It reads the current request options and writes them back with three non-personalized
 * flags changed. Any exception in either step is dropped.
 */
package com.lu.figerflyads.huawei;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.AdSdkInit;

public class HuaweiSdkInitConfig {

    /**
     * 初始化华为SDK
     */
    public static void init(){
        try {
            HwAds.init(BaseApplication.getContext());
            // The choice is applied only after HwAds.init, because it edits the SDK's request
            // options. If init throws, this line does not run.
            setAgreePrivacyStrategy(AdSdkInit.isPersonalAdsType());
        }catch (Exception ignore){
        }
    }

    /**
     * 广告类型
     * @param isPersonalAd true个性化，false非个性化
     */
    public static void setAgreePrivacyStrategy(boolean isPersonalAd){
        try {
            RequestOptions tmpRequestConfiguration = HwAds.getRequestOptions();
            if (isPersonalAd) {
                // toBuilder keeps the other request options as they are. All three flags are set
                // to 0 for personalized ads and 1 for non-personalized ads.
                HwAds.setRequestOptions(tmpRequestConfiguration.toBuilder().setNonPersonalizedAd(0).setHwNonPersonalizedAd(0).setThirdNonPersonalizedAd(0).build());
            }else {
                HwAds.setRequestOptions(tmpRequestConfiguration.toBuilder().setNonPersonalizedAd(1).setHwNonPersonalizedAd(1).setThirdNonPersonalizedAd(1).build());
            }
        }catch (Exception ignore){
        }
    }
}
