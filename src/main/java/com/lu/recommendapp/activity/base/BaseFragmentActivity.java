/*
 * Records the screen size, sets the layout from getLayoutId, and hooks push, share and analytics
 * calls into the lifecycle. onCreate strips saved fragment state before the framework can restore
 * it, measures the display, starts push, and then sets the content, so subclasses can look up
 * views after super.onCreate. Configuration changes trigger a new measurement and call
 * onScreenSizeChange only when the size really changed. isAdUmBaiduCount gates the push start, the
 * share release and the paired analytics calls in onResume and onPause. Every Resources lookup
 * passes through BaseApplication.normalizeFontScale.
 */
package com.lu.recommendapp.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.lu.base.BaseApplication;
import com.lu.recommendapp.R;
import com.umeng.socialize.UMShareAPI;

import app.config.AppState;
import app.stat.AnalyticsUtil;
import app.push.umeng.UmengPushManager;
import app.util.DeviceUtils;
import app.util.Logger;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * When true, startActivity and finish replace the default window animations with the app's
     * enter and exit animations.
     */
    public boolean isTransition = true;

    public int widthPx;

    public int widthDp;

    public int heightPx;

    public int heightDp;

    public float winRatio;

    /**
     * On the first call widthPx is still 0, so values are only recorded. Later calls also notify
     * through onScreenSizeChange, and nothing happens when width and height are unchanged.
     */
    private void getDisplayMetrics() {
        // 获取屏幕访问Metrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int currWidth = displayMetrics.widthPixels;
        int currHeight = displayMetrics.heightPixels;
        if (widthPx != currWidth || heightPx != currHeight) {
            if (widthPx == 0) {
                setCurrentScreenData(currWidth, currHeight);
            } else {
                setCurrentScreenData(currWidth, currHeight);
                onScreenSizeChange();
            }

        }
    }

    public void onScreenSizeChange() {
        changeViewDisplay();
    }

    /**
     * Empty hook that subclasses override to relayout after a real size change.
     */
    public void changeViewDisplay() {
    }

    private void setCurrentScreenData(int screenWidth, int screenHeight) {
        widthPx = screenWidth;
        heightPx = screenHeight;
        widthDp = DeviceUtils.pxToDp(this, widthPx);
        heightDp = DeviceUtils.pxToDp(this, heightPx);
        // Height divided by width as a float; for example, 1920 over 1080 gives about 1.78.
        winRatio = heightPx * 1.0f / widthPx;
        // Copies the pixel sizes into AppState.retryCount and AppState.maxRetry as they stand.
        AppState.retryCount = widthPx;
        AppState.maxRetry = heightPx;
        //application未初始化完成时不打印log
        if (BaseApplication.isInitialized()) {
            Logger.info("屏幕信息 : 宽度：" + widthPx + " 高度：" + heightPx + " 高宽比：" + winRatio
                    + " 是否是宽屏：" + DeviceUtils.isSmallRatio(winRatio));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDisplayMetrics();
    }

    /**
     * 查找View根据ID
     *
     * @param viewId 传递的id
     * @return 视图
     */
    public <T> T findView(int viewId) {
        // Unchecked cast: the caller's target type decides the type, and a mismatch fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(viewId);
    }

    //启动Activity动画
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (isTransition) {
            overridePendingTransition(R.anim.activity_trans_anim_enter, R.anim.activity_trans_anim_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复已保存的fragment状态
        if (savedInstanceState != null) {
            try {
                // Must run before super.onCreate, which reads this bundle to restore fragments.
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        // This is the first measurement, so widthPx is 0 and onScreenSizeChange is not called.
        getDisplayMetrics();
        if (isAdUmBaiduCount()) {
            UmengPushManager.startPushAgent(this);
        }

        // A subclass that returns 0 gets no content view set here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    /**
     * 是否需要初始化广告，友盟统计以及百度云推送
     *
     * @return 不是就返回false
     */
    public boolean isAdUmBaiduCount() {
        // Subclasses return false to skip the push start, the share release and the analytics
        // calls.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAdUmBaiduCount()) {
            umShareRelease();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden and the exit animation is overridden only after super.finish, so
        // both apply to the closing activity.
        super.finish();
        //关闭软键盘
        hideSoftInput();
        // 结束Activity在进行一次动画
        if (isTransition) {
            overridePendingTransition(R.anim.activity_finish_trans_anim_enter, R.anim.activity_finish_trans_anim_out);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * 统一处理字体
     *
     * @return res
     */
    @Override
    public Resources getResources() {
        // The font normalization is applied to the returned Resources on every call, including the
        // color lookups that subclasses make.
        Resources res = super.getResources();
        BaseApplication.normalizeFontScale(res);
        return res;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is not active or no view has focus.
        if (mInputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK after normal handling; errors there are
        // ignored.
        umShareOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟的分享回调
     */
    private void umShareOnActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    private void umShareRelease() {
        try {
            UMShareAPI.get(this).release();
        } catch (Exception e) {
        }
    }

    /**
     * 更新阅读模式
     */
    public void updateReadMode() {

    }

    /**
     * @des 获取布局文件
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAdUmBaiduCount()) {
            // Page end is recorded before the session pause, mirroring onResume's order of page
            // start followed by resume.
            AnalyticsUtil.onPageEnd(getPageName());
            AnalyticsUtil.onPause(this);
        }
    }

    public abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdUmBaiduCount()) {
            AnalyticsUtil.onPageStart(getPageName());
            AnalyticsUtil.onResume(this);
        }

    }
}
