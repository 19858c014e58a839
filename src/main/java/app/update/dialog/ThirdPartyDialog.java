/*
 * Shows a dialog with a title, content text, a submit button and a close icon; callers set the
 * texts and the listeners. The constructor inflates the layout, applies the read-mode theme and
 * binds both clicks, and each click calls its optional listener and then dismisses.
 * onScreenSizeChanged sizes the window, then sets text sizes from TextSizeManager's level, then
 * sets heights and margins from the base class's screen metrics. show swallows any exception
 * thrown while showing.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 带标题、内容和确认按钮的弹窗
 */
public class ThirdPartyDialog extends ResponsiveDialog {
    public TextView titleText;
    public TextView contentText;
    public TextView submitButton;
    public ImageView closeButton;
    public LinearLayout allLayout;
    public View viewLayer;
    public LinearLayout agreementLayout;
    public RelativeLayout titleLayout;

    /**
     * Both listeners are optional and are read only when a click happens, so setListeners works
     * before or after showing.
     */
    public CancelListener cancelListener;
    public ConfirmListener confirmListener;


    public ThirdPartyDialog(Context context) {
        // Defaults to the third_dialog_style theme.
        this(context, R.style.third_dialog_style);
    }

    public ThirdPartyDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView((ViewGroup) View.inflate(context, R.layout.layout_dialog_third, null), new ViewGroup.LayoutParams(-1, -2));

        allLayout = findViewById(R.id.ll_all);
        viewLayer = findViewById( R.id.viewLayer );
        titleLayout = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
        contentText = findViewById(R.id.tv_content);
        submitButton = findViewById(R.id.tv_submit);
        agreementLayout = findViewById(R.id.ll_agreement);

        // Every view is looked up before theming and binding, because both of those dereference
        // the fields.
        applyReadModeTheme();
        bindClickListeners();
    }

    private CancelListener getCancelListener() {
        return this.cancelListener;
    }

    private ConfirmListener getConfirmListener() {
        return this.confirmListener;
    }

    @Override
    public void onScreenSizeChanged() {
        // Calls super first; the two updates below then read aspectRatio, screenHeight and
        // screenWidth from the base class.
        super.onScreenSizeChanged();

        applyWindowSize( 284, 0 );
        updateTextSizes();
        updateLayoutSizes();
    }

    /**
     * Returns early when allLayout is null. Otherwise it sets the title bar height, the side
     * margins for content and submit, and the heights and vertical gaps for submit and the
     * agreement row.
     */
    public final void updateLayoutSizes(){
        if( allLayout == null ){
            return;
        }

        int titleHeight = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 80.0F );
        titleLayout.getLayoutParams().height = titleHeight;

        int agreementTopMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 12.0F );
        int submitTopMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 32.0F );

        int margin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 22.0F );
        // On small ratios the margin comes from the width. For example, with screenWidth 720 and
        // aspectRatio 2.0 it is 720 × 0.06111111 × 0.7777777 ≈ 34.2, which truncates to 34.
        if( DeviceUtils.isSmallRatio( aspectRatio ) ){
            margin = (int)( screenWidth * 0.06111111f * ( 2.7777777F - aspectRatio ) );
        }

        LinearLayout.LayoutParams contentTextParams = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        contentTextParams.leftMargin = margin;
        contentTextParams.rightMargin = margin;
        contentText.setLayoutParams( contentTextParams );

        LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        submitParams.height = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 44.0F );
        submitParams.leftMargin = margin;
        submitParams.rightMargin = margin;
        submitParams.topMargin = submitTopMargin;
        // Submit gets the same gap above and below, and so does the agreement row.
        submitParams.bottomMargin = submitTopMargin;
        submitButton.setLayoutParams( submitParams );

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) agreementLayout.getLayoutParams();
        llParams.height = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 24.0F );
        llParams.topMargin = agreementTopMargin;
        llParams.bottomMargin = agreementTopMargin;
        agreementLayout.setLayoutParams( llParams );
    }

    public void updateTextSizes(){
        // SMALL and MIDDLE share sizes. Every level keeps content and submit four below the title;
        // for example, LARGE gives 18 and 22. Any other level leaves the current sizes untouched.
        switch ( TextSizeManager.textSizeType ){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 16 ), contentText, submitButton );
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 20 ), titleText );
                break;
            case LARGE:
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 18 ), contentText, submitButton );
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 22 ), titleText );
                break;
            case MAX:
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 20 ), contentText, submitButton );
                TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 24 ), titleText );
                break;
            default:
                break;
        }
    }

    /**
     * Receives the close icon's view just before the dialog dismisses.
     */
    public interface CancelListener {
        void onClick(View view);
    }

    /**
     * Receives the submit button's view just before the dialog dismisses.
     */
    public interface ConfirmListener {
        void onClick(View view);
    }

    /**
     * Either argument may be null, in which case that click only dismisses.
     */
    public void setListeners( CancelListener cancelListener, ConfirmListener confirmListener ) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }


    /**
     * Each handler fetches its listener at click time and dismisses afterwards, even when no
     * listener is set.
     */
    public final void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCancelListener() != null) {
                    getCancelListener().onClick(view);
                }
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getConfirmListener() != null) {
                    getConfirmListener().onClick(view);
                }
                dismiss();
            }
        });
    }

    /**
     * 动态设置弹窗上展示的文本
     *
     * @param title 弹窗标题
     * @param content   弹窗的内容
     * @param submit 弹窗的确认按钮
     */
    public void setTexts(String title, String content, String submit ) {
        // Null or empty arguments hide the view rather than keeping the layout text. A later call
        // with text sets it but does not make a hidden view visible again.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        } else {
            titleText.setVisibility( View.GONE );
        }
        if (!TextUtils.isEmpty(content)) {
            this.contentText.setText(content);
        }else{
            contentText.setVisibility( View.GONE );
        }
        if (!TextUtils.isEmpty(submit)) {
            this.submitButton.setText(submit);
        }else{
            submitButton.setVisibility( View.GONE );
        }
    }

    public void applyReadModeTheme() {
        ThemeHelper.applyThemeBackground( ReadModeTheme.dialogBg, allLayout );

        // viewLayer is forced visible before it receives the transparent background.
        ViewUtils.setVisibilityIfChanged( viewLayer, View.VISIBLE );
        ThemeHelper.applyThemeBackground( ReadModeTheme.bgTransparent, viewLayer );
        ThemeHelper.applyThemeTextColor( ReadModeTheme.titleColor, titleText );
        ThemeHelper.applyThemeTextColor( ReadModeTheme.pickerHintColor, contentText );
        ThemeHelper.applyThemeIcon( closeButton, ReadModeTheme.payCloseIcon );
        ThemeHelper.applyThemeBackground( ReadModeTheme.cornerBtnBg, submitButton );
    }

    /**
     * Any exception from super.show() is caught and dropped, so the caller sees no error.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch ( Exception e ){
        }
    }
}
