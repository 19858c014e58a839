/*
 * Lets the user pick a reading mode during first-run setup through a ReadModeView built on the
 * layout's content view. Choosing a mode and pressing back lead to the same place: AddCityActivity
 * opens with isFromStartActivity set, and this screen finishes. The lifecycle overrides report
 * each stage to LaunchManager.
 */
package com.lu.ashionweather.activity.guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.city.AddCityActivity;

import app.readmode.view.ReadModeView;

/**
 * <pre>
 *     desc  : 引导页，选择阅读模式
 * </pre>
 */
@SuppressLint("NewApi")
public class GuidReadModeActivity extends BaseActivity {

    public View contentView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide_read_mode);
        contentView = findViewById(R.id.read_mode_content);
        ReadModeView readModeView = new ReadModeView(this,contentView);
        readModeView.setListener(new ReadModeView.ReadModeListener() {
            @Override
            public void onModeChanged() {
                openAddCity();
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Only starts the activity; each caller finishes this screen afterwards so it is not left on
     * the back stack.
     */
    public final void openAddCity(){
        Intent addCity = new Intent(this, AddCityActivity.class);
        addCity.putExtra("isFromStartActivity", true);
        startActivity(addCity);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen but moves on to adding a city, the same as
        // choosing a mode.
        openAddCity();
        finish();
    }

    @Override
    public String getPageName() {
        return "阅读模式设置界面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create, restart, start and stop stages are traced with the flag true before the
        // superclass runs; onResume traces after the superclass, with false.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
