/*
 * Checks each newly created activity in the main process and forwards every lifecycle event to
 * IntoBackGroundManager. Start, resume, pause and stop events also go to AdSelfRenderResponseHelp.
 * In the main process it records the simple names of created activities. An activity that is not
 * one of the listed entry activities, created before StartActivity has been recorded, makes the
 * app restart through StartActivity and is then finished. On resume it stores the activity's local
 * class name in ADAppConstant.StaticVairable.currentActivityName.
 */
package com.lu.ashionweather.activityLifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.PushActivity;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.UmPushActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.utils.AdSelfRenderResponseHelp;
import com.lu.utils.ActivityStackManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleCallbacksListener implements Application
        .ActivityLifecycleCallbacks {

    /**
     * 是否为主进程
     */
    private boolean isMainProgress;

    /**
     * Simple names of activities created in this process, with no duplicates and never removed.
     * The list is allocated only in the main process and read only under the isMainProgress check,
     * so it is never null when used.
     */
    private List<String> nameList;

    public ActivityLifecycleCallbacksListener(boolean isMainProgress) {
        this.isMainProgress = isMainProgress;
        if (isMainProgress) {
            nameList = new ArrayList<>();
        }
    }

    /**
     * 生命周期回调，交给 IntoBackGroundManager 处理
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The restart path returns before forwarding, so the finished activity never reaches
        // IntoBackGroundManager's onActivityCreated and never gets its navigation bar colour set.
        if (isMainProgress) {  // 主进程中，未经启动页打开的页面会重启应用
            String activityName = activity.getClass().getSimpleName();
            if (!activityName.equals(StartActivity.class.getSimpleName())
                    && !activityName.equals(UmPushActivity.class.getSimpleName())
                    && !activityName.equals(PushActivity.class.getSimpleName())
                    && !activityName.equals(LucencyActivity.class.getSimpleName())
                    && !activityName.equals(SkinListActivity.class.getSimpleName())
                    && !activityName.equals(WidgetEditStyleActivity.class.getSimpleName())
                    && !nameList.contains(StartActivity.class.getSimpleName())) {
                ActivityStackManager.restartApp(activity, StartActivity.class);
                activity.finish();
                return;
            }
            if (!nameList.contains(activityName)) {
                nameList.add(activityName);
            }
        }

        IntoBackGroundManager.getInstance().onActivityCreated(activity, savedInstanceState);
        DeviceUtil.setNavigationBarBlackColor(activity); //设置导航栏颜色
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IntoBackGroundManager.getInstance().onActivityStarted(activity);
        AdSelfRenderResponseHelp.setOnStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IntoBackGroundManager.getInstance().onActivityResumed(activity);
        // getLocalClassName gives the class name relative to the app package, unlike the simple
        // name stored in nameList.
        ADAppConstant.StaticVairable.currentActivityName = activity.getLocalClassName();
        AdSelfRenderResponseHelp.setOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IntoBackGroundManager.getInstance().onActivityPaused(activity);
        AdSelfRenderResponseHelp.setOnPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IntoBackGroundManager.getInstance().onActivityStopped(activity);
        AdSelfRenderResponseHelp.setOnStop(activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IntoBackGroundManager.getInstance().onActivitySaveInstanceState(activity, outState);

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IntoBackGroundManager.getInstance().onActivityDestroyed(activity);
    }
}
