/*
 * Runs the phone-number login screen: the user types a number, accepts the agreement, and submits
 * it to a LoginPresenter, which reports back through the LoginCallback methods. Starting the
 * activity sets up views, reads the launch extras, wires listeners, and may show a one-time phone
 * permission tip before asking for the phone permission through RxPermissions. A granted
 * permission can prefill the number. A TextWatcher regroups the digits as 3-4-4 with spaces, and
 * the field phoneNumber holds the last text written so the watcher does not loop on its own edits.
 * On success the number and launch flags go to the verification-code activity.
 */
package com.lu.ashionweather.associator;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.presenter.LoginPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.callback2.LoginCallback;
import app.pay.PayTracker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.ui.common.PrivacyLinkSpan;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener,
        LoginCallback {

    /**
     * Preference key for the permission tip; it reads as true until the tip is first shown, then
     * it is committed as false, so the tip and the permission request happen at most once while
     * the permission stays denied.
     */
    private static final String LOGIN_SHOW_APPLY_PHONE_PERMISSION =
            "LOGIN_SHOW_APPLY_PHONE_PERMISSION";

    public Context activityContext;
    public String location;
    public EditText phoneEditText;
    public RelativeLayout closeLayout;
    public ConstraintLayout loginLayout;
    public RelativeLayout clearButtonLayout;
    public ImageView clearIcon;
    public ImageView appIcon;
    public TextView hintText;
    public ImageView hintArrow;
    public View footerView;
    public ImageView headerImage;
    public View permissionTipView;
    public TextView permissionTitleText;
    public TextView permissionContentText;
    public TextView titleText;
    public ConstraintLayout rootLayout;

    public CheckBox agreementCheckBox;
    /**
     * Mirrors agreementCheckBox; it starts false in initView, changes only in onClick, and is
     * passed to the presenter on submit.
     */
    public boolean agreementChecked;
    public ConstraintLayout agreementLayout;
    /**
     * Both flags are read from the launch intent in initData and only forwarded unchanged to
     * LoginVerificationCodeActivity on success.
     */
    public boolean autoRequestFlag;

    public boolean autoLoginFlag;
    /**
     * Subscription to the permission request; disposed in releaseResources so its callback cannot
     * touch the views after destroy.
     */
    public Disposable permissionDisposable;
    public LoginPresenter presenter;
    /**
     * Last text that setPhoneText wrote into the field, spaces included (for example "138 1234"),
     * unlike getPhoneNumber, which returns digits only; empty means nothing has been formatted
     * yet.
     */
    public String phoneNumber;
    /**
     * Reused by formatPhoneNumber and cleared before each use rather than allocated on every
     * keystroke.
     */
    public StringBuffer formatBuffer;
    public Serializable serializableExtra;
    public TextView agreementText;
    public TextView toastText;

    /**
     * The two booleans are stored under AssociatorActivity's action keys and read back with a
     * default of false in initData; location and the serializable payload travel the same way.
     */
    public static void launch(Context context, String location, boolean
            autoRequestFlag, boolean autoLoginFlag, Serializable serializable) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("location", location);
        intent.putExtra(AssociatorActivity.vipLogOutAction, autoRequestFlag);
        intent.putExtra(AssociatorActivity.onlyLoginAction, autoLoginFlag);
        intent.putExtra("Serializable", serializable);
        // Needed so callers can start this screen from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onLoginSuccess() {
        // Commits the current time under the digits-only number plus "_Code" before the
        // verification page opens, so the stored value is written by the time that page starts.
        PrefsUtil.putLongCommit(this.activityContext, this.getPhoneNumber() + "_Code", System.currentTimeMillis());
        LoginVerificationCodeActivity.launch(this.activityContext, this.location, this.getPhoneNumber(), this.autoRequestFlag, this.autoLoginFlag, this.serializableExtra);
    }

    /**
     * Two paths: if the permission is missing, the vendor-specific tip is shown once, or the
     * method returns early with no request when it has already been shown; if the permission is
     * granted, the tip is hidden and the keyboard is raised. Either way, unless it returned early,
     * the permission is requested and the result drives fillPhoneNumber.
     */
    public final void checkPhonePermission() {
        if (!DeviceSettings.checkPermissionsGranted(DeviceSettings.getPhonePermission())) {
            // Once the tip has been shown, a later visit with the permission still denied makes no
            // request at all and leaves the tip at its layout visibility.
            if (!PrefsUtil.getBoolean(BaseApplication.getAppContext(), LOGIN_SHOW_APPLY_PHONE_PERMISSION, true)) {
                return;
            }

            // A synchronous commit, so the flag is stored even if the app is killed right after
            // the tip appears.
            PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), LOGIN_SHOW_APPLY_PHONE_PERMISSION, false);
            ViewUtils.setVisibilityIfChanged(permissionTipView, View.VISIBLE);
            String permissionTitle = "";
            String permissionContent = "";
            // Picks the tip text by ROM tag; when no tag matches, both strings stay empty and the
            // checks below keep whatever text the layout already holds.
            if (DeviceUtils.containsRomTag("huawei")) {
                permissionTitle = this.getString(R.string.login_apply_phone_permission_title_huawei);
                permissionContent = this.getString(R.string.login_apply_phone_permission_content_huawei);
            } else if (DeviceUtils.containsRomTag("xiaomi")) {
                permissionTitle = this.getString(R.string.login_apply_phone_permission_title_xiaomi);
                permissionContent = this.getString(R.string.login_apply_phone_permission_content_xiaomi);
            } else if (DeviceUtils.containsRomTag("samsung")) {
                permissionTitle = this.getString(R.string.login_apply_phone_permission_title_samsung);
                permissionContent = this.getString(R.string.login_apply_phone_permission_content_samsung);
            }

            if (!TextUtils.isEmpty(permissionTitle) && permissionTitleText != null) {
                permissionTitleText.setText(permissionTitle);
            }
            if (!TextUtils.isEmpty(permissionContent) && permissionContentText != null) {
                permissionContentText.setText(permissionContent);
            }

        } else {
            // The permission is already granted here, but the request below still runs;
            // RxPermissions then reports true, so the number can be prefilled.
            ViewUtils.setVisibilityIfChanged(permissionTipView, View.GONE);
            this.showKeyboardForInput();
        }

        // The consumer runs once per result, with true when granted; the tip is hidden regardless,
        // so the keyboard check in showKeyboardForInput can pass.
        this.permissionDisposable = (new RxPermissions(this)).request(DeviceSettings.getPhonePermission()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                ViewUtils.setVisibilityIfChanged(LoginPhoneActivity.this.permissionTipView, View.GONE);
                LoginPhoneActivity.this.fillPhoneNumber(aBoolean);
                LoginPhoneActivity.this.showKeyboardForInput();
            }
        });
    }

    @Override
    public String getPageName() {
        return "登录获取验证码页面";
    }

    @Override
    public void initAd() {
    }

    /**
     * Three size groups per step: permission body, agreement and toast; hint, input and permission
     * title; and the page title. Each step raises the first two groups by 2 and the title by 4
     * (14/16/28, 16/18/32, 18/20/36), scaled by the window ratio and height.
     */
    public final void applyTextSizes() {
        switch (TextSizeManager.textSizeType) {
            // SMALL and MIDDLE share one size set; a size type with no case leaves the current
            // text sizes unchanged.
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 14), permissionContentText, agreementText, toastText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 16), hintText, phoneEditText, permissionTitleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 28), titleText);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 16), permissionContentText, agreementText, toastText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 18), hintText, phoneEditText, permissionTitleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 32), titleText);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 18), permissionContentText, agreementText, toastText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 20), hintText, phoneEditText, permissionTitleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.winRatio, this.heightPx, 36), titleText);
                break;
        }

    }

    /**
     * Scales every margin, padding and size from the window ratio and height, apart from
     * screenPadding, which is derived from the width.
     */
    @Override
    public void changeViewDisplay() {
        // titleText is non-null only after initView has bound the views, so an earlier call does
        // nothing.
        if (titleText != null) {
            int enlargeSpacing = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 4.0F);
            int smallSpacing = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 8.0F);
            int mediumSpacing = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 12.0F);
            int smallElementSize = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 15.0F);
            int mediumElementSize = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 16.0F);
            int largeElementSize = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 45.0F);
            // The same horizontal inset is used for the title, the input field, the agreement row
            // and the login button, which keeps their edges aligned.
            int screenPadding = DeviceUtils.getCachedDimenWithSeed(this.winRatio, this.widthPx, 24);
            // Text sizes are applied first so the resized views below are measured with the
            // current text size.
            this.applyTextSizes();
            ViewGroup.LayoutParams headerLayoutParams = this.headerImage.getLayoutParams();
            headerLayoutParams.height = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 200.0F);
            ConstraintLayout.LayoutParams closeLayoutParams = (ConstraintLayout.LayoutParams) this.closeLayout.getLayoutParams();
            closeLayoutParams.width = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 60.0F);
            closeLayoutParams.height = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 55.0F);
            this.closeLayout.setLayoutParams(closeLayoutParams);
            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) this.titleText.getLayoutParams();
            titleLayoutParams.leftMargin = screenPadding;
            titleLayoutParams.rightMargin = screenPadding;
            titleLayoutParams.height = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 80.0F);
            this.titleText.setLayoutParams(titleLayoutParams);
            ConstraintLayout.LayoutParams phoneEditLayoutParams = (ConstraintLayout.LayoutParams) this.phoneEditText.getLayoutParams();
            // The 45-unit largeElementSize also sets the clear button's height and the login
            // button's height, so all three line up on one row height.
            phoneEditLayoutParams.height = largeElementSize;
            phoneEditLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 24.0F);
            phoneEditLayoutParams.leftMargin = screenPadding;
            phoneEditLayoutParams.rightMargin = screenPadding;
            this.phoneEditText.setLayoutParams(phoneEditLayoutParams);
            ConstraintLayout.LayoutParams clearButtonLayoutParams = (ConstraintLayout.LayoutParams) this.clearButtonLayout.getLayoutParams();
            clearButtonLayoutParams.width = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 40.0F);
            clearButtonLayoutParams.height = largeElementSize;
            this.clearButtonLayout.setLayoutParams(clearButtonLayoutParams);
            RelativeLayout.LayoutParams clearIconLayoutParams = (RelativeLayout.LayoutParams) this.clearIcon.getLayoutParams();
            clearIconLayoutParams.width = mediumElementSize;
            clearIconLayoutParams.height = mediumElementSize;
            this.clearIcon.setLayoutParams(clearIconLayoutParams);
            ConstraintLayout.LayoutParams agreementLayoutParams = (ConstraintLayout.LayoutParams) this.agreementLayout.getLayoutParams();
            agreementLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 20.0F);
            this.agreementLayout.setLayoutParams(agreementLayoutParams);
            this.agreementLayout.setPadding(screenPadding, 0, screenPadding, 0);
            ConstraintLayout.LayoutParams checkboxLayoutParams = (ConstraintLayout.LayoutParams) this.agreementCheckBox.getLayoutParams();
            // mediumElementSize (16) is shared by the clear icon, the checkbox, and the permission
            // tip's side margins.
            checkboxLayoutParams.width = mediumElementSize;
            checkboxLayoutParams.height = mediumElementSize;
            checkboxLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 2.0F);
            this.agreementCheckBox.setLayoutParams(checkboxLayoutParams);
            this.agreementText.setPadding(enlargeSpacing, 0, DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 10.0F), 0);
            ConstraintLayout.LayoutParams loginLayoutParams = (ConstraintLayout.LayoutParams) this.loginLayout.getLayoutParams();
            loginLayoutParams.leftMargin = screenPadding;
            loginLayoutParams.rightMargin = screenPadding;
            loginLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 28.0F);
            loginLayoutParams.height = largeElementSize;
            this.loginLayout.setLayoutParams(loginLayoutParams);
            ConstraintLayout.LayoutParams arrowLayoutParams = (ConstraintLayout.LayoutParams) this.hintArrow.getLayoutParams();
            arrowLayoutParams.height = smallElementSize;
            arrowLayoutParams.width = smallElementSize;
            arrowLayoutParams.topMargin = smallSpacing;
            this.hintArrow.setLayoutParams(arrowLayoutParams);
            ConstraintLayout.LayoutParams permissionLayoutParams = (ConstraintLayout.LayoutParams) this.permissionTipView.getLayoutParams();
            permissionLayoutParams.leftMargin = mediumElementSize;
            permissionLayoutParams.rightMargin = mediumElementSize;
            permissionLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 32.0F);
            this.permissionTipView.setLayoutParams(permissionLayoutParams);
            this.permissionTipView.setPadding(mediumSpacing, mediumSpacing, mediumSpacing, mediumSpacing);
            ConstraintLayout.LayoutParams permissionContentLayoutParams = (ConstraintLayout.LayoutParams) this.permissionContentText.getLayoutParams();
            permissionContentLayoutParams.topMargin = smallSpacing;
            this.permissionContentText.setLayoutParams(permissionContentLayoutParams);
        }
    }

    /**
     * Clearing focus first commits the field's state before the presenter reads the number.
     */
    public final void submitLogin() {
        this.phoneEditText.clearFocus();
        // The presenter receives the digits-only number and the agreement state and answers
        // through the LoginCallback methods.
        this.presenter.login(this.getPhoneNumber(), this.agreementChecked);
    }

    /**
     * Trims the field, then strips every space the formatter inserted, so "138 1234 5678" becomes
     * "13812345678"; a missing field gives an empty string.
     */
    public final String getPhoneNumber() {
        String currentValue = "";
        if (this.phoneEditText != null) {
            currentValue = this.phoneEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(currentValue)) {
                currentValue = currentValue.replaceAll(" ", "");
            }
        }

        return currentValue;
    }

    /**
     * Checks that text already has the 3-4-4 spacing that formatPhoneNumber produces: up to 3
     * characters always passes, 4 to 8 need "ddd d" to "ddd dddd", and longer text needs a second
     * space after four digits.
     */
    public final Boolean isValidPhone(String inputPhone) {
        if (!TextUtils.isEmpty(inputPhone)) {
            // Content is not checked at this length, so "abc" passes; empty text was already
            // rejected above.
            if (inputPhone.length() <= 3) {
                return true;
            } else {
                // Example: "138 12" (6 chars) matches the first pattern; "138 1234 5" (10 chars)
                // matches the second; "138 12345" (9 chars) matches neither, so it is sent back
                // for reformatting.
                return inputPhone.length() <= 8 ? inputPhone.matches("(\\d{3})(\\s\\d{1,4})") : inputPhone.matches("(\\d{3})(\\s\\d{4})(\\s\\d{1,4})");
            }
        } else {
            return false;
        }
    }

    /**
     * True means the field must be reformatted; false means it already holds formatted text,
     * either the text stored in phoneNumber or text that passes isValidPhone, which is then
     * adopted as phoneNumber.
     */
    public final Boolean isPhoneInputInvalid() {
        Boolean value = false;
        // With nothing stored yet, the first keystroke always goes through formatting.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            return true;
        } else {
            if (this.phoneEditText != null) {
                String currentPhone = this.phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(currentPhone)) {
                    return true;
                }

                // This is the branch that stops recursion: setPhoneText stores the text before
                // setText, so the watcher call that setText fires lands here and returns false.
                if (currentPhone.equals(this.phoneNumber)) {
                    return value;
                }

                // Text typed straight into a correct pattern is adopted as is, with no rewrite and
                // no cursor jump.
                if (this.isValidPhone(currentPhone)) {
                    this.phoneNumber = currentPhone;
                    return value;
                }
            }

            // Also reached when the field is not bound yet.
            return true;
        }
    }

    /**
     * Resets the hint to login_phone_hint and shows the pointer arrow; onLoginDone reverses both.
     */
    @Override
    public void onLoginError() {
        if (this.hintText != null) {
            this.hintText.setText(R.string.login_phone_hint);
        }

        if (this.hintArrow != null) {
            this.hintArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the hint text to apply_for_phone_number_button and hides the arrow.
     */
    @Override
    public void onLoginDone() {
        if (this.hintText != null) {
            this.hintText.setText(R.string.apply_for_phone_number_button);
        }

        if (this.hintArrow != null) {
            this.hintArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Writes formatted text while keeping the cursor where the user was typing; an offset of -1
     * means place the cursor at the end.
     */
    public final void setPhoneText(String text) {
        int offset = -1;
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            offset = this.phoneEditText.getSelectionEnd();
            // A cursor before the end of the old text means an edit in the middle; at the end, the
            // cursor simply follows the new end.
            if (this.phoneEditText.getText().length() > offset) {
                // step over the separator space inserted while typing forward
                if (text.length() > this.phoneNumber.length() && (offset == 4 || offset == 9)) {
                    ++offset;
                }
            } else {
                offset = -1;
            }
        }

        // Must come before setText: the watcher call that setText fires compares the field with
        // phoneNumber and stops only if they already match.
        this.phoneNumber = text;
        this.phoneEditText.setText(text);
        // Also clamps the offset when the new text is shorter, for example after a deletion
        // shortens it.
        if (offset == -1 || offset > text.length()) {
            offset = text.length();
        }

        this.phoneEditText.setSelection(offset);
    }

    @Override
    public void initView() {
        // Binds every view first, because updateReadMode and changeViewDisplay at the end use most
        // of them without checks.
        this.setContentView(R.layout.activity_login_phone);
        this.activityContext = this;
        this.rootLayout = this.findViewById(R.id.login_root_layout);
        this.headerImage = this.findViewById(R.id.header_image);
        this.footerView = this.findViewById(R.id.footer_view);
        this.closeLayout = this.findViewById(R.id.login_phone_close_layout);
        this.appIcon = this.findViewById(R.id.app_icon);
        this.titleText = this.findViewById(R.id.activity_login_title);
        this.phoneEditText = this.findViewById(R.id.login_phone_ed);
        this.clearButtonLayout = (RelativeLayout) this.findView(R.id.login_phone_clear_btn_layout);
        this.clearIcon = (ImageView) this.findView(R.id.login_clear_btn);
        this.loginLayout = this.findViewById(R.id.first_login_layout);
        this.hintText = this.findViewById(R.id.first_hint_view);
        this.hintArrow = this.findViewById(R.id.top_arraw);
        this.permissionTipView = this.findViewById(R.id.apply_phone_permission_layout);
        this.permissionTitleText = this.findViewById(R.id.apply_phone_permission_title);
        this.permissionContentText = this.findViewById(R.id.apply_phone_permission_content);
        // The agreement always starts unchecked, and the checkbox is set to match.
        this.agreementChecked = false;
        this.agreementLayout = this.findViewById(R.id.first_agreement_layout);
        this.agreementLayout.setOnClickListener(this);
        this.agreementCheckBox = this.findViewById(R.id.agreement_checkbox);
        this.agreementCheckBox.setChecked(this.agreementChecked);
        // Binds agreementText, which changeViewDisplay and updateReadMode need, so this call must
        // come before them.
        this.initAgreementText();
        this.toastText = this.findViewById(R.id.submit_form_toast_tv);

        this.updateReadMode();
        this.changeViewDisplay();
    }

    public final void initAgreementText() {
        String content = this.activityContext.getResources().getString(R.string.first_agreement_content);
        SpannableString spannableString = new SpannableString(content);
        PrivacyLinkSpan serviceAgreementSpan = new PrivacyLinkSpan(this.activityContext, 1);
        // These spans are bound to fixed character ranges [6,12) and [13,19) of
        // first_agreement_content, so rewording that string must keep the linked words at these
        // positions.
        spannableString.setSpan(serviceAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyLinkSpan privacyPolicySpan = new PrivacyLinkSpan(this.activityContext, 2);
        spannableString.setSpan(privacyPolicySpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.agreementText = this.findViewById(R.id.agreement_text_view);
        this.agreementText.setOnClickListener(this);
        this.agreementText.setText(spannableString);
        // Without LinkMovementMethod the two spans would not respond to taps.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so tapping a link leaves no tinted
        // background.
        this.agreementText.setHighlightColor(0);
    }

    /**
     * Intent extras fall back to null or false when absent; the presenter is created here with
     * this activity as both its context and callback.
     */
    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.location = intent.getStringExtra("location");
            this.autoRequestFlag = intent.getBooleanExtra(AssociatorActivity.vipLogOutAction, false);
            this.autoLoginFlag = intent.getBooleanExtra(AssociatorActivity.onlyLoginAction, false);
            this.serializableExtra = intent.getSerializableExtra("Serializable");
        }
        // submitLogin uses the presenter without a check, so this must run before the login button
        // can be pressed; the watcher and releaseResources check for null.
        this.presenter = new LoginPresenter(this, this);
    }

    /**
     * Raises the keyboard only while the permission tip is hidden, so the keyboard never covers
     * the tip; onResume and the permission result both call it.
     */
    public final void showKeyboardForInput() {
        if (this.permissionTipView != null && this.permissionTipView.getVisibility() == View.GONE) {
            this.phoneEditText.requestFocus();
            this.phoneEditText.setSelection(this.phoneEditText.getText().length());
            // The one-shot Timer waits 500 ms before asking for the keyboard and then cancels
            // itself, which ends its thread after the single run.
            final Timer keyboardTimer = new Timer();
            keyboardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    keyboardTimer.cancel();
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    InputMethodManager inputManager = (InputMethodManager) LoginPhoneActivity.this.getSystemService("input_method");
                    inputManager.showSoftInput(LoginPhoneActivity.this.phoneEditText, 0);
                }
            }, 500L);
        }
    }

    /**
     * Prefills the field from the stored user number; only when that is empty or starts with
     * invalidPhonePrefix, and force (the permission result) is true, is the number read through
     * PayTracker instead.
     */
    public final void fillPhoneNumber(Boolean force) {
        String phoneNumber = PrefsUtil.getString(com.lu.ashionweather.MyApplication.getAppContext2(), AppConstants.userPhoneKey, "");
        if (TextUtils.isEmpty(phoneNumber) || !TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith(AppConstants.invalidPhonePrefix)) {
            if (force) {
                phoneNumber = PayTracker.getPhoneNumber(this.getApplicationContext());
                // Keeps only the last 11 characters, so a 14-character value keeps characters 3
                // through 13.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 11) {
                    phoneNumber = phoneNumber.substring(phoneNumber.length() - 11);
                }
            }
        }

        // Setting the text fires PhoneTextWatcher, which groups the digits; a number still
        // starting with the invalid prefix is never shown.
        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.startsWith(AppConstants.invalidPhonePrefix)) {
            this.phoneEditText.setText(phoneNumber);
            this.phoneEditText.setSelection(phoneNumber.length());
        }

    }

    @Override
    public void initListener() {
        // The login, close and clear buttons all go through this activity's onClick, and its
        // switch tells them apart by view id.
        this.closeLayout.setOnClickListener(this);
        this.loginLayout.setOnClickListener(this);
        this.clearButtonLayout.setOnClickListener(this);
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher();
        this.phoneEditText.addTextChangedListener(phoneTextWatcher);
        // Tapping the field only logs an analytics event, and a fast second tap is ignored.
        this.phoneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                AnalyticsUtil.onEvent(com.lu.ashionweather.MyApplication.getAppContext2(), "no_input");
            }
        });
        // Runs after the watcher is attached, so a number prefilled by the permission result is
        // formatted right away.
        this.checkPhonePermission();
        // Any value posted on this key closes the screen; the observer is bound to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        LiveEventBus
                .get("KEY_VIP_STATSU", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String type) {
                        LoginPhoneActivity.this.finish();
                    }
                });
    }

    /**
     * Groups the digits as 3-4-4 with single spaces, for example "13812" to "138 12", "1381234" to
     * "138 1234", and "13812345678" to "138 1234 5678".
     */
    public final void formatPhoneNumber(String phone) {
        if (phone.length() <= 3) {
            this.setPhoneText(phone);
        } else {
            if (this.formatBuffer == null) {
                this.formatBuffer = new StringBuffer();
            } else {
                this.formatBuffer.delete(0, this.formatBuffer.length());
            }

            // 4 to 7 digits give one space; 8 to 11 give two, and the last group is 1 to 4 digits.
            if (phone.length() <= 7) {
                this.formatBuffer.append(phone.subSequence(0, 3)).append(" ").append(phone.subSequence(3, phone.length()));
            } else if (phone.length() <= 11) {
                this.formatBuffer.append(phone.subSequence(0, 3)).append(" ").append(phone.subSequence(3, 7)).append(" ").append(phone.subSequence(7, phone.length()));
            } else {
                // Digits past the eleventh are dropped, so the field never holds more than 11
                // digits.
                this.formatBuffer.append(phone.subSequence(0, 3)).append(" ").append(phone.subSequence(3, 7)).append(" ").append(phone.subSequence(7, 11));
            }

            this.setPhoneText(this.formatBuffer.toString().trim());
        }
    }

    /**
     * Ignores a click that counts as a fast double click, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.agreement_text_view:
            case R.id.first_agreement_layout:
                // XOR with true flips the flag; tapping the agreement row or its text toggles it.
                this.agreementChecked ^= true;
                if (this.agreementCheckBox != null) {
                    this.agreementCheckBox.setChecked(this.agreementChecked);
                }
                break;
            case R.id.first_login_layout:
                this.submitLogin();
                break;
            case R.id.login_phone_close_layout:
                this.finish();
                break;
            case R.id.login_phone_clear_btn_layout:
                // Empty text makes the watcher hide the clear button and reset phoneNumber.
                this.phoneEditText.setText("");
                AnalyticsUtil.onEvent(com.lu.ashionweather.MyApplication.getAppContext2(), "Me_Account_LoginInterface_Delete_Click");
                break;
        }

    }

    @Override
    public void onDestroy() {
        this.releaseResources();
        super.onDestroy();
    }

    /**
     * Called from onDestroy before super.onDestroy(), so the permission callback and the presenter
     * are shut down while the views still exist.
     */
    public final void releaseResources() {
        if (this.permissionDisposable != null && !this.permissionDisposable.isDisposed()) {
            this.permissionDisposable.dispose();
        }

        if (this.presenter != null) {
            this.presenter.onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Raises the keyboard again on return to this screen, unless the permission tip is
        // showing.
        this.showKeyboardForInput();
    }

    /**
     * Sets isStatusBarSet, makes the footer visible, and applies the read-mode and theme colors to
     * the page views.
     */
    @Override
    public void updateReadMode() {
        this.isStatusBarSet = true;
        ThemeHelper.setBackground(ReadModeTheme.bgColor, this.rootLayout);
        ViewUtils.setVisibilityIfChanged(this.footerView, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, this.footerView);
        ThemeHelper.setImage(ThemeColors.themeDrawableX, this.headerImage);
        ThemeHelper.setImage(ReadModeTheme.topBarBackIcon, this.appIcon);
        ThemeHelper.setHintColor(ThemeColors.themeButton, this.phoneEditText);
        ThemeHelper.setEditTextColor(ReadModeTheme.titleColor, this.phoneEditText);
        ThemeHelper.setBackground(ThemeColors.themeDrawableT, this.phoneEditText);
        ThemeHelper.setImageTint(this.clearIcon, ThemeColors.themeDrawableU);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, this.titleText);
        ThemeHelper.setTextColor(ReadModeTheme.footerTextColor, this.agreementText);
    }

    /**
     * Shows the message in the inline toast view for 3 seconds.
     */
    @Override
    public void onLoginToast(String toast) {
        // Acts only while the view is hidden, so a message that arrives during those 3 seconds is
        // dropped, and an empty message reuses the previous text; the Handler posts to the calling
        // thread's Looper.
        if (this.toastText != null && this.toastText.getVisibility() == View.GONE) {
            this.toastText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(toast)) {
                this.toastText.setText(toast);
            }

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginPhoneActivity.this.toastText.setVisibility(View.GONE);
                }
            }, 3000L);
        }
    }

    /**
     * Unlike onLoginToast, this uses a system toast with a short duration.
     */
    @Override
    public void onLoginMessage(String hint) {
        ToastWrapper.makeText(this.getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * This callback and the next two are required by LoginCallback and do nothing on this screen.
     */
    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginExit() {
    }

    /**
     * After each edit it updates the login button's opacity and the clear button, and sends
     * unformatted text to formatPhoneNumber.
     */
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks that the edited text is this field's current text before reacting.
            if (s == LoginPhoneActivity.this.phoneEditText.getText()) {
                String inputPhone = LoginPhoneActivity.this.getPhoneNumber();
                // The button is fully opaque only when the presenter accepts the digits-only
                // number; otherwise it is drawn at half opacity.
                if (!TextUtils.isEmpty(inputPhone) && LoginPhoneActivity.this.presenter != null && !LoginPhoneActivity.this.presenter.isInvalidPhone(inputPhone)) {
                    LoginPhoneActivity.this.loginLayout.setAlpha(1.0F);
                } else {
                    LoginPhoneActivity.this.loginLayout.setAlpha(0.5F);
                }

                // Resetting phoneNumber when the field empties makes the next typed digit go
                // through formatting again.
                if (TextUtils.isEmpty(inputPhone)) {
                    LoginPhoneActivity.this.clearButtonLayout.setVisibility(View.GONE);
                    LoginPhoneActivity.this.phoneNumber = "";
                } else if (LoginPhoneActivity.this.isPhoneInputInvalid()) {
                    // The clear button is shown only when a reformat happens; a watcher call
                    // caused by the formatter's own setText leaves it as it is.
                    LoginPhoneActivity.this.clearButtonLayout.setVisibility(View.VISIBLE);
                    LoginPhoneActivity.this.formatPhoneNumber(inputPhone);
                }
            }

        }
    }
}
