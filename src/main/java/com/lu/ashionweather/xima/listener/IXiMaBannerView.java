/*
 * Delivers a list of banners to a view, or reports that the request failed.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.Banner;

import java.util.List;

public interface IXiMaBannerView {
    void getBannerList(List<Banner> banners);
    void onFailed();
}
