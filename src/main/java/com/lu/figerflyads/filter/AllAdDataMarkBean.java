/*
 * Holds one snapshot of the per-network lists of shown-ad marks, plus a timestamp.
 * CheckDuplicateAd fills it, turns it into JSON with Gson for shared preferences, and reads it
 * back with Gson to restore the counts. Gson uses the field names as JSON keys, so renaming a
 * field makes stored snapshots load with that field null.
 */
package com.lu.figerflyads.filter;

import java.util.List;

class AllAdDataMarkBean {
    /**
     * Each list holds the marks for one network; on restore these list objects become
     * CheckDuplicateAd's working lists directly.
     */
    private List<AdDataMarkBean> gdtList;
    private List<AdDataMarkBean> csjList;
    private List<AdDataMarkBean> baiduList;
    private List<AdDataMarkBean> beiYeList;
    private List<AdDataMarkBean> tanxList;
    private List<AdDataMarkBean> huaweiList;
    private List<AdDataMarkBean> oppoList;
    private DuplicateAdFilterBean filterBean;
    /**
     * Save time in milliseconds, set when the snapshot is written; on load a snapshot whose time
     * is not on the current day is discarded.
     */
    private long timer;

    public List<AdDataMarkBean> getGdtList() {
        return gdtList;
    }

    public void setGdtList(List<AdDataMarkBean> gdtList) {
        this.gdtList = gdtList;
    }

    public List<AdDataMarkBean> getCsjList() {
        return csjList;
    }

    public void setCsjList(List<AdDataMarkBean> csjList) {
        this.csjList = csjList;
    }

    public List<AdDataMarkBean> getBaiduList() {
        return baiduList;
    }

    public void setBaiduList(List<AdDataMarkBean> baiduList) {
        this.baiduList = baiduList;
    }

    public List<AdDataMarkBean> getBeiYeList() {
        return beiYeList;
    }

    public void setBeiYeList(List<AdDataMarkBean> beiYeList) {
        this.beiYeList = beiYeList;
    }

    public List<AdDataMarkBean> getTanxList() {
        return tanxList;
    }

    public void setTanxList(List<AdDataMarkBean> tanxList) {
        this.tanxList = tanxList;
    }

    public List<AdDataMarkBean> getHuaweiList() {
        return huaweiList;
    }

    public void setHuaweiList(List<AdDataMarkBean> huaweiList) {
        this.huaweiList = huaweiList;
    }

    public List<AdDataMarkBean> getOppoList() {
        return oppoList;
    }

    public void setOppoList(List<AdDataMarkBean> oppoList) {
        this.oppoList = oppoList;
    }

    public DuplicateAdFilterBean getFilterBean() {
        return filterBean;
    }

    public void setFilterBean(DuplicateAdFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
