/*
 * Animates an ad container's show and hide as a vertical scale between 0 and 1. While it scales,
 * it shrinks the top and bottom margins in step, so neighbouring views close up around the
 * shrinking content instead of leaving a gap. When showScaleY is on, setVisibility routes VISIBLE
 * to showWithScale and GONE to hideWithScale. Each animation gets an update listener that rewrites
 * the margins from the originals captured at its start on every frame, and an end listener that
 * puts those originals back. Visibility changes made by the animation itself go through
 * setSuperVisibility, so they never re-enter the overriding setVisibility.
 */
package com.lu.figerflyads.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;

import app.util.Logger;

public class AdRelativeLayoutContainer extends RelativeLayout {
    /**
     * Animation length in milliseconds for both show and hide. It is read when each animation is
     * built, so a change affects only later animations.
     */
    public long duration = 200;
    /**
     * When false, setVisibility applies every visibility change at once without animating.
     */
    public boolean showScaleY = true;
    /**
     * Only the latest hide animation is kept, so that a show request can cancel it.
     */
    private ObjectAnimator hideAnimator;

    public AdRelativeLayoutContainer(Context context) {
        super(context);
    }

    public static void restoreMargins(View view, int left, int top, int right, int bottom) {
        setMarginsIfChanged(view, left, top, right, bottom);
    }

    public static void setScaledMargins(View view, int height, float scale, int left, int top, int right, int bottom) {
        applyScaledMargins(view, height, scale, left, top, right, bottom);
    }

    /**
     * Lets the static listener classes change visibility without going through the animated
     * setVisibility override.
     */
    public static void setVisibilityOf(AdRelativeLayoutContainer container, int visibility) {
        container.setSuperVisibility(visibility);
    }

