/*
 * Shows a two-button radio group that switches a single boolean flag in TestAdConfig on or off.
 * onCreate registers the listener and then loadDebugState selects the button that matches the
 * stored flag.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import ad.testconfig.TestAdConfig;

import com.lu.figerflyads.R;

public class TestAdToutiaoActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener{

    public RadioGroup debugToggleGroup;
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_toutiao_debug;
    }

    @Override
    public String getTitleText() {
        return "头条广告测试";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugToggleGroup = findViewById(R.id.rg_toutiao_test);
        debugToggleGroup.setOnCheckedChangeListener(this);
        // Runs after the listener is attached. If check() changes the selection here, the stored
        // flag is written back with the value it already had.
        loadDebugState();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onDebugToggleChecked(checkedId);
    }

    /**
     * Ids other than the two buttons leave the flag untouched.
     */
    public final void onDebugToggleChecked(int checkedId) {
        if (R.id.rb_toutiao_test_open == checkedId) {
            TestAdConfig.setToutiaoTestAdOpen(true);
        } else if (R.id.rb_toutiao_test_cancel == checkedId) {
            TestAdConfig.setToutiaoTestAdOpen(false);
        }
    }

    /**
     * Checks exactly one button, because the flag is either true or false.
     */
    public final void loadDebugState() {
        if(TestAdConfig.isToutiaoTestAdOpen()){
            debugToggleGroup.check(R.id.rb_toutiao_test_open);
        }else {
            debugToggleGroup.check(R.id.rb_toutiao_test_cancel);
        }
    }
}
