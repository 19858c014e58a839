/*
 * Keeps the Sogou feed AdViews loaded for one activity and ties them to a network-change broadcast
 * receiver. loadSogouAd starts a SogouLoadNativeAd whose success callback appends the AdView to
 * adViewList. registerAdview creates the receiver anew, hands it every listed AdView and registers
 * it for connectivity changes. unRegisterAdView pauses the views and unregisters the receiver, and
 * onDestroy detaches the views and drops all references. Views loaded after registerAdview join
 * the receiver only on the next registerAdview call. Every public method swallows its exceptions.
 */
package com.lu.figerflyads.sogou;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.sogou.feedads.AdView;
import com.sogou.feedads.NetWorkStateReceiver;

import java.util.ArrayList;

public class SogouAdsManager {

    /**
     * Created lazily on the first successful load; null until then and again after onDestroy.
     */
    protected ArrayList<AdView> adViewList;
    public Activity activity;
    /**
     * Non-null once registerAdview has run; unRegisterAdView keeps the reference, so the next
     * registerAdview tries to unregister it again and the inner catch absorbs the error.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    private SogouLoadNativeAd loadSogouAd;

    public SogouAdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 方法描述：暂停广告并取消注册网络监听
     */
    public void unRegisterAdView() {
        try {
            // Without a receiver nothing is paused either, so calling this before registerAdview
            // does nothing.
            if (netWorkStateReceiver != null && activity != null) {
                if (adViewList != null && adViewList.size() > 0) {
                    for (AdView adView : adViewList) {
                        if (adView != null) {
                            adView.onPause();
                        }
                    }
                }
                activity.unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 注册网络监听
     */
    public void registerAdview() {
        try {
            if (activity != null) {
                if (netWorkStateReceiver != null) {
                    try {
                        // Removes the previous receiver so that repeated calls do not stack
                        // receivers; if it was already unregistered, the inner catch absorbs the
                        // error.
                        activity.unregisterReceiver(netWorkStateReceiver);
                    } catch (Exception e) {
                    }
                }
                netWorkStateReceiver = new NetWorkStateReceiver();
                if (adViewList != null && adViewList.size() > 0) {
                    for (AdView adView : adViewList) {
                        if (adView != null) {
                            netWorkStateReceiver.registerListener(adView);
                        }
                    }
                }
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                activity.registerReceiver(netWorkStateReceiver, mFilter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        try {
            if (netWorkStateReceiver != null && adViewList != null && adViewList.size() > 0) {
                for (AdView adView : adViewList) {
                    if (adView != null) {
                        netWorkStateReceiver.unregisterListener(adView);
                    }
                }
            }
            netWorkStateReceiver = null;
            if (adViewList != null) {
                adViewList.clear();
            }
            if (loadSogouAd != null) {
                loadSogouAd.destroy();
            }
            adViewList = null;
            // After this, activity is null, so later register and load calls do nothing.
            activity = null;
        } catch (Exception e) {
        }
    }

    /**
     * 拉取搜狗广告
     *
     * @param nativeAdsInfo    本地广告容器集合
     * @param mediaInfo        服务器控制广告回调
     * @param adParameter      广告参数
     * @param onLoadAdListener 加载结果回调
     * @param rootView         广告所在的根布局
     */
    public void loadSogouAd(NativeAdsInfo nativeAdsInfo, final MediaInfo mediaInfo, AdParameter adParameter,
                            final OnLoadAdListener<Void> onLoadAdListener, ViewGroup rootView) {
        try {
            if (activity != null) {
                loadSogouAd = new SogouLoadNativeAd(activity, adParameter, mediaInfo, nativeAdsInfo,
                        new OnLoadAdListener<AdView>() {

                            @Override
                            public void loadFailed() {
                                if (onLoadAdListener != null) {
                                    onLoadAdListener.loadFailed();
                                }
                            }

                            @Override
                            public void loadSuccess(AdView t) {
                                if (t != null) {
                                    // Only non-null views are stored and reported; a null view
                                    // produces neither a success nor a failure.
                                    if (adViewList == null) {
                                        adViewList = new ArrayList<AdView>();
                                    }
                                    adViewList.add(t);

                                    if (onLoadAdListener != null) {
                                        // The outer listener is typed Void, so it learns only that
                                        // a load succeeded; the view itself stays in adViewList.
                                        onLoadAdListener.loadSuccess(null);
                                    }
                                }
                            }

                        }, rootView);
                loadSogouAd.loadAd();
            }
        } catch (Exception e) {
        }
    }
}
