/*
 * Loads the native ad placed between the life index and news sections of the home page. loadAd
 * rebuilds the parameters when a refresh is due, chooses a wide or regular card based on
 * itemScale, and shows it through the base class. It hides the container if any step throws.
 * refresh reapplies the text size to whichever card was chosen last.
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

public class LifeIndexBannerAd extends BaseNativeAdCard {
    public AdParameter adParameter;

    public LifeIndexBannerAd(Activity activity, float pageScale, int startPadding, int endPadding) {
        super(activity, pageScale, startPadding, endPadding);
    }

    public void refresh() {
        // currentAd is set only by updateMargin, so before the first load this passes whatever
        // value the base class holds.
        bindTextSize(currentAd);
    }

    public void loadAd(ViewGroup targetView) {
        try {
            // The previous parameter set decides whether a reload is needed; a null target
            // container skips loading.
            if (targetView == null || !AdHelper.shouldRefreshAd(adParameter)) {
                return;
            }
            adParameter = AdPositionFactory.createHomeNativeBigAd(DeviceUtils.isSmallRatio(itemScale));
            // Must follow the assignment above, because the wide branch writes the tag margin into
            // adParameter.
            updateMargin();
            showAd(targetView, adParameter, "首页生活指数和新闻之间广告位");
        } catch (Exception e) {
            // 广告加载异常，兜底隐藏容器
            ViewUtils.setVisibilityIfChanged(targetView, View.GONE);
        }
    }

    public final void updateMargin() {
        if (DeviceUtils.isSmallRatio(itemScale)) {
            if (previewAd == null) {
                previewAd = NativeAdsFactory.createCommonBigPicWideAd(activity, "首页生活指数和新闻之间广告位");
            }
            int videoWidth = NativeAdsFactory.layoutVideoAndTitle(itemScale, paddingStart, previewAd, true);
            // Places the ad tag 8 dp to the left of the laid-out video width. For example, 320 px
            // minus 24 px gives 296 px.
            adParameter.adTagLeftMargin = videoWidth - DeviceUtils.dpToPx(8.0F);
            currentAd = previewAd;
            return;
        }
        if (fallbackAd == null) {
            fallbackAd = NativeAdsFactory.createCommonBigPicAd(activity, "首页生活指数和新闻之间广告位");
        }
        currentAd = fallbackAd;
    }

}
