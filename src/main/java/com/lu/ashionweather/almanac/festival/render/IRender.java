package com.lu.ashionweather.almanac.festival.render;

import android.content.Context;
import android.view.View;

/**
 * V is the view type the second start binds to, and Data is the content to render.
 */
public interface IRender<V extends View ,Data> {

    /**
     * 创建并显示内容
     * @param context
     * @param data
     */
    View start(Context context, Data data);

    /**
     * 绑定数据并显示内容
     * @param view
     * @param data
     */
    void start(V view, Data data);
}
