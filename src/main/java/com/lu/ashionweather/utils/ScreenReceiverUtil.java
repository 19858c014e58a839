package com.lu.ashionweather.utils;

import com.lu.ashionweather.activity.OnePixelActivity;

import java.lang.ref.WeakReference;

/**
 * 锁屏保活：持有当前的一像素界面，供关闭时使用
 */
public class ScreenReceiverUtil {
    /**
     * A weak reference, so the screen can still be garbage-collected; get() may return null.
     */
    public static WeakReference<OnePixelActivity> onePixel;
}
