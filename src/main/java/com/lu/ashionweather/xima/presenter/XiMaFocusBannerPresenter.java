/*
 * Fetches focus banners with a request stamped with the device id and the current time. The call
 * is added to the base class's activeCalls, and the result goes to a BannerListener view if one is
 * still set.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.xima.net.bean.ListBanner;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import androidx.lifecycle.LifecycleOwner;

import app.callback.BannerListener;
import com.lu.ashionweather.xima.net.parameter.FocusBannerParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

/**
 * 获取喜马拉雅的焦点图
 */
public class XiMaFocusBannerPresenter extends BasePresenter<BannerListener> {


    public XiMaFocusBannerPresenter(BannerListener bannerListener, LifecycleOwner activity) {
        super(bannerListener, activity);
    }

    /**
     * 加载焦点图
     */
    public void loadBanners() {
        FocusBannerParameter bannerRequest = new FocusBannerParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext())
                , System.currentTimeMillis());
        activeCalls.add(XiMaClient.getInstance().fetchFocusBanners(bannerRequest, new DataCallback<ListBanner>() {

            @Override
            public void success(ListBanner item) {
                if (view != null) {
                    // Banners are passed on as received, with no empty check, so an empty list
                    // still reaches onBannersLoaded.
                    view.onBannersLoaded(item.getBanners());
                }
            }

            @Override
            public void fail(String message) {
                // The failure message is not passed on to the view.
                if (view != null) {
                    // Every failure is reported the same way, through onFailure.
                    view.onFailure();
                }
            }
        }));
    }
}
