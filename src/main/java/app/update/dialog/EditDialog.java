/*
 * Builds a themed dialog with a title, a message, an input field hidden by default and up to three
 * bottom buttons; the views are found and wired once in the constructor. Callers fill the public
 * string fields or call setTexts, and updateViews then shows or hides each part by whether its
 * text is empty. onScreenSizeChanged rescales the window, fonts and margins from the inherited
 * aspectRatio, screenHeight and screenWidth. Each button passes its click to an optional listener
 * and then closes the dialog while dismissOnClick is true. The right button also hands the field's
 * current text to onConfirm.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import network.callback.ResponsiveDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class EditDialog extends ResponsiveDialog {

    /**
     * Overlay view that applyStyles forces visible and gives a transparent background.
     */
    public View layer;
    public TextView titleView;
    public TextView contentView;
    /**
     * Set to GONE in the constructor, and nothing in this class shows it again, so a caller that
     * wants input sets its visibility itself. Its text is read only when the right button is
     * clicked.
     */
    public EditText editText;
    public TextView leftButton;
    public TextView centerButton;
    public TextView rightButton;

    /** 监听按钮 */
    public LeftListener leftListener;
    /**
     * Any of the three listeners may be null; the click handlers then only dismiss.
     */
    public CenterListener centerListener;
    public RightListener rightListener;
    /** 外层View */
    public LinearLayout allLayout;
    /** 底部按钮 */
    public RelativeLayout bottomLayout;
    /** 标题 */
    public String title;
    /** 内容 */
    public String content;
    /** 左侧按钮 */
    public String leftText;
    /** 右侧按钮 */
    public String rightText;
    /** 中间按钮 */
    public String centerText;
    /** 是否点击之后关闭Dialog,默认关闭 */
    public boolean dismissOnClick;

    /**
     * -1 means unset: adjustLayout then applies a default title height and updateViews may hide
     * the title. Any other value is written as the title's layout height in pixels.
     */
    public int titleHeight = -1;
    /**
     * -1 leaves the bottom row's height as laid out; any other value is applied in pixels by
     * updateViews.
     */
    public int bottomHeight = -1;

    public EditDialog(Context context) {
        this(context, R.style.first_dialog_style);
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content is inflated without a parent, with full width and wrapped height; every
        // findViewById below depends on this layout being set first.
        setContentView((ViewGroup) View.inflate(context, R.layout.layout_dialog_first, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        allLayout = findViewById(R.id.ll_all);
        layer = findViewById(R.id.viewLayer);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        editText = findViewById(R.id.et_content);
        editText.setVisibility(View.GONE); // 默认隐藏
        rightButton = findViewById(R.id.tv_bottom_right);
        leftButton = findViewById(R.id.tv_bottom_left);
        centerButton = findViewById(R.id.tv_bottom_center);
        bottomLayout = findViewById(R.id.rl_bottom);

        // Buttons close the dialog after a click unless a caller clears this public flag.
        dismissOnClick = true;

        // Styles are applied before listeners are bound, and both need the views found above.
        applyStyles();

        bindListeners();
    }
    @Override
    public void onScreenSizeChanged() {
        // super runs first; the calls after it read the inherited aspectRatio, screenHeight and
        // screenWidth fields.
        super.onScreenSizeChanged();
        // Window size, then font sizes, then margins are recomputed on each screen-size change, so
        // a resize reapplies all three.
        applyWindowSize(284, 0);
        applyTextSizes();
        adjustLayout();
    }

    /**
     * Calls dismiss only while the dialog is showing, so it does nothing otherwise.
     */
    public void dismissIfShowing() {
        if(isShowing()) {
            dismiss();
        }
    }

    public final void adjustLayout() {
        // allLayout is assigned in the constructor, so this guard skips work only if the layout
        // has no ll_all view.
        if(allLayout != null) {
            // 未设置标题高度时使用默认高度
            if(titleHeight == -1) {
                // Integer arithmetic: 16 / 16 * 64 is 64, so this gives 80 dp. The same pattern
                // below yields 40, 22, 48, 20 and 32 dp.
                int dialogTitleHeightDp = 16 + 16 / 16 * 64;
                // The height goes straight into the existing params object. A custom titleHeight
                // skips this step, so the value set by updateViews is not overwritten.
                int realHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, dialogTitleHeightDp);
                titleView.getLayoutParams().height = realHeight;
            }

            int bottomHeightDp = 16 + 16 / 16 * 24;
            // All three buttons share this height, so the row stays one height.
            int bottomButtonHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, bottomHeightDp);

            int basicMarginDp = 16;
            int basicSideMarginDp = basicMarginDp + basicMarginDp / 16 * 6;
            int basicSideMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicSideMarginDp);
            // On small ratios the margin comes from the screen width instead. For screenWidth 1080
            // and aspectRatio 2.0, 0.06111111 × 1080 × 0.7777777 ≈ 51.3, which truncates to 51 px.
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                float factor = 0.06111111f;
                basicSideMargin = (int) (factor * screenWidth * (2.7777777f - aspectRatio));
            }

            // These casts require contentView and editText to sit in a LinearLayout and the
            // buttons in a RelativeLayout; any other parent type throws ClassCastException.
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentLayoutParams.leftMargin = basicSideMargin;
            contentLayoutParams.rightMargin = basicSideMargin;
            contentView.setLayoutParams(contentLayoutParams);

            LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            int customHeightDp = basicMarginDp + basicMarginDp / 16 * 32;
            editLayoutParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, customHeightDp);
            editLayoutParams.leftMargin = basicSideMargin;
            editLayoutParams.rightMargin = basicSideMargin;
            editText.setLayoutParams(editLayoutParams);

            int startDp = basicMarginDp + basicMarginDp / 16 * 4;
            int start = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, startDp);
            // Only the start padding is set; top, right and bottom padding are reset to 0.
            editText.setPadding(start, 0, 0, 0);

            int bottomMarginDp = basicMarginDp + basicMarginDp / 16 * 16;
            int bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, bottomMarginDp);
            // A 32 dp scaled bottom padding separates the button row from the dialog's lower edge.
            bottomLayout.setPadding(0, 0, 0, bottomMargin);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
            leftLayoutParams.height = bottomButtonHeight;
            leftLayoutParams.rightMargin = basicSideMargin;
            leftLayoutParams.leftMargin = basicSideMargin;
            leftButton.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) centerButton.getLayoutParams();
            centerLayoutParams.height = bottomButtonHeight;
            centerLayoutParams.rightMargin = basicSideMargin;
            centerLayoutParams.leftMargin = basicSideMargin;
            centerButton.setLayoutParams(centerLayoutParams);

            RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
            rightLayoutParams.height = bottomButtonHeight;
            rightLayoutParams.rightMargin = basicSideMargin;
            rightLayoutParams.leftMargin = basicSideMargin;
            rightButton.setLayoutParams(rightLayoutParams);
        }
    }

    public void applyTextSizes() {
        // Body views share one size and the title is 4 dp larger: 16/20 dp for SMALL and MIDDLE,
        // 18/22 for LARGE and 20/24 for MAX, each passed through getScaledDp. Any other type
        // leaves the sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                int sizeSmallOrMiddleDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallOrMiddleDp), contentView, editText, leftButton, centerButton, rightButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallOrMiddleDp + sizeSmallOrMiddleDp / 16 * 4), titleView);
                break;
            case LARGE:
                int sizeLargeDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 2), contentView, editText, leftButton, centerButton, rightButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 6), titleView);
                break;
            case MAX:
                int sizeMax = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMax + sizeMax / 16 * 4), contentView, editText, leftButton, centerButton, rightButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMax + sizeMax / 16 * 8), titleView);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces all three listeners at once; passing null for one removes it.
     */
    public void setListeners(LeftListener leftListener, CenterListener centerListener, RightListener rightListener) {
        this.leftListener = leftListener;
        this.centerListener = centerListener;
        this.rightListener = rightListener;
    }

    /**
     * The handlers read the listener fields at click time, so listeners set after construction
     * still take effect.
     */
    public final void bindListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(leftListener != null) {
                    leftListener.onClick(v);
                }
                // Dismiss comes after the listener call, so the listener runs while the dialog is
                // still open.
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });

        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(centerListener != null) {
                    centerListener.onClick(v);
                }
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightListener != null) {
                    rightListener.onClick(v);
                    // One click fires onClick and then onConfirm. onConfirm gets the field's text
                    // even while the field is hidden.
                    rightListener.onConfirm(v, editText.getText().toString());
                }
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });
    }

    public void setRightButtonBackground(int key) {
        ThemeHelper.setBackground(key, rightButton);
    }

    /**
     * false leaves the current background, which applyStyles set to videoCancelBg.
     */
    public void applyRightButtonStyle(boolean isCorner) {
        if (isCorner) {
            ThemeHelper.setBackground(ReadModeTheme.cornerBtnBg, rightButton);
        }
    }

    public void setCenterListener(CenterListener listener) {
        this.centerListener = listener;
    }

    public void setLeftListener(LeftListener listener) {
        this.leftListener = listener;
    }

    @Override
    public void show() {
        // Any exception thrown while showing is swallowed and the dialog stays hidden. The
        // isShowing check makes a second show call do nothing.
        try {
            if(!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    public void setRightListener(RightListener listener) {
        this.rightListener = listener;
    }

    /**
     * Only stores the value. It reaches the view on the next updateViews, which setTexts calls.
     */
    public void setTitleHeight(int height) {
        this.titleHeight = height;
    }

    /**
     * 更新Dialog的显示内容
     */
    public void updateViews() {
        // 标题
        if(TextUtils.isEmpty(title) && titleHeight == -1) {
            // The title is hidden only when it has no text and no custom height. With a height but
            // no text it stays visible and keeps whatever text it had before.
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if(titleHeight != -1) {
                // This cast expects the title's parent to be a LinearLayout.
                LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleLayoutParams.height = titleHeight;
                titleView.setLayoutParams(titleLayoutParams);
            }
        }
        // 内容
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // 左侧按钮
        if(!TextUtils.isEmpty(leftText)) {
            // Each button is shown only when its label is non-empty, so passing null or "" drops
            // it from the row.
            leftButton.setText(leftText);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // 中间按钮
        if(!TextUtils.isEmpty(centerText)) {
            centerButton.setText(centerText);
            centerButton.setVisibility(View.VISIBLE);
        } else {
            centerButton.setVisibility(View.GONE);
        }
        // 右侧按钮
        if(!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // 底部高度
        if(bottomHeight != -1) {
            // The bottom row is cast to LinearLayout params, so its parent must be a LinearLayout.
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.height = bottomHeight;
            bottomLayout.setLayoutParams(bottomLayoutParams);
        }
    }

    /**
     * 设置Dialog中的文字
     * @param title   标题
     * @param content 内容
     * @param left    左侧按钮
     * @param center  中间按钮
     * @param right   右侧按钮
     */
    public void setTexts(String title, String content, String left, String center, String right) {
        // Overwrites all five texts, null included, then refreshes the views right away.
        this.title = title;
        this.content = content;
        this.leftText = left;
        this.centerText = center;
        this.rightText = right;
        updateViews();
    }

    /**
     * The constructor calls this once, so a later theme change needs another call to recolor the
     * views.
     */
    public void applyStyles() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, allLayout);
        ViewUtils.setVisibilityIfChanged(layer, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, layer);
        ThemeHelper.setTextColor(ReadModeTheme.titleBarTextColor, titleView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, contentView);

        ThemeHelper.setHintColor(ReadModeTheme.titleBarTextColor, editText);
        ThemeHelper.setCursorColor(ReadModeTheme.calendarTodayColor, editText);

        // The right button starts with videoCancelBg and the left with cornerBtnBg;
        // applyRightButtonStyle(true) switches the right one to cornerBtnBg.
        setRightButtonBackground(ReadModeTheme.videoCancelBg);
        ThemeHelper.setBackground(ReadModeTheme.cornerBtnBg, leftButton);
    }



    public interface LeftListener {
        void onClick(View view);
    }

    public interface CenterListener {
        void onClick(View view);
    }

    /**
     * Implementers receive both callbacks for each right-button click, onClick first.
     */
    public interface RightListener {
        void onClick(View view);
        void onConfirm(View view, String content);
    }
}
