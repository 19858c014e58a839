/*
 * Builds the overlay drawn over a splash ad: a hidden skip countdown in a corner, one of several
 * interactive hint layouts (shake circle, line or slide band, ripple band, tips image, animated
 * click text) near the bottom, a dark gradient behind them, and a strip of tappable compliance
 * links. Callers set the ad info and the full-screen and horizontal flags before calling
 * showLayoutForType or showClickableLayout, because every layout method reads them and ends by
 * adding the compliance strip. The layout that runs stores its interactive view in circleLayout,
 * containerLayout or tipsView. getClickView and both touch handlers read those fields, and
 * clickBlocked switches that handling off.
 */
package com.lu.figerflyads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdBasicInfo;
import com.lu.figerflyads.bean.AppComplianceInfo;
import com.lu.figerflyads.permission.activity.AdPermissionsActivity;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.view.CountDownProgressView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.DeviceUtils;
import app.splash.ad.AdReportUtil;
import ad.tablescreen.ColorClickableSpan;

public class SplashCoverView extends FrameLayout {
    /**
     * Interaction-style codes compared by the two dispatch methods; TYPE_DEFAULT and any unknown
     * or null code take the same branch as TYPE_SHAKE_PHONE.
     */
    public static String TYPE_DEFAULT = "0";
    public static String TYPE_SHAKE_PHONE = "1";
    public static String TYPE_SLIDE_UP = "2";
    public static String TYPE_CLICK_TEXT = "3";
    public TextView privacyText;
    public AdBasicInfo adBasicInfo;
    public CountDownProgressView skipView;
    public RelativeLayout circleLayout;
    public LinearLayout containerLayout;
    public ImageView tipsView;
    public boolean fullScreen;
    public boolean horizontalType;
    /**
     * Set to true when any compliance link is tapped and read back through isClickAppCompliance;
     * only setClickAppCompliance sets it back to false.
     */
    public boolean clickAppCompliance = false;
    /**
     * When true, getClickView returns null and both touch handlers fall through to FrameLayout's
     * default handling; showClickableLayout sets it before building its layout.
     */
    public boolean clickBlocked = false;

