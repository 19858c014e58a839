/*
 * Process-wide singleton that checks whether the accelerometer really delivers data and records
 * the outcome in state: 0 untested, 1 supported, 2 unsupported, 3 waiting for data. start
 * registers a probe listener; the first event sets 1, unregisters and notifies listeners with
 * true, while a missing sensor or failed registration sets 2, notifies false and logs an analytics
 * event. The SHAKE_LISTEN_SWITCH preference can skip probing and treat the device as supported.
 * ShakeDetector.isSupported reads the outcome through isShaking.
 */
package ads.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.lu.base.BaseApplication;

import java.util.ArrayList;

import app.ads.callback.BooleanCallback;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.PrefsUtils;

/**
 * 摇一摇
 */
public class ShakeManager {

    public static volatile ShakeManager instance;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public SensorEventListener sensorListener;
    /**
     * Probe state: 0 untested, 1 supported, 2 unsupported, 3 waiting for the first sensor event.
     */
    public int state = 0;
    /**
     * Notified on every probe outcome and never cleared here, so callers remove their own
     * callbacks.
     */
    public ArrayList<BooleanCallback> listeners = new ArrayList<>();
    /**
     * Analytics event name sent when a probe fails.
     */
    public String failureTag = "Android13_Shake_Failure";

    /**
     * Double-checked locking on a volatile field, so only one instance is created across threads.
     */
    public static ShakeManager getInstance() {
        if (instance == null) {
            synchronized (ShakeManager.class) {
                if (instance == null) {
                    instance = new ShakeManager();
                }
            }
        }
        return instance;
    }

    // 开启监听
    public void start(boolean checkDataReturn) {
        if (!isShakeEnabled()) {
            state = 1;
            Logger.info("摇一摇监听 当前设备不需要监听数据回传默认支持");
            return;
        }

        if (state == 3) {  // 正在监听
            Logger.info("摇一摇监听 正在等待设备回传数据");
            return;
        }

        // 不需要检测传感器回传数据 并且当前设备支持摇一摇
        if (!checkDataReturn && state == 1) {
            Logger.info("摇一摇监听 当前设备支持摇一摇");
            return;
        }

        if (BaseApplication.isInitialized()) {
            if (state == 2) {   // 之前设置了监听并且判断不支持
                Logger.info("摇一摇监听 之前判断不支持,需要再次设置");
            } else if (state == 1) {   // 之前设置了监听并且判断支持
                Logger.info("摇一摇监听 之前判断支持，当前是开屏,需要再次设置");
            } else {
                Logger.info("摇一摇监听 设置监听判断是否支持摇一摇");
            }
        }

        // Set before registering, so isAwaitingSensor reports true while the first event is
        // pending.
        state = 3;
        try {
            sensorManager = (SensorManager) BaseApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && (accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null) {
                sensorListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        handleSensorEvent(event);
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {

                    }
                };
                boolean registered = sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                // On success the method returns and the outcome arrives later through
                // handleSensorEvent; if no event ever comes, state stays 3.
                if (registered) {
                    System.currentTimeMillis();
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached when there is no sensor manager, no accelerometer, a refused registration or any
        // exception in the block above.
        Logger.info("摇一摇监听 设备不支持摇一摇");
        state = 2;
        notifyListeners(false);
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), failureTag);
    }

    /**
     * Any single event proves support; its values are not read.
     */
    public final void handleSensorEvent(SensorEvent event) {
        Logger.info("摇一摇监听 传感器回传数据支持摇一摇");
        state = 1;
        unregisterSensor();
        notifyListeners(true);
    }

    public final boolean isShakeEnabled() {
        // The default ALL probes on every device, ABOVE_13 only on API 33 and later, and any other
        // value disables probing.
        String switchStatus = PrefsUtils.getString(BaseApplication.getAppContext(), "SHAKE_LISTEN_SWITCH", "ALL");
        if ("ALL".equals(switchStatus)) {
            return true;
        } else if ("ABOVE_13".equals(switchStatus)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

    public boolean isShaking() {
        boolean result = state == 1;
        if (BaseApplication.isInitialized()) {
            Logger.info("摇一摇监听 当前设备 " + (result ? "支持" : "不支持") + "  摇一摇");
        }
        return result;
    }

    public boolean isAwaitingSensor() {
        boolean result = state == 3;
        // A pending probe is settled as supported once the switch no longer asks for probing, and
        // the method then reports no wait.
        if (result && !isShakeEnabled()) {
            state = 1;
            Logger.info("摇一摇监听 当前设备不需要监听数据回传默认支持");
            return false;
        }

        if (BaseApplication.isInitialized()) {
            if (result) {
                Logger.info("摇一摇监听 等待传感器回传数据");
            } else {
                Logger.info("摇一摇监听 不需要等待传感器回传数据");
            }
        }

        return result;
    }

    public final void notifyListeners(boolean success) {
        // The size is read on each pass, so callbacks added during notification are called as
        // well.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onResult(success);
        }
    }

    public void removeListener(BooleanCallback listener) {
        if (listener != null) {
            // add does not check for duplicates, and this removes only the first equal entry.
            listeners.remove(listener);
        }
    }

    public void addListener(BooleanCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void unregisterSensor() {
        try {
            // Exceptions are swallowed, including the case where no probe was ever registered.
            sensorManager.unregisterListener(sensorListener, accelerometer);
        } catch (Exception e) {
        }
    }
}
