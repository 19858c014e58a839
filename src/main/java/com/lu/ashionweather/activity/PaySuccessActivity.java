/*
 * Shows a confirmation screen after a purchase. It reads the purchase context from the launch
 * intent, sends analytics events once in initData, sizes the card and its children from the screen
 * metrics, and plays a chained entrance animation. onResume starts the mask fade and the card
 * drop. The end of the drop starts a spring, the spring's second downward crossing (found by
 * detectBounce) starts the icon bounce, and 500 ms into that bounce the check mark appears and
 * bounces too. cardHeight and cardTopOffset, written in initData and changeViewDisplay, set where
 * the drop begins, and the confirm button or Back hides the mask and closes the screen.
 */
package com.lu.ashionweather.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.MyImageView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.Map;

import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.StartCounter;
import app.weather.common.AppConstants;
import app.weather.common.ThemeColors;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launch context read from the intent; reportPurchaseEvent rewrites it, so it holds the raw
     * launch value only until initData has reported it.
     */
    public String location;
    public String vipPromotion;
    public int jumpMember;

    public View maskView;
    public View backgroundView;
    public View successIconView;
    public View checkMarkView;
    public View cardView;
    public RelativeLayout headerLayout;
    public MyImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmButton;

    /**
     * Scaled card height and the gap above a card centred in heightPx; their sum is how far above
     * rest the entrance drop starts.
     */
    public int cardHeight;
    public int cardTopOffset;

    /**
     * Cleared on the first onResume, so the entrance plays once per instance and not on each
     * return to the foreground.
     */
    public boolean animationPending = true;
    /**
     * bounceCount, bounceArmed and lastValue carry detectBounce's state across spring frames;
     * nothing resets them, so the icon bounce fires at most once per instance.
     */
    public int bounceCount = 0;
    public boolean bounceArmed = true;
    public float lastValue = 0;

    /**
     * The extra keys must match those read in initData, including the capitalised VipPromotion
     * key. Logging happens only once the application is initialised, and FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context such as the application context start the screen.
     */
    public static void launchPaySuccess(Context context, String location, String vipPromotion, int jumpMember) {
        if (BaseApplication.isInitialized()) {
            Logger.info("购买会员成功 跳转会员中心次数：" + jumpMember);
            Logger.info("购买会员成功 跳转会员中心来源：" + location);
            Logger.info("购买会员成功 会员促销标识：" + vipPromotion);
        }
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("jumpMember", jumpMember);
        intent.putExtra("VipPromotion", vipPromotion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Picks a base size of 16, 18 or 20 from the global text size type, with MIDDLE and LARGE
     * sharing 18. It scales that size with DeviceUtils.getScaledDp against winRatio and heightPx
     * and applies it to the subtitle and confirm button only. The title keeps its size, and a type
     * outside these cases changes nothing.
     */
    public final void updateTextSize() {
        int textSizePx;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                textSizePx = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
                TextSizeUtils.applyTextSize(textSizePx, subtitleView, confirmButton);
                break;
            case MIDDLE:
            case LARGE:
                textSizePx = DeviceUtils.getScaledDp(winRatio, heightPx, 18);
                TextSizeUtils.applyTextSize(textSizePx, subtitleView, confirmButton);
                break;
            case MAX:
                textSizePx = DeviceUtils.getScaledDp(winRatio, heightPx, 20);
                TextSizeUtils.applyTextSize(textSizePx, subtitleView, confirmButton);
                break;
        }
    }

    // Returns true once, after the spring has crossed from positive to negative twice
    public final boolean detectBounce(float currentValue) {
        // Once disarmed, every later frame returns false without touching lastValue or
        // bounceCount.
        if (!bounceArmed) {
            return false;
        }
        // Only a strict change from positive to negative counts. lastValue starts at 0, so the
        // first frame never counts, and a frame landing exactly on 0 stops the next negative frame
        // from counting. With the spring seeded at +50 dp the frames run positive, then below 0
        // (count 1), back above 0, then below 0 again (count 2), which returns true.
        if (lastValue > 0 && currentValue < 0) {
            bounceCount++;
        }
        if (bounceCount >= 2 && bounceArmed) {
            bounceArmed = false;
            return true;
        }
        // Skipped on the triggering frame, so lastValue keeps the older sample there; by then the
        // detector is disarmed, so it is never read again.
        lastValue = currentValue;
        return false;
    }

    /**
     * Builds one PurchaseMember_Channel event on top of the common analytics parameters. Member
     * holds the final location. MemberPromotion is added only in the prefix case or when
     * vipPromotion is set, JumpMember is always added, Time only for Vip_Status 0, and
     * CustomerType only for the three matched login types. The location field is overwritten, so a
     * second call would prepend vipPromotion again.
     */
    public final void reportPurchaseEvent() {
        Map<String, String> reportParams = AnalyticsUtil.getCommonParams();

        if (!TextUtils.isEmpty(location)) {
            // For a location starting with this prefix, the text after the first underscore goes
            // out as a separate event value and location is cut back to the bare prefix. Example:
            // prefix + "_3" sends "3" and reports the prefix alone; with no underscore only the
            // prefix is reported.
            if (location.startsWith("会员过期促销弹框")) {
                String[] split = location.split("_");
                if (split.length > 1) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Expire_Preferential_PurchaseMember", "ExpiredPurchase", split[1]);
                }

                location = "会员过期促销弹框";
                reportParams.put("MemberPromotion", location);

            } else {
                if (!TextUtils.isEmpty(vipPromotion)) {
                    // The promotion tag is prepended with no separator: vipPromotion "A" and
                    // location "B" report "AB" as both Member and MemberPromotion. An empty
                    // vipPromotion leaves location unchanged.
                    location = vipPromotion + location;
                    reportParams.put("MemberPromotion", location);
                }
            }

            reportParams.put("Member", location);
        }

        reportParams.put("JumpMember", jumpMember + "");

        if (UserInfo.Vip_Status == 0) { // 非会员购买
            // Time is the day count from StartCounter and is sent only for status 0 buyers.
            reportParams.put("Time", StartCounter.getInstance().getEntity().getDayNumber() + "");
        }

        String loginType = UserSession.getLoginType();
        if (!TextUtils.isEmpty(loginType)) {
            // The constants sit on the left of each equals call; any other non-empty login type
            // adds no CustomerType key.
            if (AppConstants.loginWxAction.equals(loginType)) {
                reportParams.put("CustomerType", "微信");

            } else if (AppConstants.loginUmAction.equals(loginType)) {
                reportParams.put("CustomerType", "一键登录");

            } else if (AppConstants.loginPhoneAction.equals(loginType)) {
                reportParams.put("CustomerType", "手机号");
            }
        }

        AnalyticsUtil.onEventWithMap(getApplicationContext(), "PurchaseMember_Channel", reportParams);
    }

    /**
     * Runs the mask fade and the card drop together. The mask value goes from 0 to 59 and is
     * divided by 59, so alpha moves from 0 to 1 over 400 ms. The card starts cardHeight +
     * cardTopOffset above rest. With heightPx 1920 and cardHeight 1047, cardTopOffset is 960 - 523
     * = 437, so the card starts at -1484 and reaches 0 between 200 and 550 ms.
     */
    public final void playEntranceAnimation() {
        ValueAnimator maskAnimator = ValueAnimator.ofFloat(0f, 59f);
        maskAnimator.setDuration(400);
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                maskView.setAlpha(progress / 59f);
            }
        });

        ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(cardView, "translationY",
                new float[]{-cardHeight - cardTopOffset, 0f}).setDuration(350);
        cardAnimator.setInterpolator(new AccelerateInterpolator());
        cardAnimator.setStartDelay(200);
        cardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The card becomes visible only when the drop actually begins, after the 200 ms
                // delay.
                cardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The drop ends at 0 and the spring takes over from there, giving the settle
                // bounce.
                animateCardSpring();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(maskAnimator, cardAnimator);
        animatorSet.start();
    }

    /**
     * Check mark timeline, started together and sequenced by start delays: 0–300 ms scale 0 to 1,
     * 300–400 up to 1.2, 400–600 back to 1, 600–700 down to 0.9, 700–1000 back to 1. X and Y
     * change together at each step, so the mark scales evenly.
     */
    public final void playCheckMarkBounce() {
        ObjectAnimator checkAnimatorX = ObjectAnimator.ofFloat(checkMarkView, "scaleX",
                new float[]{0f, 1f}).setDuration(300);
        checkAnimatorX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator checkAnimatorX2 = ObjectAnimator.ofFloat(checkMarkView, "scaleY",
                new float[]{0f, 1f}).setDuration(300);
        checkAnimatorX2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator checkAnimatorX3 = ObjectAnimator.ofFloat(checkMarkView, "scaleX",
                new float[]{1f, 1.2f}).setDuration(100);
        checkAnimatorX3.setStartDelay(300);
        checkAnimatorX3.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator checkAnimatorX4 = ObjectAnimator.ofFloat(checkMarkView, "scaleY",
                new float[]{1f, 1.2f}).setDuration(100);
        checkAnimatorX4.setStartDelay(300);
        checkAnimatorX4.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator checkAnimatorX5 = ObjectAnimator.ofFloat(checkMarkView, "scaleX",
                new float[]{1.2f, 1f}).setDuration(200);
        checkAnimatorX5.setStartDelay(400);
        checkAnimatorX5.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator checkAnimatorX6 = ObjectAnimator.ofFloat(checkMarkView, "scaleY",
                new float[]{1.2f, 1f}).setDuration(200);
        checkAnimatorX6.setStartDelay(400);
        checkAnimatorX6.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator checkAnimatorX7 = ObjectAnimator.ofFloat(checkMarkView, "scaleX",
                new float[]{1f, 0.9f}).setDuration(100);
        checkAnimatorX7.setStartDelay(600);
        checkAnimatorX7.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator checkAnimatorX8 = ObjectAnimator.ofFloat(checkMarkView, "scaleY",
                new float[]{1f, 0.9f}).setDuration(100);
        checkAnimatorX8.setStartDelay(600);
        checkAnimatorX8.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator checkAnimatorX9 = ObjectAnimator.ofFloat(checkMarkView, "scaleX",
                new float[]{0.9f, 1f}).setDuration(300);
        checkAnimatorX9.setStartDelay(700);
        ObjectAnimator checkAnimatorX10 = ObjectAnimator.ofFloat(checkMarkView, "scaleY",
                new float[]{0.9f, 1f}).setDuration(300);
        checkAnimatorX10.setStartDelay(700);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(checkAnimatorX, checkAnimatorX2, checkAnimatorX3, checkAnimatorX4,
                checkAnimatorX5, checkAnimatorX6, checkAnimatorX7, checkAnimatorX8,
                checkAnimatorX9, checkAnimatorX10);
        animatorSet.start();
    }

    /**
     * Creates a new SpringSystem on each call. Tension 100 with friction 3 damps lightly, so the
     * value overshoots 0 into negative values more than once, which detectBounce needs in order to
     * see two downward crossings.
     */
    public final void animateCardSpring() {
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100.0, 3));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Each frame moves the card and checks the trigger, so the icon starts while the
                // card is still oscillating.
                float value = (float) spring.getCurrentValue();
                cardView.setTranslationY(value);
                if (detectBounce(value)) {
                    playIconBounce();
                }
            }
        });
        // The seed is 50 dp converted to pixels and the target is 0, so the card is driven from 50
        // dp below rest back to rest. The seed must be positive for detectBounce to count
        // crossings.
        spring.setCurrentValue(WeatherUtils.dpToPx(getApplicationContext(), 50f));
        spring.setEndValue(0f);
    }

    /**
     * Icon timeline, started together and sequenced by start delays: 0–330 ms scale 0 to 1,
     * 330–500 to 1.2, 500–630 back to 1, 630–700 to 0.95, 700–800 to 1, 800–900 to 1.05, 900–1000
     * to 1.
     */
    public final void playIconBounce() {
        // scaleX scaleY 0 -> 1
        ObjectAnimator iconAnimator1 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{0f, 1f}).setDuration(330);
        iconAnimator1.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator iconAnimator2 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{0f, 1f}).setDuration(330);
        iconAnimator2.setInterpolator(new AccelerateInterpolator());

        // scaleX scaleY 1 -> 1.2
        ObjectAnimator iconAnimator3 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{1f, 1.2f}).setDuration(170);
        iconAnimator3.setStartDelay(330);
        iconAnimator3.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator iconAnimator4 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{1f, 1.2f}).setDuration(170);
        iconAnimator4.setStartDelay(330);
        iconAnimator4.setInterpolator(new DecelerateInterpolator());

        // scaleX scaleY 1.2 -> 1
        ObjectAnimator iconAnimator5 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{1.2f, 1f}).setDuration(130);
        iconAnimator5.setStartDelay(500);
        iconAnimator5.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator iconAnimator6 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{1.2f, 1f}).setDuration(130);
        iconAnimator6.setStartDelay(500);
        iconAnimator6.setInterpolator(new AccelerateInterpolator());

        // scaleX scaleY 1 -> 0.95
        ObjectAnimator iconAnimator7 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{1f, 0.95f}).setDuration(70);
        iconAnimator7.setStartDelay(630);
        iconAnimator7.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator iconAnimator8 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{1f, 0.95f}).setDuration(70);
        iconAnimator8.setStartDelay(630);
        iconAnimator8.setInterpolator(new DecelerateInterpolator());

        // scaleX scaleY 0.95 -> 1
        ObjectAnimator iconAnimator9 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{0.95f, 1f}).setDuration(100);
        iconAnimator9.setStartDelay(700);
        iconAnimator9.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator iconAnimator10 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{0.95f, 1f}).setDuration(100);
        iconAnimator10.setStartDelay(700);
        iconAnimator10.setInterpolator(new AccelerateInterpolator());

        // scaleX scaleY 1 -> 1.05
        ObjectAnimator iconAnimator11 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{1f, 1.05f}).setDuration(100);
        iconAnimator11.setStartDelay(800);
        iconAnimator11.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator iconAnimator12 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{1f, 1.05f}).setDuration(100);
        iconAnimator12.setStartDelay(800);
        iconAnimator12.setInterpolator(new DecelerateInterpolator());

        // scaleX scaleY 1.05 -> 1
        ObjectAnimator iconAnimator13 = ObjectAnimator.ofFloat(successIconView, "scaleX",
                new float[]{1.05f, 1f}).setDuration(100);
        iconAnimator13.setStartDelay(900);
        ObjectAnimator iconAnimator14 = ObjectAnimator.ofFloat(successIconView, "scaleY",
                new float[]{1.05f, 1f}).setDuration(100);
        iconAnimator14.setStartDelay(900);

        iconAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The icon is shown only when its scale-in begins.
                successIconView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // At 500 ms, as the icon shrinks back from 1.2, the check mark is shown and its own 1000
        // ms bounce starts, so the whole sequence ends about 1500 ms after the icon began.
        iconAnimator5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                checkMarkView.setVisibility(View.VISIBLE);
                playCheckMarkBounce();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(iconAnimator1, iconAnimator2, iconAnimator3, iconAnimator4,
                iconAnimator5, iconAnimator6, iconAnimator7, iconAnimator8,
                iconAnimator9, iconAnimator10, iconAnimator11, iconAnimator12,
                iconAnimator13, iconAnimator14);
        animatorSet.start();
    }

    @Override
    public String getPageName() {
        return "支付成功动画界面";
    }

    @Override
    public void initAd() {
    }

    /**
     * Reads the launch extras, with jumpMember defaulting to 0, and sends the status and purchase
     * events once. The card size uses the same formula as changeViewDisplay, so the entrance
     * offset is the same whichever of the two ran last.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            location = intent.getStringExtra("location");
            vipPromotion = intent.getStringExtra("VipPromotion");
            jumpMember = intent.getIntExtra("jumpMember", 0);
        }


        // Statuses 2 and 1 each send their own repurchase event with the common parameters; any
        // other status sends neither.
        if (UserInfo.Vip_Status == 2) {
            AnalyticsUtil.onEventWithMap(getApplicationContext(), "Re-purchaseOfMembersByExpiredUsers", AnalyticsUtil.getCommonParams());
        } else if (UserInfo.Vip_Status == 1) {
            AnalyticsUtil.onEventWithMap(getApplicationContext(), "UnexpiredUsersRe-purchaseMembers", AnalyticsUtil.getCommonParams());
        }

        reportPurchaseEvent();

        cardHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 349.0f);
        cardTopOffset = heightPx / 2 - cardHeight / 2;
    }

    @Override
    public void initListener() {
        findViewById(R.id.sure).setOnClickListener(this);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_paysuccess_animation);
        maskView = findViewById(R.id.mask_view);
        backgroundView = findViewById(R.id.background_mask);
        successIconView = findViewById(R.id.success_icon);
        checkMarkView = findViewById(R.id.check_mark);
        cardView = findViewById(R.id.animation_cv);
        headerLayout = findViewById(R.id.top_rl);
        imageView = findViewById(R.id.png_iv);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.content);
        confirmButton = findViewById(R.id.sure);
        // Both calls below dereference the views found above, so they must follow the findViewById
        // calls.
        updateReadMode();
        // Android 8.0 (API 26) is skipped because that release throws when a translucent or
        // floating activity requests a fixed orientation; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        changeViewDisplay();
    }

    @Override
    public void onBackPressed() {
        // Hides the dim mask before closing, the same as the confirm button does.
        maskView.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Taps that FastClickUtil judges too close to the previous one are dropped, so finish is
        // not run twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.sure:
                maskView.setVisibility(View.INVISIBLE);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // The entrance starts before super.onResume and only on the first resume.
        if (animationPending) {
            playEntranceAnimation();
            animationPending = false;
        }
        super.onResume();
    }

    @Override
    public void changeViewDisplay() {
        // The null check skips all work if this runs before initView has bound the views.
        if (maskView != null) {
            updateTextSize();
            int scaledWidth = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 284.0f);
            // On small-ratio screens the width comes from the screen width instead: widthPx minus
            // twice int(widthPx * 0.11111111 * (2.7777777 - winRatio)). For widthPx 1080 and
            // winRatio 1.8 this gives 120 * 0.9777777 = 117.3, truncated to 117, so the width is
            // 1080 - 234 = 846.
            if (DeviceUtils.isSmallRatio(winRatio)) {
                scaledWidth = widthPx - ((int) ((widthPx * 0.11111111f) * (2.7777777f - winRatio))) * 2;
            }
            int scaledHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 349.0f);
            // Both values are written back here so the entrance offset follows the current screen
            // metrics.
            cardHeight = scaledHeight;
            cardTopOffset = heightPx / 2 - scaledHeight / 2;

            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            cardParams.width = scaledWidth;
            cardParams.height = cardHeight;
            cardView.setLayoutParams(cardParams);

            int scaledHeaderHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 140.0f);
            // The header, title and subtitle heights are changed in place on their existing layout
            // params.
            headerLayout.getLayoutParams().height = scaledHeaderHeight;

            imageView.updateSize(winRatio, widthPx, heightPx);

            int titleHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 69.0f);
            titleView.getLayoutParams().height = titleHeight;

            int contentHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32.0f);
            subtitleView.getLayoutParams().height = contentHeight;

            int scaledVMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32.0f);
            int scaledHMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22.0f);
            // Small-ratio screens use a side margin based on width: 1080 * 0.06111111 = 66, times
            // 0.9777777 = 64.5, truncated to 64 for winRatio 1.8.
            if (DeviceUtils.isSmallRatio(winRatio)) {
                scaledHMargin = (int) ((widthPx * 0.06111111f) * (2.7777777f - winRatio));
            }

            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            int buttonHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44.0f);
            buttonParams.height = buttonHeight;
            buttonParams.leftMargin = scaledHMargin;
            buttonParams.rightMargin = scaledHMargin;
            buttonParams.topMargin = scaledVMargin;
            buttonParams.bottomMargin = scaledVMargin;
            confirmButton.setLayoutParams(buttonParams);
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        // Shows the backdrop and applies the read-mode colours to the backdrop, card, subtitle and
        // title.
        backgroundView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, backgroundView);
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, cardView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, subtitleView);
        ThemeHelper.applyTextColor(ThemeColors.themeBgPrimary, titleView);
        // The outline reads the view's current width and height on each query, so the 16 dp
        // rounded corners follow size changes. setClipToOutline clips the card's content to those
        // corners.
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DeviceUtils.dpToPx(16.0f));
            }
        };
        cardView.setOutlineProvider(outlineProvider);
        cardView.setClipToOutline(true);
    }
}
