/*
 * Loads a single native ad card between the multi-day forecast and the life section of the home
 * page. loadAd rebuilds the parameters only when a refresh is due and picks a wide or regular card
 * for the page scale. It shows the card through the base class and hides the container on any
 * exception. refresh reapplies the text size to the current card.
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

public class SingleBannerAd extends BaseNativeAdCard {
    public AdParameter adParameter;

    public SingleBannerAd(Activity activity, float pageScale, int startPadding, int endPadding) {
        super(activity, pageScale, startPadding, endPadding);
    }

    public void refresh() {
        // Applies to whichever card updateMargin chose last.
        bindTextSize(currentAd);
    }

    public void loadAd(ViewGroup targetView) {
        try {
            // The stored parameters from the previous load decide whether to reload; a null
            // container returns at once.
            if (targetView == null || !AdHelper.shouldRefreshAd(adParameter)) {
                return;
            }
            adParameter = AdPositionFactory.createMultiDayCurrentAqiAd("首页多天预报和今日生活之间广告位", DeviceUtils.isSmallRatio(itemScale));
            // Runs after adParameter is rebuilt, because the wide branch sets its tag margin.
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
                previewAd = NativeAdsFactory.createCommonBigPicWideAd(activity, "首页单独广告位模块");
            }
            int videoWidth = NativeAdsFactory.layoutVideoAndTitle(itemScale, paddingStart, previewAd, true);
            // The ad tag sits 8 dp to the left of the video width. For example, 300 px minus 24 px
            // gives 276 px.
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8.0F);
            currentAd = previewAd;
            return;
        }
        if (fallbackAd == null) {
            fallbackAd = NativeAdsFactory.createCommonBigPicAd(activity, "首页单独广告位模块");
        }
        currentAd = fallbackAd;
    }

}
