/*
 * Base fragment that records its lifecycle phase and visibility hint, keeps the activity window
 * size in its own fields and in AppState, and gives subclasses empty hooks to override. The size
 * is read in onCreate and again shortly after each configuration change, through a main-thread
 * handler. A size change after the first reading reaches onScreenSizeChanged through
 * notifyScreenSizeChanged. Visibility hints go to onBecomeVisible, which calls loadVisibleData by
 * default, or to onBecomeInvisible.
 */
package com.lu.recommendapp.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;
import com.lu.recommendapp.R;

import app.config.AppState;
import app.util.Logger;
import app.util.DeviceUtils;

public abstract class BaseFragment extends Fragment {

    public boolean userVisible;
    /**
     * Phase set by the lifecycle overrides: 1 after onCreate, 2 after onResume, 3 after onPause, 4
     * after onDestroy, and 0 before onCreate.
     */
    public int lifecycleState;
    public int screenWidth;
    public int screenHeight;
    /**
     * Height divided by width, set by setScreenSize; 1920 by 1080 gives about 1.78.
     */
    public float mScreenRatio;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is posted by onConfigurationChanged and re-reads the window size on
                // the main thread.
                case  1 :
                    updateScreenSize();
                    break;
            }
        }
    };

    public <T extends View> T findView(View view,int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    public void onConnectionChanged(boolean isConnect,boolean enable) {
    }

    public void onWifiStatusChanged(WifiConnStatus conn) {
    }

    public void loadVisibleData() {
    }

    public void onBecomeVisible() {
        loadVisibleData();
    }

    public void onBecomeInvisible() {
    }


    @Override
    public void startActivity(Intent it) {
        super.startActivity(it);
        // Needs an attached activity; the animations replace the default transition into the
        // activity just started.
        getActivity().overridePendingTransition(R.anim.activity_trans_anim_enter, R.anim.activity_trans_anim_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = 4;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            onBecomeVisible();
        } else {
            userVisible = false;
            onBecomeInvisible();
        }
    }

    public final void updateScreenSize() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // Throws when no activity is attached; the catch below then drops this reading and the
            // old size stays.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int oldWidth = dm.widthPixels;
            int oldHeight = dm.heightPixels;
            if ((screenWidth != oldWidth) || (screenHeight != oldHeight)) {
                // Only notify listeners when a previous size was already recorded
                if (screenWidth == 0) {
                    setScreenSize(oldWidth, oldHeight);
                } else {
                    setScreenSize(oldWidth, oldHeight);
                    notifyScreenSizeChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    public void notifyScreenSizeChanged() {
        onScreenSizeChanged();
    }

    public void onScreenSizeChanged() {
    }

    public final void setScreenSize(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        DeviceUtils.pxToDp(getActivity(), this.screenWidth);
        DeviceUtils.pxToDp(getActivity(), this.screenHeight);
        mScreenRatio = this.screenHeight * 1.0f / this.screenWidth;
        AppState.screenWidth = this.screenWidth;
        AppState.screenHeight = this.screenHeight;
        // Logs width, height, ratio and the isSmallRatio result only once BaseApplication reports
        // itself initialized.
        if (BaseApplication.isInitialized()) {
            Logger.info("屏幕信息 : 宽度：" + this.screenWidth + " 高度：" + this.screenHeight + " 高宽比：" + mScreenRatio + " 是否是宽屏：" + DeviceUtils.isSmallRatio(mScreenRatio));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the size 10 ms later through message 1 rather than at once.
        handler.sendEmptyMessageDelayed(1, 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleState = 1;
        // First reading: screenWidth is still 0, so the size is stored without calling
        // onScreenSizeChanged.
        updateScreenSize();
    }
}
