/*
 * Serializable holder for a user's unionId, nickName and iconUrl, set and read through plain
 * accessors with no checks. The fixed serialVersionUID keeps stored copies readable as long as the
 * fields stay compatible.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;

public class WxLoginUserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String unionId;
    private String nickName;
    private String iconUrl;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
