/*
 * Shared base for renderers that show key/value remarks. It holds separate size and color settings
 * for the key text and the value text, which subclasses read when they build their views.
 */
package com.lu.ashionweather.almanac.festival.render.remark;

import android.view.View;

import com.lu.ashionweather.almanac.festival.render.IRender;

/**
 * 备注显示渲染器
 */
public abstract class IRemarkRender<V extends View, Data> implements IRender<V, Data> {

    protected int keyTextSize = 16;

    /**
     * Colors are ARGB ints with alpha 0xff, so both defaults are fully opaque.
     */
    protected int keyTextColor = 0xff808080;

    protected int valueTextSize = 16;

    protected int valueTextColor = 0xff333333;

    public void setKeyTextSize(int keyTextSize) {
        this.keyTextSize = keyTextSize;
    }

    public void setKeyTextColor(int keyTextColor) {
        this.keyTextColor = keyTextColor;
    }

    public void setValueTextSize(int valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }
}
