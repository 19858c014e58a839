/*
 * Base activity with slide transitions, screen-size tracking, analytics page hooks and an optional
 * network monitor. onCreate and onConfigurationChanged read the display size and store it, with an
 * aspect ratio, in fields and in AppState. onScreenSizeChange is called only when a known size
 * changes. Subclasses supply getPageName for analytics and onLoadResult for network changes after
 * startLoader.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.lu.base.BaseApplication;
import com.lu.ashionweather.R;

import app.config.AppState;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.receiver.NetworkMonitor;
import app.push.umeng.UmengPushManager;
import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.util.Logger;

public abstract class BaseListActivity extends AppCompatActivity {

    public boolean statusBarColored;

    /**
    * 网络监听
     **/
    public NetworkMonitor dataLoader;
    public boolean initialized;
    public int screenWidth;
    public int screenHeight;
    public float aspectRatio;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.screen_slide_in_right_transparent, R.anim.screen_slide_out_left_transparent);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.screen_slide_in_left_transparent, R.anim.screen_slide_out_right_transparent);
    }

    /**
     * Subclasses call this to receive onLoadResult callbacks; onDestroy stops the monitor and
     * drops it.
     */
    public void startLoader() {
        dataLoader = new NetworkMonitor(this);
        dataLoader.setNetworkEnabled(false);
        dataLoader.setConnStatusListener(loadListener);
        //网络检查
        dataLoader.start();
    }

    public void getDisplayMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int sw = metrics.widthPixels;
        int sh = metrics.heightPixels;
        //判断当前的屏幕信息是否改变了
        if (this.screenWidth != sw || this.screenHeight != sh) {
            // A zero width means there was no earlier reading, so the first measurement only
            // stores values and does not call onScreenSizeChange.
            if (this.screenWidth == 0) {
                //之前没有取过屏幕信息，需要初始化一下，
                setCurrentScreenData(sw, sh);
            } else {
                //取得当前正确的屏幕信息
                setCurrentScreenData(sw, sh);
                //通知Activity屏幕大小改变
                this.onScreenSizeChange();
            }
        }
    }

    /**
     * Every resource lookup passes through BaseApplication.normalizeFontScale first.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        BaseApplication.normalizeFontScale(res);
        return res;
    }

    @Override
    public void onBackPressed() {
        // Skips finish, and its exit transition, while the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDisplayMetrics();
        Logger.info("青石当前 Activity onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset for each new instance so that onResume applies the status bar colour once after
        // creation.
        statusBarColored = false;
        getDisplayMetrics();

        if (isAdUmBaiduCount()) {
            UmengPushManager.startPushAgent(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.stop();
            dataLoader = null;
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    /**
     * onPageEnd here pairs with onPageStart in onResume, using the same page name under the same
     * isAdUmBaiduCount check.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isAdUmBaiduCount()) {
            AnalyticsUtil.onPageEnd(getPageName());
            AnalyticsUtil.onPause(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!statusBarColored) {
            statusBarColored = true;
            setStatusBarColor();
        }
        if (isAdUmBaiduCount()) {
            AnalyticsUtil.onPageStart(getPageName());
            AnalyticsUtil.onResume(this);
        }
    }

    public void onScreenSizeChange() {
        changeViewDisplay();
    }

    public final void setCurrentScreenData(int sw, int sh) {
        this.screenWidth = sw;
        this.screenHeight = sh;
        DeviceUtils.pxToDp(this, screenWidth);
        DeviceUtils.pxToDp(this, screenHeight);
        // Height divided by width: for example, 2340 by 1080 gives about 2.17.
        aspectRatio = screenHeight * 1.0f / screenWidth;
        // Published to AppState so code outside this activity can read the screen size.
        AppState.screenWidth = screenWidth;
        AppState.screenHeight = screenHeight;
        if (BaseApplication.isInitialized()) {
            Logger.info("屏幕信息 : 宽度：" + screenWidth + " 高度：" + screenHeight + " 高宽比：" + aspectRatio +
                    " 是否是宽屏：" + DeviceUtils.isSmallRatio(aspectRatio));
        }
    }

    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
    }

    public NetworkMonitor.ConnStatusListener loadListener = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean conn, boolean monitorWifi) {
            onLoadResult(conn, monitorWifi);
        }
    };

    // 获取当前页 名称, 用于友盟/百度统计
    public abstract String getPageName();

    public abstract void onLoadResult(boolean conn, boolean monitorWifi);

    /**
     * Returns true by default; a subclass can return false to skip push start-up and the analytics
     * calls.
     */
    public boolean isAdUmBaiduCount() {
        return true;
    }

    /**
     * Empty by default; onScreenSizeChange calls it after the screen size changes.
     */
    public void changeViewDisplay() {

    }
}
