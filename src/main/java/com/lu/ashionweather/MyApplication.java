package com.lu.ashionweather;

import android.content.Context;

import com.lu.ashionweather.activityLifecycle.ActivityLifecycleCallbacksListener;
import com.lu.base.BaseApplication;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;

public class MyApplication extends BaseApplication {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApp() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static Context getContextObject() {
        return appContext;
    }

    public static Context getAppContext2() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksListener(getPackageName().equals(uniqueId)));
        DebugTool.init(this);
        // Until the user accepts the agreement, the SDKs wait for resumeDeferredInit.
        if (!PrefsUtil.getBoolean(this, "isShowAgreement", true)) {
            resumeDeferredInit();
        }
    }

    /**
     * Starts the SDKs that may run only after the user accepted the agreement.
     */
    public void resumeDeferredInit() {
        AnalyticsUtil.init(this, DeviceUtils.getMetaData(this, "UMENG_APPKEY"), DeviceUtils.getUmengChannel(this));
    }

    public void delayInit() {
        resumeDeferredInit();
    }
}
