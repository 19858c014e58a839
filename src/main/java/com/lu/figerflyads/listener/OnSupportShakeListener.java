/*
 * Callback that reports one boolean support flag through its onSupport method.
 */
package com.lu.figerflyads.listener;

/**
 * 摇一摇广告的监听
 */
public interface OnSupportShakeListener {
    void onSupport(boolean support);
}
