/*
 * Shows a single shared toast from com.lu.utils.Toast, reusing and re-texting it on later calls,
 * and cancels it from the main-looper handler after tipsDuration milliseconds. The overloads that
 * take a resource id or no duration all lead to the String version, with LENGTH_LONG as the
 * default duration.
 */
package com.lu.news.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lu.utils.Toast;

public final class ToastShow {

    /**
     * Given in milliseconds; it is used both as the toast duration and as the delay before the
     * cancel runs.
     */
    public static final int LENGTH_LONG = 2000;
    private static Toast mToast;
    /**
     * Bound to the main looper, so run always cancels the toast on the UI thread, whichever thread
     * called showToast.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Runnable run = new Runnable() {
        public void run() {
            if (null != mToast) {
                mToast.cancel();
            }
        }
    };

    public static void showToast(Context context,
                                 String mess,
                                 int tipsDuration) {
        // Nothing is shown while Toast.isShowToast() returns false.
        if (Toast.isShowToast() && mHandler != null) {
            try {
                // Removes any cancel still pending from an earlier toast, so a new message is not
                // cut short. For example, a toast shown at t=0 and another at t=1500 with 2000
                // each is cancelled at 3500, not at 2000.
                mHandler.removeCallbacks(run);
                // The toast is created once with the first caller's context and then kept in a
                // static field for reuse.
                if (null == mToast) {
                    mToast = Toast.makeText(context,
                            mess,
                            tipsDuration);
                } else {
                    mToast.setText(mess);
                }
                mToast.setDuration(tipsDuration);
                mToast.show();

                mHandler.postDelayed(run,
                        tipsDuration);
            } catch (Exception e) {

            }
        }
    }

    public static void showToast(Context context,
                                 int resId,
                                 int tipsDuration) {
        // Turns the resource id into its string, then uses the String overload.
        showToast(context,
                context.getResources().getString(resId),
                tipsDuration);
    }

    public static void showToast(Context context, int resId) {
        showToast(context,
                resId,
                LENGTH_LONG);
    }

    public static void showToast(Context context, String mess) {
        showToast(context,
                mess,
                LENGTH_LONG);
    }
}
