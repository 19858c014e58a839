/*
 * Settings page for the basic-function mode: a switch, three protocol entries and an optional
 * filing-number line, each tap opening a web page through PrivacyActivity. Turning the switch on
 * opens a non-cancelable confirmation dialog, and dismissing that dialog turns the switch back
 * off. changeViewDisplay rescales margins, heights and text sizes from winRatio, widthPx and
 * heightPx and picks background drawables by screen ratio. initView calls it once the views have
 * been found.
 */
package com.lu.ashionweather.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.SwitchButton;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.recommendapp.view.SettingItem;

import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.ui.PrivacyDialog;
import com.lu.ashionweather.utils.WeatherUtils;

public class NormalFunctionSetActivity extends BaseActivity implements View.OnClickListener{

    public LinearLayout contentLayout;
    public RelativeLayout rootLayout;
    public TextView titleView;

    public LinearLayout settingsContainer;

    public SwitchButton switchButton;
    public SettingItem userProtocolItem,serviceProtocolItem,partnersItem;    // 用户协议、服务协议
    public TextView recordNumberView;      // 备案号

    /**
     * Mirrors the switch state; it starts false and initView copies it into the switch.
     */
    public boolean switchOn = false;
    public PrivacyDialog confirmDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main_function_set);

        contentLayout = findViewById(R.id.ll_content_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        TextView titleBarText = (TextView) findViewById(R.id.tv_title);

        settingsContainer = (LinearLayout) findViewById(R.id.ll_normal_function_container);
        titleView = (TextView) findViewById(R.id.tv_basic_function);

        switchButton = (SwitchButton) findViewById(R.id.sb_normal_function);

        switchButton.setChecked(switchOn);

        partnersItem = findViewById(R.id.sitem_partner_info);
        userProtocolItem = (SettingItem) findViewById(R.id.sitem_privacy);
        serviceProtocolItem = (SettingItem) findViewById(R.id.sitem_service_protocol);

        partnersItem.setOnClickListener(this);
        userProtocolItem.setOnClickListener(this);
        serviceProtocolItem.setOnClickListener(this);

        recordNumberView = (TextView) findViewById(R.id.tv_record_number);
        recordNumberView.setOnClickListener(this);

        refreshRecordNumber();

        changeViewDisplay();
    }

    public final void refreshRecordNumber(){
        final String recordNumber = WeatherUtils.getIcpNumber();
        // The filing number is shown only when WeatherUtils returns a non-empty one; otherwise the
        // line is set to GONE so it takes no space.
        if (!TextUtils.isEmpty(recordNumber)){
            ViewUtils.setVisibilityIfChanged(recordNumberView, View.VISIBLE);
            recordNumberView.setText(recordNumber);
        }
        else {
            ViewUtils.setVisibilityIfChanged(recordNumberView, View.GONE);
        }
    }


    /**
     * Always sets the item's height; the top margin is replaced only when topMarginChange is true,
     * so callers can resize an item without moving it.
     */
    public final void setItemLayout(SettingItem item, int itemHeight, int topMargin, boolean topMarginChange){

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        params.height = itemHeight;
        if (topMarginChange){
            params.topMargin = topMargin;
        }
        item.setLayoutParams(params);
    }


    @Override
    public void changeViewDisplay() {
        super.changeViewDisplay();

        // changeViewDisplay can run before initView has found the views; a null rootLayout marks
        // that case and skips all resizing.
        if (rootLayout == null){
            return;
        }
        // Side padding of the content, scaled from the width; the variable is reused below for a
        // different value.
        int horizontalMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);

        contentLayout.setPadding(horizontalMargin,0, horizontalMargin, 0);

        int itemHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) settingsContainer.getLayoutParams();
        params.height = itemHeight;
        params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 12);
        settingsContainer.setLayoutParams(params);

        // Reused for the container's inner padding, now 16 scaled from the height.
        horizontalMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
        settingsContainer.setPadding(horizontalMargin, 0, horizontalMargin, 0);

        // On small-ratio screens each view gets its own drawable: the top variant for the privacy
        // item, the bottom variant for partners and the plain selector for the service item. Other
        // screens give all four views the plain selector.
        if (DeviceUtils.isSmallRatio(winRatio)){
            ThemeHelper.applyBackground(R.drawable.comman_layout_first_part_selector, settingsContainer);

            ThemeHelper.applyBackground(R.drawable.bg_ff_press_selector_8_top, userProtocolItem.getItemView());
            ThemeHelper.applyBackground(R.drawable.bg_ff_press_selector_8_bottom, partnersItem.getItemView());
            ThemeHelper.applyBackground(R.drawable.comman_layout_selector, serviceProtocolItem.getItemView());
        }
        else {
            ThemeHelper.applyBackground(R.drawable.comman_layout_selector, settingsContainer, userProtocolItem.getItemView(), serviceProtocolItem.getItemView(), partnersItem.getItemView());
        }

        int topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40);
        // Only the privacy item gets the 40-unit top margin; the service and partners items keep
        // the margins set in the layout.
        setItemLayout(userProtocolItem, itemHeight, topMargin, true);
        setItemLayout(serviceProtocolItem, itemHeight, topMargin, false);
        setItemLayout(partnersItem, itemHeight, topMargin, false);

        ViewGroup.LayoutParams recParams = recordNumberView.getLayoutParams();
        recParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 33);

        // Title and item labels use 16 scaled from the height, and the filing line uses 12.
        int textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);

        TextView[] normalTextViews = {titleView,
                userProtocolItem.getTv_left(),
                serviceProtocolItem.getTv_left(),
                partnersItem.getTv_left()};
        TextSizeUtils.setTextSize(textSize, normalTextViews);

        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 12), recordNumberView);

    }


    @Override
    public String getPageName() {
        return "正常功能模式设置页面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public boolean isAdUmBaiduCount() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        findViewById(R.id.titlebar_image_left).setOnClickListener(this);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                switchOn = isChecked;
                // Only turning the switch on opens the dialog; turning it off just stores false.
                if (switchOn){
                    // 弹框提示
                    showConfirmDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so a double tap opens only one page.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()){
            case R.id.titlebar_image_left:
                finish();
                break;
            case R.id.sitem_partner_info:
                PrivacyActivity.startPage(NormalFunctionSetActivity.this, "", "https://www.appsite.example/page_ashionweather/protocol/partners_info.html");
                break;
            case R.id.sitem_privacy:
                // The privacy and service pages receive the app name as the appName query
                // parameter.
                PrivacyActivity.startPage(NormalFunctionSetActivity.this, "", "https://www.appsite.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppName(MyApplication.getAppContext2()));
                break;
            case R.id.sitem_service_protocol:
                PrivacyActivity.startPage(NormalFunctionSetActivity.this, "", "https://www.appsite.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppName(MyApplication.getAppContext2()));
                break;
            case R.id.tv_record_number:
                // The filing line opens the public filing lookup page.
                PrivacyActivity.startPage(NormalFunctionSetActivity.this, "", "https://beian.miit.gov.cn/");
                break;
        }
    }


    public final void showConfirmDialog(){
        // The dialog is created once and reused; its title, cancelability, position and dismiss
        // listener are set again on every call.
        if (confirmDialog == null){
            confirmDialog = new PrivacyDialog(NormalFunctionSetActivity.this);
        }

        confirmDialog.setTitle(getResources().getString(R.string.NormalFunctionConfirmDialogContent1));

        // Not cancelable, so only the dialog's own controls close it.
        confirmDialog.setCancelable(false);

        confirmDialog.setPosition(5);

        confirmDialog.show();

        // Set after show() and replaced on each call; on dismissal switchOn is reset to false and
        // the switch is unchecked to match.
        confirmDialog.setDismissListener(new PrivacyDialog.DismissCallback(){
            @Override
            public void onDismiss(){
                switchOn = false;
                switchButton.setChecked(switchOn);
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back calls finish(), and the event is still passed on to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();

        // clearSharedDialog runs only if the dialog has been created at least once.
        if (confirmDialog != null){
            confirmDialog.clearSharedDialog();
        }
    }
}
