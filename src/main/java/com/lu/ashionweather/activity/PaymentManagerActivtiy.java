/*
 * Payment settings screen with a transparent title bar, the pay title, a back button guarded
 * against fast double taps, and one switch that starts checked. Toggling the switch only writes
 * the new state to the log, and only once the application is initialised.
 */
package com.lu.ashionweather.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.base.BaseApplication;

public class PaymentManagerActivtiy extends BaseActivity {
    public SwitchButton mSb_shifang;

    @Override
    public String getPageName() {
        return "支付管理";
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {
    }


    @Override
    public void initListener() {
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    onBackPressed();
                }
            }
        });
        // mSb_shifang is assigned only in initView, so initView must run before this registration.
        this.mSb_shifang.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                if (BaseApplication.isInitialized()) {
                    Log.e("QAZ", "-->" + isChecked);
                }
            }
        });
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_paymanager);
        findViewById(R.id.title_rl).setBackgroundColor(getResources().getColor(R.color.transparent));
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_title_pay);
        this.mSb_shifang = (SwitchButton) findViewById(R.id.sb_shifang);
        this.mSb_shifang.setChecked(true);
    }
}
