/*
 * Serves as a menu of test screens. onCreate makes this activity the click listener for every
 * button in the layout, and onClick maps the tapped view's ID to the activity it starts. Three
 * buttons are hidden unless the application package name contains "weather". The layout ID and the
 * title string are supplied through overrides of the base class.
 */
package com.lu.figerflyads.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lu.activity.ShareLogFileActivity;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;

public class TestActivity extends TestBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * Registers this activity as the one shared listener for all eighteen buttons, so every tap
     * reaches onClick, which tells them apart by view ID. A button added to the layout does
     * nothing until it is listed here and also given a branch in onClick.
     */
    public final void initListener() {
        findViewById(R.id.bt_log_file).setOnClickListener(this);
        findViewById(R.id.bt_gdt_test).setOnClickListener(this);
        findViewById(R.id.bt_into_mainTest).setOnClickListener(this);
        findViewById(R.id.bt_location_test).setOnClickListener(this);
        findViewById(R.id.bt_adNative).setOnClickListener(this);
        findViewById(R.id.bt_adSplash).setOnClickListener(this);
        findViewById(R.id.bt_adtablescreen).setOnClickListener(this);
        findViewById(R.id.bt_adrewardvideo).setOnClickListener(this);
        findViewById(R.id.bt_use_time).setOnClickListener(this);
        findViewById(R.id.bt_push).setOnClickListener(this);
        findViewById(R.id.bt_sdk_version).setOnClickListener(this);
        findViewById(R.id.bt_weatherTopad).setOnClickListener(this);
        findViewById(R.id.bt_news_source).setOnClickListener(this);
        findViewById(R.id.bt_vip_show_gone).setOnClickListener(this);
        findViewById(R.id.bt_toutiao_test).setOnClickListener(this);
        findViewById(R.id.bt_oaid_test).setOnClickListener(this);
        findViewById(R.id.bt_vpn_test).setOnClickListener(this);
        findViewById(R.id.bt_show_locaton_msg_dialog_test).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every tap, before the ID is matched here.
        super.onClick(v);
        // Branches are tried top to bottom and at most one fires. A view ID with no branch falls
        // through without starting anything. Each started activity opens on top of this one.
        if (R.id.bt_log_file == v.getId()) {
            ShareLogFileActivity.launch(this);
        } else if (R.id.bt_gdt_test == v.getId()) {
            // nothing to open
        } else if (R.id.bt_into_mainTest == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestAdMainActivity.class));
        } else if (R.id.bt_location_test == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestLocationSetActivity.class));
        } else if (R.id.bt_adNative == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestAdNativeSet.class));
        } else if (R.id.bt_adSplash == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestAdSplashSetActivity.class));
        } else if (R.id.bt_adtablescreen == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestAdTableScreenSetActivity.class));
        } else if (R.id.bt_adrewardvideo == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestAdRewardVideoSetActivity.class));
        } else if (R.id.bt_use_time == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestUserUseTimeSetActivity.class));
        } else if (R.id.bt_push == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestPushSetActivity.class));
        } else if (R.id.bt_sdk_version == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestUseSdkVersionActivity.class));
        } else if (R.id.bt_weatherTopad == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestWeatherTopAdSetActivity.class));
        } else if (R.id.bt_news_source == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestNewsSetActivity.class));
        } else if (R.id.bt_vip_show_gone == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestVipSetActivity.class));
        } else if (R.id.bt_toutiao_test == v.getId()) {
            // nothing to open
        } else if (R.id.bt_oaid_test == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestOaidActivity.class));
        } else if (R.id.bt_vpn_test == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestVpnConnectedActivity.class));
        } else if (R.id.bt_show_locaton_msg_dialog_test == v.getId()) {
            startActivity(new Intent(TestActivity.this, TestShowLocationCityDialogActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached before the visibility check, so the hidden buttons keep their
        // listeners. While GONE they cannot be tapped, and showing them again needs no extra
        // wiring.
        initListener();
        // The package name is matched by case-sensitive substring. A name containing "weather"
        // keeps all three buttons. Any other name, including one that only contains "Weather",
        // hides the weather top ad, VIP and push entries.
        if(!BaseApplication.getAppContext().getPackageName().contains("weather")){
            findViewById(R.id.bt_weatherTopad).setVisibility(View.GONE);
            findViewById(R.id.bt_vip_show_gone).setVisibility(View.GONE);
            findViewById(R.id.bt_push).setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return "功能测试";
    }
}
