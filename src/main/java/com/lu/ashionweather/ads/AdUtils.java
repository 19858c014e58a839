package com.lu.ashionweather.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import ad.helper.AdHelper;

/**
 * 广告位公共方法
 */
public class AdUtils {

    /**
     * Ads load only for users who have not hidden them, when AdHelper allows ads (no VPN limit,
     * Chinese locale, network up).
     */
    public static boolean checkIsLoadAd() {
        return !UserInfo.IS_HIDE_ADS && AdHelper.isAdAllowed();
    }

    /**
     * Limits the ad title to hasDownWidth while the check/download button shows, else to
     * noDownWidth (pixels).
     */
    public static void setFragmntAdTitleMaxWidth(NativeAdsInfo nativeAdsInfo, Context context, int hasDownWidth, int noDownWidth) {
        if (nativeAdsInfo == null || nativeAdsInfo.getTitleView() == null) {
            return;
        }
        TextView downView = nativeAdsInfo.getCheckOrDownTextView();
        boolean hasDown = downView != null && downView.getVisibility() == View.VISIBLE;
        nativeAdsInfo.getTitleView().setMaxWidth(hasDown ? hasDownWidth : noDownWidth);
    }
}
