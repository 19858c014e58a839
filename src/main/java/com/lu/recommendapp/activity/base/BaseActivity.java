/*
 * Drives subclass setup: once the superclass onCreate has set the layout, initData runs, followed
 * by initView, initListener and initAd unless initData set isFinishCurrentActivity. Any exception
 * from these steps is logged and swallowed, so the activity stays open partly initialized. On each
 * resume, the shared AppState.loadingDialog is dismissed if it is showing.
 */
package com.lu.recommendapp.activity.base;

import android.os.Bundle;

import app.config.AppState;
import app.util.CrashHandler;
import app.util.Logger;

/**
 * @des Activity的基类
 */
public abstract class BaseActivity extends BaseFragmentActivity {
    /**
     * 是否结束此Activity，如果在页面初始化之前判断要结束此Activity，那么将isFinishCurrentActivity设为true,
     * 这样就不会去初始化其他东西，调用finish()结束此Activitiy
     */
    public boolean isFinishCurrentActivity;

    /**
     * Failures while dismissing are ignored so that onResume always completes.
     */
    private void cancelShareProgressDialog() {
        try {
            if (AppState.loadingDialog != null && AppState.loadingDialog.isShowing()) {
                AppState.loadingDialog.dismissDialog();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化数据,视图结合和广告检测
     */
    private void originalInit() {
        try {
            initData();
            // When initData sets the flag, the remaining steps are skipped; nothing here calls
            // finish().
            if (!isFinishCurrentActivity) {
                initView();
                initListener();
                initAd();
            }
        } catch (Exception e) {
            Logger.info("异常了：" + CrashHandler.getStackTraceText(e));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that setContentView has already happened and findViewById
        // works in initView.
        originalInit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        cancelShareProgressDialog();
    }

    /**
     * @des BaseActivity中数据的初始化
     */
    public abstract void initData();


    /**
     * @des BaseActivity中视图的初始化
     */
    public abstract void initView();

    /**
     * @des BaseActivity初始化监听器
     */

    public abstract void initListener();

    /**
     * @des BaseActivity初始化广告
     */

    public abstract void initAd();


}
