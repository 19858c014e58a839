/*
 * Base for this app's activities. On the first resume it sets a transparent status bar, unless a
 * subclass has already set isStatusBarSet. It also builds the blue share background from the
 * current city's weather.
 */
package com.lu.ashionweather.activity;

import com.lu.share.ShareBgEntity;
import com.lu.ashionweather.R;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Activity基类
 */

public abstract class BaseActivity extends com.lu.recommendapp.activity.base.BaseActivity {
    // 上次状态栏颜色设置标识
    public boolean isStatusBarSet;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Subclasses that colour the bar themselves set the flag first to skip this default.
        if (!isStatusBarSet) {
            isStatusBarSet = true;
            setStatusBarColor();
        }

    }

    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
    }

    /**
     * 获取分享的蓝色背景图片
     */
    public ShareBgEntity getCurrentShareBlueBgEntity() {
        return DynamicViewUtils.getShareBlueBgEntity(WeatherUtils.getCurrentCityWeather());
    }

}
