package com.lu.ashionweather.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * 辅助功能服务。The app only checks whether the user has enabled it and records, under
 * KEY_OPEN_REQUESTED (also named openingKey), that it sent the user to the settings to do so. It
 * acts on no window event.
 */
public class CustomAccessService extends AccessibilityService {
    public static final String KEY_OPEN_REQUESTED = "CUSTOM_ACCESS_SERVICE_OPEN_REQUESTED";
    public static final String openingKey = KEY_OPEN_REQUESTED;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
