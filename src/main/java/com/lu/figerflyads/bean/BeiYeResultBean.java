/*
 * Holds one ad response: an int code, a message, an int tcost and the list of MediaInfo ads in
 * imp, all as plain fields, with imp null until set.
 */
package com.lu.figerflyads.bean;

import java.util.ArrayList;

public class BeiYeResultBean {

    private int code;
    private String msg;
    private int tcost;
    private ArrayList<MediaInfo> imp;

    public int getCode() {
        return code;
    }

    public ArrayList<MediaInfo> getImp() {
        return imp;
    }

    public String getMsg() {
        return msg;
    }

    public int getTcost() {
        return tcost;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Keeps the given list itself; getImp returns that same list, or null.
     */
    public void setImp(ArrayList<MediaInfo> impData) {
        this.imp = impData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTcost(int tcost) {
        this.tcost = tcost;
    }
}
