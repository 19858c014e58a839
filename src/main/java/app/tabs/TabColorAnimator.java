/*
 * Changes a background view's color over 300 ms when one chosen tab is selected, and sets a fixed
 * color at once when any other tab is. The animator is built on the first selection and reused
 * after that. Its evaluator goes from #e5000000 (alpha 229) to #99000000 (alpha 153), and each
 * frame writes the interpolated color to backgroundView.
 */
package app.tabs;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

public class TabColorAnimator {

    public View selectedView;
    public View backgroundView;
    public ValueAnimator colorAnimator;

    public int dimColor = Color.parseColor("#99000000");
    public int solidColor = Color.parseColor("#e5000000");

    public TabColorAnimator(View selectedTab, View background) {
        selectedView = selectedTab;
        backgroundView = background;
    }

    /**
     * A match is decided by comparing checkedId with selectedView's view id; every other id takes
     * the reset branch.
     */
    public void updateTabColor(int checkedId) {
        // 选中该tab时，背景颜色渐变变暗
        if (checkedId == selectedView.getId()) {
            if (colorAnimator == null) {
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), solidColor, dimColor);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        backgroundView.setBackgroundColor(color);
                    }
                });
                colorAnimator.setDuration(300);
            }

            // Cancelling first makes a repeat selection restart the animation from solidColor
            // instead of carrying on from its current frame.
            if (colorAnimator.isRunning())
                colorAnimator.cancel();

            colorAnimator.start();
        } else {
            // The running animation is cancelled before the reset; otherwise its next frame would
            // overwrite solidColor.
            if (colorAnimator != null && colorAnimator.isRunning())
                colorAnimator.cancel();

            backgroundView.setBackgroundColor(solidColor);
        }
    }

}
