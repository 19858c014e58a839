/*
 * Switches the main fragment's header between a news title and a common title, with animations.
 * Showing the news title turns off paging on the horizontal pager and sets the static
 * isShowMainFragmentNewsTitle flag when its show animation starts. Hiding it restores the common
 * title and paging at once, and removes the news title only after its exit animation ends.
 */
package com.lu.ashionweather.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.news.view.ViewPagerHorizontal;

public class MainFragmentTitleUtils {

    private View newSTitle;
    private View commenTitle;
    private ViewPagerHorizontal viewPagerHorizontal;

    /**
     * Static, so other classes can read which title is up without holding this object. It is true
     * from the start of the show animation until hideNewsTitle runs.
     */
    public static boolean isShowMainFragmentNewsTitle;

    public MainFragmentTitleUtils(MainActivity activity, View newSTitle, View commenTitle, ViewPagerHorizontal viewPagerHorizontal){
        if (activity == null) {
            return;
        }
        this.newSTitle = newSTitle;
        this.commenTitle = commenTitle;
        this.viewPagerHorizontal = viewPagerHorizontal;
        registerNotification(activity);
    }

    private void registerNotification(MainActivity activity) {
    }

    private void showNewsTitle(){
        // Acts only while the news title is hidden, so a repeated call does not restart the
        // animation. The visibility swap is made in onAnimationStart, so both titles keep their
        // state until the animation actually begins.
        if (newSTitle.getVisibility() != View.VISIBLE) {
            viewPagerHorizontal.setPagingEnabled(false);
            Animation animation = AnimationUtils.loadAnimation(MyApplication.getContextObject(), R.anim.news_title_show);
            newSTitle.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    newSTitle.setVisibility(View.VISIBLE);
                    commenTitle.setVisibility(View.GONE);
                    isShowMainFragmentNewsTitle = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void hideNewsTitle(){
        // Guarded on the common title being hidden, so nothing happens when the news title is not
        // the one showing.
        if (commenTitle.getVisibility() != View.VISIBLE) {
            isShowMainFragmentNewsTitle = false;
            commenTitle.setVisibility(View.VISIBLE);
            viewPagerHorizontal.setPagingEnabled(true);
            Animation animation_right_out = AnimationUtils.loadAnimation(MyApplication.getContextObject(), R.anim.dialog_out);
            animation_right_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The news title is removed only here, after dialog_out finishes, so it stays
                    // on screen while it animates out over the common title that is already
                    // visible.
                    newSTitle.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            newSTitle.startAnimation(animation_right_out);
        }
    }
}
