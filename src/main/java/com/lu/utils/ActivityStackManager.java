/*
 * Keeps one process-wide stack of open activities, which screens register through addActivity,
 * with the most recently added at the top. The other methods read from that shared stack or finish
 * entries in it, either by instance, by exact class, all at once, or all except chosen classes.
 * Entries are removed before or as they are finished, and finish is skipped for any activity that
 * is already finishing. Bulk operations swallow any exception, leaving whatever entries were not
 * yet reached.
 */
package com.lu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.lu.base.BaseApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {


    /**
     * Index 0 holds the oldest activity and the last element holds the newest; Stack extends
     * Vector, so each single call on it is synchronized.
     */
    private static Stack<Activity> activityStack;
    static {
        activityStack = new Stack();
    }

    /**
     * When this instance is already stacked, every entry of the same exact class is removed and
     * finished first, then the activity is pushed onto the top.
     */
    public static void addActivity(Activity aty) {
        if (aty != null && activityStack.contains(aty)) {
            finishActivity(aty.getClass());
        }
        activityStack.push(aty);
    }

    public static Activity currentActivity() {
        try {
            // On an empty stack lastElement throws NoSuchElementException, which is turned into
            // null.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public static Activity getIndexActivity(int index) {
        try {
            // Index counts from the bottom, so 0 is the oldest activity; an out-of-range index
            // yields null.
            return activityStack.elementAt(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static void finishCurrentActivity() {
        // pop throws EmptyStackException on an empty stack and it is not caught here, so callers
        // need at least one entry.
        Activity activity = activityStack.pop();
        activity.finish();
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack.contains(activity)) {
                // Only the first matching entry is removed; the activity is still finished even
                // when it was never in the stack.
                activityStack.remove(activity);
            }

            if (!activity.isFinishing()) {
                activity.finish();
            }

        }
    }

    public static void finishActivity(Class<?> cls) {
        try {
            if (activityStack != null) {
                // Removing through the iterator lets entries be dropped mid-loop without
                // ConcurrentModificationException; matching is exact class equality, so subclasses
                // are kept.
                Iterator it = activityStack.iterator();
                if (it != null) {
                    while(it.hasNext()) {
                        Activity activity = (Activity)it.next();
                        if (activity.getClass().equals(cls)) {
                            it.remove();
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    public static int size() {
        // Reports -1 for a missing stack, while activityStackSize reports 0 for the same case.
        return activityStack == null ? -1 : activityStack.size();
    }

    public static void finishAllActivity() {
        try {
            if (activityStack != null) {
                Iterator it = activityStack.iterator();
                if (it != null) {
                    while(it.hasNext()) {
                        Activity activity = (Activity)it.next();
                        it.remove();
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }

                // Every entry has already been removed by the loop, so clear only acts if the loop
                // is cut short.
                activityStack.clear();
            }
        } catch (Exception e) {
        }

    }

    public static boolean isExistActivity(Class<?> cls) {
        Iterator it = activityStack.iterator();

        while(it.hasNext()) {
            Activity activity = (Activity)it.next();
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }

        return false;
    }

    public static void restartApp(Activity aty, Class activity) {
        try {
            Intent intent = new Intent(BaseApplication.getContext(), activity);
            // NEW_TASK with CLEAR_TASK drops the whole existing task and makes the given class its
            // new root; the stack here is not touched.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            aty.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void finishAllExcept(List<Class> classList) {
        try {
            if (activityStack != null) {
                Iterator it = activityStack.iterator();
                if (it != null) {
                    while(it.hasNext()) {
                        Activity activity = (Activity)it.next();
                        // Matching is by exact class; a null list throws on the first entry, and
                        // that exception is swallowed.
                        if (!classList.contains(activity.getClass())) {
                            it.remove();
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    public static void finishAllExcept(Class cls) {
        try {
            if (activityStack != null) {
                Iterator it = activityStack.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        Activity activity = (Activity) it.next();
                        // Null entries are skipped and left in the stack.
                        if (activity != null && !activity.getClass().equals(cls)) {
                            it.remove();
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    public static int activityStackSize() {
        return activityStack == null ? 0 : activityStack.size();
    }

    public static int getCount(Context context) {
        // 获取活动任务管理者
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获取正在运行的任务列表
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);

        //根任务
        ActivityManager.RunningTaskInfo rootInfo=taskList.get(0);

        return rootInfo.numActivities;
    }

    public static boolean startActivityIsTop() {
        try {
            if (activityStack != null && activityStack.size() > 0) {
                // Walks from the top down, and the first entry whose class name starts with
                // "com.lu." decides the result; for example, with an activity from another package
                // on top of com.lu.StartActivity, the top one is skipped and true is returned.
                for (int index = activityStack.size() - 1; index >= 0; index--) {
                    Activity act = activityStack.elementAt(index);
                    if (act != null) {
                        String name = act.getClass().getName();
                        if (name.startsWith("com.lu.")) {
                            if (name.endsWith("StartActivity")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }
}
