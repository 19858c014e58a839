/*
 * Resets the stored splash skip counter and opens the remove-ads dialog from WeatherAdHelper.
 */
package ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.config.AppState;
import app.stat.PrefsUtil;
import app.ad.banner.WeatherAdHelper;

public class SplashAdHelper {
    public static void resetSplashSkipCount(Context context) {
        PrefsUtil.putInt(context, "SPLASH_AD_SKIP_COUNT", 0);
    }

    /**
     * location is not passed on, and both listener methods are empty, so this only shows the
     * dialog over view.
     */
    public static void showSplashExitAd(final Activity activity, final View view, String location) {
        WeatherAdHelper.showRemoveAdsDialog(activity, AppState.isNetworkReady, false, view, new WeatherAdHelper.AdActionListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }
}
