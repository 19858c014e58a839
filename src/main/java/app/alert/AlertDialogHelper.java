/*
 * Builds one themed alert dialog per helper and reuses it for every message. The constructor
 * inflates the view, applies theme colours and text size, and wires the buttons once. showDialog
 * and its shorthands then only swap the title, message and button labels and toggle the button row
 * before showing. Each button click closes the dialog before its optional callback runs; callers
 * set callbacks through the public fields or setRightOneListener.
 */
package app.alert;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public final class AlertDialogHelper {

    public Dialog dialog;
    public TextView titleView, contentView, cancelButton, rightTwoButton, rightOneButton;
    public LinearLayout buttonLayout;
    public LinearLayout dialogLayout;
    public RightOneCallback rightOneListener;
    public CancelCallback cancelListener;
    public RightTwoCallback rightTwoListener;
    public Context context;

    public interface CancelCallback {
        void onCancel();
    }

    public interface RightTwoCallback {
        void onRightTwo();
    }

    public interface RightOneCallback {
        void onRightOne();
    }

    /**
     * The context is stored before initView because the dialog, the inflated view and every later
     * string lookup need it.
     */
    public AlertDialogHelper(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Ids are resolved in order and passed on, so the second id becomes the cancel label and the
     * third the confirm label. An id of 0 yields an empty label; a failed lookup is printed and
     * nothing is shown.
     */
    public void showByResIds(int message, int right, int left) {
        try {
            showTipDialog(getResString(message), getResString(right), getResString(left));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public void showTipDialog(String message, String left, String right) {
        // Uses the fixed tips title; the left text goes on the cancel button and the right text on
        // the confirm button.
        showDialog(getResString(R.string.label_tips), message, left, right);
    }

    public void showDialog(String title, String message, String cancel, String confirm) {
        try {
            // Closing any visible instance first lets a dialog already on screen be shown again
            // with the new texts. Any exception in this method is swallowed, so a failed show
            // passes silently.
            dismissDialog();
            titleView.setText(title);
            contentView.setText(message);
            cancelButton.setText(cancel);
            rightOneButton.setText(confirm);
            // With no button labels there would be no way to close the dialog, so back and outside
            // taps are enabled here. Otherwise the row is shown again and the dialog is made
            // non-cancelable, as in initView, undoing an earlier show without labels.
            if (TextUtils.isEmpty(cancel) && TextUtils.isEmpty(confirm)) {
                buttonLayout.setVisibility(View.GONE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                buttonLayout.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        } catch (Exception ignore) {

        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * SMALL gives a medium title over extra-small body and buttons, MIDDLE and LARGE share large
     * over small, and MAX gives extra-large over medium; any other value keeps the layout's sizes.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applyMediumSize(titleView);
                TextSizeUtils.applyExtraSmallSize(contentView, cancelButton, rightTwoButton, rightOneButton);
                break;
            case LARGE:
            case MIDDLE:
                TextSizeUtils.applyLargeSize(titleView);
                TextSizeUtils.applySmallSize(contentView, cancelButton, rightTwoButton, rightOneButton);
                break;
            case MAX:
                TextSizeUtils.applyExtraLargeSize(titleView);
                TextSizeUtils.applyMediumSize(contentView, cancelButton, rightTwoButton, rightOneButton);
                break;
        }
    }

    /**
     * Returns an empty string when there is no context or the id is 0, which showDialog treats as
     * a missing label; an unknown non-zero id lets the lookup throw to the caller.
     */
    public final String getResString(int resId) {
        if (context != null && resId != 0) {
            return context.getResources().getString(resId);
        }
        return "";
    }

    public final void initView() {
        dialog = new Dialog(context, R.style.DialogAlertWhiteStyle);

        View view = View.inflate(context, R.layout.activity_dialog_alert, null);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        cancelButton = view.findViewById(R.id.btnCancel);
        rightTwoButton = view.findViewById(R.id.btnRightTwo);
        rightOneButton = view.findViewById(R.id.btnRightOne);
        buttonLayout = view.findViewById(R.id.llyBtn);
        dialogLayout = view.findViewById(R.id.llyDialog);

        // Colours and sizes are set before the view becomes the dialog's content, so the first
        // show already uses them.
        applyThemeColors();
        applyTextSize();

        dialog.setContentView(view);
        // Starts non-cancelable, so only a button closes the dialog until showDialog sets both
        // flags again from its labels.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setListeners();
    }

    public final void setListeners() {
        // Each button dismisses before its callback, so a callback that shows this helper again
        // finds the dialog closed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        rightTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (rightTwoListener != null) {
                    rightTwoListener.onRightTwo();
                }
            }
        });
        rightOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (rightOneListener != null) {
                    rightOneListener.onRightOne();
                }
            }
        });
        // The isShowing check in dismissDialog keeps this call from dismissing a second time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });
    }


    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setRightOneListener(RightOneCallback listener) {
        rightOneListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Reads the current read-mode theme each call; the two right buttons share the accent colour.
     */
    public void applyThemeColors() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, dialogLayout);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, contentView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerTextColor, cancelButton);
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, rightTwoButton,rightOneButton);
    }
}
