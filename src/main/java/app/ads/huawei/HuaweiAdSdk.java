/*
 * Initializes the Huawei ads SDK and applies the app's personalized-ads choice to its global
 * request options. Both methods swallow any exception.
 */
package app.ads.huawei;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.lu.base.BaseApplication;

import ads.control.AdManager;

public class HuaweiAdSdk {
    /**
     * 初始化广告 设置
     */
    public static void initAds(){
        try {
            HwAds.init(BaseApplication.getAppContext());

            // Personalization is applied right after init, using AdManager's current setting.
            setPersonalizedAd(AdManager.isPersonalAdsAllowed());
        } catch (Exception ignored) {
        }
    }


    /**
     * true 允许个性化广告，false 不允许个性化广告
     */
    public static void setPersonalizedAd(boolean allowed) {
        try {
            // The new options are built from the current ones via toBuilder, so only the three
            // non-personalized flags change: 0 when allowed, 1 when not.
            RequestOptions requestOptions = HwAds.getRequestOptions();
            if (allowed) {
                // 非个性化广告配置 同意开启
                HwAds.setRequestOptions(requestOptions.toBuilder().setNonPersonalizedAd(0)
                        .setHwNonPersonalizedAd(0)
                        .setThirdNonPersonalizedAd(0)
                        .build());
            } else {
                // 非个性化广告配置 拒绝开启
                HwAds.setRequestOptions(requestOptions.toBuilder().setNonPersonalizedAd(1)
                        .setHwNonPersonalizedAd(1)
                        .setThirdNonPersonalizedAd(1)
                        .build());
            }
        } catch (Exception ignored){
        }
    }
}
