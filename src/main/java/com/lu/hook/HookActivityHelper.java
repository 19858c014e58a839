/*
 * Installs ActivityJumpInstrumentation by reflection into one Activity's mInstrumentation field,
 * or into the process-wide ActivityThread's, so later activity starts go through its logging
 * wrapper. A failure is printed and leaves the existing instance in place.
 */
package com.lu.hook;

import android.app.Activity;
import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookActivityHelper {

    /**
     * Only starts made through this activity's own instrumentation are affected.
     */
    public static void replaceInstrumentation(Activity activity) {
        try {
            Field mInstrumentationField = Activity.class.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Instrumentation instrumentation = (Instrumentation) mInstrumentationField.get(activity);
            ActivityJumpInstrumentation instrumentation1 = new ActivityJumpInstrumentation(instrumentation);
            mInstrumentationField.set(activity, instrumentation1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reaches the current ActivityThread through its hidden static currentActivityThread method
     * and swaps its instrumentation. Calling it twice wraps the wrapper again, so each start is
     * logged twice.
     */
    public static void attachContext(){
        try {
            Class<?> forName = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = forName.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object at = currentActivityThread.invoke(null);
            Field mInstrumentationField = at.getClass().getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Instrumentation instrumentation = (Instrumentation) mInstrumentationField.get(at);
            ActivityJumpInstrumentation instrumentation1 = new ActivityJumpInstrumentation(instrumentation);
            mInstrumentationField.set(at, instrumentation1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
