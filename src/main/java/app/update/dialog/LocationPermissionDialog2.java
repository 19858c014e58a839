/*
 * Builds a location-permission prompt with a title, body text, an open button and a cancel button.
 * On API 26 and later it also shows a Lottie guide animation over a background layout, both chosen
 * from the model string that DeviceInfoCache reports. The constructor inflates the views, sets up
 * the animation, wires the buttons and a dismiss hook, then applies the read-mode theme;
 * onScreenSizeChanged later redoes sizes and margins from the base class's screen metrics. Each
 * button notifies the optional StateListener and then dismisses. Below API 26 backgroundView stays
 * null, and applyReadModeTheme skips all background theming in that case.
 */
package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.view.RoundViewLayer;

import network.callback.ResponsiveDialog;
import app.receiver.StateListener;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.ViewUtils;

/**
 * 允许定位权弹窗
 */
public class LocationPermissionDialog2 extends ResponsiveDialog {
    public ConstraintLayout outerLayout;
    public RoundViewLayer viewLayer;

    public TextView notationTitle;
    public TextView notationContent;
    public TextView cancelButton;
    public TextView openButton;
    /**
     * Background view from createBackgroundView; it is null below API 26, and applyReadModeTheme
     * checks for that.
     */
    public ConstraintLayout backgroundView;
    /**
     * Guide animation. It is hidden below API 26; otherwise setLeadAnimation picks its asset and
     * the dismiss listener cancels it.
     */
    public LottieAnimationView leadAnimation;

    /**
     * Optional listener, read at click time, so setCallback works before or after the dialog is
     * shown.
     */
    public StateListener callback;

    public LocationPermissionDialog2( Context context,
                                     int themeResId ) {
        super( context, themeResId );
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content fills the width and its
        // height follows the content.
        setContentView( (ViewGroup)View.inflate(context, R.layout.layout_dialog_location_permission_dialog, null), new ViewGroup.LayoutParams(-1, -2));
        outerLayout = findViewById( R.id.con_out);
        viewLayer = findViewById( R.id.viewLayer);
        notationTitle = findViewById( R.id.tv_notation );
        notationContent = findViewById( R.id.notation_content );
        cancelButton = findViewById( R.id.tv_cancel );
        openButton = findViewById( R.id.tv_open );

        FrameLayout frameBg = findViewById( R.id.fram_bg );
        leadAnimation = findViewById( R.id.animation_lead );

        // The background and the animation exist only on API 26 and later; older versions hide
        // both containers and never load an animation.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            View view = createBackgroundView( frameBg, context );
            // createBackgroundView inflates without attaching, so the view must be added to
            // frameBg here.
            frameBg.addView( view );

            backgroundView = (ConstraintLayout) view;
            setLeadAnimation( leadAnimation );
            
            leadAnimation.playAnimation();
            // Keeps the background frame hidden until 20% of the animation has played: at fraction
            // 0.1 it is GONE, and at 0.25 it is VISIBLE.
            leadAnimation.addAnimatorUpdateListener( animation -> {
                if( animation.getAnimatedFraction() >= 0.2f ){
                    frameBg.setVisibility( View.VISIBLE );
                } else {
                    frameBg.setVisibility( View.GONE );
                }
            } );
        } else {
            frameBg.setVisibility( View.GONE );
            leadAnimation.setVisibility( View.GONE );
        }

