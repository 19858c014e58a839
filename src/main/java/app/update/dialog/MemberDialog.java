/*
 * Shows a membership prompt queued in a dialog chain: when it is dismissed for any reason, the
 * listener set in the constructor starts the chain's next dialog. The constructor creates no
 * views. The first setTexts or updateTexts call inflates the layout, applies theme styles and
 * binds the buttons, and a null allLayout marks that this has not happened yet. Submit, cancel and
 * the close icon each close the dialog; submit and cancel first call their optional listener.
 * onScreenSizeChanged resizes the window, fonts and margins.
 */
package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.alert.chain.QueuedDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 会员弹窗
 */
public class MemberDialog extends QueuedDialog {

    public View layer;
    public TextView titleView;
    public TextView contentView;
    public ImageView closeView;
    public TextView submitButton;
    public TextView cancelButton;

    /** 内容 */
    public String firstPart;
    public String secondPart;
    public String thirdPart;

    /** 监听按钮 */
    public SubmitListener submitListener;
    public CancelListener cancelListener;

    /** 外层的View */
    public LinearLayout allLayout;

    /**
     * Kept for the deferred inflation in initViews.
     */
    public Context context;

    public MemberDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // A Dialog keeps a single dismiss listener, so replacing this one stops the chain from
        // advancing.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // getChain is checked for null, so a dialog shown outside a chain just dismisses.
                if (getChain() != null) {
                    getChain().runNext();
                }
            }
        });
    }


    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyTextSizes();
        adjustLayout();
    }

    public final void adjustLayout() {
        // Before initViews runs, allLayout is null and the whole pass is skipped. Views inflated
        // later keep their layout sizes until the next screen-size change.
        if(allLayout != null) {

            int basicMarginDp = 16;
            // The close icon is a 25 dp square (16 + 9) with a 12 dp bottom margin.
            int closeSizeDp = basicMarginDp + basicMarginDp / 16 * 9;
            int closeSize = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, closeSizeDp);
            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            closeLayoutParams.width = closeSize;
            closeLayoutParams.height = closeSize;
            closeLayoutParams.bottomMargin =
                    DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicMarginDp - basicMarginDp / 16 * 4);
            closeView.setLayoutParams(closeLayoutParams);

            int horizontalMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicMarginDp + basicMarginDp / 16 * 6);
            // Small ratios use the width-based value, for example 51 px for a 1080 px screen at
            // ratio 2.0.
            if(DeviceUtils.isSmallRatio(aspectRatio)) {
                float factor = 0.06111111f;
                horizontalMargin = (int) (factor * screenWidth * (2.7777777f - aspectRatio));
            }
            // The side space is padding on the outer layout, so it applies to every child at once.
            allLayout.setPadding(horizontalMargin, 0, horizontalMargin, 0);

            int titleHeightDp = basicMarginDp + basicMarginDp / 16 * 64;
            // The title is 80 dp tall; the value is written into its existing params object.
            titleView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, titleHeightDp);

            LinearLayout.LayoutParams submitLayoutParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            // Submit is 44 dp tall with 20 dp above and 16 dp below; the cast expects a
            // LinearLayout parent.
            int submitHeightDp = basicMarginDp + basicMarginDp / 16 * 28;
            submitLayoutParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, submitHeightDp);
            submitLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicMarginDp + basicMarginDp / 16 * 4);
            submitLayoutParams.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicMarginDp);
            submitButton.setLayoutParams(submitLayoutParams);

        }
    }

    public void applyTextSizes() {
        // Title, content/submit and cancel sizes are 20/16/12 dp for SMALL, 22/18/14 for MIDDLE
        // and LARGE, and 24/20/16 for MAX; any other type changes nothing.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                int sizeSmallDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp + sizeSmallDp / 16 * 4), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp), contentView, submitButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp / 16 * 12), cancelButton);
                break;
            case MIDDLE:
            case LARGE:
                int sizeLargeDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 6), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 2), contentView, submitButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp - sizeLargeDp / 16 * 2), cancelButton);
                break;
            case MAX:
                int sizeMax = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMax + sizeMax / 16 * 8), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMax + sizeMax / 16 * 4), contentView, submitButton);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMax), cancelButton);
                break;
            default:
                break;
        }
    }

    /**
     * Either listener may be null; the buttons still dismiss.
     */
    public void setListeners(CancelListener cancelListener, SubmitListener submitListener) {
        this.cancelListener = cancelListener;
        this.submitListener = submitListener;
    }

    public final void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null) {
                    cancelListener.onClick(v);
                }
                // Dismiss always follows the listener, which also starts the chain's next dialog.
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitListener != null) {
                    submitListener.onClick(v);
                }
                dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon calls neither listener and only dismisses.
                dismiss();
            }
        });
    }

    /**
     * Inflates the layout and binds the views. updateTexts() or setTexts() calls it the first time
     * either runs.
     */
    public void initViews() {
        // Calling this again inflates a fresh layout and rebinds the views, dropping any text set
        // on the old ones.
        setContentView((ViewGroup) View.inflate(context, R.layout.layout_dialog_member, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        allLayout = findViewById(R.id.ll_all);
        layer = findViewById(R.id.viewLayer);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        ImageView contentImageView = findViewById(R.id.iv_content);
        submitButton = findViewById(R.id.tv_submit);
        cancelButton = findViewById(R.id.tv_cancel);
        closeView = findViewById(R.id.iv_close);

        applyStyles();

        bindListeners();
    }

    /**
     * 设置Dialog中的文字
     * @param first  第一部分
     * @param second 第二部分
     * @param third  第三部分
     */
    public void setTexts(String first, String second, String third) {
        this.firstPart = first;
        this.secondPart = second;
        this.thirdPart = third;
        // Inflation must come before the text is set, because contentView is null until then.
        if (allLayout == null) {
            initViews();
        }
        // The three parts and the theme's textHex color are passed to ThemeHelper, which fills the
        // message view.
        ThemeHelper.setTextsWithColor(contentView, first, second, third, ReadModeTheme.textHex);
    }

    /**
     * 更新Dialog的文本内容
     */
    public void updateTexts(String title, String content, String submit, String cancel) {
        if (allLayout == null) {
            initViews();
        }
        // An empty title, submit or cancel hides that view, and no later call here makes it
        // visible again. Empty content keeps the message already set, for example by setTexts.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if(!TextUtils.isEmpty(submit)) {
            submitButton.setText(submit);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(cancel)) {
            cancelButton.setText(cancel);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the views that initViews finds, and it runs only from there.
     */
    public void applyStyles() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, allLayout);
        ViewUtils.setVisibilityIfChanged(layer, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, layer);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, contentView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerTextColor, cancelButton);
        ThemeHelper.setBackground(ReadModeTheme.cornerBtnBg, submitButton);
    }


    public interface SubmitListener {
        void onClick(View view);
    }

    public interface CancelListener {
        void onClick(View view);
    }
}
