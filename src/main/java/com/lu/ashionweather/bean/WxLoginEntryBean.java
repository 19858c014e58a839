package com.lu.ashionweather.bean;

/**
 * WeChat login step posted on WX_LOGIN_MESSAGE: 1 authorised, 2 failed, 3 token got (with access_token and openid), 4 cancelled.
 */
public class WxLoginEntryBean {
    private int msgType;
    private String access_token;
    private String openid;

    public WxLoginEntryBean(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
