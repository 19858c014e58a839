/*
 * Builds a themed alert dialog from the ac_alert_dialog layout. The dialog shows a title, a
 * message, an optional text field, and either a confirm/cancel button row or an inflated VIP
 * panel. Callers store texts, listeners and VIP flags before the first show. onCreate then binds
 * views, fills texts and wires clicks. Each screen-size change rescales text and layout from the
 * inherited aspectRatio, screenHeight and screenWidth values. Each click goes to one of two
 * listener interfaces, and the dialog dismisses itself only when the matching listener is null.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.view.guide.WaterRippleView;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import network.callback.ResponsiveDialog;

public class ActionDialog extends ResponsiveDialog {

    public String titleText;
    public String messageText;
    public String confirmText;
    public String cancelText;
    public String inputText;
    public String inputHint;

    public boolean showInput;
    public LinearLayout rootLayout;
    public View titleView;
    public TextView tvTitle;
    public TextView tvMessage;
    public Button btnConfirm;
    public Button btnCancel;
    public EditText inputEdit;
    /**
     * The sentinel -1 keeps the layout's own message size. applyTexts reads this value only during
     * onCreate, so it must be set before the first show to take effect.
     */
    public int titleSize = -1;
    public InputListener inputListener;
    /**
     * Guards the one-time prefill in applyLayoutParams.
     */
    private boolean inputPrefilled;
    public ActionListener actionListener;


    /**
     * bindViews reads this once to choose between the button row and the VIP stub, so it must be
     * set before onCreate. Outside VIP mode, every VIP view field stays null.
     */
    public boolean showVip;
    /**
     * When true, bindViews hides the VIP panel.
     */
    public boolean vipHidden;
    /**
     * When true, bindViews hides the footer divider, but only if the panel itself was not already
     * hidden by vipHidden or the permission check.
     */
    public boolean showFooter;
    public RelativeLayout bottomLayout;
    public View vipLayout;
    public ViewStub vipStub;
    public WaterRippleView rippleView;
    public TextView tvVipTop;
    public TextView tvVipBottom;

    public View vipPanel;
    public View vipFooter;
    public ImageView ivIconLeft;
    public TextView tvVipLeft;
    public ImageView ivIconRight;
    public TextView tvVipRight;
    public TextView tvVipSubtitle;

    /**
     * The style is chosen by exact class comparison. Only a context whose class is MainActivity
     * itself gets ACAlertDialog; any other context, including a subclass of MainActivity, gets
     * ACAlertDialogNoText. onCreate repeats the same choice on the context's theme.
     */
    public ActionDialog(Context context) {
        super(context, context.getClass() == MainActivity.class
                ? R.style.ACAlertDialog
                : R.style.ACAlertDialogNoText);
    }

    /**
     * Cancel-button handler. It hands the field's current text to actionListener, which then
     * decides whether to dismiss. The field is read even when showInput is false, because it is
     * still bound, just GONE.
     */
    private void dispatchInputClick(View v) {
        if (actionListener != null) {
            actionListener.onAction(v, inputEdit.getText().toString());
        } else {
            dismiss();
        }
    }

    /**
     * Confirm-button handler. It passes the field text to inputListener, or dismisses when no
     * listener is set.
     */
    private void dispatchTextClick(View v) {
        if (inputListener != null) {
            inputListener.onInput(v, inputEdit.getText().toString());
        } else {
            dismiss();
        }
    }

    /**
     * VIP top-button handler. It is routed the same way as the confirm button: to inputListener
     * with the field text.
     */
    private void dispatchLeftClick(View v) {
        if (inputListener != null) {
            inputListener.onInput(v, inputEdit.getText().toString());
        } else {
            dismiss();
        }
    }

    /**
     * VIP bottom-button handler. It calls actionListener with an empty string instead of the field
     * text, or dismisses when no listener is set.
     */
    private void dispatchEmptyClick(View v) {
        if (actionListener != null) {
            actionListener.onAction(v, "");
        } else {
            dismiss();
        }
    }

    /**
     * Runs from bindViews and again before every show, so colours follow the current read-mode
     * theme each time the dialog appears.
     */
    public void applyTheme() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, rootLayout);
        ThemeHelper.applyBackground(ReadModeTheme.dialogDividerColor, titleView);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogTextColor, tvTitle, tvVipLeft, tvVipRight);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogTextDimColor, btnCancel);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogSubTextColor, tvVipSubtitle, tvVipBottom);
        ThemeHelper.applyTextColor(ReadModeTheme.dialogTextColor, tvMessage);
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, btnConfirm);
    }

    /**
     * Rescales after a size change in this order: window size, then text sizes, then margins and
     * heights. applyLayoutParams returns at once if the views are not bound yet.
     */
    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(332, 0);
        applyTextSizes();
        applyLayoutParams();
    }

    /**
     * The ripple view exists only in VIP mode, hence the null check. Its animation is stopped once
     * the dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (rippleView != null) {
            rippleView.stopAnimation();
        }
    }

    /**
     * Sets margins and heights through getCachedScaledPx and picks the title, field, button-row or
     * VIP sizes from the current flags. The casts assume the parents in ac_alert_dialog:
     * LinearLayout for the title, field, message, stub and bottom row, and RelativeLayout for the
     * two buttons. Moving those views to another parent type breaks the casts.
     */
    public void applyLayoutParams() {
        if (rootLayout == null) return;

        int padH16 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16f);
        int padV20 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 20f);
        int icon40 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40f);


        // The side margin is normally 16 scaled units. When isSmallRatio holds, it is derived from
        // screenWidth and aspectRatio instead. For example, with screenWidth 1080 and aspectRatio
        // 2.0 it is (int)(1080 × 0.06111111 × 0.7777777) = 51.
        int hMargin = padH16;
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            hMargin = (int) (screenWidth * 0.06111111F * (2.7777777F - aspectRatio));
        }
        // title
        if (TextUtils.isEmpty(titleText)) {
            // With no title, the title view stays as a 32-unit spacer instead of being hidden. A
            // present title gets 80 units of height and the left margin.
            tvTitle.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32f);
        } else {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.leftMargin = hMargin;
            titleParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 80f);
            tvTitle.setLayoutParams(titleParams);
        }

        // input
        if (showInput) {
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.setHint(inputHint);
            // The prefill is applied once, only for non-empty text, and the cursor is placed after it.
            if (!inputPrefilled && !TextUtils.isEmpty(inputText)) {
                inputEdit.setText(inputText);
                inputEdit.setSelection(inputText.length());
                // Marking the prefill as done keeps later size-change passes from replacing what
                // the user has typed.
                inputPrefilled = true;
            }
            LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) inputEdit.getLayoutParams();
            inputParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 48f);
            inputParams.leftMargin = hMargin;
            inputParams.rightMargin = hMargin;
            inputEdit.setLayoutParams(inputParams);
            inputEdit.setPadding(padV20, 0, 0, 0);
        } else {
            inputEdit.setVisibility(View.GONE);
        }

        // message
        LinearLayout.LayoutParams msgParams = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
        msgParams.leftMargin = hMargin;
        msgParams.rightMargin = hMargin;
        tvMessage.setLayoutParams(msgParams);

        // Every view used in this branch was bound only if showVip was already true when bindViews
        // ran. Turning showVip on after onCreate leaves these fields null here.
        if (showVip) {
            // vip stub
            LinearLayout.LayoutParams stubParams = (LinearLayout.LayoutParams) vipStub.getLayoutParams();
            stubParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32f);
            stubParams.rightMargin = hMargin;
            stubParams.leftMargin = hMargin;
            vipStub.setLayoutParams(stubParams);

            // left icon
            LinearLayout.LayoutParams iconLeftParams = (LinearLayout.LayoutParams) ivIconLeft.getLayoutParams();
            iconLeftParams.width = icon40;
            iconLeftParams.height = icon40;
            ivIconLeft.setLayoutParams(iconLeftParams);

            // right icon
            LinearLayout.LayoutParams iconRightParams = (LinearLayout.LayoutParams) ivIconRight.getLayoutParams();
            iconRightParams.width = icon40;
            iconRightParams.height = icon40;
            ivIconRight.setLayoutParams(iconRightParams);

            // ripple
            rippleView.getLayoutParams().height =
                    DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 215f);

            // vip subtitle
            LinearLayout.LayoutParams subtitleParams =
                    (LinearLayout.LayoutParams) tvVipSubtitle.getLayoutParams();
            subtitleParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32f);
            tvVipSubtitle.setLayoutParams(subtitleParams);

            // vip button margin
            int btnMargin;
            // On small-ratio screens the top VIP button spans the row with no side margins; other
            // screens get 35 units on each side.
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                btnMargin = 0;
            } else {
                btnMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 35f);
            }

            LinearLayout.LayoutParams topBtnParams =
                    (LinearLayout.LayoutParams) tvVipTop.getLayoutParams();
            topBtnParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 36f);
            topBtnParams.topMargin = padH16;
            topBtnParams.leftMargin = btnMargin;
            topBtnParams.rightMargin = btnMargin;
            topBtnParams.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 7f);
            tvVipTop.setLayoutParams(topBtnParams);

            LinearLayout.LayoutParams bottomBtnParams =
                    (LinearLayout.LayoutParams) tvVipBottom.getLayoutParams();
            bottomBtnParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 28f);
            bottomBtnParams.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 8f);
            tvVipBottom.setLayoutParams(bottomBtnParams);

        } else {
            // Button-row branch: the row gets 20-unit top and bottom margins, and both buttons get
            // 46 units of height with hMargin as their right margin.
            LinearLayout.LayoutParams cancelParams =
                    (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            cancelParams.topMargin = padV20;
            cancelParams.bottomMargin = padV20;
            bottomLayout.setLayoutParams(cancelParams);

            int btnHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 46f);

            RelativeLayout.LayoutParams actionParams =
                    (RelativeLayout.LayoutParams) btnConfirm.getLayoutParams();
            actionParams.height = btnHeight;
            actionParams.rightMargin = hMargin;
            btnConfirm.setLayoutParams(actionParams);

            RelativeLayout.LayoutParams inputBtnParams =
                    (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
            inputBtnParams.height = btnHeight;
            inputBtnParams.rightMargin = hMargin;
            btnCancel.setLayoutParams(inputBtnParams);
        }


    }

    /**
     * Picks a size set by TextSizeManager.textSizeType, scaled through getScaledDp. SMALL shares
     * MIDDLE's sizes, and any value outside the listed cases leaves sizes unchanged. The local
     * named message sizes tvVipBottom, while tvMessage, the field and both buttons take other.
     */
    public void applyTextSizes() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE: {
                int title = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20);
                int btnTop = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 11);
                int btnRight = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16);
                int other = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16);
                int btnBottom = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20);
                int message = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 15);
                TextSizeUtils.applyTextSize(title, tvTitle);
                TextSizeUtils.applyTextSize(btnTop, tvVipSubtitle);
                TextSizeUtils.applyTextSize(btnRight, tvVipLeft, tvVipRight);
                TextSizeUtils.applyTextSize(other, inputEdit, tvMessage, btnConfirm, btnCancel);
                TextSizeUtils.applyTextSize(btnBottom, tvVipTop);
                TextSizeUtils.applyTextSize(message, tvVipBottom);
                break;
            }
            // LARGE adds 2 to each MIDDLE size, for example title 20→22 and message/field/buttons
            // 16→18. The exception is the VIP left/right labels, which stay at 16.
            case LARGE: {
                int title = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22);
                int btnTop = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 13);
                int btnRight = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16);
                int other = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18);
                int btnBottom = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22);
                int message = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 17);
                TextSizeUtils.applyTextSize(title, tvTitle);
                TextSizeUtils.applyTextSize(btnTop, tvVipSubtitle);
                TextSizeUtils.applyTextSize(btnRight, tvVipLeft, tvVipRight);
                TextSizeUtils.applyTextSize(other, inputEdit, tvMessage, btnConfirm, btnCancel);
                TextSizeUtils.applyTextSize(btnBottom, tvVipTop);
                TextSizeUtils.applyTextSize(message, tvVipBottom);
                break;
            }
            // MAX adds 2 to every LARGE size, including the left/right labels (16→18), giving
            // title 24 and message/field/buttons 20.
            case MAX: {
                int title = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 24);
                int btnTop = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 15);
                int btnRight = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18);
                int other = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20);
                int btnBottom = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 24);
                int message = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 19);
                TextSizeUtils.applyTextSize(title, tvTitle);
                TextSizeUtils.applyTextSize(btnTop, tvVipSubtitle);
                TextSizeUtils.applyTextSize(btnRight, tvVipLeft, tvVipRight);
                TextSizeUtils.applyTextSize(other, inputEdit, tvMessage, btnConfirm, btnCancel);
                TextSizeUtils.applyTextSize(btnBottom, tvVipTop);
                TextSizeUtils.applyTextSize(message, tvVipBottom);
                break;
            }
        }
    }

    /**
     * Returns null unless the VIP stub was inflated in bindViews.
     */
    public TextView getVipTextView() {
        return tvVipSubtitle;
    }

    /**
     * Does nothing outside VIP mode or before the stub is inflated.
     */
    public void hideVip() {
        if (vipPanel != null) {
            vipPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only if called before onCreate, since bindViews reads showVip once.
     */
    public void setVipMode(boolean isVipMode) {
        showVip = isVipMode;
    }

    /**
     * Stored as vipHidden; when true, bindViews hides the VIP panel. Must be called before
     * onCreate.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.vipHidden = isFullScreen;
    }

    /**
     * Stored as showFooter; true hides the VIP footer divider while the panel stays visible. Must
     * be called before onCreate.
     */
    public void setNoFooter(boolean noFooter) {
        this.showFooter = noFooter;
    }


    /**
     * Only stores the values. applyTexts in onCreate pushes the title, message and button texts to
     * the views, and applyLayoutParams applies the hint and prefill. Calls made after onCreate
     * therefore do not reach the texts already shown.
     */
    public void setArguments(String title, String message,
                             String confirmText, String cancelText,
                             boolean showInput, String inputText,
                             String inputHint, InputListener listener, ActionListener actionListener) {
        this.titleText = title;
        this.messageText = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showInput = showInput;
        this.inputListener = listener;
        this.actionListener=actionListener;
        this.inputText = inputText;
        this.inputHint = inputHint;
    }

    /**
     * Empty or null strings leave the layout's own default text in place.
     */
    public void applyTexts() {
        if (!TextUtils.isEmpty(titleText)) tvTitle.setText(titleText);
        if (!TextUtils.isEmpty(messageText)) tvMessage.setText(messageText);
        if (!TextUtils.isEmpty(confirmText)) btnConfirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText)) btnCancel.setText(cancelText);
        // When set, titleSize overrides the message view's size in sp.
        if (titleSize != -1) tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * Cancel and the VIP bottom button go to actionListener; confirm and the VIP top button go to
     * inputListener. Outside VIP mode the VIP buttons are null and are skipped.
     */
    public void bindClicks() {
        btnCancel.setOnClickListener(v -> dispatchInputClick(v));
        btnConfirm.setOnClickListener(v -> dispatchTextClick(v));

        if (tvVipTop != null)
            tvVipTop.setOnClickListener(v -> dispatchLeftClick(v));

        if (tvVipBottom != null)
            tvVipBottom.setOnClickListener(v -> dispatchEmptyClick(v));
    }

    /**
     * Needs showVip, vipHidden and showFooter set beforehand. In VIP mode the button row is hidden
     * and the stub is inflated. The panel is then hidden when vipHidden is true, when the
     * phone-permission check passes, or on Android 10 (API 29) and later regardless of the flags.
     * The ripple is always hidden here.
     */
    public void bindViews(View content) {

        rootLayout = content.findViewById(R.id.layout_root);
        titleView = content.findViewById(R.id.view_title);
        tvTitle = content.findViewById(R.id.tv_title);
        tvMessage = content.findViewById(R.id.tv_message);
        btnConfirm = content.findViewById(R.id.btn_confirm);
        btnCancel = content.findViewById(R.id.btn_cancel);
        inputEdit = content.findViewById(R.id.et_input);
        bottomLayout = content.findViewById(R.id.layout_bottom);

        if (showVip) {
            bottomLayout.setVisibility(View.GONE);
            vipStub = content.findViewById(R.id.stub_vip);

            vipLayout = vipStub.inflate();
            rippleView = vipLayout.findViewById(R.id.ripple);
            vipPanel = vipLayout.findViewById(R.id.layout_vip_panel);
            ivIconRight = vipLayout.findViewById(R.id.iv_icon_right);
            tvVipRight = vipLayout.findViewById(R.id.tv_vip_right);
            vipFooter = vipLayout.findViewById(R.id.div_footer);
            ivIconLeft = vipLayout.findViewById(R.id.iv_icon_left);
            tvVipLeft = vipLayout.findViewById(R.id.tv_vip_left);
            if (vipHidden || DeviceSettings.checkPermissionsGranted(DeviceSettings.getPhonePermission())) {
                vipPanel.setVisibility(View.GONE);
            } else {
                if (showFooter) {
                    vipFooter.setVisibility(View.GONE);
                }
            }
            rippleView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vipPanel.setVisibility(View.GONE);
            }
            tvVipSubtitle = vipLayout.findViewById(R.id.tv_subtitle);
            tvVipTop = vipLayout.findViewById(R.id.btn_vip_top);
            tvVipBottom = vipLayout.findViewById(R.id.btn_vip_bottom);
        }


        // Theming runs last because it needs the views found above.
        applyTheme();
    }

    /**
     * Returns false until the panel is inflated, and false whenever bindViews or hideVip has
     * hidden it.
     */
    public boolean isVipVisible() {
        return vipPanel != null && vipPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the root's layout params come from the MATCH_PARENT ×
        // WRAP_CONTENT params passed to setContentView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ac_alert_dialog, null);
        getContext().setTheme(getContext().getClass() == MainActivity.class ? R.style.ACAlertDialog : R.style.ACAlertDialogNoText);

        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // bindViews must come first, because applyTexts and bindClicks use the views it finds.
        bindViews(contentView);
        applyTexts();
        bindClicks();
    }

    /**
     * Dialog.show() runs onCreate the first time, and onCreate themes the views it binds. The
     * applyTheme call here reapplies colours on later shows. Any exception from either step is
     * caught and dropped, so the caller gets no sign if the dialog did not appear.
     */
    public void show() {
        try {
            applyTheme();
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Receives confirm clicks and VIP top-button clicks, with the field text.
     */
    public interface InputListener {
        void onInput(View v, String text);
    }

    /**
     * Receives cancel clicks with the field text, and VIP bottom-button clicks with an empty
     * string.
     */
    public interface ActionListener {
        void onAction(View v, String text);
    }

}
