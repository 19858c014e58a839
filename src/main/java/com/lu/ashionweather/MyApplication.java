package com.lu.ashionweather;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.activityLifecycle.ActivityLifecycleCallbacksListener;
import com.lu.autoupdate.ApplicationType;
import com.lu.base.BaseApplication;
import com.lu.news.NewsLibReadModeResource;
import com.lu.readmode.ReadModeResource;

import app.config.AppState;
import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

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
        // This build is the weather app: the modules read its type under these two names.
        com.lu.autoupdate.AppConstant.applicationType = AppState.appType = ApplicationType.WEATHER;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksListener(getPackageName().equals(uniqueId)));
        DebugTool.init(this);
        applyReadMode(this);
        // ReadModeManager posts READ_MODE_CHANGE on a switch: the holders are refilled before the
        // screens are told to restyle.
        LiveEventBus.get("READ_MODE_CHANGE").observeForever(event -> {
            applyReadMode(this);
            LiveEventBus.get("CONFIG_READ_MODE_CHANGE").post(1);
        });
        // Until the user accepts the agreement, the SDKs wait for resumeDeferredInit.
        if (!PrefsUtil.getBoolean(this, "isShowAgreement", true)) {
            resumeDeferredInit();
        }
    }

    /**
     * Fills every read-mode resource holder for the current mode; views read them as they style.
     */
    public static void applyReadMode(Context context) {
        ReadModeResource.updateResource(context);
        ReadModeTheme.applyReadModeTheme(context);
        ReadModeColors.applyReadModeColors();
        NewsLibReadModeResource.chanceColor();
        com.lu.read.NewsLibReadModeResource.chanceColor();
        WeatherReadModeResource.chanceColor();
        ThemeColors.applyThemeColors();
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
