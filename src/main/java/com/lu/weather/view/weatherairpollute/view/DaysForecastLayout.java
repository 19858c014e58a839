/*
 * Hosts a scrollable forecast chart: a screen-wide LinearLayout holds one DaysForecastView, which
 * update rebuilds at 60dp per item plus half an item. On each scroll, onScrollChanged turns the
 * scroll x into a fraction for updateScrollOffSet.
 */
package com.lu.weather.view.weatherairpollute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.bean.CaiYunWeatherBean;

import java.util.List;

/**
 * 滑动视图
 */
public class DaysForecastLayout extends HorizontalScrollView {
    public DaysForecastLayout(Context context) {
        this(context, null);
    }

    public DaysForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    LinearLayout childLayout;

    /**
     * Set to 60dp in initViews; it is static, so every instance writes the same field.
     */
    public static int CHILD_WIDTH;

    float screenWith;
    DaysForecastView daysForecastView;
    float withScale;
    int selectIndex;

    private void initViews() {
        screenWith = DeviceUtil.getScreenWidth(getContext());
        CHILD_WIDTH = DeviceUtil.dip2px(getContext(), 60);
        // 设置子布局 子视图全屏 必须使用这种布局方案
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) screenWith, ViewGroup.LayoutParams.MATCH_PARENT);
        childLayout = new LinearLayout(getContext());
        childLayout.setLayoutParams(params);
        addView(childLayout);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // withScale is content width over screen width, so l / (withScale − 1) maps the largest
        // scroll, content minus screen, to one screen width. Dividing by screenWith then gives 0
        // to 1 when the view is screen-wide. For example, a 1080px screen and 3240px of content
        // give withScale 3, and l 2160 gives 1.
        float parentOffsize = l / (withScale - 1);
        // Stays null until update has run, so a scroll before any data arrives is ignored.
        if (null != daysForecastView) {
            daysForecastView.updateScrollOffSet(parentOffsize / (screenWith));
        }
    }

    /**
     * 更新view
     *
     * @param aqis 数据
     */
    public void update(List<CaiYunWeatherBean.ResultBean.HourlyBean.AqiBean> aqis) {
        // A null list keeps the current chart, while any other list replaces it; an empty list
        // gives a width of half an item.
        if (null == aqis) {
            return;
        }
        childLayout.removeAllViews();
        // 总共需要显示的 view的宽高
        float screenChildWith = (CHILD_WIDTH * aqis.size() + CHILD_WIDTH / 2);
        // 记录 当前总度
        withScale = screenChildWith / screenWith;

        daysForecastView = new DaysForecastView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) screenChildWith, LinearLayout.LayoutParams.MATCH_PARENT);
        daysForecastView.setLayoutParams(params);
        childLayout.addView(daysForecastView);
        daysForecastView.updateData(aqis);
    }


}
