/*
 * Holds the details of a successful VIP purchase: the user name, phone number, start of the VIP
 * period and VIP title.
 */
package com.lu.ashionweather.bean;

/**
 * Vip购买成功的相关信息
 */
public class VipBoughtInfo {
    /** 用户名称*/
    private String userName;

    /** 电话号码*/
    private String telphone;

    /** VIP 包期时间*/
    private String vipStartTime;

    /** VIP名称*/
    private String vipTitle;

    /**
     * Each getter in this class returns an empty string in place of null, so a field that was
     * never set still reads as blank text instead of null.
     */
    public String getTelphone() {
        return telphone == null ? "" : telphone;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getVipStartTime() {
        return vipStartTime == null ? "" : vipStartTime;
    }

    public String getVipTitle() {
        return vipTitle == null ? "" : vipTitle;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }
}
