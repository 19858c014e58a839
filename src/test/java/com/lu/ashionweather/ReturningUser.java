package com.lu.ashionweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.robolectric.Shadows.shadowOf;

/**
 * A user who has used the app before: the first start (privacy consent, Beijing picked from the hot
 * cities) done.
 */
public final class ReturningUser {

    private ReturningUser() {
    }

    /** Runs the first start through the consent and the city choice, as a new user does. */
    public static void firstStart(AppHost host) {
        FirstCity.beijing(host);
    }

    /** Forgets the screens asked for so far (Robolectric keeps one list for the whole app). */
    public static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the first start opened are done with
        }
    }

    /**
     * The device ended the app's process after the first start, so the next start is a new process (one JVM
     * stands for both here): the preferences are read again, and the new-user mark, which only a first start's
     * consent sets, starts unset; the cities the app keeps in statics stand for those it stored. The location fix the
     * last process held in memory is gone.
     */
    public static void newProcess() {
        app.stat.PrefsUtil.prefs = null;
        com.lu.base.BaseApplication.newUser = false;
        app.location.LocationCache.instance = null;
    }

    /** Taps the app's icon again, without letting the clock run: the caller steps it. */
    public static Activity relaunch() {
        Context context = RuntimeEnvironment.getApplication();
        forgetStartedScreens();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            return Robolectric.buildActivity(type, launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
