/*
 * Stores one boolean in TestAdConfig that says whether the location information dialog is shown. A
 * selection change writes it, and onCreate reads it back to check the matching button.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lu.figerflyads.R;

import ad.testconfig.TestAdConfig;

/**
 * 展示天气界面定位成功后，是否显示定位信息弹框
 */
public class TestShowLocationCityDialogActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup radioGroup;

    public final void setShowLocationDialog(int checkId){
        // Any id other than rb_load_ad, including rb_no_ad, stores false.
        if(checkId == R.id.rb_load_ad){
            TestAdConfig.setShowLocationMsgDialog(true);
        }else{
            TestAdConfig.setShowLocationMsgDialog(false);
        }
    }

    public final void loadShowLocationDialog(){
        boolean showLocationMsgDialog = TestAdConfig.isShowLocationMsgDialog();
        if (showLocationMsgDialog) {
            radioGroup.check(R.id.rb_load_ad);
        } else {
            radioGroup.check(R.id.rb_no_ad);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_show_locationcity_dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setShowLocationDialog(checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioGroup = findViewById(R.id.radio_group);
        // The listener is attached before loading, so the restoring check() fires it and writes
        // back the value just read.
        radioGroup.setOnCheckedChangeListener(this);

        loadShowLocationDialog();
    }

    @Override
    public String getTitleText() {
        return "天气界面定位成功后是否显示定位信息弹框";
    }
}
