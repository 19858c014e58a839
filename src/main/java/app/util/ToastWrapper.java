package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lu.utils.Toast;

import java.util.function.Supplier;

/**
 * The app's toast under the names the callers use; showing, and the check of the devices where
 * toasts are kept off, are com.lu.utils.Toast's. A toast asked for off the main thread (a download's
 * end) is made and shown on the main thread.
 */
public class ToastWrapper {

    private final Supplier<Toast> maker;
    private Toast toast;

    private ToastWrapper(Supplier<Toast> maker) {
        this.maker = maker;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast = maker.get();
        }
    }

    public static ToastWrapper makeText(Context context, CharSequence text, int duration) {
        return new ToastWrapper(() -> Toast.makeText(context, text, duration));
    }

    public static ToastWrapper make(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static ToastWrapper makeTextRes(Context context, int resId, int duration) {
        return new ToastWrapper(() -> Toast.makeText(context, resId, duration));
    }

    public static boolean isToastSafe() {
        return Toast.isShowToast();
    }

    public void show() {
        onMain(() -> toast().show());
    }

    public void setText(CharSequence text) {
        onMain(() -> toast().setText(text));
    }

    public void setDuration(int duration) {
        onMain(() -> toast().setDuration(duration));
    }

    public void setGravity(int gravity) {
        onMain(() -> toast().setGravity(gravity));
    }

    public void cancel() {
        onMain(() -> toast().cancel());
    }

    private Toast toast() {
        if (toast == null) {
            toast = maker.get();
        }
        return toast;
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
