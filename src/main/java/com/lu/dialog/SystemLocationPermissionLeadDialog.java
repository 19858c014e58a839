/*
 * Shows a dialog that asks the user to grant location permission, with an open and a cancel button
 * that report to an optional listener and then close the dialog. On Android O and above, the
 * constructor reads the brand string from SystemConfigure and uses it to pick a
 * manufacturer-specific background layout and a Lottie animation. It adds the layout under the
 * animation and plays it; below O both are hidden. An animation listener reveals the background
 * once the animation is a fifth done, and dismissal cancels the animation. Read-mode colours and
 * drawables are applied last, after all views exist, so the brand background is styled too.
 */
package com.lu.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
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

/**
 * @描述: 位置信息授权引导弹框
 */
public class SystemLocationPermissionLeadDialog extends Dialog {

    private TextView tvTitle,tvNotationContent,tvOpen,tvCancel;
    /**
     * bgView stays null below Android O, and every later use checks for that.
     */
    private ConstraintLayout conOut,bgView;
    private RoundViewLayer viewLayer;
    private LottieAnimationView animationLeadView;
    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private OnLocationPermissionLeadClickListener onLocationPermissionLeadClickListener;

    /**
     * Uses the first_dialog_style theme; the two-argument constructor accepts another one.
     */
    public SystemLocationPermissionLeadDialog(@NonNull Context context) {
        this(context, R.style.first_dialog_style);
    }

    public void setOnLocationPermissionLeadClickListener(OnLocationPermissionLeadClickListener onLocationPermissionLeadClickListener) {
        this.onLocationPermissionLeadClickListener = onLocationPermissionLeadClickListener;
    }

