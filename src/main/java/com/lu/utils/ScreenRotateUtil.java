package com.lu.utils;

/**
 * Whether the full-screen player follows the device's rotation: toggleRotate switches it, stop
 * ends it.
 */
public class ScreenRotateUtil {

    private static ScreenRotateUtil instance;

    private boolean rotateEnabled;

    public static synchronized ScreenRotateUtil getInstance() {
        if (instance == null) {
            instance = new ScreenRotateUtil();
        }
        return instance;
    }

    public void toggleRotate() {
        rotateEnabled = !rotateEnabled;
    }

    public void stop() {
        rotateEnabled = false;
    }
}
