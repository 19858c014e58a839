/*
 * Adds the app's standard extras to an intent and starts it as a new task: title hidden, ad hiding
 * from the user setting, app name and icon. A null context or intent is silently ignored.
 */
package app.weather.ui;

import android.content.Context;
import android.content.Intent;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;

public class IntentLauncher {
    public static void startWithAppInfo(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("is_vis_title", false);
        intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
        intent.putExtra("appName", context.getResources().getString(R.string.app_name));
        intent.putExtra("applogo", R.mipmap.app_icon);
        // setFlags replaces any flags the caller already set; NEW_TASK lets a non-activity context
        // start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
