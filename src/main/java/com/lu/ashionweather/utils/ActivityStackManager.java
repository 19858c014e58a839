/*
 * Keeps a static stack of Activities in push order, with the last pushed treated as current.
 * Callers must add each activity themselves; entries leave only through the finish methods here.
 * Those methods remove entries and call finish on any activity not already finishing. The restart
 * methods empty the stack and launch a screen in a new task. addActivity keeps at most one
 * activity whose simple class name is "MainActivity", finishing the older one when a new one
 * arrives.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Intent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {

    /**
     * Compared with getSimpleName, so a class named MainActivity in any package matches.
     */
    private static final String MainActivityName = "MainActivity";
    private static Activity lastMainActivity;
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * 添加Activity到堆栈
     */
    public static void addActivity(Activity activity) {
        activityStack.push(activity);
        // Runs after the push, so the new MainActivity is already on the stack when the old one is
        // removed and finished.
        filterActivity(activity);
    }

    private static void filterActivity(Activity activity) {
        String activityClazzName = activity.getClass().getSimpleName();
        if (MainActivityName.equals(activityClazzName)) {
            if (lastMainActivity != null) {
                activityStack.remove(lastMainActivity);
                lastMainActivity.finish();
                lastMainActivity = null;
            }
            lastMainActivity = activity;
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public static Activity currentActivity() {
        // Throws NoSuchElementException when the stack is empty; no guard here.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public static void finishCurrentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return;
        }

        // Pops the top entry and calls finish even if it is already finishing.
        Activity activity = activityStack.pop();
        activity.finish();
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Avoids calling finish twice on an activity that is already closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束某个Activity
     */
    public static void finishActivity(Class<?> mClass) {
        try {
            if (activityStack == null) {
                return;
            }
            Iterator<Activity> iterator = activityStack.iterator();
            if (iterator == null) {
                return;
            }
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Matches the exact class only; subclasses of mClass are left alone.
                if (activity.getClass().equals(mClass)) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking the stack.
                    iterator.remove();
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        try {
            if (activityStack == null) {
                return;
            }
            Iterator<Activity> iterator = activityStack.iterator();
            if (iterator == null) {
                return;
            }
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityStack.clear();
        } catch (Exception e) {

        }
    }

    /**
     * 重启应用程序
     */
    public static void restartApp() {
        finishAllActivity();
        // The application context is not an Activity, so NEW_TASK is required to start the launch
        // screen.
        Intent intent = new Intent(MyApplication.getContextObject(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContextObject().startActivity(intent);
    }

    /**
     * 判断某个Activity是否存在于堆栈中
     */
    public static boolean isExistActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same value as activityStackSize.
     */
    public static int size() {
        return activityStack.size();
    }

    public static int activityStackSize() {
        return activityStack.size();
    }

    /**
     * The activity at index (0 is the oldest), or null.
     */
    public static Activity getIndexActivity(int index) {
        // Example: with 3 activities, index 2 is the newest; index 3 or -1 gives null.
        return index >= 0 && index < activityStack.size() ? activityStack.get(index) : null;
    }

    /**
     * 启动页是否在栈顶
     */
    public static boolean startActivityIsTop() {
        return !activityStack.isEmpty() && activityStack.lastElement() instanceof StartActivity;
    }

    /**
     * 结束除列表中的类之外的所有Activity
     */
    public static void finishAllExcept(List<?> classes) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Uses exact Class equality via contains. For example, classes = [StartActivity.class]
            // keeps only StartActivity instances, not subclasses.
            if (!classes.contains(activity.getClass())) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity，从activity打开cls
     */
    public static void restartApp(Activity activity, Class<?> cls) {
        finishAllActivity();
        // The activity was just finished by the line above but still serves as the context for
        // this launch, hence NEW_TASK.
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
