/*
 * Holds one ad response: response id, status code, message, request interval and a list of ad
 * entries, with plain accessors and no checks.
 */
package com.lu.figerflyads.bean;

import java.util.ArrayList;

public class OppoResultBean {

    private String respId;
    private int code;
    private String msg;
    private int reqInterval;
    /**
     * setAdList stores the caller's list itself, not a copy, so later changes to that list show
     * here; null until set.
     */
    private ArrayList<OppoUnionApiAdInfo> adList;

    public ArrayList<OppoUnionApiAdInfo> getAdList() {
        return adList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getReqInterval() {
        return reqInterval;
    }

    public String getRespId() {
        return respId;
    }

    public void setAdList(ArrayList<OppoUnionApiAdInfo> adList) {
        this.adList = adList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReqInterval(int reqInterval) {
        this.reqInterval = reqInterval;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

}
