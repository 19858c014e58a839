/*
 * Chooses the style of the weather screen's top ad from three states kept by TestAdConfig: no
 * override, small, or regular banner. setTopAdType writes the state on each selection.
 * loadTopAdType restores the selection in onCreate after the listener is attached, so restoring
 * also applies the stored state again.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lu.figerflyads.R;

import ad.testconfig.TestAdConfig;

/**
 * 设置天气顶部是小banner还是一般banner
 */
public class TestWeatherTopAdSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup topAdGroup;

    public final void loadTopAdType() {
        // With no override, the online option is checked. Otherwise a false small flag means
        // banner, so some button is always checked.
        boolean unset = TestAdConfig.isWeatherTopAdUnset();
        if (unset) {
            topAdGroup.check(R.id.rb_weatherTopAd_online);
        } else {
            boolean useSmall = TestAdConfig.isWeatherTopAdSmall();
            if (useSmall) {
                topAdGroup.check(R.id.rb_weather_top_ad_samll);
            } else {
                topAdGroup.check(R.id.rb_weather_top_ad_banner);
            }
        }
    }

    public final void setTopAdType(int checkId) {
        // The online option clears the key instead of storing a style.
        if (checkId == R.id.rb_weatherTopAd_online) {
            TestAdConfig.clearWeatherTopAdKey();
        } else if (checkId == R.id.rb_weather_top_ad_samll) {
            TestAdConfig.useWeatherTopAdSmall();
        } else if (checkId == R.id.rb_weather_top_ad_banner) {
            TestAdConfig.useWeatherTopAdBanner();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_weather_topad;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setTopAdType(checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topAdGroup = findViewById(R.id.weather_top_bannerad_rg);
        topAdGroup.setOnCheckedChangeListener(this);

        loadTopAdType();

    }

    @Override
    public String getTitleText() {
        return "设置天气顶部广告加载样式界面";
    }
}
