/*
 * Lets a tester choose how location lookups should behave, and stores each choice through static
 * setters on LocationDebugUtils, ReverseGeocoder and HuaweiLocator. onCreate binds the views and
 * attaches this activity as listener, then reads the stored values back and checks the matching
 * radio buttons. One onCheckedChanged handles all three radio groups by button id and toggles
 * which input rows are visible. Failure codes and typed coordinates are stored only when their
 * save button is pressed in onClick.
 */
package com.lu.figerflyads.test;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lu.figerflyads.R;

import app.location.LocationDebugUtils;
import app.location.ReverseGeocoder;
import app.location2.HuaweiLocator;
import app.util.DeviceUtils;
import app.util.LocaleUtils;

/**
 * 定位失败设置
 */
public class TestLocationSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Container for the error-code input; it is shown only while the failure option is selected.
     */
    public View failerLayout;
    public EditText errorCodeInput;
    public EditText longitudeInput;
    public EditText latitudeInput;
    public RadioGroup locationTestGroup;
    public RadioGroup locationSearchGroup;
    public RadioGroup hwLocationGroup;
    public View longitudeLayout;
    public View latitudeLayout;
    public View saveLatLonButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_location_set;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Success stores code 0 and hides every extra row. The coordinates-only option stores -100
        // and shows the coordinate rows, their save button and the search group.
        if (checkedId == R.id.rb_location_success) {
            longitudeLayout.setVisibility(View.GONE);
            latitudeLayout.setVisibility(View.GONE);
            failerLayout.setVisibility(View.GONE);
            locationSearchGroup.setVisibility(View.GONE);
            saveLatLonButton.setVisibility(View.GONE);
            LocationDebugUtils.setTestResultCode(0);
        } else if (checkedId == R.id.rb_location_success_only_latlon) {
            failerLayout.setVisibility(View.GONE);
            locationSearchGroup.setVisibility(View.VISIBLE);
            LocationDebugUtils.setTestResultCode(-100);
            longitudeLayout.setVisibility(View.VISIBLE);
            latitudeLayout.setVisibility(View.VISIBLE);
            saveLatLonButton.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_location_failer) {
            longitudeLayout.setVisibility(View.GONE);
            latitudeLayout.setVisibility(View.GONE);
            failerLayout.setVisibility(View.VISIBLE);
            locationSearchGroup.setVisibility(View.GONE);
            saveLatLonButton.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_location_search_success) {
            ReverseGeocoder.setTestResultEnabled(true);
        } else if (checkedId == R.id.rb_location_search_failer) {
            ReverseGeocoder.setTestResultEnabled(false);
        } else if (checkedId == R.id.hw_location_success) {
            // Success stores HuaweiLocator.lastHandledResult. onCreate later treats a saved code
            // equal to that field as success and any other code as failure.
            HuaweiLocator.saveResultCode(HuaweiLocator.lastHandledResult);
        } else if (checkedId == R.id.hw_location_failer) {
            HuaweiLocator.saveResultCode(HuaweiLocator.highAccuracyCode);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.bt_save) {
            // Empty or non-numeric input leaves 0 here, which is the same code the success option
            // stores.
            int resultErrorCode = 0;
            try {
                resultErrorCode = Integer.parseInt(errorCodeInput.getText().toString());
            } catch (Exception e) {
            }

            LocationDebugUtils.setTestResultCode(resultErrorCode);

            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.bt_save_lat_lon) {
            // Latitude is passed before longitude, matching the comma order that onCreate reads
            // back.
            LocationDebugUtils.setTestLatLon(latitudeInput.getText().toString(), longitudeInput.getText().toString());
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        failerLayout = findViewById(R.id.ll_location_failer);
        errorCodeInput = (EditText) findViewById(R.id.et_error_code);
        locationTestGroup = (RadioGroup) findViewById(R.id.rg_location_test);
        // The listener is attached before the stored values are loaded below. So each check() that
        // changes a selection also runs onCheckedChanged and stores the value just read again.
        locationTestGroup.setOnCheckedChangeListener(this);
        locationSearchGroup = (RadioGroup) findViewById(R.id.rg_location_search_test);
        locationSearchGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        hwLocationGroup = (RadioGroup) findViewById(R.id.rg_location_hw);
        hwLocationGroup.setOnCheckedChangeListener(this);

        latitudeLayout = findViewById(R.id.ll_latitude);
        longitudeLayout = findViewById(R.id.ll_longitude);
        longitudeInput = (EditText) findViewById(R.id.et_longitude);
        latitudeInput = (EditText) findViewById(R.id.et_latitude);
        saveLatLonButton = findViewById(R.id.bt_save_lat_lon);
        saveLatLonButton.setOnClickListener(this);

        // 格式：纬度,经度
        String testLatLon = LocationDebugUtils.getTestLatLon();
        // The stored text is split on a comma; the first part fills latitude and the second fills
        // longitude.
        if (!TextUtils.isEmpty(testLatLon)) {
            String[] s = testLatLon.split(",");
            latitudeInput.setText(s[0]);
            longitudeInput.setText(s[1]);
        }


        int testResultCode = LocationDebugUtils.getTestResultCode();
        // 0 selects success and -100 selects the coordinates-only option. Any other code, such as
        // 404, selects failure and is written into the error-code field so it can be edited and
        // saved again.
        if (testResultCode == 0) {
            failerLayout.setVisibility(View.GONE);
            locationTestGroup.check(R.id.rb_location_success);
        } else if (testResultCode == -100) {
            failerLayout.setVisibility(View.GONE);
            locationTestGroup.check(R.id.rb_location_success_only_latlon);
            longitudeLayout.setVisibility(View.VISIBLE);
            latitudeLayout.setVisibility(View.VISIBLE);
            saveLatLonButton.setVisibility(View.VISIBLE);
        } else {
            locationTestGroup.check(R.id.rb_location_failer);
            errorCodeInput.setText("" + testResultCode);
            failerLayout.setVisibility(View.VISIBLE);
        }

        boolean isSearchSuccess = ReverseGeocoder.isTestResultEnabled();
        locationSearchGroup.check(isSearchSuccess ? R.id.rb_location_search_success : R.id.rb_location_search_failer);

        int savedResultCode = HuaweiLocator.getSavedResultCode();
        if (HuaweiLocator.lastHandledResult == savedResultCode) {
            hwLocationGroup.check(R.id.hw_location_success);
        } else {
            hwLocationGroup.check(R.id.hw_location_failer);
        }

        // The third group and its label stay visible only when three checks all pass: the device
        // carries the checked ROM tag, runs API 22 (LOLLIPOP_MR1) or newer, and uses a Chinese
        // locale.
        if (!DeviceUtils.containsRomTag("huawei") || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || !LocaleUtils.isChinese()) {
            findViewById(R.id.tv_hw_location).setVisibility(View.GONE);
            findViewById(R.id.rg_location_hw).setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return "定位结果码设置";
    }
}
