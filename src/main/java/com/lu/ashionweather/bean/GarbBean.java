package com.lu.ashionweather.bean;

import java.io.Serializable;

/**
 * One row of a life index card: a title and its icon.
 */
public class GarbBean implements Serializable {
    private String title;
    private int iconRes;

    public GarbBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
