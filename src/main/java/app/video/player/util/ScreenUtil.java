/*
 * Static helpers for the window and layout work around fullscreen video: toggling the fullscreen
 * window flag, checking and flipping orientation, and sizing a view from dimension resources.
 */
package app.video.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 屏幕相关
 */
public class ScreenUtil {

    public static void setFullScreen(Activity activity, boolean showStatusBar) {
        // With showStatusBar, clears FLAG_FULLSCREEN through the window attributes and drops
        // FLAG_LAYOUT_NO_LIMITS, so the status bar returns and content stops drawing under it;
        // otherwise only FLAG_FULLSCREEN is set.
        if (showStatusBar) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 判断是否是竖屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 设置视频尺寸
     */
    public static void setViewSize(View view, int widthResId, int heightResId) {
        // Dimension resources are converted to pixels; missing layout params or a missing resource
        // throws, which is caught and logged, leaving the size unchanged.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = view.getResources().getDimensionPixelSize(widthResId);
            layoutParams.height = view.getResources().getDimensionPixelSize(heightResId);
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换屏幕方向
     */
    public static void toggleOrientation(Activity activity) {
        // Requests the opposite of the current configuration: portrait becomes landscape, and any
        // other orientation becomes portrait.
        activity.setRequestedOrientation(isPortrait(activity) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
