/*
 * Tracks screen size and visibility for subclasses. onCreate and configuration changes re-read the
 * screen and update screenWidth, screenHeight and screenRatio, calling applyLayoutSizes only when
 * the size differs. Resume, pause and hidden changes become onFragmentShow and onFragmentHide
 * calls, and setUserVisibleHint reports both the new and the previous hint. The hooks are empty
 * here, so a subclass overrides only the ones it needs.
 */
package com.lu.ashionweather.fragment.abs;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;

import app.util.DeviceUtils;

/**
 * Base of the app's fragments: tells subclasses when they are shown or hidden, and offers the
 * hooks that pages override.
 */
public abstract class AbsBaseFragment extends Fragment {
    /**
     * Previous hint passed to onUserVisibilityChanged; it starts false, so the first call reports
     * false as the last value.
     */
    private boolean lastUserVisible;
    public int screenWidth;
    public int screenHeight;
    /**
     * Height over width, e.g. 2400 / 1080 gives about 2.22.
     */
    public float screenRatio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateScreenSize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }

    /**
     * Re-reads the screen size; when it changed, pages resize through applyLayoutSizes.
     */
    public final void updateScreenSize() {
        int width = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
        int height = DeviceUtils.getScreenHeight(BaseApplication.getAppContext());
        // On the first call both fields are still 0, so any nonzero size counts as changed and
        // applyLayoutSizes runs once from onCreate.
        if (width != screenWidth || height != screenHeight) {
            screenWidth = width;
            screenHeight = height;
            screenRatio = height * 1.0f / width;
            applyLayoutSizes();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hook runs before lastUserVisible is updated, so its second argument is the old hint.
        onUserVisibilityChanged(isVisibleToUser, lastUserVisible);
        lastUserVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is not reported as shown on resume; onHiddenChanged reports it once it
        // is unhidden.
        if (!isHidden()) {
            onFragmentShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, hidden or not, and before onFragmentHide.
        onViewPauseHook();
        if (!isHidden()) {
            onFragmentHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHide();
        } else {
            onFragmentShow();
        }
    }

    public void onUserVisibilityChanged(boolean isUserVisible, boolean lastUserVisible) {
    }

    public void onFragmentShow() {
    }

    public void onFragmentHide() {
    }

    public void onViewPauseHook() {
    }

    public void onLayoutChanged() {
    }

    public void applyLayoutSizes() {
    }

    public void resetBannerAd() {
    }

    public void onWifiStatusChanged(WifiConnStatus status) {
    }
}
