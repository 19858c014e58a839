/*
 * Static aliases over ActivityStackManager's static methods. Each one forwards to a single
 * inherited call and adds no state, except getTop, which checks the size first.
 */
package app.util;

import android.app.Activity;

import com.lu.utils.ActivityStackManager;

import java.util.List;

/**
 * The app's activity stack under the names the callers use; the stack is com.lu.utils.ActivityStackManager's, the one the lifecycle listener fills.
 */
public class ActivityStack extends ActivityStackManager {

    public static void push(Activity activity) {
        addActivity(activity);
    }

    public static Activity getTop() {
        // Returns null on an empty stack instead of calling currentActivity.
        return size() == 0 ? null : currentActivity();
    }

    public static Activity getActivity(int index) {
        return getIndexActivity(index);
    }

    public static int getActivityCount() {
        return size();
    }

    /**
     * Same value as getActivityCount; both read size().
     */
    public static int getStackSize() {
        return size();
    }

    public static boolean isStartActivityTop() {
        return startActivityIsTop();
    }

    public static void finishAll() {
        finishAllActivity();
    }

    public static void finishActivitiesOf(Class<?> cls) {
        finishActivity(cls);
    }

    public static void startActivityOf(Activity activity, Class<?> cls) {
        // Forwards to restartApp with the given activity and target class.
        restartApp(activity, cls);
    }
}
