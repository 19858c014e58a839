/*
 * Shows a Lottie help animation about managing cities, with a button that opens
 * ManageCityActivity. start can launch the screen from any context and logs an analytics event.
 * initView themes the root, loads and plays the animation, then sizes the views from the screen
 * metrics in changeViewDisplay. Tapping the animation toggles it: pausing shows the hint layout,
 * resuming hides it, and each toggle logs which way it went. Static getters let the anonymous
 * listeners reach the animation and hint views.
 */
package com.lu.ashionweather.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

/**
 * 城市管理说明界面
 */
public class CityManagerDescriptionActivity extends BaseActivity {
    public LottieAnimationView animationView;
    public RelativeLayout hintLayout;
    public Button manageCityButton;
    public ConstraintLayout rootLayout;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CityManagerDescriptionActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets start be called with a non-Activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The event is logged on each call, after the launch request.
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Me_ContactUs_WeatherFeedback_CityAddDelete");
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_city_manager_describe);
        RelativeLayout titleBar = this.findViewById(R.id.title_bar);
        TextView title_name = this.findViewById(R.id.title_name);
        rootLayout = this.findViewById(R.id.root);
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, rootLayout);

        animationView = this.findViewById(R.id.description_lottie);
        // Night read mode gives the animation a night background colour; other modes keep the
        // layout's background.
        if (ReadModeManager.readMode == ReadModeManager.ReadModeType.NIGHT) {
            animationView.setBackgroundResource(R.color.night_content_color);
        }

        hintLayout = this.findViewById(R.id.hint_layout);
        manageCityButton = this.findViewById(R.id.describe_to_manage);
        animationView.setAnimation("city_manager_description.json");
        // Playback starts at once, so isAnimating is true at first and the first tap on the
        // animation pauses it.
        animationView.playAnimation();  // 执行动画
        // closeButton must be assigned before the changeViewDisplay call below, which reads its
        // layout params.
        this.closeButton = this.findViewById(R.id.close);

        this.changeViewDisplay();
    }

    public ImageView closeButton;

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return "城市管理描述页面";
    }

    @Override
    public void changeViewDisplay() {
        // Skips sizing until initView has looked up the views.
        if (null == animationView) return;
        // The close button is made square, 34 by 34 scaled.
        int sizeClose = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 34F);

        // The casts require the animation, hint layout and manage button to sit in a
        // ConstraintLayout, and the close button in a RelativeLayout.
        ConstraintLayout.LayoutParams animationViewParams = (ConstraintLayout.LayoutParams) animationView.getLayoutParams();
        animationViewParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 252F);
        animationViewParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 480F);
        animationView.setLayoutParams(animationViewParams);
        ConstraintLayout.LayoutParams rlViewParams = (ConstraintLayout.LayoutParams) hintLayout.getLayoutParams();
        rlViewParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 130F);
        hintLayout.setLayoutParams(rlViewParams);
        RelativeLayout.LayoutParams btnCloseParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        btnCloseParams.width = sizeClose;
        btnCloseParams.height = sizeClose;
        closeButton.setLayoutParams(btnCloseParams);

        int heightBtn = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50F);
        int marginBottom = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8F);
        // Equal left and right margins keep the button inset evenly. The bottom margin is 8 and
        // the height is 50, both scaled by height.
        int margin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        ConstraintLayout.LayoutParams paramsBtn = (ConstraintLayout.LayoutParams) manageCityButton.getLayoutParams();
        paramsBtn.rightMargin = margin;
        paramsBtn.leftMargin = margin;
        paramsBtn.height = heightBtn;
        paramsBtn.bottomMargin = marginBottom;
        manageCityButton.setLayoutParams(paramsBtn);

        // The button text is 16 for SMALL and MIDDLE, 18 for LARGE and 20 for MAX, all scaled.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), manageCityButton);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), manageCityButton);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), manageCityButton);
                break;
        }
    }

    @Override
    public void initListener() {
        this.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                CityManagerDescriptionActivity.this.finish();
            }
        });

        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // The label starts empty but both branches replace it, so the event always carries
                // "暂停" (pause) or "开始" (start).
                String label = "";
                // The current playback state decides the action: a running animation is paused and
                // the hint shown, a stopped one is resumed and the hint hidden.
                if (getAnimationView(CityManagerDescriptionActivity.this).isAnimating()) {
                    getAnimationView(CityManagerDescriptionActivity.this).pauseAnimation();
                    label = "暂停";

                    getHintLayout(CityManagerDescriptionActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getAnimationView(CityManagerDescriptionActivity.this).resumeAnimation();
                    label = "开始";
                    getHintLayout(CityManagerDescriptionActivity.this).setVisibility(View.GONE);
                }
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_Set_UseHelp_CityAddDelete_Click", "Click", label);
            }
        });

        manageCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // Opens city management on top of this screen; this screen stays in the back
                // stack.
                CityManagerDescriptionActivity.this.startActivity(new Intent(CityManagerDescriptionActivity.this, ManageCityActivity.class));
            }
        });
    }

    /**
     * Static accessors that the anonymous click listener uses to reach the animation and hint
     * views of the given activity.
     */
    public static LottieAnimationView getAnimationView(CityManagerDescriptionActivity ac) {
        return ac.animationView;
    }

    public static RelativeLayout getHintLayout(CityManagerDescriptionActivity ac) {
        return ac.hintLayout;
    }

}
