/*
 * Runs a single vibration of a given length in milliseconds. On API 26+ it uses VibrationEffect
 * with amplitude 10 on the 1–255 scale, and earlier it uses the plain duration call. It does
 * nothing without a vibrator and swallows every exception.
 */
package com.lu.view;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.lu.utils.DeviceUtil;

public class VibrateHelp {

    public static void vSimple(Context context,long duration) {
        try {
            Vibrator vibrator;
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(duration, 10));
                } else {
                    vibrator.vibrate(duration);
                }
            }

        } catch (Exception e) {

        }
    }

    public static void vSimple(Context context) {
        // Defaults to 25 ms when DeviceUtil.isPhone("huawei") is true, otherwise 45 ms.
        vSimple(context,DeviceUtil.isPhone("huawei")?25:45);
    }

}
