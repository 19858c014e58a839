/*
 * Probes whether the accelerometer actually delivers events and shares the result through a lazily
 * created singleton. type moves from DEFAULT to WAIT while probing. The first sensor event sets
 * SUPPORT, unregisters and notifies listeners with true. A registration that cannot be made sets
 * UN_SUPPORT, notifies false and reports a failure event. The SHAKE_LISTEN_SWITCH preference
 * decides whether probing happens at all; when it is off, the device counts as supported without a
 * probe.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.listener.OnSupportShakeListener;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;

public class ShakeableUtil {
    private static volatile ShakeableUtil instance;
    private boolean isDeviceShakeEnable;
    private String Android13_Shake_Success = "Android13_Shake_Success";
    private String Android13_Shake_Failure = "Android13_Shake_Failure";
    private Sensor sensor;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private long registerTime;

    // shake_listen_switch ALL 全局监听 ABOVE_13 13以上监听
    // 0: 默认  1: 支持摇一摇  2: 不支持摇一摇  3: 等待传感器回传数据
    private int type;
    /**
     * Values of type: DEFAULT before any probe, SUPPORT and UN_SUPPORT after a result, WAIT while
     * the registered listener has not yet received an event.
     */
    private final int DEFAULT = 0, SUPPORT = 1, UN_SUPPORT = 2, WAIT = 3;
    private final String ALL = "ALL", ABOVE_13 = "ABOVE_13";

    private ArrayList<OnSupportShakeListener> listeners = new ArrayList<>();

    public static ShakeableUtil getInstance() {
        if (instance == null) {
            synchronized (ShakeableUtil.class) {
                if (instance == null) {
                    instance = new ShakeableUtil();
                }
            }
        }
        return instance;
    }

    private ShakeableUtil() {
    }

    /**
     * needCheck=true forces a new probe even after SUPPORT. Calls made during WAIT return without
     * doing anything.
     */
    public void checkIsShakeable(boolean needCheck){
        if (!isSetShakeListen()){
            type = SUPPORT;
            LogUtil.i("摇一摇监听 当前设备不需要监听数据回传默认支持");
            return;
        }
        if (type == WAIT){
            LogUtil.i("摇一摇监听 正在等待设备回传数据");
            return;
        }
        if (!needCheck && type == SUPPORT) {
            LogUtil.i("摇一摇监听 当前设备支持摇一摇");
            return;
        }
        if (BaseApplication.isDebug()){
            if (type == UN_SUPPORT){
                LogUtil.i("摇一摇监听 之前判断不支持,需要再次设置");
            }else if (type == SUPPORT){
                LogUtil.i("摇一摇监听 之前判断支持，当前是开屏,需要再次设置");
            }else{
                LogUtil.i("摇一摇监听 设置监听判断是否支持摇一摇");
            }
        }
        // WAIT is set before registering, so repeated calls made before the first event return
        // early.
        type = WAIT;
        try {
            sensorManager = (SensorManager) BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null){
                    sensorListener = new SensorEventListener() {
                        @Override
                        public void onSensorChanged(SensorEvent event) {
                            doOnSensorChanged(event);
                        }

                        @Override
                        public void onAccuracyChanged(Sensor sensor, int accuracy) {

                        }
                    };
                    boolean b = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
                    // On success the state stays WAIT until the first event arrives in
                    // doOnSensorChanged.
                    if(b){
                        registerTime = System.currentTimeMillis();
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when the sensor service or accelerometer is missing, when registration returns
        // false, or when any step throws.
        LogUtil.i("摇一摇监听 设备不支持摇一摇");
        type = UN_SUPPORT;
        isDeviceShakeEnable = false;
        onSupportCallBack(false);
        UmengUtils.onEvent(BaseApplication.getContext(), Android13_Shake_Failure);
    }

    private void doOnSensorChanged(SensorEvent event) {
        LogUtil.i("摇一摇监听 传感器回传数据支持摇一摇");
        type = SUPPORT;
        unregisterListener();
        onSupportCallBack(true);
    }

    private void onSupportCallBack(boolean isSupport) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSupport(isSupport);
        }
    }

    private void unregisterListener() {
        try {
            // The catch absorbs any exception thrown while unregistering, for example a null
            // sensorManager.
            sensorManager.unregisterListener(sensorListener, sensor);
        }catch (Exception e){}
    }

    public boolean isWait(){
        boolean isWait = type == WAIT;
        // If the preference was turned off while waiting, the wait is resolved to SUPPORT instead
        // of waiting for sensor data.
        if (isWait && !isSetShakeListen() ){
            type = SUPPORT;
            LogUtil.i("摇一摇监听 当前设备不需要监听数据回传默认支持");
            return false;
        }
        if (BaseApplication.isDebug()){
            if (isWait)
                LogUtil.i("摇一摇监听 等待传感器回传数据");
            else
                LogUtil.i("摇一摇监听 不需要等待传感器回传数据");
        }
        return isWait;
    }

    public boolean isSupportShake(){
        // DEFAULT, WAIT and UN_SUPPORT all report false, so the result is true only after a
        // confirmed event or a skipped probe.
        boolean isSupportShake = SUPPORT == type;
        if (BaseApplication.isDebug()){
            LogUtil.i("摇一摇监听 当前设备 " + (isSupportShake?"支持":"不支持") +"  摇一摇");
        }
        return isSupportShake;
    }

    public void setOnSupportShakeListener(OnSupportShakeListener listener){
        // Duplicates are not filtered. A listener added twice is notified twice, and each remove
        // call drops one occurrence.
        if (listener != null)
            listeners.add(listener);
    }

    public void removeOnSupportShakeListener(OnSupportShakeListener listener){
        if (listener != null)
            listeners.remove(listener);
    }

    private boolean isSetShakeListen(){
        // With no stored value the switch defaults to ALL, meaning every device is probed.
        String shake_listen_switch = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"SHAKE_LISTEN_SWITCH", ALL);
        if (ALL.equals(shake_listen_switch)){
            return true;
        }else if (ABOVE_13.equals(shake_listen_switch)){
            // TIRAMISU is API level 33 (Android 13).
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

}
