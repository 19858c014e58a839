package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: the colours of its landing page's bar. */
public class ActionBarColorTheme {
    public static final ActionBarColorTheme ACTION_BAR_WHITE_THEME = new ActionBarColorTheme(0xFF333333, 0xFF333333, 0xFF0099FF, 0xFFFFFFFF);
    public static final ActionBarColorTheme ACTION_BAR_BLACK_THEME = new ActionBarColorTheme(0xFFFFFFFF, 0xFFFFFFFF, 0xFF0099FF, 0xFF000000);

    public int mCloseColor;
    public int mTitleColor;
    public int mProgressColor;
    public int mBackgroundColor;

    public ActionBarColorTheme(int closeColor, int titleColor, int progressColor, int backgroundColor) {
        mCloseColor = closeColor;
        mTitleColor = titleColor;
        mProgressColor = progressColor;
        mBackgroundColor = backgroundColor;
    }
}
