/*
 * Applies the full-screen or margined splash layout: the ad container's margins are reset to a
 * bottom margin from AdReportUtil.marginFor, and the cover view, if present, receives the same
 * full-screen flag. A null info or view returns early, and a view whose layout params do not hold
 * margins is left alone.
 */
package app.splash.ad;

import android.view.View;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.NativeAdsInfo;

public class SplashMarginHelper {

    /**
     * 设置广告容器的底部边距，并同步封面视图的全屏状态
     */
    public static void setSplashFullScreen(NativeAdsInfo adsInfo, boolean isFullScreen) {
        if (adsInfo == null) {
            return;
        }

        // 加边距
        setViewMargin(adsInfo.getAdContainerView(), isFullScreen);

        // 同步封面视图的全屏状态
        if (adsInfo.getAdSplashCoverView() != null) {
            adsInfo.getAdSplashCoverView().setIsFullScreen(isFullScreen);
        }
    }

    /**
     * 给view设置底部margin
     */
    public static void setViewMargin(View view, boolean isFullScreen) {
        if (view == null) {
            return;
        }

        try {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                // Left, top and right margins are also reset to zero; only the bottom depends on
                // the flag.
                margin.setMargins(0, 0, 0, AdReportUtil.marginFor(isFullScreen));
                // Setting the params back on the view makes it request a new layout with the new
                // margin.
                view.setLayoutParams(margin);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
