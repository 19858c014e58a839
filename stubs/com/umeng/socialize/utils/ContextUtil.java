package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the Umeng share SDK, which no registry serves: the application context it was given. */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
