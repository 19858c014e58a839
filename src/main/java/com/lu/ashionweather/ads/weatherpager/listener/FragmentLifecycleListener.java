/*
 * Callbacks through which a fragment reports lifecycle, visibility and focus changes.
 */
package com.lu.ashionweather.ads.weatherpager.listener;

public interface FragmentLifecycleListener {

    void onResume();

    void onPause();

    void onDestroy();

    void onInvisible();

    void onVisible();

    void onFocusChanged(boolean isFocus);
}
