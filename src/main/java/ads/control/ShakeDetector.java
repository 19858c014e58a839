/*
 * Detects one shake from accelerometer readings. The constructor looks up the sensor and builds a
 * listener that removes gravity from one axis, computes the length of the resulting vector and
 * compares it with shakeThreshold. A hit unregisters the listener, vibrates for 200 ms and hands
 * the raw x, y, z to the callback. Callers must call register to start, and call it again after
 * each hit.
 */
package ads.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.lu.base.BaseApplication;

import app.ads.callback.TripleFloatCallback;
import app.util.Logger;

/**
 * 摇一摇
 */
public class ShakeDetector {
    /**
     * Holds the result of the last registration, so unregister runs only while the listener is
     * registered and at most once.
     */
    public boolean registered;
    /**
     * True only when both the sensor manager and an accelerometer were found; only then are
     * vibrator and sensorListener set, otherwise register and unregister do nothing.
     */
    public boolean hasAccelerometer;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Vibrator vibrator;
    public SensorEventListener sensorListener;
    /**
     * Compared with the corrected vector length, in the sensor's units of m/s².
     */
    public int shakeThreshold;
    /**
     * A z reading above this is taken to include gravity, which is then subtracted from z.
     */
    public float zAxisThreshold;
    public TripleFloatCallback listener;

    public ShakeDetector(int shakeThreshold, float zAxisThreshold) {
        this.shakeThreshold = shakeThreshold;
        this.zAxisThreshold = zAxisThreshold;
        sensorManager = (SensorManager) BaseApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null && (accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null) {
            hasAccelerometer = true;
            vibrator = (Vibrator) BaseApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            sensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    try {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        float adjustedY = y;
                        float adjustedZ = z;
                        // Z轴优化，因为重力存在，正常情况下Z轴的值是9.8，所以需要优化
                        if (y > 8) {  // Y轴承受重力时，只修正Y轴
                            adjustedY = y - 9.8F;
                        } else if (z > zAxisThreshold) { // Z轴超过比较值时，修正Z轴
                            adjustedZ = z - 9.8F;
                        }
                        double sqrt = Math.sqrt(x * x + adjustedY * adjustedY + adjustedZ * adjustedZ);
                        if (BaseApplication.isInitialized()) {
                            Logger.info("摇一摇 当前传感器X轴值：" + x + "Y轴值：" + y + "Z轴值：" + z);
                            Logger.info("摇一摇 优化传感器数据，优化后 X轴值：" + x + "Y轴值：" + adjustedY + "Z轴值：" + adjustedZ + " 当前摇一摇值：" + sqrt + " Z轴比较值: " + zAxisThreshold);
                        }
                        if (sqrt >= shakeThreshold) {
                            // Unregistering first makes one shake trigger the callback once; later
                            // readings are ignored until register is called again.
                            unregister();
                            if (vibrator != null) {
                                vibrator.vibrate(200);
                            }
                            if (listener != null) {
                                // The callback gets the raw readings, not the gravity-corrected
                                // ones.
                                listener.onValues(x, y, z);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
        }
    }

    public boolean isSupported() {
        // Also requires ShakeManager to have seen real sensor data.
        return hasAccelerometer && ShakeManager.getInstance().isShaking();
    }

    public void register() {
        if (sensorManager != null && accelerometer != null && sensorListener != null) {
            // Stays false when the system refuses the registration.
            registered = sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void setListener(TripleFloatCallback l) {
        listener = l;
    }

    public void unregister() {
        if (sensorManager != null && accelerometer != null && sensorListener != null && registered) {
            sensorManager.unregisterListener(sensorListener, accelerometer);
            registered = false;
        }
    }
}
