/*
 * Watches the activity's decor view on every global layout pass and compares the visible
 * window-frame height with the last recorded one. It calls the listener when the height drops or
 * rises by more than 200 pixels. The layout callback and the listener field share lastHeight,
 * which the first pass seeds and each reported change updates.
 */
package app.weather.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过检测窗口高度变化来跟踪软键盘可见性的帮助类。
 */
public class KeyboardVisibilityObserver {

    public View decorView;
    /**
     * Zero means no layout has been measured yet, so the first pass only records a baseline.
     */
    public int lastHeight = 0;
    public KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    public static void attachListener(Activity activity, KeyboardListener listener) {
        // The observer is not stored anywhere here; it stays reachable only through the layout
        // listener its constructor registers on the view tree.
        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver(activity);
        observer.setListener(listener);
    }

    public final void setListener(KeyboardListener l) {
        this.listener = l;
    }

    public KeyboardVisibilityObserver(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int currentHeight = r.height();

                if (lastHeight == 0) {
                    lastHeight = currentHeight;
                    return;
                }

                if (lastHeight == currentHeight) {
                    return;
                }

                // 如果可见高度减小，则软键盘已显示
                if (lastHeight - currentHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - currentHeight);
                    }
                    lastHeight = currentHeight;
                } else if (currentHeight - lastHeight > 200) { // 如果可见高度增加，则软键盘已隐藏
                    if (listener != null) {
                        listener.onKeyboardHidden(currentHeight - lastHeight);
                    }
                    lastHeight = currentHeight;
                }
            }
        });
    }
}
