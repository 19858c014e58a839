/*
 * Shows text through one reused toast and hides it on a timer run by a main-thread handler.
 */
package app.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.ToastWrapper;

/**
 * Toast 工具类
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so hideRunnable always runs on the UI thread whichever thread
     * schedules it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance: later messages change its text instead of creating another toast.
     */
    public static ToastWrapper toast = null;
    public static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (getToast() != null) {
                getToast().cancel();
            }
        }
    };

    public static ToastWrapper getToast() {
        return toast;
    }

    public static void showResource(Context context, int irid) {
        // 2000 is the default duration in milliseconds, and it is also used as the hide delay.
        showResource(context, irid, 2000);
    }
    public static void showResource(Context context, int irid, int duration) {
        String text = context.getResources().getString(irid);
        showMessage(context, text, duration);
    }

    public static void showText(Context context, String text) {
        showMessage(context, text, 2000);
    }

    public static void showMessage(Context context, String text, int duration) {
        // When ToastWrapper reports toasts as unsafe, the call returns without showing anything.
        if(ToastWrapper.isToastSafe() == false){
            return;
        }

        if (handler != null) {
            try {
                // Removing the pending hide stops an earlier message's timer from cancelling the
                // new one early. For example, a 2000 ms toast followed 1500 ms later by another
                // stays up the full 2000 ms counted from the second call.
                handler.removeCallbacks(hideRunnable);// 清除定时
                if (toast == null) {
                    toast = ToastWrapper.makeText(context, text, duration);
                } else {
                    toast.setText(text);
                }
                toast.setDuration(duration);
                toast.show();
                // Toast在duration毫秒后消失
                handler.postDelayed(hideRunnable, duration);
            } catch (Exception ex) {
                // 捕获异常，防止崩溃
            }
        }
    }

}
