/*
 * Asks the user, as one step of a TaskChain, to turn on notifications, but only on some qualifying
 * launches. execute calls shouldShowNotification. When it returns true, initViews builds the view,
 * applyHeaderMargins sizes it and the dialog is shown; otherwise the chain's next step runs at
 * once. The view fields stay null until initViews, which is why applyHeaderMargins checks
 * headerLayout first. The close button only dismisses; the enable button requests notification
 * permission through NotificationUtils and then dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.alert.chain.QueuedDialog;
import app.alert.chain.TaskChain;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.PrefsUtils;
import app.weather.ui.NotificationUtils;

public class OpenNotificationDialog extends QueuedDialog {
    public TextView messageText;
    public Activity activity;
    public ImageView closeButton;
    public TextView enableButton;
    public View divider;
    public LinearLayout contentLayout;
    public RelativeLayout headerLayout;
    public TextView titleText;

    public OpenNotificationDialog(Activity activity) {
        super(activity, R.style.custom_share_dialog_style);
        this.activity = activity;
    }

    public final boolean shouldShowNotification() {
        try {
            // Returns false when the chain is already showing something, the locale is not
            // Chinese, or the activity was not started with isFromStartActivity true. It also
            // returns false when notifications are already permitted or when
            // SHOW_OPEN_NOTIFICATION_DIALOG is not "on", with "off" as its default.
            if (getChain().showing || !LocaleUtils.isChinese() || this.activity.getIntent() == null || !this.activity.getIntent().getBooleanExtra("isFromStartActivity", false) || NotificationUtils.isNotificationPermitted(this.activity) || !"on".equals(PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_OPEN_NOTIFICATION_DIALOG", "off"))) {
                return false;
            }
            // The count starts at 1 and is stored incremented on every call that passes the
            // checks, whether or not it shows; once it exceeds 11 it is no longer written.
            // Example: a stored 5 gives (5-2)%3 = 0, so true, and 6 is saved; a stored 12 returns
            // false.
            int i = PrefsUtil.getInt(MyApplication.getAppContext2(), "SHOWOPENNOTIFICATIONDIALOGCOUNT", 1);
            if (i > 11) {
                return false;
            }
            PrefsUtil.putInt(MyApplication.getAppContext2(), "SHOWOPENNOTIFICATIONDIALOGCOUNT", i + 1);
            // Shown on the 2nd, 5th, 8th and 11th qualifying start
            return (i - 2) % 3 == 0;
        } catch (Exception unused) {
        }
        // Reached after any exception, including one from a missing chain, so the step is skipped
        // rather than failing.
        return false;
    }

    @Override
    public void execute(TaskChain taskChain) {
        super.execute(taskChain);
        if (shouldShowNotification()) {
            // initViews must run before applyHeaderMargins, which needs the bound views, and both
            // run before show so sizes are set before the dialog appears.
            initViews();
            applyHeaderMargins();
            show();
            return;
        }
        // Not shown, so the chain continues immediately.
        taskChain.runNext();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyTextSizes();
        // Margins are recomputed so they follow the new screen values.
        applyHeaderMargins();
    }

    public final void applyHeaderMargins() {
        // headerLayout is null until initViews runs; before that the method does nothing.
        if (this.headerLayout != null) {
            int sideMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 22.0f);
            // Example: screenWidth 800 and aspectRatio 2.5 give 800 × 0.06111111 × 0.2777777 ≈
            // 13.58, cast to 13 px.
            if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
                // On narrow screens the margin follows the dialog width
                sideMargin = (int) (this.screenWidth * 0.06111111F * (2.7777777F - this.aspectRatio));
            }
            // Header height, close-button top margin and button height scale from 80, 16 and 44
            // with getCachedScaledPx.
            this.headerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 80.0f);
            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
            closeParams.topMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 16.0f);
            closeParams.rightMargin = sideMargin;
            this.closeButton.setLayoutParams(closeParams);
            LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) this.messageText.getLayoutParams();
            messageParams.leftMargin = sideMargin;
            messageParams.rightMargin = sideMargin;
            this.messageText.setLayoutParams(messageParams);
            // The single scaled 32 value is used both above and below the enable button.
            int bottomMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 32.0f);
            LinearLayout.LayoutParams enableParams = (LinearLayout.LayoutParams) this.enableButton.getLayoutParams();
            enableParams.height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 44.0f);
            enableParams.rightMargin = sideMargin;
            enableParams.leftMargin = sideMargin;
            enableParams.topMargin = bottomMargin;
            enableParams.bottomMargin = bottomMargin;
            this.enableButton.setLayoutParams(enableParams);
        }
    }

    public void applyTextSizes() {
        // MIDDLE and LARGE share sizes, SMALL is 2 smaller and MAX 2 larger: title 20, 22, 24 and
        // body 16, 18, 20 before scaling. The message and button always get the same size.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 20), this.titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 16), this.messageText, this.enableButton);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 22), this.titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 18), this.messageText, this.enableButton);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 24), this.titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 20), this.messageText, this.enableButton);
                break;
        }
    }

    public final void initViews() {
        // The content wraps its height while filling the width.
        setContentView(View.inflate(this.activity, 2131493579, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_all);
        this.divider = findViewById(R.id.viewLayer);
        this.headerLayout = (RelativeLayout) findViewById(R.id.rl_title);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.messageText = (TextView) findViewById(R.id.tv_content);
        this.enableButton = (TextView) findViewById(R.id.tv_submit);
        // Styles and listeners are applied after every view is found; texts are set last from
        // resource strings.
        applyStyles();
        bindClickListeners();
        this.titleText.setText(this.activity.getResources().getString(2131821929));
        this.messageText.setText(this.activity.getResources().getString(2131821928));
        this.enableButton.setText(this.activity.getResources().getString(2131822316));
    }

    public final void bindClickListeners() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap is ignored.
                if (!FastClickUtil.isFastDoubleClick()) {
                    OpenNotificationDialog.this.dismiss();
                }
            }
        });
        this.enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    // Request code 770 and an empty callback are passed. The dialog dismisses
                    // right away without waiting for the permission result.
                    NotificationUtils.requestNotificationPermission(OpenNotificationDialog.this.activity, 770, () -> {
                    });
                    OpenNotificationDialog.this.dismiss();
                }
            }
        });
    }

    public void applyStyles() {
        // Colors and the close icon all come from ReadModeTheme, so the dialog follows the current
        // theme each time initViews runs.
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, contentLayout);
        this.divider.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, this.divider);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleText);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, messageText);
        ThemeHelper.applyIconDrawable(closeButton, ReadModeTheme.payCloseIcon);
    }
}
