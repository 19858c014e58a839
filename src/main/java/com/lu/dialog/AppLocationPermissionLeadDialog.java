/*
 * Shows a fixed-width prompt that leads the user to turn on location permission, with an animated
 * guide chosen by read mode and phone maker. The constructor inflates the layout and, on Android
 * 8.0 and later, rounds, picks and starts the animation. It then wires the open and cancel buttons
 * to the caller's listener and applies read-mode styling last. Both buttons notify the listener
 * and then dismiss the dialog, and any dismissal stops the animation. Texts can be overridden
 * after construction.
 */
package com.lu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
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
import com.lu.listener.OnLocationPermissionLeadClickListener;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SystemConfigure;
import com.lu.utils.ViewUtils;
import com.lu.view.RoundViewLayer;

public class AppLocationPermissionLeadDialog extends Dialog {
    private ConstraintLayout conOut;
    private RoundViewLayer viewLayer;
    private TextView tvTitle, tvNotationContent, tvOpen, tvCancel;
    private LottieAnimationView animationLeadView;
    private OnLocationPermissionLeadClickListener onLocationPermissionLeadClickListener;

    public AppLocationPermissionLeadDialog(Context context) {
        this(context, R.style.first_dialog_style);
    }

    public void setOnLocationPermissionLeadClickListener(OnLocationPermissionLeadClickListener onLocationPermissionLeadClickListener) {
        this.onLocationPermissionLeadClickListener = onLocationPermissionLeadClickListener;
    }

    public AppLocationPermissionLeadDialog(Context context, int themStyle) {
        super(context, themStyle);
        ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.layout_dialog_location_permission_dialog, null);
        setContentView(contentView, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284f), ViewGroup.LayoutParams.WRAP_CONTENT));
        conOut = findViewById(R.id.con_out);
        viewLayer = findViewById(R.id.viewLayer);
        tvTitle = findViewById(R.id.tv_notation);
        tvNotationContent = findViewById(R.id.notation_content);
        tvOpen = findViewById(R.id.tv_open);
        tvCancel = findViewById(R.id.tv_cancel);
        animationLeadView = findViewById(R.id.animation_lead);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (animationLeadView != null) {
                // The outline rounds the view's current bounds by the bg_corner_10 dimension; with
                // clipping on, the animation is drawn inside those rounded corners.
                animationLeadView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        Context context = BaseApplication.getContext();
                        int radius = context.getResources().getDimensionPixelSize(R.dimen.bg_corner_10);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                //设置布局裁剪为圆角
                animationLeadView.setClipToOutline(true);
            }
            // The asset is chosen before playAnimation, so playback starts with the file that fits
            // the current mode and maker.
            setAnimationView(animationLeadView);
            animationLeadView.playAnimation();
        } else {
            // Below API 26 no asset is loaded and the view is hidden, so the dialog shows only its
            // text and buttons.
            animationLeadView.setVisibility(View.GONE);
        }

        // The listener is read at click time, so it can be set after construction. The dialog
        // dismisses even when no listener is set.
        findViewById(R.id.tv_open).setOnClickListener(view -> {
            if (onLocationPermissionLeadClickListener != null) {
                onLocationPermissionLeadClickListener.clickOpen();
            }
            this.dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (onLocationPermissionLeadClickListener != null) {
                onLocationPermissionLeadClickListener.clickCancel();
            }
            this.dismiss();
        });

        // Stops playback whenever the dialog closes, by button or otherwise. A later
        // setOnDismissListener call replaces this handler.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (animationLeadView != null) {
                    animationLeadView.cancelAnimation();
                }
            }
        });

        // Runs after every view has been looked up, since it styles them.
        updateReadMode();
    }

    /**
     * 背景模式切换
     */
    private void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,conOut);
        // The read-mode layer is forced visible and given the current mode's background before the
        // per-mode switch below.
        ViewUtils.setVisibility(viewLayer,View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER,viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitle);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66,tvNotationContent);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR,tvOpen,tvCancel);
        // DAY adds a rounded light foreground over the animation on API 23 and later, NIGHT and
        // PRODUCT clear it, and any other mode leaves it unchanged.
        switch (ReadModeManager.readMode){
            case DAY:
                //设置前景色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    animationLeadView.setForeground(ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.shape_foreground_e8e8e8_10dp));
                }
                break;
            case NIGHT:
            case PRODUCT:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                    animationLeadView.setForeground(null);
                }
                break;
        }
    }

    /**
     * 根据Rom设置动画
     *
     * @param animationLeadView view
     */
    private void setAnimationView(LottieAnimationView animationLeadView) {
        // DAY and PRODUCT share the day assets and NIGHT uses the night ones; any other mode sets
        // no asset.
        switch (ReadModeManager.readMode){
            case DAY:
            case PRODUCT:
                String mobileFactureName = SystemConfigure.getInstance().getMobileFactureName();
                // Maker names are matched exactly, letter case included, and several names share
                // one asset file. Any name not listed, even one that differs only in case, falls
                // back to the first group's asset.
                switch (mobileFactureName) {
                    case "huawei":
                    case "honor":
                        animationLeadView.setAnimation("app_huawei_day.json");
                        break;
                    case "xiaomi":
                    case "redmi":
                        animationLeadView.setAnimation("app_xiaomi_day.json");
                        break;
                    case "samsung":
                        animationLeadView.setAnimation("app_samsung_day.json");
                        break;
                    case "vivo":
                        animationLeadView.setAnimation("app_vivo_day.json");
                        break;
                    case "oppo":
                    case "realme":
                    case "oneplus":
                        animationLeadView.setAnimation("app_oppo_day.json");
                        break;
                    default:
                        animationLeadView.setAnimation("app_huawei_day.json");
                        break;
                }
                break;
            case NIGHT:
                String mobileNightFactureName = SystemConfigure.getInstance().getMobileFactureName();
                // Same grouping and fallback as the day branch, using the night files.
                switch (mobileNightFactureName) {
                    case "huawei":
                    case "honor":
                        animationLeadView.setAnimation("app_huawei_night.json");
                        break;
                    case "xiaomi":
                    case "redmi":
                        animationLeadView.setAnimation("app_xiaomi_night.json");
                        break;
                    case "samsung":
                        animationLeadView.setAnimation("app_samsung_night.json");
                        break;
                    case "vivo":
                        animationLeadView.setAnimation("app_vivo_night.json");
                        break;
                    case "oppo":
                    case "realme":
                    case "oneplus":
                        animationLeadView.setAnimation("app_oppo_night.json");
                        break;
                    default:
                        animationLeadView.setAnimation("app_huawei_night.json");
                        break;
                }
                break;
        }

    }

    /**
     * Each argument that is null or empty keeps the current text, so callers can override any
     * subset of the four.
     */
    public void setTextContent(String tvTitle, String tvNotationContent, String tvOpen, String tvCancel) {
        if (!TextUtils.isEmpty(tvTitle)) {
            this.tvTitle.setText(tvTitle);
        }
        if (!TextUtils.isEmpty(tvNotationContent)) {
            this.tvNotationContent.setText(tvNotationContent);
        }
        if (!TextUtils.isEmpty(tvOpen)) {
            this.tvOpen.setText(tvOpen);
        }
        if (!TextUtils.isEmpty(tvCancel)) {
            this.tvCancel.setText(tvCancel);
        }
    }
}
