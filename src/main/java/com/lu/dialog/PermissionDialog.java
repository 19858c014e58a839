/*
 * Presents a permission prompt with a title, content and two buttons, or a single confirm item
 * when that mode is set. Callers first configure it through an init overload and the setters,
 * which only store values. The constructor builds a first set of views, but onCreate, which
 * Android runs on the first show, inflates a fresh layout and reassigns every view field. It then
 * applies the stored values in order: layout tweaks, visibility, text, listeners and finally the
 * content view. Setters called after the first show therefore have no effect.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class PermissionDialog extends Dialog {

    private LinearLayout ll_all;
    private View viewLayer;
    private TextView tv_title;
    private TextView tv_content;
    private Button btn_ok;
    private Button btn_cancel;

    private String mContent;
    private String mTitle;
    private String mOk;
    private String mCancel;
    private SpannableStringBuilder mContentSpanned;

    private OnClickRightButtonListener mRightButtonClick;
    private OnClickLeftButtonListener mLeftButtonClick;

    /**
     * Width in pixels used by onCreate, defaulting to 284 dp converted in the constructor.
     */
    private int dialogWidth;


    /**
     * In these layout fields, -1 means "not set, keep the layout's value", so no real value may
     * equal -1.
     */
    private int titleHeight = -1;
    private int titleGravity = Gravity.CENTER_VERTICAL;
    /**
     * Forces the title to show even when it has no text.
     */
    private boolean titleVisible;
    private boolean loadPermissionItem;

    private int titleMarginLeft = -1;
    private int contentMarginLeft = -1;
    private int contentTextSize = -1;
    private float contentLineSpace = -1;
    private int contentGravity = -1;

    /**
     * Exists only when loadPermissionItem was true during onCreate, and listeners check it for
     * null.
     */
    private View permissionOk;

    public PermissionDialog(Context context) {
        super(context, R.style.permission_dialog_style);

        // This first view tree uses a fixed 284 x 206 dp; onCreate later replaces it with width
        // dialogWidth and wrapping height.
        setContentView((ViewGroup) View.inflate(context, R.layout.layout_dialog_permission, null),
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), DeviceUtil.dip2px(context, 206)));

        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        viewLayer = findViewById(R.id.viewLayer);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (Button) findViewById(R.id.tv_ok);
        btn_cancel = (Button) findViewById(R.id.tv_cancel);

        updateReadMode();
        changeTextSize();

        dialogWidth = DeviceUtil.dip2px(getContext(), 284);

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mainLayout = inflater.inflate(R.layout.layout_dialog_permission, null);
        ll_all = (LinearLayout) mainLayout.findViewById(R.id.ll_all);
        viewLayer = mainLayout.findViewById(R.id.viewLayer);
        initView(mainLayout);
        updateReadMode();
        changeTextSize();
        initData();
        initListener();
        // The fresh layout becomes the content only after every field has been styled and filled.
        setContentView(mainLayout, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setGravity(titleGravity);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        btn_ok = (Button) view.findViewById(R.id.tv_ok);
        btn_cancel = (Button) view.findViewById(R.id.tv_cancel);

        // Both tweaks share one params object, so a single setLayoutParams applies either or both.
        if (titleHeight != -1 || titleMarginLeft != -1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
            if (titleHeight != -1) {
                params.height = titleHeight;
            }
            if (titleMarginLeft != -1) {
                params.leftMargin = titleMarginLeft;
            }
            tv_title.setLayoutParams(params);
        }

        if (contentMarginLeft != -1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            // One value sets the left and right margins alike, keeping the content horizontally
            // symmetric.
            params.leftMargin = contentMarginLeft;
            params.rightMargin = contentMarginLeft;
            tv_content.setLayoutParams(params);
        }

        if (contentGravity != -1) {
            tv_content.setGravity(contentGravity);
        }

        // Permission mode hides the two-button row and inflates the stub, and its confirm view
        // then uses the right-button callback.
        if (loadPermissionItem) {
            view.findViewById(R.id.rl_tw_button).setVisibility(View.GONE);
            ViewStub stub = (ViewStub) view.findViewById(R.id.vs_permission_item);
            View stubview = stub.inflate();
            permissionOk = stubview.findViewById(R.id.tv_permission_ok);
        }

        initVisible();
        // initData and initListener run here and again in onCreate; setting the same text and
        // listeners twice gives the same result.
        initData();
        initListener();
    }

    /**
     * Title steps 20/22/24 sp; content and both buttons step 16/18/20 sp, with MIDDLE and LARGE
     * equal.
     */
    private void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(tv_content, btn_ok, btn_cancel);
                break;

            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(tv_content, btn_ok, btn_cancel);
                break;

            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(tv_content, btn_ok, btn_cancel);
                break;
        }
    }

    private void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, btn_cancel);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, btn_ok);
    }

    private void initVisible() {
        if(TextUtils.isEmpty(mContent) && mContentSpanned == null) {
            tv_content.setVisibility(View.GONE);
        } else{
            tv_content.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(mTitle)) {
            tv_title.setVisibility(View.GONE);
        }

        tv_content.setVisibility(View.VISIBLE);

        // The title stays visible if it has text or titleVisible is true; with a null title and
        // titleVisible true it shows the layout's default text.
        if(TextUtils.isEmpty(mTitle)&&!titleVisible) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }

        // Plain content wins: spanned content shows only when mContent is empty.
        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        } else if(mContentSpanned != null) {
            tv_content.setText(mContentSpanned);
        }

        if (!TextUtils.isEmpty(mOk)) {
            btn_ok.setText(mOk);
        }

        if (!TextUtils.isEmpty(mCancel)) {
            btn_cancel.setText(mCancel);
        }

        if (contentLineSpace != -1) {
            // The value is extra spacing in pixels, added with a multiplier of 1, so line height
            // is otherwise unchanged.
            tv_content.setLineSpacing(contentLineSpace, 1);
        }

        if (contentTextSize != -1) {
            // The size is read as sp and overrides whatever changeTextSize chose.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
    }

    private void initListener() {
        btn_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A set callback replaces dismissal, so the dialog stays open unless the
                        // callback closes it. The result string is always empty.
                        if (mLeftButtonClick != null) {
                            mLeftButtonClick.onClick(v, "");
                        } else {
                            dismiss();
                        }
                    }
                }
        );

        btn_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRightButtonClick != null) {
                            mRightButtonClick.onClick(v, "");
                        } else {
                            dismiss();
                        }
                    }
                }
        );

        if(permissionOk != null) {
            permissionOk.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRightButtonClick != null) {
                                mRightButtonClick.onClick(v, "");
                            } else {
                                dismiss();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Leaves mContentSpanned untouched, so an earlier spanned value still appears if content is
     * empty.
     */
    public void init(String title, String content, String ok, String cancel,
                     OnClickRightButtonListener okClick, OnClickLeftButtonListener cancelClick) {
        mTitle = title;
        mContent = content;
        mOk = ok;
        mCancel = cancel;
        mRightButtonClick = okClick;
        mLeftButtonClick = cancelClick;
    }

    /**
     * Leaves mContent untouched; a non-empty earlier plain content would hide this spanned text.
     */
    public void init(String title, SpannableStringBuilder spanned, String ok, String cancel,
                     OnClickRightButtonListener okClick, OnClickLeftButtonListener cancelClick) {
        mTitle = title;
        mContentSpanned = spanned;
        mOk = ok;
        mCancel = cancel;
        mRightButtonClick = okClick;
        mLeftButtonClick = cancelClick;
    }

    public void init(int title, int content, int ok, int cancel,
                     OnClickRightButtonListener okClick, OnClickLeftButtonListener cancelClick) {

        // Ids of zero or less skip title and content and keep their previous values, while ok and
        // cancel are always resolved and so must be valid ids.
        if(title > 0) {
            mTitle = getContext().getString(title);
        }
        if(content > 0) {
            mContent = getContext().getString(content);
        }
        mOk = getContext().getString(ok);
        mCancel = getContext().getString(cancel);
        mLeftButtonClick = cancelClick;
        mRightButtonClick = okClick;

    }

    public void setTitleHeight(int height) {
        titleHeight = height;
    }

    /**
     * Takes pixels and only matters before the first show.
     */
    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setTitleGravity(int gravity) {
        titleGravity = gravity;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setLoadPermissionItem(boolean loadPermission) {
        loadPermissionItem = loadPermission;
    }

    public void setTitleMarginLeft(int margin) {
        titleMarginLeft = margin;
    }

    public void setContentMarginLeft(int margin) {
        contentMarginLeft = margin;
    }

    public void setContentTextSize(int size) {
        contentTextSize = size;
    }

    public void setContentLineSpace(float space) {
        contentLineSpace = space;
    }

    public void setContentGravity(int gravity) {
        contentGravity = gravity;
    }

    public interface OnClickLeftButtonListener {
        void onClick(View view, String result);
    }

    public interface OnClickRightButtonListener {
        void onClick(View view, String result);
    }

    @Override
    public void show() {
        // Any exception from showing, such as a window error, is caught and dropped, so the caller
        // gets no signal that the dialog did not appear.
        try {
            super.show();
        } catch (Exception e) {

        }

    }
}
