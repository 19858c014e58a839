/*
 * Carries almanac readings for one Gregorian date as public string fields with getters and
 * setters, along with that date's year, month and day. The text fields start empty. AlmanacInit
 * replaces seven of them with a shared no-data resource string, but only when it is called; the
 * constructor does not call it. getTimeSpacingDesc is the only method with logic, and it turns the
 * stored date into a short label relative to today.
 */
package com.valletix.calendar.bean;

import android.content.Context;

import com.valletix.baseframe.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.almanac.lunar.DateFormatUtil;

public class AlmanacInformationBean {
    /**
     * The stored date. The month is compared against Calendar.MONTH + 1 in getTimeSpacingDesc, so
     * it is expected to be 1-based. All three stay 0 until set.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    /**
     * Has no default, so it stays null until set, and toString prints it as null in that case.
     */
    public DateInformationBean dateInformationBean;
    public String huangDiJiYuan;//黄帝纪元
    /**
     * Empty-string defaults keep these getters from returning null before AlmanacInit or a setter
     * runs.
     */
    public String yi = "";
    public String ji = "";
    public String caiShenFangWei = "";
    public String xiShenFangWei = "";
    public String fuShenFangWei = "";
    public String yangGuiFangWei = "";
    public String yinGuiFangWei = "";
    /**
     * A raw list with no element type, null until set.
     */
    public ArrayList dayTimeJiXiong;
    public String wuXing = "";
    public String chongSha = "";
    public String zhiShen = "";
    public String jiShen = "";
    public String xiongShen = "";
    public String taiShen = "";
    public String shiErShen = "";
    public String xingSu = "";
    public String pengZu = "";

    /**
     * Leaves every field at its default; AlmanacInit must be called separately to fill the
     * placeholders.
     */
    public AlmanacInformationBean() {

    }

    /**
     * Needs a Context whose resources hold R.string.noData. Only taiShen, wuXing, chongSha,
     * pengZu, yi, ji and xingSu are overwritten, and the other strings keep their values. Calling
     * it after the setters would replace values already set on those seven fields.
     */
    public void AlmanacInit(Context context) {
        this.taiShen = context.getResources().getString(R.string.noData);
        this.wuXing = context.getResources().getString(R.string.noData);
        this.chongSha = context.getResources().getString(R.string.noData);
        this.pengZu = context.getResources().getString(R.string.noData);
        this.yi = context.getResources().getString(R.string.noData);
        this.ji = context.getResources().getString(R.string.noData);
        this.xingSu = context.getResources().getString(R.string.noData);
    }

    public String getCaiShenFangWei() {
        return caiShenFangWei;
    }

    public String getChongSha() {
        return chongSha;
    }

    public DateInformationBean getDateInformationBean() {
        return dateInformationBean;
    }

    public int getDay() {
        return day;
    }

    public ArrayList getDayTimeJiXiong() {
        return dayTimeJiXiong;
    }

    public String getFuShenFangWei() {
        return fuShenFangWei;
    }

    public String getHuangDiJiYuan() {
        return huangDiJiYuan;
    }

    public String getJi() {
        return ji;
    }

    public String getJiShen() {
        return jiShen;
    }

    public int getMonth() {
        return month;
    }

    public String getPengZu() {
        return pengZu;
    }

    public String getShiErShen() {
        return shiErShen;
    }

    public String getTaiShen() {
        return taiShen;
    }

