/*
 * Holds lists of ad ID strings, one list per provider prefix (csj or gdt) and ad format, each with
 * a plain getter and setter. Nine lists carry the csj prefix and five carry the gdt prefix. Every
 * list starts null and stays null until its setter runs.
 */
package com.lu.figerflyads.test;

import java.util.ArrayList;

public class TestAdIdEntity {
    /**
     * Each list is stored and returned by reference. A caller that changes a list after setting
     * it, or changes one it got from a getter, changes what this object holds. The type is
     * ArrayList rather than List, which is the type that Intent string-array-list extras take and
     * return.
     */
    private ArrayList<String> csjFullScreenVideoAdIds;
    private ArrayList<String> csjNativeAdIds;//穿山甲信息流广告
    private ArrayList<String> csjNewFullScreenVideoAdIds;
    private ArrayList<String> csjNewRewardVideoAdIds;
    private ArrayList<String> csjRewardVideoAdIds;
    private ArrayList<String> csjSplashAdIds;

    /**
     * The csj table IDs are split over three separate lists: this one, a template list and a
     * new-template list. IDs for each kind therefore never mix.
     */
    private ArrayList<String> csjTableAdIds;//穿山甲自渲染插屏广告
    private ArrayList<String> csjTableNewTemplateAdIds;
    private ArrayList<String> csjTableTemplateAdIds;
    /**
     * The gdt group has no New or template variants, so it keeps exactly one list per format.
     */
    private ArrayList<String> gdtFullScreenVideoAdIds;
    private ArrayList<String> gdtNativeAdIds;
    private ArrayList<String> gdtRewardVideoAdIds;
    private ArrayList<String> gdtSplashAdIds;
    private ArrayList<String> gdtTableAdIds;

    /**
     * Every getter returns null for a list that was never set, so callers must check before
     * iterating; a for-each over a null list throws NullPointerException.
     */
    public ArrayList<String> getCsjFullScreenVideoAdIds() {
        return csjFullScreenVideoAdIds;
    }

    public ArrayList<String> getCsjNativeAdIds() {
        return csjNativeAdIds;
    }

    public ArrayList<String> getCsjNewFullScreenVideoAdIds() {
        return csjNewFullScreenVideoAdIds;
    }

    public ArrayList<String> getCsjNewRewardVideoAdIds() {
        return csjNewRewardVideoAdIds;
    }

    public ArrayList<String> getCsjRewardVideoAdIds() {
        return csjRewardVideoAdIds;
    }

    public ArrayList<String> getCsjSplashAdIds() {
        return csjSplashAdIds;
    }

    public ArrayList<String> getCsjTableAdIds() {
        return csjTableAdIds;
    }

    public ArrayList<String> getCsjTableNewTemplateAdIds() {
        return csjTableNewTemplateAdIds;
    }

    public ArrayList<String> getCsjTableTemplateAdIds() {
        return csjTableTemplateAdIds;
    }

    public ArrayList<String> getGdtFullScreenVideoAdIds() {
        return gdtFullScreenVideoAdIds;
    }

    public ArrayList<String> getGdtNativeAdIds() {
        return gdtNativeAdIds;
    }

    public ArrayList<String> getGdtRewardVideoAdIds() {
        return gdtRewardVideoAdIds;
    }

    public ArrayList<String> getGdtSplashAdIds() {
        return gdtSplashAdIds;
    }

    public ArrayList<String> getGdtTableAdIds() {
        return gdtTableAdIds;
    }

    /**
     * Every setter accepts null, which puts the list back into its unset state, and stores an
     * empty list as given. Null and empty therefore stay distinguishable to callers.
     */
    public void setCsjFullScreenVideoAdIds(ArrayList<String> csjFullScreenVideoAdIds) {
        this.csjFullScreenVideoAdIds = csjFullScreenVideoAdIds;
    }

    public void setCsjNativeAdIds(ArrayList<String> csjNativeAdIds) {
        this.csjNativeAdIds = csjNativeAdIds;
    }

    public void setCsjNewFullScreenVideoAdIds(ArrayList<String> csjNewFullScreenVideoAdIds) {
        this.csjNewFullScreenVideoAdIds = csjNewFullScreenVideoAdIds;
    }

    public void setCsjNewRewardVideoAdIds(ArrayList<String> csjNewRewardVideoAdIds) {
        this.csjNewRewardVideoAdIds = csjNewRewardVideoAdIds;
    }

    public void setCsjRewardVideoAdIds(ArrayList<String> csjRewardVideoAdIds) {
        this.csjRewardVideoAdIds = csjRewardVideoAdIds;
    }

    public void setCsjSplashAdIds(ArrayList<String> csjSplashAdIds) {
        this.csjSplashAdIds = csjSplashAdIds;
    }

    public void setCsjTableAdIds(ArrayList<String> csjTableAdIds) {
        this.csjTableAdIds = csjTableAdIds;
    }

    public void setCsjTableNewTemplateAdIds(ArrayList<String> csjTableNewTemplateAdIds) {
        this.csjTableNewTemplateAdIds = csjTableNewTemplateAdIds;
    }

    public void setCsjTableTemplateAdIds(ArrayList<String> csjTableTemplateAdIds) {
        this.csjTableTemplateAdIds = csjTableTemplateAdIds;
    }

    public void setGdtFullScreenVideoAdIds(ArrayList<String> gdtFullScreenVideoAdIds) {
        this.gdtFullScreenVideoAdIds = gdtFullScreenVideoAdIds;
    }

    public void setGdtNativeAdIds(ArrayList<String> gdtNativeAdIds) {
        this.gdtNativeAdIds = gdtNativeAdIds;
    }

    public void setGdtRewardVideoAdIds(ArrayList<String> gdtRewardVideoAdIds) {
        this.gdtRewardVideoAdIds = gdtRewardVideoAdIds;
    }

    public void setGdtSplashAdIds(ArrayList<String> gdtSplashAdIds) {
        this.gdtSplashAdIds = gdtSplashAdIds;
    }

    public void setGdtTableAdIds(ArrayList<String> gdtTableAdIds) {
        this.gdtTableAdIds = gdtTableAdIds;
    }
}
