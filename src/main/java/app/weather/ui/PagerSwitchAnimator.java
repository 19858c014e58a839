/*
 * Animates the switch between weather and news pages in response to string events on the
 * WEATHER_PAGER_SHOW_STATUS channel. The constructor stores the views, reads the slide distance
 * and registers the observer; each event sets isWeather and runs showPanels or hidePanels. Both
 * methods share the isShowing and isHiding flags and the two animator fields. Each first ends the
 * other's running animator, so that animator's end callback leaves the views in its final state
 * before the new one starts, and each refuses to start a second copy of itself.
 */
package app.weather.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import app.news.config.NewsConfig;
import app.util.ViewUtils;

import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.view.CustomNestRadioGroup;
import com.lu.base.BaseApplication;

import com.jeremyliao.liveeventbus.LiveEventBus;
import androidx.lifecycle.Observer;

/**
 * 天气页/新闻页切换的转场动画。
 *
 * 观察 WEATHER_PAGER_SHOW_STATUS 事件：
 *  - SHOW_NEWS：navOne 下移 slideDistance，navTwo / weatherBackground 淡入
 *  - SHOW_WEATHER：navOne 回到原位，navTwo / weatherBackground 淡出
 */
public class PagerSwitchAnimator {

    private static final int DURATION_MS = 350;

    public CustomNestRadioGroup navOne;
    public CustomNestRadioGroup navTwo;
    public View collapsibleView;
    public View weatherBackground;
    /**
     * This is the pixel value from getDimension truncated by the int cast; for example, 40.7
     * becomes 40.
     */
    public int   slideDistance;                // 滑动距离（px）

    /**
     * Each flag is set when its animation starts and cleared in that animation's end or cancel
     * callback.
     */
    public boolean isHiding = false;
    public boolean isShowing = false;
    /**
     * This tracks the last page requested by event, not animation progress, and starts as the
     * weather page.
     */
    public boolean isWeather = true;

    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;

    public PagerSwitchAnimator(MainActivity activity,
                               CustomNestRadioGroup navOne,
                               CustomNestRadioGroup navTwo,
                               View collapsibleView,
                               View weatherBackground) {
        // With a null activity nothing is stored or observed, so the view fields stay null and the
        // show and hide methods must not be called on such an instance.
        if (activity == null) {
            return;
        }
        this.navOne = navOne;
        this.navTwo = navTwo;
        this.collapsibleView = collapsibleView;
        this.weatherBackground = weatherBackground;

        // getDimension returns the resource's value already in pixels, despite the variable name.
        float distanceDp = BaseApplication.getAppContext()
                .getResources().getDimension(2131165797);
        this.slideDistance = (int) distanceDp;

        observePagerStatus(activity);
    }

    public boolean isWeatherShown() {
        return isWeather;
    }

    public void release() {
    }

    public final void observePagerStatus(MainActivity activity) {
        // The observer is registered with the activity as lifecycle owner, and statuses other than
        // the two names are ignored and leave isWeather unchanged.
        LiveEventBus.get("WEATHER_PAGER_SHOW_STATUS", String.class)
                .observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(String status) {
                        if ("SHOW_NEWS".equals(status)) {
                            isWeather = false;
                            showPanels();
                        } else if ("SHOW_WEATHER".equals(status)) {
                            isWeather = true;
                            hidePanels();
                        }
                    }
                });
    }

    /**
     * 切回天气页：
     * navOne 的 translationY 从 slideDistance 回到 0；
     * navTwo / weatherBackground alpha 1→0。
     */
    public void hidePanels() {
        // end() jumps the show animation to its last frame and fires onAnimationEnd, which clears
        // isShowing and leaves navOne at slideDistance with full alpha, the starting point for
        // this hide.
        if (showAnimator != null && isShowing) {
            showAnimator.end();
        }
        // A hide that is already running is left to finish rather than restarted.
        if (isHiding) {
            return;
        }
        isHiding = true;

        hideAnimator = ValueAnimator.ofFloat(0f, 1f);
        hideAnimator.setDuration(DURATION_MS);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Translation falls linearly; for example, slideDistance 40 at fraction 0.25 gives
                // 30 px and an alpha of 0.75.
                float translation = slideDistance * (1f - fraction);
                navOne.setTranslationY(translation);
                navTwo.setAlpha(1f - fraction);
                weatherBackground.setAlpha(1f - fraction);
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The alphas are reset to 1 so the fade always starts fully visible, even without
                // a prior show.
                navTwo.setIntercept(true);
                navTwo.setAlpha(1f);
                weatherBackground.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel leave the same state: navOne's intercept is cleared at
                // translation 0 and both faded views sit at alpha 0, while navTwo keeps the
                // intercept set at start.
                isHiding = false;
                navOne.setIntercept(false);
                navOne.setTranslationY(0f);
                navTwo.setAlpha(0f);
                weatherBackground.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isHiding = false;
                navOne.setIntercept(false);
                navOne.setTranslationY(0f);
                navTwo.setAlpha(0f);
                weatherBackground.setAlpha(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.start();
    }

    /**
     * 切到新闻页：
     * navOne 的 translationY 从 0 到 slideDistance；
     * navTwo / weatherBackground alpha 0→1。
     */
    public final void showPanels() {
        // 未启用底部视频时隐藏可折叠视图，navTwo 改为按权重平铺宽度
        if (!NewsConfig.getInstance().isBaiduWeatherBottomVideo()) {
            // This runs on every call, before the guards below, so it applies even while a show is
            // already running.
            ViewUtils.setVisibilityIfChanged(collapsibleView, View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) navTwo.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
        }

        // This mirrors hidePanels: a running hide is ended first, so its end callback resets
        // navOne to 0 and the alphas to 0 before this show starts.
        if (hideAnimator != null && isHiding) {
            hideAnimator.end();
        }
        if (isShowing) {
            return;
        }
        isShowing = true;

        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(DURATION_MS);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // 从 0 → +slideDistance
                float translation = slideDistance * fraction;
                // For example, slideDistance 40 at fraction 0.25 moves navOne 10 px and sets both
                // alphas to 0.25.
                navOne.setTranslationY(translation);
                navTwo.setAlpha(fraction);
                weatherBackground.setAlpha(fraction);
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both groups intercept during the slide, but only navTwo's is cleared at the end,
                // so navOne stays intercepting while news is shown.
                navOne.setIntercept(true);
                navTwo.setIntercept(true);
                navTwo.setAlpha(0f);
                weatherBackground.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both snap to the final show state, so an interrupted show still
                // leaves navOne fully down and both views opaque.
                isShowing = false;
                navTwo.setIntercept(false);
                navOne.setTranslationY(slideDistance);
                navTwo.setAlpha(1f);
                weatherBackground.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowing = false;
                navTwo.setIntercept(false);
                navOne.setTranslationY(slideDistance);
                navTwo.setAlpha(1f);
                weatherBackground.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showAnimator.start();
    }
}
