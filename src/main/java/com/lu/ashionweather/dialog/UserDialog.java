/*
 * Builds a configurable confirm dialog with a title, a plain or styled body, an optional input
 * field and two buttons. It can also inflate a permission-guide section that takes the place of
 * the buttons. Callers store options through the setters and one of the init overloads before the
 * first show. onCreate then inflates the layout, and initView applies the stored layout values,
 * visibility, texts, click handlers, read-mode colours and text size. Button clicks go to the
 * supplied listeners, or dismiss the dialog when none is set. show reapplies read-mode colours
 * each time, and dismiss stops the guide image's animation.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.view.guide.WaterRippleView;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SystemConfigure;

public class UserDialog extends Dialog {

    /**
     * Root container; it receives the read-mode dialog background.
     */
    private LinearLayout ll_all;
    /**
     * Stays null unless the permission guide is inflated; getTvThreeList hands it to callers.
     */
    private TextView tvThreeList;// 三步点击这

    /**
     * When true, initVisible shows the input field with its hint and default text; otherwise the
     * field is hidden.
     */
    private boolean isShowEdittext;
    private Button btn_ok, btn_cancel;
    private TextView tv_title, tv_content;
    private String mTitle;
    /**
     * 提示文本
     */
    private String mContent;
    /**
     * Used only when mContent is empty, because initData checks the plain string first.
     */
    private SpannableStringBuilder mContentSpanned;
    private String mOk, mCancel;
    /**
     * When a listener is set the dialog does not dismiss itself on that click, so the listener
     * decides whether to close it.
     */
    private OnClickLeftButtonListener mLeftButtonClick;
    private OnClickRightButtonListener mRightButtonClick;
    /**
     * Keeps the title row visible even with no title text, because initVisible shows the title
     * when mTitle is non-empty or this is true.
     */
    private boolean titleVisible;
    /**
     * Overlay view that gets the read-mode layer background.
     */
    private View viewLayer;
    private EditText editText1;
    private String editText1DefaultValue;
    private String editText1HintValue;

    // //////////////////////////权限请求相关start/////////////////////
    private boolean loadPermissionItem;
    /** 仅仅显示获取设备权限 */
    private boolean onlyShowReadPhone;
    /** 仅仅显示定位获取权限*/
    private boolean onlyShowLocation;
    /** 读取设备权限项,此时隐藏水波纹图片 */
    private boolean readPhoneItem;
    /**
     * Root of the permission guide inflated from the ViewStub. It and the views below stay null
     * unless loadPermissionItem was set before creation, which is why dismiss,
     * hideDevicePermissionView and isShowDevie check for null.
     */
    private View permissionView;
    private WaterRippleView imageLocation;
    private View deviceLayout, locationLayout;
    private TextView tvDialogPhoneMessage, tvDialogLocation;
    private TextView permissionCancel, permissionOk;
    /**
     * 权限引导内容
     */
    public int getGuildContentByManufacturer() {
        // The same string resource comes back whatever the device maker.
        return R.string.apply_permission_content_11;
    }

    /**
     * Maps the maker name reported by SystemConfigure to a fixed index, with -1 for any name not
     * listed; a Java string switch matches with equals, so the match is exact and case-sensitive.
     */
    private int getGuildImageByManufacturer() {
        switch (SystemConfigure.getInstance().getMobileFactureName()) {
            case "xiaomi":
                return 0;
            case "samsung":
                return 5;
            case "vivo":
                return 3;
            case "oneplus":
                return 2;
            case "huawei":
                return 8;
            case "oppo":
                return 6;
            default:
                return -1;
        }
    }
    // //////////////////////////权限请求相关end/////////////////////


    private int titleHeight = -1;
    /**
     * Applied to the title only in initView, so changing it after the dialog is created does not
     * affect the shown view.
     */
    private int titleGravity = Gravity.CENTER_VERTICAL;
    /**
     * px
     */
    private int titleMarginLeft = -1;
    /**
     * Width in px handed to setContentView in onCreate. The constructor sets it to 284 dp
     * converted by DeviceUtil, so the default scales with screen density; setDialogWidth must run
     * before the first show to change it.
     */
    private int dialogWidth;
    /**
     * px
     */
    private int contentMarginLeft = -1;
    /**
     * sp
     */
    private int contentTextSize = -1;
    /**
     * A value of -1 here and in the other layout fields means keep the layout's own value;
     * initView and initData apply only values other than -1.
     */
    private float contentLineSpace = -1;
    /**
     * Gravity flags for the body text, applied in initView when not -1.
     */
    private int contentGravity = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation runs inside the first show, so every setter and init call has to come before
        // it. The view is inflated without a parent, so its width comes from the LayoutParams
        // given to setContentView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_user, null);
        initView(view);
        initData();
        initListener();
        getContext().setTheme(getContext().getClass() == MainActivity.class ? R.style.custom_share_dialog_style : R.style.first_dialog_style);
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public UserDialog(Context context) {
        // The style depends on the exact runtime class of the context, so a subclass of
        // MainActivity gets the other style.
        super(context, context.getClass() == MainActivity.class ? R.style.custom_share_dialog_style : R.style.first_dialog_style);
        dialogWidth = DeviceUtil.dip2px(getContext(), 284);
    }

    private void initView(View view) {
        ll_all = view.findViewById(R.id.ll_all);
        viewLayer = view.findViewById(R.id.viewLayer);

        tv_title = view.findViewById(R.id.tv_title);
        // Takes effect only if setTitleGravity ran before creation.
        tv_title.setGravity(titleGravity);

        tv_content = view.findViewById(R.id.tv_content);
        btn_ok = view.findViewById(R.id.tv_ok);
        btn_cancel = view.findViewById(R.id.tv_cancel);
        editText1 = view.findViewById(R.id.et_1);
        // The title's params are cast to LinearLayout.LayoutParams, so tv_title must sit directly
        // in a LinearLayout. The params object is changed in place and then set again so the view
        // lays out anew.
        if (titleHeight != -1 || titleMarginLeft != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
            if (titleHeight != -1) {
                layoutParams.height = titleHeight;
            }
            if (titleMarginLeft != -1) {
                layoutParams.leftMargin = titleMarginLeft;
            }

            tv_title.setLayoutParams(layoutParams);
        }
        if (contentMarginLeft != -1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            layoutParams.leftMargin = contentMarginLeft;
            // One value sets both side margins, keeping the body centred; for example 20 px gives
            // 20 px on each side.
            layoutParams.rightMargin = contentMarginLeft;

            tv_content.setLayoutParams(layoutParams);
        }

        if (contentGravity != -1) {
            tv_content.setGravity(contentGravity);
        }

        /* 权限引导 */
        if (loadPermissionItem) {
            // The permission guide replaces the normal two-button row, so its own ok and cancel
            // views take the clicks instead.
            view.findViewById(R.id.rl_tw_button).setVisibility(View.GONE);
            ViewStub viewStub = view.findViewById(R.id.vs_permission_item);
            // A ViewStub can be inflated only once; initView reaches this line once per created
            // view.
            permissionView = viewStub.inflate();
            imageLocation = permissionView.findViewById(R.id.img_location);
            deviceLayout = permissionView.findViewById(R.id.permission_device_layout);
            tvDialogPhoneMessage = permissionView.findViewById(R.id.tv_dialog_phone_message);
            locationLayout = permissionView.findViewById(R.id.ll_location);
            tvDialogLocation = permissionView.findViewById(R.id.tv_dialog_location);
            if (readPhoneItem) {// 不是定位方式,那就隐藏水波纹图片
                imageLocation.setVisibility(View.GONE);
            }
            // The device row is hidden when only location is wanted or the phone permission is
            // already granted. Only when it stays visible does onlyShowReadPhone hide the location
            // row, so this if/else hides at most one of the two rows.
            if (onlyShowLocation || PermissionUtils.checkPermissions(PermissionUtils.getApplyPhoneNumberPermission())) {
                // 已授权直接隐藏设备权限布局
                deviceLayout.setVisibility(View.GONE);
            } else if (onlyShowReadPhone) {
                // 隐藏定位布局
                locationLayout.setVisibility(View.GONE);
            }

            imageLocation.setVisibility(View.GONE);

            /* Android 10 及以上不显示设备权限项 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 upward the device row is hidden whatever the flags above decided.
                deviceLayout.setVisibility(View.GONE);
            }
            tvThreeList = permissionView.findViewById(R.id.tv_three_list);
            permissionOk = permissionView.findViewById(R.id.tv_permission_ok);
            permissionCancel = permissionView.findViewById(R.id.tv_permission_cancel);
        }

        // Order matters here: visibility and texts need the views found above, and the
        // permission-button listeners are attached only when those views were found.
        initVisible();
        initData();
        initListener();
        updateReadMode();
        changeTextSize();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // imageLocation is null when the permission guide was never inflated.
        if (imageLocation != null) {
            imageLocation.stopAnimation();
        }
    }

    private void changeTextSize() {
        // The title is always two sizes above the body, input and buttons. MIDDLE and LARGE share
        // the same pair, and any other type keeps the layout sizes.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tv_title);
                TextSizeUtils.setTextSize_16(editText1, tv_content, btn_ok, btn_cancel);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tv_title);
                TextSizeUtils.setTextSize_18(editText1, tv_content, btn_ok, btn_cancel);

                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tv_title);
                TextSizeUtils.setTextSize_20(editText1, tv_content, btn_ok, btn_cancel);
                break;
            default:
                break;
        }
    }

    private void updateReadMode() {
        // Runs from initView and again from every show, so the colours follow the current read
        // mode each time the dialog appears.
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tv_title,tvDialogLocation,tvDialogPhoneMessage);// 标题
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, btn_cancel);// 按钮
        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_bb_ff_32, tvThreeList,permissionCancel);// 第3步
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_content);// 内容
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, btn_ok);// 按钮

    }

    private void initVisible() {
        if (isShowEdittext) {
            editText1.setVisibility(View.VISIBLE);
            editText1.setHint(editText1HintValue);
            if (!TextUtils.isEmpty(editText1DefaultValue)) {
                editText1.setText(editText1DefaultValue);
                // Puts the cursor after the default text, so typing appends to it.
                editText1.setSelection(editText1DefaultValue.length());
            }
        } else {
            editText1.setVisibility(View.GONE);
        }
        // The body is hidden only when both the plain and the styled content are absent.
        if (TextUtils.isEmpty(mContent) && mContentSpanned == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mTitle)) {
            tv_title.setVisibility(View.GONE);
        }

        // This later check decides: the title is shown when it has text or titleVisible is set,
        // and hidden otherwise.
        if (TextUtils.isEmpty(mTitle) && !titleVisible) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Empty values leave the layout's own texts in place, such as the default button labels.
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        // A non-empty plain string wins over the styled content.
        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        } else if (mContentSpanned != null) {
            tv_content.setText(mContentSpanned);
        }
        if (!TextUtils.isEmpty(mOk)) {
            btn_ok.setText(mOk);
        }
        if (!TextUtils.isEmpty(mCancel)) {
            btn_cancel.setText(mCancel);
        }

        if (contentLineSpace != -1) {
            // The value is extra spacing in px added to each line, and the multiplier 1.0 keeps
            // the normal line height.
            tv_content.setLineSpacing(contentLineSpace, 1.0f);
        }

        if (contentTextSize != -1) {
            // Interpreted as sp, so the size follows the user's font scale.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
    }

    private void initListener() {
        // The left listener receives the current input text; without a listener the click just
        // dismisses.
        btn_cancel.setOnClickListener(v -> {
            if (mLeftButtonClick != null) {
                mLeftButtonClick.onClick(v, editText1.getText().toString());
            } else {
                dismiss();
            }
        });

        // The right listener also receives the current input text, with the same dismiss fallback.
        btn_ok.setOnClickListener(v -> {
            if (mRightButtonClick != null) {
                mRightButtonClick.onClick(v, editText1.getText().toString());
            } else {
                dismiss();
            }
        });

        // The permission buttons exist only when the guide was inflated. Its ok button reuses the
        // right listener and passes the input text.
        if (permissionOk != null) {
            /** 授权 */
            permissionOk.setOnClickListener(v -> {
                if (mRightButtonClick != null) {
                    mRightButtonClick.onClick(v, editText1.getText().toString());
                } else {
                    dismiss();
                }
            });
        }
        // The guide's cancel button reuses the left listener but always passes an empty string
        // instead of the input text.
        if (permissionCancel != null) {
            /** 拒绝 */
            permissionCancel.setOnClickListener(v -> {
                if (mLeftButtonClick != null) {
                    mLeftButtonClick.onClick(v, "");
                } else {
                    dismiss();
                }
            });
        }
    }

    /**
     * Only stores values, which reach the views in onCreate. This overload leaves mContentSpanned
     * as it was, and because mContent wins in initData, non-empty content here overrides an
     * earlier styled body.
     */
    public void init(String title, String content, String ok, String cancel, boolean isShowEdittext, String editText1DefaultValue, String editText1HintValue, OnClickRightButtonListener rightButtonClick, OnClickLeftButtonListener leftButtonClick) {
        this.mTitle = title;
        this.mContent = content;
        this.mOk = ok;
        this.mCancel = cancel;
        this.isShowEdittext = isShowEdittext;
        this.mRightButtonClick = rightButtonClick;
        this.mLeftButtonClick = leftButtonClick;
        this.editText1DefaultValue = editText1DefaultValue;
        this.editText1HintValue = editText1HintValue;
    }

    /**
     * Leaves mContent as it was, so any earlier non-empty plain content still takes precedence
     * over this styled text.
     */
    public void init(String title, SpannableStringBuilder mContentSpanned, String ok, String cancel, boolean isShowEdittext, String editText1DefaultValue, String editText1HintValue, OnClickRightButtonListener rightButtonClick, OnClickLeftButtonListener leftButtonClick) {
        this.mTitle = title;
        this.mContentSpanned = mContentSpanned;
        this.mOk = ok;
        this.mCancel = cancel;
        this.isShowEdittext = isShowEdittext;
        this.mRightButtonClick = rightButtonClick;
        this.mLeftButtonClick = leftButtonClick;
        this.editText1DefaultValue = editText1DefaultValue;
        this.editText1HintValue = editText1HintValue;
    }

    /**
     * Ids of 0 or less skip title, content and hint, which keep their earlier values. ok and
     * cancel are always looked up, so they need valid resource ids.
     */
    public void init(int title, int content, int ok, int cancel, boolean isShowEdittext, String editText1DefaultValue, int editText1HintValue, OnClickRightButtonListener rightButtonClick, OnClickLeftButtonListener leftButtonClick) {
        if (title > 0) {
            this.mTitle = getContext().getString(title);
        }

        if (content > 0) {
            this.mContent = this.getContext().getString(content);
        }
        if (editText1HintValue > 0) {
            this.editText1HintValue = this.getContext().getString(editText1HintValue);
        }
        this.editText1DefaultValue = editText1DefaultValue;

        this.mOk = getContext().getString(ok);
        this.mCancel = this.getContext().getString(cancel);
        this.isShowEdittext = isShowEdittext;
        this.mLeftButtonClick = leftButtonClick;
        this.mRightButtonClick = rightButtonClick;
    }

    /**
     * Fired by the cancel button and the guide's cancel button; the message is the input text, or
     * empty from the guide's button.
     */
    public interface OnClickLeftButtonListener {
        void onClick(View view, String message);
    }

    public interface OnClickRightButtonListener {
        void onClick(View view, String message);
    }

    /**
     * Unlike the other setters, this writes to the view at once, so onCreate must have run first,
     * since tv_content is null before that. The body's visibility is not recalculated here.
     */
    public void setContent(String content) {
        this.mContent = content;
        tv_content.setText(this.mContent);
    }

    /**
     * set titleHeight: 单位px
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * set dialogWidth: 单位px
     */
    public void setDialogWidth(int dialogWidth) {
        // Read only in onCreate, so it must be set before the first show.
        this.dialogWidth = dialogWidth;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    /**
     * 是否加载权限引导项
     *
     * @param loadPermissionItem true 加载权限引导项并隐藏普通按钮
     */
    public void setLoadPermissionItem(boolean loadPermissionItem) {
        // Must be set before the first show, because initView decides on it once when the view is
        // created.
        this.loadPermissionItem = loadPermissionItem;
    }

    /**
     * 只显示设备权限,其他权限 自己单独处理
     *
     * @param onlyShowReadPhone true 只显示读取设备权限
     */
    public void setOnlyShowReadPhone(boolean onlyShowReadPhone) {
        this.onlyShowReadPhone = onlyShowReadPhone;
    }

    /**
     * 只显示获取定位权限,其他权限 自己单独处理
     *
     * @param onlyShowLocation true 只显示获取定位权限
     */
    public void setOnlyShowLocation(boolean onlyShowLocation) {
        this.onlyShowLocation = onlyShowLocation;
    }

    /**
     * 是否为读取设备权限项
     *
     * @param readPhoneItem true 隐藏水波纹图片
     */
    public void setShowReadPhoneSteyeItem(boolean readPhoneItem) {
        this.readPhoneItem = readPhoneItem;
    }

    /**
     * @param marginLeft : 单位px
     */
    public void setTitleMarginLeft(int marginLeft) {
        this.titleMarginLeft = marginLeft;
    }

    /**
     * @param marginLeft : 单位px
     */
    public void setContentMarginLeft(int marginLeft) {
        this.contentMarginLeft = marginLeft;
    }

    /**
     * @param textSize : sp
     */
    public void setContentTextSize(int textSize) {
        this.contentTextSize = textSize;
    }

    public void setContentLineSpace(float lineSpace) {
        this.contentLineSpace = lineSpace;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Null unless the permission guide was inflated.
     */
    public TextView getTvThreeList() {
        return tvThreeList;
    }

    /**
     * 隐藏设备权限布局
     */
    public void hideDevicePermissionView() {
        // Does nothing before creation or when there is no permission guide.
        if (deviceLayout != null) {
            deviceLayout.setVisibility(View.GONE);
        }
    }

    /** 返回是否显示了设备 */
    public boolean isShowDevie() {
        // False whenever the guide was not inflated. Otherwise it reflects the row's current
        // visibility, including any hiding done in initView.
        return deviceLayout != null && deviceLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        // Read-mode colours are reapplied before each show. Any exception from that or from
        // showing is caught and dropped, so the call returns without reporting it.
        try {
            updateReadMode();
            super.show();
        } catch (Exception e) {
        }

    }
}
