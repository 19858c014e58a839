package com.lu.figerflyads.admanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;

import ads.banner.AdDisplayController;

/**
 * AdDisplayController under its older name and member names: it asks the ad server for the
 * location's media and hands the first one to the loader of the location's show type.
 */
public class AdLoader extends AdDisplayController {

    public AdLoader(Activity activity, ViewGroup container, AdParameter adParameter,
                    NativeAdsInfo sourceAdsInfo, NativeAdsInfo backAdsInfo, String adSource) {
        super(activity, container, adParameter, sourceAdsInfo, backAdsInfo, adSource);
    }

    public static void loadRewardVideoAd(Activity activity, AdParameter adParameter, RewardAdListener rewardAdListener) {
        loadAd(activity, adParameter, rewardAdListener);
    }

    public void setOnLoadAdListener(OnLoadAdListener<MediaInfo> onLoadAdListener) {
        setAdListener(onLoadAdListener);
    }

    public void setOnClickListener(OnClickListener<MediaInfo> onClickListener) {
        setSecondaryListener(onClickListener);
    }

    public void setRewardAdInteractionListener(RewardAdListener rewardAdListener) {
        setRequestListener(rewardAdListener);
    }

    public void setOnShowAdListener(OnShowAdListener<AdParameter> onShowAdListener) {
        setParamListener(onShowAdListener);
    }

    /**
     * Whether the ad server's answer for this location is cached, and used when a request fails.
     */
    public void setSaveOrUseCache(boolean saveOrUseCache) {
        setNeedRequestBeiye(saveOrUseCache);
    }

    /**
     * Loads with this media instead of asking the ad server; null loads the location's default.
     */
    public void setDataAd(MediaInfo mediaInfo) {
        showAd(mediaInfo);
    }

    public void loader() {
        startLoad();
    }

    public void destroy() {
        release();
    }
}
