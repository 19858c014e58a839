/*
 * Holds one hot search entry, with a title, an integer flag and an address, plus getters, setters
 * and a readable toString.
 */
package com.lu.news.entity;

import java.io.Serializable;

public class SearchHotBean implements Serializable {
    private String hotTitle;
    private int hotFlag;
    private String hotUrl;

    public String getHotTitle() {
        return hotTitle;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setHotUrl(String hotUrl) {
        this.hotUrl = hotUrl;
    }

    @Override
    public String toString() {
        return "SearchHotBean{" +
                "hotTitle='" + hotTitle + '\'' +
                ", hotFlag=" + hotFlag +
                ", hotUrl='" + hotUrl + '\'' +
                '}';
    }
}