    public SystemLocationPermissionLeadDialog(@NonNull final Context context, int style) {
        super(context, style);
        View view = View.inflate(context, R.layout.layout_dialog_location_permission_dialog, null);
        // The width is DeviceUtil.dip2px(context, 284), while the height wraps whatever the layout
        // and the brand background need.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);

        conOut = findViewById(R.id.con_out);
        viewLayer = findViewById(R.id.viewLayer);
        tvTitle = findViewById(R.id.tv_notation);
        tvNotationContent = findViewById(R.id.notation_content);
        tvOpen = findViewById(R.id.tv_open);
        tvCancel = findViewById(R.id.tv_cancel);

        FrameLayout framBg = findViewById(R.id.fram_bg);

        animationLeadView = findViewById(R.id.animation_lead);
        // The brand background and animation are set up only from API 26 on. On older versions
        // both views are GONE and bgView stays null, which updateReadMode relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            bgView = (ConstraintLayout) getBgView(framBg, context);
            framBg.addView(bgView);
            // The animation file must be set before playAnimation, otherwise there is nothing to
            // play.
            setAnimationView(animationLeadView);
            animationLeadView.playAnimation();
            animationLeadView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    // Hides the brand background for the first fifth of each pass. At a fraction
                    // of 0.1 it is GONE and at 0.25 it is VISIBLE, so the background appears only
                    // once the animation is under way.
                    if(animation.getAnimatedFraction() >= 0.2F){
                        framBg.setVisibility(View.VISIBLE);
                    }else {
                        framBg.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            framBg.setVisibility(View.GONE);
            animationLeadView.setVisibility(View.GONE);
        }

        // Each button notifies the listener first and then dismisses, so the callback runs while
        // the dialog is still showing. The dismissal in turn fires the dismiss listener below.
        findViewById(R.id.tv_open).setOnClickListener(view1 -> {
            if(onLocationPermissionLeadClickListener != null){
                onLocationPermissionLeadClickListener.clickOpen();
            }
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            if(onLocationPermissionLeadClickListener != null){
                onLocationPermissionLeadClickListener.clickCancel();
            }
            dismiss();
        });
        // Stops the animation however the dialog closes, whether by a button, the back key or an
        // outside touch, so its update listener stops toggling the background.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(animationLeadView != null){
                    animationLeadView.cancelAnimation();
                }
            }
        });

        // Must run last, because it styles the views found above and, when present, the brand
        // background added to framBg.
        updateReadMode();
    }

    /**
     * Applies the current read-mode resources to the dialog, its overlay layer, its texts and its
     * buttons. Only when a brand background exists does it also style that background's four text
     * views and two back arrows, plus the animation's backing shape.
     */
    private void updateReadMode(){
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, conOut);
        ViewUtils.setVisibility(viewLayer, View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tvNotationContent);
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tvOpen,tvCancel);
        if(bgView != null){
            // Any of these IDs missing from the chosen brand layout yields null, which is passed
            // as is to ReadModeUtils.
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, bgView.findViewById(R.id.tv_title),bgView.findViewById(R.id.tv_top),bgView.findViewById(R.id.tv_bottom),bgView.findViewById(R.id.tv_open_location_permission));
            ImageView ivBack1 = bgView.findViewById(R.id.iv_back1);
            ImageView ivBack2 = bgView.findViewById(R.id.iv_back2);
            // DAY and PRODUCT share the day arrows and differ only in the animation's background
            // shape, while NIGHT swaps in the night arrows. Any other mode leaves these three
            // views untouched.
            switch (ReadModeManager.readMode) {
                case DAY:
                    if(ivBack1 != null){
                        ivBack1.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_day));
                    }
                    if(ivBack2 != null){
                        ivBack2.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_2_day));
                    }
                    // animationLeadView needs no null check here, because bgView is non-null only
                    // when the animation was set up.
                    animationLeadView.setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_foreground_e8e8e8_10dp));
                    break;
                case PRODUCT:
                    if(ivBack1 != null){
                        ivBack1.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_day));
                    }
                    if(ivBack2 != null){
                        ivBack2.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_2_day));
                    }
                    animationLeadView.setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_foreground_aabb66_10dp));
                    break;
                case NIGHT:
                    if(ivBack1 != null){
                        ivBack1.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_night));
                    }
                    if(ivBack2 != null){
                        ivBack2.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_arrow_left_2_night));
                    }
                    animationLeadView.setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_foreground_252525_10dp));
                    break;
            }
        }
    }

    /**
     * Chooses the Lottie file by brand. samsung gets samsung.json, redmi and xiaomi share
     * hongmi.json, and vivo gets vivo.json. realme, oneplus and oppo share oppo.json, while
     * huawei, honor and any other brand fall back to huawei.json.
     */
    private void setAnimationView(LottieAnimationView animationView){
        String brand = SystemConfigure.getInstance().getMobileFactureName();
        int brandType = -1;
        // Matching is exact and case-sensitive, so a brand string such as "Xiaomi" lands in the
        // default case. The numeric codes here are local to this method and differ from those in
        // getBgView.
        switch (brand) {
            case "samsung"://三星
                brandType = 0;
                break;
            case "redmi"://红米
                brandType = 2;
                break;
            case "xiaomi"://小米
                brandType = 1;
                break;
            case "huawei"://华为
                brandType = 3;
                break;
            case "honor"://荣耀
                brandType = 4;
                break;
            case "vivo"://vivo
                brandType = 6;
                break;
            case "realme"://realme
                brandType = 7;
                break;
            case "oneplus"://一加
                brandType = 8;
                break;
            case "oppo"://OPPO
                brandType = 9;
                break;
            default:
                brandType = -1;
                break;
        }
        switch (brandType){
            case 0:
                animationView.setAnimation("samsung.json");
                break;
            case 1:
            case 2:
                animationView.setAnimation("hongmi.json");
                break;
            case 6:
                animationView.setAnimation("vivo.json");
                break;
            case 7:
            case 8:
            case 9:
                animationView.setAnimation("oppo.json");
                break;
            case 3:
            // honor (code 4) has no case of its own and reaches this branch through default, like
            // any unknown brand.
            default:
                animationView.setAnimation("huawei.json");
                break;
        }
    }

    /**
     * Inflates the brand background without attaching it, so the caller adds it to parentView;
     * parentView only supplies layout parameters. Unlike the animation, redmi and xiaomi get
     * separate layouts here, while realme, oneplus and oppo share the oppo layout.
     */
    private View getBgView(ViewGroup parentView,Context context){
        String brand = SystemConfigure.getInstance().getMobileFactureName();
        int brandType = -1;
        switch (brand) {
            case "samsung"://三星
                brandType = 0;
                break;
            case "redmi"://红米
                brandType = 1;
                break;
            case "xiaomi"://小米
                brandType = 2;
                break;
            case "huawei"://华为
                brandType = 3;
                break;
            case "honor"://荣耀
                brandType = 4;
                break;
            case "vivo"://vivo
                brandType = 5;
                break;
            case "realme"://realme
                brandType = 6;
                break;
            case "oneplus"://一加
                brandType = 7;
                break;
            case "oppo"://OPPO
                brandType = 8;
                break;
            default:
                brandType = -1;
                break;
        }
        View bgView = null;
        switch (brandType){
            case 0:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_samsung, parentView,false);
                break;
            case 2:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_xiaomi, parentView,false);
                break;
            case 1:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_hongmi, parentView,false);
                break;
            case 5:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_vivo, parentView,false);
                break;
            case 6:
            case 7:
            case 8:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_oppo, parentView,false);
                break;
            case 3:
            case 4:
            // huawei, honor and any unmatched brand all get the huawei layout, so the returned
            // view is never null.
            default:
                bgView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bg_huawei, parentView,false);
                break;
        }
        return bgView;
    }


    /**
     * Overrides the default texts from the layout. A null or empty argument leaves that view's
     * current text unchanged rather than clearing or hiding it, and the method works before or
     * after show.
     */
    public void setTextContent(String title,String notationContent, String open, String cancel) {
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(notationContent)){
            tvNotationContent.setText(notationContent);
        }
        if(!TextUtils.isEmpty(open)){
            tvOpen.setText(open);
        }
        if(!TextUtils.isEmpty(cancel)){
            tvCancel.setText(cancel);
        }
    }

}
