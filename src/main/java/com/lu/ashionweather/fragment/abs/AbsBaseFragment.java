package com.lu.ashionweather.fragment.abs;

import androidx.fragment.app.Fragment;

import com.lu.enums.WifiConnStatus;

/**
 * Base of the app's fragments: tells subclasses when they are shown or hidden, and offers the
 * hooks that pages override.
 */
public abstract class AbsBaseFragment extends Fragment {
    private boolean lastUserVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisibilityChanged(isVisibleToUser, lastUserVisible);
        lastUserVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
