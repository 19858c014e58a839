/*
 * Lifecycle observer that removes itself from lifecycleOwner when ON_DESTROY fires; the caller
 * must assign lifecycleOwner, and while it is null the destroy callback does nothing.
 */
package com.lu.ashionweather.utils;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class AssociatorPageVipPromotion implements LifecycleObserver {

    public LifecycleOwner lifecycleOwner;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

}
