package com.lu.ashionweather.utils;

import androidx.lifecycle.Lifecycle;

import k.p.j_2;
import k.p.k_2;
import k.p.s_2;

public class AssociatorPageVipPromotion implements j_2 {

    public k_2 lifecycleOwner;

    /**
     * Skips the call while no owner has been assigned. The field starts out null.
     */
    @s_2(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().c(this);
        }
    }

}
