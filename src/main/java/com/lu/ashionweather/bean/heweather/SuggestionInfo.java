/*
 * Serializable bundle of life-index suggestions, stored as a brf_/txt_ string pair per index, plus
 * two ad lists and a traffic info object. Getters turn null into defaults: "" for text, "0" for
 * brf_uv, and a new empty ArrayList for each list. trafficInfo is returned as stored and may be
 * null. Setters store whatever they are given, including null, and the defaults appear only at
 * read time.
 */
package com.lu.ashionweather.bean.heweather;

import com.lu.ashionweather.bean.TrafficInfo;
import com.lu.ashionweather.bean.MainPageBannerAd;
import com.lu.ashionweather.bean.SuggestionAdsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuggestionInfo implements Serializable {

    /**
     * Changing this value makes previously serialized SuggestionInfo objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 舒适度指数
     */
    private String brf_comf;
    /**
     * Each txt_ field pairs with the brf_ field under the same heading comment; the two halves are
     * set separately and either may be missing.
     */
    private String txt_comf;

    /**
     * 洗车指数
     */
    private String brf_cw;
    private String txt_cw;

    /**
     * 穿衣指数
     */
    private String brf_drsg;
    private String txt_drsg;

    /**
     * 感冒指数
     */
    private String brf_flu;
    private String txt_flu;

    /**
     * 运动指数
     */
    private String brf_sport;
    private String txt_sport;

    /**
     * 旅游指数
     */
    private String brf_trav;
    private String txt_trav;

    /**
     * 紫外线指数
     */
    private String brf_uv;
    private String txt_uv;

    /**
     * 晾晒指数
     */
    private String brf_dry;
    private String txt_dry;

    /**
     * 化妆指数
     */
    private String brf_makeUp;
    private String txt_makeUp;

    /**
     * 购物指数
     */
    private String brf_shopping;
    private String txt_shopping;

    /**
     * 锻炼指数
     */
    private String brf_exercise;
    private String txt_exercise;

    /**
     * 交通天气指数
     */
    private String brf_trafficWeather;
    private String txt_trafficWeather;

    /**
     * 过敏指数
     */
    private String brf_allergy;
    private String txt_allergy;

    /**
     * 首页横幅广告
     */
    private List<MainPageBannerAd> mainPageBannerAds;

    /**
     * 广告
     */
    private List<SuggestionAdsInfo> suggestionAdsInfo;

    /**
     * 天气实时路况
     */
    private TrafficInfo trafficInfo;


    /**
     * Returning "" instead of null lets callers concatenate or compare without a null check. Every
     * brf_/txt_ getter follows this pattern except getBrf_uv.
     */
    public String getBrf_allergy() {
        return brf_allergy == null ? "" : brf_allergy;
    }

    public String getBrf_comf() {
        return brf_comf == null ? "" : brf_comf;
    }

    public String getBrf_cw() {
        return brf_cw == null ? "" : brf_cw;
    }

    public String getBrf_drsg() {
        return brf_drsg == null ? "" : brf_drsg;
    }

    public String getBrf_dry() {
        return brf_dry == null ? "" : brf_dry;
    }

    public String getBrf_exercise() {
        return brf_exercise == null ? "" : brf_exercise;
    }

    public String getBrf_flu() {
        return brf_flu == null ? "" : brf_flu;
    }

    public String getBrf_makeUp() {
        return brf_makeUp == null ? "" : brf_makeUp;
    }

    public String getBrf_shopping() {
        return brf_shopping == null ? "" : brf_shopping;
    }

    public String getBrf_sport() {
        return brf_sport == null ? "" : brf_sport;
    }

    public String getBrf_trafficWeather() {
        return brf_trafficWeather == null ? "" : brf_trafficWeather;
    }

    public String getBrf_trav() {
        return brf_trav == null ? "" : brf_trav;
    }

    /**
     * This is the only string getter whose default is "0" rather than "". For example,
     * Integer.parseInt on an unset value yields 0 here, where "" would throw
     * NumberFormatException.
     */
    public String getBrf_uv() {
        return brf_uv == null ? "0" : brf_uv;
    }

    /**
     * When the field is null, a fresh list is built on every call and never stored. Items added to
     * it are lost, and two calls return different objects; use the setter to keep a list.
     */
    public List<MainPageBannerAd> getMainPageBannerAds() {
        return mainPageBannerAds == null ? new ArrayList<MainPageBannerAd>() : mainPageBannerAds;
    }

    /**
     * Same as the banner list: the empty default is new on each call and is not kept.
     */
    public List<SuggestionAdsInfo> getSuggestionAdsInfo() {
        return suggestionAdsInfo == null ? new ArrayList<SuggestionAdsInfo>() : suggestionAdsInfo;
    }

    /**
     * No default here, so callers must check for null before using the result.
     */
    public TrafficInfo getTrafficInfo() {
        return trafficInfo;
    }

    public String getTxt_allergy() {
        return txt_allergy == null ? "" : txt_allergy;
    }

    public String getTxt_comf() {
        return txt_comf == null ? "" : txt_comf;
    }

    public String getTxt_cw() {
        return txt_cw == null ? "" : txt_cw;
    }

    public String getTxt_drsg() {
        return txt_drsg == null ? "" : txt_drsg;
    }

    public String getTxt_dry() {
        return txt_dry == null ? "" : txt_dry;
    }

    public String getTxt_exercise() {
        return txt_exercise == null ? "" : txt_exercise;
    }

    public String getTxt_flu() {
        return txt_flu == null ? "" : txt_flu;
    }

    public String getTxt_makeUp() {
        return txt_makeUp == null ? "" : txt_makeUp;
    }

    public String getTxt_shopping() {
        return txt_shopping == null ? "" : txt_shopping;
    }

    public String getTxt_sport() {
        return txt_sport == null ? "" : txt_sport;
    }

    public String getTxt_trafficWeather() {
        return txt_trafficWeather == null ? "" : txt_trafficWeather;
    }

    public String getTxt_trav() {
        return txt_trav == null ? "" : txt_trav;
    }

    public String getTxt_uv() {
        return txt_uv == null ? "" : txt_uv;
    }

    public void setBrf_allergy(String brf_allergy) {
        this.brf_allergy = brf_allergy;
    }

    public void setBrf_comf(String brf_comf) {
        this.brf_comf = brf_comf;
    }

    public void setBrf_cw(String brf_cw) {
        this.brf_cw = brf_cw;
    }

    public void setBrf_drsg(String brf_drsg) {
        this.brf_drsg = brf_drsg;
    }

    public void setBrf_dry(String brf_dry) {
        this.brf_dry = brf_dry;
    }

    public void setBrf_exercise(String brf_exercise) {
        this.brf_exercise = brf_exercise;
    }

    public void setBrf_flu(String brf_flu) {
        this.brf_flu = brf_flu;
    }

    public void setBrf_makeUp(String brf_makeUp) {
        this.brf_makeUp = brf_makeUp;
    }

    public void setBrf_shopping(String brf_shopping) {
        this.brf_shopping = brf_shopping;
    }

    public void setBrf_sport(String brf_sport) {
        this.brf_sport = brf_sport;
    }

    public void setBrf_trafficWeather(String brf_trafficWeather) {
        this.brf_trafficWeather = brf_trafficWeather;
    }

    public void setBrf_trav(String brf_trav) {
        this.brf_trav = brf_trav;
    }

    /**
     * Passing null is allowed and makes getBrf_uv report "0" again.
     */
    public void setBrf_uv(String brf_uv) {
        this.brf_uv = brf_uv;
    }

    /**
     * The caller's list is stored by reference, so later changes the caller makes to it show
     * through getMainPageBannerAds.
     */
    public void setMainPageBannerAds(List<MainPageBannerAd> mainPageBannerAds) {
        this.mainPageBannerAds = mainPageBannerAds;
    }

    public void setSuggestionAdsInfo(List<SuggestionAdsInfo> suggestionAdsInfo) {
        this.suggestionAdsInfo = suggestionAdsInfo;
    }

    public void setTrafficInfo(TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public void setTxt_allergy(String txt_allergy) {
        this.txt_allergy = txt_allergy;
    }

    public void setTxt_comf(String txt_comf) {
        this.txt_comf = txt_comf;
    }

    public void setTxt_cw(String txt_cw) {
        this.txt_cw = txt_cw;
    }

    public void setTxt_drsg(String txt_drsg) {
        this.txt_drsg = txt_drsg;
    }

    public void setTxt_dry(String txt_dry) {
        this.txt_dry = txt_dry;
    }

    public void setTxt_exercise(String txt_exercise) {
        this.txt_exercise = txt_exercise;
    }

    public void setTxt_flu(String txt_flu) {
        this.txt_flu = txt_flu;
    }

    public void setTxt_makeUp(String txt_makeUp) {
        this.txt_makeUp = txt_makeUp;
    }

    public void setTxt_shopping(String txt_shopping) {
        this.txt_shopping = txt_shopping;
    }

    public void setTxt_sport(String txt_sport) {
        this.txt_sport = txt_sport;
    }

    public void setTxt_trafficWeather(String txt_trafficWeather) {
        this.txt_trafficWeather = txt_trafficWeather;
    }

    public void setTxt_trav(String txt_trav) {
        this.txt_trav = txt_trav;
    }

    public void setTxt_uv(String txt_uv) {
        this.txt_uv = txt_uv;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * This delegates to Object.toString, so the output is the class name and hash code, not any
     * suggestion text.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
