/*
 * Base for title renderers, holding a title size, default 24, and an opaque ARGB color that
 * subclasses apply when they bind a title.
 */
package com.lu.ashionweather.almanac.festival.render.title;

import android.view.View;

import com.lu.ashionweather.almanac.festival.render.IRender;

/**
 * 标题渲染器
 */
public abstract class ITitleRender<V extends View ,Data> implements IRender<V,Data> {
    protected int mTitleTextSize = 24;

    protected int mTitleTextColor = 0xff333333;

    public void setTitleTextSize(int textSize) {
        this.mTitleTextSize = textSize;
    }

    public void setTitleTextColor(int color) {
        this.mTitleTextColor = color;
    }
}
