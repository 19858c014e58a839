/*
 * Loads the home-page native ad that sits between the multi-day forecast and the life section.
 * loadAd builds a new parameter set when a refresh is due and picks a card layout for the page
 * scale. It then passes both to the inherited showAd. Any exception hides the target container
 * instead.
 */
package app.home.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;

import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class ForecastBannerAd extends BaseNativeAdCard {
    public AdParameter adParameter;

    public ForecastBannerAd(Activity activity, float pageScale, int startPadding, int endPadding) {
        super(activity, pageScale, startPadding, endPadding);
    }

    public void loadAd(ViewGroup targetView) {
        try {
            // The parameters from the previous load are passed so the helper can decide whether to
            // reload; a null container returns before anything is built.
            if (targetView == null || !AdHelper.shouldRefreshAd(adParameter)) {
                return;
            }
            adParameter = AdPositionFactory.createHour24BigAd(DeviceUtils.isSmallRatio(itemScale));
            // updateMargin writes into adParameter, so it must run after the assignment above.
            updateMargin();
            showAd(targetView, adParameter, "首页多天预报和今日生活之间广告位");
        } catch (Exception e) {
            // 广告加载异常，兜底隐藏容器
            ViewUtils.setVisibilityIfChanged(targetView, View.GONE);
        }
    }

    public final void updateMargin() {
        if (DeviceUtils.isSmallRatio(itemScale)) {
            if (previewAd == null) {
                previewAd = NativeAdsFactory.createCommonBigPicWideAd(activity, "首页头条广告位模块");
            }
            int videoWidth = NativeAdsFactory.layoutVideoAndTitle(itemScale, paddingStart, previewAd, true);
            // The ad tag sits 8 dp to the left of the returned video width. For example, a width
            // of 300 px with 8 dp equal to 24 px gives a margin of 276 px.
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8.0F);
            currentAd = previewAd;
            return;
        }
        if (fallbackAd == null) {
            fallbackAd = NativeAdsFactory.createCommonBigPicAd(activity, "首页头条广告位模块");
        }
        currentAd = fallbackAd;
    }

}
