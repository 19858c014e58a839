/*
 * Sets up the one-click login authorization page: it registers a custom overlay layout with a
 * close button, a WeChat login row and a hint text, then builds the page's sizes, colors,
 * agreement links and background from the current text-size and read-mode settings. The SDK's UI
 * click callbacks keep isAgree in step with the agreement checkbox, and the WeChat row reads
 * isAgree to decide whether to log in at once or ask through a second dialog. tvToast is only set
 * once the overlay view is created, and the click listener later shows and hides it. release
 * undoes the listeners and overlay registrations, so configAuthPage has to run again before the
 * page is reused.
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.dialog.CustomLoadingDialog;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

class UmLoginUIConfig {
    /**
     * Drawable name passed to setPageBackgroundPath; it is reset on every configAuthPage call and
     * then replaced by the read-mode switch, so the day background stays if readMode matches none
     * of the three cases.
     */
    private String pageBackground = "bg_dialog_day";
    /**
     * Mirrors the SDK agreement checkbox; only the checkbox-change click event writes it, and the
     * WeChat row reads it.
     */
    private boolean isAgree;
    private Context mContext;
    public UMVerifyHelper umVerifyHelper;
    private ILogin iLogin;
    /**
     * Hint text from the overlay layout; null until onViewCreated runs, then used by the UI click
     * listener to show the hint for a few seconds.
     */
    private TextView tvToast;
    public UmLoginUIConfig(Context context, UMVerifyHelper umVerifyHelper, ILogin iLogin) {
        mContext = context;
        this.umVerifyHelper = umVerifyHelper;
        this.iLogin = iLogin;
    }

    /**
     * customLoadingDialog may be null; every path that leaves the page checks it and dismisses it
     * before quitLoginPage.
     */
    public void configAuthPage(CustomLoadingDialog customLoadingDialog) {
        pageBackground = "bg_dialog_day";
        // The checkbox starts unchecked on every config, so isAgree starts false as well.
        isAgree = false;
        // Both earlier registrations are removed first, so calling configAuthPage again replaces
        // the overlay instead of adding a second one.
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();
        umVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_custom_login_dialog, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Kept in a field because the UI click listener, registered further down,
                        // has to reach this view after the overlay exists.
                        tvToast = (TextView) findViewById(R.id.tv_toast);

                        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guard against repeated taps, so the close event is logged and
                                // quitLoginPage runs once per burst of clicks.
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                UmengUtils.onEvent(MyApplication.getContextObject(), "OneLand_Close");
                                if (customLoadingDialog != null) {
                                    customLoadingDialog.dismiss();
                                }
                                umVerifyHelper.quitLoginPage();
                            }
                        });
                        // The WeChat row is hidden when WeChat is not installed, and the dialog
                        // height below uses the same check: for SMALL or MIDDLE it is 386 dp with
                        // the row and 342 dp without it, a 44 dp difference in every size.
                        if (LoginUtils.isInstalledWx()) {
                            ViewUtils.setVisibility(findViewById(R.id.rl_wx), View.VISIBLE);
                        } else {
                            ViewUtils.setVisibility(findViewById(R.id.rl_wx), View.GONE);
                        }
                        findViewById(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                // When the terms are already agreed, the login runs at once;
                                // otherwise a second dialog is shown and its confirm callback runs
                                // the same steps (WeChat login, dismiss the loading dialog, quit
                                // the page, log the event).
                                if (isAgree) {
                                    iLogin.wxLogin();
                                    if (customLoadingDialog != null) {
                                        customLoadingDialog.dismiss();
                                    }
                                    umVerifyHelper.quitLoginPage();
                                    UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_Click", "Position", "一键登录");
                                } else {
                                    // The second dialog is built on the activity at the top of the
                                    // stack, not on mContext.
                                    WxLoginTwoDialog loginTwoDialog = new WxLoginTwoDialog(ActivityStackManager.currentActivity());
                                    loginTwoDialog.setWxLoginDialogClick(() -> {
                                        iLogin.wxLogin();
                                        if (customLoadingDialog != null) {
                                            customLoadingDialog.dismiss();
                                        }
                                        umVerifyHelper.quitLoginPage();
                                        UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_Click", "Position", "一键登录");
                                    });
                                    loginTwoDialog.show();
                                }
                            }
                        });
                        ReadModeUtils.setImageResource(ReadModeResource.DIALOG_CLOSE, (ImageView) findViewById(R.id.iv_back));
                        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, (TextView) findViewById(R.id.tv_title));
                        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_80_ff_32, (TextView) findViewById(R.id.tv_wx));
                        // Both parameter objects are changed in place by the switch and written
                        // back afterwards so the new margins are laid out.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.rl_wx).getLayoutParams();
                        RelativeLayout.LayoutParams toastLP = (RelativeLayout.LayoutParams) tvToast.getLayoutParams();
                        // The 32 dp side margin is the same for every size; only the top margins
                        // grow with the text, for example the WeChat row moves from 292 dp
                        // (SMALL/MIDDLE) to 317 dp (LARGE) to 359 dp (MAX).
                        int dp32 = DeviceUtil.dip2px(32);
                        // SMALL and MIDDLE share one layout; if textSizeType matches no case, the
                        // margins from the inflated layout are left unchanged.
                        switch (TextSizeManager.textSizeType) {
                            case SMALL:
                            case MIDDLE:
                                TextSizeUtils.setTextSize_20((TextView) findViewById(R.id.tv_title));
                                TextSizeUtils.setTextSize_16((TextView) findViewById(R.id.tv_wx));

                                layoutParams.setMargins(dp32, DeviceUtil.dip2px(292), dp32, 0);
                                toastLP.setMargins(DeviceUtil.dip2px(18), DeviceUtil.dip2px(120), 0, 0);
                                break;
                            case LARGE:
                                TextSizeUtils.setTextSize_22((TextView) findViewById(R.id.tv_title));
                                TextSizeUtils.setTextSize_18((TextView) findViewById(R.id.tv_wx));

                                layoutParams.setMargins(dp32, DeviceUtil.dip2px(317), dp32, 0);
                                toastLP.setMargins(DeviceUtil.dip2px(18), DeviceUtil.dip2px(127), 0, 0);
                                break;
                            case MAX:
                                TextSizeUtils.setTextSize_24((TextView) findViewById(R.id.tv_title));
                                TextSizeUtils.setTextSize_20((TextView) findViewById(R.id.tv_wx));

                                layoutParams.setMargins(dp32, DeviceUtil.dip2px(359), dp32, 0);
                                toastLP.setMargins(DeviceUtil.dip2px(18), DeviceUtil.dip2px(137), 0, 0);
                                break;
                        }

                        tvToast.setLayoutParams(toastLP);
                        findViewById(R.id.rl_wx).setLayoutParams(layoutParams);
                    }
                }).build());
        //自定义授权页面样式，
        int dialogheight = 337;
        int sloginsize = 12;
        int sloginoffsety = 68;
        int numbersize = 24;
        int numberoffsety = 31;
        int permissiyoffsety = 109;
        int permissioinsize = 11;
        int logbtnsize = 16;
        int logbtnoffsetY = 190;
        // In each size the vertical offsets grow in the order number, slogan, terms and login
        // button (SMALL/MIDDLE: 31, 68, 109, 190), so the four parts stack top to bottom.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                dialogheight = LoginUtils.isInstalledWx() ? 386 : 342;
                sloginsize = 12;
                sloginoffsety = 68;
                numbersize = 24;
                numberoffsety = 31;
                permissiyoffsety = 109;
                permissioinsize = 16;
                logbtnsize = 16;
                logbtnoffsetY = 190;
                break;
            case LARGE:
                dialogheight = LoginUtils.isInstalledWx() ? 412 : 368;
                sloginsize = 14;
                sloginoffsety = 73;
                numbersize = 26;
                numberoffsety = 36;
                permissiyoffsety = 115;
                permissioinsize = 18;
                logbtnsize = 18;
                logbtnoffsetY = 213;
                break;
            case MAX:
                dialogheight = LoginUtils.isInstalledWx() ? 459 : 415;
                sloginsize = 16;
                sloginoffsety = 80;
                numbersize = 28;
                numberoffsety = 37;
                permissiyoffsety = 125;
                permissioinsize = 20;
                logbtnsize = 20;
                logbtnoffsetY = 257;
                break;
        }
        // Picks the background drawable name for the dialog from the read mode; the name goes to
        // setPageBackgroundPath further down.
        switch (ReadModeManager.readMode) {
            case DAY:
                pageBackground = "bg_dialog_day";
                break;
            case PRODUCT:
                pageBackground = "bg_dialog_product";
                break;
            case NIGHT:
                pageBackground = "bg_dialog_night";
                break;
        }

        // The two agreement links reuse the same addresses that WxLoginDialog opens from its own
        // agreement text, each with the application name appended as the appName parameter.
        UMAuthUIConfig config = new UMAuthUIConfig.Builder()
                .setNavHidden(true)//将导航栏隐藏
                .setWebNavColor(Color.parseColor("#333333"))//设置导航栏颜色
                .setWebNavTextSizeDp(20)
                .setWebNavTextColor(Color.parseColor("#ffffff"))
                .setWebNavReturnImgPath("pic_btn_back")//返回键图标
                .setLogoHidden(true)//隐藏logo
                .setNumberSizeDp(numbersize)//设置号码字体大小
                .setNumFieldOffsetY(numberoffsety)//设置号码栏相对于导航栏底部的偏移（单位：dp）
                .setNumberColor(Color.parseColor(WeatherReadModeResource.TEXT_COLOR_STRING))//设置号码栏字体颜色
                .setSloganTextSizeDp(sloginsize)//设置字体大小
                .setSloganOffsetY(sloginoffsety)
                .setSloganTextColor(Color.parseColor(WeatherReadModeResource.CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING))//设置字体颜色
                .setLogBtnMarginLeftAndRight(32)//设置登录按钮左右边界偏移(单位：dp)
                .setLogBtnTextSizeDp(logbtnsize)
                .setLogBtnOffsetY(logbtnoffsetY)
                .setLogBtnHeight(44)//设置登录按钮高度(单位：dp)
                .setSloganText(mContext.getResources().getString(R.string.um_authenticate))
                .setLogBtnTextColor(Color.parseColor("#ffffff"))//设置登录按钮字体颜色
                .setLogBtnText(mContext.getResources().getString(R.string.login_custom_btn_text))//设置登录按钮文字
                .setLogBtnBackgroundPath("bg_umlogindialog_login")//设置登录按钮图片
                .setSwitchAccHidden(true)//隐藏切换账号按钮
                .setUncheckedImgPath("ic_custom_un_checked")
                .setCheckedImgPath("ic_custom_checked")//选中状态下的图片
                .setCheckBoxWidth(32)//勾选框的宽
                .setCheckBoxHeight(65)//勾选框的高
                .setPrivacyState(false)//隐私条款按钮的默认值
                .setPrivacyBefore(mContext.getResources().getString(R.string.login_custom_privacy_before))//运营商协议前的文字
                .setAppPrivacyOne(mContext.getResources().getString(R.string.service_link), "https://www.weather-provider.example/page_ashionweather/protocol/weather_service_protocol.jsp"+"?appName="+ Utils.getApplicationName(MyApplication.getContextObject()))
                .setAppPrivacyTwo(mContext.getResources().getString(R.string.login_custom_privacy_link), "https://www.weather-provider.example/page_ashionweather/protocol/weather_app_protocol.jsp"+"?appName="+Utils.getApplicationName(MyApplication.getContextObject()))//应用的隐私协议2
                .setVendorPrivacyPrefix("《")//设置协议头
                .setVendorPrivacySuffix("》")//设置协议尾巴
                .setPrivacyOffsetY(permissiyoffsety)//设置隐私条款相对于导航栏底部的偏移（单位：dp）
                .setPrivacyMargin(16)//设置隐私条款距屏幕左右边的间距
                .setProtocolGravity(Gravity.LEFT)
                .setAppPrivacyColor(Color.parseColor(WeatherReadModeResource.CUSTOM_LOGIN_SLOGAN_TEXT_COLOR_STRING),Color.parseColor("#1865FF"))//设置协议颜色
                .setPrivacyTextSizeDp(permissioinsize)//设置隐私条款字体大小
                .setLogBtnToastHidden(true)//隐藏按钮处的toast提示
                .setDialogHeight(dialogheight)
                .setPageBackgroundPath(pageBackground)
                .setDialogWidth(284)
                .setStatusBarColor(0)
                .setProtocolAction("com.fingerly.privacy.webView")
                .create();
        // The UI config is applied before the click listener is set; each later call replaces both
        // on the shared helper.
        umVerifyHelper.setAuthUIConfig(config);
        umVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {

            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    // Each callback parses the payload again; malformed JSON or a missing
                    // isChecked key throws JSONException, and the event is dropped.
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    switch (code) {
                        // 未勾选条款时显示提示
                        case "700002":
                            boolean ischeck = jsonObject.getBoolean("isChecked");
                            if (!ischeck) {
                                UmengUtils.onEvent(MyApplication.getContextObject(), "OneLand_OneLand_Click","Type","弹出toast");
                                // The hint is only shown when it is hidden, so repeated taps
                                // within the 3000 ms window do not queue extra hide tasks; the one
                                // pending task hides it after 3 seconds.
                                if(tvToast.getVisibility() == View.GONE) {
                                    tvToast.setVisibility(View.VISIBLE);
                                    // new Handler() binds to the looper of the thread that runs
                                    // the callback, and the hide task is posted there.
                                    android.os.Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvToast.setVisibility(View.GONE);
                                        }
                                    }, 3000);
                                }
                            }
                            break;
                        // 条款勾选状态变化
                        case "700003":
                            if (jsonObject.getBoolean("isChecked")) {
                                // isAgree is the only path by which the SDK checkbox state reaches
                                // the WeChat row click handler above.
                                isAgree = true;
                                Log.i("QAZ-111-", "isAgree " + isAgree);
                                UmengUtils.onEvent(MyApplication.getContextObject(), "OneLand_Agree_Click");
                            } else {
                                isAgree = false;
                                Log.i("QAZ-2222-", "isAgree " + isAgree);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Clears the auth and UI listeners and both overlay registrations on the shared helper;
     * configAuthPage must run again before the page is shown with the custom overlay.
     */
    public void release() {
        umVerifyHelper.setAuthListener(null);
        umVerifyHelper.setUIClickListener(null);
        umVerifyHelper.removeAuthRegisterViewConfig();
        umVerifyHelper.removeAuthRegisterXmlConfig();
    }
}
