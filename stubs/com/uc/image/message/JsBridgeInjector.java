package com.uc.image.message;

import android.util.SparseBooleanArray;
import android.webkit.WebView;

/** Stand-in for the UC infoflow news SDK, which no registry serves: keeps each news window's night mode and applies
 * it to the page. */
public final class JsBridgeInjector {
    private static final SparseBooleanArray NIGHT = new SparseBooleanArray();

    public static void inject(WebView view, int windowId) {
        if (NIGHT.get(windowId)) {
            applyNight(true, view);
        }
    }

    public static void setNightMode(WebView view, int windowId, boolean nightMode, boolean enabled) {
        NIGHT.put(windowId, nightMode && enabled);
        applyNight(nightMode && enabled, view);
    }

    public static void switchNightMode(boolean nightMode, WebView view) {
        applyNight(nightMode, view);
    }

    public static void removeWindow(int windowId) {
        NIGHT.delete(windowId);
    }

    private static void applyNight(boolean nightMode, WebView view) {
        if (view != null) {
            view.loadUrl("javascript:document.documentElement.style.filter='" + (nightMode ? "brightness(0.6)" : "") + "'");
        }
    }
}
