/*
 * Manages the weather home page's top banner. The first loadAd finds the ViewFlipper and close
 * icon inside the given root layout, creates a MainBannerSmallPicAd on them and refreshes it.
 * Later calls reuse that banner and refresh it only if the user has not closed it or mustload is
 * true; a hidden flipper is emptied and shown again first. Both query methods delegate to the
 * banner and return false before the first load.
 */
package com.lu.ashionweather.ads.weatherpager.loadAd;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.MainBannerAd;
import com.lu.ashionweather.ads.MainBannerSmallPicAd;
import com.lu.utils.ViewUtils;

/**
 * 主页面顶部广告
 */
class WeatherPageTopAd {
    private Activity activity;
    private MainBannerAd mainBannerAd;
    private RelativeLayout adTopBannerRootLayout;
    private ViewFlipper vfTopAd;
    private ImageView ivClose;
    private View tagView;

    public WeatherPageTopAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * mustload forces a refresh even after the user closed the banner.
     */
    public void loadAd(RelativeLayout adTopBannerRootLayout, View tagView, boolean mustload) {
        //预加载顶部广告 赋值
        this.adTopBannerRootLayout = adTopBannerRootLayout;
        //标注"广告"的view
        this.tagView = tagView;

        if (mainBannerAd == null) {
            loadMainBannerPicAd();
            return;
        } else {
            //广告未被关闭或需要强制加载时才重新加载
            if (!mainBannerAd.isClosedByUser() || mustload) {
                ViewUtils.setVisibility(adTopBannerRootLayout, View.VISIBLE);
                // A GONE flipper is cleared before it is shown again, so its old children do not
                // reappear while the refresh runs.
                if (vfTopAd != null && vfTopAd.getVisibility() == View.GONE) {
                    vfTopAd.removeAllViews();
                    vfTopAd.setVisibility(View.VISIBLE);
                }
                mainBannerAd.refresh(true);
            }
        }
    }

    private void loadMainBannerPicAd() {
        // This runs only while mainBannerAd is null, so the views come from the first root layout
        // passed in.
        if (vfTopAd == null) {
            vfTopAd = adTopBannerRootLayout.findViewById(R.id.top_ad_vf);
            ivClose = (ImageView) adTopBannerRootLayout.findViewById(R.id.iv_close_topAd);
        }
        ViewUtils.setVisibility(vfTopAd, View.VISIBLE);
        ViewUtils.setVisibility(adTopBannerRootLayout, View.VISIBLE);
        mainBannerAd = new MainBannerSmallPicAd(activity, vfTopAd, tagView, 1, ivClose);
        mainBannerAd.refresh(true);
    }

    public boolean isWaitVisibleLoad() {
        if (mainBannerAd != null) {
            return mainBannerAd.isWaitVisibleLoad();
        }
        return false;
    }

    /**
     * This is true only when the banner exists and its flipper is GONE. vfTopAd is always set
     * whenever mainBannerAd is set, so it cannot be null here.
     */
    public boolean isCanRefresh(boolean isCityChanged, long refreshTime) {
        if (mainBannerAd != null && vfTopAd.getVisibility() == View.GONE) {
            return mainBannerAd.isCanRefresh(isCityChanged, refreshTime);
        }
        return false;
    }
}
