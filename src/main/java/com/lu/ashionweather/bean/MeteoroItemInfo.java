package com.lu.ashionweather.bean;

import java.io.Serializable;

/**
 * One row of the meteorology list: an image resource, a title and a description.
 */
public class MeteoroItemInfo implements Serializable {
    private int img;
    private String title;
    private String content;

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
