/*
 * Screen that lets a signed-in user log out. A confirmation dialog is built on the first logout
 * tap, and its confirm button hands off to AccountSecurityPresenter. The ShareCallback methods
 * show a blocking CloseableDialog, hide it, show an error toast, or leave the screen. On the
 * cancel callback the screen opens AssociatorActivity with a LOGOUT flag or posts "LOGOUT" on
 * LiveEventBus, depending on MembershipManager, and finishes in both cases. Sizes are scaled from
 * winRatio, heightPx and widthPx, and colors come from the read-mode theme.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.presenter.AccountSecurityPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.callback2.ShareCallback;
import com.lu.textsize.TextSizeUtils;
import app.dialog.CloseableDialog;
import app.membership.MembershipManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.ui.popup.ToastUtils;
import app.update.dialog.EditDialog;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 账号安全页面
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener, ShareCallback {
    public RelativeLayout rootLayout;
    public RelativeLayout headerLayout;
    public View statusBarView;
    public TextView titleText;
    public TextView logoutButton;

    /**
     * Created in initData with the activity passed as both arguments; the logout dialog's confirm
     * path calls into it.
     */
    public AccountSecurityPresenter presenter;

    /**
     * Built on the first logout tap and reused afterwards, so its message text stays whatever was
     * chosen at that first build.
     */
    public EditDialog logoutDialog;

    /**
     * Shared by onShareStart, onShareDone and onDestroy; onDestroy nulls it, so a later
     * onShareStart creates a fresh one.
     */
    public CloseableDialog dialogHelper;
    /**
     * Holds the unscaled 20 until changeViewDisplay replaces it with a scaled size; updateTextSize
     * reads it for the MAX text size.
     */
    public int maxTextSize = 20;

    @Override
    public void initData() {
        presenter = new AccountSecurityPresenter(this, this);
    }

    @Override
    public void initListener() {
        // Needs logoutButton, which initView assigns, so initView has to run before this.
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_security);
        headerLayout = (RelativeLayout) findViewById(R.id.relativelayout_account_security_layout_header);
        statusBarView = findViewById(R.id.view_status_bar);
        rootLayout = (RelativeLayout) findViewById(R.id.relativelayout_account_security_root);
        titleText = (TextView) findViewById(R.id.textview_header_title);
        titleText.setText(R.string.account_security);
        findViewById(R.id.imageview_header_back).setOnClickListener(this);
        logoutButton = (TextView) findViewById(R.id.button_account_security_logout);
        statusBarView = findViewById(R.id.view_status_bar);
        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return; // 短时间内执行无效
        }
        switch (v.getId()) {
            case R.id.imageview_header_back: {
                finish();
                break;
            }
            case R.id.button_account_security_logout: {
                // The dialog is built only once; if shouldShowMember changes later, the existing
                // dialog keeps the message picked here.
                if (logoutDialog == null) {
                    String logoutContent = getString(R.string.content_logout);
                    final MembershipManager manager = MembershipManager.getInstance();
                    // Members get the logout_tip message instead of the default content_logout
                    // text.
                    if (manager.shouldShowMember()) {
                        logoutContent = getString(R.string.logout_tip);
                    }
                    logoutDialog = new EditDialog(this);
                    logoutDialog.setTexts(getString(R.string.logout), logoutContent, getString(R.string.confirm), null, getString(R.string.cancel));
                    // The left button is the one that requests logout; a fast repeat tap is
                    // ignored, so logout is not requested twice in a row.
                    logoutDialog.setLeftListener(new EditDialog.LeftListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return; // 短时间内执行无效
                            }
                            presenter.logout();
                        }
                    });
                    // onConfirm is left empty; only the right button's click is handled, and it
                    // just dismisses the dialog.
                    logoutDialog.setRightListener(new EditDialog.RightListener() {
                        @Override
                        public void onConfirm(View v, String content) {

                        }

                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return; // 短时间内执行无效
                            }
                            logoutDialog.dismiss();
                        }
                    });
                }
                logoutDialog.show();
                // The click event is recorded on every tap that shows the dialog, not just the one
                // that builds it.
                AnalyticsUtil.onEvent(MyApplication.getContext(), "Member_Personal_Logout_Click");
                break;
            }
        }
    }

    @Override
    public void initAd() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed before clearing, so a dialog still showing when the activity is destroyed gets
        // closed.
        if (dialogHelper != null) {
            dialogHelper.dismissIfShowing();
            dialogHelper = null;
        }
    }

    @Override
    public void onShareStart() {
        if (dialogHelper == null) {
            dialogHelper = new CloseableDialog(this);
        }
        // The back-key setting is applied before display, so it is in force for the whole time the
        // dialog shows.
        dialogHelper.setBackKeyConsumed(true);
        dialogHelper.display();
    }

    @Override
    public void onShareDone() {
        if (dialogHelper != null) {
            dialogHelper.dismissIfShowing();
        }
    }

    @Override
    public void onShareError(String message) {
        ToastUtils.showText(this, message);
    }

    /**
     * Static accessors for a given instance; getPresenter returns null before initData, and
     * getLogoutDialog returns null before the first logout tap.
     */
    public static AccountSecurityPresenter getPresenter(AccountSecurityActivity account) {
        return account.presenter;
    }

    public static EditDialog getLogoutDialog(AccountSecurityActivity account) {
        return account.logoutDialog;
    }

    @Override
    public void onShareCancel() {
        // Members are sent to AssociatorActivity with LOGOUT=true; everyone else gets a "LOGOUT"
        // event posted to LiveEventBus for listeners elsewhere.
        MembershipManager manager = MembershipManager.getInstance();
        if (manager.shouldShowMember()) {
            Intent intent = new Intent(this, AssociatorActivity.class);
            intent.putExtra("LOGOUT", true);
            startActivity(intent);
        } else {
            LiveEventBus.get("LOGOUT").post("LOGOUT");
        }

        // Runs after either branch, so this screen closes in both cases.
        finish();
    }

    @Override
    public void updateReadMode() {
        // Flag inherited from BaseActivity, marking that this screen colors the status bar itself
        // with subTitleColor.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, rootLayout);
        ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, headerLayout);
        ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);

        // Small-ratio screens get pressBgDrawable8 as the button background, and other screens get
        // highlightTextColor; changeViewDisplay makes the same choice.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8, logoutButton);
        } else {
            ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, logoutButton);
        }
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, logoutButton);
    }

    @Override
    public String getPageName() {
        return "账号安全界面";
    }

    @Override
    public void changeViewDisplay() {
        // Does nothing until initView has found the root layout, so maxTextSize stays at its
        // unscaled 20 until then.
        if (rootLayout != null) {
            int padding = DeviceUtils.scaleHeight(winRatio, heightPx, 16.0F);
            // Computed before updateTextSize runs, because its MAX case applies this value.
            maxTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 20);
            // Scaling a base of 0 gives the horizontal margin, which the button's left and right
            // margins share.
            int horizontalMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 0);
            updateTextSize();
            // The button's params are edited and set back, so the new margins and the scaled
            // height of 50 take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoutButton.getLayoutParams();
            layoutParams.leftMargin = horizontalMargin;
            layoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0F);
            layoutParams.rightMargin = horizontalMargin;
            layoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 50.0F);
            logoutButton.setLayoutParams(layoutParams);
            logoutButton.setPadding(padding, 0, padding, 0);

            if (DeviceUtils.isSmallRatio(winRatio)) {
                ThemeHelper.applyBackground(ReadModeTheme.pressBgDrawable8, logoutButton);
            } else {
                ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, logoutButton);
            }
        }
    }

    public final void updateTextSize() {
        // SMALL and MIDDLE share base 16 and LARGE uses 18, each scaled by height; MAX uses
        // maxTextSize, which changeViewDisplay scales from 20.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE: {
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), logoutButton);
                break;
            }
            case LARGE: {
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), logoutButton);
                break;
            }
            case MAX: {
                TextSizeUtils.setTextSize(maxTextSize, logoutButton);
                break;
            }
        }
    }
}
