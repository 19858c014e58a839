/*
 * Shows the weather background as two full-size layers, a StaticWeatherBgView surface and a
 * center-cropped ImageView added after it, both fed from the same BackgroundLoader.
 * setWeatherBackground or a WEATHER_BACKGROUND_CHANGE event picks a key through BackgroundManager.
 * loadBackground then gets or creates that loader and either applies it at once or posts message 2
 * to the handler. applyBackground pushes the loader into both layers. The measured screen size,
 * kept here and in AppState, decides tallScreen, which selects the alternative image assets.
 */
package com.lu.ashionweather.dynamicbackground;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import app.util.DeviceUtils;
import app.util.Logger;
import app.dynamicbackground.loader.BackgroundManager;
import app.dynamicbackground.loader.BackgroundLoader;
import app.image.BitmapUtils;

/**
 * 静态的天气背景视图。
 */
public class StaticWeatherBgLayout extends FrameLayout {
    public StaticWeatherBgView weatherView;
    public ImageView imageView;

    public StaticWeatherBgLayout(Context context) {
        this(context, null);
    }

    public StaticWeatherBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public BackgroundLoader pendingBg;
    public BackgroundLoader currentBg;
    public WeatherType weatherType;
    public String currentKey;
    public int width, height;
    public boolean tallScreen;     // 是否是一个高屏幕
    public boolean opaque;         // 天气背景是否是不透明的。

    public StaticWeatherBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Measures the screen first: width is still 0 here, so getDisplayMetrics only records the size
     * and does not call applyBackground, which needs the child views and currentBg.
     */
    public final void initViews(Context context) {
        // 获取一次屏幕尺寸。
        getDisplayMetrics();

        weatherView = new StaticWeatherBgView(context);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // imageView is added last, so it comes after the surface view in child order.
        addView(weatherView, layoutParams);
        addView(imageView, layoutParams);
    }

