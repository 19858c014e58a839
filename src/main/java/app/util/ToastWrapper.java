package app.util;

import android.content.Context;

import com.lu.utils.Toast;

/**
 * The app's toast under the names the callers use; showing, and the check of the devices where
 * toasts are kept off, are com.lu.utils.Toast's.
 */
public class ToastWrapper {

    private final Toast toast;

    private ToastWrapper(Toast toast) {
        this.toast = toast;
    }

    public static ToastWrapper makeText(Context context, CharSequence text, int duration) {
        return new ToastWrapper(Toast.makeText(context, text, duration));
    }

    public static ToastWrapper make(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static ToastWrapper makeTextRes(Context context, int resId, int duration) {
        return new ToastWrapper(Toast.makeText(context, resId, duration));
    }

    public static boolean isToastSafe() {
        return Toast.isShowToast();
    }

    public void show() {
        toast.show();
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setGravity(int gravity) {
        toast.setGravity(gravity);
    }

    public void cancel() {
        toast.cancel();
    }
}
