/*
 * Runs the screen where a user types, or receives by SMS, the verification code sent to a phone
 * number and then logs in through LoginPresenter. launch packs the phone number and flags into the
 * Intent, and initData reads them back. initData then starts a 119-second resend countdown: a
 * pooled worker thread posts message 1 to timerHandler once a second, and tickCountdown updates
 * the labels on the handler's thread until countingDown is cleared. A complete code triggers
 * login() automatically, and the overridden finish() routes a logged-in user to a follow-up page.
 * releaseResources stops the countdown, the SMS receiver, the permission request and the presenter
 * when the activity is destroyed.
 */
package com.lu.ashionweather.associator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.LoginPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.VerificationCodeView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.ThreadPoolHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.sms.code.CodeCallback;
import app.sms.code.PatternCodeExtractor;
import app.main.sms.code.SmsCodeReceiver;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;
import app.callback2.LoginCallback;
import app.dialog.SubscribeTipView;
import app.membership.MemberRewardHandler;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import com.lu.ashionweather.utils.WeatherUtils;
import app.update.dialog.EditDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 登录页面。输入验证码界面
 */
public class LoginVerificationCodeActivity extends BaseActivity implements View.OnClickListener,
        CodeCallback, LoginCallback, VerificationCodeView.OnCodeInputListener {
    public Context context;
    public LoginPresenter loginPresenter;
    public String location;
    /**
     * Read from the "PHONE_NUMBER" extra in initData; when it is empty, loginPresenter is never
     * created and the countdown never starts.
     */
    public String phoneNumber; // 手机号
    /**
     * Extra data passed on to the member reward handler or the associator page when finish() runs.
     */
    public Serializable payload;
    /**
     * When true and the user is a valid VIP after login, finish() applies the member reward with
     * payload instead of opening another page.
     */
    public boolean applyRewardOnFinish;
    /**
     * When true, finish() only posts loginSuccessAction on LiveEventBus and closes, skipping every
     * other redirect.
     */
    public boolean notifyLoginSuccess;
    /**
     * Seconds left before a resend is allowed; tickCountdown counts it down to 0 and resets it to
     * 119, so both values must stay equal.
     */
    public int remainingSeconds = 119; // 点击获取验证码，的倒计时时长
    /**
     * Volatile because the worker thread started in onLoginSuccess polls it each second; clearing
     * it ends that loop after at most one more sleep.
     */
    public volatile boolean countingDown; //点击获取验证码，倒计时状态
    public SmsCodeReceiver smsCodeReceiver; // 短信验证码监听者
    public Disposable permissionSubscription;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity, letting tickCountdown touch views; the field is nulled in
     * releaseResources, and the worker checks for that null.
     */
    public volatile Handler timerHandler = new Handler() { // 更新点击获取验证码，倒计时UI
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tickCountdown();
            }
        }
    };
    /**
     * Set only by onCodeComplete and cleared by onCodeTextChanged; login() refuses to submit while
     * it is false.
     */
    public boolean codeComplete; // 验证码完成状态

    public ConstraintLayout rootLayout;
    public View statusBar; // 状态栏View
    public ImageView headerImage;

    /**
     * 启动输入验证码页面
     * @param activity 上下文
     * @param location 位置
     * @param phoneNumber 手机号
     * @param openUsercenter 登录后为有效会员时是否处理附带的数据
     * @param returnResult 为true时登录后只通知登录成功
     * @param payload 附带的数据，可以为null
     */
    public static void launch(Context activity, String location, String phoneNumber,
                              boolean openUsercenter, boolean returnResult, Serializable payload) {
        // The extra keys here must match the ones initData reads; FLAG_ACTIVITY_NEW_TASK lets the
        // caller pass a non-Activity context.
        Intent intent = new Intent(activity, LoginVerificationCodeActivity.class);
        intent.putExtra("location", location);
        intent.putExtra(AssociatorActivity.vipLogOutAction, openUsercenter);
        intent.putExtra(AssociatorActivity.onlyLoginAction, returnResult);
        intent.putExtra("Serializable", payload);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "输入验证码登录页面";
    }

    public RelativeLayout backContainer;
    public ImageView backIcon;
    public TextView title;
    public TextView hintText;
    public TextView phoneText;
    public VerificationCodeView codeInput; // 验证码输入框
    public ConstraintLayout resendContainer;
    public TextView countdownLabel;
    public TextView resendLabel;
    public ConstraintLayout confirmButton;
    public ImageView statusIcon;
    public TextView statusText;
    public ConstraintLayout tipLayout; // 提示布局

    @Override
    public void initView() {
        // 设置布局
        setContentView(R.layout.activity_lu_login_verification_code);

        this.context = this;

        rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
        headerImage = (ImageView) findViewById(R.id.associator_top_img);
        statusBar = findViewById(R.id.lu_status_bar);
        backContainer = (RelativeLayout) findViewById(R.id.back_container);
        backIcon = (ImageView) findViewById(R.id.back_img);
        title = (TextView) findViewById(R.id.associator_login_title);
        hintText = (TextView) findViewById(R.id.hint);
        phoneText = (TextView) findViewById(R.id.phone);

        // 设置验证码输入组件
        codeInput = (VerificationCodeView) findViewById(R.id.verification_code);
        // Focus goes to the code input so the user can type at once; a test phone number switches
        // the view into its test mode.
        codeInput.requestFocus();
        if (WeatherUtils.isTestPhoneNumber(phoneNumber)) {
            codeInput.setTestNumber(true);
        }

        // 设置重新发送按钮
        resendContainer = (ConstraintLayout) findViewById(R.id.resend_container);
        countdownLabel = (TextView) findViewById(R.id.countdown);
        resendLabel = (TextView) findViewById(R.id.resend);

        confirmButton = (ConstraintLayout) findViewById(R.id.confirm_container);
        // Half opacity marks the confirm button as not ready; onCodeComplete raises it to 1 and
        // onCodeTextChanged drops it back.
        confirmButton.setAlpha(0.5f); // 设置透明度

        statusIcon = (ImageView) findViewById(R.id.error_img);
        statusText = (TextView) findViewById(R.id.status_face);

        // 请求读短信权限
        permissionSubscription = new RxPermissions(this).request(Manifest.permission.READ_SMS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean Granted) throws Exception {
                if (Granted && smsCodeReceiver == null) { // 允许
                    smsCodeReceiver = new SmsCodeReceiver(LoginVerificationCodeActivity.this,
                            LoginVerificationCodeActivity.this,
                            new PatternCodeExtractor("示例应用", "验证码"));
                    smsCodeReceiver.start();
                }
            }
        });

        tipLayout = (ConstraintLayout) findViewById(R.id.tip_layout);

        // Colours and sizes are applied after every view is bound, because both methods
        // dereference the fields set above.
        updateReadMode();
        changeViewDisplay();
        phoneText.setText(formatPhone(phoneNumber));
    }

    @Override
    public void initListener() {
        backContainer.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resendContainer.setOnClickListener(this);
        codeInput.setVerificationCodeView(this);
    }

    /**
     * Reads the launch extras, builds the presenter, then calls onLoginSuccess to start the resend
     * countdown at once. Returning early on an empty phone number leaves loginPresenter null,
     * which resendCode guards against.
     */
    @Override
    public void initData() {
        // 获取参数
        Intent intent = getIntent();
        if (intent != null) {
            location = intent.getStringExtra("location");
            applyRewardOnFinish = intent.getBooleanExtra(AssociatorActivity.vipLogOutAction, false);
            notifyLoginSuccess = intent.getBooleanExtra(AssociatorActivity.onlyLoginAction, false);
            payload = intent.getSerializableExtra("Serializable");
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        loginPresenter = new LoginPresenter(this, this);
        onLoginSuccess();
    }

    /**
     * 更新控件
     */
    @Override
    public void changeViewDisplay() {
        // title is bound last among the header views in initView, so a null title means the views
        // are not ready and resizing is skipped.
        if (title == null) {
            return;
        }

        // Heights are scaled from base values against heightPx and horizontal margins against
        // widthPx, both through DeviceUtils with winRatio.
        final int icon_dimen = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15f);
        final int mainMarge = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        final int contentMarge = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 24);

        // 修改字号
        applyTextSizes();

        // 重新设置背景图片
        int height = heightPx;
        // The header image is given 200 scaled units of height without a setLayoutParams call, so
        // the change relies on the next layout pass.
        headerImage.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, height, 200f);

        // 重新设置返回图标大小
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) backContainer.getLayoutParams();
        params.width = DeviceUtils.getCachedScaledPx(winRatio, height, 60f);
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 55f);
        backContainer.setLayoutParams(params);

        // 重新设置标题栏
        params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.leftMargin = contentMarge;
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 80f);
        title.setLayoutParams(params);

        // 重新设置提示栏
        params = (ConstraintLayout.LayoutParams) tipLayout.getLayoutParams();
        params.leftMargin = contentMarge;
        params.rightMargin = contentMarge;
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 30f);
        tipLayout.setLayoutParams(params);

        // 重新设置验证码输入组件间距
        params = (ConstraintLayout.LayoutParams) codeInput.getLayoutParams();
        params.leftMargin = mainMarge;
        params.rightMargin = mainMarge;
        params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, height, 36f);
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 40f);
        codeInput.setLayoutParams(params);

        // 重新设置重新发送按钮
        params = (ConstraintLayout.LayoutParams) resendContainer.getLayoutParams();
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 50f);
        resendContainer.setLayoutParams(params);
        resendContainer.setPadding(0, 0, contentMarge, 0);

        // 重新设置验证按钮
        params = (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();
        params.leftMargin = contentMarge;
        params.rightMargin = contentMarge;
        params.height = DeviceUtils.getCachedScaledPx(winRatio, height, 45f);
        confirmButton.setLayoutParams(params);

        // 重新设置图标大小
        params = (ConstraintLayout.LayoutParams) statusIcon.getLayoutParams();
        params.height = icon_dimen;
        params.width = icon_dimen;
        params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, height, 8f);
        statusIcon.setLayoutParams(params);
    }

    /**
     *  更新字号。
     */
    public final void applyTextSizes() {
        // SMALL and MIDDLE share one set of sizes, and each larger setting adds 2 to the body
        // sizes and 4 to the title; for example, the title goes 28, 32, 36. Any other textSizeType
        // leaves sizes unchanged.
        final int height = heightPx;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 14), hintText, countdownLabel, resendLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 16), statusText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 18), phoneText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 28), title);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 16), hintText, countdownLabel, resendLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 18), statusText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 20), phoneText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 32), title);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 18), hintText, countdownLabel, resendLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 20), statusText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 22), phoneText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(winRatio, height, 36), title);
                break;
        }
    }

    /**
     * 按阅读模式更新颜色和图片
     */
    @Override
    public void updateReadMode() {
        // Sets the inherited isStatusBarSet flag, shows the status bar view and paints it with the
        // read-mode subtitle colour, then applies the theme to the background, images and text.
        isStatusBarSet = true;
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, rootLayout);
        ViewUtils.setVisibilityIfChanged(statusBar, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.subTitleColor, statusBar);
        ThemeHelper.applyImage(ThemeColors.loginHeaderImage, headerImage);
        ThemeHelper.applyImage(ReadModeTheme.backIcon, backIcon);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, title, phoneText);
        ThemeHelper.applyTextColor(ReadModeTheme.hintTextColor, hintText, resendLabel);
        ThemeHelper.applyTextColor(ReadModeTheme.tipTextColor, countdownLabel);
    }

    /**
     * 更新，重新发送按钮的状态
     */
    public final void tickCountdown() {
        // Runs on the handler thread once per message. With remainingSeconds at 119, the first
        // tick shows "119秒" and leaves 118; the 119th shows "1秒" and leaves 0. The 120th tick
        // resets the counter, clears countingDown so the worker loop ends, and restores the resend
        // text.
        if (remainingSeconds > 0) {
            if (countdownLabel != null && resendLabel != null) {
                countdownLabel.setText(remainingSeconds+"秒");
                resendLabel.setVisibility(View.VISIBLE);
                resendLabel.setText(R.string.login_resend_hint);
            }
            --remainingSeconds;
        } else {
            // 恢复初始状态
            remainingSeconds = 119;
            countingDown = false;
            timerHandler.removeMessages(1);
            if (countdownLabel != null && resendLabel != null) {
                countdownLabel.setText(R.string.login_resend_text);
                resendLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新状态提示，隐藏状态图标
     */
    @Override
    public void onLoginStart() {
        // Both views are null-checked because presenter callbacks may arrive before initView has
        // bound them.
        if (statusText != null) {
            statusText.setText(R.string.lu_login_sending);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 填入获取到的验证码
     * @param str 验证码
     */
    @Override
    public void onLoginMessage(String str) {
        // Empty strings are ignored so an incoming empty code does not wipe what the user has
        // already typed.
        if (!TextUtils.isEmpty(str)) {
            codeInput.setText(str);
        }
    }

    /**
     * 启动重新发送验证码的倒计时
     */
    @Override
    public void onLoginSuccess() {
        // countingDown is set before the worker starts, so the first loop check passes. The loop
        // reads state through the static accessors, posts one tick, then sleeps 1 second. It stops
        // when countingDown is false or timerHandler has been nulled by releaseResources.
        countingDown = true;

        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (isCountingDown(LoginVerificationCodeActivity.this)) {
                    Handler handler = getTimerHandler(LoginVerificationCodeActivity.this);
                    if (handler == null) {
                        break;
                    }
                    handler.sendEmptyMessage(1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更新状态提示，显示状态图标
     */
    @Override
    public void onLoginExit() {
        // Shows the status icon again and sets the status text to the resend message, reversing
        // what onLoginStart hid.
        if (statusText != null) {
            statusText.setText(R.string.login_on_resend);
        }
        if (statusIcon != null) {
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter's error, done and toast callbacks are accepted but change nothing on this
     * screen.
     */
    @Override
    public void onLoginError() {

    }

    @Override
    public void onLoginDone() {

    }

    @Override
    public void onLoginToast(String str) {

    }

    /**
     * 格式化手机号，以空格分隔
     */
    public final String formatPhone(String phoneNumber) {

        // Splits an 11-digit number that starts with 1 into 3-4-4 groups, for example
        // "12345678901" becomes "123 4567 8901". Input that does not match is returned unchanged,
        // and null or empty input is returned as is.
        if (!TextUtils.isEmpty(phoneNumber)) {
            String tempPhone = phoneNumber.replaceAll("(1\\d{2})(\\d{4})(\\d{4})", "$1 $2 $3");

            if (!TextUtils.isEmpty(tempPhone)) {
                return tempPhone;
            }
        }

        return phoneNumber;
    }

    /**
     * 处理返回事件
     */
    public final void handleBack() {
        // While the countdown runs, back opens a SubscribeTipView whose confirm callback finishes
        // the activity; the tip view is created once and reused. Once the countdown has ended,
        // back finishes directly.
        if (countingDown) {
            if (subscribeTipView == null) {
                subscribeTipView = new SubscribeTipView(context);
            }
            subscribeTipView.setRightListener(new EditDialog.RightListener() {
                @Override
                public void onConfirm(View view, String content) {
                    finish();
                }

                @Override
                public void onClick(View view) {
                    // The listener's plain click only filters fast double clicks and does nothing
                    // else; closing happens only through onConfirm.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                }
            });
            subscribeTipView.show();
        } else {
            finish();
        }
    }

    // 弹出提示框
    public SubscribeTipView subscribeTipView;

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same countdown check as the on-screen back
        // button.
        handleBack();
    }

    @Override
    public void onDestroy () {
        // Resources are released before super.onDestroy so the worker thread and the SMS receiver
        // stop while the activity is still intact.
        releaseResources();
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before dispatch, so a double tap cannot submit the code
        // twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back_container: {
                handleBack();
                return;
            }
            case R.id.confirm_container: {
                login();
                return;
            }
            case R.id.resend_container: {
                // The countingDown check here duplicates the guard inside resendCode; the case
                // ends the switch with no break because it is the last label.
                if (!countingDown) {
                    resendCode();
                }
            }
        }
    }

    /**
     * 点击登录事件
     */
    public final void login() {
        // An incomplete code shows the hint toast through onCodeFound instead of submitting.
        // Otherwise the keyboard is hidden, focus is dropped, and the typed code and stored phone
        // number go to loginWithCode, but only when both are non-empty.
        if (!codeComplete) {
            onCodeFound(BaseApplication.getAppContext().getString(R.string.login_no_code_hint));
            return;
        }

        hideSoftInput();
        codeInput.clearFocus();
        String code = codeInput.getText().toString();
        String phone = phoneNumber;

        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            return;
        }

        loginPresenter.loginWithCode(code, phone, true);
    }

    /**
     * 验证码输入框重新获取焦点
     */
    @Override
    public void onLoginCancel() {
        // Returns focus to the code input so the user can correct the code after a cancelled
        // login.
        codeInput.requestInputFocus();
    }

    /**
     * 验证码输入之后回调
     */
    @Override
    public void onCodeComplete(String code) {
        // Completing the code both enables the confirm button and submits at once, so the user
        // does not need to tap confirm.
        if (!TextUtils.isEmpty(code)) {
            codeComplete = true;
            confirmButton.setAlpha(1f);
            login();
        }
    }

    /**
     * 显示提示信息
     * @param code 提示内容
     */
    @Override
    public void onCodeFound(String code) {
        // The application context is used for the toast so it does not hold a reference to this
        // activity.
        ToastWrapper.makeText(this.getApplicationContext(), code, Toast.LENGTH_SHORT).show();
    }

    /**
     * 活动结束，已登录时按条件跳转
     */
    @Override
    public void finish() {
        // Redirects happen only when UserInfo.User_Phone is set, meaning a login has completed.
        // notifyLoginSuccess wins first, then the VIP reward path. Otherwise a non-VIP with
        // membership display off goes to personal information, and anyone else goes to the
        // associator page. Each path calls super.finish exactly once.
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            if (notifyLoginSuccess) {
                LiveEventBus.get(AppConstants.loginSuccessAction).post(true);
                super.finish();
                return;
            }
            if (applyRewardOnFinish && UserInfo.IS_VALID_VIP()) {
                MemberRewardHandler.applyMemberReward(this, payload);
                super.finish();
                return;
            }

            // 普通用户（非会员），进入我的个人信息界面
            if (UserInfo.Vip_Status == 0 && !MembershipManager.getInstance().shouldShowMember()) {
                PersonalInformationActivity.launch(this);
            } else { // 否则打开会员页面
                LoginLauncher.openAssociatorPage(this, location, payload);
            }
        }
        super.finish();
    }

    /**
     * 重新发送验证码。点击重新发送验证码
     */
    public final void resendCode() {
        // Also refuses when loginPresenter is null, which happens when initData found no phone
        // number; focus returns to the input before the new code is requested.
        if (countingDown || loginPresenter == null) {
            return;
        }

        codeInput.requestInputFocus();
        loginPresenter.sendVerificationCode(phoneNumber, true);
    }

    /**
     * 验证码输入变化后回调，重置确认按钮状态
     * @param code 验证码数字
     * @param paramInt2
     * @param paramInt3
     * @param paramInt4
     */
    @Override
    public void onCodeTextChanged(String code, int paramInt2, int paramInt3, int paramInt4) {
        // Any edit invalidates a previously completed code, so the button dims and login() will
        // refuse until onCodeComplete fires again.
        confirmButton.setAlpha(0.5f);
        codeComplete = false;
    }

    // 释放资源
    public final void releaseResources () {
        // countingDown is cleared before the handler is nulled, so the worker loop exits on its
        // own check. Should the worker already be past that check, the null handler makes it break
        // instead of posting.
        this.countingDown = false; // 停止验证码重发倒计时

        // 释放timerHandler资源
        this.timerHandler.removeCallbacksAndMessages(null);
        this.timerHandler = null;

        // 停止并释放smsCodeReceiver资源
        if (smsCodeReceiver != null) {
            smsCodeReceiver.stop();
            smsCodeReceiver = null;
        }

        // The permission request may still be pending at destroy, so its subscription is disposed
        // to stop the grant callback from starting a receiver afterwards.
        if (this.permissionSubscription != null && !permissionSubscription.isDisposed()) {
            this.permissionSubscription.dispose();
        }

        if (this.loginPresenter != null) {
            this.loginPresenter.onDestroy();
        }
    }

    /**
     * Static accessors that let the worker thread in onLoginSuccess read countingDown and
     * timerHandler through the activity reference.
     */
    public static boolean  isCountingDown(LoginVerificationCodeActivity loginVerificationCodeActivity) {
        return loginVerificationCodeActivity.countingDown;
    }

    public static Handler getTimerHandler(LoginVerificationCodeActivity loginVerificationCodeActivity) {
        return loginVerificationCodeActivity.timerHandler;
    }

    public static void tickCountdown(LoginVerificationCodeActivity loginVerificationCodeActivity) {
        loginVerificationCodeActivity.tickCountdown();
    }

    /**
     * Static accessors for the SMS receiver field; the setter returns the value it stored.
     */
    public static SmsCodeReceiver getSmsCodeReceiver(LoginVerificationCodeActivity loginVerificationCodeActivity) {
        return  loginVerificationCodeActivity.smsCodeReceiver;
    }

    public static SmsCodeReceiver setSmsCodeReceiver(LoginVerificationCodeActivity loginVerificationCodeActivity,
                                                      SmsCodeReceiver smsCodeReceiver) {
        loginVerificationCodeActivity.smsCodeReceiver = smsCodeReceiver;
        return  loginVerificationCodeActivity.smsCodeReceiver;
    }

    @Override
    public void initAd() {
    }
}
