/*
 * Callbacks matching Animator's listener events, each passing the Animate that raised it.
 */
package com.lu.view.framelayoutplus;

public interface AnimateListener {

    void onAnimationStart(Animate animation);

    void onAnimationEnd(Animate animation);

    void onAnimationCancel(Animate animation);

    void onAnimationRepeat(Animate animation);

    void onAnimationPause(Animate animation);

    void onAnimationResume(Animate animation);
}
