/*
 * Wraps one reusable Dialog with a title, content text, a button row (left, right) and an optional
 * second right button. The constructor inflates the layout, applies read-mode colours and the
 * current text size, makes the dialog non-cancelable by back or outside touch, and wires the
 * clicks. Callers set listeners and the optional second-right text, then call an alertDialog
 * overload. Every overload resolves string resources and ends in the four-string version, which
 * fills the views and shows the dialog. Each button click dismisses the dialog before its listener
 * runs, so a listener may show this same instance again.
 */
package com.lu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

/**
 * 描述：dialog封装
 */
public final class DialogAlert {

    public int DialogWidth = 284;
    // 公共
    private Context context;
    /**
     * Created once in initView and reused by every alertDialog call.
     */
    private Dialog dialog;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnCancel;
    private TextView btnOk;
    private TextView btnRightTwo;
    private LinearLayout llyBtn;
    private LinearLayout llAll;

    private OnClickLeftListener onClickLeftListener;
    private OnClickRightListener onClickRightListener;
    private OnClickRightTwoListener onClickRightTwoListener;
    /**
     * True only while this class has made the dialog cancelable because the last show had no
     * buttons. This lets a later show with buttons undo exactly that change.
     */
    private boolean autoCancelable;


    // 构造器
    public DialogAlert(Context context) {
        this.context = context;

        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.DialogAlertWhiteStyle);
        View view = View.inflate(context, R.layout.activity_dialog_alert, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnRightTwo = (TextView) view.findViewById(R.id.btnRightTwo);
        btnOk = (TextView) view.findViewById(R.id.btnRightOne);
        llyBtn = (LinearLayout) view.findViewById(R.id.llyBtn);
        llAll = (LinearLayout) view.findViewById(R.id.llyDialog);

        // These must run after the findViewById calls because they style those views. Text size is
        // applied only here, so later size changes do not reach an existing instance.
        // updateReadMode is public and can be called again.
        updateReadMode();
        chengeTextSize();

        dialog.setContentView(view);

        // Default is not dismissable by back or outside touch. A show with both button texts empty
        // changes this.
        setCancelableDialog(false);
        setOnTouchOutsideDialog(false);

        registerEvent();

    }

    private void chengeTextSize() {
        // MIDDLE and LARGE share the same sizes (22 title, 18 body and buttons). Any other value
        // leaves the layout's sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tvTitle);
                TextSizeUtils.setTextSize_16(tvContent, btnCancel, btnRightTwo,btnOk);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tvTitle);
                TextSizeUtils.setTextSize_18(tvContent, btnCancel, btnRightTwo,btnOk);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tvTitle);
                TextSizeUtils.setTextSize_20(tvContent, btnCancel, btnRightTwo,btnOk);
                break;

        }
    }

    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, llAll);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tvContent);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, btnCancel);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, btnRightTwo, btnOk);
    }

    private void registerEvent() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissal happens before the listener call. A null listener just closes the
                // dialog.
                cancelAlert();
                if (onClickLeftListener != null) {
                    onClickLeftListener.onClickLeft();
                }
            }
        });

        btnRightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelAlert();
                if (onClickRightTwoListener != null) {
                    onClickRightTwoListener.onClickRightTwo();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelAlert();
                if (onClickRightListener != null) {
                    onClickRightListener.onClickRight();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelAlert();
            }
        });

    }

    public void setTextBtnRightTwo(int resId) {
        setTextBtnRightTwo(getStringFormRes(resId));
    }

    /**
     * The window type must be set before show. TYPE_SYSTEM_ALERT also requires the
     * system-alert-window permission.
     */
    public void setDialogSysType(){
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    /**
     * Null or empty text hides the second right button. alertDialog never touches this button, so
     * its state persists across shows.
     */
    public void setTextBtnRightTwo(String right) {
        if (TextUtils.isEmpty(right)) {
            btnRightTwo.setVisibility(View.GONE);
        } else {
            btnRightTwo.setVisibility(View.VISIBLE);
            btnRightTwo.setText(right);
        }
    }

    public void setOnTouchOutsideDialog(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelableDialog(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void alertDialog(int title) {
        // Exceptions from resource lookup are caught and printed here, and the dialog is not
        // shown.
        try {
            alertDialog(getStringFormRes(title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alertDialog(String title) {
        try {
            // Supplies the cancel and ok strings as the default button texts.
            alertDialog(title, R.string.cancel, R.string.ok);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alertDialog(String title, int left, int right) {
        try {
            alertDialog(title, getStringFormRes(left), getStringFormRes(right));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alertDialog(int title, int left, int right) {
        try {
            alertDialog(getStringFormRes(title), getStringFormRes(left), getStringFormRes(right));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alertDialog(int title, String left, String right) {
        try {
            alertDialog(getStringFormRes(title), left, right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alertDialog(String title, String left, String right) {
        // The given text becomes the content under the default label_tips title. For example,
        // alertDialog("Saved") shows a tips title with "Saved" as the body.
        alertDialog(getStringFormRes(R.string.label_tips), title, left, right);
    }

    public void alertDialog(int text, int content, int left, int right) {
        // Unlike the other int overloads, this one has no try/catch, so an unknown resource id
        // propagates to the caller. Passing 0 yields an empty string, which hides that button.
        alertDialog(getStringFormRes(text), getStringFormRes(content), getStringFormRes(left), getStringFormRes(right));
    }

    public void alertDialog(String text, String content, String left, String right) {
        try {
            // Dismisses any dialog already showing, so calling this again refreshes the texts and
            // shows the dialog anew.
            cancelAlert();

            tvTitle.setText(text);
            tvContent.setText(content);
            btnCancel.setText(left);
            btnOk.setText(right);

            // With neither button, the user would have no control to close the dialog, so back and
            // outside touch are enabled.
            if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
                llyBtn.setVisibility(View.GONE);

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                autoCancelable = true;

            } else {
                llyBtn.setVisibility(View.VISIBLE);
                // Non-cancelable is restored only if this class enabled cancelable. A caller's own
                // setCancelableDialog(true) therefore survives a show with buttons.
                if (autoCancelable) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    autoCancelable = false;
                }
            }

            // Any exception from filling or showing is dropped without logging.
            dialog.show();
        } catch (Exception e) {

        }
    }

    // 从资源文件获取字符串
    private String getStringFormRes(int res) {

        // A null context or a resource id of 0 gives an empty string. For example,
        // alertDialog(R.string.x, 0, 0) shows a dialog with the button row hidden.
        if (context != null && res != 0) {
            return context.getResources().getString(res);
        }

        return "";
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void cancelAlert() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnClickLeftListener(OnClickLeftListener onClickLeftListener) {
        this.onClickLeftListener = onClickLeftListener;
    }

    public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
        this.onClickRightListener = onClickRightListener;
    }

    public void setOnClickRightTwoListener(OnClickRightTwoListener listener) {
        this.onClickRightTwoListener = listener;
    }




    // 接口
    public interface OnClickLeftListener {
        void onClickLeft();
    }

    public interface OnClickRightListener {
        void onClickRight();
    }

    public interface OnClickRightTwoListener {
        void onClickRightTwo();
    }

    public interface OnCancelListener{

        void onCancel();

    }
}
