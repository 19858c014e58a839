/*
 * Receives every activity lifecycle callback of the application and passes each one on to
 * AppForegroundMonitor, and for pause, resume, start and stop also to ActivityFocusTracker. Each
 * created activity also gets a transparent navigation bar. With restriction on, it records the
 * simple names of created activities and sends any page other than StartActivity and five exempt
 * pages to StartActivity until StartActivity itself has been created. This keeps the app from
 * being entered midway. Each resume also stores the activity's local class name in
 * AdState.pendingName.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.PushActivity;
import com.lu.ashionweather.activity.SkinListActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.UmPushActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;

import java.util.ArrayList;
import java.util.List;

import ads.common.AdState;
import ads.control.ActivityFocusTracker;
import app.util.ActivityStack;
import app.util.DeviceUtils;

/**
 * app生命周期管理
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the distinct simple names of activities created so far. It is only allocated when
     * restrictActivities is true and only read under that flag.
     */
    public List<String> activityNames;

    public boolean restrictActivities;

    public ActivityTracker(boolean restrictActivities) {
        this.restrictActivities = restrictActivities;

        if (this.restrictActivities) {
            activityNames = new ArrayList<>();
        }


    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        if (restrictActivities) {
            String simpleName = activity.getClass().getSimpleName();
            // Any other page opened before the start page sends the user to the start page
            if ((!simpleName.equals(StartActivity.class.getSimpleName()))
                    && (!simpleName.equals(UmPushActivity.class.getSimpleName()))
                    && (!simpleName.equals(PushActivity.class.getSimpleName()))
                    && (!simpleName.equals(LucencyActivity.class.getSimpleName()))
                    && (!simpleName.equals(SkinListActivity.class.getSimpleName()))
                    && (!simpleName.equals(WidgetEditStyleActivity.class.getSimpleName()))
                    && !activityNames.contains(StartActivity.class.getSimpleName())) {
                // Example: the system recreates the process straight into MainActivity while the
                // list is still empty, so StartActivity is launched and MainActivity is finished.
                ActivityStack.startActivityOf(activity, StartActivity.class);
                activity.finish();

                // Returning here skips recording the name, the monitor's onActivityCreated and the
                // nav bar change, so the finished page is never pushed onto ActivityStack.
                return;
            }

            // Names are matched by simple class name, so two classes sharing a simple name count
            // as one.
            if (!activityNames.contains(simpleName)) {
                activityNames.add(simpleName);
            }
        }
        AppForegroundMonitor.getInstance().onActivityCreated(activity, bundle);

        DeviceUtils.setNavBarTransparent(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppForegroundMonitor.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppForegroundMonitor.getInstance().onActivityPaused(activity);
        ActivityFocusTracker.onFocusLost(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppForegroundMonitor.getInstance().onActivityResumed(activity);
        // This is overwritten on every resume, so it holds the name of the most recently resumed
        // activity.
        AdState.pendingName = activity.getLocalClassName();
        ActivityFocusTracker.onFocusGained(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {


        AppForegroundMonitor.getInstance().onActivitySaveInstanceState(activity, bundle);

    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppForegroundMonitor.getInstance().onActivityStarted(activity);
        ActivityFocusTracker.clearPendingState(activity);

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppForegroundMonitor.getInstance().onActivityStopped(activity);
        ActivityFocusTracker.onActivityInvisible(activity);
    }

}
