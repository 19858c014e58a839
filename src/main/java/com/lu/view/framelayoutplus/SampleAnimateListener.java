/*
 * AnimateListener whose callbacks all do nothing, so a subclass overrides only the events it
 * needs, such as onAnimationEnd.
 */
package com.lu.view.framelayoutplus;

public class SampleAnimateListener implements AnimateListener {
    @Override
    public void onAnimationStart(Animate animation) {

    }

    @Override
    public void onAnimationEnd(Animate animation) {

    }

    @Override
    public void onAnimationCancel(Animate animation) {

    }

    @Override
    public void onAnimationRepeat(Animate animation) {

    }

    @Override
    public void onAnimationPause(Animate animation) {

    }

    @Override
    public void onAnimationResume(Animate animation) {

    }
}
