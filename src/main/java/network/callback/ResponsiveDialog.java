/*
 * A dialog that tracks the screen size while it is showing. show registers a configuration
 * listener and reads the size, and dismiss unregisters that listener. Subclasses react through
 * onScreenSizeChanged and size their window with applyWindowSize.
 */
package network.callback;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.lu.base.BaseApplication;

import app.util.DeviceUtils;

public class ResponsiveDialog extends Dialog {
    public float aspectRatio;
    public int screenWidth;
    public int screenHeight;
    /**
     * Registered in show and removed in dismiss, so configuration changes refresh the metrics only
     * while the dialog is up.
     */
    public final ComponentCallbacks configChangeListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration configuration) {
            refreshLayout(ResponsiveDialog.this);
        }

        @Override
        public void onLowMemory() {
        }
    };

    public ResponsiveDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void refreshLayout(ResponsiveDialog dialog) {
        // 刷新数据
        dialog.updateScreenMetrics();
    }

    @Override
    public void dismiss() {
        getContext().unregisterComponentCallbacks(configChangeListener);
        super.dismiss();
    }

    public final void updateScreenMetrics() {
        int screenWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
        int screenHeight = DeviceUtils.getScreenHeight(BaseApplication.getAppContext());
        // The fields start at zero, so the first call after show normally runs the hook. Later
        // calls run it only when the width or height actually changed.
        if (this.screenWidth != screenWidth || this.screenHeight != screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            // Height over width, for example 2400 / 1080 ≈ 2.22.
            aspectRatio = screenHeight * 1.0f / screenWidth;
            onScreenSizeChanged();
        }
    }

    public void onScreenSizeChanged() {
    }

    /**
     * Uses the cached metrics, so call it after show has filled them in. Any failure is ignored
     * and the window is left unchanged.
     */
    public void applyWindowSize(int widthPx, int heightPx) {
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int pxW = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, widthPx);

            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                // When isSmallRatio accepts the ratio, the scaled width is replaced. For width
                // 1080 and ratio 2.0, (int)(1080 × 0.11111111 × 0.7777777) = 93, doubled to 186,
                // which gives 894.
                pxW = screenWidth - (int) (screenWidth * 0.11111111f * (2.7777777f - aspectRatio)) * 2;
            }

            params.width = pxW;
            // A height of zero or less leaves the window's current height.
            if (heightPx > 0) {
                params.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, heightPx);
            }
            getWindow().setAttributes(params);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void show() {
        super.show();
        getContext().registerComponentCallbacks(configChangeListener);
        updateScreenMetrics(); // 初始化屏幕尺寸
    }
}
