package com.lu.recommendapp.bean;

import android.graphics.drawable.Drawable;

import java.util.Date;

/**
 * One bottom tab as shown: its type and name, its two icons, and the show window and ad flag of
 * the ad that is running on it.
 */
public class StrBottomTableEntity {
    public String type;
    public String name;
    public Drawable unSelectDra;
    public Drawable selectDra;
    public Date startShowDate;
    public Date endShowDate;
    public boolean isAdv;
}
