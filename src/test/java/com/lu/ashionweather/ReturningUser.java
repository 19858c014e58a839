package com.lu.ashionweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.robolectric.Shadows.shadowOf;

/**
 * A user who has used the app before: the first start (privacy consent, Beijing picked from the hot
 * cities) done, and the ad spots the ad server answers for set in the preferences the ad code reads.
 */
public final class ReturningUser {

    private ReturningUser() {
    }

    /** Runs the first start through the consent and the city choice, as a new user does. */
    public static void firstStart(AppHost host) {
        FirstCity.beijing(host);
    }

    /** The media id and key of the ad server, and the ad spot id of each given preference key (key, id, key, id ...). */
    public static void adSpots(String... keysAndIds) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("MEDIA_MANAGER_ID", "test_media").putString("MEDIA_MANAGER_KEY", "test_key");
        for (int i = 0; i + 1 < keysAndIds.length; i += 2) {
            editor.putString(keysAndIds[i], keysAndIds[i + 1]);
        }
        editor.commit();
    }

    /** Forgets the screens asked for so far (Robolectric keeps one list for the whole app). */
    public static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the first start opened are done with
        }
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
