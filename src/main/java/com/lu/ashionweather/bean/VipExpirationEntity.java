/*
 * Tells whether a VIP expiry reminder should appear for a phone number, holding the days
 * remaining, a day limit and a show flag. It implements Serializable.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;

/**
 * VIP是否过期
 */
public class VipExpirationEntity implements Serializable {
    /**电话号码*/
    private String phoneNum;

    /**还剩下的天数*/
    private int dayNumber;

    /**限制天数*/
    private int expirationDay;

    /** 是否显示过期VIP提醒*/
    private boolean isShow;


    /**
     * Both int counts default to 0, and no rule linking dayNumber to expirationDay is enforced
     * here.
     */
    public int getDayNumber() {
        return dayNumber;
    }

    public int getExpirationDay() {
        return expirationDay;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isShow(){
        return isShow;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setExpirationDay(int expirationDay) {
        this.expirationDay = expirationDay;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Only phoneNum is quoted, and the numbers and flag print bare, e.g.
     * VipExpirationEntity{phoneNum='x', dayNumber=3, expirationDay=7, isShow=true}.
     */
    @Override
    public String toString() {
        return "VipExpirationEntity{" +
                "phoneNum=\'" + phoneNum + '\'' +
                ", dayNumber=" + dayNumber +
                ", expirationDay=" + expirationDay +
                ", isShow=" + isShow +
                '}';
    }
}
