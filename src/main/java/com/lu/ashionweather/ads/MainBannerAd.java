/*
 * Base class for a banner ad slot that tracks its load state in an int and decides whether a new
 * load may start. refresh marks the slot as loading, cancels the timer subscription and calls the
 * subclass's loadAd. The close listener hides the container, records the close time, sets the
 * user-closed state and asks the timer for one more element. When the activity is a
 * LifecycleOwner, the object registers itself so the timer is cancelled on destroy.
 */
package com.lu.ashionweather.ads;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;

import ads.control.VpnAdState;

import app.stat.AnalyticsUtil;
import app.util.ViewUtils;

import org.reactivestreams.Subscription;

public abstract class MainBannerAd implements LifecycleObserver {

    public Activity activity;

    public AdParameter adParameter;

    public NativeAdsInfo currentAd;

    public NativeAdsInfo lastAd;

    public View adContainer;
    public View extraView;
    public View.OnClickListener closeListener;

    /**
     * Written by the close handler and compared with the interval in isCanRefresh.
     */
    public long lastCloseTime;

    public boolean isClosedByUser(){
        return state == 4;
    }

    public Subscription timer;

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // -1 idle, 1 loading, 2 load failed, 3 shown, 4 closed by the user
    public int state = -1;

    public void resetState(){
        state = -1;
    }

    public void setState(int s){
        state = s;
    }

    /**
     * With refresh set, a load may start unless one is already running or the user has closed the
     * slot. Without it, only an idle slot may load. Example: state 2 (failed) passes a refresh but
     * not a first load.
     */
    public boolean shouldShowAd(boolean refresh){
        if (refresh){
            return state != 1 && state != 4;
        }else{
            return state == -1;
        }
    }

    /**
     * Idle means nothing was loaded yet: the slot waits to be visible before it loads.
     */
    public boolean isWaitVisibleLoad() {
        return state == -1;
    }

    /**
     * Same rule as shouldShowAd, except that an ad closed by the user may load again once interval
     * ms have passed since the close.
     */
    public boolean isCanRefresh(boolean refresh, long interval) {
        // Example: with an interval of 60000 and a close 45 s ago this gives false. It gives true
        // once 60 s or more have passed.
        if (state == 4) {
            return System.currentTimeMillis() - lastCloseTime >= interval;
        }
        return shouldShowAd(refresh);
    }

    public LifecycleOwner lifecycleOwner;

    public MainBannerAd(Activity activity, View adContainer,View extraView) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.extraView = extraView;
        if (activity instanceof LifecycleOwner){
            this.lifecycleOwner = (LifecycleOwner) activity;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy(){
        cancelTimer();
    }

    public abstract void loadAd();

    public void refresh(boolean refresh) {
        // A blocked call returns before any state or timer change. Note that the negation of
        // refresh is passed.
        if (VpnAdState.getInstance().shouldBlockAdsWith(!refresh)){
            return;
        }
        // Setting loading before loadAd makes shouldShowAd(true) reject an overlapping refresh.
        setState(1);
        cancelTimer();
        loadAd();
    }

    public void bindCloseButton(final View closeButton) {
            // The listener is built once and captures the first closeButton passed in. Later calls
            // attach the same listener, which still hides that first view.
            if (closeListener == null){
                closeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        closeButton.setVisibility(View.GONE);
                        ViewUtils.setVisibilityIfChanged(adContainer,View.GONE);
                        lastCloseTime = System.currentTimeMillis();
                        setState(4);
                        // Asks the subscription for one more element after the close.
                        if (timer != null) {
                            timer.request(1);
                        }
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "home_TopTextAD_close");
                    }
                };
            }

        if (closeButton != null) {
            closeButton.setOnClickListener(closeListener);
        }
    }


}
