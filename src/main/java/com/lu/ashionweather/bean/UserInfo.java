/*
 * Holds the current user's account and VIP state as mutable static fields, so every part of the
 * app reads and writes one shared copy without creating an instance.
 */
package com.lu.ashionweather.bean;

import com.lu.ashionweather.enums.VipStatus;

/**
 * 用户状态信息
 */
public class UserInfo {

    /** 用户唯一value id*/
    public static int User_Id;

    /** 用户名字*/
    public static String User_Name = "晴晴";

    /** 用户VIP状态,具体定义{@link VipStatus#getValue()}*/
    public static int Vip_Status = VipStatus.NONE.getValue();

    /** 用户手机号*/
    public static String User_Phone = "";

    /** 是否购买VIP*/
    public static boolean IS_VIP = false;

    /** 是否隐藏广告*/
    public static boolean IS_HIDE_ADS = false;

    /** VIP有效时间*/
    public static String VIP_ENDTIMER = "";

    /** VIP开始时间*/
    public static String VIP_STARTTIME = "";

    /** 购买的VIP包期*/
    public static String vipAppver;

    /** 是否显示十五天天气*/
    public static boolean IS_SHOW_FIFTEEN_WEATHER = false;

    /** 是否使用更多语音*/
    public static boolean IS_USE_MORE_VOICE = false;

    /** 是否使用天气闹钟*/
    public static boolean IS_USE_Weather_AlarmClock = false;

    /**
     * A user counts as a valid VIP only when the purchase flag is set and the status equals 1; for
     * example, IS_VIP true with Vip_Status 0 returns false.
     */
    public static boolean IS_VALID_VIP(){
        return (UserInfo.IS_VIP && UserInfo.Vip_Status == 1);
    }

}
