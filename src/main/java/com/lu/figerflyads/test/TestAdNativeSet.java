/*
 * Menu screen with nine buttons, each opening TestAdNativeSetActivity with a location value from
 * "1" to "9" under that activity's locationValueKey. The receiving screen uses the value for its
 * title and for which native ad slot its settings apply to. initListener runs in onCreate and
 * routes every button to this activity's onClick.
 */
package com.lu.figerflyads.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lu.figerflyads.R;

public class TestAdNativeSet extends TestBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_native;
    }

    @Override
    public String getTitleText() {
        return "信息流广告设置";
    }

    /**
     * Registers this activity as the click listener of all nine buttons. It runs from onCreate
     * after super.onCreate, so the lookups happen once the screen is being built.
     */
    public final void initListener() {
        findViewById(R.id.bt_adNative_1).setOnClickListener(this);
        findViewById(R.id.bt_adNative_2).setOnClickListener(this);
        findViewById(R.id.bt_adNative_3).setOnClickListener(this);
        findViewById(R.id.bt_adNative_4).setOnClickListener(this);
        findViewById(R.id.bt_adNative_5).setOnClickListener(this);
        findViewById(R.id.bt_adNative_6).setOnClickListener(this);
        findViewById(R.id.bt_adNative_7).setOnClickListener(this);
        findViewById(R.id.bt_adNative_8).setOnClickListener(this);
        findViewById(R.id.bt_adNative_9).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Stays null for any view id not listed below, so only the nine buttons start a screen.
        Intent intent = null;

        // The branches differ only in the extra: button N sends the string "N", which the target
        // compares as text, not as a number.
        if (R.id.bt_adNative_1 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "1");
        }else if (R.id.bt_adNative_2 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "2");
        } else if (R.id.bt_adNative_3 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "3");
        }else if (R.id.bt_adNative_4 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "4");
        }else if (R.id.bt_adNative_5 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "5");
        }else if (R.id.bt_adNative_6 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "6");
        }else if (R.id.bt_adNative_7 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "7");
        }else if (R.id.bt_adNative_8 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "8");
        }else if (R.id.bt_adNative_9 == id) {
            intent = new Intent(this, TestAdNativeSetActivity.class);
            intent.putExtra(TestAdNativeSetActivity.locationValueKey, "9");
        }

        // Guards against views that reach onClick without matching a branch, such as those handled
        // only by super.onClick.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }
}
