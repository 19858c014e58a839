/*
 * Shows a confirm-style dialog with a title, a submit button and a cancel link, built and styled
 * in the constructor from the same read-mode and text-size settings as the other dialogs. setData
 * fills the three texts, hides any that are empty, and colours the title when setTitleColor was
 * called beforehand. Each button forwards to its optional listener from init and then dismisses.
 * show wraps the platform call so that any exception it throws is dropped.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.lu.view.CenterTextView;

public class SeventhTypeDialog extends Dialog {
    public LinearLayout ll_all;
    public TextView tv_submit, tv_cancel;
    private CenterTextView tv_title;
    private OnClickSubmitListener mSubmitListener;
    private OnClickCancelListener mCancelListener;
    /**
     * A colour string that Color.parseColor reads in setData, so it affects the title only when
     * set before setData.
     */
    private String titleColors;
    private View viewLayer;

    public SeventhTypeDialog(Context context) {
        super(context, R.style.seventh_dialog_style);
        View view = View.inflate(context, R.layout.layout_dialog_seventh, null);
        this.setContentView(view,
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_all = view.findViewById(R.id.ll_all);
        viewLayer = view.findViewById(R.id.viewLayer);
        tv_title = view.findViewById(R.id.tv_title);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * Sizes by type for title, submit and cancel are: SMALL 20, 16 and 10; MIDDLE (falling
     * through) and LARGE 22, 18 and 12; MAX 24, 20 and 14. The title always stays four units above
     * submit, and cancel stays six below it.
     */
    public void changeTextSize() {
        // 更新字体大小
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_submit);
                TextSizeUtils.setTextSize_10(tv_cancel);
                break;
            case MIDDLE:

            case LARGE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_submit);
                TextSizeUtils.setTextSize_12(tv_cancel);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_submit);
                TextSizeUtils.setTextSize_14(tv_cancel);
                break;
            default:
                break;
        }
    }

    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        // Cancel gets its own text colour, separate from the title, while submit gets the blue
        // button background.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, tv_cancel);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_submit);

    }

    private void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) {
                    mSubmitListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void init(OnClickCancelListener listener, OnClickSubmitListener onClickSubmitListener) {
        mCancelListener = listener;
        mSubmitListener = onClickSubmitListener;
    }

    /**
     * The order of calls matters because titleColors is read here, so setTitleColor must come
     * first. An empty title hides the title view and ignores any colour, and empty submit or
     * cancel text hides that button.
     */
    public void setData(String titleText, String submitText, String cancelText) {
        if (!TextUtils.isEmpty(titleText)) {
            tv_title.setText(titleText);
            if (!TextUtils.isEmpty(titleColors)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and this call does not catch it.
                tv_title.setTextColor(Color.parseColor(titleColors));
            }
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(submitText))
            tv_submit.setText(submitText);
        else
            tv_submit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cancelText))
            tv_cancel.setText(cancelText);
        else
            tv_cancel.setVisibility(View.GONE);
    }

    public void cancelAlert() {
        if (isShowing())
            this.dismiss();
    }

    @Override
    public void show() {
        // Any exception from Dialog.show is caught and ignored, so the caller gets no signal that
        // showing failed.
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }

    public void setTitleColor(String color) {
        titleColors = color;
    }

    /**
     * setCenter belongs to CenterTextView. Passing false also forces left gravity, while passing
     * true leaves the gravity set by the layout.
     */
    public void setTitleIsShowCenter(boolean isShowCenter) {
        tv_title.setCenter(isShowCenter);
        if (!isShowCenter) {
            tv_title.setGravity(Gravity.LEFT);
        }
    }

    public interface OnClickSubmitListener {
        void onClick(View v);
    }

    public interface OnClickCancelListener {
        void onClick(View v);
    }

}
