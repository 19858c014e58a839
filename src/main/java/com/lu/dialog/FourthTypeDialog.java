/*
 * Builds a fixed-width two-button confirm dialog with a title and a message, styled for read mode
 * and text size during construction. setViewData sets the texts and hides any view whose text is
 * empty, and init registers the two click listeners. Each button calls its listener, if one is
 * set, and then always dismisses the dialog.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

public class FourthTypeDialog extends Dialog {

    private OnClickLeftListener mLeftListener;
    private OnClickRightListener mRightListener;
    public LinearLayout ll_all;
    private View viewLayer;
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_bottom_right;
    public TextView tv_bottom_left;

    /**
     * Divider views from the layout; both get the same read-mode background key.
     */
    private View line1;
    private View line2;

    /**
     * The theme is fixed here, and no constructor takes a different one.
     */
    public FourthTypeDialog(Context context) {
        super(context, R.style.fourth_dialog_style);
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.layout_dialog_fourth, null);
        setContentView(parent, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_all = findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_bottom_right = findViewById(R.id.tv_bottom_right);
        tv_bottom_left = findViewById(R.id.tv_bottom_left);
        line1 = findViewById(R.id.viewLine1);
        line2 = findViewById(R.id.viewLine2);
        updateReadMode();
        changeTextSize();
        initListener();
    }


    /**
     * Applies the texts at once and stores nothing. An empty or null string hides its view, and no
     * later call makes a hidden view visible again.
     */
    public void setViewData(String title,
                            String content,
                            String bottom_left,
                            String bottom_right) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottom_left)) {
            tv_bottom_left.setText(bottom_left);
        } else {
            tv_bottom_left.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottom_right)) {
            tv_bottom_right.setText(bottom_right);
        } else {
            tv_bottom_right.setVisibility(View.GONE);
        }
    }

    public void changeTextSize() {
        // LARGE and MIDDLE share sizes. SMALL gives the title 20 and the body and buttons 16, and
        // MAX raises these by 4 to 24 and 20.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_content, tv_bottom_left, tv_bottom_right);
                break;
            case LARGE:
            case MIDDLE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_content, tv_bottom_left, tv_bottom_right);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_content, tv_bottom_left, tv_bottom_right);
                break;
        }
    }

    /**
     * The left button gets the blue selector background and its own text color key, while the
     * right button gets only a blue text color key; line1 and line2 share one background key.
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, tv_bottom_left);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, tv_bottom_right);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_f4_00_c1, line1, line2);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_bottom_left);
    }

    private void initListener() {
        tv_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onClick(v);
                }
                // Dismissal here does not depend on any setting, so a listener cannot keep the
                // dialog open by returning.
                dismiss();
            }
        });
        tv_bottom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces both listeners; a null leaves a button that only dismisses.
     */
    public void init(OnClickLeftListener clickListener,
                     OnClickRightListener rightListener) {
        mLeftListener = clickListener;
        mRightListener = rightListener;
    }

    /**
     * Takes Gravity constants and affects only the message text.
     */
    public void setContentGravity(int gravity) {
        tv_content.setGravity(gravity);
    }

    /**
     * Dismisses only while the dialog is shown.
     */
    public void cancelAlert() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnClickLeftListener {
        void onClick(View view);
    }

    public interface OnClickRightListener {
        void onClick(View view);
    }
}
