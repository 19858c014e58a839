/*
 * Status bar styling for an activity's window. Each setter clears the translucent-status flag and
 * asks the window to draw system bar backgrounds, since setStatusBarColor has no effect without
 * both, and then sets the color. The transparent variant also lays content out under the bar and
 * can switch the bar's text and icons to dark.
 */
package com.lu.recommendapp.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        // Keeps the color's own alpha, so an opaque 0xFF336699 stays opaque.
        setColor(activity, color, Color.alpha(color));
    }

    /**
     * 设置状态栏颜色，alpha 为颜色的不透明度（0-255）
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the alpha is replaced: color 0xFF336699 with alpha 128 becomes 0x80336699.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * isRes 为 true 时 color 是颜色资源 id
     */
    public static void setColorUseTintManager(Activity activity, int color, int alpha, boolean isRes) {
        // With isRes the int is a color resource id and is resolved first; otherwise it is used
        // directly as an ARGB value.
        setColor(activity, isRes ? ContextCompat.getColor(activity, color) : color, alpha);
    }

    /**
     * 状态栏透明，内容（图片）延伸到状态栏下；darkText 为 true 时状态栏文字为深色
     */
    public static boolean setTransparentOfImage(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the bar while
        // insets stay stable. This call replaces any visibility flags that were set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | (darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    /**
     * 窗口是否全屏（状态栏隐藏）
     */
    public static boolean isFullScreen(Activity activity) {
        // Checks only FLAG_FULLSCREEN; a bar hidden through system UI visibility flags does not
        // count.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
