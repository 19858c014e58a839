/*
 * Gson wrapper for the banners array. Banner is the bean type of this same package, since none is
 * imported.
 */
package com.lu.ashionweather.xima.net.bean;

import java.util.List;

/**
 * 焦点图列表
 */
public class ListBanner {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
