/*
 * Stores one boolean in TestAdConfig that says whether ads load while a VPN is connected.
 * Selection changes write it, and onCreate reads it back. Because the listener is attached first,
 * the restoring check() writes the same value again.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lu.figerflyads.R;

import ad.testconfig.TestAdConfig;

/**
 * vpn连接时是否加载广告
 */
public class TestVpnConnectedActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup loadAdGroup;

    public final void setVpnLoadAd(int checkId){
        // Every id other than rb_load_ad stores false.
        if(checkId == R.id.rb_load_ad){
            TestAdConfig.setVpnLoadAd(true);
        }else{
            TestAdConfig.setVpnLoadAd(false);
        }
    }

    public final void loadVpnLoadAd(){
        // The stored flag alone decides which of the two buttons is checked, so exactly one is
        // always selected after loading.
        boolean vpnLoadAd = TestAdConfig.isVpnLoadAd();
        if (vpnLoadAd) {
            loadAdGroup.check(R.id.rb_load_ad);
        } else {
            loadAdGroup.check(R.id.rb_no_ad);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_vpnconnected_loadad;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setVpnLoadAd(checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAdGroup = findViewById(R.id.radio_group);
        loadAdGroup.setOnCheckedChangeListener(this);

        loadVpnLoadAd();
    }

    @Override
    public String getTitleText() {
        return "连接vpn是否加载广告";
    }
}
