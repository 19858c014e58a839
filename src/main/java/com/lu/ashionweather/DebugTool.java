/*
 * Debug hooks with empty bodies; enable always returns false.
 */
package com.lu.ashionweather;

import android.app.Application;

public class DebugTool {
    public static void init(Application app) {
    }

    public static boolean enable() {
        return false;
    }

    public static void revert() {
    }
}