    /**
     * scaleY pivots around the view's centre by default, so a scaled view leaves an empty band of
     * halfHeight*(1-scale) above and below it. The negative offset pulls both margins in by that
     * band, while the original margins shrink with the scale. Example: height 200, scale 0.5 and
     * top 10 give halfHeight 100, offset -50 and a top margin of 10*0.5-50 = -45. Views without
     * MarginLayoutParams are left untouched.
     */
    public static void applyScaledMargins(View view, int height, float scale, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            // Integer division happens before the float conversion, so an odd height such as 201
            // gives 100, not 100.5.
            float halfHeight = height / 2;
            float offset = halfHeight - halfHeight * scale;
            offset = -offset;
            params.setMargins(left, (int) ((float) top * scale + offset), right, (int) ((float) bottom * scale + offset));
            view.setLayoutParams(params);
        }

    }

    /**
     * Writes the margins and relays out only when some side differs, logging the mismatch first
     * when the application object is initialized. It is used at the end of an animation to return
     * the margins captured at its start.
     */
    public static void setMarginsIfChanged(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            if (params.topMargin != top || params.bottomMargin != bottom || params.rightMargin != right || params.leftMargin != left) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("缩放动画结束异常 marParams.topMargin:" + params.topMargin + ".top:" + top + ".marParams.bottomMargin: " + params.bottomMargin + ".bottom:" + bottom + "。marParams.rightMargin:" + params.rightMargin + "." + right + ".marParams.leftMargin:" + params.leftMargin + ".left:" + left);
                }

                params.setMargins(left, top, right, bottom);
                view.setLayoutParams(params);
            }

        }
    }

    /**
     * Returns left, top, right, bottom in that order, or all zeros when the view has no margin
     * layout params, so callers can index it directly.
     */
    public static int[] getMargins(View view) {
        int[] mar = new int[]{0, 0, 0, 0};
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layoutParams;
            mar = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
        }
        return mar;

    }

    /**
     * Measures with unspecified width and height, so the result is the view's natural height and
     * does not depend on the parent's constraints or on the current layout.
     */
    public static int measureHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private void setSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Starts from the current laid-out height and margins. The view stays VISIBLE until
     * HideScaleUpdater sees scale 0. The end listener then restores the margins and resets scaleY
     * to 1, so a later unanimated show displays the view at full size.
     */
    public final void hideWithScale() {
        int height = this.getHeight();
        int[] margins = getMargins(this);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "scaleY", 1.0F, 0.0F);
        HideScaleUpdater aUpadter = new HideScaleUpdater(this, height, margins[0], margins[1], margins[2], margins[3]);
        animator.addUpdateListener(aUpadter);
        MarginRestoreListener aListen = new MarginRestoreListener(this, margins[0], margins[1], margins[2], margins[3], true);
        animator.addListener(aListen);
        animator.setDuration(this.duration);
        this.hideAnimator = animator;
        animator.start();
    }

    public final void showWithScale() {
        // The view is made VISIBLE first, through the superclass, so it takes part in layout and
        // can be seen while it scales up from 0.
        this.setSuperVisibility(0);
        int measuredHeight = measureHeight(this);
        int[] margins = getMargins(this);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "scaleY", 0.0F, 1.0F);
        ShowScaleUpdater aUpdater = new ShowScaleUpdater(this, measuredHeight, margins[0], margins[1], margins[2], margins[3]);
        animator.addUpdateListener(aUpdater);
        // scaleOnEnd is false because this animation already ends at scale 1.
        MarginRestoreListener aListen = new MarginRestoreListener(this, margins[0], margins[1], margins[2], margins[3], false);
        animator.addListener(aListen);
        animator.setDuration(this.duration);
        animator.start();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setShowScaleY(boolean showScaleY) {
        this.showScaleY = showScaleY;
    }

    /**
     * Reads the scaleY attribute of the adAnimation styleable, defaulting to true. The TypedArray
     * is recycled right away, as the framework requires.
     */
    public AdRelativeLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.adAnimation);
        this.showScaleY = array.getBoolean(R.styleable.adAnimation_scaleY, true);
        array.recycle();
    }

    public AdRelativeLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The values compared are View constants: 0 is VISIBLE and 8 is GONE. INVISIBLE and any other
     * value skip the animation and are applied directly.
     */
    @Override
    public void setVisibility(int visibility) {
        // A running hide is cancelled by a show request; its end listener restores margins and scale.
        if (visibility == 0 && this.hideAnimator != null && this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
        }
        // Example: when a show request arrives mid-hide, the view is still VISIBLE, because GONE
        // is only set at scale 0. After the cancel this returns early, and the view is left at
        // full size. A GONE request while the view is already GONE does nothing.
        if (this.getVisibility() == visibility) {
            return;
        }

        if (this.showScaleY) {
            if (visibility == 0) {
                this.showWithScale();
                return;
            } else if (visibility == 8) {
                this.hideWithScale();
                return;
            }
        }
        this.setSuperVisibility(visibility);

    }

    /**
     * Drives the margins during a show, using the natural height measured when the show began.
     */
    public static class ShowScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
        public AdRelativeLayoutContainer container;
        public int measuredHeight, marginLeft, marginTop, marginRight, marginBottom;

        public ShowScaleUpdater(AdRelativeLayoutContainer container, int measuredHeight, int marginLeft, int marginTop, int marginRight, int marginBottom) {
            this.container = container;
            this.measuredHeight = measuredHeight;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            AdRelativeLayoutContainer.setScaledMargins(this.container, this.measuredHeight, value, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
        }
    }

    public static class HideScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
        public AdRelativeLayoutContainer container;
        public int height, marginLeft, marginTop, marginRight, marginBottom;

        public HideScaleUpdater(AdRelativeLayoutContainer container, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
            this.container = container;
            this.height = height;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // The raw value is checked before rounding, so GONE is set only on the frame where the
            // animator reports exactly 0. The change goes through the superclass so it does not
            // start another hide.
            if (value == 0.0F) {
                AdRelativeLayoutContainer.setVisibilityOf(this.container, View.GONE);
            }

            // Rounds to two decimals before the margins are recomputed; for example, 0.456 becomes
            // 46/100 = 0.46.
            value = (float) Math.round(value * 100.0F) / 100.0F;
            AdRelativeLayoutContainer.setScaledMargins(this.container, this.height, value, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
        }
    }

    /**
     * A single end listener shared by show and hide. It restores the margins captured before the
     * animation and, when scaleOnEnd is set, also resets scaleY to 1.
     */
    public static class MarginRestoreListener implements Animator.AnimatorListener {
        public AdRelativeLayoutContainer container;
        public int marginLeft, marginTop, marginRight, marginBottom;
        public boolean scaleOnEnd;

        public MarginRestoreListener(AdRelativeLayoutContainer container, int marginLeft, int marginTop, int marginRight, int marginBottom, boolean scaleOnEnd) {
            this.container = container;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.marginRight = marginRight;
            this.marginBottom = marginBottom;
            this.scaleOnEnd = scaleOnEnd;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            AdRelativeLayoutContainer.restoreMargins(this.container, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
            if (this.scaleOnEnd) {
                this.container.setScaleY(1.0F);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
