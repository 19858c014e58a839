/*
 * Picks and drives the weather screen's background. It shows either a static layout inflated from
 * a ViewStub or a dynamic page fragment added through the host fragment's child manager.
 * loadBackground chooses between them from AppState.isPermissionGranted, and showDynamicBackground
 * falls back to the static layout when adding the fragment throws. Later weather-type and alpha
 * changes go to the dynamic fragment when it exists, and otherwise to the static layout only while
 * it is visible. Two bus events feed in: a VIP status change re-runs checkVipBackground, and a
 * dynamic-background event schedules a main-thread message that hides the static layout once the
 * dynamic fragment exists.
 */
package app.ui.background;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.dynamicbackground.spine.WeatherBgPageFragment;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;

import app.config.AppState;
import app.dialog.BackgroundUpgradeDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ViewUtils;
import app.weather.background.ui.WeatherBackgroundPrefs;
import app.weather.ui.WeatherBackgrounds;

public class WeatherBackgroundHelper {

    /**
     * 关联的Fragment
     */
    public Fragment fragment;
    /**
     * 静态背景
     */
    public StaticWeatherBgLayout staticLayout;
    /**
     * 动态背景
     */
    public WeatherBgPageFragment dynamicFragment;
    /**
     * 背景跟布局
     */
    public View rootView;
    /**
     * Static, so the flag is shared by every instance; it is set true after the dynamic fragment
     * is added and false when that attempt fails.
     */
    public static boolean backgroundLoaded;
    public ImageView backgroundView;

    public WeatherBackgroundHelper(Fragment fragment, View rootView, ImageView backgroundView) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        // Both observers use the fragment as lifecycle owner, so delivery follows that fragment's
        // lifecycle; the constructor therefore needs a non-null fragment.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(fragment, newStatus -> onVipStatusChanged(newStatus));
        LiveEventBus.get("WEATHER_BG_DYNAMIC", String.class).observe(fragment, s -> onDynamicBgChanged(s));
    }

    private void onVipStatusChanged(String newStatus) {
        checkVipBackground();
    }

    private void onDynamicBgChanged(String s) {
        // The 800 ms delay lets the dynamic page appear before the static layout under it is
        // hidden by the handler below.
        handler.sendEmptyMessageDelayed(1,800);
    }

    public void loadBackground() {
        DeviceUtils.logMemoryInfo("天气界面加载动态背景前 ");
        // A true flag selects the static layout; false selects the dynamic one.
        if (AppState.isPermissionGranted) {
            showStaticLayout();
        } else {
            showDynamicBackground();
        }
    }

    public final void addDynamicFragment() {
        // Only the first call builds and commits the fragment; later calls leave the existing one
        // in place.
        if (dynamicFragment == null) {
            dynamicFragment = new WeatherBgPageFragment();
            // The initial type comes from the cached index AppState.cachedIntC, with weather id 0.
            WeatherType currentWeatherType = WeatherBackgrounds.getWeatherTypeAt(app.config.AppState.cachedIntC);
            dynamicFragment.setWeatherType(currentWeatherType, 0);
            FragmentManager manager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.weather_bg_page, dynamicFragment, "WEATHER_BG_TAG");
            transaction.commit();
            handler.sendEmptyMessage(0);
        }
    }

    public final void showStaticLayout() {
        try {
            // A ViewStub can be inflated once, so the first call inflates and keeps the layout and
            // later calls just make it visible again; an exception here leaves staticLayout as it
            // was.
            if (staticLayout == null) {
                ViewStub stub = rootView.findViewById(R.id.weather_bg_static);
                staticLayout = (StaticWeatherBgLayout) stub.inflate();
                WeatherType currentWeatherType = WeatherBackgrounds.getWeatherTypeAt(app.config.AppState.cachedIntC);
                staticLayout.setWeatherBackground(currentWeatherType, 0);
                staticLayout.registerWeatherChangeListener(fragment);
            } else {
                staticLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public void release() {
        // Once rootView is null, showDynamicBackground returns at its first check; the handler and
        // bus observers are not touched here.
        rootView = null;
        fragment = null;
    }

    public void setDynamicEnabled(boolean targetState) {
        if (dynamicFragment != null) {
            dynamicFragment.onPageVisibilityChanged(targetState);
        }
    }

    public void setBackgroundAlpha(int alpha) {
        if (dynamicFragment != null) {
            dynamicFragment.applyAlpha(alpha);
        } else if (staticLayout != null && staticLayout.getVisibility() == View.VISIBLE) {
            staticLayout.setAlpha(alpha);
        }
    }

    public void setWeatherType(WeatherType type, int weatherId) {
        if (dynamicFragment != null) {
            dynamicFragment.setWeatherType(type, weatherId);
        } else if (staticLayout != null && staticLayout.getVisibility() == View.VISIBLE) {
            staticLayout.setWeatherBackground(type, weatherId);
        }
    }

    public final void showDynamicBackground() {
        try {
            if (rootView == null) {
                return;
            }
            // Multiplying by 1.0f makes this float division, so a retryCount of 0 yields infinity
            // or NaN rather than an ArithmeticException; the resulting flag is passed to
            // getWeatherBackground.
            boolean flag = DeviceUtils.isSmallRatio(AppState.maxRetry * 1.0f / AppState.retryCount);
            // The placeholder image uses the type at index 0, not the cached one, and lies under
            // the page container made visible next.
            backgroundView.setBackgroundResource(WeatherBackgrounds.getWeatherBackground(WeatherBackgrounds.getWeatherTypeAt(0), flag));
            rootView.findViewById(R.id.weather_bg_page).setVisibility(View.VISIBLE);
            addDynamicFragment();
            backgroundLoaded = true;
        } catch (Exception e) {
            if (dynamicFragment != null) {
                dynamicFragment.onDestroy();
            }
            handler.removeMessages(1);
            backgroundLoaded = false;
            dynamicFragment = null;
            showStaticLayout();
            if (BaseApplication.isInitialized()) {
                Logger.info("创建背景异常了。。。" + CrashHandler.getStackTraceText(e));
            }
        } catch (Error error) {
            if (dynamicFragment != null) {
                dynamicFragment.onDestroy();
            }
            handler.removeMessages(1);
            backgroundLoaded = false;
            dynamicFragment = null;
            showStaticLayout();
            if (BaseApplication.isInitialized()) {
                Logger.info("创建背景error。。。" + CrashHandler.getStackTraceText(error));
            }
        }
    }

    /**
     * @Description 判断是否免费背景或者是否之前选择了VIP背景
     */
    public final void checkVipBackground() {
        // The two checks are independent. A valid VIP without the permission flag switches to the
        // dynamic background, and a valid VIP with a remembered dialog choice also gets that
        // background selected, so both can run in one call.
        if (!AppState.isPermissionGranted && UserInfo.IS_VALID_VIP()) {
            showDynamicBackground();
        }
        if (UserInfo.IS_VALID_VIP() && !TextUtils.isEmpty(BackgroundUpgradeDialog.currentName)) {
            WeatherBackgroundPrefs.selectBackground(BackgroundUpgradeDialog.currentName);
        }
    }

    /**
     * Runs on the main looper so it may touch views; what value 1 hides the static layout only if
     * the dynamic fragment still exists.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (dynamicFragment != null) {
                    ViewUtils.setVisibilityIfChanged(staticLayout, View.GONE);
                }
            }
        }
    };
}