    public SplashCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Creating the skip view here makes it a child before any layout method runs, so
        // getSkipView never returns null and the touch handlers can always test it.
        initSkipView(context);
    }


    /**
     * Adds nothing unless both the ad info and its compliance info are present;
     * buildComplianceText relies on this check because it dereferences the compliance info without
     * testing it. Each call replaces privacyText, so the touch handlers only test the most
     * recently added strip.
     */
    public final void addComplianceText() {
        if (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null) {
            return;
        }
        // A bottom margin of 0 puts the 50dp strip flush with the bottom edge, below the hint
        // layouts, which all keep some bottom space.
        FrameLayout.LayoutParams layoutParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPxWithDensity(getContext(), 50), 0);
        privacyText = new TextView(getContext());
        privacyText.setPadding(DeviceUtils.dipToPxWithDensity(getContext(), 10), 0, DeviceUtils.dipToPxWithDensity(getContext(), 44), 0);
        addView(privacyText, layoutParams);
        buildComplianceText();
    }

    /**
     * Puts a 100dp dark circle with a looping shake animation in the lower half of the area above
     * the bottom margin, then two hint lines below it ("shake the phone or tap to view details"
     * and "go to details or a third-party app").
     */
    public final void layoutShakeType() {
        int marginBottom = getSplashAdMarginBottomSpace();
        int screenHeight = DeviceUtils.getScreenHeight(getContext()) - marginBottom;

        if (!horizontalType) {
            setGradientBg(screenHeight);
        }

        int tipsTextMargin;
        int circleHeight;
        if (fullScreen) {
            circleHeight = DeviceUtils.dipToPxWithDensity(getContext(), 165);
            tipsTextMargin = DeviceUtils.dpToPx(20f);
        } else {
            circleHeight = DeviceUtils.dipToPxWithDensity(getContext(), 160);
            tipsTextMargin = DeviceUtils.dpToPx(15f);
        }

        // Worked example: with a usable height of 2000px and circleHeight 480px, bottomSpace =
        // (1000 - 480) / 2 = 260 and topSpace = 1000 + 260 = 1260. Full screen then lifts the
        // circle by 10dp; otherwise it drops by 10dp.
        int bottomSpace = (screenHeight / 2 - circleHeight) / 2;
        int topSpace = screenHeight / 2 + bottomSpace;
        int moveTopSpace;
        if (fullScreen) {
            moveTopSpace = topSpace - DeviceUtils.dipToPxWithDensity(getContext(), 10);
        } else {
            moveTopSpace = topSpace + DeviceUtils.dipToPxWithDensity(getContext(), 10);
        }
        circleLayout = new RelativeLayout(getContext());
        circleLayout.setBackgroundResource(R.drawable.circle_80000000_bg);
        int shakeSpace = DeviceUtils.dpToPx(100f);
        FrameLayout.LayoutParams circleLayoutParams = new FrameLayout.LayoutParams(shakeSpace, shakeSpace);
        // With only horizontal gravity, topMargin is measured from the top of this view, not from
        // the bottom.
        circleLayoutParams.topMargin = moveTopSpace;
        circleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(circleLayout, circleLayoutParams);

        LottieAnimationView lottieView = new LottieAnimationView(getContext());
        lottieView.setAnimation("shake_01.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        int shakeViewIconSize = DeviceUtils.dpToPx(70f);
        RelativeLayout.LayoutParams shakeLayoutParams = new RelativeLayout.LayoutParams(shakeViewIconSize, shakeViewIconSize);
        circleLayout.setGravity(Gravity.CENTER);
        circleLayout.addView(lottieView, shakeLayoutParams);
        lottieView.playAnimation();

        FrameLayout.LayoutParams descLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The description block starts directly under the 100dp circle, and each text line adds
        // its own top margin.
        descLayoutParams.topMargin = moveTopSpace + shakeSpace;
        LinearLayout descLayout = new LinearLayout(getContext());
        descLayout.setOrientation(LinearLayout.VERTICAL);
        descLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(descLayout, descLayoutParams);

        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.topMargin = tipsTextMargin;
        TextView tipsText = createHintTextView(20);
        tipsText.setText("摇动手机 或 点击查看详情");
        descLayout.addView(tipsText, tipsLayoutParams);

        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        detailLayoutParams.topMargin = DeviceUtils.dpToPx(6f);
        TextView detailText = createHintTextView(14);
        detailText.setText("跳转至详情或第三方应用");
        descLayout.addView(detailText, detailLayoutParams);
        addComplianceText();
    }

    /**
     * Used for the slide-up code in showLayoutForType. It builds a bottom band 220dp high: a
     * looping line animation whose height scales with screen width, a mask filling any gap below
     * that line, and a vertical column with a shake animation and the two hint lines.
     */
    public final void layoutLineType() {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int lineLayoutHeight = scaleLineHeight(screenWidth);
        int maxLineHeight = DeviceUtils.dipToPxWithDensity(getContext(), 220);
        // For a 1080px-wide screen the line is 630px tall. If 220dp is 660px, the 30px gap below
        // it is covered by the mask, and the line is lifted by that same amount. When the line is
        // taller than 220dp, lineBottomSpace is negative and no mask is added.
        int lineBottomSpace = maxLineHeight - lineLayoutHeight;
        if (!horizontalType) {
            // The gradient height here is half the screen width, not half the screen height.
            setGradientBg(screenWidth);
        }

        //线条动画
        FrameLayout.LayoutParams lineParams = createBottomLayoutParams(screenWidth, lineLayoutHeight, maxLineHeight - lineLayoutHeight);
        LottieAnimationView lineView = new LottieAnimationView(getContext());
        lineView.setAnimation("line.json");
        lineView.setRepeatCount(LottieDrawable.INFINITE);
        addView(lineView, lineParams);
        lineView.playAnimation();

        if (lineBottomSpace > 0) {
            View maskView = new View(getContext());
            LayoutParams maskParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineBottomSpace);
            maskParams.gravity = Gravity.BOTTOM;
            maskView.setBackgroundResource(R.color.color_000000_4d);
            addView(maskView, maskParams);
        }

        //手机震动
        FrameLayout.LayoutParams shakeViewParams = createBottomLayoutParams(screenWidth, maxLineHeight - DeviceUtils.dipToPxWithDensity(getContext(), 24), 0);
        containerLayout = new LinearLayout(getContext());
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(containerLayout, shakeViewParams);
        LottieAnimationView lottieView = new LottieAnimationView(getContext());
        lottieView.setAnimation("shake_02.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        int shakeViewIconSize = DeviceUtils.dipToPxWithDensity(getContext(), 50);
        LinearLayout.LayoutParams shakeLayoutParams = new LinearLayout.LayoutParams(shakeViewIconSize, shakeViewIconSize);
        shakeLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 16);
        containerLayout.addView(lottieView, shakeLayoutParams);
        lottieView.playAnimation();

        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 9);
        TextView tipsText = createHintTextView(20);
        tipsText.setText("摇动手机 或 点击查看详情");
        containerLayout.addView(tipsText, tipsLayoutParams);

        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        detailLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 6);
        TextView detailText = createHintTextView(12);
        detailText.setText("跳转至详情或第三方应用");
        containerLayout.addView(detailText, detailLayoutParams);

        addComplianceText();
    }

    /**
     * Used for the click-text code in showLayoutForType. A BorderRippleView band and, laid exactly
     * over it, a horizontal row with an 80dp circular shake icon and two hint lines. Both are
     * added with the same eraserParams, so they share size and position.
     */
    public final void layoutRippleType() {
        int marginBottom = getSplashAdMarginBottomSpace();
        int layoutHeight = DeviceUtils.getScreenHeight(getContext()) - marginBottom;

        if (!horizontalType) {
            setGradientBg(layoutHeight);
        }

        int leftIconTenPx = DeviceUtils.dipToPxWithDensity(getContext(), 16) * 2;
        // Worked example: with a usable height of 2000px and 16dp * 2 = 96px, height = 400 + 96 =
        // 496 and the bottom margin = (1000 - 496) / 2 = 252. This centres the band in the lower
        // half, spanning 252 to 748px from the bottom.
        int height = (int) (layoutHeight * 0.2d + leftIconTenPx);
        BorderRippleView borderRippleView = new BorderRippleView(getContext());
        int topMargin = (int) ((layoutHeight * 0.5d - height) / 2d);
        FrameLayout.LayoutParams eraserParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, topMargin);
        addView(borderRippleView, eraserParams);
        borderRippleView.start2();

        containerLayout = new LinearLayout(getContext());
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.setGravity(Gravity.CENTER);
        addView(containerLayout, eraserParams);

        int iconHeight = DeviceUtils.dipToPxWithDensity(getContext(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconHeight, iconHeight);
        layoutParams.rightMargin = DeviceUtils.dipToPxWithDensity(getContext(), 16);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout iconLayout = new LinearLayout(getContext());
        iconLayout.setBackgroundResource(R.drawable.circle_80000000_bg);
        containerLayout.addView(iconLayout, layoutParams);

        LottieAnimationView lottieView = new LottieAnimationView(getContext());
        lottieView.setAnimation("shake_01.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        int lottieSize = DeviceUtils.dpToPx(50f);
        RelativeLayout.LayoutParams shakeLayoutParams = new RelativeLayout.LayoutParams(lottieSize, lottieSize);
        iconLayout.setGravity(Gravity.CENTER);
        iconLayout.addView(lottieView, shakeLayoutParams);
        lottieView.playAnimation();

        LinearLayout titleLayout = new LinearLayout(getContext());
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.addView(titleLayout, layoutParams);

        TextView tipsTitle = createHintTextView(18);
        tipsTitle.setText("摇动手机 或 点击查看详情");
        titleLayout.addView(tipsTitle);

        TextView tipsDetail = createHintTextView(14);
        tipsDetail.setText("跳转至详情或第三方应用");
        tipsDetail.setTextColor(Color.parseColor("#99ffffff"));
        titleLayout.addView(tipsDetail);

        addComplianceText();
    }

    /**
     * Returns the view the host should treat as the click target. The order is circleLayout (shake
     * layout), then containerLayout (line, slide, ripple and click-text layouts), then tipsView.
     * It returns null when clicks are blocked or no layout has run.
     */
    public View getClickView() {
        if (clickBlocked) {
            return null;
        }
        if (circleLayout != null) {
            return circleLayout;
        } else if (containerLayout != null) {
            return containerLayout;
        } else if (tipsView != null) {
            return tipsView;
        }
        return null;
    }

    public CountDownProgressView getSkipView() {
        return skipView;
    }

    /**
     * The bottom space depends only on fullScreen; the layout methods subtract it from the screen
     * height to get the area they divide up.
     */
    public int getSplashAdMarginBottomSpace() {
        return AdReportUtil.marginFor(fullScreen);
    }

    /**
     * The skip countdown starts hidden, 80x32dp in the top-right corner; setSkipLocation can move
     * it to the top left, and a caller must make it visible.
     */
    public final void initSkipView(Context context) {
        skipView = new CountDownProgressView(context);
        FrameLayout.LayoutParams skipLayoutParams = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(80f), DeviceUtils.dpToPx(32f));
        skipLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        skipLayoutParams.topMargin = DeviceUtils.dpToPx(16f);
        skipLayoutParams.rightMargin = DeviceUtils.dpToPx(8f);
        addView(skipView, skipLayoutParams);
        skipView.setVisibility(GONE);
    }

    /**
     * Places a SplashTipsView at the bottom, horizontally centred. Its bottom margin, (h / 2 -
     * 100dp) / 2, would centre a 100dp-tall view in the lower half; the view wraps its content, so
     * its real height comes from the image it picks.
     */
    public final void layoutTipsType() {
        int marginBottom = getSplashAdMarginBottomSpace();

        int screenHeight = DeviceUtils.getScreenHeight(getContext()) - marginBottom;
        if (!horizontalType) {
            setGradientBg(screenHeight);
        }

        int tipsViewHeight = DeviceUtils.dipToPxWithDensity(getContext(), 100);

        int tipsSpaceBottom = (screenHeight / 2 - tipsViewHeight) / 2;

        tipsView = new SplashTipsView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = tipsSpaceBottom;
        addView(tipsView, layoutParams);
        tipsView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Calling setVisibility(VISIBLE) is what makes SplashTipsView pick and decode its image
        // and possibly start its pulse, so the call is needed even though a new view is already
        // visible.
        tipsView.setVisibility(VISIBLE);
        addComplianceText();
    }


    /**
     * Same 220dp bottom band as layoutLineType, but the line and column are full width. The column
     * shows a looping arrow animation with the "slide up or tap to view details" hint in place of
     * the shake icon.
     */
    public final void layoutSlideType() {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int lineLayoutHeight = scaleLineHeight(screenWidth);
        int maxLineHeight = DeviceUtils.dipToPxWithDensity(getContext(), 220);
        int lineBottomSpace = maxLineHeight - lineLayoutHeight;
        if (!horizontalType) {
            setGradientBg(screenWidth);
        }

        //线条动画
        FrameLayout.LayoutParams lineParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineLayoutHeight, maxLineHeight - lineLayoutHeight);
        LottieAnimationView lineView = new LottieAnimationView(getContext());
        lineView.setAnimation("line.json");
        lineView.setRepeatCount(LottieDrawable.INFINITE);
        addView(lineView, lineParams);
        lineView.playAnimation();

        if (lineBottomSpace > 0) {
            View maskView = new View(getContext());
            FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineBottomSpace);
            maskParams.gravity = Gravity.BOTTOM;
            maskView.setBackgroundResource(R.color.color_000000_4d);
            addView(maskView, maskParams);
        }

        //上滑或点击查看详情
        FrameLayout.LayoutParams shakeViewParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxLineHeight - DeviceUtils.dipToPxWithDensity(getContext(), 24), 0);
        containerLayout = new LinearLayout(getContext());
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(containerLayout, shakeViewParams);
        int arrowWidth = DeviceUtils.dipToPxWithDensity(getContext(), 22);
        int arrowHeight = DeviceUtils.dipToPxWithDensity(getContext(), 40);
        LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        arrowLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 22);
        LottieAnimationView arrowView = new LottieAnimationView(getContext());
        arrowView.setAnimation("arrow.json");
        arrowView.setRepeatCount(LottieDrawable.INFINITE);
        containerLayout.addView(arrowView, arrowLayoutParams);
        arrowView.playAnimation();

        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 9);
        TextView tipsText = createHintTextView(20);
        tipsText.setText("上滑或点击查看详情");
        containerLayout.addView(tipsText, tipsLayoutParams);

        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        detailLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 6);
        TextView detailText = createHintTextView(12);
        detailText.setText("跳转至详情或第三方应用");
        containerLayout.addView(detailText, detailLayoutParams);
        addComplianceText();
    }

    /**
     * Same ripple band and overlay row as layoutRippleType, but the row holds only a vertical
     * column: a 150x30dp click-text animation above the grey detail line.
     */
    public final void layoutClickTextType() {
        int marginBottom = getSplashAdMarginBottomSpace();
        int layoutHeight = DeviceUtils.getScreenHeight(getContext()) - marginBottom;

        if (!horizontalType) {
            setGradientBg(layoutHeight);
        }

        int leftIconTenPx = DeviceUtils.dipToPxWithDensity(getContext(), 16) * 2;
        int height = (int) (layoutHeight * 0.2d + leftIconTenPx);
        BorderRippleView borderRippleView = new BorderRippleView(getContext());
        int topMargin = (int) ((layoutHeight * 0.5d - height) / 2d);
        FrameLayout.LayoutParams eraserParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, topMargin);
        addView(borderRippleView, eraserParams);
        borderRippleView.start2();

        containerLayout = new LinearLayout(getContext());
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.setGravity(Gravity.CENTER);
        addView(containerLayout, eraserParams);

        LinearLayout titleLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.addView(titleLayout, layoutParams);

        LottieAnimationView clickTextView = new LottieAnimationView(getContext());
        clickTextView.setAnimation("clickText.json");
        clickTextView.setRepeatCount(LottieDrawable.INFINITE);
        LinearLayout.LayoutParams clickTextParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPxWithDensity(getContext(), 150), DeviceUtils.dipToPxWithDensity(getContext(), 30));
        titleLayout.addView(clickTextView, clickTextParams);
        clickTextView.playAnimation();

        TextView tipsDetail = createHintTextView(14);
        tipsDetail.setText("跳转至详情或第三方应用");
        tipsDetail.setTextColor(Color.parseColor("#99ffffff"));
        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        detailLayoutParams.topMargin = DeviceUtils.dipToPxWithDensity(getContext(), 6);

        titleLayout.addView(tipsDetail, detailLayoutParams);

        addComplianceText();
    }

    /**
     * Keeps a 720:420 width-to-height ratio; the multiplication runs before the integer division,
     * so 1080 gives 453600 / 720 = 630 with no early truncation.
     */
    public final int scaleLineHeight(int screenWidth) {
        return screenWidth * 420 / 720;
    }

    /**
     * Anchors a child to the bottom edge, centred horizontally; bottomMargin lifts it above that
     * edge by the given number of pixels.
     */
    public final FrameLayout.LayoutParams createBottomLayoutParams(int width, int height, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.bottomMargin = bottomMargin;
        return layoutParams;
    }

    /**
     * Each call adds a new full-width gradient view, half as tall as the value passed, on the
     * bottom edge. Child order sets drawing order, and the layout methods call this before adding
     * their hints, so the gradient lies beneath them.
     */
    private void setGradientBg(int maxHeight) {
        FrameLayout.LayoutParams gradientParams = createBottomLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight / 2, 0);
        View gradientView = new View(getContext());
        addView(gradientView, gradientParams);
        gradientView.setBackgroundResource(R.drawable.splash_ad_gradient_bg);
    }

    /**
     * White centred text with a small translucent dark shadow; the size is in sp, so it follows
     * the user's font scale.
     */
    public final TextView createHintTextView(int textSize) {
        TextView tipsText = new TextView(getContext());
        tipsText.setTextColor(Color.parseColor("#ffffff"));
        tipsText.setShadowLayer(2f, 1f, 2f, Color.parseColor("#66000000"));
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return tipsText;
    }

    public boolean isClickAppCompliance() {
        return clickAppCompliance;
    }

    /**
     * On ACTION_DOWN, if the current interactive view is visible, every touch outside the skip
     * view, that interactive view and the compliance strip is taken by this view, so its children
     * never see it. Touches inside those three pass on to them. The checks follow the same
     * priority as getClickView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !clickBlocked) {
            if (tipsView != null && tipsView.getVisibility() == VISIBLE) {
                if (isTouchInside(skipView, event) || isTouchInside(tipsView, event) || isTouchInside(privacyText, event)) {
                    return false;
                }
                return true;
            } else if (circleLayout != null && circleLayout.getVisibility() == VISIBLE) {
                if (isTouchInside(skipView, event) || isTouchInside(circleLayout, event) || isTouchInside(privacyText, event)) {
                    return false;
                }
                return true;
            } else if (containerLayout != null && containerLayout.getVisibility() == VISIBLE) {
                if (isTouchInside(skipView, event) || isTouchInside(containerLayout, event) || isTouchInside(privacyText, event)) {
                    return false;
                }
                return true;
            }
        }
        // Other actions, blocked clicks, or no visible interactive view fall back to FrameLayout's
        // default.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Mirrors onInterceptTouchEvent. A DOWN outside the three allowed areas returns true, so this
     * view consumes the gesture and gets its later events; a DOWN inside them returns false. Any
     * non-DOWN event that reaches this view while an interactive view is visible is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickBlocked) {
            if (tipsView != null && tipsView.getVisibility() == VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return !isTouchInside(skipView, event) && !isTouchInside(tipsView, event) && !isTouchInside(privacyText, event);
                } else {
                    return true;
                }
            } else if (circleLayout != null && circleLayout.getVisibility() == VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return !isTouchInside(skipView, event) && !isTouchInside(circleLayout, event) && !isTouchInside(privacyText, event);
                } else {
                    return true;
                }
            } else if (containerLayout != null && containerLayout.getVisibility() == VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return !isTouchInside(skipView, event) && !isTouchInside(containerLayout, event) && !isTouchInside(privacyText, event);
                } else {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * getHitRect gives the view's bounds in its parent's coordinates, which match this view's
     * event coordinates only because every view tested here is a direct child. A null view counts
     * as not touched.
     */
    public boolean isTouchInside(View view, MotionEvent event) {
        if (view != null) {
            Rect viewRect = new Rect();
            view.getHitRect(viewRect);
            return viewRect.contains((int) event.getX(), (int) event.getY());
        }
        return false;
    }

    /**
     * Builds a single line such as "app name | developer | version | permissions | privacy |
     * features" in 8sp translucent white text. The last three labels are made clickable; each
     * click stops the skip countdown and flags the tap before opening a page. Requires privacyText
     * and the compliance info to exist, which addComplianceText ensures.
     */
    public final void buildComplianceText() {
        AppComplianceInfo complianceInfo = adBasicInfo.getAppComplianceInfo();
        int color = Color.parseColor("#66ffffff");
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
        privacyText.setGravity(Gravity.CENTER_VERTICAL);
        privacyText.setTextColor(color);
        StringBuilder appInfo = new StringBuilder();
        appInfo.append("应用名称:").append(complianceInfo.getAppName()).append(" | ");
        appInfo.append("开发者:").append(complianceInfo.getDeveloperName()).append(" | ");
        appInfo.append("应用版本:");
        // A non-empty version without a leading V or v gets one, so "1.2" shows as "V1.2". An
        // empty or null version is appended with no prefix.
        if (!TextUtils.isEmpty(complianceInfo.getAppVersion()) && (!complianceInfo.getAppVersion().startsWith("V") && !complianceInfo.getAppVersion().startsWith("v"))) {
            appInfo.append("V");
        }
        appInfo.append(complianceInfo.getAppVersion()).append(" | ");
        appInfo.append("应用权限").append(" | ").append("隐私协议").append(" | ").append("功能介绍").append(" ");
        SpannableString spannableString = new SpannableString(appInfo.toString());

        //从末尾倒数定位 功能介绍、隐私协议、应用权限 的位置
        int end = appInfo.length();
        spannableString.setSpan(new ColorClickableSpan(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAppCompliance = true;
                skipView.stopCountDown();
                PrivacyActivity.startPage(getContext(), "", adBasicInfo.getAppComplianceInfo().getFunctionDescUrl());
            }
        }, color), end - 5, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAppCompliance = true;
                skipView.stopCountDown();
                PrivacyActivity.startPage(getContext(), "", adBasicInfo.getAppComplianceInfo().getPrivacyUrl());
            }
        }, color), end - 12, end - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAppCompliance = true;
                skipView.stopCountDown();
                // For the GDT channel the permission link opens the permission URL. Otherwise a
                // non-empty permission map opens the permission page and posts the map on the
                // "PERMISSION_MAPS" bus channel. With no map, the permission URL opens in the
                // privacy page.
                if (AdBasicInfo.GDT.equals(adBasicInfo.getAdChannel())) {
                    AdPermissionsActivity.startWithUrl(getContext(), "", adBasicInfo.getAppComplianceInfo().getPermissionUrl());
                } else {
                    if (adBasicInfo.getAppComplianceInfo().getPermissionsMap() != null && adBasicInfo.getAppComplianceInfo().getPermissionsMap().size() != 0) {
                        AdPermissionsActivity.startWithName(getContext(), "");
                        LiveEventBus.get("PERMISSION_MAPS").post(adBasicInfo.getAppComplianceInfo().getPermissionsMap());
                    } else {
                        PrivacyActivity.startPage(getContext(), "", adBasicInfo.getAppComplianceInfo().getPermissionUrl());
                    }
                }
            }
        }, color), end - 19, end - 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the clickable spans; without it the spans
        // would not respond.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The transparent highlight stops the tapped link from flashing a selection colour.
        privacyText.setLinkTextColor(Color.TRANSPARENT);
        privacyText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Adds a fresh gradient (unless horizontal) and a fresh compliance strip without touching the
     * hint layout. Each call adds new views alongside any earlier ones.
     */
    public void refreshCompliance() {
        if (adBasicInfo == null || adBasicInfo.getAppComplianceInfo() == null) {
            return;
        }
        if (!horizontalType) {
            setGradientBg(DeviceUtils.getScreenHeight(getContext()) - getSplashAdMarginBottomSpace());
        }

        addComplianceText();
    }

    /**
     * Maps "1" and any unknown code to the shake layout, "2" to the line layout and "3" to the
     * ripple layout; unlike showClickableLayout, it leaves clickBlocked unchanged.
     */
    public void showLayoutForType(String interactionStyle) {
        if (TYPE_SHAKE_PHONE.equals(interactionStyle)) {
            layoutShakeType();
        } else if (TYPE_SLIDE_UP.equals(interactionStyle)) {
            layoutLineType();
        } else if (TYPE_CLICK_TEXT.equals(interactionStyle)) {
            layoutRippleType();
        } else {
            layoutShakeType();
        }
    }

    public void setAdBasicInfo(AdBasicInfo adBasicInfo) {
        this.adBasicInfo = adBasicInfo;
    }

    public void setClickAppCompliance(boolean clickAppCompliance) {
        this.clickAppCompliance = clickAppCompliance;
    }

    public void setHorizontalType(boolean horizontalType) {
        this.horizontalType = horizontalType;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Only the exact string "leftTop" has an effect: it moves the skip view to the top-left with
     * an 8dp left margin and leaves its other margins as they were.
     */
    public void setSkipLocation(String leftTop) {
        if ("leftTop".equals(leftTop)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) skipView.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = DeviceUtils.dpToPx(8f);
        }
    }

    /**
     * Stores the block flag first so the touch handlers and getClickView see it, then maps "2" to
     * the slide layout, "3" to the click-text layout, and "1" or anything else to the tips layout.
     */
    public void showClickableLayout(String interactionStyle, boolean isBlock) {
        clickBlocked = isBlock;
        if (TYPE_SHAKE_PHONE.equals(interactionStyle)) {
            layoutTipsType();
        } else if (TYPE_SLIDE_UP.equals(interactionStyle)) {
            layoutSlideType();
        } else if (TYPE_CLICK_TEXT.equals(interactionStyle)) {
            layoutClickTextType();
        } else {
            layoutTipsType();
        }
    }
}
