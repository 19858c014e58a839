/*
 * Horizontally scrolling strip that holds WeatherPredView children in one LinearLayout as wide as
 * the screen, and marks the child that matches the scroll offset as selected. The caller must set
 * pageCount and scale before scrolling, since onScrollChanged divides by both. currentPage starts
 * at 0, so child 0 counts as the selected one at first.
 */
package com.lu.ashionweather.view.weatherpred.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.util.DeviceUtils;

public class WeatherPredLayout extends HorizontalScrollView {
    public LinearLayout container; // 装载 WeatherPred 的容器
    public float pageCount;
    public float scale;
    public float pageWidth; // 容器宽度
    public int currentPage;

    public WeatherPredLayout(Context context) {
        this(context, null);
    }

    public WeatherPredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public final void initLayout() {
        pageWidth = DeviceUtils.getScreenWidth(getContext());
        FrameLayout.LayoutParams paramsFill = new FrameLayout.LayoutParams(
                (int) pageWidth, LayoutParams.MATCH_PARENT);
        container = new LinearLayout(getContext());
        container.setLayoutParams(paramsFill);
        addView(container);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 计算当前页
        int index = (int) (l / (pageCount - 1.0f) / scale);
        // The offset is divided by (pageCount - 1) and by scale, then truncated: pageCount 5,
        // scale 100 and l 250 give 250 / 4 / 100 = 0.625, so index 0. Selection moves only when
        // the index changes and names an existing child.
        if (index != currentPage && index < container.getChildCount()) {
            WeatherPredView newView = (WeatherPredView) container.getChildAt(index);
            WeatherPredView oldView = (WeatherPredView) container.getChildAt(currentPage);
            if (newView != null && oldView != null) {
                newView.setSelected(true);
                oldView.setSelected(false);
            }
            currentPage = index;
        }
    }
}