    public void registerWeatherChangeListener(Fragment fragment) {
        // Tied to the fragment's lifecycle; the posted string is ignored and the key is resolved
        // again from the current weatherType.
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE", String.class).observe(fragment, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getCurrentConfiguration();
            }
        });
    }

    // 用于背景设置延迟。
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 is the only one handled; it is posted by the load callbacks and by the
            // 1000 ms delay in loadBackground.
            if (msg.what == 2) {
                applyBackground();
            }
        }
    };

    /**
     * 获取当前的加载背景。
     */
    private void getCurrentConfiguration() {
        // Nothing is loaded while hidden; setWeatherBackground also skips storing a new type then,
        // so a hidden layout keeps its old weatherType.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        String key = BackgroundManager.getInstance().getKey(weatherType);
        BackgroundLoader loader = BackgroundManager.getInstance().getLoader(key);
        // No loader yet, or a ready loader, uses the preferred key. A loader still pending falls
        // back to any ready key for the same weather, so something is shown, and uses the
        // preferred key only if no ready key exists.
        if (loader == null) {
            loadBackground(key);
        } else if (loader.isReady()) {
            loadBackground(key);
        } else {
            // 看是否有其他可用的背景。
            String readyKey = BackgroundManager.getInstance().getReadyKey(weatherType);
            if (!TextUtils.isEmpty(readyKey)) {
                loadBackground(readyKey);
            } else {
                loadBackground(key);
            }
        }
    }

    public final void loadBackground(String key) {
        // Drops any delayed apply from an earlier call, so an old timer cannot apply over this
        // choice.
        handler.removeMessages(2);

        // Set before the callbacks can fire, so they compare against the newest request and ignore
        // results for keys asked for earlier.
        currentKey = key;

        currentBg = BackgroundManager.getInstance().getOrCreateLoader(weatherType, key, new BackgroundLoader.LoadListener() {
            @Override
            public void onSucceeded(WeatherType weatherType, String key) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("背景加载成功 " + key + " 当前背景是 " + currentKey);
                }
                // Both success and failure post message 2 for the current key; after a failure the
                // loader is not ready, so getBitmap takes the bundled-resource branch.
                if (!TextUtils.isEmpty(currentKey) && currentKey.equals(key)) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailed(WeatherType weatherType, String key) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("背景加载失败 " + key + " 当前背景是 " + currentKey);
                }
                if (!TextUtils.isEmpty(currentKey) && currentKey.equals(key)) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                }
            }
        });

        // 新背景还没准备好也不在加载中，并且已有显示的背景时，延迟背景显示。
        // 否则立刻显示。
        if (!currentBg.isReady() && !currentBg.isLoading() && pendingBg != null) {
            // Example: a loader that is neither ready nor loading, while an earlier background is
            // already shown, keeps the old image for 1000 ms unless a callback for the current key
            // posts message 2 sooner; on first show pendingBg is null, so it is applied at once.
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            applyBackground();
        }
    }

    public final void applyBackground() {
        // 天气背景的设置。
        pendingBg = currentBg;
        // Setting pendingBg marks that a background has been shown, which loadBackground uses to
        // choose the delay; tallScreen is passed as the surface's isOpaque flag.
        weatherView.setBackground(pendingBg, tallScreen);
        imageView.setImageBitmap(getBitmap());
    }

    private Bitmap getBitmap() {
        Bitmap bitmap;
        // Not ready, or no scene data path, decodes a bundled resource id, the large-width one on
        // tall screens. Otherwise it decodes the atlas file, using the alternative atlas on tall
        // screens when one exists. Both decodes are sampled using the values kept in AppState.
        if (!currentBg.isReady() || TextUtils.isEmpty(currentBg.getSceneDataPath())) {
            int id;
            if (tallScreen) {
                id = currentBg.getWidthLarge();
            } else {
                id = currentBg.getWidthNormal();
            }
            bitmap = BitmapUtils.decodeResourceSampled(BaseApplication.getAppContext(), id, AppState.cityChanged, AppState.location, true);
        } else {
            String path = currentBg.getAtlasPath();
            if (tallScreen) {
                if (!TextUtils.isEmpty(currentBg.getAtlasPathAlt())) {
                    path = currentBg.getAtlasPathAlt();
                }
            }
            bitmap = BitmapUtils.decodeFileSampled(path, AppState.cityChanged, AppState.location, true);
        }

        return bitmap;
    }

    private void getDisplayMetrics() {
        // 获取屏幕宽、高像素。
        WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Reacts only to a real change; the first measurement (width 0) just records the size,
        // while later ones also reapply the current background so tallScreen-dependent images are
        // decoded again.
        if (this.width != width || this.height != height) {
            if (this.width == 0) {
                updateScreenSize(width, height);
            } else {
                updateScreenSize(width, height);
                if (currentBg != null) {
                    applyBackground();
                }
            }
        }
    }

    /**
     * 屏幕尺寸变化的处理。
     */
    public final void updateScreenSize(int width, int height) {
        this.width = width;
        this.height = height;

        // The size is also published as AppState.cityChanged and AppState.location, which both
        // layers pass to their bitmap decoders.
        AppState.cityChanged = this.width;
        AppState.location = this.height;

        // Example: 2340 by 1080 pixels gives a ratio of about 2.17, which DeviceUtils.isSmallRatio
        // turns into tallScreen.
        float ratio = height * 1.0f / width;
        tallScreen = DeviceUtils.isSmallRatio(ratio);
    }

    public void setWeatherBackground(WeatherType weatherType, int alpha) {
        if (weatherType == null) {
            return;
        }

        if (BaseApplication.isInitialized()) {
            Logger.info("动态背景设置 " + weatherType.getIdentify());
        }

        // 设置的背景和当前不一致了，就需要重新刷新了。
        if (weatherType != this.weatherType && getVisibility() == View.VISIBLE) {
            // Reloads only when the type differs and the view is visible; passing the same type
            // twice does nothing here.
            this.weatherType = weatherType;
            getCurrentConfiguration();
        }

        // A negative alpha leaves the current transparency unchanged.
        if (alpha < 0) {
            return;
        }

        setAlpha(alpha);
    }

    public int alpha;      // 可使用 setAlpha() 方法设置。

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // A configuration change can alter the screen size; a hidden layout skips this and
        // measures again only on a later change while visible.
        getDisplayMetrics();
    }

    /**
     * 设置背景的透明度，0-255
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;

        imageView.setAlpha(alpha);

        // opaque has hysteresis: it turns true at 255 and turns false only below 150, so 200 keeps
        // the previous state, e.g. true after 255 or false after 100.
        if (alpha >= 255) {
            if (!opaque) {
                opaque = true;
            }
        } else {
            if (opaque && this.alpha < 150) {
                opaque = false;
            }
        }
    }

    public void setReadMode(boolean isReadMode) {
        // Only stored by the surface view; it takes effect the next time that view decodes a
        // bitmap.
        weatherView.setReadMode(isReadMode);
    }
}