        findViewById(R.id.tv_open).setOnClickListener(view -> onConfirmClick(view));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));

        // Cancels the guide animation whenever the dialog is dismissed, whether by either button
        // or in any other way.
        setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialog ) {
                if( getLeadAnimation() != null ){
                    getLeadAnimation().cancelAnimation();
                }
            }
        } );

        // Runs last so that backgroundView, assigned above on API 26 and later, already exists
        // when the theme is applied.
        applyReadModeTheme();
    }

    /**
     * Confirm path: reports through the callback's onHide if a callback is set, then closes the
     * dialog.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onHide();
        }
        dismiss();
    }



    /**
     * Cancel path: reports through the callback's onShow if a callback is set, then closes the
     * dialog.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onShow();
        }
        dismiss();
    }

    @Override
    public void onScreenSizeChanged() {
        // Calls super first, then sizes the window and reapplies every margin, height and text
        // size from aspectRatio, screenHeight and screenWidth.
        super.onScreenSizeChanged();

        applyWindowSize( 284, 0 );
        applyMargins();
    }

    /**
     * Every vertical gap and height scales with screenHeight and aspectRatio through DeviceUtils.
     * One side margin is shared by the content, the animation and both buttons. Nothing changes
     * when notationTitle is null.
     */
    public final void applyMargins(){
        if( notationTitle != null ){
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) notationTitle.getLayoutParams();
            titleParams.topMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 26.0F );
            notationTitle.setLayoutParams( titleParams );


            TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 22 ), notationTitle );

            int margin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 22.0F );
            // On small ratios the side margin comes from the width instead. For example, with
            // screenWidth 1080 and aspectRatio 1.8 it is 1080 × 0.06111111 × 0.9777777 ≈ 64.53,
            // which truncates to 64.
            if( DeviceUtils.isSmallRatio( aspectRatio ) ){
                margin = (int)( screenWidth * 0.06111111f * ( 2.7777777F - aspectRatio ) );
            }

            ConstraintLayout.LayoutParams notationContentParams = (ConstraintLayout.LayoutParams) notationContent.getLayoutParams();
            notationContentParams.topMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 24.0F );
            notationContentParams.leftMargin = notationContentParams.rightMargin = margin;
            notationContent.setLayoutParams( notationContentParams );

            // The same top gap goes above the animation and above each of the two buttons.
            int btnTopMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 16.0F );
            ConstraintLayout.LayoutParams animationParams = (ConstraintLayout.LayoutParams) leadAnimation.getLayoutParams();
            animationParams.topMargin = btnTopMargin;
            // The animation height is scaled from 140 in the same way as the margins, so it
            // shrinks and grows with the screen.
            animationParams.height = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 140.0F );
            animationParams.leftMargin = animationParams.rightMargin = margin;
            leadAnimation.setLayoutParams( animationParams );

            int btnHeight = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 40.0F );

            ConstraintLayout.LayoutParams openParams = (ConstraintLayout.LayoutParams) openButton.getLayoutParams();
            openParams.topMargin = btnTopMargin;
            openParams.height = btnHeight;
            openParams.leftMargin = openParams.rightMargin = margin;
            openButton.setLayoutParams( openParams );

            ConstraintLayout.LayoutParams cancelParams = (ConstraintLayout.LayoutParams) cancelButton.getLayoutParams();
            cancelParams.topMargin = btnTopMargin;
            cancelParams.height = btnHeight;
            cancelParams.leftMargin = cancelParams.rightMargin = margin;
            // Only the cancel button gets a bottom margin.
            cancelParams.bottomMargin = DeviceUtils.getCachedScaledPx( aspectRatio, screenHeight, 32.0F );
            cancelButton.setLayoutParams(cancelParams);

            // Content and both buttons share a scaled 18, four below the title's 22.
            TextSizeUtils.setTextSize( DeviceUtils.getScaledDp( aspectRatio, screenHeight, 18 ), notationContent, openButton, cancelButton );
        }
    }

    /**
     * 动画的背景图
     */
    public final View createBackgroundView( ViewGroup parent, Context context ){
        // Matches the model string exactly and case-sensitively; any unlisted value falls back to
        // the layout of the first case. A null model would throw NullPointerException, because
        // that is what a String switch does on null.
        switch ( DeviceInfoCache.getInstance().getModel() ){
            case "huawei":
            case "honor":
                // attachToRoot is false, so parent only supplies layout params and the caller must
                // add the returned view itself.
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_huawei, parent, false );

            case "samsung":
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_samsung, parent, false );

            case "xiaomi":
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_xiaomi, parent, false );

            case "redmi":
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_hongmi, parent, false );

            case "vivo":
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_vivo, parent, false );

            case "oppo":
            case "realme":
            case "oneplus":
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_oppo, parent, false );

            default:
                return LayoutInflater.from( context ).inflate( R.layout.layout_dialog_bg_huawei, parent, false );
        }
    }

    /**
     * 需要动画Lottie的文件
     */
    public final void setLeadAnimation( LottieAnimationView animation ){
        // Uses the same keys as createBackgroundView so that each animation pairs with its
        // background. Two keys that inflate separate layouts share one animation file here.
        // Unlisted models fall back to the default case, as they do there.
        switch ( DeviceInfoCache.getInstance().getModel() ){
            case "huawei":
            case "honor":
                animation.setAnimation( "huawei.json" );
                break;

            case "samsung":
                animation.setAnimation( "samsung.json" );
                break;

            case "xiaomi":
                animation.setAnimation( "hongmi.json" );
                break;

            case "redmi":
                animation.setAnimation( "hongmi.json" );
                break;

            case "vivo":
                animation.setAnimation( "vivo.json" );
                break;

            case "oppo":
            case "realme":
            case "oneplus":
                animation.setAnimation( "oppo.json" );
                break;

            default:
                animation.setAnimation( "huawei.json" );
                break;
        }
    }

    private LottieAnimationView getLeadAnimation(){
        return leadAnimation;
    }

    public void setCallback( StateListener callback ) {
        this.callback = callback;
    }


    /**
     * Null or empty arguments leave the text from the layout in place; only non-empty values
     * replace it.
     */
    public void setTexts( String notationTitle, String notationContent, String confirm, String cancel ){
        if( !TextUtils.isEmpty( notationTitle ) ){
            this.notationTitle.setText( notationTitle );
        }

        if( !TextUtils.isEmpty( notationContent ) ){
            this.notationContent.setText( notationContent );
        }

        if( !TextUtils.isEmpty( confirm ) ){
            openButton.setText( confirm );
        }

        if( !TextUtils.isEmpty( cancel ) ){
            cancelButton.setText( cancel );
        }
    }

    /**
     * Themes the frame, the layer, both texts and both buttons. Then, only when backgroundView
     * exists, it themes the background's texts, its arrow images and the animation's backdrop
     * according to the read mode.
     */
    public final void applyReadModeTheme(){
        ThemeHelper.applyThemeBackground( ReadModeTheme.dialogBg, outerLayout );

        // viewLayer is forced visible before it receives the transparent background.
        ViewUtils.setVisibilityIfChanged( viewLayer, View.VISIBLE );
        ThemeHelper.applyThemeBackground( ReadModeTheme.bgTransparent, viewLayer );
        ThemeHelper.applyThemeTextColor( ReadModeTheme.titleColor, notationTitle );
        ThemeHelper.applyThemeTextColor( ReadModeTheme.pickerHintColor, notationContent );
        ThemeHelper.applyThemeBackground( ReadModeTheme.cornerBtnBg, openButton, cancelButton );

        if( backgroundView != null ){
            ThemeHelper.applyThemeTextColor( ReadModeTheme.titleColor, (TextView) backgroundView.findViewById( R.id.tv_title ),
                    (TextView) backgroundView.findViewById( R.id.tv_top ), (TextView) backgroundView.findViewById( R.id.tv_bottom ),
                    (TextView) backgroundView.findViewById( R.id.tv_open_location_permission ) );

            // A given background layout may lack either arrow image, hence the null checks below.
            ImageView iv_back1 = backgroundView.findViewById( R.id.iv_back1 );
            ImageView iv_back2 = backgroundView.findViewById( R.id.iv_back2 );
            // DAY and PRODUCT use the same day arrows and differ only in the animation backdrop;
            // any other mode leaves the inflated drawables unchanged.
            switch ( ReadModeManager.readMode ){
                case DAY:
                    if( iv_back1 != null ){
                        iv_back1.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_day ) );
                    }
                    if( iv_back2 != null ){
                        iv_back2.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_2_day ) );
                    }
                    leadAnimation.setBackgroundDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.shape_foreground_e8e8e8_10dp ) );
                    break;
                case NIGHT:
                    if( iv_back1 != null ){
                        iv_back1.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_night ) );
                    }
                    if( iv_back2 != null ){
                        iv_back2.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_2_night ) );
                    }
                    leadAnimation.setBackgroundDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.shape_foreground_252525_10dp ) );
                    break;
                case PRODUCT:
                    if( iv_back1 != null ){
                        iv_back1.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_day ) );
                    }
                    if( iv_back2 != null ){
                        iv_back2.setImageDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.iv_arrow_left_2_day ) );
                    }
                    leadAnimation.setBackgroundDrawable( ContextCompat.getDrawable( BaseApplication.getAppContext(), R.drawable.shape_foreground_aabb66_10dp ) );
                    break;
                default:
                    break;
            }
        }
    }
}
