/*
 * Static helpers that build an AdLoader from an AdParameter plus one or two NativeAdsInfo slots
 * and start it loading into a parent view. The overloads that take isAgreement hide the container
 * and return null when it is true. Otherwise they either delegate to the plain load or build a
 * paired banner. The banner and search-text variants get their NativeAdsInfo and AdParameter from
 * NativeAdsInfoUtils and AdParameterUtils. They wire the info's delete view to hide the layout or
 * open a close-ad dialog, and only then call loader(). The splash path goes through LoadSplashAd
 * instead of AdLoader.
 */
package com.lu.news.ads.utils;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.AppConstant;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.splashad.LoadSplashAd;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public class LoadAdUtils {
    /**
     * Visibility is set before the early return, so parent must be non-null. A true isAgreement
     * leaves parent GONE and returns null without creating a loader. A false one makes parent
     * VISIBLE before loading starts.
     */
    public static AdLoader load(boolean isAgreement, Activity activity, ViewGroup parent, AdParameter adParameter, NativeAdsInfo
            nativeAdsInfo, OnLoadAdListener<MediaInfo> listener, String stat) {
        parent.setVisibility(isAgreement ? View.GONE : View.VISIBLE);
        if (isAgreement) {
            return null;
        }
        return load(activity, parent, adParameter, nativeAdsInfo, listener, stat);
    }

    public static AdLoader load(Activity activity, ViewGroup parent, AdParameter adParameter, NativeAdsInfo
            nativeAdsInfo, OnLoadAdListener<MediaInfo> listener, String stat) {
        // The same NativeAdsInfo fills both info slots. The listener is attached before loader()
        // so it is registered by the time loading starts; a null listener is simply not set.
        AdLoader adLoader = new AdLoader(activity, parent, adParameter, nativeAdsInfo, nativeAdsInfo, stat);
        if (listener != null) {
            adLoader.setOnLoadAdListener(listener);
        }
        adLoader.loader();
        return adLoader;
    }

    /**
     * Wraps a new full-width, wrap-content LinearLayout inside adLayout and builds the
     * NativeAdsInfo around that root with the English banner parameter. The AdLoader gets a null
     * parent and is driven through setDataAd(null) rather than loader().
     */
    private static void loadBannerAdForProduceAdUtils(Activity activity, ViewGroup adLayout, String stat) {
        LinearLayout root = new LinearLayout(activity);
        adLayout.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getNativeAdsInfoForRootView(root, stat);
        AdParameter adParameter = AdParameterUtils.getEnBannerAdParameter();
        AdLoader manager = new AdLoader(activity, null, adParameter, nativeAdsInfo, nativeAdsInfo, stat);
        manager.setDataAd(null);
    }

    public static AdLoader load(boolean isAgreement, Activity activity, String stat, ViewGroup adLayout, String action) {
        // Returns null without loading when isAgreement is true or when adLayout or activity is
        // null. adLayout is hidden only in the isAgreement case, and only when it exists.
        if (isAgreement || adLayout == null || activity == null) {
            if (isAgreement && adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
            return null;
        }

        // 国内版的百度+搜狗
        if (!LanguageUtils.isChinaContainsTWUser()) {
            // When LanguageUtils.isChinaContainsTWUser() is false, the root-wrapped banner helper
            // runs with action passed as its stat, and the caller gets null instead of a loader.
            loadBannerAdForProduceAdUtils(activity, adLayout, action);
            return null;
        }

        // On the other branch, sougouAdsInfo fills the first AdLoader slot and baiduAdsInfo the
        // second. The parameter gets clickIsReload set before loader() starts, and the close
        // handlers are attached after loading has begun.
        NativeAdsInfo sougouAdsInfo = NativeAdsInfoUtils.getSouGouBannerAdsInfo(activity, "百度横幅失败加载搜狗广告");
        NativeAdsInfo baiduAdsInfo = NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, "", action);
        AdParameter adParameter = AdParameterUtils.getBannerAdParameter(stat);
        adParameter.clickIsReload = true;
        AdLoader adLoader = new AdLoader(activity, adLayout, adParameter, sougouAdsInfo, baiduAdsInfo, action);
        adLoader.loader();

        // 隐藏广告
        if (sougouAdsInfo != null && sougouAdsInfo.getDelteView() != null) {
            // Both delete views hide the whole shared adLayout and tag it through
            // Utils.setClickCloseAdViewTag, so closing either ad removes the banner area.
            sougouAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adLayout.setVisibility(View.GONE);
                    Utils.setClickCloseAdViewTag(adLayout);
                }
            });
        }
        // The null checks on each info and on its delete view let either source come without a
        // close button and not fail.
        if (baiduAdsInfo != null && baiduAdsInfo.getDelteView() != null) {
            baiduAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adLayout.setVisibility(View.GONE);
                    Utils.setClickCloseAdViewTag(adLayout);
                }
            });
        }

        return adLoader;
    }

    public static void loadOpenScreenAd(Activity activity, NativeAdsInfo splynchad_bacup, SpLashAdInteractionListener spLashAdInteractionListener) {
        // The splash parameter gets a fixed background colour and a touTiaoCodeId read through
        // AdParameterUtils.getAdValue. In debug builds positionId is also overridden with a fixed
        // value before LoadSplashAd loads it with the backup info.
        AdParameter openAdParameter = AdParameterUtils.getOpenScreenAdParameter("爱尚天气");
        openAdParameter.splashAdContentBgColor = "#e6faff";
        openAdParameter.touTiaoCodeId = AdParameterUtils.getAdValue("AD_TOUTIAO_OPEN_SCREEN_NEWS_LIB_POSID");
        if (BaseApplication.isDebug()) {
            openAdParameter.positionId = "10003033";
        }
        LoadSplashAd loadSplashAd = new LoadSplashAd(activity, splynchad_bacup, openAdParameter, spLashAdInteractionListener);
        loadSplashAd.load("开屏广告");
    }


    public static void loadSearchTextAd(Activity activity, ViewGroup parent, String actionType, String action, NoAdvertisementByFreeDialogUtils.DialogClickListener dialogClickListener) {
        // nativeAdsInfo must be non-null, since its views are read below. Unlike the banner path,
        // closing does not hide the layout directly: it opens the close-ad dialog with the info's
        // root RelativeLayout, the VIP log-out flag and the caller's dialog listener.
        NativeAdsInfo nativeAdsInfo = NativeAdsInfoUtils.getWeatherSearchActTextAdInfo(activity, action);
        AdParameter adParameter = AdParameterUtils.getAdSearchPicAdParameter(actionType);
        AdLoader adLoader = new AdLoader(activity, parent, adParameter, nativeAdsInfo, nativeAdsInfo, action);
        // 在挂载的view上处理广告的关闭
        if (nativeAdsInfo.getDelteView() != null) {
            nativeAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup rootViewRelativeLayout = nativeAdsInfo.getRootViewRelativeLayout();
                    NoAdvertisementByFreeDialogUtils.showCloseAdDialog(activity, AppConstant.StaticVairable.isVipLogOut, false, rootViewRelativeLayout, dialogClickListener);
                }
            });
        }

        // 更新字体
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, nativeAdsInfo.getTitleView());
        // 更新关闭图标
        ReadModeUtils.setImageResource((ImageView)nativeAdsInfo.getDelteView(), ReadModeResource.READ_MODE_AD_COSLE);
        //  更新字体大小
        switch (TextSizeManager.textSizeType) {
            // MIDDLE and LARGE both map to size 20 and MAX maps to 24. Any other size type matches
            // no case and leaves the title size unchanged. The delete view is cast to ImageView
            // above, so it has to be one.
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_20(nativeAdsInfo.getTitleView());
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(nativeAdsInfo.getTitleView());
                break;
        }

        // loader() runs last, after the title colour, close icon, title size and close handler are
        // all set up.
        adLoader.loader();
    }

    public static void loadDrawAd(Activity activity, ViewGroup parent, AdParameter adParameter, NativeAdsInfo
            nativeAdsInfo, String stat) {
        // Uses the one NativeAdsInfo for both slots and starts loading at once. It attaches no
        // listener and does not return the loader.
        AdLoader adLoader = new AdLoader(activity, parent, adParameter, nativeAdsInfo, nativeAdsInfo, stat);
        adLoader.loader();
    }
}
