/*
 * Shows a location permission prompt with a title, body text, a guide animation and open/cancel
 * buttons, themed for the current read mode. The constructor binds the views. On Android O and
 * later it rounds the Lottie animation and plays one picked by device brand and read mode;
 * otherwise it hides the animation. It then wires the two buttons and a dismiss listener and
 * applies the theme colours. Open calls StateListener.onHide and cancel calls onShow, each then
 * dismissing the dialog, and the dismiss listener stops the animation. On a screen size change the
 * window is resized and applyMargins recomputes sizes from the inherited screen metrics.
 */
package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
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

public class LocationPermissionDialog extends ResponsiveDialog {
    public ConstraintLayout container;
    public RoundViewLayer roundLayer;
    public TextView noticeTitleView;
    public TextView noticeContentView;
    public TextView openButton;
    public TextView cancelButton;
    public LottieAnimationView animationView;
    /**
     * Optional; when it is null the buttons still dismiss the dialog but notify no one.
     */
    public StateListener listener;

    public LocationPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.layout_dialog_location_permission_dialog, null);
        // The inflated root takes MATCH_PARENT by WRAP_CONTENT params, and every findViewById
        // below depends on this content being set first.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container = findViewById(R.id.con_out);
        roundLayer = findViewById(R.id.viewLayer);
        noticeTitleView = findViewById(R.id.tv_notation);
        noticeContentView = findViewById(R.id.notation_content);
        openButton = findViewById(R.id.tv_open);
        cancelButton = findViewById(R.id.tv_cancel);
        animationView = findViewById(R.id.animation_lead);

        // Below O the animation is hidden and never loaded or played, so the asset choice and the
        // outline clipping only run on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (animationView != null) {
                animationView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The corner radius is looked up from the app context's resources on each
                        // outline request. The rectangle uses the view's current width and height.
                        int corner = BaseApplication.getAppContext().getResources()
                                .getDimensionPixelSize(R.dimen.bg_corner_10);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
                    }
                });
                // Clipping to the outline makes the animation content itself draw inside the
                // rounded rectangle rather than the outline only shaping its shadow.
                animationView.setClipToOutline(true);
            }
            // The asset is set before playAnimation so that the chosen composition is the one that
            // plays.
            setAnimationForTheme(animationView);
            animationView.playAnimation();
        } else {
            animationView.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_open).setOnClickListener(view -> {
            onOpenClick(view);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            onCancelClick(view);
        });
        // The buttons' dismiss() calls also arrive here, so the animation view gets its cancelAnimation() call
        // however the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (animationView != null)
                    animationView.cancelAnimation();
            }
        });
        applyStyles();
    }

    /**
     * Notifies onHide, not onShow, then dismisses; dismissing also triggers the dismiss listener
     * that cancels the animation.
     */
    private void onOpenClick(View view) {
        if (listener != null) {
            listener.onHide();
        }
        dismiss();
    }

    /**
     * Mirror of onOpenClick: notifies onShow, then dismisses.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onShow();
        }
        dismiss();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // Same order as in the agreement dialog: window size first, then the child layout.
        applyWindowSize(284, 0);
        applyMargins();
    }

    public final void applyMargins() {
        // Only noticeTitleView is tested. The title gets a top margin from base 26 and a text size
        // from base 22, larger than the body's 18.
        if (noticeTitleView != null) {
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) noticeTitleView.getLayoutParams();
            titleParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 26);
            noticeTitleView.setLayoutParams(titleParams);
            int titleTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22);
            TextSizeUtils.applyTextSize(titleTextSize, noticeTitleView);

            int marginStart = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);
            // Example for the branch below: screenWidth 720 and aspectRatio 2.5 give 720 ×
            // 0.06111111 ≈ 44.0, times (2.7777777 − 2.5) ≈ 0.278, so about 12 px. marginStart then
            // sets both sides of the body, the animation and both buttons.
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                // Narrow screens scale the side margin with the screen width
                marginStart = (int) (screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
            }
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) noticeContentView.getLayoutParams();
            contentParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 24);
            contentParams.rightMargin = marginStart;
            contentParams.leftMargin = marginStart;
            noticeContentView.setLayoutParams(contentParams);

            // topMargin (base 16) spaces the animation and both buttons. The buttons share a
            // height from base 40, and only the cancel button gets a bottom margin (base 32).
            int topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16);
            ConstraintLayout.LayoutParams animParams = (ConstraintLayout.LayoutParams) animationView.getLayoutParams();
            animParams.topMargin = topMargin;
            animParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 140);
            animParams.rightMargin = marginStart;
            animParams.leftMargin = marginStart;
            animationView.setLayoutParams(animParams);

            int buttonHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40);
            ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) openButton.getLayoutParams();
            buttonParams.topMargin = topMargin;
            buttonParams.height = buttonHeight;
            buttonParams.rightMargin = marginStart;
            buttonParams.leftMargin = marginStart;
            openButton.setLayoutParams(buttonParams);

            ConstraintLayout.LayoutParams cancelParams = (ConstraintLayout.LayoutParams) cancelButton.getLayoutParams();
            cancelParams.topMargin = topMargin;
            cancelParams.height = buttonHeight;
            cancelParams.rightMargin = marginStart;
            cancelParams.leftMargin = marginStart;
            cancelParams.bottomMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32);
            cancelButton.setLayoutParams(cancelParams);
            int contentTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18);
            // The body text and both button labels share one size from base 18.
            TextSizeUtils.applyTextSize(contentTextSize, noticeContentView, openButton, cancelButton);
        }
    }

    // Picks the guide animation matching the device brand and the read mode
    public final void setAnimationForTheme(LottieAnimationView animationView) {
        // Any read mode other than DAY, PRODUCT or NIGHT leaves the animation without an asset.
        // PRODUCT uses the day assets here, while applyStyles groups it with NIGHT.
        switch (ReadModeManager.readMode) {
            case DAY:
            case PRODUCT:
                // The value from getModel() is matched exactly against lower-case brand names, so
                // other casing falls through to the default. It must not be null, since a switch
                // on a null String throws NullPointerException. Any brand not listed gets the
                // huawei asset.
                String manufacturer = DeviceInfoCache.getInstance().getModel();
                switch (manufacturer) {
                    case "huawei":
                    case "honor":
                        animationView.setAnimation("app_huawei_day.json");
                        break;
                    case "redmi":
                    case "xiaomi":
                        animationView.setAnimation("app_xiaomi_day.json");
                        break;
                    case "samsung":
                        animationView.setAnimation("app_samsung_day.json");
                        break;
                    case "vivo":
                        animationView.setAnimation("app_vivo_day.json");
                        break;
                    case "oppo":
                    case "oneplus":
                    case "realme":
                        animationView.setAnimation("app_oppo_day.json");
                        break;
                    default:
                        animationView.setAnimation("app_huawei_day.json");
                        break;
                }
                break;
            case NIGHT:
                // Same brand mapping as the day branch, but choosing the night assets.
                String manufacturer1 = DeviceInfoCache.getInstance().getModel();
                switch (manufacturer1) {
                    case "huawei":
                    case "honor":
                        animationView.setAnimation("app_huawei_night.json");
                        break;
                    case "redmi":
                    case "xiaomi":
                        animationView.setAnimation("app_xiaomi_night.json");
                        break;
                    case "samsung":
                        animationView.setAnimation("app_samsung_night.json");
                        break;
                    case "vivo":
                        animationView.setAnimation("app_vivo_night.json");
                        break;
                    case "oppo":
                    case "oneplus":
                    case "realme":
                        animationView.setAnimation("app_oppo_night.json");
                        break;
                    default:
                        animationView.setAnimation("app_huawei_night.json");
                        break;
                }
                break;
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Each argument that is null or empty keeps its view's current text, so callers can override
     * only some of the four strings.
     */
    public void setTexts(String noticeTitle, String noticeContent, String openText, String cancelText) {
        if (!TextUtils.isEmpty(noticeTitle))
            this.noticeTitleView.setText(noticeTitle);
        if (!TextUtils.isEmpty(noticeContent))
            this.noticeContentView.setText(noticeContent);
        if (!TextUtils.isEmpty(openText)) {
            this.openButton.setText(openText);
        }
        if (!TextUtils.isEmpty(cancelText))
            this.cancelButton.setText(cancelText);
    }

    /**
     * Sets backgrounds and text colours through ThemeHelper from ReadModeTheme values. It also
     * makes the round layer visible with a transparent background and gives both buttons the same
     * cornerBtnBg.
     */
    public final void applyStyles() {
        int sdkVersion = Build.VERSION.SDK_INT;
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, container);
        ViewUtils.setVisibilityIfChanged(roundLayer, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, roundLayer);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, noticeTitleView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, noticeContentView);
        ThemeHelper.applyBackground(ReadModeTheme.cornerBtnBg, openButton, cancelButton);
        // View.setForeground exists only from Android M, hence the version checks. In DAY a
        // foreground drawable from resources is laid over the animation, and NIGHT or PRODUCT
        // clear it.
        switch (ReadModeManager.readMode) {
            case DAY:
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    Drawable drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.shape_foreground_e8e8e8_10dp);
                    animationView.setForeground(drawable);
                }
                break;
            case NIGHT:
            case PRODUCT:
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    animationView.setForeground(null);
                }
                break;
        }
    }
}
