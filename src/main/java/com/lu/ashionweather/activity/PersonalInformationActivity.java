/*
 * Shows the signed-in user's profile screen: display name, either a masked phone number or the
 * user id, and buttons for account security, switching account and logging out. initView reads the
 * static UserInfo fields and UserSession to fill and show or hide rows, initListener wires taps
 * and two LiveEventBus events, and initData creates the presenter. Nickname edits and logout go
 * through PersonInformationPresenter, and the ActionCallback methods update the name, a loading
 * dialog and toasts. updateReadMode sets colours, while changeViewDisplay and applyTextSize set
 * sizes scaled from the base activity's winRatio, heightPx and widthPx.
 */
package com.lu.ashionweather.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.PersonInformationPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import app.stat.AnalyticsUtil;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;
import app.callback2.ActionCallback;
import app.dialog.CloseableDialog;
import app.dialog.UserNameDialog;
import app.dialog.VipTipDialog;
import app.login.dialog.LoginLauncher;
import app.weather.ui.UserSession;
import app.update.dialog.EditDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener, ActionCallback {

    /**
     * Built in initData with this activity passed as both arguments; saveNickname and the logout
     * dialog hand their work to it.
     */
    public PersonInformationPresenter presenter;

    /**
     * 跳转Intent
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context, which Android otherwise rejects in startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public RelativeLayout rootLayout;
    public View statusBar;

    public RelativeLayout titleBar;
    public TextView titleText;

    public LinearLayout contentLayout;

    public RelativeLayout nameLayout;
    public TextView nameValue;
    public TextView nameLabel;

    public RelativeLayout phoneLayout;
    public TextView phoneValue;
    public TextView phoneLabel;
    public View phoneRow;

    public RelativeLayout userIdLayout;

    public View dividerLine;

    public TextView idLabel;

    public TextView idValue;

    public TextView logoutButton;

    public TextView accountSecurityButton;

    public TextView switchAccountButton;

    /**
     * Scaled text size used only for the MAX setting in applyTextSize; changeViewDisplay
     * recomputes it from the design value 20 before each use.
     */
    public int textSize = 20;
    /**
     * Name typed into the dialog, held until onActionStart copies it into UserInfo.User_Name.
     */
    public String nickname;
    public VipTipDialog logoutDialog;
    public UserNameDialog nameDialog;
    /**
     * Created on first onActionError and reused after that; onDestroy dismisses it and clears the
     * field.
     */
    public CloseableDialog loadingDialog;

    @Override
    public void initAd() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_information);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        statusBar = findViewById(R.id.view_status_bar);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        titleText = (TextView) findViewById(R.id.tv_activity_title);
        titleText.setText(R.string.personal_information);
        contentLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_user_name);
        nameValue = (TextView) findViewById(R.id.tv_user_name);
        nameLabel = (TextView) findViewById(R.id.tv_text_user_name);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_user_phone);
        phoneValue = (TextView) findViewById(R.id.tv_user_phone);
        phoneLabel = (TextView) findViewById(R.id.tv_text_user_phone);
        phoneRow = findViewById(R.id.view_phone_divider);
        // The shown name is what UserSession.getDisplayName returns for the stored
        // UserInfo.User_Name, not the raw field.
        nameValue.setText(UserSession.getDisplayName(UserInfo.User_Name));
        dividerLine = findViewById(R.id.line1);
        userIdLayout = (RelativeLayout) findViewById(R.id.rl_user_id);
        idLabel = (TextView) findViewById(R.id.tv_user_id_text);
        idValue = (TextView) findViewById(R.id.tv_user_id);

        // A non-empty phone that begins with AppConstants.underscoreSeparator swaps the phone row
        // for the user id row; any other value, including empty or null, shows the masked phone.
        // phoneRow and dividerLine are always toggled opposite to each other, so exactly one of
        // the two separators is visible.
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.User_Phone.startsWith(AppConstants.underscoreSeparator)) {
            ViewUtils.setVisibilityIfChanged(phoneRow, View.GONE);
            ViewUtils.setVisibilityIfChanged(dividerLine, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(phoneLayout, View.GONE);
            ViewUtils.setVisibilityIfChanged(userIdLayout, View.VISIBLE);
            // Concatenating with an empty string turns User_Id into text for setText.
            idValue.setText(UserInfo.User_Id + "");
        } else {
            ViewUtils.setVisibilityIfChanged(phoneRow, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(dividerLine, View.GONE);
            ViewUtils.setVisibilityIfChanged(phoneLayout, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(userIdLayout, View.GONE);
            phoneValue.setText(getFormattedPhone());
        }

        logoutButton = (TextView) findViewById(R.id.tv_logout);
        accountSecurityButton = (TextView) findViewById(R.id.tv_account_security);
        switchAccountButton = (TextView) findViewById(R.id.tv_account_security1);

        // Hidden first, then shown only when the login type equals loginUmAction or loginWxAction;
        // an empty or any other type keeps it hidden.
        ViewUtils.setVisibilityIfChanged(switchAccountButton, View.GONE);
        String type = UserSession.getLoginType();
        if (!TextUtils.isEmpty(type)) {
            if (AppConstants.loginUmAction.equals(type) || AppConstants.loginWxAction.equals(type)) {
                ViewUtils.setVisibilityIfChanged(switchAccountButton, View.VISIBLE);
            }
        }

        // Colours are applied first, then changeViewDisplay sets sizes and sets the row
        // backgrounds again for the current ratio.
        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        nameValue.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        accountSecurityButton.setOnClickListener(this);
        switchAccountButton.setOnClickListener(this);
        // Any LOGOUT event closes this screen whatever its payload, while a login-success event
        // closes it only when its value is true. Passing this as the lifecycle owner limits both
        // observers to this activity's lifetime.
        LiveEventBus.get("LOGOUT", String.class)
                .observe(this, s -> exitOnLogout(s));
        LiveEventBus.get(AppConstants.loginSuccessAction, boolean.class)
                .observe(this, bool -> finishOnSuccess(bool));
    }

    @Override
    public void initData() {
        presenter = new PersonInformationPresenter(this, this);
    }

    /**
     * Returns the masked number when masking gives non-empty text; an empty phone, or an empty
     * mask result, falls back to the raw User_Phone, which may itself be empty or null.
     */
    public final String getFormattedPhone() {
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            String masked = UserSession.maskPhone(UserInfo.User_Phone);
            if (!TextUtils.isEmpty(masked)) return masked;
        }
        return UserInfo.User_Phone;
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as a fast repeat are dropped before the switch, so one
        // double tap cannot open two dialogs or two screens.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The listener is on the name value text, not on nameLayout, so only tapping that text
            // opens the editor.
            case R.id.tv_user_name:
                showNameDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_account_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            // 切换账户
            case R.id.tv_account_security1:
                LoginLauncher.switchAccount(this, this, "切换用户账户");
                break;
            default:
                break;
        }
    }

    private void saveNickname(View v) {
        // Returns without effect if the dialog has no edit field; an empty name shows a reminder
        // toast and nothing reaches the presenter.
        if (nameDialog.editText == null) return;
        String name = nameDialog.editText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastWrapper.makeTextRes(this, R.string.mine_set_nickname_remind, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the request so that onActionStart has the value to write into
        // UserInfo.User_Name and the name view.
        this.nickname = name;
        presenter.updateNickname(name);
    }

    public final void showLogoutDialog() {
        // A new dialog replaces logoutDialog on each tap. Only the left button gets a listener,
        // and it calls logout before sending the analytics event.
        logoutDialog = new VipTipDialog(this);
        logoutDialog.setListeners(new EditDialog.LeftListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check is repeated inside the dialog so that a quick second press
                // on its button does not call logout twice.
                if (FastClickUtil.isFastDoubleClick()) return;
                presenter.logout();
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(),
                        "me_member_personal_ExitLogon_click");
            }
        }, null, null);
        logoutDialog.show();
    }

    public final void showNameDialog() {
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "vip_name");
        // A fresh instance replaces nameDialog each time; saveNickname reads its editText when the
        // dialog's first listener fires.
        nameDialog = new UserNameDialog(this);
        nameDialog.setListeners(v -> saveNickname(v), null, null);
        nameDialog.show();
    }

    @Override
    public void onActionError() {
        // One CloseableDialog is created on first use and reused, with setBackKeyConsumed(false)
        // set again before every display.
        if (loadingDialog == null) {
            loadingDialog = new CloseableDialog(this);
        }
        loadingDialog.setBackKeyConsumed(false);
        loadingDialog.display();
    }

    @Override
    public void onActionMessage(String msg) {
        ToastWrapper.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActionStart() {
        // nameDialog is never cleared once set, so after the name editor has been opened, every
        // later call here writes nickname into UserInfo.User_Name and dismisses the dialog. Before
        // that, the call does nothing.
        if (nameDialog != null) {
            UserInfo.User_Name = nickname;
            nameValue.setText(UserInfo.User_Name);
            nameDialog.dismiss();
        }
    }

    @Override
    public void onActionDone() {
        // Only a dialog that exists and is currently showing is dismissed; a call before any
        // onActionError does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissIfShowing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and nulled on destroy; a later onActionError would create a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
            loadingDialog = null;
        }
    }

    private void exitOnLogout(String msg) {
        finish();
    }

    private void finishOnSuccess(Boolean bool) {
        if (bool) {
            finish();
        }
    }

    @Override
    public void changeViewDisplay() {

        // A null titleBar means initView has not yet looked up the views, so nothing is sized.
        if (null == titleBar) {
            return;
        }

        // Each size is scaled from a design value (8, 16, 50 and later 56) through winRatio and
        // heightPx; the horizontal content padding below uses widthPx instead.
        int topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
        int marginSize = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0F);
        int itemHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50.0F);

        // textSize has to be refreshed before applyTextSize runs, because the MAX case reads it.
        textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 20);
        applyTextSize();

        int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        contentLayout.setPadding(margin, topMargin, margin, 0);

        nameLayout.getLayoutParams().height = itemHeight;
        nameLayout.setPadding(marginSize, 0, marginSize, 0);

        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameValue.getLayoutParams();
        nameParams.leftMargin = marginSize;
        nameValue.setLayoutParams(nameParams);

        phoneLayout.getLayoutParams().height = itemHeight;
        phoneLayout.setPadding(marginSize, 0, marginSize, 0);

        RelativeLayout.LayoutParams phoneParams = (RelativeLayout.LayoutParams) phoneValue.getLayoutParams();
        phoneParams.leftMargin = marginSize;
        phoneValue.setLayoutParams(phoneParams);

        userIdLayout.getLayoutParams().height = itemHeight;
        userIdLayout.setPadding(marginSize, 0, marginSize, 0);

        LinearLayout.LayoutParams securityParams = (LinearLayout.LayoutParams) accountSecurityButton.getLayoutParams();
        securityParams.topMargin = topMargin;
        securityParams.height = itemHeight;
        accountSecurityButton.setLayoutParams(securityParams);
        accountSecurityButton.setPadding(marginSize, 0, marginSize, 0);

        LinearLayout.LayoutParams switchParams = (LinearLayout.LayoutParams) switchAccountButton.getLayoutParams();
        switchParams.topMargin = topMargin;
        switchParams.height = itemHeight;
        switchAccountButton.setLayoutParams(switchParams);
        switchAccountButton.setPadding(marginSize, 0, marginSize, 0);

        logoutButton.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56.0F);

        // This repeats updateReadMode's background choice. On a small ratio the name row gets the
        // Top drawable, the phone and id rows get the Bottom one, and both buttons get the plain
        // one. Otherwise all five share highlightTextColor.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8Top, nameLayout);
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8, accountSecurityButton, switchAccountButton);
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8Bottom, phoneLayout, userIdLayout);
        } else {
            ThemeHelper.applyThemeBackground(ReadModeTheme.highlightTextColor, nameLayout, phoneLayout,
                    accountSecurityButton, switchAccountButton, userIdLayout);
        }
    }

    public final void applyTextSize() {
        // SMALL and MIDDLE share the size scaled from 16, LARGE uses 18, and MAX uses textSize,
        // which is scaled from 20. Any other value leaves the text sizes as they are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                int labelSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
                TextSizeUtils.setTextSize(labelSize, nameLabel, phoneLabel, nameValue, phoneValue,
                        logoutButton, accountSecurityButton, switchAccountButton, idLabel, idValue);
                break;
            case LARGE:
                labelSize = DeviceUtils.getScaledDp(winRatio, heightPx, 18);
                TextSizeUtils.setTextSize(labelSize, nameLabel, phoneLabel, nameValue, phoneValue,
                        logoutButton, accountSecurityButton, switchAccountButton, idLabel, idValue);
                break;
            case MAX:
                TextSizeUtils.setTextSize(textSize, nameLabel, phoneLabel, nameValue, phoneValue,
                        logoutButton, accountSecurityButton, switchAccountButton, idLabel, idValue);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        // The status bar colour is set together with the page colours, so a read-mode change
        // recolours both.
        StatusBarUtil.setColor(this,
                getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyThemeBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.applyThemeBackground(ReadModeTheme.secondaryBgColor, rootLayout);
        ThemeHelper.applyThemeBackground(ReadModeTheme.cardDividerColor, phoneRow, dividerLine);
        ViewUtils.setVisibilityIfChanged(statusBar, View.VISIBLE);
        ThemeHelper.applyThemeBackground(ReadModeTheme.bgTransparent, statusBar);
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8Top, nameLayout);
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8,
                    accountSecurityButton, switchAccountButton);
            ThemeHelper.applyThemeBackground(ReadModeTheme.pressBgDrawable8Bottom, phoneLayout, userIdLayout);
        } else {
            ThemeHelper.applyThemeBackground(ReadModeTheme.highlightTextColor, nameLayout, phoneLayout,
                    accountSecurityButton, switchAccountButton, userIdLayout);
        }
        ThemeHelper.applyThemeTextColor(ReadModeTheme.titleColor, nameLabel, phoneLabel,
                nameValue, accountSecurityButton, switchAccountButton, idLabel, idValue);
        ThemeHelper.applyThemeDrawable(ThemeColors.themeDrawableP,
                accountSecurityButton, switchAccountButton);
        // phoneValue gets its own pickerTextColor instead of the titleColor used for the other
        // labels and values.
        ThemeHelper.applyThemeTextColor(ReadModeTheme.pickerTextColor, phoneValue);
    }

    @Override
    public String getPageName() {
        // Fixed label for this screen.
        return "个人信息界面";
    }
}
