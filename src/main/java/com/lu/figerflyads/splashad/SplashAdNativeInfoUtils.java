/*
 * Works out the bottom space of a splash ad. setSplashAdBottomMargin puts a bottom margin from
 * SplashAdUtils on the ad container and passes the full-screen flag to the cover view.
 * getbottomMargin turns the screen type or screen height into a pixel offset.
 */
package com.lu.figerflyads.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.utils.DeviceUtil;

public class SplashAdNativeInfoUtils {
    /**
     * Applies the bottom margin to the ad container and passes the full screen flag to the cover view.
     */
    public static void setSplashAdBottomMargin(NativeAdsInfo nativeAdsInfo, boolean isCreativity) {
        if(nativeAdsInfo != null){
            setAdContentLayoutMargin(nativeAdsInfo.getAdContainerView(), isCreativity);
            if(nativeAdsInfo.getAdSplashCoverView() != null){
                nativeAdsInfo.getAdSplashCoverView().setIsFullScreen(isCreativity);
            }
        }
    }

    private static void setAdContentLayoutMargin(View adContentView, boolean isCreativity) {
        if (adContentView == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams =  adContentView.getLayoutParams();
            // Only margin-capable params are changed; other params are left alone, and any
            // exception is swallowed.
            if(layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
                params.setMargins(0, 0, 0, SplashAdUtils.getSplashAdMarginBottomSpace(isCreativity));
                // Setting the params again makes the view lay out with the new margin.
                adContentView.setLayoutParams(params);
            }
        } catch (Exception e) {
        }
    }

    //get bottomMargin
    public static int getbottomMargin(Context context, boolean isCreativity , int vectorSize) {
        // Non-creative ads get a fixed size: 10dp on 16:9 screens and 36dp otherwise.
        if (!isCreativity) {
            if ("SCREEN_16_9".equals(DeviceUtil.getScreenType(context))) {
                return DeviceUtil.dip2px(10.0F);
            }
            return DeviceUtil.dip2px(36.0F);
        }

        // Past the early return, isCreativity is always true, so bottomMargin stays 0 and metrics
        // becomes 1280.
        int bottomMargin = 0;
        if (!isCreativity) {
            bottomMargin = SplashAdUtils.getSplashAdMarginBottomSpace(false);
        }

        int metrics = 1020;
        if (isCreativity) {
            metrics = 1280;
        }

        // Integer math multiplies before it divides. For example, vectorSize 40 and heightPixels
        // 1920 give 40*2*1920/1280 = 120.
        return vectorSize * 2 * (context.getResources().getDisplayMetrics().heightPixels - bottomMargin) / metrics;
    }
}
