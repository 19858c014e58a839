/*
 * Hands out NativeAdsInfo templates built by NativeAdsInfoUtils for named ad slots, then lets
 * callers size a template's picture, video frame and title. Every method is static and no state is
 * kept. The layout helpers only act on a NativeAdsInfo that a factory method has already returned.
 * Several factory names are aliases that return the same template as another method for the same
 * arguments.
 */
package ads.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

import app.util.DeviceUtils;

/**
 * The native ad templates under the names the callers use; each template (its layout and the views
 * an ad fills) is NativeAdsInfoUtils'. The layout helpers size a big-picture template for screens
 * whose height-to-width ratio is at most 1.5.
 */
public class NativeAdsFactory {

    // ---- big picture ----

    public static NativeAdsInfo createCommonBigPicAd(Activity activity, String pageName) {
        // Passes activity and pageName through unchanged. Five other factory methods route here,
        // so changing this call changes the template all of them return.
        return NativeAdsInfoUtils.getCommonBigPicAdsInfo(activity, pageName);
    }

    /**
     * The wide, bound, small-ratio and default names add no layout of their own: each returns
     * exactly what createCommonBigPicAd returns for the same activity and pageName.
     */
    public static NativeAdsInfo createCommonBigPicWideAd(Activity activity, String pageName) { return createCommonBigPicAd(activity, pageName); }
    public static NativeAdsInfo createCommonBigPicBoundAd(Activity activity, String pageName) { return createCommonBigPicAd(activity, pageName); }
    public static NativeAdsInfo createWideBigPicBoundAd(Activity activity, String pageName) { return createCommonBigPicAd(activity, pageName); }
    public static NativeAdsInfo createSmallRatioAd(Activity activity, String pageName) { return createCommonBigPicAd(activity, pageName); }
    public static NativeAdsInfo createDefaultAd(Activity activity, String pageName) { return createCommonBigPicAd(activity, pageName); }

    public static NativeAdsInfo createCompactNativeAd(Activity activity, String pageName) {
        // Built from the weather-calendar big-picture template rather than the common one;
        // createNativeAd below returns the same.
        return NativeAdsInfoUtils.getWeatherCalendarBigPicAdsInfo(activity, pageName);
    }

    public static NativeAdsInfo createNativeAd(Activity activity, String pageName) { return createCompactNativeAd(activity, pageName); }

