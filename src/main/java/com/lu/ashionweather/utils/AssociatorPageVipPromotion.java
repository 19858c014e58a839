package com.lu.ashionweather.utils;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import k.p.k_2;
import androidx.lifecycle.OnLifecycleEvent;

public class AssociatorPageVipPromotion implements LifecycleObserver {

    public k_2 lifecycleOwner;

    /**
     * Skips the call while no owner has been assigned. The field starts out null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().c(this);
        }
    }

}
