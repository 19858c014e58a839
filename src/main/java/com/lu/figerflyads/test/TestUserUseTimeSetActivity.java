/*
 * Edits two usage values kept by TestAdConfig: days and minutes. onCreate fills both fields from
 * the stored values. Each button in onClick stores its own field's raw text, and the toast is
 * shown before the value is written.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lu.figerflyads.R;

import ad.testconfig.TestAdConfig;
import app.util.ToastWrapper;

/**
 * 设置用户使用时间
 */
public class TestUserUseTimeSetActivity extends TestBaseActivity{
    public EditText dayInput;
    public EditText minuteInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_user_use_time;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (R.id.bt_use_day == v.getId()) {
            ToastWrapper.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // The field text is passed exactly as typed, with no trimming or number check here.
            TestAdConfig.setUseDays(dayInput.getText().toString());
        }else if(R.id.bt_use_minute == v.getId()){
            ToastWrapper.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            TestAdConfig.setUseMinutes(minuteInput.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.bt_use_day).setOnClickListener(this);
        findViewById(R.id.bt_use_minute).setOnClickListener(this);
        dayInput = findViewById(R.id.et_use_day);
        // Concatenating with an empty string turns the stored value into text, whatever its type.
        dayInput.setText(TestAdConfig.getUseDays() + "");
        minuteInput = findViewById(R.id.et_use_minute);
        minuteInput.setText(TestAdConfig.getUseMinutes(true)+"");
    }

    @Override
    public String getTitleText() {
        return "用户使用时间设置界面";
    }
}
