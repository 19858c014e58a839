/*
 * Configures the one-tap phone-number login dialog that the verify helper shows, and release tears
 * that configuration down again. setup registers a custom XML layout whose delegate wires the
 * close and WeChat buttons and positions them. It then builds a UI config whose heights, offsets
 * and fonts follow the current text-size type and whose background follows the read mode, and
 * finally installs a control-click listener. That listener keeps the agreed flag in step with the
 * privacy checkbox, and the WeChat button reads the flag to choose between going straight to
 * WeChat login and asking for consent in PrivacyDialog2 first. The tip view found in the layout
 * callback is later shown by the same listener.
 */
package app.login.dialog;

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
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import app.dialog.CloseableDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.ActivityStack;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginPage {
    /**
     * Only used here to read string resources for the slogan, the login button and the privacy
     * labels.
     */
    public Context context;
    /**
     * Receives every registration and listener made in setup, and release removes them again.
     */
    public UMVerifyHelper verifyHelper;
    /**
     * Mirrors the privacy checkbox on the auth page: the control-click listener writes it and the
     * WeChat button reads it. It starts false, and setup does not reset it.
     */
    public boolean agreed;
    /**
     * Assigned in onViewCreated of the custom layout; the login-button handler in the
     * control-click listener later toggles its visibility, so the layout view must be created
     * before that handler runs.
     */
    public TextView tipView;
    /**
     * Background resource name passed to the UI config; setup recomputes it from the read mode on
     * each call.
     */
    public String backgroundName = "bg_dialog_day";
    /**
     * Step listener that is told to switch to WeChat login. Inside setup, a CloseableDialog
     * parameter with the same name shadows it, so the code reaches this field through
     * OneKeyLoginPage.this.dialog.
     */
    public LoginStepListener dialog;

    public OneKeyLoginPage(Context context, UMVerifyHelper verifyHelper, LoginStepListener dialog) {
        this.context = context;
        this.verifyHelper = verifyHelper;
        this.dialog = dialog;
    }

    /**
     * The dialog argument is only dismissed from the close and WeChat buttons and may be null.
     * Registrations happen in this order: custom layout, then UI config, then click listener.
     */
    public void setup(CloseableDialog dialog) {
        // Resets the background first, so a read mode that matches no case below falls back to the
        // day background rather than to a previous call's value.
        backgroundName = "bg_dialog_day";
        // Drops any custom layout and views registered earlier, for example by a previous setup
        // call, before this layout is registered.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.um_custom_dialog,
                        new UMAbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(final View view) {
                                // Cached for the login-button handler in the control-click
                                // listener; its margins are also adjusted further down.
                                tipView = (TextView) findViewById(R.id.tip);
                                findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores a tap that FastClickUtil judges too close to the
                                        // previous one.
                                        if (FastClickUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "OneLand_Close");
                                        // The shown dialog is closed before the SDK login page is
                                        // quit; a null dialog only skips the dismiss.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        verifyHelper.quitLoginPage();
                                    }
                                });
                                // The WeChat row is shown only when WeChat is installed; the same
                                // check raises the dialog height by 44 further down.
                                if (LoginLauncher.isWeixinInstalled()) {
                                    ViewUtils.setVisibilityIfChanged(findViewById(R.id.rl_confirm), View.VISIBLE);
                                } else {
                                    ViewUtils.setVisibilityIfChanged(findViewById(R.id.rl_confirm), View.GONE);
                                }
                                findViewById(R.id.rl_confirm).setOnClickListener(new View.OnClickListener() {
                                    // Runs after the user accepts in PrivacyDialog2 and repeats
                                    // the agreed path. It switches the step listener to WeChat login, dismisses
                                    // the dialog, quits the auth page, then logs the click.
                                    private void dismissAndQuit(CloseableDialog dialog) {
                                        OneKeyLoginPage.this.dialog.startWeixin();
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        verifyHelper.quitLoginPage();
                                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Weixin_Click", "Position", "一键登录");
                                    }

                                    @Override
                                    public void onClick(View v) {
                                        if (FastClickUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        // agreed comes from the checkbox events in the
                                        // control-click listener. When it is false, consent is
                                        // requested in PrivacyDialog2, which is shown over the
                                        // activity returned by ActivityStack.getTop().
                                        if (agreed) {
                                            OneKeyLoginPage.this.dialog.startWeixin();
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            verifyHelper.quitLoginPage();
                                            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Weixin_Click", "Position", "一键登录");
                                        } else {
                                            PrivacyDialog2 privacyDialog2 = new PrivacyDialog2(ActivityStack.getTop());
                                            privacyDialog2.setListener(() -> dismissAndQuit(dialog));
                                            privacyDialog2.show();
                                        }
                                    }
                                });
                                ThemeHelper.setImage(ReadModeTheme.payCloseIcon, (ImageView) findViewById(R.id.iv_close));
                                ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, (TextView) findViewById(R.id.getPhoneNumFailed));
                                ThemeHelper.setTextColor(ReadModeTheme.calendarTextColor, (TextView) findViewById(R.id.tv_confirm));
                                // Both margin sets depend on the text-size type, and larger text
                                // pushes the row and the tip further down. For example, the row's
                                // top margin goes from 292 dp to 317 dp to 359 dp.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.rl_confirm).getLayoutParams();
                                // The casts require the tip and the WeChat row to sit directly in
                                // a RelativeLayout in um_custom_dialog.
                                RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                                int dp32 = DeviceUtils.dpToPx(32);
                                switch (TextSizeManager.textSizeType) {
                                    case SMALL:
                                    case MIDDLE:
                                        TextSizeUtils.setTextSizeLarge((TextView) findViewById(R.id.getPhoneNumFailed));
                                        TextSizeUtils.setTextSizeSmall((TextView) findViewById(R.id.tv_confirm));
                                        layoutParams.setMargins(dp32, DeviceUtils.dpToPx(292), dp32, 0);
                                        tipParams.setMargins(DeviceUtils.dpToPx(18), DeviceUtils.dpToPx(120), 0, 0);
                                        break;
                                    case LARGE:
                                        TextSizeUtils.setTextSizeXLarge((TextView) findViewById(R.id.getPhoneNumFailed));
                                        TextSizeUtils.setTextSizeMedium((TextView) findViewById(R.id.tv_confirm));
                                        layoutParams.setMargins(dp32, DeviceUtils.dpToPx(317), dp32, 0);
                                        tipParams.setMargins(DeviceUtils.dpToPx(18), DeviceUtils.dpToPx(127), 0, 0);
                                        break;
                                    case MAX:
                                        TextSizeUtils.setTextSizeXXLarge((TextView) findViewById(R.id.getPhoneNumFailed));
                                        TextSizeUtils.setTextSizeLarge((TextView) findViewById(R.id.tv_confirm));
                                        layoutParams.setMargins(dp32, DeviceUtils.dpToPx(359), dp32, 0);
                                        tipParams.setMargins(DeviceUtils.dpToPx(18), DeviceUtils.dpToPx(137), 0, 0);
                                        break;
                                    // Any other text-size type leaves the margins from the layout
                                    // unchanged.
                                    default:
                                        break;
                                }
                                // Writing the params back is what applies the changed margins to
                                // both views.
                                tipView.setLayoutParams(tipParams);
                                findViewById(R.id.rl_confirm).setLayoutParams(layoutParams);
                            }
                        }
                ).build());
        // Color.parseColor throws IllegalArgumentException if a theme color string is malformed.
        int numberColor = Color.parseColor(ThemeColors.textColorDark);
        int sloganTextColor = Color.parseColor(ThemeColors.textColorGray);
        // These starting values are what the default branch keeps, except the login button text
        // size, which it lowers to 16.
        int logBtnTextSize = 18;
        int numberSize = 24;
        int numFieldOffsetY = 31;
        int sloganOffsetY = 68;
        int logBtnOffsetY = 190;
        int dialogHeight = 337;
        int privacyOffsetY = 109;
        int sloganTextSize = 12;
        int privacyFont = 11;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // An installed WeChat adds 44 to the height in every listed branch: 386 vs 342,
                // 412 vs 368, 459 vs 415. The default branch keeps 337 whatever the WeChat state.
                dialogHeight = LoginLauncher.isWeixinInstalled() ? 386 : 342;
                numberSize = 24;
                logBtnTextSize = 16;
                numFieldOffsetY = 31;
                sloganTextSize = 12;
                sloganOffsetY = 68;
                logBtnOffsetY = 190;
                // In each listed branch the privacy font equals the login button text size: 16, 18
                // or 20.
                privacyFont = 16;
                privacyOffsetY = 109;
                break;
            case LARGE:
                dialogHeight = LoginLauncher.isWeixinInstalled() ? 412 : 368;
                numberSize = 26;
                logBtnTextSize = 18;
                numFieldOffsetY = 36;
                sloganTextSize = 14;
                sloganOffsetY = 73;
                logBtnOffsetY = 213;
                privacyFont = 18;
                privacyOffsetY = 115;
                break;
            case MAX:
                dialogHeight = LoginLauncher.isWeixinInstalled() ? 459 : 415;
                numberSize = 28;
                logBtnTextSize = 20;
                numFieldOffsetY = 37;
                sloganTextSize = 16;
                sloganOffsetY = 80;
                logBtnOffsetY = 257;
                privacyFont = 20;
                privacyOffsetY = 125;
                break;
            default:
                logBtnTextSize = 16;
                break;
        }
        // Only the three listed read modes pick a background; any other keeps the day value set at
        // the top of setup.
        switch (ReadModeManager.readMode) {
            case DAY:
                backgroundName = "bg_dialog_day";
                break;
            case PRODUCT:
                backgroundName = "bg_dialog_product";
                break;
            case NIGHT:
                backgroundName = "bg_dialog_night";
                break;
            default:
                break;
        }
        // Built from the sizes, colors and background chosen above. The privacy checkbox starts
        // unchecked, and both privacy links carry the app label as the appName query value.
        UMAuthUIConfig mUIConfig = new UMAuthUIConfig.Builder()
                .setNavHidden(true)
                .setWebNavColor(Color.parseColor("#333333")) // 授权页web页面导航栏的背景色
                .setWebNavTextSizeDp(20) // 授权页web页面导航栏内标题的字体大小
                .setWebNavTextColor(Color.parseColor("#ffffff")) // 授权页web页面导航栏内标题的字体颜色
                .setWebNavReturnImgPath("pic_btn_back")
                .setLogoHidden(true)
                //设置手机号码字体大小
                .setNumberSizeDp(numberSize)
                // 设置号码偏移位置
                .setNumFieldOffsetY(numFieldOffsetY) // 授权页手机号码栏距导航栏底部距离，单位是dp
                .setNumberColor(numberColor)
                //设置 slogan 属性
                .setSloganTextSizeDp(sloganTextSize) // slogan 字体大小
                .setSloganOffsetY(sloganOffsetY) // slogan 字体距导航栏底部的 Dp 距离
                .setSloganTextColor(sloganTextColor) // slogan 字体颜色
                //设置登录按钮
                .setLogBtnMarginLeftAndRight(32)
                .setLogBtnTextSizeDp(logBtnTextSize)
                .setLogBtnOffsetY(logBtnOffsetY) // 登录按钮距导航栏底部的dp距离
                .setLogBtnHeight(44)  // 登录按钮高度
                .setSloganText(context.getResources().getString(R.string.slogan_with_area)) // 标题下方的品牌名称
                .setLogBtnTextColor(Color.parseColor("#ffffff")) // 登录按钮文字颜色
                .setLogBtnText(context.getResources().getString(R.string.start_login))
                .setLogBtnBackgroundPath("bg_umlogindialog_login")
                // 设置一键登录界面的切换账号是否隐藏
                .setSwitchAccHidden(true)
                //设置隐私协议属性
                .setUncheckedImgPath("ic_custom_un_checked") // 复选框未选中时的路径
                .setCheckedImgPath("ic_custom_checked")
                .setCheckBoxWidth(32)  // 复选框宽度
                .setCheckBoxHeight(65) // 复选框高度
                .setPrivacyState(false)
                .setPrivacyBefore(context.getResources().getString(R.string.read_agree))
                .setAppPrivacyOne(context.getResources().getString(R.string.mkh1), "https://www.weather.example/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()))
                .setAppPrivacyTwo(context.getResources().getString(R.string.mkh2), "https://www.weather.example/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY(privacyOffsetY)
                .setPrivacyMargin(16)
                .setProtocolGravity(Gravity.LEFT)
                .setAppPrivacyColor(Color.parseColor(ThemeColors.textColorGray), Color.parseColor("#1865FF"))
                .setPrivacyTextSizeDp(privacyFont)
                // 吐司开关
                .setLogBtnToastHidden(true)
                .setDialogHeight(dialogHeight)
                .setPageBackgroundPath(backgroundName)
                .setDialogWidth(284)
                .setStatusBarColor(Color.TRANSPARENT)
                .setProtocolAction("com.fingerly.privacy.webView.weather")
                .create();
        // Installed before the click listener. release clears the listener and the registered
        // layouts but leaves this config set.
        verifyHelper.setAuthUIConfig(mUIConfig);
        verifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String s1) {
                // s1 is parsed as JSON. Invalid JSON or a missing isChecked key throws
                // JSONException, which is caught, so the event is ignored.
                try {
                    JSONObject object = new JSONObject(s1);
                    // Event codes other than the two cases pass through without effect.
                    switch (s) {
                        // 隐私协议复选框
                        case "700003":
                            // agreed copies isChecked, so unticking clears it again; only ticking
                            // is reported to analytics.
                            if (object.getBoolean("isChecked")) {
                                agreed = true;
                                Log.i("QAZ-111-", "isAgree " + agreed);
                                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "OneLand_Agree_Click");
                            } else {
                                agreed = false;
                                Log.i("QAZ-2222-", "isAgree " + agreed);
                            }
                            break;
                        // 一键登录按钮
                        case "700002":
                            // Tapping login while unchecked shows the tip for 3000 ms. Because of
                            // the GONE guard, taps while the tip is visible post no further hide
                            // callbacks, so it hides 3 s after the first tap.
                            if (!object.getBoolean("isChecked")) {
                                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "OneLand_OneLand_Click", "Type", "弹出toast");
                                if (tipView.getVisibility() == View.GONE) {
                                    tipView.setVisibility(View.VISIBLE);
                                    // Handler() binds to the calling thread's Looper, so the hide
                                    // runs on the same thread as this click callback.
                                    Handler mHandler3 = new Handler();
                                    mHandler3.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tipView.setVisibility(View.GONE);
                                        }
                                    }, 3000);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Undoes setup's registrations and also clears the auth listener, so the helper keeps no
     * callbacks into this page; the UI config itself stays set.
     */
    public void release() {
        verifyHelper.setAuthListener(null);
        verifyHelper.setUIClickListener(null);
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
    }
}
