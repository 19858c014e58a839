/*
 * Concrete banner slot that loads a native ad into a reusable ad object and, when the container is
 * a ViewFlipper, slides the new ad view in. Ad objects are kept in adList and reused once their
 * root view has no parent. loadBannerAd guards itself with the loading flag, picks parameters by
 * adType and hands the current and last ad to AdDisplayHelper. Both callbacks keep the slot hidden
 * if the user closed it meanwhile; otherwise they update visibility, request one timer element,
 * bind the close button and clear loading.
 */
package com.lu.ashionweather.ads;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.util.ArrayList;
import java.util.List;

import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;

import app.ads.callback.ResultCallback;
import app.util.Logger;

import ad.helper.AdDisplayHelper;

public class MainBannerSmallPicAd extends MainBannerAd {
    public AdDisplayHelper adLoader;
    /**
     * Set at the start of loadBannerAd and cleared in the callbacks. A call made while it is true
     * returns at once.
     */
    public boolean loading = false;

    /**
     * A value of 1 selects the weather top banner parameters, and any other value selects the moon
     * top feed parameters.
     */
    public int adType = 1;

    /**
     * The ad whose view finished the last in-animation. Its action text is hidden while the next
     * ad slides in.
     */
    public NativeAdsInfo shownAd;

    public View smallPicView;

    public final List<NativeAdsInfo> adList = new ArrayList<>(4);

    /**
     * setAnimationListener holds only one listener, so the per-load listener set in onSuccess
     * replaces this one on the animation and forwards each call to it.
     */
    private Animation.AnimationListener flipperListener;

    @Override
    public void loadAd() {
        loadBannerAd();
    }


    public MainBannerSmallPicAd(Activity activity, View adContainer, View extraView, int adType, View smallPicView) {
        super(activity, adContainer, extraView);
        new ArrayList<>(4);
        this.adType = adType;
        this.smallPicView = smallPicView;
        // This must run after super has stored adContainer, because it checks the container's
        // type.
        attachFlipperListener();
    }


    /**
     * If all three existing ads are attached, a fourth is created and added. After this method,
     * lastAd always equals currentAd.
     */
    public final void ensureCurrentAd() {
        currentAd = findUnusedAd(adList);
        if (currentAd == null) {
            currentAd = NativeAdsFactory.createWeatherTopTextAd(activity, "首页天气顶部纯文字广告");
            adList.add(currentAd);
        }
        lastAd = currentAd;
    }

    // an ad whose view is not attached anywhere can be reused
    public final NativeAdsInfo findUnusedAd(List<NativeAdsInfo> adList) {
        // Returns the first detached ad in list order, or null when the list is empty or every
        // root view has a parent.
        for (NativeAdsInfo info : adList) {
            if (info.getRootViewRelativeLayout().getParent() == null) {
                return info;
            }
        }
        return null;
    }

    public void loadBannerAd() {
        if (loading) {
            Logger.info("顶部广告 加载中。。。。。。");
            return;
        }
        loading = true;
        long start = System.currentTimeMillis();

        ensureCurrentAd();

        if (currentAd == null) {
            return;
        }
        if (lastAd == null) {
            return;
        }

        if (adType == 1) {
            adParameter = AdPositionFactory.createWeatherTopBannerAd();
        } else {
            adParameter = AdPositionFactory.createMoonTopFeedAd();
        }

        adLoader = new AdDisplayHelper();
        adLoader.showDoubleNativeAd(activity, adParameter, currentAd, lastAd, null, new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                Logger.info("天气界面广告 顶部广告加载失败");
                // A close during loading wins: the container stays hidden and state stays 4, so
                // isCanRefresh then waits for the interval.
                if (isClosedByUser()) {
                    Logger.info("顶部广告 加载失败，点击了关闭按钮 不在加载");
                    adContainer.setVisibility(View.GONE);
                    if (timer != null) {
                        timer.request(1);
                    }
                    loading = false;
                    return;
                }
                if (timer != null) {
                    timer.request(1);
                }
                bindCloseButton(smallPicView);
                loading = false;
                // State 2 lets a later refresh(true) try again.
                setState(2);
            }

            @Override
            public void onSuccess(MediaInfo mediaInfo) {
                Logger.info("天气界面广告 顶部广告加载成功");
                if (isClosedByUser()) {
                    Logger.info("顶部广告 加载成功，点击了关闭按钮 不显示");
                    adContainer.setVisibility(View.GONE);
                    if (timer != null) {
                        timer.request(1);
                    }
                    loading = false;
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
                smallPicView.setVisibility(View.VISIBLE);
                if (adContainer instanceof ViewFlipper) {
                    ViewFlipper flipper = (ViewFlipper) adContainer;
                    ViewGroup viewRelativeLayout = currentAd.getRootViewRelativeLayout();
                    // addView throws for a view that already has a parent, so the reused ad view
                    // is detached first.
                    ViewGroup parent = (ViewGroup) viewRelativeLayout.getParent();
                    if (parent != null) {
                        parent.removeView(viewRelativeLayout);
                    }
                    // Example: children [A, B] become [B] and then [B, C], so showNext moves to C.
                    // With only [A], the result is [A, C].
                    if (flipper.getChildCount() > 1) {
                        flipper.removeViewAt(0);
                    }
                    flipper.addView(viewRelativeLayout);
                    Animation inAnimation = flipper.getInAnimation();
                    inAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            if (flipperListener != null) {
                                flipperListener.onAnimationStart(animation);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (flipperListener != null) {
                                flipperListener.onAnimationEnd(animation);
                            }
                            // State 3 is set only when the slide-in ends, not when the load
                            // succeeds.
                            setState(3);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    flipper.showNext();
                }

                if (timer != null) {
                    timer.request(1);
                }

                // Calling this on every success adds no extra listeners, because bindCloseButton
                // reuses one instance.
                bindCloseButton(smallPicView);

                loading = false;

            }
        }, null, "首页天气顶部纯文字广告");
    }


    public final void attachFlipperListener() {
        if (adContainer instanceof ViewFlipper) {
            ViewFlipper flipper = (ViewFlipper) adContainer;
            // Any exception from reading or setting the in-animation is caught and ignored.
            // flipperListener is assigned before that, so it is kept either way.
            try {
                Animation.AnimationListener listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Hides the action text of the incoming ad, and of the previously shown ad
                        // if it differs, while the slide runs.
                        if (currentAd != null && currentAd.getCheckOrDownTextView() != null) {
                            currentAd.getCheckOrDownTextView().setAlpha(0);
                        }
                        if (shownAd != null) {
                            if (shownAd != currentAd) {
                                if (shownAd.getCheckOrDownTextView() != null) {
                                    shownAd.getCheckOrDownTextView().setAlpha(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (currentAd != null && currentAd.getCheckOrDownTextView() != null) {
                            fadeIn(currentAd.getCheckOrDownTextView());
                        }
                        // Records which ad is now visible, so the next slide can hide its text.
                        shownAd = currentAd;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                flipperListener = listener;
                Animation inAnimation = flipper.getInAnimation();
                inAnimation.setAnimationListener(listener);
            } catch (Exception e) {
            }
        }
    }

    public void fadeIn(View view) {
        // Raises alpha from the 0 set at animation start to 1 over 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(100);
        animator.start();
    }

}
