package com.baidu.mobads.sdk.api;

import android.app.Activity;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: the activity its ads' landing pages open in. */
public class AppActivity extends Activity {
    private static ActionBarColorTheme actionBarColorTheme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        actionBarColorTheme = theme;
    }

    public static ActionBarColorTheme getActionBarColorTheme() {
        return actionBarColorTheme;
    }
}
