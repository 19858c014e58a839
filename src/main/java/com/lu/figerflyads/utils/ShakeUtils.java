/*
 * Detects a shake from accelerometer readings and reports it once for each registration. The
 * constructor obtains the accelerometer and vibrator and builds the listener. register() starts
 * listening at UI rate. When the acceleration magnitude, with gravity roughly removed, reaches the
 * threshold, the listener unregisters, vibrates for 200 ms and passes x, y and z to the callback.
 * A caller must call register() again to detect the next shake.
 */
package com.lu.figerflyads.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.listener.ISensorCallBack;

public class ShakeUtils {

    private ISensorCallBack iSensorCallBack;

    private Sensor sensor;
    private SensorManager sensorManager;
    private Vibrator vibrator;

    private int mShakeAngle;// 传感器阀值

    private boolean isRegisterSuccess;
    private SensorEventListener listener;

    private boolean isSupportShake;//是否支持摇一摇

    /**
     * angle is compared against an acceleration magnitude in m/s², not an angle. isSupportShake
     * stays false when the sensor service or the accelerometer is missing, and the listener is
     * then never created.
     */
    public ShakeUtils(int angle) {
        mShakeAngle = angle;
        sensorManager = (SensorManager) BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                isSupportShake = true;
                vibrator = (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                listener = new SensorEventListener() {

                    public void onSensorChanged(SensorEvent event) {
                        try {
                            float x = event.values[0];
                            float y = event.values[1];
                            float z = event.values[2];
                            /**
                             * 当竖直方向y轴的重力加速度值大于8
                             * 即手机头朝上时
                             * y轴的重力加速度值就等于g值固定不变
                             * 再把它减掉即可
                             */
                            if (y > 8) {
                                // The phone is treated as upright, so gravity is subtracted from
                                // y. Otherwise it is treated as lying flat and gravity is
                                // subtracted from z.
                                y -= 9.8F;
                            } else {
                                z -= 9.8F;
                            }
                            // Example: x=3, y=14, z=0 becomes y=4.2, giving sqrt(9 + 17.64) ≈
                            // 5.16, which triggers when the threshold is 5.
                            double a = Math.sqrt(x * x + y * y + z * z);
                            if (a >= mShakeAngle) {
                                // Unregisters before acting so that later events from the same
                                // shake cannot fire the callback again.
                                unregister();
                                if (vibrator != null) {
                                    vibrator.vibrate(200);
                                }
                                if (iSensorCallBack != null) {
                                    iSensorCallBack.action(x, y, z);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
            }
        }
    }

    public boolean isSupportShake() {
        // Also requires the global probe in ShakeableUtil to have confirmed that the sensor
        // delivers data.
        return isSupportShake && ShakeableUtil.getInstance().isSupportShake();
    }

    public void setISensorCallBack(ISensorCallBack iSensorCallBack) {
        this.iSensorCallBack = iSensorCallBack;
    }

    public void register() {
        if (sensorManager != null && sensor != null && listener != null) {
            // Stores the registration result so that unregister only acts after a registration
            // that succeeded.
            isRegisterSuccess = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregister() {
        if (sensorManager != null && sensor != null && listener != null && isRegisterSuccess) {
            sensorManager.unregisterListener(listener, sensor);
            isRegisterSuccess = false;
        }
    }


}
