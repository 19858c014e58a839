package com.lu.ashionweather.view.viewpagerbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 实现该接口的类能够创建一个显示指定的数据项目的视图。
 */
public interface BannerViewHolder<T> {

    /**
     * 创建一个新的与数据项目具体子类相关的视图实例
     *
     * @param context 上下文Context
     * @return 加载数据项目的布局后的显示视图
     */
    View createView(Context context);

    /**
     * 绑定数据到view
     *
     * @param context Context
     * @param position 绑定数据的Item position
     * @param data 要绑定到视图的数据
     */
    void onBind(Context context, int position, T data);
}
