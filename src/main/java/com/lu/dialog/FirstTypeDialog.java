/*
 * Builds a fixed-width dialog with a title, a message, a hidden edit field and up to three bottom
 * buttons, styled for read mode and text size during construction. Texts and the optional title
 * and bottom heights are kept in fields and are applied only by setViewData, so the height setters
 * must run before it. An empty text hides its view. Each button first calls its listener, if one
 * is set, and then dismisses while autoVanish is true. The right button also passes on the edit
 * field's text.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class FirstTypeDialog extends Dialog {
    private OnClickLeftListener mLeftListener;
    private OnClickCenterListener mCenterListener;
    private OnClickRightListener mRightListener;
    public LinearLayout ll_all;
    private View viewLayer;
    public TextView tv_title;
    public TextView tv_content;
    public EditText et_content;
    public TextView tv_bottom_right;
    public TextView tv_bottom_left;
    public TextView tv_bottom_center;
    /**
     * Texts are stored by setViewData(String...) and read by setViewData(); an empty or null
     * string hides the matching view.
     */
    private String title;
    private String content;
    private String bottom_left;
    private String bottom_center;
    private String bottom_right;
    /**
     * 点击底部按钮后弹窗是否自动消失
     */
    private boolean autoVanish;
    /**
     * 标题部分的高度，默认自动对齐（如果设置高度就用设置的高度）
     */
    private int titleHeight = -1;
    /**
     * 底部部分的高度，默认自动对齐（如果设置高度就用设置的高度）
     */
    private int bottomLayoutHeight = -1;
    /**
     * The bottom button row; its params are cast to LinearLayout.LayoutParams, so it must be a
     * direct child of a LinearLayout.
     */
    private RelativeLayout rl_bottom;


    public FirstTypeDialog(Context context) {
        this(context, R.style.first_dialog_style);
    }

    public FirstTypeDialog(Context context, int theme) {
        super(context, theme);
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.layout_dialog_first, null);
        setContentView(parent, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_all = findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);

        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        et_content = findViewById(R.id.et_content);
        // The edit field starts hidden and no method here shows it, so callers make it visible
        // through the public et_content field.
        et_content.setVisibility(View.GONE);
        tv_bottom_right = findViewById(R.id.tv_bottom_right);
        tv_bottom_left = findViewById(R.id.tv_bottom_left);
        tv_bottom_center = findViewById(R.id.tv_bottom_center);
        rl_bottom = findViewById(R.id.rl_bottom);
        //初始化点击底部按钮后自动消失，若是点击后不想自动消失，调用FirstTypeDialog#setAutoVanish
        autoVanish = true;
        // changeTextSize is public and can be overridden, so a subclass override runs here before
        // that subclass's own fields are initialized.
        updateReadMode();
        changeTextSize();

        initListener();
    }

    public void setViewData() {
        // The title is hidden only when it has no text and no height was set. With a height but no
        // text it stays visible as an empty band of that height, as Give5Dialog uses it.
        if (TextUtils.isEmpty(title) && titleHeight == -1) {
            tv_title.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
            // -1 is the unset marker; any other value, including 0, is applied as the height in
            // pixels.
            if (titleHeight != -1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
                layoutParams.height = titleHeight;
                tv_title.setLayoutParams(layoutParams);
            }
        }
        // Views are only ever hidden here, never set VISIBLE again, so a second call with text for
        // a view hidden earlier leaves that view hidden.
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
        if (!TextUtils.isEmpty(bottom_center)) {
            tv_bottom_center.setText(bottom_center);
        } else {
            tv_bottom_center.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottom_right)) {
            tv_bottom_right.setText(bottom_right);
        } else {
            tv_bottom_right.setVisibility(View.GONE);
        }
        // The same -1 rule as the title height applies, and the cast requires rl_bottom to sit in
        // a LinearLayout.
        if (bottomLayoutHeight != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
            layoutParams.height = bottomLayoutHeight;
            rl_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stores the texts and then applies them. For example, ("", msg, "No", "", "Yes") with no
     * heights set hides the title and the centre button, and shows the message with the left and
     * right buttons.
     */
    public void setViewData(String title,
                            String content,
                            String bottom_left,
                            String bottom_center,
                            String bottom_right) {
        this.title = title;
        this.content = content;
        this.bottom_left = bottom_left;
        this.bottom_center = bottom_center;
        this.bottom_right = bottom_right;
        setViewData();
    }


    public void changeTextSize() {
        // Per-level sizes come from TextSizeManager rather than a local switch; the edit field is
        // sized with the message and the buttons.
        TextSizeManager.setTextSize_16_16_18_20(tv_content, et_content, tv_bottom_left, tv_bottom_center, tv_bottom_right);
        TextSizeManager.setTextSize_20_20_22_24(tv_title);
    }


    /**
     * The right button gets the default selector through setBottomRightBackGround and the left
     * button gets the blue one; the title and the edit text share one color key.
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_ff_32, tv_title);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        ReadModeUtils.setEditColor(ReadModeResource.TEXT_COLOR_33_ff_32, et_content);
        ReadModeUtils.setHintTextColor(ReadModeResource.TEXT_COLOR_bb_ff_32, et_content);
        setBottomRightBackGround(ReadModeResource.BUTTON_BACKGROUND_4_DEFAULT_SELECTOR);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_bottom_left);
    }

    private void initListener() {
        tv_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onClick(v);
                }
                if (autoVanish) {
                    dismiss();
                }

            }
        });
        tv_bottom_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCenterListener != null) {
                    mCenterListener.onClick(v);
                }
                if (autoVanish) {
                    dismiss();
                }

            }
        });
        tv_bottom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onClick(v);
                    // Each click on the right button delivers two callbacks in order, first the
                    // view-only one and then one with the edit field's current text, so an
                    // implementation should act in only one of them.
                    mRightListener.onClick(v, et_content.getText().toString());
                }
                if (autoVanish) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Replaces all three listeners at once; a null leaves that button with dismissal only while
     * autoVanish is true.
     */
    public void init(OnClickLeftListener clickListener,
                     OnClickCenterListener clickCenterListener,
                     OnClickRightListener rightListener) {
        mLeftListener = clickListener;
        mCenterListener = clickCenterListener;
        mRightListener = rightListener;
    }

    public void setRightListener(OnClickRightListener addClickListener) {
        mRightListener = addClickListener;
    }

    public void setLeftListener(OnClickLeftListener clickListener) {
        mLeftListener = clickListener;
    }

    public void setCenterListener(OnClickCenterListener clickCenterListener) {
        mCenterListener = clickCenterListener;
    }

    /**
     * 设置点击底部按钮后弹窗是否自动消失
     *
     * @param autoVanish (默认为true，自动消失)
     */
    public void setAutoVanish(boolean autoVanish) {
        this.autoVanish = autoVanish;
    }

    /**
     * Dismisses only while the dialog is shown, so on a closed dialog the call does nothing.
     */
    public void cancelAlert() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnClickLeftListener {
        void onClick(View view);
    }

    public interface OnClickCenterListener {
        void onClick(View view);
    }

    /**
     * Implementations must provide both methods; the right button's handler calls them one after
     * the other.
     */
    public interface OnClickRightListener {
        void onClick(View view);

        void onClick(View view, String edtContent);
    }

    /**
     * Takes a pixel value that applies at the next setViewData call; -1 means the layout's own
     * height is kept.
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setBottomLayoutHeight(int bottomLayoutHeight) {
        this.bottomLayoutHeight = bottomLayoutHeight;
    }

    /**
     * False leaves the current background as it is rather than restoring the default selector.
     */
    public void setBottomRightBackGroundIsLight(boolean isLight) {
        if (isLight) {
            ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tv_bottom_right);
        }
    }

    public void setBottomRightBackGround(int resId) {
        ReadModeUtils.setBackgroundResource(resId, tv_bottom_right);
    }

    @Override
    public void show() {
        // Skips super.show() when the dialog is already showing. Any exception it throws is caught
        // and dropped, so a failed show leaves the dialog hidden without notice.
        try {
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
        }
    }
}