    public static NativeAdsInfo createAppExitAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getAppExitBigPicInfo(activity, pageName);
    }

    public static NativeAdsInfo createVoiceDetailBigPicAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getVoiceDetailBigPicAdsInfo(activity, pageName);
    }

    public static NativeAdsInfo createNegativeScreenBigPicAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getNegativeScreenBigPicAdInfo(activity, pageName);
    }

    public static NativeAdsInfo getNativeAdsInfo(Activity activity, String pageName) {
        // Despite its get prefix this is a factory like the others, returning the share-page
        // big-picture template for the activity and page.
        return NativeAdsInfoUtils.getUcNewsShareBigAds(activity, pageName);
    }

    public static NativeAdsInfo createVideoCardAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getVideoCardAdsInfo(activity, pageName);
    }

    // ---- small picture and text ----

    public static NativeAdsInfo createCommonSmallPicAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getCommonSmalPicInfo(activity, pageName);
    }

    public static NativeAdsInfo createNegativeScreenSmallPicAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getNegativeScreenSmallPicAdInfo(activity, pageName);
    }

    public static NativeAdsInfo createWeatherTopTextAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getWeatherTopAdNativeAdsInfo(activity, pageName);
    }

    // ---- banners ----

    public static NativeAdsInfo createBaiduBannerAd(Activity activity, String descriptionTextColor, String pageName) {
        // The only factory that takes a description text colour. It is passed on as a String
        // untouched, so its format is whatever the banner builder accepts.
        return NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, descriptionTextColor, pageName);
    }

    public static NativeAdsInfo createSogouBannerBigAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getSouGouBannerBigAdsInfo(activity, pageName);
    }

    // ---- splash ----

    public static NativeAdsInfo createFeedSplashAd(Activity activity, String pageName) {
        return NativeAdsInfoUtils.getFeedSplashAdInfo(activity, pageName);
    }

    public static NativeAdsInfo createSplashAdInfo(ImageView firstImageView, FrameLayout containerFrameLayout, CountDownProgressView countDownProgressView, View adContainerView, SplashCoverView adSplashCoverView) {
        // Builds the splash template around views the caller already holds: picture, video frame,
        // countdown, ad container and cover. No activity or page name is passed.
        return NativeAdsInfoUtils.getSplashNativeAdsInfo(firstImageView, containerFrameLayout, countDownProgressView, adContainerView, adSplashCoverView);
    }

    // ---- desktop-screen templates ----

    public static NativeAdsInfo createHorizontal2(Activity activity, String pageName) { return NativeAdsInfoUtils.getNewCustomTableScreenAdsInfo(activity, pageName); }
    /**
     * Each variant maps to the builder of the same orientation and number, except
     * createHorizontal2 above, which uses getNewCustomTableScreenAdsInfo.
     */
    public static NativeAdsInfo createHorizontal7(Activity activity, String pageName) { return NativeAdsInfoUtils.getHorizontal7TableScreenAdsInfo(activity, pageName); }
    public static NativeAdsInfo createHorizontal8(Activity activity, String pageName) { return NativeAdsInfoUtils.getHorizontal8TableScreenAdsInfo(activity, pageName); }
    public static NativeAdsInfo createVertical2(Activity activity, String pageName) { return NativeAdsInfoUtils.getVertical2TableScreenAdsInfo(activity, pageName); }
    public static NativeAdsInfo createVertical7(Activity activity, String pageName) { return NativeAdsInfoUtils.getVertical7TableScreenAdsInfo(activity, pageName); }
    public static NativeAdsInfo createVertical8(Activity activity, String pageName) { return NativeAdsInfoUtils.getVertical8TableScreenAdsInfo(activity, pageName); }

    // ---- an existing root view ----

    public static NativeAdsInfo createRootedAd(ViewGroup root, String pageName) {
        // These three take an existing ViewGroup instead of an activity, so the template is built
        // from root; each picks a different builder.
        return NativeAdsInfoUtils.getNativeAdsInfoForRootView(root, pageName);
    }

    public static NativeAdsInfo createTintedRootAd(ViewGroup root, String pageName) {
        return NativeAdsInfoUtils.getWeatherEnWeatherPageNativeAdsInfoFor(root, pageName);
    }

    public static NativeAdsInfo createContainerAd(ViewGroup root, String pageName) {
        return NativeAdsInfoUtils.getWeatherEnMeNativeAdsInfoFor(root, pageName);
    }

    // ---- layout ----

    /** Gives the picture and the video frame the size width x height. */
    public static void resizeVideoLayout(NativeAdsInfo info, int width, int height) {
        // Only the first picture and the video frame are sized, and either one that is null or has
        // no LayoutParams is skipped without error. The fields are changed in place, and neither
        // setLayoutParams nor requestLayout is called, so the new size shows at the view's next
        // layout pass.
        View[] views = {info.getFirstImageView(), info.getContainerFrameLayout()};
        for (View view : views) {
            if (view != null && view.getLayoutParams() != null) {
                view.getLayoutParams().width = width;
                view.getLayoutParams().height = height;
            }
        }
    }

    /** Sizes the picture and video to half the scaled screen width at 16:9 and returns that width. */
    public static int layoutVideoWidth(float ratio, int screenWidth, NativeAdsInfo info) {
        // The width comes from DeviceUtils.getCachedScaledPx with 320f as its last argument. The
        // height is width * 9 / 16 in integer arithmetic, which truncates, so a width of 300 gives
        // 2700 / 16 = 168, not 168.75.
        int width = DeviceUtils.getCachedScaledPx(ratio, screenWidth, 320f);
        resizeVideoLayout(info, width, width * 9 / 16);
        return width;
    }

    /** As layoutVideoWidth; with withTitle the title takes the same width. */
    public static int layoutVideoAndTitle(float ratio, int screenWidth, NativeAdsInfo info, boolean withTitle) {
        // The picture and video are resized first in every case. The title width is set only when
        // withTitle is true and the title view exists with LayoutParams.
        int width = layoutVideoWidth(ratio, screenWidth, info);
        if (withTitle && info.getTitleView() != null && info.getTitleView().getLayoutParams() != null) {
            info.getTitleView().getLayoutParams().width = width;
        }
        return width;
    }

    /**
     * Both return the same width as layoutVideoWidth and, like it, resize the picture and video
     * frame of info, so calling either just to read a value still changes the layout.
     */
    public static int getAdLeftMargin(float ratio, int screenWidth, NativeAdsInfo info) { return layoutVideoWidth(ratio, screenWidth, info); }
    public static int getAdTagStartX(float ratio, int screenWidth, NativeAdsInfo info) { return layoutVideoWidth(ratio, screenWidth, info); }
}