    /**
     * Reads today's date from a fresh Calendar and passes it, together with the stored date, to
     * DateFormatUtil.daysBetween. It adds 1 to Calendar.MONTH because that field is zero-based.
     */
    public String getTimeSpacingDesc() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        int daysBetween = DateFormatUtil.daysBetween(year, month, day, this.year, this.month, this.day);
        // A negative result gives an empty string, so no label is shown.
        if (daysBetween < 0) {
            return "";
        }
        // 0 gives 今天, 1 gives 明天, and larger counts append 天后 to the number; for example, 5 gives
        // "5天后".
        if (daysBetween == 0) {
            return "今天";
        } else if (daysBetween == 1) {
            return "明天";
        } else {
            return daysBetween + "天后";
        }
    }

    public String getWuXing() {
        return wuXing;
    }

    public String getXiShenFangWei() {
        return xiShenFangWei;
    }

    public String getXingSu() {
        return xingSu;
    }

    public String getXiongShen() {
        return xiongShen;
    }

    public String getYangGuiFangWei() {
        return yangGuiFangWei;
    }

    public int getYear() {
        return year;
    }

    public String getYi() {
        return yi;
    }

    public String getYinGuiFangWei() {
        return yinGuiFangWei;
    }

    public String getZhiShen() {
        return zhiShen;
    }

    public void setCaiShenFangWei(String caiShenFangWei) {
        this.caiShenFangWei = caiShenFangWei;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public void setDateInformationBean(DateInformationBean dateInformationBean) {
        this.dateInformationBean = dateInformationBean;
    }

    /**
     * No range check is done; the stored values feed getTimeSpacingDesc exactly as given.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public void setDayTimeJiXiong(ArrayList dayTimeJiXiong) {
        this.dayTimeJiXiong = dayTimeJiXiong;
    }

    public void setFuShenFangWei(String fuShenFangWei) {
        this.fuShenFangWei = fuShenFangWei;
    }

    public void setHuangDiJiYuan(String huangDiJiYuan) {
        this.huangDiJiYuan = huangDiJiYuan;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setJiShen(String jiShen) {
        this.jiShen = jiShen;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPengZu(String pengZu) {
        this.pengZu = pengZu;
    }

    public void setShiErShen(String shiErShen) {
        this.shiErShen = shiErShen;
    }

    public void setTaiShen(String taiShen) {
        this.taiShen = taiShen;
    }

    public void setWuXing(String wuXing) {
        this.wuXing = wuXing;
    }

    public void setXiShenFangWei(String xiShenFangWei) {
        this.xiShenFangWei = xiShenFangWei;
    }

    public void setXingSu(String xingSu) {
        this.xingSu = xingSu;
    }

    public void setXiongShen(String xiongShen) {
        this.xiongShen = xiongShen;
    }

    public void setYangGuiFangWei(String yangGuiFangWei) {
        this.yangGuiFangWei = yangGuiFangWei;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public void setYinGuiFangWei(String yinGuiFangWei) {
        this.yinGuiFangWei = yinGuiFangWei;
    }

    public void setZhiShen(String zhiShen) {
        this.zhiShen = zhiShen;
    }

    @Override
    public String toString() {
        // Lists every field. Fields still null by default, such as dateInformationBean,
        // huangDiJiYuan and dayTimeJiXiong, print as "null".
        return "AlmanacInformationBean{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", dateInformationBean=" + dateInformationBean +
                ", huangDiJiYuan='" + huangDiJiYuan + '\'' +
                ", yi='" + yi + '\'' +
                ", ji='" + ji + '\'' +
                ", caiShenFangWei='" + caiShenFangWei + '\'' +
                ", xiShenFangWei='" + xiShenFangWei + '\'' +
                ", fuShenFangWei='" + fuShenFangWei + '\'' +
                ", yangGuiFangWei='" + yangGuiFangWei + '\'' +
                ", yinGuiFangWei='" + yinGuiFangWei + '\'' +
                ", dayTimeJiXiong=" + dayTimeJiXiong +
                ", wuXing='" + wuXing + '\'' +
                ", chongSha='" + chongSha + '\'' +
                ", zhiShen='" + zhiShen + '\'' +
                ", jiShen='" + jiShen + '\'' +
                ", xiongShen='" + xiongShen + '\'' +
                ", taiShen='" + taiShen + '\'' +
                ", shiErShen='" + shiErShen + '\'' +
                ", xingSu='" + xingSu + '\'' +
                ", pengZu='" + pengZu + '\'' +
                '}';
    }
}
