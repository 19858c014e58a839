/*
 * Describes one VIP promotion: its title and tag, image URLs for the dialog, drawer page, home
 * icon and purchase page, start and end times as longs, and the list of VipProduct offers it
 * carries. Every accessor is a plain get or set with no defaults, so unset strings and the list
 * read as null.
 */
package com.lu.ashionweather.bean;

import java.util.List;

/**
 * VIP活动
 */
public class VipPromotionBean {

    /** 标题*/
    private String title;


    /** 活动标签*/
    private String promotionTag;

    /** 对话框背景url*/
    private String dialogBgUrl;

    /** 抽屉页的VIPurl*/
    private String drawerPageVipUrl;

    /** 主页面VIPurl*/
    private String homeIconUrl;

    /** 活动开始时间*/
    private long startTimer;

    /** 活动结束时间*/
    private long endTimer;

    /** VIP列表*/
    private List<VipProduct> vipSet;

    /** vip购买页的背景图片*/
    private String vipPageBgUrl;


    public String getDialogBgUrl() {
        return dialogBgUrl;
    }

    public String getDrawerPageVipUrl() {
        return drawerPageVipUrl;
    }

    /**
     * startTimer and endTimer are plain longs that default to 0. This class does not check that
     * the end comes after the start.
     */
    public long getEndTimer() {
        return endTimer;
    }

    public String getHomeIconUrl() {
        return homeIconUrl;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public long getStartTimer() {
        return startTimer;
    }

    public String getTitle() {
        return title;
    }

    public String getVipPageBgUrl() {
        return vipPageBgUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * bean. The value is null until setVipSet is called.
     */
    public List<VipProduct> getVipSet() {
        return vipSet;
    }

    public void setDialogBgUrl(String dialogBgUrl) {
        this.dialogBgUrl = dialogBgUrl;
    }

    public void setDrawerPageVipUrl(String drawerPageVipUrl) {
        this.drawerPageVipUrl = drawerPageVipUrl;
    }

    public void setEndTimer(long endTimer) {
        this.endTimer = endTimer;
    }

    public void setHomeIconUrl(String homeIconUrl) {
        this.homeIconUrl = homeIconUrl;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public void setStartTimer(long startTimer) {
        this.startTimer = startTimer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipPageBgUrl(String vipPageBgUrl) {
        this.vipPageBgUrl = vipPageBgUrl;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show through
     * getVipSet.
     */
    public void setVipSet(List<VipProduct> vipSet) {
        this.vipSet = vipSet;
    }
}
